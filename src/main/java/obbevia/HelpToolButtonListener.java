package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpToolButtonListener implements ActionListener {

    private final MainWindow window;

    HelpToolButtonListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        MainWindow.showLotteryFromStatic(window);
    }
}
