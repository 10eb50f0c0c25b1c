/*
 * Relays every item state change to onEntryChanged of the NumberInputPanel it was built with,
 * passing the ItemEvent through.
 */
package obbevia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateForwarder implements ItemListener {
  private final NumberInputPanel owner;
  ItemStateForwarder(NumberInputPanel owner) {
    this.owner = owner;
  }
  public void itemStateChanged(ItemEvent e) {
    owner.onEntryChanged(e);
  }
}
