/*
 * Forwards every key press on the component it is attached to into the owning dialog's
 * handleCancelKey.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressDelegateD extends KeyAdapter {
	private final OptionDialog owner;
	
	KeyPressDelegateD(OptionDialog dialog) {
		owner = dialog;
	}
	
	public void keyPressed(KeyEvent event) {
		owner.handleCancelKey(event);
	}
}
