/*
 * Sorts a table by the column under a single click on its header, passing the model column index
 * and a direction to the sorter held in secondarySorter.
 */
package obbevia;

import java.awt.Event;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class ColumnHeaderSortListener extends MouseAdapter {
   
  private final JTable table;
   
  private final TableSorter primarySorter;
   

  private final TableSorter secondarySorter;
   
  ColumnHeaderSortListener( TableSorter primarySorter, JTable table, TableSorter secondarySorter )
   
   {
       
    this.primarySorter = primarySorter;
       
    this.table = table;
       
    this.secondarySorter = secondarySorter;
       
  }
   
  public void mouseClicked( MouseEvent mouseevent )
       
  {
       
  int col = table.getColumnModel().getColumnIndexAtX( mouseevent.getX() );
       
  int column = table.convertColumnIndexToModel( col );
       
   // Double clicks are ignored. So are clicks past the last column, because the -1 from
   // getColumnIndexAtX passes through conversion unchanged.
   if( mouseevent.getClickCount() != 1 || column == -1 )
       
    return;
       
   // Holding Shift sorts descending; a plain click sorts ascending.
   boolean ascending = ( mouseevent.getModifiers() & Event.SHIFT_MASK ) == 0;
       
  secondarySorter.sort( column, ascending );
      
    
  }
}
