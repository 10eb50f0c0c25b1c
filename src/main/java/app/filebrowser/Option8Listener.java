/*
 * Forwards every action event, unchanged, to OpenFileFrame.onOption8Selected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Option8Listener implements ActionListener {
	private final OpenFileFrame frame;
	Option8Listener(final OpenFileFrame frame) {this.frame=frame;}
	public void actionPerformed(final ActionEvent e) {
		frame.onOption8Selected(e);
	}
}
