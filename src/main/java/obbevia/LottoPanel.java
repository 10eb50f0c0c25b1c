/*
 * Shows a lottery number grid as a non-editable Swing table of image icons and lets the user pick
 * numbers by keyboard, mouse drag, right-click details or bit masks passed in by callers. The
 * constructor builds a GridConfig from the row count, column count, game type and numbered flag.
 * It then fills a cell array with icons, wraps it in the table, wires the key and mouse listeners
 * and applies the initial selection mask. Picked numbers live in the selected vector as Integers,
 * and each change updates both that vector and the matching cell icon. Numbers run down each
 * column and masks are long bit sets where bit n marks number n internally, one place left of the
 * callers' layout.
 */
package obbevia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;

import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NonEditableTable;

public class LottoPanel extends JPanel {
    protected static final String DEFAULT_EMPTY_A = "";
    protected static final String DEFAULT_EMPTY_B = "";

    /**
     * Layout settings built once by initConfig; cellNumber, toCell and numbersOf all read it, so
     * it must exist before any cell work.
     */
    private GridConfig config = null;
    /**
     * Allowed numbers in the internal shifted layout; zero means every number may be picked, and
     * initCells, configureTable and focusFirstFree branch on that.
     */
    private long mask;
    private Object[][] cells = null;
    private String[] columnNames = null;
    private boolean enabled = true;
    private boolean numbered = true;
    /**
     * Never reassigned in the code shown, so setupPanel always sizes the panel and adds the table.
     */
    private boolean addTable = true;
    private Component listener = null;
    private InfoDialog infoDialog = null;
    /**
     * Remembered cursor cell; the handlers clear the table selection after each event, so these
     * hold the position the next key or drag starts from.
     */
    private int selectedRow = 0;
    private int selectedColumn = 0;
    private int rowCount = 0;
    private int columnCount = 0;
    private int gameType = 0;
    private String title = "";
    /**
     * Integer numbers currently picked, in the order they were picked; computeSelectedMask turns
     * them back into bits.
     */
    private Vector selected = new Vector();
    /**
     * Filled only by initCells from a non-zero mask; while it is empty the click and key handlers
     * accept any number above zero.
     */
    private Vector allowed = new Vector();
    NonEditableTable table = null;
    /**
     * Lazily set to LottoPanel.class by cellIcon and used to resolve icon resources relative to
     * this class.
     */
    static Class cachedClass;

