/*
 * Shows a dialog where the user picks a year and a week range, sends these to a results URL, and
 * hands the reply stream to a background ResultImporter while a Swing timer drives a progress bar.
 * The constructor lays out fixed-position components and prefills the year and the first week, the
 * latter from a database query. Submitting validates the fields, makes the request on the calling
 * thread, and only then locks the dialog and starts the worker. Package-level static accessors let
 * the listener and importer classes read the timer and importer and write the progress and idle
 * state.
 */
package obbevia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import app.db2.DbSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RolloverButton;

public class TicketWindow extends JDialog {
    JLabel yearLabel = new JLabel();
    NumericTextField yearField = new NumericTextField(4,1,2100,2004);
    JLabel fromWeekLabel = new JLabel();
    NumericTextField fromWeekField = new NumericTextField(2,1,53,1);
    JLabel toWeekLabel = new JLabel();
    NumericTextField toWeekField = new NumericTextField(2,1,53,1);
    JButton submitButton = new RolloverButton(Resources.loadIcon(decrypt("")));
    JLabel logoLabel = new JLabel();
    JProgressBar progressBar = new JProgressBar();
    JButton cancelButton = new RolloverButton(Resources.loadIcon(decrypt("")));
    JButton websiteButton = new RolloverButton(Resources.loadIcon(decrypt("")));
    private String title = Resources.getString(decrypt("")).toUpperCase();
    /**
     * Created anew by each startDownload; fires StepActionListener once per second while a
     * download runs.
     */
    private Timer progressTimer = null;
    private ResultImporter downloadTask = null;
    private Thread worker = null;
    /**
     * True until startDownload begins a download; only setIdle can set it back.
     */
    private boolean idle = true;
    /**
     * Written only through setProgress and read through getProgress.
     */
    private int progress = 0;
    /**
     * Shared session whose statement runs nextDrawNumber's query.
     */
    private DbSession database = Resources.windowU;
    JLabel infoLabel = new JLabel();

