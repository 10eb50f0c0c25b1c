package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HistoryPanelBRelay implements ActionListener {
    private final NumberPickDialog target;

    HistoryPanelBRelay(NumberPickDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onOk(event);
    }
}
