/*
 * Extends FocusAdapter so that only focus gains are handled, each forwarded to onFocusRefresh1 on
 * the owning NumberEntryDialog; focus losses do nothing.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class OwnerFocusForwarder extends FocusAdapter {
  private final NumberEntryDialog owner;
  OwnerFocusForwarder(NumberEntryDialog owner) {
    this.owner = owner;
  }
  @Override
  public void focusGained(FocusEvent f) {
    owner.onFocusRefresh1(f);
  }
}
