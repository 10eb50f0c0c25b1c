/*
 * Shows a two-column table of the files in a file chooser's current directory and keeps the rows
 * the user selects, which callers read through getSelectedData. The panel listens to its chooser:
 * a directory or selected-file change rebuilds the table through loadRows. loadRows lists files
 * with ExtensionFilter and sizes each one with the reader that measureFile picks. Rows are filled
 * ten at a time; when more files remain, a 200 ms Timer is started, and the chooser stays disabled
 * until the last batch is done. The release and key handlers copy the selection through
 * captureSelection into a snapshot, then through commitSelection into selectedData.
 */
package app.filebrowser;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

import app.applet.ArchiveStore;
import app.ui.TextFormat;

public class FileListPanel extends JPanel implements PropertyChangeListener {

    private JScrollPane scrollPane = new JScrollPane();
    private File currentDir = null;
    private FileOpenDialog chooser = null;
    /**
     * Copy of the constructor options. Index 0 is the record group read by measureFile, 2 is the
     * selection mode (0 single, 1 multiple), and 3 and 4 are the name prefix and suffix given to
     * ExtensionFilter.
     */
    private Object[] settings = null;
    /**
     * Last committed selection, returned by getSelectedData; each row holds the directory path,
     * the file name and the trimmed size text.
     */
    private Object[][] selectedData = (Object[][]) null;
    /**
     * Selection captured from the table but possibly not yet committed; commitSelection copies it
     * into selectedData.
     */
    private Object[][] selectionSnapshot = (Object[][]) null;
    /**
     * Rows handed to the table: loadedRows with blank or skipped entries moved out. It has the
     * same length, so trailing rows stay null.
     */
    private Object[][] tableRows = (Object[][]) null;
    private int[] selectedRowIndices = {0};
    private FileTable table = null;
    private String currentPath = "";
    /**
     * Path the table was last built for; loadRows skips all work when this equals currentPath,
     * unless reload is set.
     */
    private String lastPath = "";
    /**
     * Latest and prior chooser values; propertyChange compares them to decide whether to commit
     * after events that did not rebuild.
     */
    private String newValue = "";
    private String previousValue = "";
    protected int scrollOffset = 0;
    /**
     * Set by a table mouse press or key action. While it is set, a chooser directory or file event
     * only records the selection and skips the rebuild; the rebuild clears it.
     */
    boolean selectionHandled = false;
    /**
     * Started by loadRows when a listing has more than ten files, and stopped once the batch end
     * reaches the end of the listing.
     */
    private Timer loadTimer = null;
    /**
     * One row per listed file, indexed by its position in the listing. A fresh load sizes it to
     * the whole listing, so later batches write into the same array.
     */
    Object[][] loadedRows = (Object[][]) null;
    /**
     * Row limit, reset to 10 for each new listing, raised through addRowLimit and read through
     * getRowLimit.
     */
    private int visibleRowCount = 10;

    public FileListPanel() {
        initLayout();

        if (loadTimer.isRunning()) {
            loadTimer.stop();
        }

        loadRows(true, 0);

    }

    /**
     * Starts with no rows; the first listing happens on the chooser's first directory or
     * selected-file change. The options are copied element by element, so later reassignments in
     * the caller's array do not reach settings.
     */
    public FileListPanel(FileOpenDialog dialog, Object[] options) {
        currentPath = "";

        settings = new Object[options.length];
        for (int i = 0; i < options.length; i++) {
            settings[i] = options[i];
        }

        attachChooser(dialog);
        setRequestFocusEnabled(false);
        // Ticks every 200 ms into ProcessActionListener; only loadRows starts it.
        loadTimer = new Timer(200, new ProcessActionListener(this));

    }


    /**
     * Hands focus received by the scroll pane on to the next focusable component, so the pane
     * itself does not keep it.
     */
    void forwardFocus(FocusEvent event) {
        scrollPane.transferFocus();
        return;
    }

    /**
     * Clears the selection, then on a single click toggles the row under the pointer, so just that
     * row ends up selected; other click counts leave nothing selected. Setting selectionHandled
     * tells the next chooser event not to rebuild the table.
     */
    void selectRowOnPress(MouseEvent event) {
        selectionHandled = true;
        table.getSelectionModel().clearSelection();
        int nClicks = event.getClickCount();
        int selectedRow = table.rowAtPoint(event.getPoint());
        switch (nClicks) {
            case 1:
                table.changeSelection(selectedRow, 0, true, false);
                table.requestFocus();
                break;
        }
        return;
    }

