package obbevia;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class PageScrollBarListener implements AdjustmentListener {

    private final ResultsWindow target;

    PageScrollBarListener(ResultsWindow target) {
        this.target = target;
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        this.target.onScroll(event);
    }
}
