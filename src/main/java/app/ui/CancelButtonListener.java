/*
 * Forwards every action event from the button it is registered on to the owning dialog's
 * handleCancel method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
	private final OptionDialog owner;

	CancelButtonListener(OptionDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleCancel(e);
	}
}
