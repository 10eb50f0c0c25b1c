package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CalcResetItemListener implements ActionListener {

    private final MainWindow window;

    CalcResetItemListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        this.window.onLotteryPlay(event);
    }
}