    /**
     * Copies the selection left after the press into selectedData, going through the snapshot
     * first.
     */
    void refreshOnRelease(MouseEvent event) {
        selectedRowIndices = table.getSelectedRows();
        captureSelection();
        commitSelection();

        return;
    }

    /**
     * Same capture-then-commit as a mouse release, and also marks the selection as handled for the
     * next chooser event.
     */
    void handleKeyAction(KeyEvent event) {
        selectedRowIndices = table.getSelectedRows();
        captureSelection();
        commitSelection();
        selectionHandled = true;
        return;
    }

    void ignoreFocusLost(FocusEvent event) {
        return;
    }

    /**
     * Reacts to chooser events. On a directory or selected-file change it either only records the
     * table selection, when a table action set selectionHandled, or points currentPath at the new
     * location and rebuilds the table from row 0. The wait cursor stays on for the whole call.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        String oldDir = chooser.getCurrentDirectory().toString();
        String newDir = "";

        // Selecting a parentless root path of at most three characters while inside a longer
        // directory path moves the chooser to that root.
        if (chooser.getSelectedFile() != null) {
            newDir = chooser.getSelectedFile().toString();
            if (newDir.length() <= 3 && chooser.getSelectedFile().getParent() == null && oldDir.length() > 3) {
                chooser.setCurrentDirectory(new File(newDir));
            }
        }

        chooser.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        String propName = event.getPropertyName();

        if (propName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY) ||
                propName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {

            // Records the selection made before the change. It is committed only when some row is
            // selected, so an empty table selection keeps the previous selectedData.
            if (table != null) {
                selectedRowIndices = table.getSelectedRows();
                captureSelection();

                if (selectedRowIndices.length > 0) {
                    commitSelection();
                }

                // A table press or key action set the flag, so the current listing is kept and no
                // rebuild happens.
                if (selectionHandled) {
                    chooser.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
            }

            if (propName.equals(JFileChooser.DIRECTORY_CHANGED_PROPERTY)) {
                if (event.getNewValue() != null) {
                    currentPath = event.getNewValue().toString();
                }
                // The old newValue is kept so the check after this branch can compare the two
                // values.
                previousValue = newValue;

                if (currentPath.length() > 3 && currentPath.lastIndexOf("") == currentPath.length() - 1) {
                    newValue = currentPath.substring(0, currentPath.lastIndexOf(""));
                }

                // Overwrites whatever was set just above, so newValue ends up equal to
                // currentPath.
                newValue = currentPath;

                if (event.getOldValue() != null) {
                    lastPath = event.getOldValue().toString().toUpperCase();
                }

                // Refreshes the snapshot without committing it.
                if (table != null) {
                    selectedRowIndices = table.getSelectedRows();
                    captureSelection();
                }
            } else if (propName.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
                // Both values are upper-cased here, unlike in the directory branch.
                newValue = event.getNewValue().toString().toUpperCase();
                if (event.getOldValue() != null) {
                    previousValue = event.getOldValue().toString().toUpperCase();
                }

                if (newValue.lastIndexOf("") <= 3) {
                    currentPath = newValue;
                }
            }

            // Rebuilds from row 0 with a new table, then clears selectionHandled so the next
            // chooser event rebuilds again.
            initLayout();
            loadRows(false, 0);
            selectionHandled = false;
        }

        // Inside the branch above, loadRows always leaves lastPath equal to currentPath. So this
        // commit only acts on other property events, where the path differs but the chooser value
        // did not change.
        if (!currentPath.equals(lastPath) && newValue.equals(previousValue)) {
            commitSelection();
        }

        chooser.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        return;
    }

    /**
     * Returns the committed selection; it stays null until the first commit.
     */
    public Object[][] getSelectedData() {

        return selectedData;
    }

    /**
     * Counts committed selected rows, not table rows; returns 0 before any commit.
     */
    public int getRowCount() {

        if (selectedData != null) {
            return selectedData.length;
        } else {
            return 0;
        }
    }

    /**
     * A null layout places the scroll pane by its bounds alone: 20 + 255 and 20 + 190 fill the 275
     * by 210 preferred size exactly.
     */
    private void initLayout() {

        setLayout(null);
        setPreferredSize(new Dimension(275, 210));
        setBorder(new TitledBorder(BorderFactory.createEmptyBorder(), decodeString("")));

    }

