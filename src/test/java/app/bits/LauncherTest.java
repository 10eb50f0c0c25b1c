package app.bits;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LauncherTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // Launcher's main in a child JVM, working folder = dir; returns what it printed
    private String runLauncher(File dir) throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), "app.bits.Launcher")
                .directory(dir).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    @Test
    public void launcherRewritesTheSaveFileWithItsBlocks() throws Exception {
        String dir = tmp.getRoot().getPath();
        SaveManager made = new SaveManager();
        made.open("launcher", dir);
        made.counterA = 7; made.counterB = 10; made.counterC = 3;
        Block typed = new Block(1200, 5, new int[]{4, 9});
        typed.setSubtype(2);
        MaskSet masks = new MaskSet();
        masks.setMask(0, new byte[]{1, 2, 3, 4, 5, 6});
        masks.setValues(new int[]{5, 9});
        BitCell cell = new BitCell(1700);
        cell.setCount(12);
        Board board = new Board(1800);
        for (int i = 0; i < 4; i++) board.setCell(i, i + 1, (byte) 1, (byte) 2);
        board.setExtra(9);
        AbstractState[] blocks = {new Block(100, 0, new int[]{3, 6, 0, 1}), typed, masks,
                new BitPattern(600), cell, board};
        for (int i = 0; i < blocks.length; i++) made.items.addElement(blocks[i]);
        assertTrue(made.resetAndSave());
        made.closeAll();

        assertEquals("", runLauncher(tmp.getRoot()));

        SaveManager read = new SaveManager();
        assertTrue(read.open("launcher", dir));
        assertEquals("launcher", read.getName());
        assertEquals(7, read.getCounterA());
        assertEquals(10, read.getCounterB());
        assertEquals(3, read.getCounterC());
        assertEquals(made.created, read.created);
        assertTrue(read.modified.after(made.modified));
        assertEquals(blocks.length, read.items.size());
        for (int i = 0; i < blocks.length; i++)
            assertTrue(blocks[i].getCount() + "", blocks[i].sameAs((AbstractState) read.items.elementAt(i)));
        read.closeAll();
    }

    @Test
    public void withoutAFileLauncherWritesAnEmptyOne() throws Exception {
        assertEquals("", runLauncher(tmp.getRoot()));
        SaveManager read = new SaveManager();
        assertTrue(read.open("launcher", tmp.getRoot().getPath()));
        assertEquals(-1, read.getCounterB());
        assertEquals(0, read.items.size());
        read.closeAll();
    }
}
