/*
 * Passes every action event from its button to the owning dialog's handleNo method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoButtonListener implements ActionListener {
	private final OptionDialog owner;

	NoButtonListener(OptionDialog owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.handleNo(e);
	}
}
