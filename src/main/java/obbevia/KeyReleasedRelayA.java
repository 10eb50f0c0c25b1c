/*
 * Forwards only key releases to the given NumberInputPanel's filterFirstField; presses and typed
 * keys keep KeyAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasedRelayA extends KeyAdapter {
    private final NumberInputPanel target;

    KeyReleasedRelayA(NumberInputPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.filterFirstField(event);
    }
}
