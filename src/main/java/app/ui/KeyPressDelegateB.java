/*
 * Forwards every key press on the component it is attached to into the owning dialog's
 * handleNoKey.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressDelegateB extends KeyAdapter {
	private final OptionDialog owner;
	
	KeyPressDelegateB(OptionDialog dialog) {
		owner = dialog;
	}
	
	public void keyPressed(KeyEvent event) {
		owner.handleNoKey(event);
	}
}
