package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OptionsPanelARelay implements ActionListener {
    private final SimulationDialog target;

    OptionsPanelARelay(SimulationDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onStopPressed(event);
    }
}
