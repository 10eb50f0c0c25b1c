package obbevia;

import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.GameSession;
import app.ui.OptionDialog;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The combination-file jobs (new, open, save, save as, view, folders, delete, copy), each from its
 *  menu item on files the test makes in the program's default folder (FILES, <program folder>/files). */
public class FilesJobsTest {
    MainWindow w;
    String dir;

    @Before
    public void start() throws Exception {
        w = ProgramFixture.start();
        dir = new File(ProgramFixture.home, "files").getPath();
        new File(dir).mkdirs();
        Resources.frame = new GameSession();
    }

    @After
    public void neutral() {
        Resources.frame = new GameSession();
    }

    /** A saved file as the generator leaves it: its conditions (total), its combinations in the data file. */
    static GameSession make(String name, String folder, long total, long... combinations) {
        GameSession s = new GameSession();
        s.login(name, folder);
        s.setTotal(total);
        s.verifyChecksum();
        s.matchesBits(combinations, combinations.length);
        s.setFlags(combinations.length);
        s.setRank(1);
        s.isValid();
        s.isConsistent();
        return s;
    }

    static long[] read(String name, String folder) {
        GameSession s = new GameSession();
        assertTrue(name, s.login(name, folder));
        long[] out = new long[s.getFlags()];
        s.isChecked();
        s.scanBits(out, 0, out.length);
        s.isConsistent();
        return out;
    }

    boolean exists(String name) {
        return new File(dir, name + ".sav").exists() || new File(dir, name + ".dat").exists();
    }

    /** Presses the button (by listener) of the message dialog on screen and waits until it is gone. */
    static void answer(String listener) {
        OptionDialog d = dialog(OptionDialog.class);
        click(button(d, listener));
        waitUntil(() -> !d.isShowing());
    }

    /** Selects the file's row once the panel's search has listed it. */
    static void choose(ResultsPanel p, String name) throws Exception {
        int[] row = {-1};
        waitUntil(() -> {
            JTable t = p.resultTable;
            if (t != null && t.isEnabled()) {
                for (int i = 0; i < t.getRowCount(); i++) {
                    if (t.getValueAt(i, 0).toString().trim().equals(name)) {
                        row[0] = i;
                    }
                }
            }
            return row[0] >= 0;
        });
        SwingUtilities.invokeAndWait(() -> p.resultTable.setRowSelectionInterval(row[0], row[0]));
    }

    /** The button, once it is on screen. */
    static AbstractButton shown(Container c, String listener) {
        waitUntil(() -> button(c, listener) != null && button(c, listener).isShowing());
        return button(c, listener);
    }

    static void closed(Window d) {
        waitUntil(() -> !d.isShowing());
    }

    /** Registers the folder FLAT, whose path is a plain file. */
    static File flat() throws Exception {
        File flat = new File(ProgramFixture.home, "flat");
        assertTrue(flat.createNewFile());
        Settings s = new Settings();
        s.title = "FLAT";
        s.url = flat.getPath();
        s.hint = "";
        SwingUtilities.invokeAndWait(() -> new FolderList(100).saveEntry(s));
        return flat;
    }

    @Test
    public void newReplacesAnExistingFileAfterConfirmation() throws Exception {
        make("alpha", dir, 3, 7L);
        File flat = flat();
        click(w.menuItemNew);
        ProfileDialog d = dialog(ProfileDialog.class);
        assertEquals("FILES", d.profileCombo.getSelectedItem());
        d.nameField.setText("alpha");
        d.profileCombo.setSelectedItem("FLAT"); // a folder whose path is a file: refused, asked again
        click(button(d, "ProfileDialogOkListener"));
        answer("OkButtonListener");
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(d.isShowing());
        flat.delete();
        d.profileCombo.setSelectedItem("FILES");
        click(button(d, "ProfileDialogOkListener"));
        answer("YesButtonListener");
        closed(d);
        assertFalse(exists("alpha"));
        assertEquals("alpha", Resources.frame.getName());
        assertEquals(dir + "/", Resources.frame.getTitle());
        assertEquals(0, Resources.frame.getTotal());
    }

