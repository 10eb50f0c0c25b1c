package obbevia;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Shows the rows of another table model in sorted order. A click on a column
 * header of the attached table sorts by that column (ascending, descending
 * with Shift), see ColumnHeaderSortListener.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {
  private TableModel model;
  /** indexes[i] is the row of the inner model shown as row i */
  private int[] indexes = new int[0];

  public TableSorter(TableModel model) {
    this.model = model;
    model.addTableModelListener(this);
    resetIndexes();
  }

  private void resetIndexes() {
    indexes = new int[model.getRowCount()];
    for (int row = 0; row < indexes.length; row++)
      indexes[row] = row;
  }

  public void tableChanged(TableModelEvent e) {
    resetIndexes();
    if (e.getFirstRow() == TableModelEvent.HEADER_ROW)
      fireTableStructureChanged();
    else
      fireTableDataChanged();
  }

  public int getRowCount() {
    return indexes.length;
  }

  public int getColumnCount() {
    return model.getColumnCount();
  }

  public String getColumnName(int column) {
    return model.getColumnName(column);
  }

  public Class getColumnClass(int column) {
    return model.getColumnClass(column);
  }

  public boolean isCellEditable(int row, int column) {
    return model.isCellEditable(indexes[row], column);
  }

  public Object getValueAt(int row, int column) {
    return model.getValueAt(indexes[row], column);
  }

  public void setValueAt(Object value, int row, int column) {
    model.setValueAt(value, indexes[row], column);
  }

  private int compare(int row1, int row2, int column) {
    Object a = model.getValueAt(row1, column);
    Object b = model.getValueAt(row2, column);
    if (a == null || b == null)
      return a == null ? (b == null ? 0 : -1) : 1;
    if (a instanceof Number && b instanceof Number)
      return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
    if (a instanceof Comparable && a.getClass() == b.getClass())
      return ((Comparable) a).compareTo(b);
    return a.toString().compareTo(b.toString());
  }

  /** Sorts the rows by the model column (stable insertion sort), then redraws. */
  public void sort(int column, boolean ascending) {
    if (indexes.length != model.getRowCount())
      resetIndexes();
    for (int i = 1; i < indexes.length; i++) {
      int row = indexes[i];
      int j = i - 1;
      while (j >= 0) {
        int order = compare(indexes[j], row, column);
        if (ascending ? order <= 0 : order >= 0)
          break;
        indexes[j + 1] = indexes[j];
        j--;
      }
      indexes[j + 1] = row;
    }
    fireTableDataChanged();
  }

  /** Sorts when a header of the table is clicked. */
  public void attachTo(JTable table) {
    table.setColumnSelectionAllowed(false);
    table.getTableHeader().addMouseListener(new ColumnHeaderSortListener(this, table, this));
  }
}
