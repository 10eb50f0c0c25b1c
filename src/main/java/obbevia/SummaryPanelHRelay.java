package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SummaryPanelHRelay implements ChangeListener {
    private final PrintDialog target;

    SummaryPanelHRelay(PrintDialog target) {
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        target.onScaleChanged(event);
    }
}
