package obbevia;

import static obbevia.ConditionsTest.pressOk;
import static obbevia.ConditionsTest.setText;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.KeyEvent;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The analysis period (Data, Delete): InfoDialog sets DrawData's first and last week and year and
 *  computes its statistics from the draws between them. */
public class PeriodTest {

    /** Four draws of the game: year, draw number, five main numbers, two stars. */
    static void insertDraws() throws Exception {
        int[][] rows = {{2005, 1, 3, 14, 22, 35, 48, 2, 7}, {2005, 2, 5, 6, 17, 28, 50, 1, 9},
                {2006, 1, 1, 2, 3, 4, 5, 3, 4}, {2006, 3, 10, 20, 30, 40, 49, 5, 8}};
        for (int[] r : rows) {
            Resources.windowU.statement.execute("INSERT INTO DRAWS(GAME,DRAWYEAR,WEEK,N1,N2,N3,N4,N5,S1,S2)"
                    + " VALUES(100," + r[0] + "," + r[1] + "," + r[2] + "," + r[3] + "," + r[4] + "," + r[5] + "," + r[6] + "," + r[7] + "," + r[8] + ")");
        }
    }

    @After
    public void clear() throws Exception {
        Resources.holder.reset();
        Resources.windowU.statement.execute("DELETE FROM DRAWS");
    }

    @Test
    public void thePeriodCountsItsDrawsAndTheirNumbers() throws Exception {
        MainWindow window = ProgramFixture.start();
        insertDraws();
        click(window.menuItemDataDelete);
        InfoDialog period = dialog(InfoDialog.class);
        SwingUtilities.invokeAndWait(() -> { // the up arrow in the empty week: its first week
            period.firstWeek.dispatchEvent(new KeyEvent(period.firstWeek, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
            period.firstWeek.dispatchEvent(new KeyEvent(period.firstWeek, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
        });
        assertEquals("1", period.firstWeek.getText());
        setText(period.firstWeek, "2");
        setText(period.firstYear, "2005");
        setText(period.lastYear, "2006"); // no last week: to the year's last draw
        click(period.checkButton);
        waitUntil(() -> period.resultValue.getText().equals("3"));
        assertEquals("3", period.lastWeek.getText());
        click(period.okButton);
        waitUntil(() -> !period.isShowing());
        DrawData data = Resources.holder;
        assertEquals(3, data.drawCount);
        assertEquals(2005, data.groupA);
        assertEquals(2, data.indexA);
        assertEquals(2006, data.groupB);
        assertEquals(3, data.indexB);
        assertEquals(5, data.mainCounts[0][0]); // the only number drawn twice
        assertEquals(2, data.mainCounts[0][1]);
    }

    @Test
    public void aFirstYearAfterTheLastIsRefused() throws Exception {
        MainWindow window = ProgramFixture.start();
        insertDraws();
        click(window.menuItemDataDelete);
        InfoDialog period = dialog(InfoDialog.class);
        setText(period.firstYear, "2006");
        setText(period.lastYear, "2005");
        click(period.checkButton);
        pressOk();
        assertFalse(period.resultValue.isVisible());
        assertEquals(0, Resources.holder.drawCount);
        click(period.okButton);
        waitUntil(() -> !period.isShowing());
    }
}
