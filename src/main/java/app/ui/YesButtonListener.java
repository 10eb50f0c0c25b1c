/*
 * Passes every action event from its button to the owning dialog's handleYes method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class YesButtonListener implements ActionListener {
	private final OptionDialog owner;

	YesButtonListener(OptionDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleYes(e);
	}
}
