package obbevia;

import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ui.OptionDialog;
import app.ui.TextFormat;
import calendar.picker.CalendarDialog;
import calendar.picker.FileEntry;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Draw results from their windows: enter and view (Edit › Copy), download (Edit › Undo), export
 *  and upload (DownloadDialog), online update (MainWindow.onAppletDialog's DownloadDialog2); the
 *  results address is an HTTP server on loopback, the update folder an FTP server on loopback. */
public class DrawResultsTest {
    static File ftpRoot;
    /** Year, first and last week of the last results request. */
    static int[] asked;

    @BeforeClass
    public static void servers() throws Exception {
        ProgramFixture.start();
        ftpRoot = Files.createTempDirectory("ftp").toFile();
        new File(ftpRoot, "update").mkdir();
        FtpServerFactory ftp = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(0);
        ftp.addListener("default", listener.createListener());
        BaseUser user = new BaseUser();
        user.setName("obbevia");
        user.setPassword("obbevia");
        user.setHomeDirectory(ftpRoot.getPath());
        user.setAuthorities(List.of(new WritePermission()));
        ftp.getUserManager().save(user);
        ftp.createServer().start();
        System.setProperty("obbevia.ftp.port", "" + ftp.getListener("default").getPort());
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/results", DrawResultsTest::results);
        http.createContext("/update/", ex -> {
            File f = new File(ftpRoot, ex.getRequestURI().getPath());
            ex.sendResponseHeaders(f.isFile() ? 200 : 404, f.isFile() ? f.length() : -1);
            if (f.isFile()) {
                Files.copy(f.toPath(), ex.getResponseBody());
            }
            ex.close();
        });
        http.start();
        String address = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("obbevia.results.url", address + "/results?id=");
        System.setProperty("obbevia.update.url", address + "/update/");
    }

    /** The draw tables ship empty: other test classes find them so. */
    @AfterClass
    public static void emptyTheDrawTables() throws Exception {
        Resources.windowU.statement.execute("DELETE FROM DRAWS");
        Resources.windowU.statement.execute("DELETE FROM SHARES");
    }

    /** The results server: the weeks asked for (numbers week, 11, 22, 33, 44, stars 1 and 2,
     *  10..120 winners by tier, sales 1,000,000), then the year's prize shares (1..12 %, price 13). */
    static void results(HttpExchange ex) throws IOException {
        ObjectInputStream in = new ObjectInputStream(ex.getRequestBody());
        asked = new int[] {in.readInt(), in.readInt(), in.readInt()};
        ex.sendResponseHeaders(200, 0);
        ObjectOutputStream out = new ObjectOutputStream(ex.getResponseBody());
        for (int week = asked[1]; week <= asked[2]; week++) {
            out.writeByte(1);
            for (int v : new int[] {100, asked[0], week, 0, week, 11, 22, 33, 44, 0, 1, 2}) {
                out.writeInt(v);
            }
            for (int tier = 1; tier <= 14; tier++) {
                out.writeDouble(tier <= 12 ? tier * 10 : tier == 13 ? 1000000 : 0);
            }
            out.writeObject(Date.valueOf(LocalDate.of(asked[0], 1, 1).plusWeeks(week)));
        }
        out.writeByte(2);
        for (int v : new int[] {100, asked[0], 1}) {
            out.writeInt(v);
        }
        for (int tier = 1; tier <= 13; tier++) {
            out.writeFloat(tier);
        }
        out.writeInt(0);
        out.writeObject(Date.valueOf(LocalDate.of(asked[0], 1, 1)));
        out.close();
    }

    @SuppressWarnings("unchecked")
    static <T> T get(Object owner, String field) throws Exception {
        Field f = owner.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            T t = type.isInstance(k) ? type.cast(k) : k instanceof Container ? find((Container) k, type) : null;
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    static ResultSet query(String sql) throws Exception {
        return Resources.windowU.statement.executeQuery(sql);
    }

    /** Clicks a button of the program's own windows (they need no focus). */
    static void press(AbstractButton b) {
        SwingUtilities.invokeLater(b::doClick);
    }

    /** Presses OK on the message the program shows. */
    static void ok() {
        OptionDialog message = dialog(OptionDialog.class);
        click(button(message, "OkButtonListener"));
        waitUntil(() -> !message.isShowing());
    }

    /** Chooses the year and week of the entry dialog with its scroll bars. */
    static void week(EurolottoEntryDialog d, int year, int week) throws Exception {
        JScrollBar years = get(d, "ispYearScroll");
        JScrollBar weeks = get(d, "ispWeekScroll");
        SwingUtilities.invokeAndWait(() -> years.setValue(year));
        SwingUtilities.invokeAndWait(() -> weeks.setValue(week));
    }

    static final String[] NUMBERS = {"pick3Entry1", "pick3Entry2", "pick3Entry3", "pick3Entry4", "pick3Entry5",
            "bonusEntry2", "bonusEntry1"};

    @Test
    public void entersADrawWithItsDateFromTheCalendarAndViewsItBack() throws Exception {
        MainWindow w = ProgramFixture.start();
        LocalDate day = LocalDate.now().withDayOfMonth(14);
        click(w.menuItemEditCopy);
        EurolottoEntryDialog d = dialog(EurolottoEntryDialog.class);
        week(d, day.getYear(), 40);
        String[] drawn = {"5", "12", "23", "34", "45", "3", "8"};
        // typed field after field, each ended by Enter (the check the field's focus loss also runs)
        for (int i = 0; i < drawn.length; i++) {
            JTextField field = get(d, NUMBERS[i]);
            if (i == 1) {
                CheckJobsTest.type(field, "5"); // a duplicate: cleared
                assertEquals("", field.getText());
            }
            CheckJobsTest.type(field, drawn[i]);
            assertEquals(drawn[i], field.getText());
        }
        JTextField date = get(d, "tfRaceDate");
        SwingUtilities.invokeLater(() -> date.dispatchEvent(new MouseEvent(date, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 1, false)));
        FileEntry days = find(dialog(CalendarDialog.class), FileEntry.class);
        for (Component b : days.getDayPanel().getComponents()) {
            if (b.isVisible() && "14".equals(((AbstractButton) b).getText())) {
                SwingUtilities.invokeAndWait(((AbstractButton) b)::doClick);
            }
        }
        String shown = String.format("14/%02d/%d", day.getMonthValue(), day.getYear());
        waitUntil(() -> shown.equals(date.getText()));
        press(button(d, "ScrollActionRelayA"));
        ok();
        ResultSet rs = query("SELECT N1,N2,N3,N4,N5,S1,S2,DRAWDATE FROM DRAWS WHERE DRAWYEAR=" + day.getYear()
                + " AND WEEK=40 AND GAME=100");
        assertTrue(rs.next());
        for (int i = 0; i < 7; i++) {
            assertEquals(Integer.parseInt(drawn[i]), rs.getInt(i + 1));
        }
        assertEquals(Date.valueOf(day), rs.getDate(8));
        week(d, day.getYear(), 40);
        for (int i = 0; i < drawn.length; i++) {
            assertEquals(drawn[i], ((JTextField) get(d, NUMBERS[i])).getText());
        }
        assertEquals(shown, date.getText());
        JTextField first = get(d, NUMBERS[0]);
        Resources.windowU.statement.execute("SET TABLE DRAWS READ ONLY");
        try { // changed, then closed and saved: the save fails, so the dialog stays with the change
            SwingUtilities.invokeAndWait(() -> first.setText(""));
            CheckJobsTest.type(first, "6");
            press(button(d, "ScrollActionRelayC"));
            FilesJobsTest.answer("YesButtonListener");
            ok();
            assertTrue(d.isShowing());
            assertEquals("6", first.getText());
        } finally {
            Resources.windowU.statement.execute("SET TABLE DRAWS READ WRITE");
        }
        SwingUtilities.invokeAndWait(() -> first.setText(""));
        CheckJobsTest.type(first, drawn[0]);
        press(button(d, "ScrollActionRelayC"));
        waitUntil(() -> !d.isShowing()); // unchanged: closes without asking to save
    }

    @Test
    public void downloadsAYearsWeeksIntoTheDatabaseAfterBackingItUp() throws Exception {
        MainWindow w = ProgramFixture.start();
        click(w.menuItemEditUndo);
        TicketWindow t = dialog(TicketWindow.class);
        SwingUtilities.invokeAndWait(() -> {
            t.yearField.setText("2024");
            t.fromWeekField.setText("3");
            t.toWeekField.setText("5");
        });
        press(t.submitButton);
        ok();
        waitUntil(() -> !t.isShowing());
        assertArrayEquals(new int[] {2024, 3, 5}, asked);
        ResultSet rs = query("SELECT WEEK,N1,N5,S2,WIN1,WIN12,SALES,DRAWDATE FROM DRAWS WHERE DRAWYEAR=2024 ORDER BY WEEK");
        for (int week = 3; week <= 5; week++) {
            assertTrue(rs.next());
            assertEquals(week, rs.getInt(1));
            assertEquals(week, rs.getInt(2));
            assertEquals(44, rs.getInt(3));
            assertEquals(2, rs.getInt(4));
            assertEquals(10, rs.getDouble(5), 0);
            assertEquals(120, rs.getDouble(6), 0);
            assertEquals(1000000, rs.getDouble(7), 0);
            assertEquals(Date.valueOf(LocalDate.of(2024, 1, 1).plusWeeks(week)), rs.getDate(8));
        }
        rs = query("SELECT FIRSTWEEK,T1,T12,PRICE FROM SHARES WHERE SHAREYEAR=2024");
        assertTrue(rs.next());
        assertEquals(1, rs.getInt(1));
        assertEquals(12, rs.getDouble(3), 0);
        assertEquals(13, rs.getDouble(4), 0);
        for (String f : new String[] {"properties", "script", "log", "lck"}) {
            assertTrue(f, new File(ProgramFixture.home, "cache/draws." + f).isFile());
        }
    }

    @Test
    public void aStoredDrawShowsItsWinnersAndThePrizePerWinnerOfEachTier() throws Exception {
        MainWindow w = ProgramFixture.start();
        Resources.windowU.statement.execute("INSERT INTO DRAWS VALUES(100,2023,10,0,1,2,3,4,5,0,6,7,"
                + "2,4,8,10,20,40,50,100,200,400,500,1000,1000000,0,'2023-03-10')");
        Resources.windowU.statement.execute("INSERT INTO SHARES VALUES(100,2023,1,"
                + "20,4,4,2,2,2,2,4,4,8,16,32,2,0,'2023-01-06')");
        click(w.menuItemEditCopy);
        EurolottoEntryDialog d = dialog(EurolottoEntryDialog.class);
        week(d, 2023, 10);
        assertEquals("10/03/2023", ((JTextField) get(d, "tfRaceDate")).getText());
        assertEquals(TextFormat.formatInt(2), ((JTextField) get(d, "tfOddsTier1")).getText());
        assertEquals(TextFormat.formatInt(1000), ((JTextField) get(d, "tfOddsTier12")).getText());
        // a tier's share of half the sales, by its winners
        assertEquals(TextFormat.formatDouble(50000), ((JTextField) get(d, "tfRefund3")).getText());
        assertEquals(TextFormat.formatDouble(5000), ((JTextField) get(d, "tfRefund1")).getText());
        assertEquals(TextFormat.formatDouble(160), ((JTextField) get(d, "tfRefund12")).getText());
        press(button(d, "ScrollActionRelayC"));
        waitUntil(() -> !d.isShowing());
    }

    @Test
    public void weeksOutOfOrderAndAnUnreachableServerOnlyTellTheUser() throws Exception {
        MainWindow w = ProgramFixture.start();
        asked = null;
        click(w.menuItemEditUndo);
        TicketWindow t = dialog(TicketWindow.class);
        SwingUtilities.invokeAndWait(() -> {
            t.yearField.setText("2024");
            t.fromWeekField.setText("9");
            t.toWeekField.setText("2");
        });
        press(t.submitButton);
        ok();
        String results = System.getProperty("obbevia.results.url");
        String update = System.getProperty("obbevia.update.url");
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("obbevia.results.url", "http://127.0.0.1:" + closed.getLocalPort() + "/results?id=");
        System.setProperty("obbevia.update.url", "http://127.0.0.1:" + closed.getLocalPort() + "/update/");
        try {
            SwingUtilities.invokeAndWait(() -> t.toWeekField.setText("12"));
            press(t.submitButton);
            ok();
            assertTrue(t.isShowing());
            press(t.cancelButton);
            waitUntil(() -> !t.isShowing());
            SwingUtilities.invokeLater(() -> w.onAppletDialog(null));
            DownloadDialog2 u = dialog(DownloadDialog2.class);
            press(button(u, "DownloadStartListener"));
            ok();
            assertTrue(u.isShowing());
            press(button(u, "DownloadCancelListener"));
            waitUntil(() -> !u.isShowing());
        } finally {
            System.setProperty("obbevia.results.url", results);
            System.setProperty("obbevia.update.url", update);
        }
        assertNull(asked);
    }

    @Test
    public void exportedDrawsComeBackThroughTheOnlineUpdate() throws Exception {
        MainWindow w = ProgramFixture.start();
        LocalDate today = LocalDate.now();
        int year = today.getYear();
        Resources.windowU.statement.execute("INSERT INTO DRAWS VALUES(100," + year + ",51,0,1,2,3,4,5,0,6,7,"
                + "1,2,3,4,5,6,7,8,9,10,11,12,500000,0,'" + today.minusDays(7) + "')");
        Resources.windowU.statement.execute("INSERT INTO DRAWS VALUES(100," + year + ",52,0,10,20,30,40,50,0,8,9,"
                + "1,2,3,4,5,6,7,8,9,10,11,12,600000,0,'" + today + "')");
        Resources.windowU.statement.execute("INSERT INTO SHARES VALUES(100," + year + ",1,"
                + "20,4,4,2,2,2,2,4,4,8,16,32,2.5,0,'" + year + "-01-01')");
        SwingUtilities.invokeLater(() -> new DownloadDialog(w, true, null));
        DownloadDialog export = dialog(DownloadDialog.class);
        press(button(export, "ConfirmListener"));
        ok();
        assertTrue(new File(ftpRoot, "update/update1.dat").isFile());
        press(button(export, "CancelListener"));
        waitUntil(() -> !export.isShowing());
        Resources.windowU.statement.execute("DELETE FROM DRAWS WHERE DRAWYEAR=" + year + " AND WEEK>50");
        Resources.windowU.statement.execute("DELETE FROM SHARES WHERE SHAREYEAR=" + year);
        SwingUtilities.invokeLater(() -> w.onAppletDialog(null));
        DownloadDialog2 update = dialog(DownloadDialog2.class);
        press(button(update, "DownloadStartListener"));
        ok();
        waitUntil(() -> !update.isShowing());
        ResultSet rs = query("SELECT WEEK,N1,S2,WIN12,SALES,DRAWDATE FROM DRAWS WHERE DRAWYEAR=" + year
                + " AND WEEK>50 ORDER BY WEEK");
        assertTrue(rs.next());
        assertEquals(51, rs.getInt(1));
        assertEquals(1, rs.getInt(2));
        assertEquals(12, rs.getDouble(4), 0);
        assertEquals(Date.valueOf(today.minusDays(7)), rs.getDate(6));
        assertTrue(rs.next());
        assertEquals(52, rs.getInt(1));
        assertEquals(9, rs.getInt(3));
        assertEquals(600000, rs.getDouble(5), 0);
        rs = query("SELECT PRICE FROM SHARES WHERE SHAREYEAR=" + year);
        assertTrue(rs.next());
        assertEquals(2.5, rs.getDouble(1), 0);
        // Cancel while the update runs: the dialog waits for the download to end, then closes
        Resources.windowU.statement.execute("DELETE FROM DRAWS WHERE DRAWYEAR=" + year + " AND WEEK>50");
        SwingUtilities.invokeLater(() -> w.onAppletDialog(null));
        DownloadDialog2 cancelled = dialog(DownloadDialog2.class);
        press(button(cancelled, "DownloadStartListener"));
        press(button(cancelled, "DownloadCancelListener"));
        waitUntil(() -> !cancelled.isShowing());
        ok();
        rs = query("SELECT COUNT(*) FROM DRAWS WHERE DRAWYEAR=" + year + " AND WEEK>50");
        assertTrue(rs.next());
        assertEquals(2, rs.getInt(1));
    }
}
