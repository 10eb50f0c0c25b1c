/*
 * Passes each mouse click, together with the given DownloadDialog, to the static
 * DownloadDialog.dispatchOneMouse; other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedStaticYaA extends MouseAdapter {
    private final DownloadDialog target;

    MouseClickedStaticYaA(DownloadDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        DownloadDialog.dispatchOneMouse(target, event);
    }
}
