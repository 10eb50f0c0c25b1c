package solver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Three slots: the first holds sign 1, the second X, the third 1, X and 2
// (lanes of 16 bits: 1 from bit 0, X from bit 16, 2 from bit 32).
public class SolverTest {

    private static final long GRID = 1L | 1L << 17 | 1L << 2 | 1L << 18 | 1L << 34;
    private static final int SLOTS = 7;

    @Test
    public void bitmaskSolverDropsCountsTheOthersRuleOut() {
        // two non-1 signs, one X, and zero or one 2: only one 2 fits
        BitmaskSolver solver = new BitmaskSolver(1, AppConfig.code1, 1 << 2, 1 << 1, 1 | 1 << 1);
        solver.solve(GRID, SLOTS);
        assertEquals(1 << 2, solver.getMaskD());
        assertEquals(1 << 1, solver.getMaskE());
        assertEquals(1 << 1, solver.getMaskF());
    }

    @Test
    public void bitSolverDropsCountsNoGroupCanReach() {
        // group 0 = slots 0 and 1: non-1 count 1 or 3 (3 cannot be), one X, no 2;
        // group 1 = slots 1 and 2: two non-1, one X, no 2 (must be one)
        BitSolver solver = new BitSolver(1, AppConfig.code19, 2, 2, 2, new int[] {3, 6},
                new int[] {1 << 1 | 1 << 3, 1 << 2}, new int[] {1 << 1, 1 << 1}, new int[] {1, 1});
        solver.solve(GRID, SLOTS);
        assertArrayEquals(new int[] {1 << 1, 1 << 2}, solver.getSecondCodes());
        assertArrayEquals(new int[] {1 << 1, 1 << 1}, solver.getThirdCodes());
        assertArrayEquals(new int[] {1, 0}, solver.getFourthCodes());
    }
}
