/*
 * Forwards every action event, unchanged, to OpenFileFrame.onOption7Selected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Option7Listener implements ActionListener {
	private final OpenFileFrame frame;
	Option7Listener(final OpenFileFrame frame) {this.frame=frame;}
	public void actionPerformed(final ActionEvent e) {
		frame.onOption7Selected(e);
	}
}
