/*
 * Passes each mouse release, together with the given LotteryPlayDialog, to the static
 * LotteryPlayDialog.onSelectLevelTwoStatic; other mouse callbacks keep MouseAdapter's empty
 * default.
 */
package obbevia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseReleasedStaticB extends MouseAdapter {
    private final LotteryPlayDialog target;

    MouseReleasedStaticB(LotteryPlayDialog target) {
        this.target = target;
    }

    public void mouseReleased(MouseEvent event) {
        LotteryPlayDialog.onSelectLevelTwoStatic(target, event);
    }
}
