/*
 * Forwards every action event, unchanged, to OpenFileFrame.onOption1Selected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Option1Listener implements ActionListener {
	private final OpenFileFrame frame;
	Option1Listener(final OpenFileFrame frame) {this.frame=frame;}
	public void actionPerformed(final ActionEvent e) {
		frame.onOption1Selected(e);
	}
}
