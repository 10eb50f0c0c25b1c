/*
 * Forwards every key press on the component it is attached to into the owning dialog's
 * handleOkKey.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressDelegateC extends KeyAdapter {
	private final OptionDialog owner;
	
	KeyPressDelegateC(OptionDialog dialog) {
		owner = dialog;
	}
	
	public void keyPressed(KeyEvent event) {
		owner.handleOkKey(event);
	}
}
