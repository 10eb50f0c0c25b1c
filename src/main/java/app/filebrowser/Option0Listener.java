/*
 * Forwards every action event, unchanged, to OpenFileFrame.onOption0Selected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Option0Listener implements ActionListener {
	private final OpenFileFrame frame;
	Option0Listener(final OpenFileFrame frame) {this.frame=frame;}
	public void actionPerformed(final ActionEvent e) {
		frame.onOption0Selected(e);
	}
}
