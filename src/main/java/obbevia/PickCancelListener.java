package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PickCancelListener implements ActionListener {
    private final LottoPickDialog target;

    PickCancelListener(LottoPickDialog target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.doCancelBtn(event);
    }
}
