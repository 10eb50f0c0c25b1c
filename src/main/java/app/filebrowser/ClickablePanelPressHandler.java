/*
 * Passes every mouse click on the component it is attached to straight to the owning frame's open
 * action, with the event unchanged.
 */
package app.filebrowser;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickablePanelPressHandler extends MouseAdapter {

    private final OpenFileFrame owner;

    ClickablePanelPressHandler(OpenFileFrame owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent event) {
        owner.onOpenClicked(event);
    }
}
