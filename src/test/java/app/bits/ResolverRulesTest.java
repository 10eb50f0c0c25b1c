package app.bits;

import static org.junit.Assert.*;

import org.junit.Test;

// A row holds 12 nibbles; nibble bits 1, 2, 4, 8 are the levels 0..3 a cell may have.
public class ResolverRulesTest {
    private static byte[] row(int... b) {
        byte[] r = new byte[b.length];
        for (int i = 0; i < b.length; i++) r[i] = (byte) b[i];
        return r;
    }

    private static final byte[] LEVEL_0_1 = row(0x21, 0x21, 0x21, 0x21, 0x21, 0x21); // 6 at level 0, 6 at 1
    private static final byte[] EITHER_0_1 = row(0x33, 0x33, 0x33, 0x33, 0x33, 0x33);
    private static final byte[] ANY = row(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF);

    private static int[] prune(Block b, byte[] row, boolean changed) {
        assertEquals(changed, b.saveTo(row, b));
        return b.getMasks();
    }

    @Test
    public void blockPrunes() {
        // 100: count masks per level, cut to what the row allows...
        assertArrayEquals(new int[]{64, 64, 0, 0},
                prune(new Block(100, 0, new int[]{0x1FFF, 0x1FFF, 0x1FFF, 0}), LEVEL_0_1, true));
        // ...and to counts that add up to 12: 3 at level 1 leaves 9 at level 0
        assertArrayEquals(new int[]{512, 8, 0, 0}, prune(new Block(100, 0, new int[]{0x1FFF, 8, 0, 0}), EITHER_0_1, true));
        // 200: level sums clamped into the row's range (levels 0|1 and 2|3: 2..4); -1 is left
        assertArrayEquals(new int[]{2, 4}, prune(new Block(200, 0, new int[]{0, 7}), row(0xC3, 0, 0, 0, 0, 0), true));
        assertArrayEquals(new int[]{-1, 3}, prune(new Block(200, 0, new int[]{-1, 3}), row(0xC3, 0, 0, 0, 0, 0), false));
        // 300: the largest level count, from an even share up to the most a level may hold
        assertArrayEquals(new int[]{0x1FF8}, prune(new Block(300, 0, new int[]{0x1FFF}), ANY, true));
    }

    @Test
    public void tripleBitResolver() {
        Block counts = new Block(100, 0, new int[]{8, 8, 8, 8}); // 3 cells at each level
        Block sums = new Block(200, 0, new int[]{10, 18});
        Block largest = new Block(300, 0, new int[]{0x1FFF});
        Block[] blocks = {counts, sums, largest};
        assertArrayEquals(new boolean[]{false, true, true}, new TripleBitResolver().resolve(ANY, blocks));
        assertArrayEquals(new int[]{-1, 18}, sums.getMasks()); // level sum 0*3+1*3+2*3+3*3 = 18 only
        assertArrayEquals(new int[]{8}, largest.getMasks()); // only a count of 3 is used by block 100
    }

    @Test
    public void bitPairResolver() {
        BitPattern pattern = new BitPattern(600);
        pattern.getBits()[0] = 0x0F;
        pattern.getBits()[1] = 0x40;
        BitCell cell = new BitCell(700);
        cell.setCount(0x41);
        // the row allows 6 at levels 0 and 1 only
        assertArrayEquals(new boolean[]{true, true},
                new BitPairResolver().resolve(LEVEL_0_1, new AbstractState[]{pattern, cell}));
        assertArrayEquals(new byte[]{0, 0x40, 0, 0}, pattern.getBits());
        assertEquals(0x40, cell.getFlags());

        pattern = new BitPattern(1600);
        java.util.Arrays.fill(pattern.getBits(), (byte) 8);
        cell = new BitCell(1700);
        cell.setCount(0x18);
        // the row allows both flags; no level count of 4 in the pattern clears flag 4
        assertArrayEquals(new boolean[]{false, true},
                new BitPairResolver().resolve(ANY, new AbstractState[]{cell, pattern}));
        assertEquals(8, cell.getFlags());
    }
}
