package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryPanelERelay implements ActionListener {
    private final NumberPickDialog target;

    HistoryPanelERelay(NumberPickDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onClear(event);
    }
}
