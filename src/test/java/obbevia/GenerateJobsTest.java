package obbevia;

import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.ByteGene;
import app.core.ByteMaskState;
import app.core.GameSession;
import app.ui.TextFormat;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.Set;
import java.util.TreeSet;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Calc's jobs (generate, its statistics, condition counts, history, reduce and play), each from its
 *  menu item on a file of 10 numbers and 2 stars (252 combinations of 5) made in the default folder. */
public class GenerateJobsTest {
    static final int[] POOL = {2, 5, 8, 11, 20, 26, 31, 40, 44, 49};
    MainWindow w;
    String dir;

    @Before
    public void start() throws Exception {
        w = ProgramFixture.start();
        dir = new File(ProgramFixture.home, "files").getPath();
        new File(dir).mkdirs();
        Resources.resetArrays();
        Resources.clearList();
    }

    @After
    public void neutral() throws Exception {
        Resources.frame = new GameSession();
        Resources.resetArrays();
        Resources.clearList();
        Resources.windowU.statement.execute("DELETE FROM SHARES");
    }

    static long numbers(int... n) {
        long m = 0;
        for (int i : n) {
            m |= 1L << (i + 8);
        }
        return m;
    }

    /** The file as the program keeps it (saved when named): the pool of numbers, the stars, and its conditions:
     *  2 or 3 even numbers (ByteMaskState 100: bit l allows 5-l), 1 or 2 from 26 up (ByteGene 200: bit l allows l). */
    GameSession file(String name, long stars) {
        GameSession s = new GameSession();
        if (name != null) {
            s.login(name, dir);
        }
        s.setTotal(numbers(POOL) | stars);
        ByteMaskState even = new ByteMaskState();
        even.setMask((byte) 0b1100);
        s.setState(even);
        ByteGene high = new ByteGene();
        high.setValue((byte) 0b0110);
        s.setState(high);
        if (name != null) {
            s.isValid();
            s.isConsistent();
        }
        return s;
    }

