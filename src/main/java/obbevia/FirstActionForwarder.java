/*
 * Action listener that hands the event, together with its ResultDialog2, to the static
 * ResultDialog2.dispatchCloseAction.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionForwarder
	implements ActionListener
{

	FirstActionForwarder(ResultDialog2 resultdialog2)
	{
		owner = resultdialog2;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		ResultDialog2.dispatchCloseAction(owner, actionevent);
	}

	private final ResultDialog2 owner;
}
