/*
 * Passes each mouse release, together with the given LotteryPlayDialog, to the static
 * LotteryPlayDialog.onSelectLevelFourStatic; other mouse callbacks keep MouseAdapter's empty
 * default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleasedStaticD extends MouseAdapter {
    private final LotteryPlayDialog target;

    MouseReleasedStaticD(LotteryPlayDialog target) {
        this.target = target;
    }

    public void mouseReleased(MouseEvent event) {
        LotteryPlayDialog.onSelectLevelFourStatic(target, event);
    }
}
