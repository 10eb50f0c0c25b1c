/*
 * Shows an ImageTableModel in a single-selection table. Column 0 keeps JTable's class-based
 * renderer, and every other column shares one ColorRenderer. The table listens to its own focus
 * and keys: gaining focus selects row 0, losing focus clears the selection, and Tab passes focus
 * to the next component. Column widths are locked once, after super has built the columns.
 */
package obbevia;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.Colors;

//////////////////////////////////////////////////////////////////////////////
//
// tabela koja za sve kolone osim prve koristi poseban renderer.
// Pri dobijanju fokusa selektuje prvi red, a TAB taster prebacuje
// fokus na sledecu komponentu.
//
//////////////////////////////////////////////////////////////////////////////
public class KeyNavTable extends JTable implements FocusListener, KeyListener {

  /**
   * Row height in pixels, passed to setRowHeight once in the constructor.
   */
  private int rowHeight = 18;

  ImageTableModel model;
  /**
   * Shared by every column except column 0.
   */
  ColorRenderer cellRenderer = new ColorRenderer(this, Colors.colorWhite);

  public KeyNavTable(ImageTableModel tableData) {

    super(tableData);
    model = tableData;
    getTableHeader().setReorderingAllowed(false);
    getTableHeader().setFont(new java.awt.Font(decodeString(""), 1, 12));
    getTableHeader().setBackground(Colors.colorBabyBlueRef);
    getTableHeader().setForeground(Colors.colorDeepBlue);
    setShowHorizontalLines(false);
    setShowVerticalLines(false);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setIntercellSpacing(new Dimension(0, 0));
    setBackground(Colors.colorWhite);
    setRowHeight(rowHeight);
    addFocusListener(this);
    addKeyListener(this);
    lockColumnWidths();
  }

  ////////////////////////////////////////////////////////////////////////////
  // zakljucava sirine kolona
  ////////////////////////////////////////////////////////////////////////////
  void lockColumnWidths() {

    // Marks each column that exists at this point as non-resizable, stopping at the first null
    // column.
    TableColumnModel tableColumnModel = getColumnModel();
    if (tableColumnModel == null) {
      return;
    }
    int columns = tableColumnModel.getColumnCount();
    for (int counter = 0; counter < columns; ++counter) {
      TableColumn tableColumn = tableColumnModel.getColumn(counter);
      if (tableColumn != null) {
        tableColumn.setResizable(false);
      } else
        return;
    }
  }

  public TableCellRenderer getCellRenderer(int row, int column) {

    // Column 0 goes through JTable's default lookup, which picks a renderer from the model's
    // column class. ImageTableModel reports ImageIcon there, so its cells are drawn as images.
    if (column == 0)
      return super.getCellRenderer(row, column);
    else
      return cellRenderer;
  }

  public void focusLost(FocusEvent e) {

    // Moves the lead and anchor to cell (0, 0) and selects it, then clears the selection, so
    // nothing stays highlighted after focus leaves.
    changeSelection(0, 0, false, false);
    clearSelection();
  }

  public void focusGained(FocusEvent e) {

    // Selects row 0 each time focus arrives. The model must have at least one row, since JTable
    // throws IllegalArgumentException for an out-of-range interval.
    setRowSelectionInterval(0, 0);
  }

  public void keyPressed(KeyEvent e) {

    // Tab passes focus to the next component in the focus traversal order.
    if (e.getKeyCode() == KeyEvent.VK_TAB)
      transferFocus();
  }

  public void keyTyped(KeyEvent e) {}

  public void keyReleased(KeyEvent e) {}
  /**
   * Returns a copy of str with each char XORed by one of five constants chosen by its index mod 5;
   * applying it twice restores the input.
   */
  private static String decodeString(String str) {
                                      char[] chars = str.toCharArray();
                                      int l = chars.length;
                                      for (int i=0; i < l; i++) {
                                        switch (i%5) {
                                          case 0  : chars[i] = (char) (chars[i] ^ 56); break;
                                          case 1  : chars[i] = (char) (chars[i] ^ 4); break;
                                          case 2  : chars[i] = (char) (chars[i] ^ 93); break;
                                          case 3  : chars[i] = (char) (chars[i] ^ 24); break;
                                          default : chars[i] = (char) (chars[i] ^ 76); break;
                                        }
                                      }
                                      return new String(chars);
                                    }
}

/////////////////////////////////
//
// ~ KeyNavTable
/////////////////////////////////