    /**
     * Lists the current directory and fills the rows from startRow up to ten rows further.
     */
    private void loadRows(boolean reload, int startRow) {
        int endRow = startRow + 10;
        // A repeat call for the same directory passes only with reload set. lastPath is updated at
        // the end, so every later batch of a listing needs reload.
        if (lastPath.equals(currentPath) && !reload) {
            return;
        }
        // The chooser stays disabled until the listing is used up; the end of this method enables
        // it again.
        chooser.setEnabled(false);

        String[] filePaths = (String[]) null;
        String strLetters = "";
        int nCount = 0;
        int size = 0;
        int fileType = 0;
        TextFormat tx = new TextFormat();

        String[] columnNames = {decodeString(""), decodeString("")};

        if (!currentPath.equals("")) {
            currentDir = new File(currentPath);
            filePaths = currentDir.list(new ExtensionFilter(settings[3].toString(), settings[4].toString()));
            if (filePaths != null) {

                // A fresh load sizes loadedRows to the whole listing and gives rows from
                // startRow+10 onward blank names, which the compaction below skips. Rows in the
                // batch that fail the size test stay null. With 25 files and startRow 0, rows 0-9
                // are measured and rows 10-24 are blank.
                if (!reload) {
                    loadedRows = new Object[filePaths.length][columnNames.length];
                    for (int row = startRow + 10; row < filePaths.length; row++) {
                        for (int col = 0; col < columnNames.length; col++) {
                            loadedRows[row][col] = "";
                        }
                    }
                    visibleRowCount = 10;
                    if (filePaths.length > 10) {
                        loadTimer.start();
                    }
                }

                // Clamps the batch to the listing: with 25 files and startRow 20, endRow drops
                // from 30 to 25 and the timer stops.
                if (endRow > filePaths.length) {
                    endRow = filePaths.length;
                    loadTimer.stop();
                }

                for (int row = startRow; row < endRow; row++) {
                    // measureFile opens or scans the file on every call, and this loop calls it up
                    // to three times per row.
                    int id = measureFile(filePaths[row]);
                    int fetchedID = ((Integer) settings[0]).intValue();

                    // Record groups 5 to 9 list every file, even one with a negative size; the
                    // other groups need a size of 0 or more.
                    if (id >= 0 || fetchedID == UiTheme.OPTION_5 || fetchedID == UiTheme.OPTION_6 || fetchedID == UiTheme.OPTION_7 || fetchedID == UiTheme.OPTION_8 || fetchedID == UiTheme.OPTION_9) {
                        String endBaseName = filePaths[row].toString();
                        if (endBaseName.lastIndexOf("") > 0) {
                            endBaseName = endBaseName.substring(0, endBaseName.lastIndexOf(""));
                            loadedRows[row][0] = endBaseName;
                        } else {
                            loadedRows[row][0] = filePaths[row];
                        }

                        // A non-negative size is padded, parsed back to an int, formatted by
                        // TextFormat.formatInt and padded again; a negative size gets a padded
                        // placeholder instead.
                        if (measureFile(filePaths[row]).intValue() > -1) {
                            loadedRows[row][1] = tx.padLeft(measureFile(filePaths[row]).toString(), new Font(decodeString(""), Font.BOLD | Font.ITALIC, 10));
                            loadedRows[row][1] = TextFormat.formatInt(new Integer(loadedRows[row][1].toString().trim()).intValue());
                            loadedRows[row][1] = tx.padLeft(loadedRows[row][1].toString(), new Font(decodeString(""), Font.BOLD | Font.ITALIC, 10));
                        } else {
                            loadedRows[row][1] = tx.padLeft(decodeString(""), new Font(decodeString(""), Font.BOLD | Font.ITALIC, 10));
                        }
                        nCount++;
                    }
                }
            } else {
                // An unreadable directory gives an empty table, just as an empty path does.
                loadedRows = new Object[0][columnNames.length];
            }
        } else {
            loadedRows = new Object[0][columnNames.length];
        }

        // Copies rows with a non-empty name to the front, keeping their order. tableRows has the
        // length of loadedRows, so rows past idx stay null and the table keeps the full listing
        // size.
        tableRows = new Object[loadedRows.length][columnNames.length];

        int idx = 0;
        for (int row = 0; row < loadedRows.length; row++) {
            if ((loadedRows[row][0] != null) && loadedRows[row][0].toString().length() > 0) {
                tableRows[idx][0] = loadedRows[row][0];
                tableRows[idx][1] = loadedRows[row][1];
                idx++;
            }
        }

        // A fresh load creates the table and its listeners. A reload writes tableRows into the
        // existing model cell by cell, which works because the model was sized to the whole
        // listing.
        if (!reload) {
            table = new FileTable(tableRows, columnNames);

            if (((Integer) settings[2]).intValue() == 0) {
                table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            } else if (((Integer) settings[2]).intValue() == 1) {
                table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            }

            // The first row starts out selected and captured, but not committed.
            if (tableRows.length > 0) {
                table.setRowSelectionInterval(0, 0);
                selectedRowIndices = table.getSelectedRows();
                captureSelection();
            }

            table.addMouseListener(new FileListPressHandler(this));
            table.addMouseListener(new FileListReleaseHandler(this));
            table.addKeyListener(new FileListKeyHandler(this));
            table.addFocusListener(new FocusLostListener(this));
            setupScrollPane();
            add(scrollPane, null);
        } else {
            for (int row = 0; row < tableRows.length; row++) {
                for (int col = 0; col < columnNames.length; col++) {
                    table.getModel().setValueAt(tableRows[row][col], row, col);
                }
            }

        }


        lastPath = currentPath;
        // Once the last file is reached, or nothing was listed, the timer stops and the chooser is
        // enabled again.
        if (filePaths == null || endRow == filePaths.length) {
            loadTimer.stop();
            chooser.setEnabled(true);
        }
    }

