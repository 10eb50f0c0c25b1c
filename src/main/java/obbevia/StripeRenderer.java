package obbevia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

//////////////////////////////////////////////////////////////////////////////
//
// renderer jedne boje za AlternatingRowTable; renderer redova od indeksa
// 12 nadalje (lockColumnWidths) pise podebljano
//
//////////////////////////////////////////////////////////////////////////////
class StripeRenderer extends DefaultTableCellRenderer
{
  private final AlternatingRowTable model;
  private boolean bottomRows = false;

  public StripeRenderer(AlternatingRowTable table, Color color)
  {
      model = table;
      setBackground(color);
  }

  void lockColumnWidths()
  {
      bottomRows = true;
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

      if (bottomRows) {
      	renderedComponent.setFont(model.getFont().deriveFont(Font.BOLD));
      }
      return renderedComponent;
  }
}
