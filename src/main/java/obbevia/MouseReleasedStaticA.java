/*
 * Passes each mouse release, together with the given LotteryPlayDialog, to the static
 * LotteryPlayDialog.onSelectLevelOneStatic; other mouse callbacks keep MouseAdapter's empty
 * default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleasedStaticA extends MouseAdapter {
    private final LotteryPlayDialog target;

    MouseReleasedStaticA(LotteryPlayDialog target) {
        this.target = target;
    }

    public void mouseReleased(MouseEvent event) {
        LotteryPlayDialog.onSelectLevelOneStatic(target, event);
    }
}
