package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import org.junit.Test;

public class RecordListTest {

    // One record of every kind RecordList.load reads, its type code as second key.
    private static Object[] everyKind() {
        BitmaskSolver range = new BitmaskSolver(1, AppConfig.code1, 3, 4, 5);
        range.setClues(1, AppConfig.code1, 2);
        BitGrid span = new BitGrid(1, AppConfig.code2, 2, new int[] {7, 8});
        span.setAll(1, AppConfig.code2, 3);
        ArrayRecord array = new ArrayRecord(1, AppConfig.code3, 2, 1);
        array.setCell(0, 77L, (byte) 2);
        array.setCellFlags(0, (byte) 1, (byte) 1, (byte) 2, (byte) 3);
        int[] table = new int[17];
        table[16] = 9;
        return new Object[] {
            range, span, array,
            new CoverState(1, AppConfig.code4, 2, 1, 2, new int[] {5}, new int[] {6, 7}),
            new RecordBlock(1, AppConfig.code5, 2),
            new CellGrid(1, AppConfig.code6, 2, 2, new byte[] {1, 2}, new byte[] {3, 4}, new int[] {5, 6}),
            new ColumnState(1, AppConfig.code7, 2),
            new PairRecord(1, AppConfig.code8, 2, 3L, 4L, 5, 6),
            new LongBlock(1, AppConfig.code9, 2),
            new SlotEvaluator(1, AppConfig.code10, 2, 3, 4, 5, 6),
            new GameState2(1, AppConfig.code12, 2, 1, new Trio[] {new Trio((byte) 1, (byte) 2, (byte) 3)}),
            new BlockRecord(1, AppConfig.code13, 2, (byte) 3, (byte) 4, 1, 0, 0, 1,
                    new Quintuple[] {new Quintuple((byte) 1, (byte) 2, (byte) 3, (byte) 4, (byte) 5),
                                     new Quintuple((byte) 6, (byte) 7, (byte) 8, (byte) 9, (byte) 10)}),
            new RegionRecord(1, AppConfig.code14, 2, (byte) 3, (byte) 4, 5, 6, 1, 0, 0, 0,
                    new Triple[] {new Triple((byte) 1, (byte) 2, (byte) 3)}),
            new SolverState(1, AppConfig.code17, 2, 2, 9, 3, 4, new int[] {7, 8}),
            new BoardState(1, AppConfig.code18, 2, new byte[] {1, 0, 1}, new byte[] {0, 1}, new byte[] {1}, 3, 4),
            new BitSolver(1, AppConfig.code19, 2, 1, 2, new int[] {3}, new int[] {4, 5}, new int[] {6, 7}, new int[] {8, 9}),
            new StreamRecord(1, AppConfig.code20, 2, 1, 1, new int[] {3}, new int[1][17]),
            new RecordBlock2(1, AppConfig.code21, 2),
            new NodeRecord(1, AppConfig.code22, 2, 1, new int[] {3}, 4, 5, 6, table),
            new GridSolver(1, AppConfig.code23, 2, 3, 4, 5, 6, 7, 8),
            new Grid(1, AppConfig.code24, 2, 3, 4, 5, 6, new int[] {7, 8}),
            new Solver(1, AppConfig.code25, 2, 3, 4, 5, new int[] {1}, new int[] {2, 3}, new int[] {}, new int[] {4}),
            new CellList(1, AppConfig.code27, 2),
            new GridState(1, AppConfig.code28, 2),
            new MarkerRecord(1, AppConfig.code29, 2, 3, 4, 5, (byte) 6, (byte) 7, 8, 9, 1, 0, 0, 1,
                    new Triple[] {new Triple((byte) 1, (byte) 2, (byte) 3), new Triple((byte) 4, (byte) 5, (byte) 6)}),
            new QuadState(1, AppConfig.code30, 2, 3, 4, 5, 6),
            new WordTable(new String[] {"one", "two"}, new int[] {1, 2}, 3, 4),
        };
    }

    @Test
    public void everyRecordKindSurvivesSaveAndLoad() throws Exception {
        for (Object record : everyKind()) {
            RecordList saved = new RecordList();
            saved.addOrReplace(record);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            saved.save(out);
            out.flush();

            RecordList loaded = new RecordList();
            String kind = record.getClass().getSimpleName();
            assertTrue(kind, loaded.load(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))));
            assertEquals(kind, 1, loaded.records.size());
            assertSame(kind, record.getClass(), loaded.records.elementAt(0).getClass());
            assertTrue(kind, saved.equalsRecords(loaded));
        }
    }
}
