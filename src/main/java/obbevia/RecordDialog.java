/*
 * Manages a list of folder records in a dialog: a sortable table on the left shows each record's
 * title and path, and the right panel shows the selected record's name, path and note.
 * Construction builds a FolderList for the given index, creates a folder when the list is empty,
 * lays out the components and loads the table. Every selection change (mouse, arrow keys,
 * deletion, saving) ends in loadEntry, which uses findEntry to copy the matching record into the
 * shared entry field and then into the fields. enterAddMode and enterEditMode set mode to "new" or
 * "edit", enable editing and hide the list buttons; saveEntry, onCancel and restoreViewState bring
 * the list back. Listener classes forward Swing events to the package-private on* handlers.
 */
package obbevia;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import app.core.PathUtils;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.PrefixSuffixFilter;
import app.ui.RolloverButton;
import app.ui.StyledTable;
import app.ui.TitledBevelBorder;

/**
 * Dialog holding every Swing component as a field, so that the listener classes and the private
 * steps can all reach the same table, fields and buttons.
 */
public class RecordDialog extends JDialog {
    /**
     * Value returned by getResult; assigned when cancelAndClose closes the dialog.
     */
    private int result = 0;
    /**
     * List index passed to every FolderList this dialog creates, so each reload reads the same
     * list.
     */
    private int index = 0;
    /**
     * FolderList the table was last built from; loadTable replaces it, and loadEntry searches it
     * through findEntry.
     */
    private FolderList store = null;
    /**
     * Set to "new" by enterAddMode and "edit" by enterEditMode; saveEntry, clearFields and
     * onKeyNavigate branch on it.
     */
    private String mode = "";
    /**
     * Working copy of one record: findEntry fills it from the list, saveEntry builds it from the
     * fields, and onNoteKeyReleased keeps its hint in step with the note area.
     */
    private Settings entry = new Settings();
    TitledBevelBorder leftBorder;
    TitledBevelBorder rightBorder;
    /**
     * Browse button; configured in buildLayout but placed on the right panel only by enterAddMode.
     */
    JButton confirmButton = new JButton();
    // Icons
    RolloverButton okButton =
            new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton closeButton =
            new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton newButton =
            new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton editButton =
            new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton removeButton =
            new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton saveButton =
            new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton cancelButton =
            new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton clearButton =
            new RolloverButton(Resources.loadIcon(decodeString("")));
    // Labels Panels Fields
    JPanel leftPanel = new JPanel();
    JPanel rightPanel = new JPanel();
    /**
     * Built in buildLayout, so it is null until initDialog has run.
     */
    JLabel titleLabel = null;
    JLabel nameLabel = new JLabel();
    JLabel pathLabel = new JLabel();
    JLabel noteLabel = new JLabel();
    // tables
    JScrollPane tableScroll = new JScrollPane();
    JScrollPane noteScroll = new JScrollPane();
    /**
     * Rebuilt on every loadTable call; the table shows it through a TableSorter rather than
     * directly.
     */
    AppResources tableModel = null;
    StyledTable table = null;
    JTextArea noteArea = new JTextArea();
    // Internal app Variables
    String title = "";
    NumericTextField pathField = new NumericTextField();
    NumericTextField nameField = new NumericTextField(false);

    /**
     * WINDOW_EVENT_MASK makes the dialog process window events; initDialog then loads the data and
     * builds everything.
     */
    public RecordDialog(Frame parent, int index, boolean modal) {
        super(parent);
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        initDialog(index, modal);
    }

    /**
     * Reads the title from column 0 and the path from column 1 of the selected row and loads that
     * record.
     */
    void onMouseSelect(MouseEvent event) {
        loadEntry(table.getValueAt(table.getSelectedRow(), 0).toString(),
                table.getValueAt(table.getSelectedRow(), 1).toString());
    }

    /**
     * Arrow keys move the selection by hand and clamp at the ends: with 3 rows and row 2 selected,
     * Down keeps row 2; with row 0 selected, Up keeps row 0. Each move then reloads the fields
     * from the newly selected row.
     */
    void onTableKey(KeyEvent event) {
        int keycode = event.getKeyCode();
        int row = table.getSelectedRow();
        switch (keycode) {
            case KeyEvent.VK_TAB:
                newButton.requestFocus();
                // Zeroing the key code stops the table from also acting on the Tab after focus has
                // moved.
                event.setKeyCode(0);
                break;
            case KeyEvent.VK_UP:
                if (row > 0) {
                    table.setRowSelectionInterval(row - 1, row - 1);
                } else if (row == 0) {
                    table.setRowSelectionInterval(row, row);
                }
                loadEntry(table.getValueAt(table
                                .getSelectedRow(),
                        0).toString(),
                        table.getValueAt(table.getSelectedRow(), 1)
                                .toString());
                break;
            case KeyEvent.VK_DOWN:
                if (row < table.getRowCount() - 1) {
                    table.setRowSelectionInterval(row + 1, row + 1);
                } else {
                    table.setRowSelectionInterval(row, row);
                }
                loadEntry(table.getValueAt(table
                                .getSelectedRow(),
                        0).toString(),
                        table.getValueAt(table.getSelectedRow(), 1)
                                .toString());
        }
    }

