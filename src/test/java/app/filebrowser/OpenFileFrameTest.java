package app.filebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.applet.ArchiveEntry;
import app.applet.ArchiveStore;
import app.applet.SaveData;
import app.bits.SaveManager;
import app.core.GameSession;
import app.lordavik.Game;
import app.ui.OptionDialog;
import combinacion_x14.combinacion;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import solver.CacheManager;

// The open-file jobs from OpenFileFrame: a kind and a folder, Open, the chooser found on screen.
public class OpenFileFrameTest {
    @ClassRule public static TemporaryFolder tmp = new TemporaryFolder();
    static File root;
    static File dir;

    static {   // MouseEvent's initializer takes the AWT lock: it runs before any window shows
        try {
            Class.forName("java.awt.event.MouseEvent");
        } catch (ClassNotFoundException e) {
            throw new Error(e);
        }
    }

    // One file of every kind, made with its library's own save code; kinds 2-4 have no writer
    // in the project, so their bytes are written as their readers expect them.
    @BeforeClass
    public static void files() throws Exception {
        root = tmp.getRoot();
        dir = new File(root, "data");
        new File(root, "empty").mkdir();
        dir.mkdir();
        String d = dir.getPath();
        ArchiveStore store = new ArchiveStore(d, "arch");
        store.open();
        store.commit();
        store.addEntry(new long[20], 20);
        ArchiveEntry entry = new ArchiveEntry("arch");
        entry.setEndOffset(20 * 8L);                          // 20 longs: 20
        store.save(entry, new SaveData());
        write(dir, "mask.msk", new byte[20 * 6]);             // 20 records of 6 bytes, 8 a page: 3
        write(dir, "toto.hdr", new byte[] {1, 0, (byte) 144, 0, 0, 0}); // 1 part file of 144/4 = 36 records: 5
        write(dir, "toto.000", new byte[0]);
        write(dir, "grid.grd", new byte[7 * 120]);            // a header page and 6 pages of 8x15 bytes: 6
        new combinacion("quin", d).grabar_combinacion(7, 57); // 57 columns, 8 a page: 8
        GameSession session = new GameSession();
        session.login("bets", d);
        session.setRank(23);                                  // 23 combinations, 5 a page: 5
        session.setTotal(100);
        assertTrue(session.isValid());
        session.isConsistent();
        Game game = new Game();
        game.authenticate("lord", d);
        game.setRank(10);                                     // read back by getWins
        game.setWins(15);                                     // read back by getLosses; 25, 6 a page: 5
        assertTrue(game.isFinished());
        game.verify();
        new CacheManager("pool", d).save();                   // its page counters unset: -1, shown blank
        SaveManager bits = new SaveManager();
        bits.open("bits", d);
        set(bits, "counterB", 10);
        set(bits, "counterC", 8);                             // 18, 6 a page: 3
        assertTrue(bits.resetAndSave());
        bits.closeAll();
    }

