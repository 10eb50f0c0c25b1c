package obbevia;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

//////////////////////////////////////////////////////////////////////////////
//
// model tabele za AlternatingRowTable: vrednosti celija cuva u jednom
// vektoru, red po red
//
//////////////////////////////////////////////////////////////////////////////
public class BoardModel extends AbstractTableModel {

  private Vector cells = new Vector();
  private String[] columnNames;
  private int columnCount;

  public BoardModel(int columns, String[] headers) {

    columnCount = columns;
    columnNames = new String[columns];
    for (int i = 0; i < columnCount; i++) {
      columnNames[i] = headers[i];
    }
  }

  public BoardModel(int columns) {

    this(columns, new String[columns]);
  }

  ////////////////////////////////////////////////////////////////////////////
  // konstruktor sa tri kolone
  ////////////////////////////////////////////////////////////////////////////
  public BoardModel() {

    this(3);
  }

  public int getColumnCount() {
    return columnCount;
  }

  public int getRowCount() {
    return cells.size() / columnCount;
  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public Object getValueAt(int row, int col) {
    return cells.elementAt((row * columnCount) + col);
  }

  public String getColumnName(int column) {
    return columnNames[column] == null ? "" : columnNames[column];
  }

  public void addCell(Object cell) {
    cells.add(cell);
    fireTableDataChanged();
  }

  public void clearCells() {
    cells.removeAllElements();
    fireTableDataChanged();
  }

  public void clear() {
    clearCells();
  }
}
