/*
 * Polls the window's task on every timer tick and does nothing until the task reports it has
 * started. On that tick it updates shared state in Resources, marks the window ready, and swaps
 * the splash label for a blank one. It then rebuilds the footer panel with a null layout, placing
 * the logo and blank label inside it. Finally it calls the window's enable, refresh and disable
 * helpers in that order and stops the refresh timer, so the rebuild runs at most once per timer
 * run.
 */
package obbevia;

import app.ui.MessageDialogs;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

// ActionListener dla timera okna.
// Gdy zadanie okna się zakończy, przebudowuje zawartość okna i zatrzymuje timer.
class TimerTickListener implements ActionListener {

    /**
     * Window whose task, timer and panels this listener reads and rearranges; it is set once at
     * construction.
     */
    private final MainWindow window;

    public TimerTickListener(MainWindow window) {
        this.window = window;
    }

    public void actionPerformed(ActionEvent event) {
        // Until the task has started, the tick returns at once and the timer keeps firing so the
        // check repeats.
        if (MainWindow.getTask(this.window).getStarted()) {
            if (!MainWindow.getTask(this.window).getReady()) {
                MessageDialogs.showMessageDialog(Resources.getString(decodeText("")), Resources.text);
                this.window.dispose();
            }

            boolean flag = true;
            int initv = 0;

            Resources.setFlag(flag);
            Resources.version = 1;
            if (flag) {
                if ((initv & 0x01) != 0) {
                    Resources.text = Resources.getString(decodeText(""));
                    Resources.version = 2;
                } else {
                    Resources.text = Resources.getString(decodeText(""));
                }
            }

            // The full screen size, not the window size, sets the footer and splash bounds below.
            Dimension s = window.getToolkit().getScreenSize();
            MainWindow.setReady(this.window, true);
            this.window.contentPanel.remove(this.window.splashLabel);
            this.window.splashLabel = null;
            // The old splash label is removed from contentPanel before its field is replaced, so
            // only the new blank label remains referenced.
            this.window.splashLabel = new JLabel(Resources.loadImage("blank.gif"));
            int h = this.window.logoLabel.getIcon().getIconHeight();
            int w = this.window.logoLabel.getIcon().getIconWidth();
            // The height leaves out the toolbar, so with a 1920x1080 screen and a 40-pixel toolbar
            // both the footer and the splash become 1920x1040.
            this.window.footerPanel.setBounds(0, 0, s.width, s.height - (int) this.window.toolBar.getBounds().getHeight());
            this.window.splashLabel.setBounds(0, 0, s.width, s.height - (int) this.window.toolBar.getBounds().getHeight());
            Dimension size = this.window.contentPanel.getSize();
            // Anchors the logo at the bottom-right of contentPanel: with an 800x600 panel and a
            // 100x50 icon the bounds are (700, 550, 100, 50).
            this.window.logoLabel.setBounds(size.width - w, size.height - h, w, h);
            this.window.footerPanel.setLayout(null);
            this.window.splashLabel.setOpaque(false);
            this.window.logoLabel.setOpaque(false);
            // With a null layout, components added earlier sit higher in the z-order, so the logo
            // paints above the blank label.
            this.window.footerPanel.add(this.window.logoLabel);
            this.window.footerPanel.add(this.window.splashLabel);
            this.window.contentPanel.add(this.window.footerPanel, null);
            MainWindow.enableFromStatic(this.window);
            MainWindow.refreshFromStatic(this.window);
            MainWindow.disableFromStatic(this.window);

            // Stopping here ends polling; a later tick would repeat the whole rebuild.
            MainWindow.getRefreshTimer(this.window).stop();
        }
    }

    /**
     * XORs each character with one of five fixed key characters chosen by its index modulo 5;
     * running the same transform twice gives back the input, and an empty input yields an empty
     * string.
     */
    private static String decodeText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; ++i) {
            char c = chars[i];
            switch (i % 5) {
                case 0:
                    c = (char) (c ^ 'r');
                    break;
                case 1:
                    c = (char) (c ^ 'A');
                    break;
                case 2:
                    c = (char) (c ^ 'V');
                    break;
                case 3:
                    c = (char) (c ^ '^');
                    break;
                default:
                    c = (char) (c ^ '\u001d');
            }
            chars[i] = c;
        }
        return new String(chars);
    }
}
