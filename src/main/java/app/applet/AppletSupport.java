package app.applet;

import app.core.PathUtils;
import app.ui.MessageDialogs;
import app.ui.ResourceLoader;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.File;
import java.net.URL;
import javax.swing.ImageIcon;

// Settings and helpers of the archive program: record type codes of a journal,
// the archive suffix, the program folder, icons, message dialogs and help pages.
public class AppletSupport {
    public static int CODE_10 = 10;
    public static int CODE_12 = 12;
    public static int CODE_13 = 13;
    public static int CODE_14 = 14;
    public static int CODE_15 = 15;
    public static int CODE_16 = 16;
    public static int BASE_OFFSET = 17;
    public static int RESULT_OK = MessageDialogs.YES_RESULT;

    static String fileSuffix = ".arc";

    public static String getFileSuffix() {
        return fileSuffix;
    }

    // The folder of the databases and their table file (setting applet.db, db/ by default).
    public static String getBaseName() {
        return System.getProperty("applet.db", "db/");
    }

    public static String joinPath(String base, String name) {
        return PathUtils.joinPath(base, name);
    }

    public static URL getResourceUrl(String name) {
        return ResourceLoader.getResourceUrl(name);
    }

    public static ImageIcon getImageIcon(String name) {
        return new ImageIcon(getResourceUrl(name));
    }

    public static void showMessage(Dialog owner, String message, String title) {
        MessageDialogs.showMessageDialog(owner, message, title);
    }

    public static void showMessage(Frame owner, String message, String title) {
        MessageDialogs.showMessageDialog(owner, message, title);
    }

    public static void showMessageNoOwner(String message, String title) {
        MessageDialogs.showMessageDialog(message, title);
    }

    public static int askChoice(Dialog owner, String message, String title) {
        return MessageDialogs.showConfirmDialog(owner, message, title);
    }

    // Opens a page of the working folder in the browser, or prints its address.
    public static void showDocument(String name) {
        try {
            URL url = new File(name).getAbsoluteFile().toURI().toURL();
            System.out.println(url);
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(url.toURI());
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }
}
