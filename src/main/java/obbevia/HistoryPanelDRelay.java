package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryPanelDRelay implements ActionListener {
    private final NumberPickDialog target;

    HistoryPanelDRelay(NumberPickDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onHelp(event);
    }
}
