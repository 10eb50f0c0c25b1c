package obbevia;

import static obbevia.FilesJobsTest.choose;
import static obbevia.FilesJobsTest.closed;
import static obbevia.FilesJobsTest.make;
import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.GameSession;
import app.ui.TextFormat;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Checking a file against a draw: one typed in (Edit › Cut, TicketDialog) and one stored
 *  (MainWindow.onTicket, EuroLotoDialog: its result saved and printed). */
public class CheckJobsTest {
    MainWindow w;
    String dir;

    @Before
    public void start() throws Exception {
        w = ProgramFixture.start();
        dir = new File(ProgramFixture.home, "files").getPath();
        new File(dir).mkdirs();
        Resources.frame = new GameSession();
    }

    @After
    public void neutral() {
        Resources.frame = new GameSession();
    }

    /** A combination as the generator writes it: number n is bit n + 8, star s bit s - 1. */
    static long combination(int... numbersThenStars) {
        long c = 0;
        for (int i = 0; i < numbersThenStars.length; i++) {
            c |= i < 5 ? 1L << (numbersThenStars[i] + 8) : 1L << (numbersThenStars[i] - 1);
        }
        return c;
    }

    /** Types the text into the field key by key, then Enter, as the keyboard does. */
    static void type(Component field, String text) throws Exception {
        for (char ch : (text + "\n").toCharArray()) {
            int code = ch == '\n' ? KeyEvent.VK_ENTER : KeyEvent.VK_0 + ch - '0';
            SwingUtilities.invokeAndWait(() -> {
                long now = System.currentTimeMillis();
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, now, 0, code, ch));
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, ch));
                field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, now, 0, code, ch));
            });
        }
    }

    /** A saved file as the generator leaves it: its combinations, their count as its rank and flags. */
    static void file(String name, String folder, long... combinations) {
        make(name, folder, 1, combinations);
        GameSession s = new GameSession();
        s.login(name, folder);
        s.setRank(combinations.length);
        s.isValid();
        s.isConsistent();
    }

    /** The showing window of the class of this name (a JDK dialog), once it is on screen. */
    static Window window(String type) {
        Window[] found = new Window[1];
        waitUntil(() -> {
            for (Window x : Window.getWindows()) {
                if (x.isShowing() && x.getClass().getName().equals(type)) {
                    found[0] = x;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    static AbstractButton labelled(Container c, String text) {
        for (Component k : c.getComponents()) {
            AbstractButton b = k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())
                    ? (AbstractButton) k : k instanceof Container ? labelled((Container) k, text) : null;
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    /** The text of the PDF printed since then that holds the expected text (the PDF is deleted). */
    static String printed(long since, String expected) {
        String[] text = {""};
        waitUntil(() -> {
            File[] pdfs = new File(System.getProperty("user.home"), "PDF").listFiles();
            for (File f : pdfs == null ? new File[0] : pdfs) {
                if (f.lastModified() >= since && (text[0] = pdfText(f)).contains(expected)) {
                    return f.delete();
                }
            }
            return false;
        });
        return text[0];
    }

    static String pdfText(File f) {
        try {
            Process p = new ProcessBuilder("pdftotext", f.getPath(), "-").start();
            return new String(p.getInputStream().readAllBytes());
        } catch (IOException e) {
            return "";
        }
    }

    @Test
    public void aTypedDrawCountsTheFilesHitsByPrizeTier() throws Exception {
        file("check1", dir, combination(1, 2, 3, 4, 5, 1, 2), combination(1, 2, 3, 4, 6, 1, 3),
                combination(1, 2, 3, 7, 8, 4, 5), combination(10, 11, 12, 13, 14, 6, 7));
        click(w.menuItemEditCut);
        TicketDialog d = dialog(TicketDialog.class);
        click(d.pickButton);
        SelectionDialog s = dialog(SelectionDialog.class);
        choose(s.filePanel, "check1");
        click(button(s, "SelectionOkListener"));
        closed(s);
        assertEquals("check1", d.ticketNumberField.getText());
        type(d.mainNum1, "1");
        type(d.mainNum2, "1"); // a duplicate: cleared
        assertEquals("", d.mainNum2.getText());
        type(d.mainNum2, "2");
        type(d.mainNum3, "3");
        type(d.mainNum4, "57"); // out of range: cleared
        assertEquals("", d.mainNum4.getText());
        type(d.mainNum4, "4");
        type(d.mainNum5, "5");
        type(d.starNum1, "1");
        type(d.starNum2, "2");
        click(d.startButton);
        waitUntil(() -> d.startButton.isVisible() && d.mainTableModel.getValueAt(0, 1) != null);
        assertEquals("1", d.mainTableModel.getValueAt(0, 1)); // 5 + 2
        assertEquals("1", d.mainTableModel.getValueAt(4, 1)); // 4 + 1
        assertEquals("1", d.mainTableModel.getValueAt(9, 1)); // 3 + 0
        assertEquals("1", d.starTableModel.getValueAt(5, 1)); // 0 + 0
        assertEquals("0", d.mainTableModel.getValueAt(1, 1));
        click(d.cancelButton);
        closed(d);
    }

    /** Draw 20 of 2022 (1-5, stars 6 and 7) and its year's prize shares, stored as the download leaves them. */
    static void storeDraw() throws Exception {
        Resources.windowU.statement.execute("INSERT INTO DRAWS VALUES(100,2022,20,0,1,2,3,4,5,0,6,7,"
                + "1,1,1,1,1,1,1,1,1,1,1,1,1000000,0,'2022-05-17')");
        Resources.windowU.statement.execute("INSERT INTO SHARES VALUES(100,2022,1,"
                + "20,4,4,2,2,2,2,4,4,8,16,32,2,0,'2022-01-04')");
    }

    static void deleteDraw() throws Exception {
        Resources.windowU.statement.execute("DELETE FROM DRAWS WHERE DRAWYEAR=2022");
        Resources.windowU.statement.execute("DELETE FROM SHARES WHERE SHAREYEAR=2022");
    }

    /** The stored draw's check (MainWindow.onTicket, on no menu: its handler) of the file, once its results show. */
    EuroLotoDialog check(String name) throws Exception {
        SwingUtilities.invokeLater(() -> w.onTicket(null));
        EuroLotoDialog d = dialog(EuroLotoDialog.class);
        click(d.startButton);
        SelectionDialog s = dialog(SelectionDialog.class);
        choose(s.filePanel, name);
        click(button(s, "SelectionOkListener"));
        closed(s);
        type(d.yearField, "2022");
        type(d.drawNumberField, "20");
        assertEquals("17/05/2022", d.winningNumbersField.getText());
        click(d.resetButton);
        waitUntil(d.leftTable::isEnabled);
        return d;
    }

    /** Prints what is chosen in the print dialog: the text of the file's PDF. */
    static String print(PrintDialog2 p, String name) throws Exception {
        long since = System.currentTimeMillis();
        click(DrawResultsTest.<AbstractButton>get(p, "printButton"));
        Window printDialog = window("sun.print.ServiceDialog");
        AbstractButton banner = labelled(printDialog, "Banner Page"); // the PDF printer keeps only a banner
        if (banner.isSelected()) {
            SwingUtilities.invokeAndWait(banner::doClick);
        }
        click(labelled(printDialog, "Print"));
        return printed(since, name);
    }

    @Test
    public void aFileIsCheckedAgainstAStoredDrawItsResultSavedAndPrinted() throws Exception {
        storeDraw();
        try {
            file("check2", dir, combination(10, 11, 12, 13, 14, 8, 9), combination(1, 2, 3, 4, 9, 6, 8),
                    combination(1, 2, 3, 4, 5, 6, 7), combination(1, 2, 3, 7, 8, 4, 5));
            EuroLotoDialog d = check("check2");
            // each tier's hits and what they won (a winner's share of half the sales: 20 %, 2 %, 8 %)
            String[][] won = {{"1", TextFormat.formatDouble(100000)}, {"1", TextFormat.formatDouble(10000)},
                    {"1", TextFormat.formatDouble(40000)}};
            int[] rows = {0, 4, 9}; // 5 + 2, 4 + 1, 3 + 0
            for (int i = 0; i < 3; i++) {
                assertEquals(won[i][0], d.leftTableModel.getValueAt(rows[i], 1));
                assertEquals(won[i][1], d.leftTableModel.getValueAt(rows[i], 2));
            }
            assertEquals("0", d.leftTableModel.getValueAt(1, 1));
            assertEquals("1", d.leftTableModel.getValueAt(17, 1)); // 0 + 0
            assertEquals("4", d.hitsCountLabel.getText());
            assertEquals(TextFormat.formatDouble(150000), d.prizeLabel.getText());
            assertEquals(TextFormat.formatFloat(150000 * 100f / 8), d.prizeValueLabel.getText()); // of 4 bets at 2
            // the saved hits of the top tier: bet 1, column 3
            waitUntil(() -> d.rightTableModel.getRowCount() == 1);
            assertEquals("1", d.rightTableModel.getValueAt(0, 0));
            assertEquals("3", d.rightTableModel.getValueAt(0, 1));
            click(d.clearButton);
            PrintDialog2 p = dialog(PrintDialog2.class);
            click(DrawResultsTest.<AbstractButton>get(p, "firstCheckBox")); // the overview
            click(p.item0Radio); // the top tier's hits
            String[] pages = print(p, "check2").split("\f");
            assertTrue(pages[0], pages[0].contains(TextFormat.formatDouble(150000))); // the overview
            String hits = pages[1].substring(pages[1].indexOf("17/05/2022")); // the tier's page, below its header
            assertTrue(hits, Arrays.asList(hits.split("\\s+")).contains("3")); // column 3
            click(DrawResultsTest.<AbstractButton>get(p, "closeButton"));
            closed(p);
            click(d.cancelButton);
            closed(d);
            assertFalse(new File(ProgramFixture.home, "results").exists());
        } finally {
            deleteDraw();
        }
    }

    @Test
    public void theSummaryOfMoreHitsThanOneReadHoldsEachBetSlipOnce() throws Exception {
        storeDraw();
        try {
            long[] top = new long[1005]; // 201 bet slips of five top-tier hits: more than the 1000 hits read at a time
            Arrays.fill(top, combination(1, 2, 3, 4, 5, 6, 7));
            file("check3", dir, top);
            EuroLotoDialog d = check("check3");
            click(d.clearButton);
            PrintDialog2 p = dialog(PrintDialog2.class);
            click(DrawResultsTest.<AbstractButton>get(p, "secondCheckBox")); // the summary
            String text = print(p, "check3");
            assertEquals(text, 1, Collections.frequency(Arrays.asList(text.split("\n")), "200")); // the slip read last in the first 1000
            click(DrawResultsTest.<AbstractButton>get(p, "closeButton"));
            closed(p);
            click(d.cancelButton);
            closed(d);
        } finally {
            deleteDraw();
        }
    }
}
