/*
 * Displays file rows in a read-only JTable with its own focus and keyboard handling. The two-array
 * constructor keeps the row array in rowData, which the Down key and the focus handling use for
 * bounds. configureTable styles the table and registers a focus listener and a
 * FileTableKeyHandler, which calls handleKeyPress. Columns are not recreated from the model after
 * construction.
 */
package app.filebrowser;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

@SuppressWarnings({"serial"})
public class FileTable extends JTable {
    // Only the two-array constructor sets these; the other constructors leave them null.
    Object[][] rowData = (Object[][]) null;
    String[] columnNames = null;

    public FileTable() {

    }

    public FileTable(Object[][] rowData, String[] columnNames) {
        super(rowData, columnNames);
        this.rowData = rowData;
        this.columnNames = columnNames;

        // A styling failure is printed, and the table still holds its data.
        try {
            configureTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FileTable(int numRows, int numColumns) {
        super(numRows, numColumns);
    }

    // A single click focuses the table and selects only the clicked row; other click counts change
    // nothing.
    void handleMousePress(MouseEvent event) {
        int nClicks = event.getClickCount();
        int selectedRow = rowAtPoint(event.getPoint());
        switch (nClicks) {

            case 1:
                requestFocus();
                setRowSelectionInterval(selectedRow, selectedRow);
                break;
        }
        return;
    }

    // Tab moves focus on, Enter keeps focus here, and Up or Down move the single selected row one
    // step, stopping at the first and last rows: in a 12-row table, Down on row 11 keeps row 11.
    // After any key, the selected row's first cell is scrolled into view.
    void handleKeyPress(KeyEvent event) {
        int nKeyCode = event.getKeyCode();
        Rectangle r = null;

        switch (nKeyCode) {
            case KeyEvent.VK_TAB:
                transferFocus();
                break;
            case KeyEvent.VK_ENTER:
                int nIndex = getSelectedRow();
                requestFocus();
                break;
            case KeyEvent.VK_UP:
                int row = getSelectedRow();
                if (row > 0) {
                    setRowSelectionInterval(row - 1, row - 1);
                } else {
                    setRowSelectionInterval(row, row);
                }
                break;
            case KeyEvent.VK_DOWN:
                int rowNumber = getSelectedRow();
                // The bound comes from rowData, the rows given at construction.
                if (rowNumber < rowData.length - 1) {
                    setRowSelectionInterval(rowNumber + 1, rowNumber + 1);
                } else {
                    setRowSelectionInterval(rowNumber, rowNumber);
                }
                break;
        }

        r = this.getCellRect(getSelectedRow(), 0, true);
        r.setRect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
        scrollRectToVisible(r);
        return;
    }

    // An empty table passes focus on; otherwise the first selected row becomes the only selected
    // row.
    void handleFocusGained(FocusEvent event) {
        if (rowData.length == 0) {
            transferFocus();
            return;
        }

        int row = getSelectedRow();
        getSelectionModel().clearSelection();
        changeSelection(row, 0, true, false);
        return;
    }

    void ignoreFocusLost(FocusEvent event) {

        return;
    }

    // Cells are never editable, so clicks and keys never start an editor.
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    public boolean isFocusTraversable() {
        return true;
    }

    public boolean isManagingFocus() {
        return false;
    }

    // Row height 20 with 3 pixels of vertical spacing between cells, and no grid lines. Header
    // columns can be resized but not reordered, and the header uses selectionBackground with black
    // text.
    private void configureTable() throws Exception {

        setActionMap(null);
        setRowHeight(20);
        setAutoCreateColumnsFromModel(false);
        setBackground(UiTheme.whiteColor);
        setSelectionBackground(UiTheme.selectionBackground);
        setSelectionForeground(UiTheme.navyBlue);
        setShowHorizontalLines(false);
        setShowVerticalLines(false);
        setIntercellSpacing(new Dimension(0, 3));

        getTableHeader().setBackground(UiTheme.selectionBackground);
        getTableHeader().setFont(new Font(decodeString(""), Font.BOLD, 12));
        getTableHeader().setForeground(UiTheme.blackColor);
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(true);

        addFocusListener(new FocusGainedListener(this));
        addKeyListener(new FileTableKeyHandler(this));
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

            switch (i % 5) {
                case 0:
                    mask = 34;
                    break;
                case 1:
                    mask = 19;
                    break;
                case 2:
                    mask = 57;
                    break;
                case 3:
                    mask = 65;
                    break;
                default:
                    mask = 8;
                    break;
            }

            data[position] = (char) (current ^ mask);
        }

        return new String(data);
    }
}