    /**
     * Puts the table in a scroll pane fixed at (20, 20) with size 255 by 190, and passes the
     * pane's focus on through FileListFocusHandler.
     */
    private void setupScrollPane() {
        scrollPane.setActionMap(null);
        scrollPane.getViewport().setBackground(UiTheme.whiteColor);
        scrollPane.setRequestFocusEnabled(false);
        scrollPane.setBounds(new Rectangle(20, 20, 255, 190));
        scrollPane.getViewport().add(table, null);
        scrollPane.addFocusListener(new FileListFocusHandler(this));

    }

    /**
     * Returns a size figure for one file, chosen by the record group in settings[0]. Group 0 picks
     * a group from the extension, and an unknown extension gives 0. Groups 1 to 4 are given the
     * joined directory and file path; groups 5 to 9 are given the file name and the directory
     * separately. Any other group gives null.
     */
    private Integer measureFile(String filePath) {
        Integer size = null;
        String sExt = "";
        String sDir = currentDir.toString();
        // The extension keeps its dot and is lower-cased, so "Save.ARC" gives ".arc".
        if (filePath.lastIndexOf(".") != -1) {
            sExt = filePath.substring(filePath.lastIndexOf(".")).toLowerCase();
        }

        int recordGroup = ((Integer) settings[0]).intValue();

        // Group 0 picks the reader from the file extension.
        if (recordGroup == 0) {
            if (sExt.equals(".arc")) {
                recordGroup = 1;
            } else if (sExt.equals(".msk")) {
                recordGroup = 2;
            } else if (sExt.equals(".hdr")) {
                recordGroup = 3;
            } else if (sExt.equals(".grd")) {
                recordGroup = 4;
            } else if (sExt.equals(".bit")) {
                recordGroup = 9;
            } else {
                return new Integer(0);
            }
        }

        switch (recordGroup) {
            case 1:
                size = new Integer(countFileClusters(filePath));
                break;
            case 2:
                BitmaskPageFile bp = new BitmaskPageFile(sDir + "/" + filePath);
                size = new Integer(bp.getPageCount());
                break;
            case 3:
                DataFileReader dataFile = new DataFileReader(sDir + "/" + filePath);
                size = new Integer(dataFile.getTotalPages());
                break;
            case 4:
                GridPageFile rf = new GridPageFile(sDir + "/" + filePath);
                size = new Integer(rf.getRecordCount());
                break;
            case 5:
                CombinationScanner tb = new CombinationScanner(filePath, sDir);
                size = new Integer(tb.count);
                break;
            case 6:
                FileBlockCounter sq = new FileBlockCounter(filePath, sDir);
                size = new Integer(sq.blockCount);
                break;
            case 7:
                ComboScanner ct = new ComboScanner(filePath, sDir);
                size = new Integer(ct.count);
                break;
            case 8:
                BetScanner dh = new BetScanner(filePath, sDir);
                size = new Integer(dh.count);
                break;
            case 9:
                ProbabilityScanner pf = new ProbabilityScanner(filePath, sDir);
                size = new Integer(pf.count);
                break;
        }

        return size;
    }

