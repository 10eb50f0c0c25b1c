/*
 * Forwards every action event, unchanged, to OpenFileFrame.onOption4Selected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Option4Listener implements ActionListener {
	private final OpenFileFrame frame;
	Option4Listener(final OpenFileFrame frame) {this.frame=frame;}
	public void actionPerformed(final ActionEvent e) {
		frame.onOption4Selected(e);
	}
}
