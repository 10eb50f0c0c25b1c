/*
 * Passes every action event from its button to the owning dialog's handleOk method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
	private final OptionDialog owner;

	OkButtonListener(OptionDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleOk(e);
	}
}
