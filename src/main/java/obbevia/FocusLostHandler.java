package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards focus-lost events to the NumberEntryDialog given at construction, through its
 * onFieldFocus6 method.
 */
class FocusLostHandler extends FocusAdapter {

  private final NumberEntryDialog parent;

  FocusLostHandler(NumberEntryDialog adaptee) {
    this.parent = adaptee;
  }
  public void focusLost(FocusEvent e) {
    parent.onFieldFocus6(e);
  }
}
