/*
 * Forwards every action event, unchanged, to OpenFileFrame.onMode1Selected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Mode1Listener implements ActionListener {
	private final OpenFileFrame frame;
	Mode1Listener(final OpenFileFrame frame) {this.frame=frame;}
	public void actionPerformed(final ActionEvent e) {
		frame.onMode1Selected(e);
	}
}
