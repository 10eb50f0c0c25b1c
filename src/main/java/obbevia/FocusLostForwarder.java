/*
 * Focus listener that overrides only focusLost, forwarding it to EuroLotoDialog.onYearFocusLost;
 * focus gains are ignored.
 */
package obbevia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostForwarder extends FocusAdapter
{

	FocusLostForwarder(EuroLotoDialog eurolotodialog)
	{
		owner = eurolotodialog;
	}

	public void focusLost(FocusEvent focusevent)
	{
		owner.onYearFocusLost(focusevent);
	}

	private final EuroLotoDialog owner;
}
