/*
 * Passes every mouse click on the component it is attached to straight to the owning frame's exit
 * action, with the event unchanged.
 */
package app.filebrowser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickablePanelReleaseHandler extends MouseAdapter {

    private final OpenFileFrame owner;

    ClickablePanelReleaseHandler(OpenFileFrame owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        owner.onExitClicked(event);
    }
}
