/*
 * Forwards only key presses to the given LottoPanel's handleKeyPress; releases and typed keys keep
 * KeyAdapter's empty defaults.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressedRelay extends KeyAdapter {
    private final LottoPanel target;

    KeyPressedRelay(LottoPanel target) {
        this.target = target;
    }

    public void keyPressed(KeyEvent event) {
        target.handleKeyPress(event);
    }
}
