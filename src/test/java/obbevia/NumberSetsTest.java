package obbevia;

import static obbevia.ConditionsTest.get;
import static obbevia.ConditionsTest.setText;
import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.OptionDialog;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import javax.swing.AbstractButton;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The named number sets (Reports A): DrawWindow keeps them in the numbers database. */
public class NumberSetsTest {

    @After
    public void clear() throws Exception {
        Resources.windowX.statement.execute("DELETE FROM NUMBERSETS");
    }

    @Test
    public void aMarkedSetIsSavedUnderItsNameListedAgainAndDeleted() throws Exception {
        MainWindow window = ProgramFixture.start();
        click(window.menuItemReportA);
        DrawWindow sets = dialog(DrawWindow.class);
        JTable grid = sets.drawPanel.table;
        for (int[] cell : new int[][] {{0, 0}, {2, 0}, {4, 1}}) { // numbers 1, 3 and 15
            SwingUtilities.invokeAndWait(() -> {
                grid.changeSelection(cell[0], cell[1], false, false);
                grid.dispatchEvent(new KeyEvent(grid, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
            });
        }
        setText((JTextField) get(sets, "nameField"), "Mum's");
        click((AbstractButton) get(sets, "saveButton"));
        JList list = (JList) get(sets, "entryList");
        waitUntil(() -> list.getModel().getSize() == 1);
        ResultSet row = Resources.windowX.statement.executeQuery("SELECT * FROM NUMBERSETS");
        assertTrue(row.next());
        assertEquals(String.valueOf((1L << 1) | (1L << 3) | (1L << 15)), row.getString("ID"));
        assertEquals("Mum's", row.getString("NAME"));
        assertEquals(3, row.getLong("AMOUNT"));
        click((AbstractButton) get(sets, "closeButton"));
        waitUntil(() -> !sets.isShowing());

        click(window.menuItemReportA);
        DrawWindow again = dialog(DrawWindow.class);
        JList listed = (JList) get(again, "entryList");
        assertEquals("Mum's", listed.getModel().getElementAt(0));
        waitUntil(() -> again.drawPanel.getSelectedMask() == ((1L << 0) | (1L << 2) | (1L << 14)));
        click((AbstractButton) get(again, "deleteButton"));
        OptionDialog ask = dialog(OptionDialog.class);
        click(button(ask, "YesButtonListener"));
        waitUntil(() -> listed.getModel().getSize() == 0);
        assertFalse(Resources.windowX.statement.executeQuery("SELECT * FROM NUMBERSETS").next());
        click((AbstractButton) get(again, "closeButton"));
        waitUntil(() -> !again.isShowing());
    }
}
