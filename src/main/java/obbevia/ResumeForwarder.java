/*
 * Action listener that passes each event unchanged to the owning LottoDrawDialog's onResume
 * handler.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResumeForwarder
	implements ActionListener
{

	ResumeForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onResume(actionevent);
	}

	private final LottoDrawDialog owner;
}