    /**
     * Rebuilds selectionSnapshot from the table's selected rows. Each entry holds currentPath, the
     * file name and the size text trimmed of its padding. Entries are filled only when
     * selectedRowIndices, which callers read just before, is non-empty.
     */
    public void captureSelection() {

        int selectedRows = 0;

        if (table != null) {
            selectedRows = table.getSelectedRowCount();

        }

        // Selected table indices are used directly as tableRows indices, since the table rows
        // follow tableRows order.
        int[] rowHeights = table.getSelectedRows();
        selectionSnapshot = new Object[selectedRows][3];

        if (selectedRowIndices != null && selectedRowIndices.length > 0) {
            for (int row = 0; row < selectedRows; row++) {
                selectionSnapshot[row][0] = currentPath;
                selectionSnapshot[row][1] = tableRows[rowHeights[row]][0];
                selectionSnapshot[row][2] = tableRows[rowHeights[row]][1].toString().trim();
            }
        }

        return;
    }

    /**
     * Copies the snapshot into a new selectedData array row by row, so later captures do not
     * change an array that getSelectedData already returned.
     */
    private void commitSelection() {
        selectedData = new Object[selectionSnapshot.length][3];

        if (selectionSnapshot != null && selectionSnapshot.length > 0) {
            for (int row = 0; row < selectionSnapshot.length; row++) {
                selectedData[row][0] = selectionSnapshot[row][0];
                selectedData[row][1] = selectionSnapshot[row][1];
                selectedData[row][2] = selectionSnapshot[row][2];
            }
        }

        return;
    }

    /**
     * Registers this panel for every property change on the chooser; a null chooser is stored but
     * not registered.
     */
    protected void attachChooser(FileOpenDialog chooser) {
        this.chooser = chooser;

        if (this.chooser == null) {
            return;
        }

        this.chooser.addPropertyChangeListener(this);

        return;
    }

    /**
     * Returns the stored size divided by eight, rounded up, or -1 if the file cannot be opened.
     */
    protected int countFileClusters(String fileName) {
        String dbPath = "";
        String dbName = "";
        int n = 0;
        int k = 0;

        // With no current path the result is 0.
        if (!currentPath.equals("")) {
            dbPath = currentPath;
            // The store is opened by the directory and the file name without its extension.
            dbName = fileName.substring(0, fileName.lastIndexOf("."));
            ArchiveStore s = new ArchiveStore(dbPath, dbName);

            if (!s.open()) {
                n = -1;
            } else {
                // Example: an end offset of 20 gives 20 / 8 = 2 with remainder 4, so the result is
                // 3.
                n = new Long(s.getSettings().getEndOffset() / 8L).intValue();

                if (new Long(s.getSettings().getEndOffset() % 8L).intValue() > 0) {
                    n++;
                }
            }
        }

        return n;
    }

    /**
     * Returns the captured selection, which may not be committed yet.
     */
    public Object[][] getCapturedSelection() {
        return selectionSnapshot;
    }

    /**
     * Static helpers in the package read and raise visibleRowCount and call loadRows from outside
     * the instance.
     */
    static int getRowLimit(FileListPanel panel) {
        return panel.visibleRowCount;
    }

    /**
     * Adds step to the limit and returns the new limit.
     */
    static int addRowLimit(FileListPanel panel, int step) {
        return panel.visibleRowCount += step;
    }

    /**
     * Passes straight through to loadRows; reset is its reload flag, so a further batch of the
     * same directory needs true.
     */
    static void reloadRows(FileListPanel panel, boolean reset, int offset) {
        panel.loadRows(reset, offset);
    }

    /**
     * Decodes an embedded string with a repeating five-value XOR key.
     */
    private static String decodeString(String value) {
        char[] data = value.toCharArray();
        int blockSize = data.length;

        for (int i = 0; i < blockSize; i++) {
            int position = i;
            char current = data[position];
            int mask;

            // The key repeats every five characters, and the result always has the input's length.
            switch (i % 5) {
                case 0:
                    mask = 62;
                    break;
                case 1:
                    mask = 118;
                    break;
                case 2:
                    mask = 89;
                    break;
                case 3:
                    mask = 63;
                    break;
                default:
                    mask = 126;
                    break;
            }

            data[position] = (char) (current ^ mask);
        }

        return new String(data);
    }
}
