package obbevia;

/**
 * Table model of RecordDialog's folder list (title, path).
 */
public class AppResources extends EntryTableModel {

  static String[] columnNames = {"", ""};

  public AppResources(Object[][] rows, int unused) {
    super(rows, columnNames);
  }
}
