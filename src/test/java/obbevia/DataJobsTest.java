package obbevia;

import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.db2.DbSession;
import app.ui.NumericTextField;
import app.ui.OptionDialog;
import host.AppletHost;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.Test;

/** View C (back up the draws database), View D (restore it), Data's first item (the numbers and
 *  stars of the file) and Tools A (the purchase pages), each from its menu item. */
public class DataJobsTest {

    @Test
    public void viewCCopiesTheDrawDatabaseIntoTheFolderAsAWorkingDatabase() throws Exception {
        MainWindow w = ProgramFixture.start();
        int rows = addRows(1);
        File folder = Files.createTempDirectory("backup").toFile();
        copy(w.menuItemViewC, folder);
        assertTrue(new File(folder, "draws.script").isFile());
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:file:" + folder + "/draws;ifexists=true", "SA", "")) {
            assertEquals(rows, count(c.createStatement()));
            c.createStatement().execute("SHUTDOWN");
        }
        assertEquals(rows, count(Resources.windowU.statement));
        assertTrue(new File(ProgramFixture.home, "db/draws.lck").exists());
        click(w.menuItemViewC);
        CopySetupDialog again = focused(CopySetupDialog.class);
        assertEquals(folder.getPath(), component(again, NumericTextField.class).getText());
        click(button(again, "CloseListener3"));
        waitUntil(() -> !again.isShowing());
    }

    @Test
    public void viewDCopiesTheDrawDatabaseBackFromTheFolderAndReopensIt() throws Exception {
        MainWindow w = ProgramFixture.start();
        int rows = addRows(1);
        File backup = Files.createTempDirectory("backup").toFile();
        copy(w.menuItemViewC, backup);
        File moved = Files.createTempDirectory("moved").toFile();
        for (File f : backup.listFiles()) {
            Files.copy(f.toPath(), new File(moved, f.getName()).toPath());
        }
        addRows(2);
        copy(w.menuItemViewD, moved);
        assertEquals(rows, count(Resources.windowU.statement));
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(ProgramFixture.home, "backup.dat")))) {
            assertEquals(moved.getPath(), in.readObject());
            assertEquals(backup.getPath(), in.readObject());
        }
    }

    @Test
    public void viewDFromAFolderWithoutABackupSaysSoAndReopensTheDatabase() throws Exception {
        MainWindow w = ProgramFixture.start();
        int rows = addRows(1);
        File empty = Files.createTempDirectory("empty").toFile();
        DbSession old = Resources.windowU;
        click(w.menuItemViewD);
        CopySetupDialog d = focused(CopySetupDialog.class);
        SwingUtilities.invokeAndWait(() -> component(d, NumericTextField.class).setText(empty.getPath()));
        click(button(d, "StartListener"));
        OptionDialog failed = focused(OptionDialog.class);
        click(button(failed, "OkButtonListener"));
        waitUntil(() -> !failed.isShowing() && Resources.windowU != old && Resources.windowU != null);
        assertEquals(rows, count(Resources.windowU.statement));
        click(button(d, "CloseListener3"));
        waitUntil(() -> !d.isShowing());
    }

    @Test
    public void aFolderThatIsNotThereIsRefusedAndTheDatabaseStaysOpen() throws Exception {
        MainWindow w = ProgramFixture.start();
        DbSession open = Resources.windowU;
        click(w.menuItemViewC);
        CopySetupDialog d = focused(CopySetupDialog.class);
        NumericTextField path = component(d, NumericTextField.class);
        SwingUtilities.invokeAndWait(() -> path.setText(ProgramFixture.home + "/none"));
        click(button(d, "StartListener"));
        OptionDialog refused = focused(OptionDialog.class);
        click(button(refused, "OkButtonListener"));
        waitUntil(() -> !refused.isShowing());
        assertEquals("", path.getText());
        assertSame(open, Resources.windowU);
        assertTrue(open.statement.execute("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES"));
        click(button(d, "CloseListener3"));
        waitUntil(() -> !d.isShowing());
    }

    @Test
    public void dataAddKeepsTheChosenNumbersAndStarsInTheFile() throws Exception {
        MainWindow w = ProgramFixture.start();
        long before = Resources.frame.getTotal();
        try {
            Resources.frame.setTotal(0);
            click(w.menuItemDataAdd);
            GamePanel g = focused(GamePanel.class);
            SwingUtilities.invokeAndWait(() -> {
                for (int row = 0; row < 6; row++) {
                    press(g.numbersBoard.table, row, 0);
                }
                press(g.starsBoard.table, 0, 0);
                press(g.starsBoard.table, 1, 0);
            });
            assertEquals("6 + 2: 6", g.countLabel.getText());
            click(button(g, "GamePanelOkAction"));
            waitUntil(() -> !g.isShowing());
            long chosen = 0x3fL << 9 | 0x3;
            assertEquals(chosen, Resources.frame.getTotal());
            click(w.menuItemDataAdd);
            GamePanel again = focused(GamePanel.class);
            assertEquals(0x3fL, again.numbersBoard.getSelectedMask());
            SwingUtilities.invokeAndWait(() -> press(again.starsBoard.table, 1, 1));
            click(button(again, "GamePanelCloseAction"));
            waitUntil(() -> !again.isShowing());
            assertEquals(chosen, Resources.frame.getTotal());
        } finally {
            Resources.frame.setTotal(before);
        }
    }

    @Test
    public void toolsAShowsThePurchasePagesAndCloses() throws Exception {
        MainWindow w = ProgramFixture.start();
        click(w.menuItemToolA);
        PurchaseDialog p = focused(PurchaseDialog.class);
        for (String relay : new String[] {"SelectionActionRelayA", "SelectionActionRelayB", "SelectionActionRelayC"}) {
            AppletHost.lastShown = null;
            click(button(p, relay));
            waitUntil(() -> AppletHost.lastShown != null);
            assertTrue(AppletHost.lastShown.toString().startsWith("file:" + ProgramFixture.home.getAbsolutePath() + "/help/"));
        }
        click(button(p, "SelectionActionRelayD"));
        waitUntil(() -> !p.isShowing());
    }

    /** The showing window of this class, once it has the focus (its buttons can take it then). */
    private static <T extends Window> T focused(Class<T> type) {
        T w = ProgramFixture.dialog(type);
        waitUntil(w::isFocused);
        return w;
    }

    /** Types the folder into the dialog that the menu item opens, presses Start, waits until the
     *  database is open again and closes the dialog. */
    private static void copy(AbstractButton item, File folder) throws Exception {
        DbSession old = Resources.windowU;
        click(item);
        CopySetupDialog d = focused(CopySetupDialog.class);
        SwingUtilities.invokeAndWait(() -> component(d, NumericTextField.class).setText(folder.getPath()));
        AbstractButton start = button(d, "StartListener");
        click(start);
        waitUntil(() -> Resources.windowU != old && Resources.windowU != null && start.isEnabled());
        click(button(d, "CloseListener3"));
        waitUntil(() -> !d.isShowing());
    }

    /** Adds rows to a table of the draws database; returns its row count. */
    private static int addRows(int n) throws Exception {
        Statement s = Resources.windowU.statement;
        s.execute("CREATE TABLE IF NOT EXISTS COPYTEST(N INT)");
        for (int i = 0; i < n; i++) {
            s.execute("INSERT INTO COPYTEST VALUES(" + i + ")");
        }
        return count(s);
    }

    private static int count(Statement s) throws Exception {
        ResultSet r = s.executeQuery("SELECT COUNT(*) FROM COPYTEST");
        r.next();
        return r.getInt(1);
    }

    /** Presses and releases the mouse on a cell, as a click does. */
    static void press(JTable t, int row, int column) {
        Rectangle r = t.getCellRect(row, column, true);
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
            t.dispatchEvent(new MouseEvent(t, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK,
                    r.x + r.width / 2, r.y + r.height / 2, 1, false, MouseEvent.BUTTON1));
        }
    }

    private static <T extends Component> T component(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            if (child instanceof Container && component((Container) child, type) != null) {
                return component((Container) child, type);
            }
        }
        return null;
    }
}
