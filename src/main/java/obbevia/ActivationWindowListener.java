/*
 * Forwards window events of an EurolottoEntryDialog to it: closing runs its close action with a
 * null event, and opening is passed on unchanged.
 */
package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ActivationWindowListener extends WindowAdapter
{
    private final EurolottoEntryDialog owner;

    ActivationWindowListener(EurolottoEntryDialog dialog)
    {
        owner = dialog;
    }

    public void windowClosing(WindowEvent event)  {
        owner.onCloseAction((ActionEvent)null);
    }

    public void windowOpened(WindowEvent event)  {
        owner.onWindowOpened(event);
    }
}
