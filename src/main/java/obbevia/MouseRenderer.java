package obbevia;

import javax.swing.table.DefaultTableCellRenderer;

//////////////////////////////////////////////////////////////////////////////
//
// renderer za MouseSelectTable; brojeve pise formatom tabele (numberFormat)
//
//////////////////////////////////////////////////////////////////////////////
class MouseRenderer extends DefaultTableCellRenderer
{
  private final MouseSelectTable model;

  public MouseRenderer(MouseSelectTable table)
  {
      model = table;
  }

  protected void setValue(Object value)
  {
      if (value instanceof Number) {
      	value = model.numberFormat.format(value);
      }
      super.setValue(value);
  }
}
