package obbevia;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

//////////////////////////////////////////////////////////////////////////////
//
// renderer jedne boje za ResultTable i KeyNavTable
//
//////////////////////////////////////////////////////////////////////////////
class ColorRenderer extends DefaultTableCellRenderer
{
  public ColorRenderer(JTable table, Color color)
  {
      setBackground(color);
  }
}
