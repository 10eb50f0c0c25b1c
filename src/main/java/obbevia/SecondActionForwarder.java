/*
 * Action listener that hands the event, together with its ResultDialog2, to the static
 * ResultDialog2.dispatchHelpAction.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionForwarder
	implements ActionListener
{

	SecondActionForwarder(ResultDialog2 resultdialog2)
	{
		owner = resultdialog2;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		ResultDialog2.dispatchHelpAction(owner, actionevent);
	}

	private final ResultDialog2 owner;
}