    /**
     * Focus changes reported for the table arrive here and are ignored.
     */
    void onFocusGained(FocusEvent event) {
    }

    void onFocusLost(FocusEvent event) {
    }

    void onNew(ActionEvent event) {
        enterAddMode();
    }

    void onEdit(ActionEvent event) {
        enterEditMode();
    }

    void onDelete(ActionEvent event) {
        deleteSelected();
    }

    void onBrowse(ActionEvent event) {
        browseFolder();
    }

    void onSave(ActionEvent event) {
        saveEntry();
    }

    /**
     * Leaves editing, then reselects the current row in column 0 so the table shows a single
     * selected cell again; validate and the two repaints redraw the re-enabled table and panel.
     */
    void onCancel(ActionEvent event) {
        exitEditMode();
        table.requestFocus();
        int row = table.getSelectedRow();
        if (row >= 0) {
            table.setColumnSelectionInterval(0, 0);
            table.changeSelection(row, 0, false, false);
        }
        validate();
        leftPanel.repaint();
        tableScroll.getViewport().repaint();
    }

    void onClear(ActionEvent event) {
        clearFields();
    }

    void onClose(ActionEvent event) {
        cancelAndClose();
    }

    /**
     * Wired to okButton: Enter or Space opens the link, and Tab sends focus to the name field, the
     * note area or the table depending on the last mode entered.
     */
    void onKeyNavigate(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.VK_ENTER)
                || (event.getKeyCode() == KeyEvent.VK_SPACE)) {
            openLink();
        } else if (event.getKeyCode() == KeyEvent.VK_TAB) {
            if (mode.equals("new")) {
                nameField.requestFocus();
            } else if (mode.equals("edit")) {
                noteArea.requestFocus();
            } else {
                table.requestFocus();
            }
        }
    }

    /**
     * Opens the link only when okButton holds focus, so an action fired while focus is elsewhere
     * does nothing.
     */
    void onOkAction(ActionEvent event) {
        if (okButton.hasFocus()) {
            openLink();
        }
    }

    /**
     * Tab moves focus to the path field; any other key runs the name field's validation against
     * the dialog title.
     */
    void onPathKey(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_TAB) {
            pathField.requestFocus();
        } else {
            nameField.validateText(title);
        }
    }

    /**
     * Runs the path field's validation against the dialog title on each key.
     */
    void onNameKey(KeyEvent event) {
        event.getKeyCode();
        pathField.validateText(title);
    }

    /**
     * Tab moves focus to the save button instead of being typed into the note; zeroing the key
     * code keeps the text area from inserting it.
     */
    void onNoteKeyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_TAB) {
            saveButton.requestFocus(false);
            event.setKeyCode(0);
        }
    }

    /**
     * Copies the note text into entry.hint after each key, so a later save sees the current note.
     */
    void onNoteKeyReleased(KeyEvent event) {
        entry.hint = noteArea.getText();
    }

    /**
     * Installs the focus order once the window is open, then gives the table focus.
     */
    void onWindowOpened(WindowEvent event) {
        setFocusOrder();
        table.requestFocus();
    }

    /**
     * Window closing goes through the same check as the Close button.
     */
    void onWindowClosing(WindowEvent event) {
        cancelAndClose();
    }

    public int getResult() {
        return result;
    }

    // Initialize the Dialog Box and
    // set all the components
    private void initDialog(int index, boolean modal) {
        // Any exception while loading or building is printed, and the dialog is still packed,
        // sized and centred below.
        try {
            this.index = index;
            store = new FolderList(this.index);
            store.refresh();
            // An empty list gets a folder created before the table is built.
            if (store.entries.size() == 0) {
                store.createFolder();
            }
            buildLayout();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        pack();
        // The fixed size replaces the packed size, since the content pane uses absolute bounds.
        // Centring on a 1920x1080 screen gives ((1920-723)/2, (1080-450)/2) = (598, 315).
        setSize(new Dimension(723, 450));
        Dimension windowSize = getSize();
        getLocation();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(((int) screenSize.getWidth() - windowSize.width) / 2,
                ((int) screenSize.getHeight() - windowSize.height) / 2);
        setModal(modal);
    }

    // Create and assemble the Layout
    private void buildLayout() throws Exception {
        leftBorder = new TitledBevelBorder(decodeString(""), Colors.colorWhite);
        rightBorder = new TitledBevelBorder(decodeString(""), Colors.colorWhite);
        title = Resources.getString(decodeString(""));
        setTitle(title);
        addWindowListener(new OpenCloseWindowListener(this));
        // No layout manager, so each component's setBounds alone decides where it appears.
        getContentPane().setLayout(null);
        getContentPane().setBackground(Colors.colorDeepBlue);
        setResizable(false);
        okButton.setBounds(new Rectangle(388, 392, 70, 22));
        okButton.setBorder(null);
        okButton.setOpaque(false);
        okButton.addActionListener(new RecordDialogOkAction(this));
        okButton.addKeyListener(new KeyPressSelectionA(this));
        closeButton.setBounds(new Rectangle(203, 393, 70, 22));
        closeButton.setBorder(null);
        closeButton.setOpaque(false);
        closeButton.addActionListener(new RecordDialogCloseAction(this));
        titleLabel = new JLabel(decodeString(""),
                Resources.loadImage(decodeString("")), SwingConstants.CENTER);
        titleLabel.setBackground(Colors.colorCerulean);
        titleLabel.setFont(new Font(decodeString("")
                , Font.BOLD, 12));
        titleLabel.setForeground(Color.white);
        titleLabel.setOpaque(true);
        titleLabel.setRequestFocusEnabled(false);
        titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
        titleLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        titleLabel.setIconTextGap(10);
        titleLabel.setBounds(new Rectangle(12, 40, 279, 25));
        titleLabel.setVerticalTextPosition(SwingConstants.CENTER);
        titleLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        // Load Table Data
        loadTable();
        // Select First Entry and inform controls
        if (table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
            loadEntry(table.getValueAt(table.getSelectedRow(), 0).toString(),
                    table.getValueAt(table.getSelectedRow(), 1).toString());
        } else if (table.getRowCount() == 0) {
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
        // Left Half of the Window.
        leftPanel.setBackground(Colors.colorBlue);
        leftPanel.setBorder(leftBorder);
        leftPanel.setBounds(new Rectangle(18, 24, 313, 343));
        leftPanel.setLayout(null);
        newButton.setBounds(new Rectangle(10, 302, 85, 30));
        newButton.addActionListener(new RecordDialogNewAction(this));
        editButton.setBounds(new Rectangle(111, 303, 85, 30));
        editButton.addActionListener(new RecordDialogEditAction(this));
        removeButton.setBounds(new Rectangle(208, 303, 85, 30));
        removeButton.addActionListener(new RecordDialogRemoveAction(this));
        // Right Half of the Window.
        rightPanel.setBackground(Colors.colorBlue);
        rightPanel.setBorder(rightBorder);
        rightPanel.setBounds(new Rectangle(341, 24, 357, 343));
        rightPanel.setLayout(null);
        // Labels Style
        nameLabel.setFont(new Font(decodeString("")
                , Font.BOLD, 12));
        nameLabel.setForeground(Color.LIGHT_GRAY);
        nameLabel.setRequestFocusEnabled(false);
        nameLabel.setText(decodeString(""));
        nameLabel.setBounds(new Rectangle(20, 42, 56, 17));
        pathLabel.setBounds(new Rectangle(20, 80, 68, 17));
        pathLabel.setText(decodeString(""));
        pathLabel.setFont(new Font(decodeString("")
                , Font.BOLD, 12));
        pathLabel.setForeground(Color.LIGHT_GRAY);
        pathLabel.setRequestFocusEnabled(false);
        noteLabel.setBounds(new Rectangle(20, 119, 74, 17));
        noteLabel.setText(decodeString(""));
        noteLabel.setForeground(Color.LIGHT_GRAY);
        noteLabel.setFont(new Font(decodeString("")
                , Font.BOLD, 12));
        noteLabel.setRequestFocusEnabled(false);
        // The fields start disabled and are enabled only by enterAddMode or enterEditMode.
        noteArea.setEnabled(false);
        noteArea.setLineWrap(true);
        noteArea.setWrapStyleWord(true);
        noteArea.addKeyListener(new KeyPressReleaseSelection(this));
        noteScroll.getViewport().setBackground(Color.white);
        noteScroll.setBounds(new Rectangle(98, 123, 246, 149));
        nameField.setEnabled(false);
        nameField.setBounds(new Rectangle(98, 42, 146, 23));
        nameField.addKeyListener(new KeyReleaseSelectionC(this));
        confirmButton.setBounds(new Rectangle(249, 77, 95, 22));
        confirmButton.setFont(new Font(decodeString("")
                , Font.BOLD, 12));
        confirmButton.setBackground(Colors.colorSkyBlue);
        confirmButton.setHorizontalTextPosition(SwingConstants.CENTER);
        confirmButton.setText(decodeString(""));
        confirmButton.addActionListener(new RecordDialogBrowseAction(this));
        pathField.setEnabled(false);
        pathField.setBounds(new Rectangle(98, 77, 149, 23));
        pathField.addKeyListener(new KeyReleaseSelectionD(this));
        // Add Buttons
        saveButton.setBounds(new Rectangle(25, 303, 71, 21));
        saveButton.addActionListener(new RecordDialogSaveAction(this));
        cancelButton.setBounds(new Rectangle(124, 303, 79, 21));
        cancelButton.addActionListener(new RecordDialogCancelAction(this));
        clearButton.setBounds(new Rectangle(225, 305, 118, 18));
        clearButton.addActionListener(new RecordDialogClearAction(this));
        noteScroll.getViewport().setBackground(Color.white);
        noteScroll.setBounds(new Rectangle(98, 123, 246, 149));
        // The note area sits inside the scroll pane's viewport, which gives it scroll bars for
        // long notes.
        noteScroll.getViewport().add(noteArea, null);

        // Add Left Panel Components.
        leftPanel.add(titleLabel, null);
        leftPanel.add(tableScroll, null);
        leftPanel.add(newButton, null);
        leftPanel.add(editButton, null);
        leftPanel.add(removeButton, null);
        // Add Right Panel Components.
        rightPanel.add(pathLabel, null);
        rightPanel.add(pathField, null);
        rightPanel.add(nameLabel, null);
        rightPanel.add(nameField, null);
        rightPanel.add(noteLabel, null);
        rightPanel.add(noteScroll, null);
        getContentPane().add(leftPanel, null);
        getContentPane().add(rightPanel, null);
        getContentPane().add(closeButton, null);
        getContentPane().add(okButton, null);
        // Apply Language
        updateLabels();
    }


    // Frees Off All Resources Before Closing
    private void closeDialog() {
        // dispose releases the dialog's native window resources.
        dispose();
    }

    // This Loads Up the Table Data
    private void loadTable() {
        // Re-reads the list, so the table reflects the stored state after saves and deletions.
        // Only columns 0 (title) and 1 (path) of each row are filled.
        store = new FolderList(index);
        Object[][] newData = new Object[store.entries.size()][AppResources.columnNames.length];
        Settings mresult = new Settings();
        for (int i = 0; i < store.entries.size(); i++) {
            mresult = (Settings) store.entries.get(i);
            newData[i][0] = mresult.title;
            newData[i][1] = mresult.url;
        }
        tableModel = new AppResources(newData, 5);
        // The table gets the sorter as its model, so getValueAt and row indices refer to the
        // sorted view.
        TableSorter sorter = new TableSorter(tableModel);
        // A new table is made on every call, so its listeners are attached again here and it
        // replaces the old view in the scroll pane.
        table = new StyledTable(newData, AppResources.columnNames);
        table.setModel(sorter);
        sorter.attachTo(table);
        table.setActionMap(null);
        table.setBackground(Colors.colorFrostBlue);
        table.setSelectionBackground(Colors.colorSkyBlue);
        table.addMouseListener(new MouseReleasedRelayXwA(this));
        table.addKeyListener(new KeyPressSelectionB(this));
        table.addFocusListener(new PanelFocusHandler(this));
        table.getTableHeader().setBackground(Colors.colorSkyBlue);
        table.getTableHeader().setFont(new Font(decodeString("")
                , Font.BOLD, 12));
        table.getTableHeader().setForeground(Colors.colorCerulean);
        table.getTableHeader().setResizingAllowed(true);
        tableScroll.getViewport().setBackground(Colors.colorFrostBlue);
        tableScroll.setBounds(new Rectangle(13, 61, 278, 225));
        tableScroll.getViewport().add(table, null);
    }

    // This Loads a Single Entry into the Fields.
    private void loadEntry(String entryTitle, String entryPath) {
        // Fills the fields only when the table is enabled, a row is selected and the record is
        // found. findEntry is tested last, so while the table is disabled in add or edit mode the
        // shared entry is left alone.
        if (table.isEnabled() && (table.getSelectedRowCount() > 0)
                && findEntry(entryTitle, entryPath, store)) {
            nameField.setText(entry.title);
            nameField.setCaretPosition(0);
            pathField.setText(entry.url);
            pathField.setCaretPosition(0);
            noteArea.setText(entry.hint);
        }
    }

    // Lets the user pick a folder
    private void browseFolder() {
        // Starts the chooser at the folder typed in the path field, or else at the part of the
        // home directory up to and including its first '/': "/home/user" becomes "/".
        String path = "";
        DirectoryChooser jBrowser = new DirectoryChooser();
        if (!pathField.getText().equals("")) {
            path = pathField.getText();
            jBrowser.setCurrentDirectory(new File(path));
        } else {
            path = System.getProperty("user.home");
            int i = path.indexOf("/");
            jBrowser.setCurrentDirectory(new File(path.substring(0,
                    i + 1)));
        }
        jBrowser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // On approval the chosen directory's path replaces the path field; a cancelled chooser
        // leaves the field as it was.
        if (jBrowser.showDialog(this, decodeString("")) == JFileChooser.APPROVE_OPTION) {
            File file = jBrowser.getSelectedFile();
            pathField.setText(file.getPath());
            pathField.validate();
        }
    }

    // This Validates a Path
    private void validatePath() {
        // When the check fails, shows a message, then refocuses and clears the path field;
        // otherwise moves focus on to the note area.
        if (pathField.getText().indexOf("") != 1) {
            MessageDialogs.showMessageDialog(this,
                    decodeString(""),
                    title);
            pathField.requestFocus();
            pathField.setText("");
        } else {
            // Path is Validated
            noteArea.requestFocus();
        }
    }

    // this function finds an entry in the list and
    // copies it into the current entry
    // returns true if found else false
    private boolean findEntry(String mTitle, String mPath,
                              FolderList store) {
        // Linear search for the first record whose title and path both match. It reads entry 0
        // before looping, so the list must not be empty. With entries [A, B, C] and a match on B,
        // index 0 fails and the loop stops at i = 1. On a miss, i runs to the list size and the
        // shared entry's title, path and hint are cleared instead of copied.
        boolean found = false;
        Settings value =
                (Settings) store.entries.get(0);
        found =
                (mTitle.equals(
                        value.title) && mPath.equals(value.url));
        int i = 0;
        while ((i < store.entries.size()) && !found) {
            i++;
            if (i < store.entries.size()) {
                value =
                        (Settings) store.entries.get(i);
                found = (mTitle.equals(value.title)
                        && mPath.equals(value.url));
            }
        }
        if (found) {
            entry.title = value.title;
            entry.url = value.url;
            entry.hint = value.hint;
        } else {
            entry.title = "";
            entry.url = "";
            entry.hint = "";
        }
        return found;
    }

    // this function finds an entry in the list and
    // Returns it's Index
    private int indexOfName(String name, FolderList store) {
        // Returns the position of the first record with this title in store.entries, or 0 when
        // none matches. Since 0 is also a real match position, callers can't tell the two apart.
        // With 3 entries and no match, the loop checks i = 1 and 2 and then returns 0.
        int i = 0;
        boolean result = false;
        result =
                name.equals(((Settings) store.entries.get(
                        0)).title);
        i = 0;
        while ((i < store.entries.size() - 1) && !result) {
            i++;
            result = name.equals(((Settings) store.entries.get(i)).title);
        }
        if (result) {
            return i;
        }
        return 0;
    }

    /**
     * Selects the table's last row. On an empty table the range is rejected with
     * IllegalArgumentException, which is printed, and the fields load from whatever row is still
     * selected.
     */
    private void selectLast() {
        int r = table.getRowCount();
        try {
            table.setRowSelectionInterval(r - 1, r - 1);
        } catch (IllegalArgumentException mError) {
            System.out.println(mError.getMessage());
        }
        loadEntry(table.getValueAt(table.getSelectedRow(), 0).toString(),
                table.getValueAt(table.getSelectedRow(), 1).toString());
    }

    // Select by Folder Name
    private void selectByName(String name) {
        // Uses the list position from indexOfName as a table row; an out-of-range row is printed
        // and the previous selection stays.
        int i = indexOfName(name, store);
        try {
            table.setRowSelectionInterval(i, i);
        } catch (IllegalArgumentException mError) {
            System.out.println(mError.getMessage());
        }
        loadEntry(table.getValueAt(table.getSelectedRow(), 0).toString(),
                table.getValueAt(table.getSelectedRow(), 1).toString());
    }

    /**
     * Selects row i; an out-of-range index is printed, and the fields then load from whatever row
     * remains selected.
     */
    private void selectRow(int i) {
        try {
            table.setRowSelectionInterval(i, i);
        } catch (IllegalArgumentException mError) {
            System.out.println(mError.getMessage());
        }
        loadEntry(table.getValueAt(table.getSelectedRow(), 0).toString(),
                table.getValueAt(table.getSelectedRow(), 1).toString());
    }

    // delete Prefix and Suffix Files
    private void deleteFiles(String mPath, String[] MBDirectories,
                             String[] AAPDirectories) {
        // mState never changes, so every name in both arrays is tried; File.delete failures are
        // not reported.
        boolean mState = true;
        for (int i = 0; i < MBDirectories.length && mState; i++) {
            File mTFile =
                    new File(mPath + "/" + MBDirectories[i]);
            mTFile.delete();
        }
        for (int i = 0; i < AAPDirectories.length && mState; i++) {
            File mTFile =
                    new File(mPath + "/" + AAPDirectories[i]);
            mTFile.delete();
        }
    }

    // Removes the selected record, deleting its folder after confirmation
    private void deleteEntry(File directory, FolderList store) {
        // Asks first, naming the selected row's column-0 value, which is also the key handed to
        // removeEntry. Only the first filter's matches choose the branch. A null listing
        // (File.list gives null when the path isn't a readable directory) removes the record only
        // on a yes. No matches: an empty folder is offered for deletion, and the record is removed
        // unless that delete fails; a non-empty folder is kept and the record removed. With
        // matches, a yes deletes them and offers the folder if it is then empty; the record is
        // removed either way.
        int mResponse = 0;
        String path
                = table.getValueAt(table.getSelectedRow(), 0).toString();
        mResponse = MessageDialogs.showConfirmDialog(this,
                decodeString("")
                        + path + decodeString(""),
                title);
        // Only NO_RESULT stops here; any other answer carries on.
        if (mResponse == MessageDialogs.NO_RESULT) {
            return;
        }
        String[] MBDirectories =
                directory.list(new PrefixSuffixFilter("", PathUtils.prefixText));
        String[] AAPDirectories =
                directory.list(new PrefixSuffixFilter("", PathUtils.suffixText));
        if (MBDirectories == null) {
            mResponse = MessageDialogs.showConfirmDialog(this,
                    decodeString(""),
                    title);
            if (mResponse == MessageDialogs.YES_RESULT) {
                store.removeEntry(path);
            }
        } else if (MBDirectories.length == 0) {
            if (directory.list().length == 0) {
                mResponse = MessageDialogs.showConfirmDialog(this,
                        decodeString(""),
                        title);
                if (mResponse == MessageDialogs.YES_RESULT) {
                    if (directory.delete()) {
                        store.removeEntry(path);
                    } else {
                        System.out
                                .println(decodeString(""));
                    }
                } else {
                    store.removeEntry(path);
                }
            } else {
                MessageDialogs.showMessageDialog(this,
                        decodeString(""),
                        title);
                store.removeEntry(path);
            }
        } else if (MBDirectories.length > 0) {
            mResponse = MessageDialogs.showConfirmDialog(this,
                    decodeString(""),
                    title);
            if (mResponse == MessageDialogs.YES_RESULT) {
                deleteFiles(directory.getPath(), MBDirectories,
                        AAPDirectories);
                if (directory.list().length > 0) {
                    MessageDialogs.showMessageDialog(this,
                            decodeString(""),
                            title);
                } else {
                    mResponse = MessageDialogs.showConfirmDialog(this,
                            decodeString(""),
                            title);
                    if (mResponse == MessageDialogs.YES_RESULT) {
                        directory.delete();
                    }
                }
                store.removeEntry(path);
            } else {
                store.removeEntry(path);
            }
        }
    }

    // Uppercase ASCII letters
    private boolean isUpperAscii(int i) {
        // Codes 65 to 90 are the ASCII capitals 'A' to 'Z'.
        return ((i >= 65) && (i <= 90));
    }

    // alpha numerics
    private boolean isAlnum(char mChar) {
        Character c = new Character(mChar);
        // Character.isLetterOrDigit accepts Unicode letters and digits, not only ASCII ones.
        return Character.isLetterOrDigit(mChar);
    }

    // Numerics
    private boolean isDigitCode(int i) {
        // Codes 48 to 57 are the ASCII digits '0' to '9'.
        return ((i >= 48) && (i <= 57));
    }

    // Accepts Any Character
    private boolean acceptAny(char ch) {
        return true;
    }

    // Clears the current entry
    private void clearEntry() {
        // Unlike a miss in findEntry, this also resets count to 0.
        entry.count = 0;
        entry.title = "";
        entry.hint = "";
        entry.url = "";
    }

    /**
     * Empties and enables all three fields and shows the mode buttons. Disabling the table makes
     * loadEntry ignore selection changes, and disabling Close makes cancelAndClose refuse to close
     * until editing ends.
     */
    private void enterAddMode() {
        rightPanel.add(confirmButton, null);
        rightPanel.add(saveButton, null);
        rightPanel.add(cancelButton, null);
        rightPanel.add(clearButton, null);
        nameLabel.setForeground(Color.white);
        nameField.setEnabled(true);
        nameField.setText("");
        pathLabel.setForeground(Color.white);
        pathField.setEnabled(true);
        pathField.setText("");
        noteLabel.setForeground(Color.white);
        noteArea.setEnabled(true);
        noteArea.setText("");
        table.setEnabled(false);
        nameField.requestFocus();
        newButton.setVisible(false);
        editButton.setVisible(false);
        removeButton.setVisible(false);
        closeButton.setEnabled(false);
        clearEntry();
        repaint();
        mode = "new";
        nameField.requestFocus();
    }

    // Enter a new edit state
    private void enterEditMode() {
        // Only the note becomes editable; name and path stay disabled, and the browse button is
        // not shown, because an edit changes the hint alone.
        rightPanel.add(saveButton, null);
        rightPanel.add(cancelButton, null);
        rightPanel.add(clearButton, null);
        noteLabel.setEnabled(true);
        noteArea.setEnabled(true);
        table.setEnabled(false);
        newButton.setVisible(false);
        editButton.setVisible(false);
        removeButton.setVisible(false);
        closeButton.setEnabled(false);
        mode = "edit";
        noteArea.requestFocus();
        noteArea.updateUI();
        repaint();
    }

    // invoke deleteEntry method here to
    // remove selected table row
    private void deleteSelected() {
        // Works on a freshly read list. With one record it only shows a message, row stays 0, and
        // the reload below reselects row 0. The path in column 1 is refused when it equals the
        // main frame's title. After the reload the same row index is reselected, or the last row
        // when the deleted row was last: with 4 rows, deleting row 3 leaves 3 rows and selects row
        // 2, while deleting row 1 selects the row that moved up into it.
        int row = 0;
        FolderList store = new FolderList(index);
        if (store.entries.size() == 1) {
            MessageDialogs.showMessageDialog(this,
                    decodeString(""),
                    title);
        } else
        // With two entries the remaining one may need its key registered
        if (store.entries.size() == 2) {
            String path = table.getValueAt(table.getSelectedRow(), 1)
                    .toString();
            // Refuse to delete the base folder
            if (isRootPath(path)) {
                MessageDialogs.showMessageDialog(this,
                        Resources.getString(decodeString("")),
                        title);
                return;
            } else {
                File directory = new File(path);
                row = table.getSelectedRow();
                deleteEntry(directory, store);
                // With two records, one remains after the deletion; when its count is 0 its title
                // is registered through registerKey.
                FolderList pd = new FolderList(index);
                if (((Settings) pd.entries.get(0)).count == 0) {
                    pd.registerKey(((Settings) pd.entries.get(0)).title);
                }
            }
        } else {
            String path = table.getValueAt(table.getSelectedRow(), 1)
                    .toString();
            // Refuse to delete the base folder
            if (isRootPath(path)) {
                MessageDialogs.showMessageDialog(this,
                        Resources.getString(decodeString("")),
                        title);
                return;
            } else {
                File directory = new File(path);
                row = table.getSelectedRow();
                deleteEntry(directory, store);
            }
        }
        loadTable();
        if (table.getRowCount() > 0) {
            if (row == table.getRowCount()) {
                selectLast();
            } else {
                selectRow(row);
            }
        } else {
            // Reset View
            nameField.setText("");
            pathField.setText("");
            noteArea.setText("");
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
        }
        repaint();
    }

    // Checks whether the path is the protected base folder
    private boolean isRootPath(String path) {
        // Compares the path with the main frame's title, which is taken as the base folder.
        return Resources.frame.getTitle().equals(path);
    }

    /**
     * Brings Up URL
     */
    private void openLink() {
        Resources.openUrl(
                Resources.getString(decodeString("")));
    }

    /**
     * Builds entry from the fields, with the title upper-cased. With both fields filled, the path
     * becomes the chosen folder joined with the title, so the new folder is named after it. With
     * no title, a path of 3 characters or fewer (such as "/") is rejected; a longer one gives both
     * path and title through createEntry. With no path, a title longer than 4 characters that
     * passes a further check is treated as the path.
     */
    private void saveEntry() {
        entry.url = pathField.getText();
        entry.title = nameField.getText();
        entry.title = entry.title.toUpperCase();
        // * Special Processing where there is no Title Field
        // * We Extract the Title by simply taking the last
        // * Item in the URL path, and Determine the Name.
        if (!entry.title.equals("") && !entry.url.equals("")) {
            entry.url = PathUtils.joinPath(entry.url, entry.title);
        } else // we have no title, treat path as the input
        if (entry.title.equals("")) {
            if (entry.url.length() <= 3) {
                MessageDialogs.showMessageDialog(this,
                        decodeString(""),
                        title);
                nameField.requestFocus();
                return;
            } else {
                entry = createEntry(entry.url);
            }
        } else // if the user has truncated the path
        if (entry.url.equals("")) {
            if (entry.title.length() > 4 && entry.title.indexOf("") != -1) {
                entry = createEntry(entry.title);
            }
        }
        boolean isPresent = false;
        boolean success = true;
        int i = 0;
        FolderList store = new FolderList(index);
        // When this check on the path fails, a message is shown and the path field is cleared for
        // another try.
        if (entry.url.indexOf("") == -1) {
            MessageDialogs.showMessageDialog(this,
                    decodeString(""),
                    title);
            pathField.requestFocus();
            pathField.setText("");
        } else {
            if (mode.equals("new")) {
                File directory = new File(entry.url);
                // Create the folder if it does not exist
                if (!directory.exists()) {
                    // mkdirs also creates any missing parent folders; a folder that already exists
                    // counts as success.
                    success = directory.mkdirs();
                }
                if (success) {
                    applyFileAction(store, directory);
                } else {
                    MessageDialogs.showMessageDialog(this,
                            decodeString(""),
                            title);
                    // A check on the name's last character decides whether the name or the path
                    // field is cleared and refocused after a failed mkdirs.
                    if (nameField.getText().length()>0 && nameField.getText()
                            .lastIndexOf("") == nameField.getText()
                            .length()-1) {
                            nameField.setText("");
                            nameField.requestFocus();
                    }
                    else{
                        pathField.setText("");
                        pathField.requestFocus();
                    }
                }
                if (table.getRowCount() > 0) {
                    selectLast();
                } else {
                    pathField.setText("");
                    pathField.requestFocus();
                }
                newButton.requestFocus();
            }
            // EDIT
            else if (mode.equals("edit")) {
                isPresent = false;
                if (!entry.title.equals("")) {
                    entry.hint = noteArea.getText();
                    // Only title and hint are passed on; the table is then rebuilt and the record
                    // reselected by its title before the view is restored.
                    store.renameEntry(entry.title, entry.hint);
                    loadTable();
                    selectByName(entry.title);
                    restoreViewState();
                    isPresent = true;
                }
                if (isPresent) {
                    rightPanel.remove(saveButton);
                }
                editButton.requestFocus();
            }
            repaint();
        }
    }

    /**
     * store.saveEntry returns a code. -1 rebuilds the table, restores the view and removes Save.
     * Codes 0, 1 and 2 each show their own message and delete the directory, which File.delete
     * does only when it is empty; 1 also clears and refocuses the name field. These codes leave
     * the dialog in add mode so the user can retry, and any other code changes nothing.
     */
    private void applyFileAction(FolderList store, File directory) {
        int success_state = 0;
        success_state = store.saveEntry(entry);// Get Success State
        if (success_state != -1) {
            switch (success_state) {
                case 0:
                    MessageDialogs.showMessageDialog(this,
                            decodeString(""),
                            title);
                    directory.delete();
                    break;
                case 1:
                    MessageDialogs.showMessageDialog(this,
                            decodeString(""),
                            title);
                    nameField.setText("");
                    nameField.requestFocus();
                    directory.delete();
                    break;
                case 2:
                    MessageDialogs.showMessageDialog(this,
                            decodeString(""),
                            title);
                    directory.delete();
                    break;
            }
        } else if (success_state == -1) {
            loadTable();
            restoreViewState();
            rightPanel.remove(saveButton);
        }
    }

    // de - Select Table Fields
    private void exitEditMode() {
        // Undoes either mode: removes the mode buttons, empties and disables the fields, and shows
        // the list buttons again. The table is re-enabled before loadEntry is called, because
        // loadEntry ignores a disabled table.
        table.requestFocus();
        rightPanel.remove(confirmButton);
        rightPanel.remove(saveButton);
        rightPanel.remove(cancelButton);
        rightPanel.remove(clearButton);
        nameLabel.setForeground(Color.LIGHT_GRAY);
        nameField.setEnabled(false);
        nameField.setText("");
        pathLabel.setForeground(Color.LIGHT_GRAY);
        pathField.setEnabled(false);
        pathField.setText("");
        noteLabel.setForeground(Color.LIGHT_GRAY);
        noteArea.setEnabled(false);
        noteArea.setText("");
        table.setEnabled(true);
        newButton.setVisible(true);
        editButton.setVisible(true);
        removeButton.setVisible(true);
        closeButton.setEnabled(true);
        if (table.getRowCount() > 0) {
            loadEntry(table.getValueAt(table.getSelectedRow(), 0).toString(),
                    table.getValueAt(table.getSelectedRow(), 1).toString());
        }
        repaint();
    }

    private void clearFields() {
        // In edit mode only the note is cleared, since it is the only editable field; in add mode
        // all three are. Any other mode value does nothing.
        if (mode.equals("edit")) {
            noteArea.setText("");
            noteArea.requestFocus();
        } else if (mode.equals("new")) {
            nameField.setText("");
            noteArea.setText("");
            pathField.setText("");
            nameField.requestFocus();
        }
    }

    // Action close button
    private void cancelAndClose() {
        // Closes only while Close holds focus and is enabled; it is disabled in add and edit
        // modes, so neither the button nor window closing ends the dialog then.
        if (closeButton.hasFocus() && closeButton.isEnabled()) {
            result = 0;
            closeDialog();
        }
    }

    // Restore view control
    // And Re-Enable Button Widget for Interlock
    private void restoreViewState() {
        // Like exitEditMode but keeps the field contents and the current selection and leaves Save
        // in place, so callers remove saveButton themselves.
        rightPanel.remove(confirmButton);
        rightPanel.remove(cancelButton);
        rightPanel.remove(clearButton);
        nameLabel.setForeground(Color.LIGHT_GRAY);
        nameField.setEnabled(false);
        pathLabel.setForeground(Color.LIGHT_GRAY);
        pathField.setEnabled(false);
        noteLabel.setForeground(Color.LIGHT_GRAY);
        noteArea.setEnabled(false);
        table.setEnabled(true);
        newButton.setVisible(true);
        editButton.setVisible(true);
        removeButton.setVisible(true);
        closeButton.setEnabled(true);
        table.requestFocus();
    }

    /**
     * Focus chains: table to New; Remove to Close to OK; name to path to browse to note to Save;
     * and Clear to Close.
     */
    private void setFocusOrder() {
        table.setNextFocusableComponent(newButton);
        removeButton.setNextFocusableComponent(closeButton);
        closeButton.setNextFocusableComponent(okButton);
        nameField.setNextFocusableComponent(pathField);
        pathField.setNextFocusableComponent(confirmButton);
        confirmButton.setNextFocusableComponent(noteArea);
        noteArea.setNextFocusableComponent(saveButton);
        clearButton.setNextFocusableComponent(closeButton);
    }

    private void updateLabels() {
        // Each label is a localized string plus a decoded suffix. The window title is set again,
        // while the title field used for message captions stays as buildLayout set it.
        nameLabel.setText(Resources.getString(decodeString(""))
                + decodeString(""));
        pathLabel.setText(Resources.getString(decodeString(""))
                + decodeString(""));
        noteLabel.setText(Resources.getString(decodeString(""))
                + decodeString(""));
        setTitle(Resources.getString(decodeString("")));
    }

    /*
     * Create an Entry From The User's Selection in the Dialog
     */
    public static Settings createEntry(String path) {
        // The title is whatever follows the last occurrence of Resources.firstCharOfProperty() in
        // the normalized path. If that character sits at positions 5 and 11 of a 20-character
        // path, the title is characters 12 to 19. If it never occurs, lastIndexOf gives -1, +1
        // gives 0, and the whole path becomes the title.
        Settings entry = new Settings();
        entry.url = path;
        entry.url = PathUtils.normalizePath(entry.url, false);
        entry.title = entry.url.substring(
                entry.url
                        .lastIndexOf(Resources.firstCharOfProperty()) +
                        1);
        return entry;
    }

    /**
     * XORs each character with one of five key characters chosen by its position modulo 5, so
     * index 7 uses key slot 2. The output has the input's length, and applying the method twice
     * gives back the original text.
     */
    private static String decodeString(String key) {
        char[] key_stream = key.toCharArray();
        for (int i = 0, key_size = key_stream.length; i < key_size; i++) {
            // The switch expression picks the key for this position; char ^ char yields an int,
            // hence the cast back to char.
            key_stream[i] = (char) (key_stream[i] ^ switch (i % 5) {
                case 0 -> '{';
                case 1 -> 'n';
                case 2 -> 's';
                case 3 -> 4;
                default -> '6';
            });
        }
        return new String(key_stream);
    }
}
