package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JTable;

/**
 * JTable - it disallows editing of table cells
 * @see JTable
 */
public class NonEditableTable extends JTable implements ActionListener {
  /** The ColumnClass */
  static Class columnClass;
  
  /**
   * Call the JTable constructor
   * @param rowData an array of objects which has the data
   * @param columnNames the column headers
   */
  public NonEditableTable(Object[][] rowData, Object[] columnNames) {
    super(rowData, columnNames);
  }
  
  //
  //  OVERRIDES JTABLE
  //
  
  /**
   * Returns the columns class, loaded once and shared by all columns
   */
  public Class getColumnClass(int columnIndex) {
    return columnClass == null ?
           columnClass = ImageIcon.class :
           columnClass;  
                            
  }
  
  /**
   * Disallows editing the table cells
   */
  public boolean isCellEditable(int row, int column) {
    return false;
  }
  
  /**
   * The table can be reached through focus traversal
   */
  public boolean isFocusTraversable() { return true; }
  
  /**
   * Disallows the table to manage the focus
   */
  public boolean isManagingFocus() { return false; }
  
  //
  //  IMPLEMENTS ACTIONLISTENER
  //
  
  /**
   * actionPerformed(), of course, do nothing
   */
  public void actionPerformed(ActionEvent event) {} 
  
  //
  //  PRIVATE METHODS
  //
  
  /**
   * Loads the named class or throws an error
   * @param errorMessage the name of the class to load
   */
  static Class loadClass(String errorMessage) {
    try {
      return Class.forName(errorMessage);
    } catch (ClassNotFoundException exception) {
      throw new NoClassDefFoundError(exception.getMessage());
    } 
  }
  

  /**
   * Decodes an obfuscated string with a repeating five character XOR key
   */
  private static String xorDecode(String code) {
    char[] buf = code.toCharArray();
    for (int i = 0, dim = buf.length; i < dim; i++)
      buf[i] ^= i % 5 == 0 ? 6 :
                i % 5 == 1 ? 47 :
                i % 5 == 2 ? 71 :
                i % 5 == 3 ? 35 : 122;
    return new String(buf);
  }  
}
