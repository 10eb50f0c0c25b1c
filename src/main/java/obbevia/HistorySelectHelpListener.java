package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistorySelectHelpListener
	implements ActionListener
{

	HistorySelectHelpListener(HistorySelectDialog dialog)
	{
		owner = dialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onHelp(actionevent);
	}

	private final HistorySelectDialog owner;
}
