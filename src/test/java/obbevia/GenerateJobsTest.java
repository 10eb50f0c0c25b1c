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
import java.io.File;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.Set;
import java.util.TreeSet;
import javax.swing.JTextField;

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

    /** The file as the program keeps it: the pool of numbers and stars 1, 2, and its conditions:
     *  2 or 3 even numbers (ByteMaskState 100: bit l allows 5-l), 1 or 2 from 26 up (ByteGene 200: bit l allows l). */
    GameSession file(String name) {
        GameSession s = new GameSession();
        s.login(name, dir);
        s.setTotal(numbers(POOL) | 3);
        ByteMaskState even = new ByteMaskState();
        even.setMask((byte) 0b1100);
        s.setState(even);
        ByteGene high = new ByteGene();
        high.setValue((byte) 0b0110);
        s.setState(high);
        s.isValid();
        s.isConsistent();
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
        javax.swing.AbstractButton start = button(d, "ResumeForwarder");
        click(start);
        waitUntil(() -> Resources.list.size() == 1 && start.isShowing());
        return d;
    }

    @Test
    public void runWritesTheCombinationsThatPassTheConditions() throws Exception {
        int year = LocalDate.now().getYear();
        Resources.windowU.statement.execute("INSERT INTO SHARES VALUES(100," + year + ",1,"
                + "20,4,4,2,2,2,2,4,4,8,16,32,2.5,0,'" + year + "-01-01')");
        Resources.windowU.statement.execute("INSERT INTO SHARES VALUES(100," + year + ",53,"
                + "20,4,4,2,2,2,2,4,4,8,16,32,9,0,'" + LocalDate.now().plusDays(1) + "')");
        Resources.frame = file("gen");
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
}
