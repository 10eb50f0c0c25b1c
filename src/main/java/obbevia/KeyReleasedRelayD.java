package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasedRelayD extends KeyAdapter {
    private final LotteryPanel target;

    KeyReleasedRelayD(LotteryPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.filterFourthField(event);
    }
}