    @Test
    public void openLoadsTheChosenFile() throws Exception {
        make("beta", dir, 5, 7L);
        click(w.menuItemOpen);
        SelectionDialog d = dialog(SelectionDialog.class);
        choose(d.filePanel, "beta");
        click(button(d, "SelectionOkListener"));
        closed(d);
        assertEquals("beta", Resources.frame.getName());
        assertEquals(5, Resources.frame.getTotal());
    }

    @Test
    public void saveAsksAnUnnamedFileForItsNameAndFolder() throws Exception {
        File flat = flat();
        Resources.frame.setTotal(6);
        click(w.menuItemSave);
        SaveNameDialog d = dialog(SaveNameDialog.class);
        d.inputPanel.numberField.setText("gamma");
        d.inputPanel.drawCombo.setSelectedItem("FLAT"); // a folder whose path is a file: refused, asked again
        click(button(d, "OkListener"));
        answer("OkButtonListener");
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(d.isShowing());
        d.inputPanel.drawCombo.setSelectedItem("FILES");
        click(button(d, "OkListener"));
        closed(d);
        answer("OkButtonListener");
        assertEquals("gamma", Resources.frame.getName());
        GameSession saved = new GameSession();
        assertTrue(saved.login("gamma", dir));
        assertEquals(6, saved.getTotal());
        saved.isConsistent();
        flat.delete();
        assertEquals(null, entry("FLAT"));
    }

    @Test
    public void saveAsWritesTheFileAndItsCombinationsUnderTheNewName() throws Exception {
        make("delta", dir, 9, 7L, 11L, 13L);
        Resources.frame.login("delta", dir);
        click(w.menuItemSaveAs);
        SaveDialog d = dialog(SaveDialog.class);
        assertEquals("delta", d.pathPanel.numberField.getText());
        d.pathPanel.numberField.setText("epsilon");
        click(button(d, "SaveDialogOkListener"));
        answer("OkButtonListener");
        closed(d);
        assertEquals("epsilon", Resources.frame.getName());
        assertArrayEquals(new long[] {7, 11, 13}, read("epsilon", dir));
        assertArrayEquals(new long[] {7, 11, 13}, read("delta", dir));
    }

    @Test
    public void viewShowsTheCombinationsPageByPage() throws Exception {
        long[] combinations = new long[30];
        for (int i = 0; i < 30; i++) {
            combinations[i] = 3L | (31L << (9 + i)); // numbers i+1..i+5, stars 1 and 2
        }
        make("zeta", dir, 4, combinations);
        Resources.frame.login("zeta", dir);
        click(w.menuItemPrint);
        ResultsWindow v = dialog(ResultsWindow.class);
        assertEquals("zeta", v.nameField.getText());
        assertEquals("6", v.pagesField.getText());
        JTable first = (JTable) v.resultPane1.getViewport().getView();
        assertEquals(1, first.getValueAt(0, 0));
        assertEquals(2, first.getValueAt(0, 1));
        assertEquals(2, first.getValueAt(6, 0));
        assertTrue(v.pageScrollBar.isVisible());
        SwingUtilities.invokeAndWait(() -> v.pageScrollBar.setValue(1));
        JTable second = (JTable) v.resultPane1.getViewport().getView();
        assertEquals(6, second.getValueAt(0, 0));
        click(button(v, "OptionsActionRelayC")); // details
        ResultsDialog r = dialog(ResultsDialog.class);
        assertEquals("zeta", r.ticketField.getText());
        assertEquals("6", r.prizeField.getText().trim()); // pages
        assertTrue(r.drawDateField.getText().matches("\\d\\d/\\d\\d/\\d{4}\t\\d\\d:\\d\\d:\\d\\d"));
        click(button(r, "TicketButtonHandler"));
        closed(r);
        click(button(v, "OptionsActionRelayA"));
        closed(v);
    }

