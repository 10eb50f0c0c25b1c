package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasedRelayB extends KeyAdapter {
    private final LotteryPanel target;

    KeyReleasedRelayB(LotteryPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.filterSecondField(event);
    }
}
