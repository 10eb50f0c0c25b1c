package obbevia;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

//////////////////////////////////////////////////////////////////////////////
//
// model tabele za ToggleGridTable: vrednosti celija cuva u jednom
// vektoru, red po red
//
//////////////////////////////////////////////////////////////////////////////
public class GridModel extends AbstractTableModel {

  private Vector values = new Vector();
  private int columnCount;

  public GridModel(int columns) {

    columnCount = columns;
  }

  public int getColumnCount() {
    return columnCount;
  }

  public int getRowCount() {
    return values.size() / columnCount;
  }

  public boolean isCellEditable(int row, int col) {
    return false;
  }

  public Object getValueAt(int row, int col) {
    return values.elementAt((row * columnCount) + col);
  }

  public void addValue(Object value) {
    values.add(value);
    fireTableDataChanged();
  }

  ////////////////////////////////////////////////////////////////////////////
  // osvezava tabelu posle promene stanja redova
  ////////////////////////////////////////////////////////////////////////////
  public void refresh() {
    fireTableDataChanged();
  }
}
