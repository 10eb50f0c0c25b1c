package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SummaryPanelJRelay implements ChangeListener {
    private final PrintDialog target;

    SummaryPanelJRelay(PrintDialog target) {
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        target.onOffsetChanged(event);
    }
}