    @Test
    public void foldersAreAddedEditedAndDeleted() throws Exception {
        File more = new File(ProgramFixture.home, "More");
        click(w.menuItemClose);
        RecordDialog d = dialog(RecordDialog.class);
        click(button(d, "RecordDialogNewAction"));
        AbstractButton save = shown(d, "RecordDialogSaveAction");
        d.nameField.setText("ann's");
        d.pathField.setText(more.getPath()); // not there yet: made
        click(save);
        waitUntil(() -> rowOf(d.table, "ANN'S") >= 0);
        File folder = new File(more, "ANN'S");
        assertTrue(folder.isDirectory());
        assertEquals(folder.getPath(), d.table.getValueAt(select(d, "ANN'S"), 1));
        click(button(d, "RecordDialogEditAction"));
        save = shown(d, "RecordDialogSaveAction");
        d.noteArea.setText("weekly");
        click(save);
        assertEquals("WEEKLY", entry("ANN'S").hint); // read after the click, on the event thread
        select(d, "ANN'S");
        click(button(d, "RecordDialogRemoveAction"));
        answer("YesButtonListener"); // remove the entry
        answer("YesButtonListener"); // and the empty folder
        waitUntil(() -> !folder.exists());
        assertEquals(null, entry("ANN'S"));
        waitUntil(() -> rowOf(d.table, "ANN'S") < 0);
        click(button(d, "RecordDialogCloseAction"));
        closed(d);
    }

    /** Selects the folder's row as a mouse click does; returns the row. */
    static int select(RecordDialog d, String title) throws Exception {
        int r = rowOf(d.table, title);
        SwingUtilities.invokeAndWait(() -> {
            d.table.setRowSelectionInterval(r, r);
            d.table.dispatchEvent(new MouseEvent(d.table, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
        });
        return r;
    }

    static int rowOf(JTable t, String title) {
        for (int i = 0; i < t.getRowCount(); i++) {
            if (title.equals(t.getValueAt(i, 0))) {
                return i;
            }
        }
        return -1;
    }

    /** The folder list entry, read on the event thread (the list shares the program's one statement). */
    static Settings entry(String title) throws Exception {
        FolderList[] list = new FolderList[1];
        SwingUtilities.invokeAndWait(() -> list[0] = new FolderList(100));
        for (Object o : list[0].entries) {
            if (((Settings) o).title.equals(title)) {
                return (Settings) o;
            }
        }
        return null;
    }

    @Test
    public void deleteRemovesTheChosenFile() throws Exception {
        make("eta", dir, 1, 7L);
        make("theta", dir, 1, 7L);
        click(w.menuItemViewB);
        DeleteRecordDialog d = dialog(DeleteRecordDialog.class);
        choose(d.recordPanel, "eta");
        click(button(d, "DeleteRecordDeleteListener"));
        answer("YesButtonListener");
        waitUntil(() -> !exists("eta"));
        assertTrue(exists("theta"));
        click(button(d, "DeleteRecordCloseListener"));
        closed(d);
    }

    @Test
    public void copyGivesTheChosenFileAnotherName() throws Exception {
        make("iota", dir, 2, 7L, 11L);
        click(w.menuItemViewA);
        CopyFileDialog d = dialog(CopyFileDialog.class);
        choose(d.folderView, "iota");
        d.nameField.setText("kappa");
        click(button(d, "CopyListener"));
        answer("OkButtonListener");
        assertArrayEquals(new long[] {7, 11}, read("kappa", dir));
        assertFalse(exists("iota"));
        click(button(d, "CloseListener4"));
        closed(d);
    }

    @Test
    public void newWithoutANameAsksThenClosesWithoutAFile() throws Exception {
        click(w.menuItemNew);
        ProfileDialog d = dialog(ProfileDialog.class);
        click(button(d, "ProfileDialogOkListener"));
        answer("NoButtonListener");
        assertTrue(d.isShowing());
        click(button(d, "ProfileDialogOkListener"));
        answer("YesButtonListener");
        closed(d);
        assertEquals(0, d.getResult());
        assertEquals("", Resources.frame.getName());
    }

    @Test
    public void aRegisteredFolderKeepsItsPathAndGoesWhenItIsNoLongerThere() throws Exception {
        File gone = new File(ProgramFixture.home, "Jo's");
        gone.mkdir();
        Settings s = new Settings();
        s.title = "GONE";
        s.url = gone.getPath();
        s.hint = "";
        int[] saved = new int[2];
        SwingUtilities.invokeAndWait(() -> {
            saved[0] = new FolderList(100).saveEntry(s);
            saved[1] = new FolderList(100).saveEntry(s);
        });
        assertArrayEquals(new int[] {-1, 1}, saved); // added, then already there
        assertEquals(gone.getPath(), entry("GONE").url);
        gone.delete();
        assertEquals(null, entry("GONE"));
    }
}
