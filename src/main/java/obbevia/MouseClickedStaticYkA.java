/*
 * Passes each mouse click, together with the given DownloadDialog2, to the static
 * DownloadDialog2.firstRadioMouse$focus; other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedStaticYkA extends MouseAdapter {
    private final DownloadDialog2 target;

    MouseClickedStaticYkA(DownloadDialog2 target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        DownloadDialog2.firstRadioMouse$focus(target, event);
    }
}