    static void write(File folder, String name, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            out.write(bytes);
        }
    }

    static void set(Object o, String field, int value) throws Exception {
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.setInt(o, value);
    }

    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    static OpenFileFrame frame() throws Exception {
        OpenFileFrame[] f = new OpenFileFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            f[0] = new OpenFileFrame();
            f[0].setVisible(true);
        });
        return f[0];
    }

    static void click(Component c, int id, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
    }

    // Kind radio (none: the one shown at start) and folder, then Open (the button answers mouse clicks); the chooser is set to the folder.
    static FileOpenDialog open(OpenFileFrame f, JRadioButton kind, File folder) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            if (kind != null) kind.doClick();
            f.folderField.setText(dir.getPath());
        });
        SwingUtilities.invokeLater(() -> click(f.openButton, MouseEvent.MOUSE_CLICKED, 5, 5));
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                FileOpenDialog c = w.isShowing() ? find(w, FileOpenDialog.class) : null;
                if (c != null) {
                    SwingUtilities.invokeAndWait(() -> c.setCurrentDirectory(folder));
                    return c;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no chooser on screen");
    }

    static List<String> rows(FileOpenDialog c) throws Exception {
        List<String> rows = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            FileTable t = find(c, FileTable.class);
            for (int r = 0; r < t.getRowCount(); r++) rows.add((t.getValueAt(r, 0) + " " + t.getValueAt(r, 1)).trim());
        });
        return rows;
    }

    // A press on one row of the list (the list takes the focus), dragged to another, released.
    static void pick(FileOpenDialog c, int from, int to) throws Exception {
        FileTable t = find(c, FileTable.class);
        Rectangle a = t.getCellRect(from, 0, true);
        Rectangle b = t.getCellRect(to, 0, true);
        SwingUtilities.invokeAndWait(() -> click(t, MouseEvent.MOUSE_PRESSED, a.x + 5, a.y + 5));
        for (int i = 0; i < 100 && !t.hasFocus(); i++) Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> {
            if (to != from) click(t, MouseEvent.MOUSE_DRAGGED, b.x + 5, b.y + 5);
            click(t, MouseEvent.MOUSE_RELEASED, b.x + 5, b.y + 5);
        });
    }

    static void press(FileOpenDialog c, String text) throws Exception {
        for (JButton b : buttons(c)) {
            if (text.equals(b.getText())) SwingUtilities.invokeLater(b::doClick);
        }
    }

    static void gone(Component c) throws Exception {
        for (int i = 0; i < 200 && c.isShowing(); i++) Thread.sleep(50);
        assertTrue(!c.isShowing());
        SwingUtilities.invokeAndWait(() -> { });
    }

    static String fields(OpenFileFrame f) {
        return f.pathField.getText() + "|" + f.nameField.getText() + "|" + f.outputField.getText();
    }

    @Test(timeout = 120000)
    public void everyKindListsItsFilesWithTheirReadersCount() throws Exception {
        OpenFileFrame f = frame();
        JRadioButton[] kinds = {f.option0Radio, f.option1Radio, f.option2Radio, f.option3Radio, f.option4Radio,
            f.option5Radio, f.option6Radio, f.option7Radio, f.option8Radio, f.option9Radio};
        String[] listed = {null, "arch.arc 20", "mask.msk 3", "toto.hdr 5", "grid.grd 6",
            "quin.cmb 8", "bets.sav 5", "lord.gam 5", "pool.qsv", "bits.bit 3"};
        FileOpenDialog shown = open(f, null, dir);   // the kind the frame starts with
        assertEquals(Arrays.asList(listed[6]), rows(shown));
        FileTable list = find(shown, FileTable.class);
        SwingUtilities.invokeAndWait(() -> list.dispatchEvent( // Escape on the list cancels the chooser
            new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
        gone(shown);
        for (int kind = 0; kind < 10; kind++) {
            FileOpenDialog c = open(f, kinds[kind], dir);
            List<String> rows = rows(c);
            if (kind == 0) {   // the reader picked by extension; other files count 0
                assertEquals(new TreeSet<>(Arrays.asList("arch.arc 20", "mask.msk 3", "toto.hdr 5", "grid.grd 6", "bits.bit 3",
                    "toto.000 0", "quin.cmb 0", "bets.sav 0", "lord.gam 0", "pool.qsv 0")), new TreeSet<>(rows));
            } else {
                assertEquals(Arrays.asList(listed[kind]), rows);
            }
            pick(c, 0, 0);
            press(c, c.getUI().getApproveButtonText(c));
            gone(c);
            String[] row = rows.get(0).split(" ");
            assertEquals(dir.getPath() + "/|" + row[0] + "|" + (row.length > 1 ? row[1] : ""), fields(f));
        }
    }

    // Kind 0 lists a block of ten rows, then the next block at each timer tick; a file its reader
    // can't count (a .bit whose counters SaveManager leaves unset: -1) is left out of its block.
    @Test(timeout = 60000)
    public void aFileLeftOutOfABlockShiftsNoRowOfTheBlocksAfterIt() throws Exception {
        File folder = tmp.newFolder("many");
        SaveManager odd = new SaveManager();
        odd.open("odd", folder.getPath());
        assertTrue(odd.resetAndSave());
        odd.closeAll();
        List<String> expected = new ArrayList<>();
        // more than ten files, and the left-out one in a block that another block follows
        for (int n = 1; n <= 10 || Arrays.asList(folder.list()).indexOf("odd.bit") >= (n - 1) / 10 * 10; n++) {
            write(folder, "m" + n + ".msk", new byte[20 * 6]);
            expected.add("m" + n + ".msk 3");
        }
        OpenFileFrame f = frame();
        FileOpenDialog c = open(f, f.option0Radio, folder);
        for (int i = 0; i < 200 && !c.isEnabled(); i++) Thread.sleep(50);
        List<String> rows = rows(c);
        rows.removeIf("null null"::equals);   // the row count is fixed at the first block: one row a left-out file
        rows.sort(null);
        expected.sort(null);
        assertEquals(expected, rows);
    }

    // The readers keep the folder's and the file's case; only the suffix is found in lower case.
    @Test(timeout = 60000)
    public void filesInAFolderWithCapitalsAreCounted() throws Exception {
        File folder = tmp.newFolder("Data.X1");
        write(folder, "Mask.msk", new byte[20 * 6]);
        GameSession session = new GameSession();
        session.login("Bets", folder.getPath());
        session.setRank(23);
        assertTrue(session.isValid());
        session.isConsistent();
        OpenFileFrame f = frame();
        FileOpenDialog c = open(f, f.option2Radio, folder);
        assertEquals(Arrays.asList("Mask.msk 3"), rows(c));
        pick(c, 0, 0); // a row chosen, then another folder: the chooser's cursor is back to normal
        SwingUtilities.invokeAndWait(() -> c.setCurrentDirectory(dir));
        assertEquals(Cursor.DEFAULT_CURSOR, c.getCursor().getType());
        press(c, javax.swing.UIManager.getString("FileChooser.cancelButtonText"));
        gone(c);
        assertEquals(Arrays.asList("Bets.sav 5"), rows(open(f, f.option6Radio, folder)));
    }

    @Test(timeout = 60000)
    public void singleModeReturnsOneRowAndMultipleModeEveryChosenRow() throws Exception {
        OpenFileFrame f = frame();
        PrintStream out = System.out;
        for (JRadioButton mode : new JRadioButton[] {f.mode0Radio, f.mode1Radio}) {
            SwingUtilities.invokeAndWait(mode::doClick);
            FileOpenDialog c = open(f, f.option0Radio, dir);
            List<String> rows = rows(c);
            ByteArrayOutputStream printed = new ByteArrayOutputStream();
            System.setOut(new PrintStream(printed, true));
            try {
                pick(c, 0, 2);
                press(c, c.getUI().getApproveButtonText(c));
                gone(c);
            } finally {
                System.setOut(out);
            }
            List<String> lines = printed.toString().lines().toList();
            List<String> chosen = mode == f.mode0Radio ? rows.subList(2, 3) : rows.subList(0, 3);
            assertEquals(chosen.size() * 3, lines.size());
            for (int i = 0; i < chosen.size(); i++) {
                String[] row = chosen.get(i).split(" ");
                assertEquals(Arrays.asList("0", dir.getPath() + "/" + row[0], row[1]), lines.subList(3 * i, 3 * i + 3));
            }
            assertEquals(dir.getPath() + "/|" + chosen.get(0).replace(' ', '|'), fields(f));
        }
    }

    @Test(timeout = 60000)
    public void approvingWithNothingListedShowsTheMessageAndKeepsTheChooser() throws Exception {
        OpenFileFrame f = frame();
        FileOpenDialog c = open(f, f.option5Radio, new File(root, "empty"));
        assertEquals(0, rows(c).size());
        press(c, c.getUI().getApproveButtonText(c));
        OptionDialog message = null;
        for (int i = 0; i < 200 && message == null; i++) {
            for (Window w : Window.getWindows()) if (w instanceof OptionDialog && w.isShowing()) message = (OptionDialog) w;
            Thread.sleep(50);
        }
        Field ok = OptionDialog.class.getDeclaredField("okButton");
        ok.setAccessible(true);
        AbstractButton b = (AbstractButton) ok.get(message);
        for (int i = 0; i < 100 && !b.hasFocus(); i++) {
            b.requestFocusInWindow();
            Thread.sleep(50);
        }
        SwingUtilities.invokeLater(b::doClick);
        gone(message);
        assertTrue(c.isShowing());
        press(c, javax.swing.UIManager.getString("FileChooser.cancelButtonText"));
        gone(c);
        assertEquals("||", fields(f));
    }

    @Test
    public void readersCountNothingForAMissingPartFileOrAHeaderOnly() throws Exception {
        File folder = tmp.newFolder("broken");
        write(folder, "toto.hdr", new byte[] {2, 0, (byte) 144, 0, 0, 0});   // 2 part files, toto.001 missing
        write(folder, "toto.000", new byte[0]);
        assertEquals(0, new DataFileReader(folder + "/toto.hdr").getTotalPages());
        write(folder, "grid.grd", new byte[120]);
        assertEquals(0, new GridPageFile(folder + "/grid.grd").getRecordCount());
    }

    // Exit ends the program: the frame runs in a child JVM, and Exit is clicked there.
    public static void main(String[] args) throws Exception {
        OpenFileFrame.main(args);
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w instanceof OpenFileFrame && w.isShowing()) {
                    System.out.println("shown");
                    JButton exit = ((OpenFileFrame) w).exitButton;
                    SwingUtilities.invokeLater(() -> click(exit, MouseEvent.MOUSE_CLICKED, 5, 5));
                    return;
                }
            }
            Thread.sleep(50);
        }
    }

    @Test(timeout = 60000)
    public void exitEndsTheProgram() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
            System.getProperty("java.class.path"), OpenFileFrameTest.class.getName()).redirectErrorStream(true).start();
        try {
            assertTrue(p.waitFor(50, TimeUnit.SECONDS));
            assertEquals("shown\n", new String(p.getInputStream().readAllBytes()));
            assertEquals(0, p.exitValue());
        } finally {
            p.destroyForcibly();
        }
    }

    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<JButton> buttons(Container c) {
        List<JButton> found = new ArrayList<>();
        for (Component child : c.getComponents()) {
            if (child instanceof JButton) found.add((JButton) child);
            if (child instanceof Container) found.addAll(buttons((Container) child));
        }
        return found;
    }
}
