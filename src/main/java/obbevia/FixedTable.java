/*
 * Shows the given row data in a disabled, non-editable table. Every cell uses the same striped
 * renderer, and all columns get one shared preferred width. Row height and column width are
 * derived from the constructor arguments so that a TableScrollPane can size itself exactly around
 * the table.
 */
package obbevia;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

import app.ui.Colors;

/////////////////////////////////////////////////////////////////////////////////
//
// fiksna tabela bez mogucnosti izmene, sa istim rendererom za sve celije
//
//////////////////////////////////////////////////////////////////////////////
public class FixedTable extends JTable {

  /**
   * One renderer instance, returned for every cell by getCellRenderer.
   */
  protected HeaderStripeRenderer cellRenderer = new HeaderStripeRenderer(this, Colors.colorIceBlue, Colors.colorBabyBlue);

  public FixedTable(Object[][] rowData, Object[] columnNames, int rowHeight, int colWidth) {

    super(rowData, columnNames);
 
    JTableHeader tableHeader = getTableHeader();
    tableHeader.setResizingAllowed(false);
    tableHeader.setReorderingAllowed(false);
    tableHeader.setBackground(Colors.colorBabyBlue);
    tableHeader.setFont(new java.awt.Font(decodeString(""), 1, 10));
    tableHeader.setTable(this);

    Object column = null;
    for (int counter = 0; counter < columnNames.length; counter++) {
      // Every column gets preferred width colWidth + 8, so 30 gives 38. TableScrollPane multiplies
      // column 0's width by the column count, which is exact only because all the widths are
      // equal.
      getColumnModel().getColumn(counter).setPreferredWidth(colWidth + 8);
    }

    setShowHorizontalLines(false);
    // While disabled, the table ignores mouse and keyboard selection.
    setEnabled(false);
    // Rows are 3 pixels taller than requested, so 16 becomes 19. TableScrollPane reads this height
    // back to compute its own height.
    setRowHeight(rowHeight + 3);
   
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  public TableCellRenderer getCellRenderer(int row, int column) {
      return cellRenderer;
  }
  /**
   * XORs each char of a copy of str with one of five constants chosen by index mod 5; applying it
   * twice gives the input back.
   */
  private static String decodeString(String str) {
                                      char[] chars = str.toCharArray();
                                      int l = chars.length;
                                      for (int i=0; i < l; i++) {
                                        switch (i%5) {
                                          case 0  : chars[i] = (char) (chars[i] ^ 91); break;
                                          case 1  : chars[i] = (char) (chars[i] ^ 40); break;
                                          case 2  : chars[i] = (char) (chars[i] ^ 34); break;
                                          case 3  : chars[i] = (char) (chars[i] ^ 82); break;
                                          default : chars[i] = (char) (chars[i] ^ 103); break;
                                        }
                                      }
                                      return new String(chars);
                                    }
}

/////////////////////////////////
//
// ~ FixedTable
/////////////////////////////////
