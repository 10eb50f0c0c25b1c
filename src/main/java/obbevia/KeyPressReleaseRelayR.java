/*
 * Forwards key events to the given ResultsPanel: releases go to onTextKey, presses to onEnterKey,
 * and typed events are dropped.
 */
package obbevia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressReleaseRelayR extends KeyAdapter {
    private final ResultsPanel target;

    KeyPressReleaseRelayR(ResultsPanel target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent event) {
        target.onTextKey(event);
    }

    public void keyPressed(KeyEvent event) {
        target.onEnterKey(event);
    }
}
