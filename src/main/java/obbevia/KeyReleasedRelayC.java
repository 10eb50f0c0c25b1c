package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasedRelayC extends KeyAdapter {
    private final LotteryPanel target;

    KeyReleasedRelayC(LotteryPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.filterThirdField(event);
    }
}
