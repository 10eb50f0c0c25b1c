/*
 * Action listener that forwards each event unchanged to the LottoDrawDialog's onEmptyAction2
 * handler, held for its lifetime.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmptyAction2Forwarder
	implements ActionListener
{

	EmptyAction2Forwarder(LottoDrawDialog lottodrawdialog)
	{
		owner = lottodrawdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onEmptyAction2(actionevent);
	}

	private final LottoDrawDialog owner;
}
