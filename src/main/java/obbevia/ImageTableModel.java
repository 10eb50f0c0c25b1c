/*
 * A read-only table model that stores cells in one flat Vector, row by row, with ImageIcons in
 * column 0 and Strings elsewhere. The row count and cell positions are computed from that flat
 * index, and each change fires fireTableDataChanged. The column class is read from row 0, which
 * lets JTable draw column 0 as icons.
 */
package obbevia;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

//////////////////////////////////////////////////////////////////////////////
//
// model koji se koristi u KeyNavTable; prva kolona sadrzi ikone
//
//////////////////////////////////////////////////////////////////////////////
public class ImageTableModel extends AbstractTableModel {

  /**
   * Cells are kept row-major, one element per cell, so a cell's index is row * columnCount + col.
   */
  private Vector rows = new Vector();
  /**
   * Holds only three names, so the two-argument constructor needs columns of at most 3 and a
   * headers array at least that long.
   */
  private String[] columnNames = new String[3];
  private int columnCount = -1;

  public ImageTableModel(int columns, String[] headers) {
   
    columnCount = columns;
    for (int i = 0; i < columnCount; i++) {
      columnNames[i] = headers[i];
    }
  }

  public int getColumnCount() {
    return columnCount;
  }

  public int getRowCount() {
    // Integer division counts only complete rows. With 3 columns and 7 cells stored, 2 rows are
    // reported and the seventh cell stays hidden.
    return rows.size() / columnCount;
  }

  public boolean isCellEditable(int row, int col) {
    return false; 
  }

  /**
   * Example: row 2, column 1 of a three-column model reads element 7. Column 0 must hold an
   * ImageIcon and the other columns Strings, or the cast throws ClassCastException.
   */
  public Object getValueAt(int row, int col) {
    if (col == 0)
     return (ImageIcon)rows.elementAt((row * getColumnCount()) + col);
    else
     return (String)rows.elementAt((row * getColumnCount()) + col);
  }

  /**
   * Adds a single cell; a new row appears only after columnCount calls.
   */
  public void addRow(Object row) {
    rows.add(row);
    fireTableDataChanged();
  }

  public void clearRows() {
    rows.removeAllElements();
    fireTableDataChanged();
  }

  public String getColumnName(int column) {
    return columnNames[column];
  }

  public Class getColumnClass(int column){
	// The class comes from the value in row 0, so at least one row must exist when JTable asks for
	// it.
	Object x= this.getValueAt(0,column);
	return x.getClass();
  }

  ////////////////////////////////////////////////////////////////////////////
  // konstruktor
  ////////////////////////////////////////////////////////////////////////////
  public ImageTableModel() {

    columnNames[0] = Resources.getString(decodeString(""));
    columnNames[1] = Resources.getString(decodeString(""));
    columnNames[2] = "";
    columnCount = 3;
  }
  private static String decodeString(String str) {
                                      char[] chars = str.toCharArray();
                                      int l = chars.length;
                                      for (int i=0; i < l; i++) {
                                        switch (i%5) {
                                          case 0  : chars[i] = (char) (chars[i] ^ 119); break;
                                          case 1  : chars[i] = (char) (chars[i] ^ 51); break;
                                          case 2  : chars[i] = (char) (chars[i] ^ 109); break;
                                          case 3  : chars[i] = (char) (chars[i] ^ 14); break;
                                          default : chars[i] = (char) (chars[i] ^ 119); break;
                                        }
                                      }
                                      return new String(chars);
                                    }
}

/////////////////////////////////
//
// ~ ImageTableModel
/////////////////////////////////
