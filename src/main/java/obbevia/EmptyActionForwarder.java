/*
 * Action listener that forwards each event unchanged to the LottoDrawDialog's onEmptyAction
 * handler, held for its lifetime.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmptyActionForwarder
	implements ActionListener
{

	EmptyActionForwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onEmptyAction(actionevent);
	}

	private final LottoDrawDialog owner;
}
