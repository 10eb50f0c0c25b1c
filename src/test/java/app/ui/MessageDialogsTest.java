package app.ui;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.lang.reflect.Field;

import org.junit.Test;

public class MessageDialogsTest {

    /** Presses the named button of the option dialog once it is on screen. */
    private static Thread press(final String buttonField) {
        Thread t = new Thread() {
            public void run() {
                try {
                    OptionDialog dialog = null;
                    while (dialog == null) {
                        Thread.sleep(100);
                        for (Window w : Window.getWindows()) {
                            if (w instanceof OptionDialog && w.isShowing()) dialog = (OptionDialog) w;
                        }
                    }
                    Field f = OptionDialog.class.getDeclaredField(buttonField);
                    f.setAccessible(true);
                    RolloverButton button = (RolloverButton) f.get(dialog);
                    while (!button.hasFocus()) {
                        button.requestFocusInWindow();
                        Thread.sleep(100);
                    }
                    button.doClick();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
        t.start();
        return t;
    }

    @Test(timeout = 30000)
    public void confirmReturnsThePressedButton() throws Exception {
        press("yesButton");
        assertEquals(MessageDialogs.YES_RESULT, MessageDialogs.showConfirmDialog("caption", "Go on?"));
        press("noButton");
        assertEquals(MessageDialogs.NO_RESULT, MessageDialogs.showConfirmDialog("caption", "Go on?"));
    }

    @Test(timeout = 30000)
    public void messageClosesOnOk() throws Exception {
        Thread t = press("okButton");
        MessageDialogs.showMessageDialog("caption", "Done.");
        t.join();
    }
}
