/*
 * Shows a BoardModel in a single-selection table whose cells all share one MouseRenderer. The
 * table listens to its own mouse events: after a release it narrows the selection to the clicked
 * cell, except in column 0. Header, colours and row height are fixed in the constructor, and
 * column widths are locked once the model has produced the columns.
 */
package obbevia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.Colors;

//////////////////////////////////////////////////////////////////////////////
//
// Tabela sa jednim rendererom za sve celije. Klikom misem selektuje se
// pojedinacna celija, osim u prvoj koloni.
//
//////////////////////////////////////////////////////////////////////////////
public class MouseSelectTable extends JTable implements MouseListener {

  /**
   * Keeps the model given to the constructor, the same one handed to super.
   */
  BoardModel model;

  /**
   * One renderer instance returned for every cell.
   */
  MouseRenderer cellRenderer = new MouseRenderer(this);
  NumberFormat numberFormat = NumberFormat.getInstance();

  public MouseSelectTable(BoardModel tableData) {

    super(tableData);
    model = tableData;
    getTableHeader().setReorderingAllowed(false);
    getTableHeader().setFont(new java.awt.Font(decodeString(""), 1, 12));
    getTableHeader().setBackground(Colors.colorBlue);
    getTableHeader().setForeground(Colors.colorWhite);
    setFont(new java.awt.Font(decodeString(""), 1, 12));
    setSelectionBackground(Colors.colorBabyBlue);
    setSelectionForeground(Colors.colorDeepBlue);
    setBackground(Colors.colorWhite);
    setForeground(Colors.colorAzure);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setShowHorizontalLines(false);
    setShowVerticalLines(false);
    // Locks the columns that exist now. Columns rebuilt later by a structure change would be
    // resizable again.
    lockColumnWidths();
    addMouseListener(this);
    setRowHeight(20);
  }

  ////////////////////////////////////////////////////////////////////////////
  // zakljucava sirine kolona
  ////////////////////////////////////////////////////////////////////////////
  void lockColumnWidths() {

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

    return cellRenderer;
  }

  ////////////////////////////////////////////////////////////////////////////
  // ogranicava selekciju na izabranu celiju, osim kada je izabrana
  // prva kolona
  ////////////////////////////////////////////////////////////////////////////
  public void mouseReleased(MouseEvent e) {

    // JTable's own press handling has already moved the selection, so these report the clicked
    // cell. A value of -1 from either means nothing is selected, and the method returns without
    // changes.
    int row = getSelectedRow();
    int col = getSelectedColumn();
    if (row < 0 || col < 0)
      {
      return;
      }
      else
        {
          // In column 0 the selection stays however the click left it.
          if (col == 0) return;
          // Example: a click on row 3, column 2 narrows the row interval to 3..3 and the column
          // interval to 2..2, leaving only that cell.
          setRowSelectionInterval(row, row);
          setColumnSelectionInterval(col, col);
        }
      }
      public void mousePressed(MouseEvent e) {
    }
    public void mouseExited(MouseEvent e) {
    }
    public void mouseClicked(MouseEvent e) {
    }
    public void mouseEntered(MouseEvent e) {
    }
    /**
     * Returns a same-length copy of str with each char XORed by one of five constants picked by
     * index mod 5; a second pass restores the input.
     */
    private static String decodeString(String str) {
                                        char[] chars = str.toCharArray();
                                        int l = chars.length;
                                        for (int i=0; i < l; i++) {
                                          switch (i%5) {
                                            case 0  : chars[i] = (char) (chars[i] ^ 100); break;
                                            case 1  : chars[i] = (char) (chars[i] ^ 90); break;
                                            case 2  : chars[i] = (char) (chars[i] ^ 68); break;
                                            case 3  : chars[i] = (char) (chars[i] ^ 123); break;
                                            default : chars[i] = (char) (chars[i] ^ 99); break;
                                          }
                                        }
                                        return new String(chars);
                                      }
}
/////////////////////////////////
//
// ~ MouseSelectTable
/////////////////////////////////
