package app.db2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.JButton;

import org.junit.After;
import org.junit.Test;

public class ControlFrameTest {
    static final String HOST = "jdbc:hsqldb:hsql://" + System.getProperty("db.host", "localhost") + ":";
    static final String NL = System.lineSeparator();
    private final ControlFrame frame = new ControlFrame();

    /** The frame's button that hands its clicks to the given listener class. */
    static JButton button(ControlFrame frame, Class<?> listener) {
        for (Component c : frame.getContentPane().getComponents()) {
            if (listener.isInstance(((JButton) c).getActionListeners()[0])) {
                return (JButton) c;
            }
        }
        throw new AssertionError(listener.getName());
    }

    /** Clicks the button and returns what the click printed. */
    String click(Class<?> listener) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            button(frame, listener).doClick();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    static int rows(int port) throws SQLException {
        try (Connection c = DriverManager.getConnection(HOST + port, "SA", "")) {
            ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM SAMPLE");
            rs.next();
            return rs.getInt(1);
        }
    }

    /** Shuts down the servers the frame started, so that the next test starts its own. */
    static void shutdown(int port) {
        try (Connection c = DriverManager.getConnection(HOST + port, "SA", "")) {
            c.createStatement().execute("SHUTDOWN");
        } catch (SQLException notRunning) {
        }
    }

    @After
    public void stopServers() {
        frame.dispose();
        shutdown(9001);
        shutdown(9002);
        AppConfig.cache = null;
    }

    @Test
    public void connectOneStartsTheServerOfDatabaseOne() throws Exception {
        click(FirstActionListener.class);
        assertEquals(3, rows(9001));
    }

    @Test
    public void connectTwoStartsTheServerOfDatabaseTwo() throws Exception {
        click(FourthActionListener.class);
        assertEquals(2, rows(9002));
    }

    @Test
    public void queryOnePrintsALinePerRowOfDatabaseOne() {
        click(FirstActionListener.class);
        assertEquals("1" + NL + "2" + NL + "3" + NL, click(SecondActionListener.class));
    }

    @Test
    public void queryTwoPrintsALinePerRowOfDatabaseTwo() {
        click(FourthActionListener.class);
        assertEquals("1" + NL + "2" + NL, click(Query2Listener.class));
    }

    @Test
    public void queryBeforeConnectPrintsItsMessageAndGoesOn() {
        assertEquals(NL, click(SecondActionListener.class));
        assertEquals(NL, click(Query2Listener.class));
    }

    @Test
    public void exitClosesSessionTwoAndEndsTheProgram() throws Exception {
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), ControlFrameTest.class.getName())
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        assertTrue(out, out.contains("online on port 9002"));
        assertTrue(out, out.contains("Initiating shutdown sequence"));
    }

    /** The child program of the Exit test: Connect 2, then Exit. */
    public static void main(String[] args) {
        ControlFrame frame = new ControlFrame();
        button(frame, FourthActionListener.class).doClick();
        button(frame, ThirdActionListener.class).doClick();
        System.exit(5);
    }
}
