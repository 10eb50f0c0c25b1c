/*
 * Passes each mouse click, together with the given DownloadDialog2, to the static
 * DownloadDialog2.secondRadioMouse$focus; other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedStaticYkB extends MouseAdapter {
    private final DownloadDialog2 target;

    MouseClickedStaticYkB(DownloadDialog2 target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        DownloadDialog2.secondRadioMouse$focus(target, event);
    }
}