    /**
     * Component setup runs inside a try, so a layout failure is printed and the dialog is still
     * sized and shown.
     */
    public TicketWindow(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        try {
            initComponents();
            pack();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        progressBar.setVisible(false);
        Dimension ss = getToolkit().getScreenSize();
        // Centres the fixed 420x400 dialog: on a 1920x1080 screen this gives x=(1920-420)/2=750
        // and y=(1080-400)/2=340.
        setBounds((ss.width-420)/2, (ss.height-400)/2, 420, 400);
        setResizable(false);
        setTitle(this.title);
        // The year must be filled first, because nextDrawNumber reads yearField to build its
        // query.
        yearField.setText(getCurrentYear());
        fromWeekField.setText(nextDrawNumber());
        // For a modal dialog, show() blocks here until the dialog closes, so the constructor
        // returns only afterwards.
        show();
    }

    public TicketWindow() {
        this(null, "", false);
    }

    /**
     * With the null layout set below, every setBounds call is an absolute position. The logo is
     * left out here and added only once a request succeeds. Font style 1 is Font.BOLD.
     */
    void initComponents() throws Exception  {
        yearLabel.setFont(new java.awt.Font(decrypt(""), 1, 12));
        yearLabel.setForeground(Color.white);
        yearLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        yearLabel.setText(Resources.getString(decrypt("")) + "");
        yearLabel.setBounds(new Rectangle(106, 53, 75, 25));
        yearField.setHorizontalAlignment(SwingConstants.CENTER);
        yearField.setBounds(new Rectangle(200, 53, 78, 25));
        yearField.addKeyListener(new DownloadYearKeyListener(this));
        fromWeekLabel.setFont(new java.awt.Font(decrypt(""), 1, 12));
        fromWeekLabel.setForeground(Color.white);
        fromWeekLabel.setText(Resources.getString(decrypt("")) + "");
        fromWeekLabel.setBounds(new Rectangle(46, 124, 86, 25));
        fromWeekField.setHorizontalAlignment(SwingConstants.CENTER);
        fromWeekField.setBounds(new Rectangle(137, 124, 48, 25));
        fromWeekField.addKeyListener(new DownloadFromWeekKeyListener(this));
        toWeekLabel.setFont(new java.awt.Font(decrypt(""), 1, 12));
        toWeekLabel.setForeground(Color.white);
        toWeekLabel.setText(Resources.getString(decrypt("")) + "");
        toWeekLabel.setBounds(new Rectangle(209, 123, 86, 25));
        toWeekField.setHorizontalAlignment(SwingConstants.CENTER);
        toWeekField.setBounds(new Rectangle(295, 124, 48, 25));
        toWeekField.addKeyListener(new DownloadToWeekKeyListener(this));
        submitButton.setBounds(new Rectangle(30, 317, 71, 18));
        submitButton.setToolTipText("");
        submitButton.addActionListener(new PrimaryActionListener(this));
        logoLabel.setIcon(Resources.loadIcon(decrypt("")));
        logoLabel.setBounds(new Rectangle(105, 150, 200, 91));
        progressBar.setBounds(new Rectangle(23, 280, 356, 23));
        // A 0 to 100 range, so updateProgress expects a percentage, possibly negated.
        progressBar.setMinimum(0);
        progressBar.setString("");
        progressBar.setStringPainted(true);
        progressBar.setBackground(Colors.colorPeach);
        progressBar.setMaximum(100);
        cancelButton.setBounds(new Rectangle(166, 317, 71, 18));
        cancelButton.addActionListener(new SecondaryActionListener(this));
        getContentPane().setLayout(null);
        websiteButton.setBounds(new Rectangle(302, 317, 71, 18));
        websiteButton.addActionListener(new TertiaryActionListener(this));
        infoLabel.setFont(new java.awt.Font(decrypt(""), 1, 9));
        infoLabel.setForeground(Color.white);
        infoLabel.setBounds(new Rectangle(35, 6, 352, 33));
        infoLabel.setText(Resources.getString(decrypt("")));
        getContentPane().add(progressBar, null);
        getContentPane().add(fromWeekLabel, null);
        getContentPane().add(fromWeekField, null);
        getContentPane().add(toWeekLabel, null);
        getContentPane().add(toWeekField, null);
        getContentPane().add(submitButton, null);
        getContentPane().add(cancelButton, null);
        getContentPane().add(websiteButton, null);
        getContentPane().add(infoLabel, null);
        getContentPane().add(yearField, null);
        getContentPane().add(yearLabel, null);
        getContentPane().setBackground(Colors.colorDeepBlue);
    }

    /**
     * Returns null on any malformed-URL or I/O failure, and submitQuery treats that as the error
     * case. The endpoint comes from the obbevia.results.url system property, with a local default,
     * followed by the session token.
     */
    private ObjectInputStream requestResults(int year, int weekFrom, int weekTo) {
        try {
            updateProgress(0);
            String sessionId = buildAuthToken();
            URL url = new URL(System.getProperty("obbevia.results.url", "http://127.0.0.1/results?id=")+sessionId+decrypt(""));
            URLConnection c = url.openConnection();
            c.setDoInput(true);
            // Enabling output makes an HTTP connection send the body with POST once
            // getOutputStream is called.
            c.setDoOutput(true);
            ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream());
            // The request body is exactly three serialized ints: year, first week and last week,
            // where -1 means no upper bound.
            out.writeInt(year);
            out.writeInt(weekFrom);
            out.writeInt(weekTo);
            out.flush();
            // The body must be complete and closed before getInputStream sends the request and
            // waits for the reply.
            out.close();
            // The ObjectInputStream constructor reads the stream header, so this blocks until the
            // server replies, and a bad header ends up in the IOException branch.
            return new ObjectInputStream(c.getInputStream());
        }
        catch (MalformedURLException ex) {
            System.out.println(ex.toString());
        }
        catch (IOException ex) {
            System.out.println(ex.toString());
        }
        return null;
    }

