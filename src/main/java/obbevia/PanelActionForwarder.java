/*
 * Action listener that passes each event unchanged to the owning LotteryResultDialog's closeDialog
 * method, whatever its source.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionForwarder
	implements ActionListener
{

	PanelActionForwarder(LotteryResultDialog lotteryresultdialog)
	{
		owner = lotteryresultdialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.closeDialog(actionevent);
	}

	private final LotteryResultDialog owner;
}
