package obbevia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlayClickListener implements ActionListener {

    private final ResultListener window;

    PlayClickListener(ResultListener window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        ResultListener.handlePlayClick(window);
    }
}
