/*
 * Forwards only key releases to the given NumberInputPanel's filterFourthField; presses and typed
 * keys keep KeyAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasedRelayD extends KeyAdapter {
    private final NumberInputPanel target;

    KeyReleasedRelayD(NumberInputPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.filterFourthField(event);
    }
}
