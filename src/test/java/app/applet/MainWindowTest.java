package app.applet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.ui.OptionDialog;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.stream.LongStream;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

// The archive jobs from the front window: its buttons, and the dialogs they open found on screen.
public class MainWindowTest {
    static File home;

    @BeforeClass
    public static void programFolder() throws Exception {
        home = Files.createTempDirectory("applet").toFile();
        for (File f : new File(AppletSupport.getBaseName()).listFiles()) {
            if (f.isFile()) Files.copy(f.toPath(), new File(home, f.getName()).toPath());
        }
        System.setProperty("applet.db", home.getPath() + "/");
    }

    @After
    public void closeWindows() throws Exception {
        SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    // A recent folder holding one archive, so that no window opens on an empty folder.
    static File folder(String title) {
        File dir = new File(home, title.toLowerCase());
        dir.mkdirs();
        write(dir, "seed", new long[] {1});
        Item item = new Item();
        item.title = title;
        item.value = dir.getPath();
        new RecentFileList(MainWindow.listId).addEntry(item);
        return dir;
    }

    static void write(File dir, String name, long[] index) {
        ArchiveStore store = new ArchiveStore(dir.getPath(), name);
        store.open();
        store.commit();
        store.addEntry(index, index.length);
        ArchiveEntry entry = new ArchiveEntry(name);
        entry.setEndOffset(index.length * 8L);
        store.save(entry, new SaveData());
    }

    static MainWindow window(String category) throws Exception {
        MainWindow[] w = new MainWindow[1];
        SwingUtilities.invokeAndWait(() -> {
            w[0] = new MainWindow();
            w[0].setVisible(true);
            if (category != null) w[0].searchPanel.categoryBox.setSelectedItem(category);
        });
        return w[0];
    }

    static <T extends Window> T onScreen(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) return type.cast(w);
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getSimpleName() + " not on screen");
    }

    static void gone(Window w) throws Exception {
        for (int i = 0; i < 200 && w.isShowing(); i++) Thread.sleep(50);
        assertFalse(w.isShowing());
        SwingUtilities.invokeAndWait(() -> { });    // the handler that showed it has finished
    }

    // Presses a button that answers only with the focus, as OptionDialog's and DetailDialog's do.
    static void pressFocused(Object owner, Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        AbstractButton b = (AbstractButton) f.get(owner);
        for (int i = 0; i < 100 && !b.hasFocus(); i++) {
            b.requestFocusInWindow();
            Thread.sleep(50);
        }
        SwingUtilities.invokeLater(b::doClick);
    }

    static void selectRow(SearchPanel panel, String name) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < panel.resultTable.getRowCount(); r++) {
                if (panel.resultTable.getValueAt(r, 0).equals(name)) panel.resultTable.setRowSelectionInterval(r, r);
            }
        });
    }

    // Save as from the window: the chooser is given a name and a recent folder and confirmed.
    static DirectoryChooserDialog saveAs(MainWindow w, String name, String category) throws Exception {
        SwingUtilities.invokeLater(w.saveAsButton::doClick);
        DirectoryChooserDialog d = onScreen(DirectoryChooserDialog.class);
        SwingUtilities.invokeLater(() -> {
            d.nameField.setText(name);
            d.recentCombo.setSelectedItem(category);
            d.helpButton.doClick();      // the button wired to handleRefresh, which confirms
        });
        return d;
    }

    @Test(timeout = 60000)
    public void savesAnArchiveAndReadsItBack() throws Exception {
        File dir = folder("A1");
        MainWindow w = window(null);
        SaveData journal = w.journal;
        journal.setTime(1234L);
        journal.setRect(2, 5, 6, 7);
        int[][] pairs = {{1, 2}, {3, 4}, {5, 6}, {7, 8}, {9, 10}, {0, 0}, {0, 0}, {0, 0}, {0, 0}, {0, 0}};
        journal.setTable(AppletSupport.CODE_10 + 2, 3, pairs);
        journal.setTable(AppletSupport.CODE_12 + 2, 2, pairs);
        journal.setLongRecord(AppletSupport.CODE_13 + 2, 2, new long[] {11, 22}, new int[7][2]);
        journal.setArrayRecord(AppletSupport.CODE_14 + 2, 2, new long[] {33, 44}, new int[] {3, 4});
        journal.setSettings(new BitMaskState(2, 3, new long[] {7, 8}, new byte[] {1, 2, 3}));
        long[] index = LongStream.rangeClosed(1, 300).map(i -> i * 100).toArray(); // more than one 1024-byte block
        w.index = index;
        gone(saveAs(w, "first", "A1"));
        assertTrue(new File(dir, "first" + AppletSupport.getFileSuffix()).isFile());

        MainWindow r = window("A1");
        selectRow(r.searchPanel, "first");
        SwingUtilities.invokeAndWait(r.openButton::doClick);
        assertEquals(7, r.journal.records.size());
        assertTrue(new ArchiveStore("", "").journalsEqual(journal, r.journal));
        assertArrayEquals(index, r.index);
        assertEquals("first", r.entry.getName());
    }

    @Test(timeout = 60000)
    public void searchesAFolderByKeywordAndShowsItsDetails() throws Exception {
        File dir = folder("A2");
        write(dir, "alpha", new long[] {1, 2});
        write(dir, "beta", new long[] {3});
        MainWindow w = window("A2");
        SearchPanel p = w.searchPanel;
        assertEquals(3, p.resultTable.getRowCount());
        SwingUtilities.invokeAndWait(() -> { // the right arrow steps down the rows and stops at the last
            p.resultTable.setRowSelectionInterval(1, 1);
            for (int i = 0; i < 2; i++) {
                p.resultTable.dispatchEvent(new KeyEvent(p.resultTable, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED));
            }
        });
        assertEquals(2, p.resultTable.getSelectedRow());
        SwingUtilities.invokeAndWait(() -> {
            p.keywordField.setText("AL");
            p.keywordField.dispatchEvent(new KeyEvent(p.keywordField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_L, 'L'));
        });
        assertEquals(1, p.resultTable.getRowCount());
        assertEquals("alpha", p.resultTable.getValueAt(0, 0));
        assertEquals("16", p.resultTable.getValueAt(0, 1));

        SwingUtilities.invokeLater(p.refreshButton::doClick);   // the button wired to showDetails
        DetailDialog d = onScreen(DetailDialog.class);
        assertEquals("A2", d.titleField.getText());
        assertEquals(dir.getPath(), d.valueField.getText());
        pressFocused(d, DetailDialog.class, "okButton");
        gone(d);
    }

    @Test(timeout = 60000)
    public void aSearchThatFindsNothingSaysSoAndListsAll() throws Exception {
        File dir = folder("NONE");
        write(dir, "gamma", new long[] {1});
        SearchPanel p = window("NONE").searchPanel;
        SwingUtilities.invokeLater(() -> {
            p.keywordField.setText("ZZ");
            p.keywordField.dispatchEvent(new KeyEvent(p.keywordField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_Z, 'Z'));
        });
        OptionDialog message = onScreen(OptionDialog.class);
        pressFocused(message, OptionDialog.class, "okButton");
        gone(message);
        assertEquals(2, p.resultTable.getRowCount());
        assertEquals("", p.keywordField.getText());
    }

    @Test(timeout = 60000)
    public void saveAsAsksBeforeItOverwrites() throws Exception {
        File dir = folder("A3");
        File file = new File(dir, "same" + AppletSupport.getFileSuffix());
        MainWindow w = window(null);
        w.index = new long[] {1, 2};
        gone(saveAs(w, "same", "A3"));
        long first = file.lastModified();

        w.index = new long[] {3};
        DirectoryChooserDialog d = saveAs(w, "same", "A3");
        OptionDialog question = onScreen(OptionDialog.class);
        pressFocused(question, OptionDialog.class, "noButton");
        gone(question);
        assertTrue(d.isShowing());
        assertEquals(first, file.lastModified());

        SwingUtilities.invokeLater(d.helpButton::doClick);
        question = onScreen(OptionDialog.class);
        pressFocused(question, OptionDialog.class, "yesButton");
        gone(d);
        ArchiveStore store = new ArchiveStore(dir.getPath(), "same");
        assertTrue(store.open());
        assertEquals(8, store.getSettings().getEndOffset());
        store.closeStreams();
    }

    @Test(timeout = 60000)
    public void addsFoldersToTheListAndKeepsTheLastUsedFirst() throws Exception {
        File one = new File(home, "ONE");
        File two = new File(home, "JO'S");
        for (File dir : new File[] {one, two}) {
            dir.mkdirs();
            write(dir, "seed", new long[] {1});
            MainWindow w = window(null);
            SwingUtilities.invokeLater(w.addFolderButton::doClick);
            Window dialog = onScreen(Window.class, JFileChooser.class);
            JFileChooser chooser = find(dialog, JFileChooser.class);
            SwingUtilities.invokeLater(() -> {
                chooser.setSelectedFile(dir);
                chooser.approveSelection();
            });
            gone(dialog);
            closeWindows();
        }
        gone(saveAs(window(null), "kept", "JO'S"));

        RecentFileList list = new RecentFileList(MainWindow.listId);
        Item front = (Item) list.items.get(0);
        assertEquals("JO'S", front.title);
        assertEquals(two.getPath(), front.value);
        assertEquals("JO'S", window(null).searchPanel.categoryBox.getItemAt(0));
    }

    @Test(timeout = 60000)
    public void theNameFieldTakesHomeAtItsStart() throws Exception {
        folder("A4");
        SwingUtilities.invokeLater(window(null).saveAsButton::doClick);
        DirectoryChooserDialog d = onScreen(DirectoryChooserDialog.class);
        for (int i = 0; i < 100 && !d.nameField.hasFocus(); i++) {
            SwingUtilities.invokeAndWait(d.nameField::requestFocusInWindow);
            Thread.sleep(50);
        }
        SwingUtilities.invokeAndWait(() -> {
            d.nameField.setText("kept");
            for (int id : new int[] {KeyEvent.KEY_PRESSED, KeyEvent.KEY_RELEASED}) {
                d.nameField.dispatchEvent(new KeyEvent(d.nameField, id, 0, 0, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED));
            }
        });
        assertEquals(0, d.nameField.getCaretPosition());
        assertEquals("kept", d.nameField.getText());
    }

    static Window onScreen(Class<Window> type, Class<? extends Component> holding) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && find(w, holding) != null) return w;
            }
            Thread.sleep(50);
        }
        throw new AssertionError(holding.getSimpleName() + " not on screen");
    }

    static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
