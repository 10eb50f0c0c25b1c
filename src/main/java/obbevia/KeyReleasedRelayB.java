/*
 * Forwards only key releases to the given NumberInputPanel's filterSecondField; presses and typed
 * keys keep KeyAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasedRelayB extends KeyAdapter {
    private final NumberInputPanel target;

    KeyReleasedRelayB(NumberInputPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.filterSecondField(event);
    }
}
