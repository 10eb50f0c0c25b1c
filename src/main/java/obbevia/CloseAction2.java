package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAction2
	implements ActionListener
{

	CloseAction2(ResultDialog3 dialog)
	{
		owner = dialog;
	}

	public void actionPerformed(ActionEvent actionevent)
	{
		owner.onCloseClicked(actionevent);
	}

	private final ResultDialog3 owner;
}