    /** The 5-number masks of the pool that the file's conditions let through. */
    static Set<Long> passing() {
        Set<Long> out = new TreeSet<>();
        for (int c = 0; c < 1 << POOL.length; c++) {
            if (Integer.bitCount(c) == 5) {
                int even = 0, high = 0;
                long m = 0;
                for (int i = 0; i < POOL.length; i++) {
                    if ((c & 1 << i) != 0) {
                        even += POOL[i] % 2 == 0 ? 1 : 0;
                        high += POOL[i] >= 26 ? 1 : 0;
                        m |= numbers(POOL[i]);
                    }
                }
                if (even >= 2 && even <= 3 && high >= 1 && high <= 2) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Calc › Run, Start: waits until the file holds its combinations; the dialog stays open. */
    LottoDrawDialog generate() throws Exception {
        click(w.menuItemCalcRun);
        LottoDrawDialog d = dialog(LottoDrawDialog.class);
        run(d);
        return d;
    }

    /** Presses Start and waits until its search has ended and Start is back. */
    static void run(LottoDrawDialog d) throws Exception {
        Object before = field(d, "worker");
        AbstractButton start = button(d, "ResumeForwarder");
        click(start);
        waitUntil(() -> {
            Object worker = worker(d);
            return worker != before && ended(d) && start.isShowing();
        });
    }

    /** The search is marked finished and its thread has ended (it still writes the file after the mark). */
    static boolean ended(LottoDrawDialog d) {
        try {
            Thread t = (Thread) field(d, "workerThread");
            return ((CombinationSearch) worker(d)).isFinished() && t != null && !t.isAlive();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Object worker(LottoDrawDialog d) {
        try {
            return field(d, "worker");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The star pairs written with the combinations; each combination is written as often as its pairs. */
    static Set<Long> stars(String name, String dir, int perCombination) {
        Set<Long> out = new TreeSet<>();
        long[] all = FilesJobsTest.read(name, dir);
        assertEquals(passing().size() * perCombination, all.length);
        for (long c : all) {
            assertTrue(passing().contains(c & ~0x1ffL));
            out.add(c & 0x1ff);
        }
        return out;
    }

    @Test
    public void runWritesTheCombinationsThatPassTheConditions() throws Exception {
        int year = LocalDate.now().getYear();
        Resources.windowU.statement.execute("INSERT INTO SHARES VALUES(100," + year + ",1,"
                + "20,4,4,2,2,2,2,4,4,8,16,32,2.5,0,'" + year + "-01-01')");
        Resources.windowU.statement.execute("INSERT INTO SHARES VALUES(100," + year + ",53,"
                + "20,4,4,2,2,2,2,4,4,8,16,32,9,0,'" + LocalDate.now().plusDays(1) + "')");
        Resources.frame = file("gen", 3);
        LottoDrawDialog d = generate();
        Set<Long> expected = passing();
        Set<Long> written = new TreeSet<>();
        for (long c : FilesJobsTest.read("gen", dir)) {
            assertEquals(3, c & 0x1ff);
            written.add(c & ~0x1ffL);
        }
        assertEquals(expected, written);
        assertEquals(expected.size(), Resources.frame.getRank());
        assertEquals("252", ((JTextField) field(d, "fieldTotal")).getText());
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(2);
        assertEquals(nf.format(expected.size() * 2.5), d.fieldBet.getText());
        for (int n : POOL) {
            int with = 0;
            for (long c : expected) {
                with += (c & numbers(n)) != 0 ? 1 : 0;
            }
            assertEquals(with, Resources.counters[n]);
        }
        assertEquals(expected.size(), Resources.counters[51]);
        assertEquals(252, Resources.matrix[1][0]);
        assertEquals(expected.size(), Resources.matrix[2][1]);
        assertEquals(-1, Resources.matrix[3][0]);
        assertEquals(expected.size(), ((GameSession) Resources.list.get(0)).getRank());
        click(button(d, "DrawCloseForwarder"));
        waitUntil(() -> !d.isShowing());
    }

    @Test
    public void stopDropsTheCombinationsAndStartRunsAgain() throws Exception {
        GameSession s = new GameSession();
        s.login("stop", dir);
        s.setTotal(0x7ffffffffffffL << 9 | 3); // all 50 numbers: 2,118,760 combinations looked at
        ByteMaskState even = new ByteMaskState();
        even.setMask((byte) 1); // 5 even
        s.setState(even);
        ByteGene high = new ByteGene();
        high.setValue((byte) 1); // none from 26 up
        s.setState(high);
        Resources.frame = s;
        click(w.menuItemCalcRun);
        LottoDrawDialog d = dialog(LottoDrawDialog.class);
        AbstractButton start = button(d, "ResumeForwarder");
        SwingUtilities.invokeAndWait(() -> start.doClick(0));
        SwingUtilities.invokeAndWait(() -> button(d, "StopDrawForwarder").doClick(0));
        waitUntil(() -> ended(d) && start.isShowing());
        assertTrue(new File(dir, "stop.sav").exists());
        assertTrue(!new File(dir, "stop.dat").exists());
        assertEquals(-1, s.getRank());
        assertEquals(0, Resources.list.size());
        run(d);
        long[] all = FilesJobsTest.read("stop", dir);
        assertEquals(792, all.length); // 5 of the 12 even numbers below 26
        for (long c : all) {
            assertEquals(0, c & ~(0xaaaaaaL << 9 | 3));
        }
        click(button(d, "DrawCloseForwarder"));
        waitUntil(() -> !d.isShowing());
    }

    @Test
    public void betTypesPairTheStarsAsTheyAreNamed() throws Exception {
        GameSession s = file("bets", 7); // stars 1, 2, 3
        Resources.frame = s;
        click(w.menuItemCalcRun);
        LottoDrawDialog d = dialog(LottoDrawDialog.class);
        JTextField total = (JTextField) field(d, "fieldTotal");
        assertEquals("756", total.getText()); // 20: every pair of the stars
        click(button(d, "BetType2Forwarder")); // 30: the stars two by two, the last with the first
        waitUntil(() -> "504".equals(total.getText()));
        run(d);
        assertEquals(Set.of(3L, 5L), stars("bets", dir, 2));
        click(button(d, "BetType4Forwarder")); // 40: one pair drawn at random
        waitUntil(() -> "252".equals(total.getText()));
        run(d);
        for (long pair : stars("bets", dir, 1)) {
            assertEquals(2, Long.bitCount(pair & 7));
        }
        click(button(d, "BetType3Forwarder")); // one star with each other star: chosen on a board
        NumberPickDialog2 pick = dialog(NumberPickDialog2.class);
        SwingUtilities.invokeAndWait(() -> press(pick.board.table, 1, 0)); // star 2 released
        waitUntil(() -> "504".equals(total.getText()));
        assertEquals(2, s.getIndex());
        run(d);
        assertEquals(Set.of(3L, 6L), stars("bets", dir, 2));
        click(button(d, "DrawCloseForwarder"));
        waitUntil(() -> !d.isShowing());
    }

    /** Chooses the row of a history dialog and answers Yes: the file takes that generation's conditions. */
    static void choose(HistorySelectDialog h, int row) {
        SwingUtilities.invokeLater(() -> press(h.table, row, 0));
        FilesJobsTest.answer("YesButtonListener");
        waitUntil(() -> !h.isShowing());
    }

    @Test
    public void clearTakesAnEarlierGenerationAndEmptiesItsStatistics() throws Exception {
        GameSession s = file("clear", 3);
        Resources.frame = s;
        LottoDrawDialog d = generate();
        click(button(d, "ClearForwarder"));
        HistorySelectDialog h = dialog(HistorySelectDialog.class);
        choose(h, 0);
        assertEquals(-1, s.getRank());
        assertEquals(0, Resources.counters[POOL[0]]);
        assertEquals(0, Resources.matrix[1][0]);
        click(button(d, "DrawCloseForwarder"));
        waitUntil(() -> !d.isShowing());
    }

    @Test
    public void calcAShowsHowOftenEachNumberAndStarIsInTheGeneratedSet() throws Exception {
        Resources.frame = file("stats", 3);
        LottoDrawDialog d = generate();
        click(button(d, "DrawCloseForwarder"));
        waitUntil(() -> !d.isShowing());
        click(w.menuItemCalcA);
        LottoStatsDialog st = dialog(LottoStatsDialog.class);
        assertEquals(POOL.length + 1 + 2, st.hotTable.getRowCount()); // numbers, a separator row, stars
        for (int row = 0; row < POOL.length; row++) {
            assertEquals(Integer.toString(Resources.counters[POOL[row]]), st.hotTable.getValueAt(row, 1).toString().trim());
        }
        assertEquals(Integer.toString(passing().size()), st.hotTable.getValueAt(POOL.length + 1, 1).toString().trim());
        click(button(st, "ThirdActionForwarder")); // view the combinations
        ResultsWindow v = dialog(ResultsWindow.class);
        assertEquals("stats", v.nameField.getText());
        click(button(v, "OptionsActionRelayA"));
        waitUntil(() -> !v.isShowing());
        click(button(st, "SecondPanelForwarder"));
        waitUntil(() -> !st.isShowing());
    }

    @Test
    public void calcBCountsWhatEachConditionLetThrough() throws Exception {
        Resources.frame = file("counts", 3);
        LottoDrawDialog d = generate();
        click(button(d, "DrawCloseForwarder"));
        waitUntil(() -> !d.isShowing());
        click(w.menuItemCalcB);
        ResultDialog2 r = dialog(ResultDialog2.class);
        assertEquals(2, r.listModel.getRowCount()); // the two conditions of the file
        assertEquals("252", ((JTextField) field(r, "firstField")).getText());
        assertEquals(Integer.toString(passing().size()), ((JTextField) field(r, "secondField")).getText());
        assertEquals(Integer.toString(252 - passing().size()), ((JTextField) field(r, "differenceField")).getText());
        click((AbstractButton) field(r, "okButton"));
        waitUntil(() -> !r.isShowing());
    }

    @Test
    public void calcCBringsBackTheConditionsOfAnEarlierGeneration() throws Exception {
        GameSession s = file("history", 3);
        Resources.frame = s;
        LottoDrawDialog d = generate();
        ByteGene one = new ByteGene();
        one.setValue((byte) 0b0010); // exactly one from 26 up
        s.setState(one);
        run(d);
        click(button(d, "DrawCloseForwarder"));
        waitUntil(() -> !d.isShowing());
        click(w.menuItemCalcC);
        HistorySelectDialog h = dialog(HistorySelectDialog.class);
        assertEquals(2, h.table.getRowCount());
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(((GameSession) Resources.list.get(0)).getUpdated()),
                h.table.getValueAt(0, 0));
        assertEquals(passing().size(), h.table.getValueAt(0, 1));
        assertEquals(s.getRank(), h.table.getValueAt(1, 1));
        choose(h, 0);
        assertEquals(0b0110, ((ByteGene) s.getItem(200)).getValue());
        assertEquals(-1, s.getRank());
    }

    @Test
    public void calcResetReducesTheSetToALevelAndSimulatesTheReducedFileAgainstIt() throws Exception {
        Resources.frame = file("play", 3);
        LotteryPlayDialog p = reduce(3, "reduced"); // level 4, the combinations taken at random
        long[] reduced = FilesJobsTest.read("reduced", dir);
        assertEquals(p.resultField.getText(), Integer.toString(reduced.length));
        assertTrue(reduced.length > 2 && reduced.length < passing().size());
        long union = 0;
        for (long c : reduced) {
            assertTrue(passing().contains(c & ~0x1ffL));
            assertEquals(3, c & 0x1ff);
            union |= c;
        }
        assertEquals(numbers(POOL) | 3, union);
        GameSession r = new GameSession();
        r.login("reduced", dir);
        assertEquals(2, r.getLevel()); // a reduction: Calc › Run refuses it
        click(button(p, "DrawActionRelayB2"));
        ResultDialog sim = dialog(ResultDialog.class);
        click(button(sim, "OptionsPanelCRelay"));
        waitUntil(() -> TextFormat.formatDoubleDigits(100, 2).equals(sim.percentField.getText()));
        // as draws, the reduced file's own combinations win the first prize
        assertEquals(TextFormat.formatDoubleDigits(reduced.length * 100.0 / passing().size(), 2), sim.percentFields[0].getText());
        click(button(sim, "OptionsPanelBRelay"));
        waitUntil(() -> !sim.isShowing());
        // a reduced file that fills the simulation's buffer (40000) exactly is read once, as a smaller one
        long[] full = new long[40000];
        for (int i = 0; i < full.length; i++) full[i] = reduced[i % reduced.length];
        new File(dir, "reduced.sav").delete();
        new File(dir, "reduced.dat").delete();
        FilesJobsTest.make("reduced", dir, 1, full);
        click(button(p, "DrawActionRelayB2"));
        ResultDialog big = dialog(ResultDialog.class);
        click(button(big, "OptionsPanelCRelay"));
        waitUntil(() -> TextFormat.formatDoubleDigits(100, 2).equals(big.percentField.getText()));
        click(button(big, "OptionsPanelBRelay"));
        waitUntil(() -> !big.isShowing());
        click(button(p, "DrawActionRelayC"));
        waitUntil(() -> !p.isShowing());
    }

    @Test
    public void levelOneInTheFilesOrderCoversTheNumbersAndPlaysARandomPairOfStars() throws Exception {
        Resources.frame = file("cover", 7); // stars 1, 2, 3
        LotteryPlayDialog p = reduce(0, "covered", p1 -> {
            mouse(p1.manualRadio);
            p1.play40Button.doClick(0);
        });
        long union = 0;
        for (long c : FilesJobsTest.read("covered", dir)) {
            assertTrue(passing().contains(c & ~0x1ffL));
            assertEquals(2, Long.bitCount(c & 7));
            union |= c & ~0x1ffL;
        }
        assertEquals(numbers(POOL), union);
        click(button(p, "DrawActionRelayC"));
        waitUntil(() -> !p.isShowing());
    }

    @Test
    public void anUnnamedFileIsOnlyCountedUnlessItIsGivenAName() throws Exception {
        GameSession s = file(null, 3); // as the program starts: a file without a name
        Resources.frame = s;
        click(w.menuItemCalcRun);
        LottoDrawDialog d = dialog(LottoDrawDialog.class);
        AbstractButton start = button(d, "ResumeForwarder");
        click(start);
        SaveNameDialog n = dialog(SaveNameDialog.class);
        click(button(n, "CancelListener2"));
        FilesJobsTest.answer("OkButtonListener");
        waitUntil(() -> worker(d) != null && ended(d) && start.isShowing());
        assertEquals(passing().size(), Resources.counters[51]);
        assertEquals(-1, s.getRank());
        Object counted = worker(d);
        click(start);
        SaveNameDialog named = dialog(SaveNameDialog.class);
        named.inputPanel.numberField.setText("named");
        named.inputPanel.drawCombo.setSelectedItem("FILES");
        click(button(named, "OkListener"));
        waitUntil(() -> worker(d) != counted && ended(d) && start.isShowing());
        assertEquals(passing().size(), FilesJobsTest.read("named", dir).length);
        assertEquals("named", s.getName());
        click(button(d, "DrawCloseForwarder"));
        waitUntil(() -> !d.isShowing());
    }

    @Test
    public void runRefusesAFileWithoutNumbersAndAReductionAndResetAFileWithoutCombinations() throws Exception {
        Resources.frame = new GameSession();
        click(w.menuItemCalcRun);
        FilesJobsTest.answer("OkButtonListener");
        assertTrue(!showing(LottoDrawDialog.class));
        GameSession reduction = file("reduction", 3);
        reduction.setLevel(2);
        Resources.frame = reduction;
        click(w.menuItemCalcRun);
        FilesJobsTest.answer("OkButtonListener");
        waitUntil(() -> !showing(LottoDrawDialog.class));
        click(w.menuItemCalcReset); // nothing generated yet
        FilesJobsTest.answer("OkButtonListener");
        waitUntil(() -> !showing(LotteryPlayDialog.class));
    }

    static boolean showing(Class<?> type) {
        for (java.awt.Window win : java.awt.Window.getWindows()) {
            if (type.isInstance(win) && win.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Generates the file, then Calc › Reset: the level radio, a name for the reduced file, Start;
     *  waits until the reduced file is written. */
    @SafeVarargs
    final LotteryPlayDialog reduce(int level, String name, java.util.function.Consumer<LotteryPlayDialog>... choices) throws Exception {
        LottoDrawDialog d = generate();
        click(button(d, "DrawCloseForwarder"));
        waitUntil(() -> !d.isShowing());
        click(w.menuItemCalcReset);
        LotteryPlayDialog p = dialog(LotteryPlayDialog.class);
        SwingUtilities.invokeAndWait(() -> {
            mouse(p.levelRadios[level]);
            for (java.util.function.Consumer<LotteryPlayDialog> c : choices) {
                c.accept(p);
            }
        });
        click(button(p, "DrawActionRelayA"));
        SaveNameDialog n = dialog(SaveNameDialog.class);
        n.inputPanel.numberField.setText(name);
        n.inputPanel.drawCombo.setSelectedItem("FILES");
        click(button(n, "OkListener"));
        waitUntil(() -> !n.isShowing());
        click(button(p, "DrawActionRelayAx"));
        waitUntil(() -> p.startButton.isEnabled() && !p.resultField.getText().isEmpty());
        return p;
    }

    /** Presses and releases the mouse on a component. */
    static void mouse(java.awt.Component c) {
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
        }
    }

    /** Presses and releases the mouse on a cell, as a click does. */
    static void press(JTable t, int row, int column) {
        Rectangle r = t.getCellRect(row, column, true);
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            t.dispatchEvent(new MouseEvent(t, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
                    r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
        }
    }
}
