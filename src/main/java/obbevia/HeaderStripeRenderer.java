package obbevia;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

//////////////////////////////////////////////////////////////////////////////
//
// renderer svih celija FixedTable: brojevi centrirani, redovi naizmenicno
// u dve boje
//
//////////////////////////////////////////////////////////////////////////////
class HeaderStripeRenderer extends DefaultTableCellRenderer
{
  private final Color evenColor;
  private final Color oddColor;

  public HeaderStripeRenderer(FixedTable table, Color even, Color odd)
  {
      evenColor = even;
      oddColor = odd;
  }

  public Component getTableCellRendererComponent(
      JTable table,
      Object value,
      boolean isSelected,
      boolean hasFocus,
      int row,
      int column)
  {
      JLabel renderedComponent =
        (JLabel)super.getTableCellRendererComponent(
        table,
        value,
        isSelected,
        hasFocus,
        row,
        column);

      renderedComponent.setHorizontalAlignment(SwingConstants.CENTER);
      renderedComponent.setBackground(row % 2 == 0 ? evenColor : oddColor);
      return renderedComponent;
  }
}
