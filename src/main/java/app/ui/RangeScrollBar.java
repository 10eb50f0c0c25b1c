/*
 * Scroll bar whose maximum is the given field's maxValue plus 10; the field must be non-null.
 */
package app.ui;

import javax.swing.JScrollBar;

public class RangeScrollBar extends JScrollBar {

     NumericTextField valueField = null;

     public RangeScrollBar(NumericTextField field) {
          valueField = field;
          this.setMaximum(valueField.maxValue + 10);
     }
}
