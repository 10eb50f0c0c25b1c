/*
 * A read-only table model that keeps every cell as a String in one flat Vector, row by row. Row
 * count and cell positions are derived from that single index. addRow and clearRows change the
 * Vector and fire fireTableDataChanged, so the columns stay as built.
 */
package obbevia;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

//////////////////////////////////////////////////////////////////////////////
//
// model tabele koji vrednosti celija cuva u jednom vektoru, red po red
//
//////////////////////////////////////////////////////////////////////////////
public class SimpleTableModel extends AbstractTableModel {

  private Vector rows = new Vector();
  /**
   * Room for four names only, so the two-argument constructor needs columns of at most 4 and a
   * headers array at least that long.
   */
  private String[] columnNames = new String[4];
  private int columnCount = -1;

  public SimpleTableModel(int columns, String[] headers) {

    columnCount = columns;
    for (int i = 0; i < columnCount; i++) {
      columnNames[i] = headers[i];
    }
  }

  public int getColumnCount() {
    return columnCount;
  }

  public int getRowCount() {
    // Integer division drops an incomplete trailing row. With 4 columns and 10 cells, 2 rows are
    // reported.
    return rows.size() / columnCount;
  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public Object getValueAt(int row, int col) {
     // Example: row 1, column 3 of a four-column model reads element 7. Every cell is cast to
     // String, so any other type added fails when its cell is read.
     return (String)rows.elementAt((row * getColumnCount()) + col);
  }

  /**
   * Appends one cell, not a row; a full row needs columnCount calls.
   */
  public void addRow(Object row) {
    rows.add(row);
    fireTableDataChanged();
  }

  public void clearRows() {
    // After this getRowCount returns 0.
    rows.removeAllElements();
    fireTableDataChanged();
  }

  public String getColumnName(int column) {
    return columnNames[column];
  }

  ////////////////////////////////////////////////////////////////////////////
  // konstruktor sa cetiri unapred definisane kolone
  ////////////////////////////////////////////////////////////////////////////
  public SimpleTableModel() {

    columnNames[0] = decodeString("");
    columnNames[1] = decodeString("");
    columnNames[2] = decodeString("");
    columnNames[3] = decodeString("");

    columnCount = 4;
  }
  /**
   * XORs each char of a copy of str with one of five constants chosen by index mod 5; a second
   * pass restores the input.
   */
  private static String decodeString(String str) {
                                      char[] chars = str.toCharArray();
                                      int l = chars.length;
                                      for (int i=0; i < l; i++) {
                                        switch (i%5) {
                                          case 0  : chars[i] = (char) (chars[i] ^ 39); break;
                                          case 1  : chars[i] = (char) (chars[i] ^ 37); break;
                                          case 2  : chars[i] = (char) (chars[i] ^ 34); break;
                                          case 3  : chars[i] = (char) (chars[i] ^ 94); break;
                                          default : chars[i] = (char) (chars[i] ^ 53); break;
                                        }
                                      }
                                      return new String(chars);
                                    }
}

/////////////////////////////////
//
// ~ SimpleTableModel
/////////////////////////////////
