package obbevia;

import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.AdaptiveChoice;
import app.core.ArrayGene;
import app.core.Board;
import app.core.ByteMaskState;
import app.core.GameSession;
import app.core.Record;
import app.core.WrapperGene;
import app.ui.OptionDialog;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Data's first item on a file with conditions: numbers taken out of the file narrow its conditions
 *  (ResultBuilder), after a question. */
public class NumbersChangeTest {
    /** Numbers 1-10 and stars 1, 2; then 1-8 and the same stars. */
    static final long TEN = (0x3FFL << 9) | 3, EIGHT = (0xFFL << 9) | 3;

    MainWindow window;
    GameSession before;

    @Before
    public void openFileWithConditions() throws Exception {
        window = ProgramFixture.start();
        before = Resources.frame;
        GameSession file = new GameSession();
        file.setTotal(TEN);
        ByteMaskState odd = new ByteMaskState();
        odd.setMask((byte) 63);                       // 0 to 5 odd numbers
        file.setState(odd);
        WrapperGene decades = new WrapperGene();
        decades.setIntAllele(2);                      // four numbers in one decade, one in another
        file.setState(decades);
        AdaptiveChoice runs = new AdaptiveChoice();
        runs.useIndex(64 | 1);                        // a run of five, or no two consecutive
        file.setState(runs);
        file.setState(new Board(2, new Record[] {new Record((1L << 2) | (1L << 6), (byte) 4),
                new Record((1L << 8) | (1L << 9), (byte) 6)}));   // 3 and 7 both; 9, 10 one or both
        file.setState(new ArrayGene(3, 1, new long[] {3, 12, 768}, new byte[] {4}));
        Resources.frame = file;
    }

    @After
    public void closeFile() {
        Resources.frame = before;
    }

    @Test
    public void takingNumbersOutNarrowsTheConditionsOnceAsked() throws Exception {
        GamePanel numbers = takeOutNineAndTen();
        click(button(dialog(OptionDialog.class), "YesButtonListener"));
        waitUntil(() -> !numbers.isShowing());
        GameSession file = Resources.frame;
        assertEquals(EIGHT, file.getTotal());
        assertEquals(30, ((ByteMaskState) file.getItem(100)).getMask());            // 1 to 4 odd
        assertNull(file.getItem(400));                                               // all in one decade
        assertEquals(1, ((AdaptiveChoice) file.getItem(500)).getChoiceValue());      // 1-8 has no five apart
        Board sets = (Board) file.getItem(1200);
        assertEquals(1, sets.getSize());
        assertEquals((1L << 2) | (1L << 6), sets.getCells()[0].getTimestamp());
        assertArrayEquals(new long[] {3, 12}, ((ArrayGene) file.getItem(1400)).getLongs());
    }

    @Test
    public void answeringNoKeepsTheNumbersAndTheConditions() throws Exception {
        GamePanel numbers = takeOutNineAndTen();
        OptionDialog question = dialog(OptionDialog.class);
        click(button(question, "NoButtonListener"));
        waitUntil(() -> !question.isShowing());
        assertTrue(numbers.isShowing());
        assertEquals(TEN, Resources.frame.getTotal());
        assertEquals(63, ((ByteMaskState) Resources.frame.getItem(100)).getMask());
        assertEquals(2, ((Board) Resources.frame.getItem(1200)).getSize());
        click(button(numbers, "GamePanelCloseAction"));
        waitUntil(() -> !numbers.isShowing());
        assertEquals(TEN, Resources.frame.getTotal());
    }

    /** Data's first item: numbers 9 and 10 unpressed, OK. */
    GamePanel takeOutNineAndTen() throws Exception {
        click(window.menuItemDataAdd);
        GamePanel numbers = dialog(GamePanel.class);
        waitUntil(numbers::isFocused);
        SwingUtilities.invokeAndWait(() -> {
            DataJobsTest.press(numbers.numbersBoard.table, 8, 0);
            DataJobsTest.press(numbers.numbersBoard.table, 9, 0);
        });
        assertEquals(0xFFL, numbers.numbersBoard.getSelectedMask());
        click(button(numbers, "GamePanelOkAction"));
        return numbers;
    }
}
