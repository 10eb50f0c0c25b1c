package obbevia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SummaryPanelGRelay implements ChangeListener {
    private final PrintDialog target;

    SummaryPanelGRelay(PrintDialog target) {
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent event) {
        target.onPageChanged(event);
    }
}
