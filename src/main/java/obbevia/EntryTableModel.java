package obbevia;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table model over an array of rows; the file list of ResultsPanel
 * (name, count, last change). The header texts were emptied.
 */
public class EntryTableModel extends AbstractTableModel {

  static String[] columnNames = {"", "", ""};

  private Object[][] rows = null;
  private String[] names = null;

  // The second argument is what the callers pass; nothing in the table reads it.
  public EntryTableModel(Object[][] rows, int unused) {
    this(rows, columnNames);
  }

  protected EntryTableModel(Object[][] rows, String[] names) {
    this.rows = rows;
    this.names = names;
  }

  public int getRowCount() {
    return rows.length;
  }

  public int getColumnCount() {
    return names.length;
  }

  public String getColumnName(int column) {
    return names[column];
  }

  public Object getValueAt(int row, int column) {
    return rows[row][column];
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }
}