    void onSubmit(ActionEvent e) {
        submitQuery();
    }

    void handleYearKey(KeyEvent e) {
        yearField.handleKeyInput(e);
    }

    void handleFromWeekKey(KeyEvent e) {
        fromWeekField.handleKeyInput(e);
    }

    void handleToWeekKey(KeyEvent e) {
        toWeekField.handleKeyInput(e);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * weekFrom defaults to 1 and weekTo to -1, meaning open-ended. Since the fields are stripped
     * of every non-digit, weekTo is -1 only when its field is empty.
     */
    private void submitQuery() {
        int weekFrom = 1;
        int weekTo = -1;
        yearField.setText(stripNonDigits(yearField.getText()));
        // An empty year after stripping is rejected. A digit string outside the int range makes
        // new Integer throw NumberFormatException, which is not caught here.
        if (yearField.getText().length() == 0) {
            MessageDialogs.showMessageDialog(Resources.getString(decrypt("")), title);
            yearField.requestFocus();
            return;
        }
        fromWeekField.setText(stripNonDigits(fromWeekField.getText()));
        if (fromWeekField.getText().length() > 0) {
            weekFrom = new Integer(fromWeekField.getText()).intValue();
        }
        toWeekField.setText(stripNonDigits(toWeekField.getText()));
        if (toWeekField.getText().length() > 0) {
            weekTo = new Integer(toWeekField.getText()).intValue();
        }
        // Rejects a closed range that runs backwards, for example from 10 to 5, or to 0 with the
        // default from 1. An empty to-field skips the check.
        if (weekTo < weekFrom && weekTo > -1) {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), title);
            return;
        }
        // The network request runs synchronously on the calling thread, before any progress UI is
        // shown.
        ObjectInputStream incoming = requestResults(new Integer(yearField.getText()).intValue(), weekFrom, weekTo);
        if (incoming == null) {
            MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), title);
            return;
        }
        getContentPane().add(logoLabel, null);
        // Repaints straight away so the logo appears before the download begins.
        getContentPane().update(getContentPane().getGraphics());
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The week count is weekTo - weekFrom, for example 5 - 2 = 3. With an empty to-field and
        // from 3 it becomes -1 - 3 = -4.
        startDownload(incoming, weekTo - weekFrom);
    }

    /**
     * Disables both buttons and blocks window closing so the dialog cannot be dismissed
     * mid-download. It starts the timer, then gives the importer the stream and week count before
     * its thread starts, so run() sees them. idle becomes false last.
     */
    private void startDownload(ObjectInputStream incoming, int weeks) {
        cancelButton.setEnabled(false);
        submitButton.setEnabled(false);
        progressBar.setVisible(true);
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        update(getGraphics());
        progressTimer = new Timer(1000, new StepActionListener(this));
        downloadTask = null;
        downloadTask = new ResultImporter(this);
        worker = null;
        worker = new Thread(downloadTask);
        progressTimer.start();
        downloadTask.attach(this, incoming, weeks);
        worker.start();
        idle = false;
    }

    void showNotice() {
        MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")) + " " +
            Resources.getString(decrypt("")), title);
    }

    void showAlert() {
        MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")) + " " +
            Resources.getString(decrypt("")).toUpperCase() + " " +
                Resources.getString(decrypt("")), title);
    }

    void showMessage() {
        MessageDialogs.showMessageDialog(this, Resources.getString(decrypt("")), title);
    }

    /**
     * The sign of status chooses the label: 0 for the starting text, positive for one text, and
     * negative for another, with the value negated for the bar (-40 shows 40). The synchronous
     * repaint makes the change visible even when called from a busy thread.
     */
    void updateProgress(int status) {
        if (status == 0) {
            progressBar.setString(Resources.getString(decrypt("")) + decrypt(""));
        }
        else if (status > 0) {
            progressBar.setString(Resources.getString(decrypt("")) + decrypt(""));
        }
        else {
            status *= -1;
            progressBar.setString(Resources.getString(decrypt("")) + decrypt(""));
        }
        progressBar.setValue(status);
        update(getGraphics());
    }

    void onCancel(ActionEvent e) {
        // Disabled while a download runs, so it cannot dispose the dialog mid-transfer.
        dispose();
    }

    void onWebsite(ActionEvent e) {
        Resources.openUrl(Resources.getString(decrypt("")));
    }

    /**
     * In the "dd/MM/yyyy" pattern the first six characters are "dd/MM/", so index 6 onward is the
     * four-digit year. Parsing and re-printing it yields the year string.
     */
    private String getCurrentYear() {
        String date = new SimpleDateFormat("dd/MM/yyyy").format(new Date()).toString();
        int dateValue = new Integer(date.substring(6, date.length())).intValue();
        return new Integer(dateValue).toString();
    }

    /**
     * Returns one more than the highest week stored for the year in the field. MAX over no rows
     * yields a NULL that getInt reads as 0, giving 1. A stored maximum of 12 gives 13, and on
     * SQLException the default 1 is kept.
     */
    private String nextDrawNumber() {
        String query = "SELECT MAX(WEEK) AS LASTWEEK FROM DRAWS WHERE DRAWYEAR="+yearField.getText()+decrypt("");
        ResultSet result = null;
        int drawNumber = 1;
        try {
            result = database.statement.executeQuery(query);
            if (result.next()) {
                drawNumber = result.getInt("LASTWEEK");
                drawNumber += 1;
            }
        }
        catch (SQLException ex) {
            System.out.println(decrypt("")+ex.getMessage());
        }
        return new Integer(drawNumber).toString();
    }

    /**
     * Removes every character outside '0'..'9'. After each removal i is decremented, so the
     * character that moved into that index is checked next. For example "2a0-4" becomes "204", and
     * an empty string returns at once.
     */
    private String stripNonDigits(String input) {
        String s = new String(input);
        if (s.length() == 0) {
            return s;
        }
        char ch = input.charAt(s.length() - 1);
        for (int i = 0; i < s.length(); i++) {
            ch = s.charAt(i);
            if (ch < '0' || ch > '9') {
                s = s.substring(0, i) + s.substring(i + 1, s.length());
                i--;
            }
        }
        return s;
    }

    // Reads the session token from the store located beside the base URL
    private String buildAuthToken() {
        // If the marker is not found, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException.
        String host = new String(Resources.baseUrl.substring(0, Resources.baseUrl.indexOf("")));
        String hostname = host + decrypt("");
        return new EncodedFileStore(hostname).load();
    }

    static ResultImporter getDownloadTask(TicketWindow w) {
        return w.downloadTask;
    }

    /**
     * Returns the assigned value so that callers can use the assignment inside an expression;
     * setIdle does the same.
     */
    static int setProgress(TicketWindow w, int p) {
        w.progress = p;
        return p;
    }

    static boolean setIdle(TicketWindow w, boolean i) {
        w.idle = i;
        return i;
    }

    static Timer getProgressTimer(TicketWindow w) {
        return w.progressTimer;
    }

    /**
     * XORs each character with a key chosen by its index modulo 5 (85, 56, 60, 105, 77). For
     * example, index 7 gives 7 % 5 = 2 and so key 60. Length is preserved, and applying it twice
     * restores the input.
     */
    private static String decrypt(String s) {
        char[] c = s.toCharArray();int cl = c.length;int co=0;
        for (int i=0;i<cl;i++) {
            switch (i % 5) {
                case 0: co=85;break;
                case 1: co=56;break;
                case 2: co=60;break;case 3: co=105;break;
                default: co=77;break;
            }
            c[i] = (char) (c[i] ^ co);
        }
        return new String(c);
    }
}
