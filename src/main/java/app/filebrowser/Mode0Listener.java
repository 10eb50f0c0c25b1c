/*
 * Forwards every action event, unchanged, to OpenFileFrame.onMode0Selected.
 */
package app.filebrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Mode0Listener implements ActionListener {
	private final OpenFileFrame frame;
	Mode0Listener(final OpenFileFrame frame) {this.frame=frame;}
	public void actionPerformed(final ActionEvent e) {
		frame.onMode0Selected(e);
	}
}
