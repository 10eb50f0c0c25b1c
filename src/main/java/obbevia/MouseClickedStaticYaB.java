/*
 * Passes each mouse click, together with the given DownloadDialog, to the static
 * DownloadDialog.dispatchTwoMouse; other mouse callbacks keep MouseAdapter's empty default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickedStaticYaB extends MouseAdapter {
    private final DownloadDialog target;

    MouseClickedStaticYaB(DownloadDialog target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent event) {
        DownloadDialog.dispatchTwoMouse(target, event);
    }
}
