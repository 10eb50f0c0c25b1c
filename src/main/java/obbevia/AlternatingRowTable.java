/*
 * Shows a BoardModel in a single-selection table whose rows alternate between two background
 * colours. getCellRenderer picks one of four shared renderer objects by row parity and by whether
 * the row index has reached 12. The constructor sets up the header, grid, spacing and row height,
 * then locks column widths on the two lower renderers and on the table itself. The table listens
 * to its own focus, so leaving it clears the selection.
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
// tabela koja redove boji naizmenicno; redovi od indeksa 12 nadalje
// koriste posebne renderere.
//
//////////////////////////////////////////////////////////////////////////////
public class AlternatingRowTable extends JTable implements FocusListener {

  /**
   * Row height in pixels, handed to setRowHeight once in the constructor.
   */
  private int rowHeight = 19;

  BoardModel model;
  /**
   * The top pair serves rows 0 to 11 and the bottom pair rows 12 onward. Both pairs use the same
   * colours, frost blue for odd rows and baby blue for even rows, so they differ only in how they
   * are set up.
   */
  StripeRenderer topOddRenderer = new StripeRenderer(this, Colors.colorFrostBlue);
  StripeRenderer topEvenRenderer = new StripeRenderer(this, Colors.colorBabyBlue);
  StripeRenderer bottomOddRenderer = new StripeRenderer(this, Colors.colorFrostBlue);
  StripeRenderer bottomEvenRenderer = new StripeRenderer(this, Colors.colorBabyBlue);

  ////////////////////////////////////////////////////////////////////////////
  // konstruktor
  ////////////////////////////////////////////////////////////////////////////
  public AlternatingRowTable(BoardModel tableData) {

    super(tableData);
    model = tableData;
    getTableHeader().setReorderingAllowed(false);
    getTableHeader().setFont(new java.awt.Font(decodeString(""), 1, 12));
    getTableHeader().setBackground(Colors.colorBabyBlue);
    setShowHorizontalLines(false);
    setShowVerticalLines(false);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setIntercellSpacing(new Dimension(0, 0));
    setBackground(Colors.colorWhite);
    setRowHeight(rowHeight);
    addFocusListener(this);
    setActionMap(null);
    // Only the bottom renderers get lockColumnWidths, and before the table's own call; the top
    // renderers stay as constructed.
    bottomOddRenderer.lockColumnWidths();
    bottomEvenRenderer.lockColumnWidths();
    lockColumnWidths();
  }

  ////////////////////////////////////////////////////////////////////////////
  // zakljucava sirine kolona za ovaj objekat
  ////////////////////////////////////////////////////////////////////////////
  void lockColumnWidths() {

    // Runs after super(tableData) has built the columns from the model. The loop stops at the
    // first null column, so any later columns stay resizable.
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

  ////////////////////////////////////////////////////////////////////////////
  // na osnovu reda koristi odgovarajuci renderer
  ////////////////////////////////////////////////////////////////////////////
  public TableCellRenderer getCellRenderer(int row, int column) {

    // Every cell of a row gets the same renderer, whatever its column. Example: row 13 is at least
    // 12 and odd, so it gets bottomOddRenderer; row 4 is below 12 and even, so it gets
    // topEvenRenderer.
    if (row >= 12) {
      if (row % 2 == 0)
        return bottomEvenRenderer;
      else
        return bottomOddRenderer;
    } else {
      if (row % 2 == 0)
        return topEvenRenderer;
      else
        return topOddRenderer;
    }
  }

  public void focusLost(FocusEvent e) {

    // A highlighted row is visible only while the table holds focus.
    clearSelection();
  }

  public void focusGained(FocusEvent e) {}
  /**
   * Returns a copy of str of the same length in which each char is XORed with one of five
   * constants chosen by its index mod 5. Index 5 reuses the index-0 constant, and a second pass
   * restores the input.
   */
  private static String decodeString(String str) {
                                      char[] chars = str.toCharArray();
                                      int l = chars.length;
                                      for (int i=0; i < l; i++) {
                                        switch (i%5) {
                                          case 0  : chars[i] = (char) (chars[i] ^ 119); break;
                                          case 1  : chars[i] = (char) (chars[i] ^ 1); break;
                                          case 2  : chars[i] = (char) (chars[i] ^ 118); break;
                                          case 3  : chars[i] = (char) (chars[i] ^ 2); break;
                                          default : chars[i] = (char) (chars[i] ^ 126); break;
                                        }
                                      }
                                      return new String(chars);
                                    }
}

/////////////////////////////////
//
// ~ AlternatingRowTable
/////////////////////////////////
