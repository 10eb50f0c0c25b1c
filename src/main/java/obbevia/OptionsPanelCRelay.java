package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelCRelay implements ActionListener {
    private final SimulationDialog target;

    OptionsPanelCRelay(SimulationDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onStartPressed(event);
    }
}
