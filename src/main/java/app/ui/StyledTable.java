package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * Constructs a JTable having:
 *  - row height (20)
 *  - not automatically forming columns from model
 *  - background color (light green)
 *  - selection background color (semi green)
 *  - selection foreground color (dark blue)
 *  - no vertical and horizontal lines
 *  - inter cells spacing set such that all rows have 3
 *     pixels distances from each other
 *  - only a single row can be selected at a time
 * @see JTable
 */ 
public class StyledTable extends JTable {
  /**
   * Calls the JTable(Object[][], String[]) constructor
   * @param data the table data
   * @param columnNames the table header
   */
  public StyledTable(Object[][] data, String[] columnNames) {
    super(data, columnNames);
    setRowHeight(20);
    setAutoCreateColumnsFromModel(false);
    setBackground(new Color(241, 255, 247));
    setSelectionBackground(new Color(228, 244, 210));
    setSelectionForeground(new Color(0, 0, 144));
    setShowHorizontalLines(false);
    setShowVerticalLines(false);
    setIntercellSpacing(new Dimension(0,3));
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    getTableHeader().setFont(new Font(xorDecode(""),
                                        Font.BOLD, 12));
    getTableHeader().setForeground(Color.white);
    getTableHeader().setReorderingAllowed(false);
    getTableHeader().setResizingAllowed(false);
  }  
  
  /**
   * Calls the JTable(int,int) constructor
   * @param rows the number of rows the table should have
   * @param columns the number of columns the table should have
   */
  public StyledTable(int rows, int columns) {
    super(rows, columns);
  } 

  /**
   * Disable the editing of the table cells
   */
  public boolean isCellEditable(int row, int column) {
    return false;
  }
 
  /**
   * The table can be reached through focus traversal
   */
  public boolean isFocusTraversable() { return true; }
  
  /**
   * Disallows the table  to manage the focus
   */
  public boolean isManagingFocus() { return false; }

  /**
   * Decodes an obfuscated string with a repeating five character XOR key
   */
  private static String xorDecode(String code) {
    char[] buf = code.toCharArray();
    for (int i = 0, dim = buf.length; i < dim; i++)
      buf[i] ^= i % 5 == 0 ? 16 :
                i % 5 == 1 ? 34 :
                i % 5 == 2 ? 52 :
                i % 5 == 3 ? 95 : 113;
    return new String(buf);
  } 
}
