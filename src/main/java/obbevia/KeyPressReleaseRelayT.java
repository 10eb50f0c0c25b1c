/*
 * Forwards key events to the given DrawSelectionPanel: presses go to numberField_keyTyped,
 * releases to numberField_keyReleased, and keyTyped events are dropped.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressReleaseRelayT extends KeyAdapter {
    private final DrawSelectionPanel target;

    KeyPressReleaseRelayT(DrawSelectionPanel target) {
        this.target = target;
    }

    public void keyPressed(KeyEvent event) {
        target.numberField_keyTyped(event);
    }

    public void keyReleased(KeyEvent event) {
        target.numberField_keyReleased(event);
    }
}
