package obbevia;

import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adjuntosdespacho.datos;
import app.core.GameSession;
import app.db2.DbSession;
import app.ui.OptionDialog;
import host.AppletHost;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The lottery program's start, Help, portal, About and Exit, each from its menu item. */
public class MainWindowTest {

    @Test
    public void startShowsTheSplashStartsTheDatabasesAndEnablesTheWindow() throws Exception {
        MainWindow w = ProgramFixture.start();
        assertTrue(ProgramFixture.splashBeforeReady);
        assertTrue(w.isEnabled());
        assertTrue(w.footerPanel.getParent() == w.contentPanel);
        for (String db : new String[] {"numbers", "draws", "folders"}) {
            assertTrue(db, new File(ProgramFixture.home, "db/" + db + ".lck").exists());
        }
        for (DbSession s : new DbSession[] {Resources.windowX, Resources.windowU, Resources.windowV}) {
            assertTrue(s.statement.execute("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES"));
        }
        assertTrue(new File(ProgramFixture.home, "cache").isDirectory());
        assertTrue(ProgramFixture.gamePanelHidden);
    }

    @Test
    public void helpContentsShowsTheMainHelpPage() throws Exception {
        MainWindow w = ProgramFixture.start();
        AppletHost.lastShown = null;
        click(w.menuItemHelpContents);
        waitUntil(() -> AppletHost.lastShown != null);
        assertEquals("file:" + ProgramFixture.home.getAbsolutePath() + "/help/index.html", AppletHost.lastShown.toString());
        assertTrue(new File(AppletHost.lastShown.getPath()).isFile());
    }

    @Test
    public void portalShowsThePortalAddress() throws Exception {
        MainWindow w = ProgramFixture.start();
        AppletHost.lastShown = null;
        click(w.menuItemToolB);
        waitUntil(() -> AppletHost.lastShown != null);
        assertEquals(datos.URLPortal(), AppletHost.lastShown);
    }

    @Test
    public void aboutOpensAndCloses() throws Exception {
        MainWindow w = ProgramFixture.start();
        click(w.menuItemHelpAbout);
        AboutDialog about = dialog(AboutDialog.class);
        assertEquals(Resources.text, about.nameLabel.getText());
        click(button(about, "AboutDialog"));
        waitUntil(() -> !about.isShowing());
    }

    @Test
    public void menuItemsDoNothingBeforeTheProgramIsReady() throws Exception {
        MainWindow w = ProgramFixture.start();
        AppletHost.lastShown = null;
        MainWindow.setReady(w, false);
        click(w.menuItemHelpContents);
        click(w.menuItemHelpAbout);
        SwingUtilities.invokeAndWait(() -> MainWindow.setReady(w, true));
        assertNull(AppletHost.lastShown);
        for (Window win : Window.getWindows()) {
            assertFalse(win instanceof AboutDialog && win.isShowing());
        }
    }

    @Test
    public void exitSavesTheChangedFileClosesTheDatabasesAndRemovesTheCacheFolder() throws Exception {
        File home = ProgramFixture.newHome();
        // lines 8-10: ports 9008-9010, clear of a program this JVM may run on 9005-9007
        Files.writeString(new File(home, "db/databases.txt").toPath(),
                "db1\ndb2\nsettings\nrecent\nspare1\nspare2\nspare3\nnumbers\ndraws\nfolders\n");
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dobbevia.home=" + home, "-cp", System.getProperty("java.class.path"),
                MainWindowTest.class.getName()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(out, p.waitFor(60, TimeUnit.SECONDS));
        assertEquals(out, 0, p.exitValue());
        GameSession saved = new GameSession();
        assertTrue(saved.login("exit", home + "/"));
        assertEquals(3, saved.getTotal());
        saved.isConsistent();
        assertFalse(new File(home, "cache").exists());
        assertTrue(new File(home, "db/draws.script").exists());
        for (String db : new String[] {"numbers", "draws", "folders"}) {
            assertFalse(db, new File(home, "db/" + db + ".lck").exists());
        }
    }

    /** The child program of the Exit test: a saved file changed in memory, then Exit, Yes, OK. */
    public static void main(String[] args) {
        try {
            MainWindow w = ProgramFixture.start();
            Resources.frame.login("exit", ProgramFixture.home + "/");
            Resources.frame.isValid();
            Resources.frame.setTotal(3);
            click(w.menuItemExit);
            OptionDialog ask = dialog(OptionDialog.class);
            click(button(ask, "YesButtonListener"));
            waitUntil(() -> !ask.isShowing());
            click(button(dialog(OptionDialog.class), "OkButtonListener"));
            Thread.sleep(30000);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        System.exit(5);
    }
}