    public LottoPanel(int mode, long mask, long selectedMask, boolean isEnabledForClick,
                      boolean hasNumbers, Component listener,
                      int rowCount, int columnCount, int gameType) {
        try {
            numbered = hasNumbers;
            enabled = isEnabledForClick;
            this.listener = listener;
            this.rowCount = rowCount;
            this.columnCount = columnCount;
            this.gameType = gameType;
            // masks are stored shifted by one so that bit n stands for number n
            this.mask = mask << 1;
            // Must run before setupPanel, because building the cells needs the pool size and the
            // row and column layout.
            initConfig();
            setupPanel(mode, selectedMask << 1);
            validate();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
    }

    /**
     * Arrow keys move the cursor with wrap-around, Tab leaves the table, and Enter or Space
     * toggles the current number and steps to the next cell.
     */
    void handleKeyPress(KeyEvent e) {
        int[] temp;
        int keyCode = e.getKeyCode();

        int x = table.getSelectedRow();
        int y = table.getSelectedColumn();

        // A row or column of -1 means the table has no selection, which is normal here since every
        // event ends with clearSelection; the saved cursor is used instead.
        if (x == -1) {
            x = selectedRow;
            table.changeSelection(x, y, false, false);
        }

        if (y == -1) {
            y = selectedColumn;
            table.changeSelection(x, y, false, false);
        }
        switch (keyCode) {
            case KeyEvent.VK_TAB:
                table.clearSelection();
                table.transferFocus();
                break;

            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_SPACE: {
                int p = cellNumber(x, y);

                // The number must be in the allowed list unless that list is empty; cells outside
                // the pool or without a number give p of zero or less and are not toggled.
                if ((allowed.size() > 0 && isIn(new Integer(p), allowed)) || allowed.size() == 0) {
                    if (p > 0) {
                        toggleCell(x, y, new Integer(p));

                        // advance down the column, wrapping to the next column
                        if (x < rowCount - 1) {
                            x++;
                        } else {
                            x = 0;
                            if (y < columnCount - 1) {
                                y++;
                            } else {
                                y = 0;
                            }
                        }
                        table.changeSelection(x, y, false, false);
                    }

                    selectedRow = x;
                    selectedColumn = y;
                }
                break;
            }

            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                temp = moveColumn(keyCode, x, y);
                table.changeSelection(temp[0], temp[1], false, false);
                selectedRow = temp[0];
                selectedColumn = temp[1];
                break;

            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
                temp = moveRow(keyCode, x, y);
                table.changeSelection(temp[0], temp[1], false, false);
                selectedRow = temp[0];
                selectedColumn = temp[1];
                break;

            default:
                break;
        }
        // Clears the highlight after each key, which is why selectedRow and selectedColumn must
        // carry the position to the next event.
        table.clearSelection();
    }

    /**
     * Stores the pressed cell as the anchor for a drag and takes focus so later keys reach the
     * table.
     */
    void handleMousePress(MouseEvent e) {
        if (table.isEnabled()) {
            selectedRow = table.getSelectedRow();
            selectedColumn = table.getSelectedColumn();

            table.changeSelection(selectedRow, selectedColumn, false, false);
            table.requestFocus();
        }
    }

    void handleMouseRelease(MouseEvent e) {
        // The modifiers must equal BUTTON1_MASK exactly, so a left click with Shift or Ctrl held
        // does not toggle anything.
        if (table.isEnabled() && e.getModifiers() == InputEvent.BUTTON1_MASK) {
            if (table.isEnabled()) {
                int[] cols = table.getSelectedColumns();
                int[] rows = table.getSelectedRows();
                // Toggles every cell in the block of selected rows and columns that is allowed and
                // has a number above zero.
                for (int s = 0; s < rows.length; s++) {
                    for (int t = 0; t < cols.length; t++) {
                        int p = cellNumber(rows[s], cols[t]);

                        if (((allowed.size() > 0 && isIn(new Integer(p), allowed)) || allowed.size() == 0)
                                && p > 0) {
                            toggleCell(rows[s], cols[t], new Integer(p));
                        }
                    }
                }
                try {
                    // With no selected rows or columns the index is -1 and throws, which sends
                    // control to the catch branch.
                    table.changeSelection(rows[rows.length - 1],
                            cols[cols.length - 1], false, false);
                } catch (ArrayIndexOutOfBoundsException aie) {
                    // nothing selected: toggle the rectangle between the last cell and the pointer
                    int a = table.rowAtPoint(e.getPoint());
                    int b = table.columnAtPoint(e.getPoint());
                    int c1 = 0, d1 = 0, e1 = 0, f1 = 0;

                    // Orders the saved cursor and the pointer cell so c1 to e1 and d1 to f1 run
                    // upward; for example a cursor at row 5 and a pointer at row 2 give rows 2
                    // through 5.
                    if ((selectedRow - a) > 0) {
                        c1 = a;
                        e1 = selectedRow;
                    } else if ((selectedRow - a) <= 0) {
                        c1 = selectedRow;
                        e1 = a;
                    }

                    if ((selectedColumn - b) > 0) {
                        d1 = b;
                        f1 = selectedColumn;
                    } else if ((selectedColumn - b) <= 0) {
                        d1 = selectedColumn;
                        f1 = b;
                    }

                    for (int i = c1; i <= e1; i++) {
                        for (int j = d1; j <= f1; j++) {
                            int p = cellNumber(i, j);
                            if (p > 0) {
                                toggleCell(i, j, new Integer(p));
                            }
                        }
                    }
                }
            }
            table.clearSelection();
        } else if (e.getModifiers() == InputEvent.BUTTON3_MASK) {
            if (Resources.holder.drawCount > 0) {
                int x = table.rowAtPoint(e.getPoint());
                int y = table.columnAtPoint(e.getPoint());

                int p = cellNumber(x, y);
                int temp1;
                int temp2;
                String msg;
                // Game type 1 reads the main count and gap tables and any other type reads the
                // bonus tables, each found through indexOfGroup by the cell number.
                if (gameType == 1) {
                    temp1 = Resources.holder.mainCounts[indexOfGroup(p, 1)][1];
                    temp2 = Resources.holder.mainGaps[indexOfGroup(p, 2)][1];
                    msg = Resources.getString(decodeText(""));
                } else {
                    temp1 = Resources.holder.bonusCounts[indexOfGroup(p, 3)][1];
                    temp2 = Resources.holder.bonusGaps[indexOfGroup(p, 4)][1];
                    msg = Resources.getString(decodeText(""));
                }

                String text1;
                // Picks one of two resource strings depending on whether the count is exactly 1;
                // the gap text below is chosen the same way.
                if (temp1 == 1) {
                    text1 = Resources.getString(decodeText(""));
                } else {
                    text1 = Resources.getString(decodeText(""));
                }

                String text2;
                if (temp2 == 1) {
                    text2 = Resources.getString(decodeText(""));
                } else {
                    text2 = Resources.getString(decodeText(""));
                }

                String[] labels = new String[7];

                labels[0] = msg + decodeText("");
                labels[1] = Resources.getString(decodeText("")) + decodeText("");
                labels[2] = new Integer(temp1).toString();
                labels[3] = Resources.getString(decodeText("")) + decodeText("");
                labels[4] = new Integer(temp2).toString();
                labels[5] = " " + text1;
                labels[6] = text2;

                // The popup is shown when either the row or the column under the pointer is valid.
                if (x >= 0 || y >= 0) {
                    ResultPopup dialog = new ResultPopup(this, labels,
                            e.getPoint(), x, y, true,
                            Resources.getString(decodeText("")),
                            gameType);
                    dialog.show();
                }
            } else if (MessageDialogs.showConfirmDialog(Resources.getString(decodeText("")), title)
                    == MessageDialogs.YES_RESULT) {
                infoDialog = new InfoDialog(true, false, Resources.holder);
                infoDialog.show();
            }
        }
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /**
     * Toggles one number given as text, for example from a typed entry; toCell returns -1 for both
     * parts when the text is not a number in range.
     */
    public void selectNumber(String num, boolean showError) {
        int[] temp = new int[2];
        String number = num;
        if ((allowed.size() > 0 && isIn(new Integer(number), allowed)) || allowed.size() == 0) {
            if (!number.equals("")) {
                temp = toCell(number);
            } else {
                temp[0] = -1;
                temp[1] = -1;
            }
            if (temp[0] != -1 && temp[1] != -1) {
                // toCell returns column then row, while toggleCell takes row then column, hence
                // the swapped indexes.
                toggleCell(temp[1], temp[0], Integer.valueOf(number));
            }
        } else if (showError) {
            MessageDialogs.showMessageDialog((Frame) null,
                    Resources.getString(decodeText("")), title);
        }
    }

    /**
     * Each pass resets the first picked cell to its unselected icon and drops that number, so the
     * loop ends once the vector is empty.
     */
    public void clearAll() {
        while (selected.size() > 0) {
            int[] temp = toCell(selected.get(0).toString());
            ImageIcon icon = cellIcon(temp[1], temp[0], false);
            table.setValueAt(icon, temp[1], temp[0]);
            removeSelected(selected.get(0));
        }
        table.clearSelection();
    }

    public long getSelectedMask() {
        // Shifts back to the callers' layout; for example picked numbers 1 and 3 give 0b1010
        // internally and 0b101, which is 5, here.
        return computeSelectedMask() >> 1;
    }

    public long getMask() {
        return mask >> 1;
    }

    /**
     * Unlike applyMask this only adds numbers and never deselects one already picked; isSingle
     * marks p as being in the callers' layout.
     */
    public void selectMask(long p, boolean isSingle) {
        if (isSingle) {
            p <<= 1;
        }

        boolean bAllowed = isAllowedMask(p);

        // The whole mask is ignored if any of its numbers falls outside the allowed mask; a value
        // with its top bit set is negative and is also ignored.
        if (p > 0 && bAllowed) {
            Vector numToSelect = numbersOf(p);
            for (int i = 0; i < numToSelect.size(); i++) {
                int[] temp = toCell(numToSelect.get(i).toString());
                if ((selected.size() > 0 && !selected.contains(numToSelect.get(i))) || selected.size() == 0) {
                    ImageIcon icon = cellIcon(temp[1], temp[0], true);
                    selected.addElement(numToSelect.get(i));
                    table.setValueAt(icon, temp[1], temp[0]);
                }
            }
        }
    }

    /**
     * Divides the ordered count by q factorial; for example p of 6 and q of 2 gives 6 times 5,
     * which is 30, divided by 2, which is 15.
     */
    public long combinations(int p, int q) {
        return permutations(p, q) / factorial(q);
    }

    protected long computeSelectedMask() {
        long width = 0L;
        for (int i = 0; i < selected.size(); i++) {
            width |= 1L << ((Integer) selected.get(i)).intValue();
        }
        return width;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    /**
     * Walks down each column from the given cell, wrapping to the next column and from the last
     * back to the first, until it finds a number present in the mask, then focuses that cell; with
     * a zero mask it stops at once.
     */
    protected void focusFirstFree(int row, int column) {
        int x = row;
        int y = column;

        long l1 = 1L << cellNumber(x, y);

        while ((mask != 0L) && ((mask & l1) == 0L) && ((mask & l1) != l1)) {
            if (x < rowCount - 1) {
                x++;
            } else if (x == rowCount - 1) {
                x = 0;
                if (y == columnCount - 1) {
                    y = 0;
                } else {
                    y++;
                }
            }
            l1 = 1L << cellNumber(x, y);
        }
        table.requestFocus();
        table.changeSelection(x, y, false, false);
    }

    private void addSelected(Object p) {
        selected.addElement(p);
    }

    /**
     * Each table row holds a number in slot 0 and its value in slot 1; the scan stops at the first
     * row whose number matches and returns that row's index.
     */
    private int indexOfGroup(int p, int typeOfGroup) {
        int i = 0;
        int[][] valArray = null;
        boolean bMatched = false;

        // Type 1 and 2 select the main count and gap tables, and types 3 and 4 the bonus ones.
        switch (typeOfGroup) {
            case 1:
                valArray = Resources.holder.mainCounts;
                break;
            case 2:
                valArray = Resources.holder.mainGaps;
                break;
            case 3:
                valArray = Resources.holder.bonusCounts;
                break;
            case 4:
                valArray = Resources.holder.bonusGaps;
                break;
            default:
                break;
        }
        while (!bMatched && i < valArray.length) {
            bMatched = p == valArray[i++][0];
        }
        // When no row matches, the loop runs off the end and the result is the last index.
        return i - 1;
    }

    void refresh() {
    }

    /**
     * Lists the numbers from 1 to the pool size whose bits are set, in ascending order; bit 0 is
     * never read, so 0b1010 gives 1 and 3.
     */
    private Vector numbersOf(long p) {
        Vector numList = new Vector();
        for (int i = 1; i <= config.getPoolSize(); i++) {
            if ((p & (1L << i)) != 0L) {
                numList.addElement(new Integer(i));
            }
        }
        return numList;
    }

    /**
     * Cells and column names must exist before the table is built, and the mask is applied last
     * because applyMask writes icons into the table.
     */
    private void setupGrid(int mode, long p) {
        initCells();
        initColumnNames();

        table = new NonEditableTable(cells, columnNames);
        configureTable();
        applyMask(p);
    }

    /**
     * Resolves the icon for the number at this row and column, picking the selected or plain image
     * through imageKey.
     */
    private ImageIcon cellIcon(int x, int y, boolean isSelected) {
        int number = cellNumber(x, y);
        String stringOfNum;
        if (number == 0) {
            stringOfNum = "";
        } else if (number > 0 && number < 10) {
            stringOfNum = "" + new Integer(number).toString();
        } else {
            stringOfNum = new Integer(number).toString();
        }
        return new ImageIcon((cachedClass == null ? (cachedClass = LottoPanel.class) : cachedClass)
                .getResource(imageKey(stringOfNum, isSelected)));
    }

    /**
     * Converts a 1-based number to a column and row pair; with 7 rows, number 10 becomes index 9,
     * giving column 1 and row 2.
     */
    private int[] toCell(String num) {
        int[] a = new int[2];
        int cNumber;
        try {
            cNumber = new Integer(num).intValue() - 1;
        } catch (NumberFormatException nfe) {
            a[0] = -1;
            a[1] = -1;
            return a;
        }

        // Out-of-range numbers get -1 for both parts, and callers test for that pair before
        // touching the table.
        if (cNumber >= 0 && cNumber <= config.getPoolSize()) {
            if (config.isByColumn()) {
                a[0] = cNumber / rowCount;
                a[1] = cNumber % rowCount;
            } else if (!config.isByColumn()) {
                a[1] = cNumber / columnCount;
                a[0] = cNumber % columnCount;
            }
        } else {
            a[0] = -1;
            a[1] = -1;
        }
        return a;
    }

    private void removeSelected(Object p) {
        selected.remove(p);
    }

    /**
     * True when no mask is set or when every number in p is one of the mask's numbers; the loop
     * stops at the first number outside it.
     */
    private boolean isAllowedMask(long p) {
        Vector maskNumList = numbersOf(mask);
        Vector numsInP = numbersOf(p);
        boolean bAllowed = true;

        for (int i = 0; maskNumList.size() != 0 && i < numsInP.size() && bAllowed; i++) {
            if (maskNumList.contains(numsInP.get(i))) {
                bAllowed = true;
            } else {
                bAllowed = false;
            }
        }
        return bAllowed;
    }

    private void fixColumnWidths() {
        for (int i = 0; i < columnCount; i++) {
            table.getColumnModel().getColumn(i).setPreferredWidth(5);
        }
    }

    /**
     * Toggles each number of p, deselecting those already picked and selecting the rest; at
     * construction the selected vector is empty, so every number is selected.
     */
    private void applyMask(long p) {
        ImageIcon icon = null;
        boolean bAllowed = isAllowedMask(p);

        if (p > 0 && bAllowed) {
            Vector numToSelect = numbersOf(p);
            for (int i = 0; i < numToSelect.size(); i++) {
                int[] temp = toCell(numToSelect.get(i).toString());
                if (selected.size() > 0 && selected.contains(numToSelect.get(i))) {
                    icon = cellIcon(temp[1], temp[0], false);
                    selected.removeElement(numToSelect.get(i));
                } else if ((selected.size() > 0 && !selected.contains(numToSelect.get(i)))
                        || selected.size() == 0) {
                    icon = cellIcon(temp[1], temp[0], true);
                    selected.addElement(numToSelect.get(i));
                }
                table.setValueAt(icon, temp[1], temp[0]);
            }
        } else if (p > 0 && !bAllowed) {
            MessageDialogs.showMessageDialog((Frame) null,
                    Resources.getString(decodeText("")),
                    title);
        }
    }

    /**
     * i is the row, j the column and p the cell's number; membership in selected decides which way
     * it flips.
     */
    private void toggleCell(int i, int j, Integer p) {
        ImageIcon icon;

        if (isIn(p, selected)) {
            removeSelected(p);
            icon = cellIcon(i, j, false);
            table.setValueAt(icon, i, j);
        } else {
            addSelected(p);
            icon = cellIcon(i, j, true);
            table.setValueAt(icon, i, j);
        }
    }

    /**
     * Multiplies 1 through p, so zero or a negative argument returns 1.
     */
    private long factorial(int p) {
        long factValue = 1L;

        for (int i = 1; i <= p; i++) {
            factValue *= (long) i;
        }
        return factValue;
    }

    /**
     * Builds the resource path of a cell image from the game type, the numbered flag and the
     * selected state; selected plain images end in s.gif and unselected ones in .gif, and the path
     * is lowercased before use.
     */
    private String imageKey(String number, boolean isSelected) {
        String temp = "";
        if (isSelected) {
            if (numbered) {
                if (gameType == 1) {
                    temp = new StringBuffer().append(decodeText("")).append(decodeText(""))
                            .append(number).append(decodeText("")).toString();
                } else if (gameType == 2) {
                    temp = new StringBuffer().append(decodeText("")).append(decodeText(""))
                            .append(decodeText("")).append(number).append(decodeText("")).toString();
                }
            } else {
                if (gameType == 1) {
                    temp = new StringBuffer().append("/images/").append("n")
                            .append(number).append("s.gif").toString();
                } else if (gameType == 2) {
                    temp = new StringBuffer().append("/images/").append("e")
                            .append(decodeText("")).append(number).append("s.gif").toString();
                }
            }
        } else {
            if (numbered) {
                if (gameType == 1) {
                    temp = new StringBuffer().append(decodeText("")).append(decodeText(""))
                            .append(number).append(decodeText("")).toString();
                } else if (gameType == 2) {
                    temp = new StringBuffer().append(decodeText("")).append(decodeText(""))
                            .append(decodeText("")).append(number).append(decodeText("")).toString();
                }
            } else {
                if (gameType == 1) {
                    temp = new StringBuffer().append("/images/").append("n")
                            .append(number).append(".gif").toString();
                } else if (gameType == 2) {
                    temp = new StringBuffer().append("/images/").append("e")
                            .append(decodeText("")).append(number).append(".gif").toString();
                }
            }
        }

        return (temp.toLowerCase());
    }

    /**
     * With no mask every cell gets its plain icon; with a mask only the masked numbers get one and
     * the other cells stay null.
     */
    private void initCells() {
        cells = new Object[rowCount][columnCount];
        if (mask == 0L) {
            for (int i = 0; i < columnCount; i++) {
                for (int j = 0; j < rowCount; j++) {
                    ImageIcon icon = cellIcon(j, i, false);
                    cells[j][i] = icon;
                }
            }
        } else {
            // only the numbers in the mask get an icon and become selectable
            allowed = numbersOf(mask);
            for (int i = 0; i < allowed.size(); i++) {
                int[] temp = toCell(allowed.get(i).toString());
                ImageIcon icon = cellIcon(temp[1], temp[0], false);
                cells[temp[1]][temp[0]] = icon;
            }
        }
    }

    private boolean isIn(Object p, Vector list) {
        if (list.contains(p)) {
            return true;
        }
        return false;
    }

    private void setupPanel(int mode, long p) throws Exception {
        // A null layout means the table is placed only by the setLocation call and the bounds
        // below.
        setLayout(null);
        setBackground(Colors.colorLightYellow);
        setBorder(new LineBorder(Colors.colorAzure, 2));
        setupGrid(mode, p);
        if (addTable) {
            setBounds(new Rectangle(config.getPanelWidth(), config.getPanelHeight()));

            table.setLocation(0, 0);
            add(table);
        }
    }

    /**
     * Multiplies p by each of the next q minus 1 lower values; p of 6 and q of 3 gives 6 times 5
     * times 4, which is 120.
     */
    private long permutations(int p, int q) {
        long width = p;
        for (int i = 1; i < q; i++) {
            width *= (long) (p - i);
        }
        return width;
    }

    /**
     * Returns row then column; Left from column 0 jumps to the last column and Right from the last
     * column returns to 0.
     */
    private int[] moveColumn(int key, int x, int y) {
        int[] temp = new int[2];

        switch (key) {
            case KeyEvent.VK_LEFT:
                if (y == 0) {
                    y = columnCount - 1;
                } else {
                    y--;
                }
                break;
            case KeyEvent.VK_RIGHT:
                if (y == columnCount - 1) {
                    y = 0;
                } else {
                    y++;
                }
                break;
            default:
                break;
        }
        temp[0] = x;
        temp[1] = y;
        return temp;
    }

    /**
     * Returns row then column; Up from row 0 jumps to the last row and Down from the last row
     * returns to 0.
     */
    private int[] moveRow(int key, int x, int y) {
        int[] temp = new int[2];

        switch (key) {
            case KeyEvent.VK_UP:
                if (x == 0) {
                    x = rowCount - 1;
                } else {
                    x--;
                }
                break;
            case KeyEvent.VK_DOWN:
                if (x == rowCount - 1) {
                    x = 0;
                } else {
                    x++;
                }
                break;
            default:
                break;
        }
        temp[0] = x;
        temp[1] = y;
        return temp;
    }

    /**
     * Gives the 1-based number shown at a row and column; column by column with 7 rows per column,
     * row 2 of column 1 is 1 times 7 plus 2 plus 1, which is 10.
     */
    private int cellNumber(int x, int y) {
        int retValue;
        if (config.isByColumn()) {
            retValue = y * config.getRowsPerColumn() + x + 1;
        } else {
            retValue = x * config.getColumnCount() + y + 1;
        }
        return retValue;
    }

    private void initColumnNames() {
        columnNames = new String[columnCount];
        for (int i = 0; i < columnCount; i++) {
            // Adds the column index to the decoded prefix, so each column name differs by its
            // index.
            columnNames[i] = new StringBuffer().append(decodeText("")).append(i).toString();
        }
    }

    /**
     * Pool size is rows times columns, and cell size depends on the game type and on whether the
     * images carry numbers; a game type other than 1 or 2 leaves both sizes at zero.
     */
    private void initConfig() {
        config = new GridConfig();
        config.setByColumn(true);

        int dx = 0, dy = 0;
        config.setPoolSize(columnCount * rowCount);
        if (numbered) {
            if (gameType == 1) {
                dx = 32;
                dy = 26;
            } else if (gameType == 2) {
                dx = 53;
                dy = 33;
            }
            config.setCellHeight(dy);
            config.setLevelCount(0);
            // Example: a numbered game type 1 grid of 5 columns and 10 rows gives a panel of 160
            // by 260 pixels.
            config.setPanelWidth(dx * columnCount);
            config.setPanelHeight(dy * rowCount);
            config.setRowsPerColumn(rowCount);
        } else {
            if (gameType == 1) {
                dx = 25;
                dy = 22;
            } else if (gameType == 2) {
                dx = 42;
                dy = 30;
            }
            config.setLevelCount(2);
            config.setCellHeight(dy);
            config.setPanelWidth(dx * columnCount);
            // Plain images add 4 pixels to the panel height.
            config.setPanelHeight(dy * rowCount + 4);
            config.setRowsPerColumn(rowCount);
        }
    }

    private void configureTable() {
        // Drops the table's own key actions, leaving key handling to the listeners added at the
        // end of this method.
        table.setActionMap(null);
        table.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,
                Color.white, Color.white,
                new Color(178, 178, 178), new Color(124, 124, 124)));

        table.setBackground(Colors.colorLightYellow);
        table.setAutoscrolls(false);
        table.setAutoCreateColumnsFromModel(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.setCellSelectionEnabled(true);
        table.setColumnSelectionAllowed(true);
        table.setRowSelectionAllowed(true);
        // Grid lines show only when a mask limits the selectable numbers.
        if (mask == 0L) {
            table.setShowHorizontalLines(false);
            table.setShowVerticalLines(false);
        } else {
            table.setShowHorizontalLines(true);
            table.setShowVerticalLines(true);
        }

        if (gameType == 1) {
            table.setIntercellSpacing(new Dimension(0, 0));
        } else if (gameType == 2) {
            table.setIntercellSpacing(new Dimension(15, 0));
        }
        table.setGridColor(Colors.colorBabyBlue);
        table.setSelectionBackground(Colors.colorPeach);
        table.setRowHeight(config.getCellHeight());
        table.setSize(config.getPanelWidth(), config.getPanelHeight());
        table.setEnabled(enabled);
        table.addKeyListener(new KeyPressedRelay(this));
        table.addMouseListener(new MousePressReleaseRelayYq(this));
        // The external component is cast to mouse, key and focus listener, so it must implement
        // all three or a ClassCastException is thrown; it is attached only when clicks are
        // enabled.
        if (listener != null && enabled) {
            table.addMouseListener((MouseListener) listener);
            table.addKeyListener((KeyListener) listener);
            table.addFocusListener((FocusListener) listener);
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no try
     * block.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    // XOR with a repeating five-value key
    private static String decodeText(String text) {
        // Each character is XORed with the key value chosen by its position modulo 5; the length
        // is unchanged, and running the result through again gives back the input.
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            chars[i] ^= i % 5 == 0 ? 0x11
                    : i % 5 == 1 ? 0x3A
                    : i % 5 == 2 ? 0x72
                    : i % 5 == 3 ? 0x6C : 0x55;
        }
        return new String(chars);
    }
}
