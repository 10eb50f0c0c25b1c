package obbevia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemStateForwarder implements ItemListener {
  private final LotteryPanel owner;
  ItemStateForwarder(LotteryPanel owner) {
    this.owner = owner;
  }
  public void itemStateChanged(ItemEvent e) {
    owner.onEntryChanged(e);
  }
}
