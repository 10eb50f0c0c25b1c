package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GameSessionTest {

    /** A combination file pair made the way the lottery program makes one. */
    static void makeFile(String name, File dir, State[] items, long[] values) {
        GameSession session = new GameSession();
        assertFalse(session.login(name, dir.getPath()));
        for (State item : items) {
            session.setState(item);
        }
        session.setTotal(values.length);
        assertTrue(session.isValid());
        assertTrue(session.verifyChecksum());
        assertTrue(session.matchesBits(values, values.length));
        assertTrue(session.isConsistent());
    }

    static State[] oneOfEachKind() {
        ByteMaskState mask = new ByteMaskState();
        mask.setMask((byte) 5);
        ByteGene gene = new ByteGene();
        gene.setValue((byte) 7);
        RangeChoice range = new RangeChoice();
        range.useRange((byte) 1, (byte) 3, 6);
        WrapperGene wrapper = new WrapperGene();
        wrapper.setIntAllele(9);
        AdaptiveChoice adaptive = new AdaptiveChoice();
        adaptive.useIndex(4);
        SimpleChoice simple = new SimpleChoice();
        simple.useRange((byte) 2, (byte) 5, 12);
        Board board = new Board(2, new Record[] {new Record(11L, (byte) 1), new Record(22L, (byte) 2)});
        MaskedValues masked = new MaskedValues(2, new long[] {3L, 8L}, new byte[] {1, 2, 3, 4, 5, 6}, new byte[] {6, 5, 4, 3, 2, 1});
        ArrayGene array = new ArrayGene(2, 3, new long[] {5L, 6L}, new byte[] {7, 8, 9});
        return new State[] {mask, gene, range, wrapper, adaptive, simple, board, masked, array};
    }

    @Test
    public void itemsOfEveryKindAndTheLongsComeBack() throws Exception {
        File dir = Files.createTempDirectory("core").toFile();
        State[] items = oneOfEachKind();
        makeFile("bets", dir, items, new long[] {10L, 20L, 30L, 40L});
        assertTrue(new File(dir, "bets" + PathUtils.prefixText).exists());
        assertTrue(new File(dir, "bets" + PathUtils.suffixText).exists());

        GameSession read = new GameSession();
        assertTrue(read.login("bets", dir.getPath()));
        assertEquals(4L, read.getTotal());
        for (State item : items) {
            assertTrue(item.getClass().getSimpleName(), read.matchesState(item));
        }
        assertEquals(1, read.checkStatus());
        assertTrue(read.isChecked());
        long[] out = new long[4];
        assertEquals(2, read.scanBits(out, 2, 4));
        assertEquals(30L, out[0]);
        assertEquals(40L, out[1]);
        read.isConsistent();
    }

    @Test
    public void sequenceDemoPrintsTheFirstHundredLongs() throws Exception {
        File dir = Files.createTempDirectory("demo").toFile();
        long[] values = new long[1000];
        for (int i = 0; i < values.length; i++) values[i] = i * 3L;
        makeFile("sequence", dir, new State[0], values);

        List<String> lines = run(dir);
        assertEquals(100, lines.size());
        assertEquals("0 0", lines.get(0));
        assertEquals("99 297", lines.get(99));
    }

    static List<String> run(File dir) throws Exception {
        Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
                "app.core.SequenceDemo").directory(dir).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<String>();
        BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
        for (String line; (line = in.readLine()) != null;) lines.add(line);
        assertEquals(0, p.waitFor());
        return lines;
    }
}
