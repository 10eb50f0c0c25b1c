/*
 * Shows a SimpleTableModel in a single-selection table with no grid lines. Every cell shares one
 * ColorRenderer with a white base colour. The table listens to its own focus and clears the
 * selection when focus leaves. Column widths are locked once in the constructor, after super has
 * built the columns from the model.
 */
package obbevia;

import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import app.ui.Colors;

//////////////////////////////////////////////////////////////////////////////
//
// tabela koja za sve celije koristi isti renderer; pri gubitku fokusa
// brise selekciju
//
//////////////////////////////////////////////////////////////////////////////
public class ResultTable extends JTable implements FocusListener {

  /**
   * Row height in pixels, used only by the constructor's setRowHeight call.
   */
  private int rowHeight = 18;

  SimpleTableModel model;
  /**
   * Returned by getCellRenderer for every row and column.
   */
  ColorRenderer cellRenderer = new ColorRenderer(this,Colors.colorWhite);

  public ResultTable(SimpleTableModel tableData) {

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
    setActionMap(null);
    lockColumnWidths();
  }

  ////////////////////////////////////////////////////////////////////////////
  // zakljucava sirine kolona
  ////////////////////////////////////////////////////////////////////////////
  void lockColumnWidths() {

    // SimpleTableModel signals row changes only through fireTableDataChanged, which keeps the
    // existing column objects, so widths locked here stay locked as rows are added or cleared.
    TableColumnModel tableColumnModel = getColumnModel();
    if (tableColumnModel == null) {
      return;
    }
    int columns = tableColumnModel.getColumnCount();
    for (int counter = 0; counter < columns; ++counter) {
      TableColumn tableColumn = tableColumnModel.getColumn(counter);
      // The loop ends at the first null column and leaves any later columns resizable.
      if (tableColumn != null) {
        tableColumn.setResizable(false);
      } else
        return;
    }
  }

  public TableCellRenderer getCellRenderer(int row, int column) {

    return cellRenderer;
  }

  public void focusLost(FocusEvent e) {

    // A selected row stays highlighted only while the table holds focus.
    clearSelection();
  }

  public void focusGained(FocusEvent e) {}
  /**
   * Returns a copy of str in which each char is XORed with one of five constants selected by its
   * index mod 5; running it twice gives back the input.
   */
  private static String decodeString(String str) {
                                      char[] chars = str.toCharArray();
                                      int l = chars.length;
                                      for (int i=0; i < l; i++) {
                                        switch (i%5) {
                                          case 0  : chars[i] = (char) (chars[i] ^ 5); break;
                                          case 1  : chars[i] = (char) (chars[i] ^ 65); break;
                                          case 2  : chars[i] = (char) (chars[i] ^ 9); break;
                                          case 3  : chars[i] = (char) (chars[i] ^ 60); break;
                                          default : chars[i] = (char) (chars[i] ^ 79); break;
                                        }
                                      }
                                      return new String(chars);
                                    }
}

/////////////////////////////////
//
// ~ ResultTable
/////////////////////////////////
