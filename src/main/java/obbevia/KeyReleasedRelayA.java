package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasedRelayA extends KeyAdapter {
    private final LotteryPanel target;

    KeyReleasedRelayA(LotteryPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.filterFirstField(event);
    }
}
