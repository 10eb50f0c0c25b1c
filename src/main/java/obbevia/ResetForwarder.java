/*
 * Action listener that ignores the event and hands its LottoDrawDialog to the static
 * LottoDrawDialog.dispatchProgressUpdate.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetForwarder
	implements ActionListener
{

	ResetForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		LottoDrawDialog.dispatchProgressUpdate(owner);
	}

	private final LottoDrawDialog owner;
}
