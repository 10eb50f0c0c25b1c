/*
 * Forwards only key releases to the given NumberInputPanel's filterSixthField; presses and typed
 * keys keep KeyAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleasedRelayE extends KeyAdapter {
    private final NumberInputPanel target;

    KeyReleasedRelayE(NumberInputPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.filterSixthField(event);
    }
}
