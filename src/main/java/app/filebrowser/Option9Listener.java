/*
 * Forwards every action event, unchanged, to OpenFileFrame.onOption9Selected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Option9Listener implements ActionListener {
	private final OpenFileFrame frame;
	Option9Listener(final OpenFileFrame frame) {this.frame=frame;}
	public void actionPerformed(final ActionEvent e) {
		frame.onOption9Selected(e);
	}
}
