package obbevia;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

/** The lottery program, started once per test JVM as its main starts it, with its program folder
 *  (obbevia.home) in a temp directory that holds a copy of db/ and help/. Tests share it: never
 *  dispose the MainWindow or use Exit here (the program then ends the JVM). */
public class ProgramFixture {
    static File home;
    static MainWindow window;
    /** The window was disabled, with the splash on it, when main returned. */
    static boolean splashBeforeReady;
    /** A hidden GamePanel stood when the window was ready (nothing holds it: it may be collected later). */
    static boolean gamePanelHidden;

    /** Starts the program (once) and returns its window once it is ready. */
    static synchronized MainWindow start() throws Exception {
        if (window == null) {
            home = System.getProperty("obbevia.home") != null
                    ? new File(System.getProperty("obbevia.home")) : newHome();
            System.setProperty("obbevia.home", home.getPath());
            Applet_euroloto.main(new String[0]);
            for (Frame f : Frame.getFrames()) {
                if (f instanceof MainWindow) {
                    window = (MainWindow) f;
                }
            }
            splashBeforeReady = !window.isEnabled() && window.splashLabel.getParent() == window.contentPanel;
            waitUntil(window::isEnabled);
            for (Window w : Window.getWindows()) {
                gamePanelHidden |= w instanceof GamePanel && !w.isShowing();
            }
        }
        return window;
    }

    /** A new program folder in a temp directory, with a copy of db/ and help/. */
    static File newHome() throws IOException {
        File dir = Files.createTempDirectory("obbevia").toFile();
        for (String sub : new String[] {"db", "help"}) {
            new File(dir, sub).mkdir();
            for (File f : new File(sub).listFiles()) {
                Files.copy(f.toPath(), new File(new File(dir, sub), f.getName()).toPath());
            }
        }
        return dir;
    }

    /** Clicks as the mouse does (a button takes the focus first), later on the event thread:
     *  the click may open a modal dialog. */
    static void click(AbstractButton b) {
        if (!(b instanceof JMenuItem) && b.isFocusable()) {
            // asked until it holds: a dialog that just opened may move the focus to its first field,
            // and a window under a closed dialog takes the focus back only when asked (requestFocus)
            waitUntil(() -> {
                SwingUtilities.invokeLater(b::requestFocus);
                return b.hasFocus();
            });
        }
        SwingUtilities.invokeLater(b::doClick);
    }

    /** The showing window of this class (waits for it). */
    static <T extends Window> T dialog(Class<T> type) {
        Window[] found = new Window[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found[0] = w;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** The button in c that hands its clicks to a listener of this (simple) class name. */
    static AbstractButton button(Container c, String listener) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton) {
                for (ActionListener l : ((AbstractButton) child).getActionListeners()) {
                    if (l.getClass().getSimpleName().equals(listener)) {
                        return (AbstractButton) child;
                    }
                }
            }
            if (child instanceof Container) {
                AbstractButton b = button((Container) child, listener);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Waits up to 20 s for the condition. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
