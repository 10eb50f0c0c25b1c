/*
 * Builds a fixed-layout Swing window of buttons whose listeners call back into package-visible
 * handlers, which open up to two DbManager sessions, run a row-counting SELECT on either, or exit.
 * Sessions are kept in fields, so a query only reaches the database after its matching connect
 * click. Before that, the null session raises a NullPointerException that runQuery catches and
 * reports. Button labels, tooltips and console messages all pass through decodeText.
 */
package app.db2;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * Main frame that opens two database sessions and queries them.
 */
public class ControlFrame extends JFrame {
    JButton connectOneButton = new JButton();
    JButton connectTwoButton = new JButton();
    JButton queryOneButton = new JButton();
    private DbManager spareSession = null;
    private DbManager reserveSession = null;
    private DbManager secondSession = null;
    private DbManager firstSession = null;
    JButton exitButton = new JButton();
    JButton queryTwoButton = new JButton();

    /**
     * Layout errors from initComponents are printed rather than thrown, so the frame is still
     * built and centred. Centring takes integer halves of the free space: on a 1920x1080 screen
     * the 179x206 frame lands at (870, 437).
     */
    public ControlFrame() {
        try {
            initComponents();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Dimension fs = getSize();
        getLocation();
        Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(((int) ss.getWidth() - fs.width) / 2, ((int) ss.getHeight() - fs.height) / 2);
    }

    void onConnectOne(ActionEvent e) {
        openSession(1, "db1");
    }

    /**
     * Connect handlers pair a session number with a database name: 1 with db1 here above, 2 with
     * db2 here.
     */
    void onConnectTwo(ActionEvent e) {
        openSession(2, "db2");
    }

    void onQueryOne(ActionEvent e) {
        runQuery(1);
    }

    void onQueryTwo(ActionEvent e) {
        runQuery(2);
    }

    void onExit(ActionEvent e) {
        shutdown();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        ControlFrame frame = new ControlFrame();
        frame.show();
    }

    private void initComponents() throws Exception {
        // With a null layout, each button is placed only by the absolute bounds set below, inside
        // the fixed, non-resizable 179x206 frame. The five buttons sit at y = 21, 51, 81, 111 and
        // 141, each 30 pixels apart.
        getContentPane().setLayout(null);
        setSize(new Dimension(179, 206));
        setResizable(false);
        connectOneButton.setBounds(new Rectangle(22, 21, 131, 27));
        connectOneButton.setToolTipText(decodeText(""));
        connectOneButton.setText(decodeText(""));
        connectOneButton.addActionListener(new FirstActionListener(this));
        connectTwoButton.setBounds(new Rectangle(22, 81, 131, 27));
        connectTwoButton.setText(decodeText(""));
        connectTwoButton.addActionListener(new SecondActionListener(this));
        queryOneButton.setBounds(new Rectangle(22, 141, 131, 27));
        queryOneButton.setText(decodeText(""));
        queryOneButton.addActionListener(new ThirdActionListener(this));
        exitButton.addActionListener(new FourthActionListener(this));
        exitButton.setText(decodeText(""));
        exitButton.setToolTipText(decodeText(""));
        exitButton.setBounds(new Rectangle(22, 51, 131, 27));
        // Query2Listener keeps this frame and forwards each click to onQueryTwo.
        queryTwoButton.addActionListener(new Query2Listener(this));
        queryTwoButton.setText(decodeText(""));
        queryTwoButton.setBounds(new Rectangle(22, 111, 131, 27));
        getContentPane().add(connectOneButton, null);
        getContentPane().add(connectTwoButton, null);
        getContentPane().add(exitButton, null);
        getContentPane().add(queryOneButton, null);
        getContentPane().add(queryTwoButton, null);
    }

    /**
     * Creates the session for the given number only once, so later clicks for an already open
     * session do nothing. Numbers other than 1 or 2 only set the base path. The base path is set
     * on every call, before any DbManager is constructed.
     */
    private void openSession(int num, String target) {
        AppConfig.setBasePath("db/");

        if (num == 1) {
            if (firstSession == null) {
                firstSession = new DbManager(target);
            }
        } else if (num == 2) {
            if (secondSession == null) {
                secondSession = new DbManager(target);
            }
        }
    }

    /**
     * Runs SELECT * FROM SAMPLE through the chosen session's statement and prints one line per row
     * with a running count, so a three-row table prints counts 1, 2 and 3. A session that was
     * never opened is null, and the resulting NullPointerException is caught and reported like a
     * SQLException. Numbers other than 1 or 2 match no case and do nothing.
     */
    private void runQuery(int num) {
        String test = "";
        ResultSet rs;

        switch (num) {
            case 1:
                String query1 = "SELECT * FROM SAMPLE";

                try {
                    firstSession.session.statement.execute(query1);
                    rs = firstSession.session.statement.getResultSet();

                    int i = 0;

                    while (rs.next()) {
                        i++;

                        System.out.println(decodeText("") + i + decodeText(""));
                    }
                } catch (SQLException e) {
                    System.out.println(decodeText(""));
                } catch (NullPointerException e) {
                    System.out.println(decodeText(""));
                }

                break;
            case 2:
                String query2 = "SELECT * FROM SAMPLE";

                try {
                    secondSession.session.statement.execute(query2);
                    rs = secondSession.session.statement.getResultSet();

                    int i = 0;

                    while (rs.next()) {
                        i++;

                        System.out.println(decodeText("") + i + decodeText(""));
                    }
                } catch (SQLException e) {
                    System.out.println(decodeText(""));
                } catch (NullPointerException e) {
                    System.out.println(decodeText(""));
                }

                break;
        }
    }

    /**
     * Closes the second session only when both its manager and that manager's session exist. The
     * frame is then disposed before System.exit ends the process.
     */
    private void shutdown() {
        if ((secondSession != null) && (secondSession.session != null)) {
            secondSession.session.close();
        }

        dispose();
        System.exit(0);
    }

    // XOR-decodes an obfuscated string with a repeating five-value key.
    private static String decodeText(String str) {
        // Each character is XORed with a key value picked by its index modulo 5, so index 7 uses
        // the case-2 value. Applying the method twice returns the input, and the output has the
        // input's length.
        final char[] chars = str.toCharArray();

        for (int i = 0, limit = chars.length; i < limit; i++) {
            final char c;
            int x;
            switch (i % 5) {
                case 0:
                    x = 66;
                    break;
                case 1:
                    x = '@';
                    break;
                case 2:
                    x = 41;
                    break;
                case 3:
                    x = 72;
                    break;
                default:
                    x = 114;
                    break;
            }
            c = (char) x;

            chars[i] ^= c;
        }

        return new String(chars);
    }
}
