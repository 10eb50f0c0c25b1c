/*
 * Forwards only key releases to the given NumberInputPanel's filterThirdField; presses and typed
 * keys keep KeyAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasedRelayC extends KeyAdapter {
    private final NumberInputPanel target;

    KeyReleasedRelayC(NumberInputPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.filterThirdField(event);
    }
}
