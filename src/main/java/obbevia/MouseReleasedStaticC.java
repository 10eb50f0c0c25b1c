/*
 * Passes each mouse release, together with the given LotteryPlayDialog, to the static
 * LotteryPlayDialog.onSelectLevelThreeStatic; other mouse callbacks keep MouseAdapter's empty
 * default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleasedStaticC extends MouseAdapter {
    private final LotteryPlayDialog target;

    MouseReleasedStaticC(LotteryPlayDialog target) {
        this.target = target;
    }

    public void mouseReleased(MouseEvent event) {
        LotteryPlayDialog.onSelectLevelThreeStatic(target, event);
    }
}
