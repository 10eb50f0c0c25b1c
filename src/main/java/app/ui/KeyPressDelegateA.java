/*
 * Forwards every key press on the component it is attached to into the owning dialog's
 * handleYesKey.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressDelegateA extends KeyAdapter {
	private final OptionDialog owner;
	
	KeyPressDelegateA(OptionDialog dialog) {
		owner = dialog;
	}
	
	public void keyPressed(KeyEvent event) {
		owner.handleYesKey(event);
	}
}
