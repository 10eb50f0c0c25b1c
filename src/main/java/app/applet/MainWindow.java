package app.applet;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

// The front window of the archive program: the search panel over the recent folders,
// and buttons to open the archive selected there, save as, add a folder and exit.
public class MainWindow extends JFrame {
    static int listId = 200;             // the recent-folder list shared with DirectoryChooserDialog

    SearchPanel searchPanel = null;
    JButton openButton = new JButton("Open");
    JButton saveAsButton = new JButton("Save as");
    JButton addFolderButton = new JButton("Add folder");
    JButton exitButton = new JButton("Exit");
    JLabel statusLabel = new JLabel();

    // The document: an archive entry, its journal and its index of longs.
    ArchiveEntry entry = new ArchiveEntry("");
    SaveData journal = new SaveData();
    long[] index = new long[0];

    public MainWindow() {
        super("Archives");
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initComponents() throws Exception {
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new MainWindowAdapter(this));
        getContentPane().setLayout(null);
        getContentPane().setBackground(new Color(171, 203, 171));
        openButton.setBounds(new Rectangle(26, 305, 100, 24));
        openButton.addActionListener(new FirstActionRelay(this));
        saveAsButton.setBounds(new Rectangle(141, 305, 100, 24));
        saveAsButton.addActionListener(new PrimaryActionForwarder(this));
        addFolderButton.setBounds(new Rectangle(256, 305, 110, 24));
        addFolderButton.addActionListener(new SecondActionRelay(this));
        exitButton.setBounds(new Rectangle(381, 305, 100, 24));
        exitButton.addActionListener(new SecondaryActionForwarder(this));
        statusLabel.setBounds(new Rectangle(26, 340, 460, 22));
        getContentPane().add(openButton, null);
        getContentPane().add(saveAsButton, null);
        getContentPane().add(addFolderButton, null);
        getContentPane().add(exitButton, null);
        getContentPane().add(statusLabel, null);
        showSearchPanel();
        setSize(500, 400);
        setResizable(false);
    }

    // (Re)builds the search panel, whose folder list is read when it is made.
    private void showSearchPanel() {
        if (searchPanel != null) {
            getContentPane().remove(searchPanel);
        }
        searchPanel = new SearchPanel(listId, false);
        getContentPane().add(searchPanel, null);
        validate();
        repaint();
    }

    void handleWindowOpened(WindowEvent e) {
        searchPanel.keywordField.requestFocus();
    }

    void handleWindowClosing(WindowEvent e) {
        dispose();
        System.exit(0);
    }

    // Open: reads the archive selected in the search panel back into the document.
    void handleAction(ActionEvent e) {
        String name = searchPanel.getSelectedName();
        if (name == null) {
            return;
        }
        ArchiveStore store = new ArchiveStore(searchPanel.getSelectedValue(), name);
        if (!store.open()) {
            statusLabel.setText(name + ": not an archive");
            return;
        }
        entry = store.getSettings();
        journal = store.getJournal();
        index = new long[(int) (entry.getEndOffset() / 8)];
        store.writeIndex();
        int count = store.lastIndexOf(index, index.length);
        store.closeStreams();
        statusLabel.setText(entry.getName() + ": " + journal.records.size() + " records, " + count + " index values");
    }

    // Save as: a name and a recent folder from DirectoryChooserDialog, then the archive is written.
    void onPrimaryAction(ActionEvent e) {
        DirectoryChooserDialog dialog = new DirectoryChooserDialog(this, "Save as", listId, true);
        dialog.show();
        if (dialog.typedName.length() == 0 || dialog.selectedPath.length() == 0) {
            return;
        }
        ArchiveStore store = new ArchiveStore(dialog.selectedPath, dialog.typedName);
        store.open();
        store.commit();
        store.addEntry(index, index.length);
        entry.setName(dialog.typedName);
        entry.setEndOffset(index.length * 8L);
        entry.resetModified();
        store.save(entry, journal);
        statusLabel.setText(dialog.selectedPath + dialog.typedName + AppletSupport.getFileSuffix());
        showSearchPanel();
    }

    // Add folder: a folder chosen on disk joins the recent-folder list.
    void handleSecondAction(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File folder = chooser.getSelectedFile();
        Item item = new Item();
        item.title = folder.getName();
        item.value = folder.getPath();
        new RecentFileList(listId).addEntry(item);
        showSearchPanel();
    }

    void onSecondaryAction(ActionEvent e) {
        handleWindowClosing(null);
    }

    public static void main(String[] args) {
        new MainWindow().setVisible(true);
    }
}
