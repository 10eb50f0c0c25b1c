package obbevia;

import static obbevia.FilesJobsTest.answer;
import static obbevia.FilesJobsTest.closed;
import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.Board;
import app.core.ByteMaskState;
import app.core.GameSession;
import app.core.Record;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** File › menuItemSettings (LotteryDialog): the listing of a file's combinations, its coupon, and
 *  (in version 2) its bet slips through TicketEditorDialog, each printed to the stand-in printer
 *  (CUPS PDF queue, ~/PDF) and read back with pdftotext. */
public class PrintJobsTest {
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
        Resources.version = 1;
    }

    /** A file of n combinations as the generator leaves it: combination i plays numbers i+1..i+5 and stars 1, 2. */
    GameSession file(String name, int n) {
        long[] c = new long[n];
        for (int i = 0; i < n; i++) {
            c[i] = 3L | (31L << (9 + i));
        }
        FilesJobsTest.make(name, dir, (4095L << 9) | 3, c); // plays numbers 1-12, stars 1-2
        GameSession s = new GameSession();
        s.login(name, dir);
        s.setRank(n);
        s.isValid();
        s.isConsistent();
        return s;
    }

    /** Presses Print in the print dialog on screen, its banner page off (the PDF printer would keep only the banner). */
    static void print() throws Exception {
        Window[] found = new Window[1];
        waitUntil(() -> {
            for (Window x : Window.getWindows()) {
                if (x.getClass().getName().equals("sun.print.ServiceDialog") && x.isShowing()) {
                    found[0] = x;
                }
            }
            return found[0] != null;
        });
        JDialog d = (JDialog) found[0];
        for (AbstractButton b : buttons(d)) {
            if (b.getText().equals("Banner Page") && b.isSelected()) {
                SwingUtilities.invokeAndWait(b::doClick);
            }
        }
        click(d.getRootPane().getDefaultButton());
        closed(d);
    }

    static List<AbstractButton> buttons(Container c) {
        List<AbstractButton> l = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (x instanceof AbstractButton) {
                l.add((AbstractButton) x);
            }
            if (x instanceof Container) {
                l.addAll(buttons((Container) x));
            }
        }
        return l;
    }

    /** The text (pdftotext -layout) of the count PDFs printed since then whose text holds mark, in job order;
     *  waits for them, then deletes them. */
    static List<String> printed(long since, String mark, int count) throws Exception {
        File[] mine = new File[count];
        String[] text = new String[count];
        waitUntil(() -> {
            List<File> found = new ArrayList<>();
            File[] all = new File(System.getProperty("user.home"), "PDF").listFiles();
            if (all == null) { // the printer's folder comes with its first job
                return false;
            }
            Arrays.sort(all, (a, b) -> Integer.compare(job(a), job(b)));
            for (File f : all) {
                if (f.lastModified() >= since - 2000 && text(f).contains(mark)) {
                    found.add(f);
                }
            }
            found.toArray(mine);
            return found.size() == count;
        });
        for (int i = 0; i < count; i++) {
            text[i] = text(mine[i]);
            mine[i].delete();
        }
        return Arrays.asList(text);
    }

    static int job(File f) {
        String n = f.getName();
        return Integer.parseInt(n.substring(n.lastIndexOf('_') + 1, n.length() - 4));
    }

    static String text(File pdf) {
        try {
            Process p = new ProcessBuilder("pdftotext", "-layout", pdf.getPath(), "-").start();
            String t = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return p.waitFor() == 0 ? t : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The text's lines, their blanks reduced to one space. */
    static List<String> lines(String text) {
        List<String> l = new ArrayList<>();
        for (String s : text.split("\n")) {
            l.add(s.trim().replaceAll("\\s+", " "));
        }
        return l;
    }

    static int pages(String text) {
        return text.split("\f", -1).length - 1;
    }

    static int count(String text, char c) {
        return (int) text.chars().filter(x -> x == c).count();
    }

    /** Clicks the component that hands its mouse clicks to a listener of this class (the bet-slip dialog's buttons). */
    static void mouse(Container c, String listener) {
        for (Component x : c.getComponents()) {
            if (x instanceof Container) {
                mouse((Container) x, listener);
            }
            if (Arrays.stream(x.getMouseListeners()).anyMatch(l -> l.getClass().getSimpleName().equals(listener))) {
                SwingUtilities.invokeLater(() -> {
                    for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                        x.dispatchEvent(new MouseEvent(x, id, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
                    }
                });
            }
        }
    }

    static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    @Test
    public void listingPrintsTheChosenPagesOfTheChosenFile() throws Exception {
        file("listing", 12); // 3 pages of 5
        click(w.menuItemSettings);
        LotteryDialog d = dialog(LotteryDialog.class);
        click(button(d, "ControlActionRelayB"));
        SelectionDialog s = dialog(SelectionDialog.class);
        FilesJobsTest.choose(s.filePanel, "listing");
        click(button(s, "SelectionOkListener"));
        closed(s);
        assertEquals("3", d.countField.getText());
        click(button(d, "ControlActionRelayA")); // details
        ResultsDialog r = dialog(ResultsDialog.class);
        assertEquals("listing", r.ticketField.getText());
        assertEquals("12", r.amountField.getText().trim());
        click(button(r, "TicketButtonHandler"));
        closed(r);
        SwingUtilities.invokeAndWait(() -> {
            d.minField.setText("2");
            d.maxField.setText("3");
        });
        long since = System.currentTimeMillis();
        click(button(d, "ControlActionRelayG"));
        print();
        String text = printed(since, "listing", 1).get(0);
        assertEquals(1, pages(text));
        List<String> l = lines(text);
        assertTrue(text, l.contains("6 7 8 9 10 11 12")); // pages 2 and 3 side by side: combinations 6-10, 11-12
        assertTrue(text, l.contains("10 11 12 13 14 15 16"));
        assertTrue(text, l.contains("2 2 2 2 2 2 2")); // star 2 in each
        click(button(d, "ControlActionRelayC"));
        closed(d);
    }

    @Test
    public void couponPrintsTheFilesNumbersStarsAndNote() throws Exception {
        GameSession s = file("coupon", 7);
        ByteMaskState even = new ByteMaskState(); // a condition, printed as its column of boxes
        even.setMask((byte) 0b1100);
        s.login("coupon", dir);
        s.setState(even);
        s.setState(new Board(1, new Record[] {new Record(7L << 39, (byte) 0b100)})); // a draw list of one row
        s.isValid();
        s.isConsistent();
        Resources.frame.login("coupon", dir);
        click(w.menuItemSettings);
        LotteryDialog d = dialog(LotteryDialog.class);
        SwingUtilities.invokeAndWait(() -> d.noteArea.setText("third week"));
        long since = System.currentTimeMillis();
        click(button(d, "ControlActionRelayH"));
        print();
        String text = printed(since, "third week", 1).get(0);
        assertEquals(1, pages(text));
        List<String> l = lines(text);
        assertTrue(text, l.contains("1 11 1")); // the numbers' grid (1-10, 11-12) beside the stars' (1, 2)
        assertTrue(text, l.contains("2 12 2"));
        assertTrue(text, l.contains("10"));
        assertTrue(text, l.stream().anyMatch(x -> x.endsWith(" 40 41 42 2"))); // the draw list's row: its numbers, its flag's row
        assertTrue(text, text.contains("coupon"));
        click(button(d, "ControlActionRelayC"));
        closed(d);
    }

    @Test
    public void betSlipsPrintOnePageAClickThenTheirSummary() throws Exception {
        LotteryDialog d = betSlips("slips", 12);
        TicketEditorDialog t = editor(d);
        JTextField from = field(t, "pageInput");
        JTextField to = field(t, "secondPageInput");
        assertEquals("3", to.getText());
        SwingUtilities.invokeAndWait(() -> from.setText("2"));
        long since = System.currentTimeMillis();
        mouse(t, "MouseClickedRelayXkB"); // start: a print dialog, then page 2
        print();
        SwingUtilities.invokeAndWait(() -> { }); // the click's handler has ended (it sets the flag last)
        waitUntil(() -> !LotteryState.resetFlag);
        mouse(t, "MouseClickedRelayXkB"); // page 3, the last: then the summary
        answer("OkButtonListener");
        closed(t);
        List<String> out = printed(since, "slips", 3);
        assertTrue(out.get(0), out.get(0).contains("slips2"));
        assertEquals(35, count(out.get(0), 'X')); // 5 combinations of 5 numbers and 2 stars
        assertTrue(out.get(1), out.get(1).contains("slips3"));
        assertEquals(14, count(out.get(1), 'X'));
        String summary = out.get(2);
        assertEquals(2, pages(summary));
        assertTrue(summary, String.join(" ", lines(summary)).contains("slips 3 2 7 ")); // file's pages, slips and combinations printed
        assertTrue(summary, lines(summary).contains("13 4 14 3 15 2")); // how often each number was played
        assertTrue(summary, lines(summary).contains("1 12 2 12"));
        click(button(d, "ControlActionRelayC"));
        closed(d);
    }

    @Test
    public void betSlipsPrintTheChosenPagesInTheNumberedMode() throws Exception {
        LotteryDialog d = betSlips("numbered", 12);
        click(button(d, "ControlActionRelayE"));
        TicketEditorDialog t = dialog(TicketEditorDialog.class);
        SwingUtilities.invokeAndWait(() -> t.firstInput.setText("3"));
        long since = System.currentTimeMillis();
        mouse(t, "MouseClickedRelayXkB");
        print();
        List<String> out = printed(since, "numbered3", 1);
        assertEquals(14, count(out.get(0), 'X'));
        mouse(t, "MouseClickedRelayXkD");
        closed(t);
        click(button(d, "ControlActionRelayC"));
        closed(d);
    }

    @Test
    public void betSlipSetUpIsKeptInItsSettingsFile() throws Exception {
        LotteryDialog d = betSlips("setup", 5);
        TicketEditorDialog t = editor(d);
        JSlider scale = field(t, "scaleSlider");
        JSlider offset = field(t, "offsetSlider");
        JRadioButton three = field(t, "levelThreeRadio");
        SwingUtilities.invokeAndWait(() -> {
            scale.setValue(3000);
            offset.setValue(500);
            three.doClick();
        });
        mouse(t, "MouseClickedRelayXkD"); // close
        closed(t);
        assertTrue(new File(ProgramFixture.home, "ticket.dat").isFile());
        LotteryState.commission = 28.0; // as at the program's next start
        LotteryState.multiplier = 3.0;
        LotteryState.defaultIndex = 2;
        t = editor(d);
        assertEquals(3000, ((JSlider) field(t, "scaleSlider")).getValue());
        assertEquals(500, ((JSlider) field(t, "offsetSlider")).getValue());
        assertTrue(((JRadioButton) field(t, "levelThreeRadio")).isSelected());
        assertEquals(2, LotteryState.startIndex); // two slips a sheet
        JRadioButton two = field(t, "levelTwoRadio");
        JSlider scale2 = field(t, "scaleSlider");
        JSlider offset2 = field(t, "offsetSlider");
        SwingUtilities.invokeAndWait(() -> { // back to the defaults for the other tests
            scale2.setValue(2800);
            offset2.setValue(0);
            two.doClick();
        });
        mouse(t, "MouseClickedRelayXkD");
        closed(t);
        click(button(d, "ControlActionRelayC"));
        closed(d);
    }

    /** Opens the LotteryDialog, in version 2 (its bet-slip buttons shown), on a file of n combinations. */
    LotteryDialog betSlips(String name, int n) {
        file(name, n);
        Resources.frame.login(name, dir);
        Resources.version = 2;
        click(w.menuItemSettings);
        return dialog(LotteryDialog.class);
    }

    /** Opens the bet-slip dialog from the LotteryDialog (its add button, shown in version 2). */
    static TicketEditorDialog editor(LotteryDialog d) {
        click(button(d, "ControlActionRelayD"));
        return dialog(TicketEditorDialog.class);
    }
}
