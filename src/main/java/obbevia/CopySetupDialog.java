/*
 * Copies the four database files named draws (with the .properties, .script, .log and .data
 * suffixes) from the db folder under Resources.baseUrl into a folder the user types or picks, then
 * reloads the database on a worker thread. The constructors call init, which lays out
 * fixed-position widgets, reads two remembered folders from backup.dat and puts one of them in the
 * path field. runCopy, reached through startCopy, checks the folder, saves it, shuts the database,
 * copies each file and then starts a worker plus a Swing timer. The buttons come back only when
 * onCopyTimer sees the worker loaded. restores() decides which remembered folder is used and which
 * way FileCopier copies.
 */
package obbevia;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

public class CopySetupDialog extends JDialog {
    private static final String EMPTY_TEXT = "";
    private static final String EMPTY_TITLE = "";
    private static final String EMPTY_PATH = "";
    private static final String EMPTY_NAME = "";
    private static final String EMPTY_KEY = "";
    private static final String EMPTY_VALUE = "";
    private int resultCount = 0;
    /**
     * Dialog title read in buildLayout; it is also the caption of every message box in runCopy and
     * is handed to pathField.validateText.
     */
    private String title = "";
    /**
     * Folder kept for the restore direction; with restores() false it is only loaded and written
     * back to backup.dat unchanged.
     */
    private String firstPath = "";
    /**
     * Folder kept for this copy direction: shown in the path field at start and replaced by each
     * accepted target folder.
     */
    private String lastPath = "";
    /**
     * When true, runCopy prints every source and target path to standard output before that file
     * is copied.
     */
    private boolean debugMode = false;
    private FileCopier copier;
    /**
     * Worker, thread and timer are created anew on each accepted copy; onCopyTimer polls
     * worker.getLoaded() so the event thread does not wait on workerThread.
     */
    private SimpleDataLoadTask worker;
    private Thread workerThread;
    private Timer refreshTimer;
    private JButton startButton = new JButton();
    private JButton browseButton = new JButton();
    private JLabel pathLabel = new JLabel();
    private JPanel contentPanel = new JPanel();
    /**
     * Holds the target folder; runCopy reads it again before building each file's target path.
     */
    private NumericTextField pathField = new NumericTextField();
    private RolloverButton closeButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
    private RolloverButton helpButton = new RolloverButton(Resources.loadIcon(xorDecode("")));

    /**
     * Each constructor sets debugMode and then calls init; the two with a parent pass visible as
     * false, so the caller decides when to show the dialog.
     */
    public CopySetupDialog(Dialog parent, boolean modal, boolean debug) {
        super(parent, modal);
        this.debugMode = debug;
        this.init(modal, false);
    }

    public CopySetupDialog(Frame parent, boolean modal, boolean debug) {
        super(parent, modal);
        this.debugMode = debug;
        this.init(modal, false);
    }

    /**
     * A null Frame gives an ownerless dialog, and here visible true lets init show it right after
     * centering.
     */
    public CopySetupDialog(boolean modal, boolean visible, boolean debug) {
        super((Frame)null, modal);
        this.debugMode = debug;
        this.init(modal, visible);
    }

    void closeDialog(ActionEvent e) {
        this.dispose();
    }

    void openHelp(ActionEvent e) {
        Resources.openUrl(Resources.getString(xorDecode("")));
    }

    void browseFolder(ActionEvent e) {
        this.chooseDirectory();
    }

    void startCopy(ActionEvent e) {
        this.runCopy();
    }

    void handlePathKey(KeyEvent e) {
        this.pathField.validateText(this.title);
    }

    // Timer tick while the worker reopens the database: when it is done, the dialog is usable again.
    void onCopyTimer(ActionEvent e) {
        // Earlier ticks do nothing; the first tick that finds the worker loaded stops the timer,
        // so buttons and cursor are reset once.
        if (this.worker.getLoaded()) {
            this.refreshTimer.stop();
            this.enableButtons();
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    // View › D's DirectorySetupDialog copies the other way: from the chosen folder back to the database
    boolean restores() {
        return false;
    }

    /**
     * Called once from buildLayout to attach a key listener to pathField; the listener is given
     * this dialog.
     */
    KeyListener pathKeys() {
        return new PathKeyListener(this);
    }

    public int getResultCount() {
        return this.resultCount;
    }

    /**
     * Order matters: buildLayout sets the size that centerOnScreen reads. Any exception from
     * layout or state loading is printed, and the dialog is still centered and possibly shown.
     */
    private void init(boolean modal, boolean visible) {
        try {
            this.buildLayout();
            // loadState can hand back null slots when backup.dat was missing or unreadable, so
            // firstPath and lastPath may be null after this.
            String[] values = this.loadState();
            this.firstPath = values[0];
            this.lastPath = values[1];
            this.pathField.setText(this.restores() ? this.firstPath : this.lastPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.centerOnScreen();
        this.setModal(modal);
        if (visible) {
            this.show();
        }

    }

    /**
     * Stops a second start, browse or help while copying and reloading run; the close button stays
     * enabled.
     */
    private void disableButtons() {
        this.startButton.setEnabled(false);
        this.browseButton.setEnabled(false);
        this.helpButton.setEnabled(false);
    }

    /**
     * Writes backup.dat as two serialized objects, firstPath then lastPath, the same order
     * loadState reads them back. The old file is deleted first, and any IOException is swallowed,
     * so a failed save goes unreported.
     */
    private void saveState() {
        try {
            File oldFile = new File(Resources.baseUrl + Resources.firstCharOfProperty() + "backup.dat");
            if (oldFile.exists()) {
                oldFile.delete();
            }

            Object output = null;
            File file = new File(Resources.baseUrl + Resources.firstCharOfProperty() + "backup.dat");
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(this.firstPath);
            out.writeObject(this.lastPath);
            out.close();
        } catch (IOException ex) {
        }

    }

    /**
     * Counterpart of disableButtons; reached from onCopyTimer once the worker reports it has
     * loaded.
     */
    private void enableButtons() {
        this.startButton.setEnabled(true);
        this.browseButton.setEnabled(true);
        this.helpButton.setEnabled(true);
    }

    /**
     * Uses null layouts, so every widget sits at the absolute bounds set below, inside a fixed 580
     * by 260 dialog that cannot be resized; texts come from Resources.getString.
     */
    private void buildLayout() throws Exception {
        this.getContentPane().setLayout(null);
        this.title = Resources.getString(xorDecode(""));
        this.setTitle(this.title);
        this.getContentPane().setBackground(Colors.colorDeepBlue);
        this.setResizable(false);
        this.setSize(new Dimension(580, 260));
        this.contentPanel.setBackground(Colors.colorBlue);
        this.contentPanel.setFont(new Font(xorDecode(""), 1, 12));
        this.contentPanel.setBounds(new Rectangle(27, 23, 526, 154));
        this.contentPanel.setLayout(null);
        this.contentPanel.setBorder(new TitledBevelBorder(" " + Resources.getString(xorDecode("")) + " ", Colors.colorWhite));
        this.pathLabel.setFont(new Font(xorDecode(""), 1, 12));
        this.pathLabel.setRequestFocusEnabled(false);
        this.pathLabel.setText(Resources.getString(xorDecode("")) + "");
        this.pathLabel.setBounds(new Rectangle(13, 59, 172, 19));
        this.pathLabel.setForeground(Colors.colorWhite);
        this.pathField.setBounds(new Rectangle(183, 56, 223, 24));
        this.pathField.setFont(new Font(xorDecode(""), 1, 12));
        // Tab order is path field to start button, and browse button to help button.
        this.pathField.setNextFocusableComponent(this.startButton);
        this.pathField.addKeyListener(this.pathKeys());
        this.startButton.setFont(new Font(xorDecode(""), 1, 12));
        this.startButton.setBounds(new Rectangle(408, 58, 103, 21));
        this.startButton.setBackground(Colors.colorBabyBlue);
        this.startButton.setForeground(Colors.colorDeepBlue);
        this.startButton.setText(Resources.getString(xorDecode("")));
        this.startButton.addActionListener(new StartListener(this));
        this.browseButton.setBackground(Colors.colorBabyBlue);
        this.browseButton.setBounds(new Rectangle(193, 112, 103, 21));
        this.browseButton.setFont(new Font(xorDecode(""), 1, 12));
        this.browseButton.setNextFocusableComponent(this.helpButton);
        this.browseButton.setForeground(Colors.colorDeepBlue);
        this.browseButton.setText(Resources.getString(xorDecode("")));
        this.browseButton.addActionListener(new BrowseListener(this));
        this.helpButton.setBounds(new Rectangle(140, 189, 84, 36));
        this.helpButton.addActionListener(new HelpListener2(this));
        this.closeButton.setBounds(new Rectangle(335, 189, 87, 39));
        this.closeButton.addActionListener(new CloseListener3(this));
        this.contentPanel.add(this.pathField, (Object)null);
        this.contentPanel.add(this.browseButton, (Object)null);
        this.contentPanel.add(this.startButton, (Object)null);
        this.contentPanel.add(this.pathLabel, (Object)null);
        this.getContentPane().add(this.closeButton, (Object)null);
        this.getContentPane().add(this.helpButton, (Object)null);
        this.getContentPane().add(this.contentPanel, (Object)null);
    }

    /**
     * Three outcomes: an empty field shows a message and refocuses it; a path that is not an
     * existing directory shows a message and clears the field; an existing directory starts the
     * copy and reload.
     */
    private void runCopy() {
        int firstIndex = 0;
        int secondIndex = 0;
        int thirdIndex = 0;
        int fourthIndex = 0;
        String driveLetter = Resources.baseUrl;
        // Built from Resources.baseUrl, the value of Resources.firstCharOfProperty() and "db"; the
        // same joiner goes between the folder and each file name below.
        String sourceRoot = driveLetter + Resources.firstCharOfProperty() + "db";
        String sourcePath = "";
        String targetPath = this.pathField.getText();
        if (targetPath.length() > 0) {
            File file = new File(targetPath);
            if (file.exists() && file.isDirectory()) {
                // Buttons go off before any file is touched and return only through onCopyTimer.
                this.disableButtons();
                Resources.appletContext.showStatus(xorDecode(""));
                // The accepted folder is remembered and saved before copying, so it is kept even
                // if every copy fails.
                if (this.restores()) {
                    this.firstPath = this.pathField.getText();
                } else {
                    this.lastPath = this.pathField.getText();
                }
                this.saveState();
                // the database is shut down while its files are copied; the worker below starts it again
                Resources.windowU.close();
                Resources.windowU.removeAndClose("draws");
                sourcePath = sourceRoot + Resources.firstCharOfProperty() + "draws" + ".properties";
                targetPath = targetPath + Resources.firstCharOfProperty() + "draws" + ".properties" + xorDecode("");
                if (this.debugMode) {
                    System.out.println(xorDecode("") + sourcePath);
                    System.out.println(xorDecode("") + targetPath);
                }

                // restores() swaps the FileCopier arguments, so one code path serves both
                // directions.
                this.copier = this.restores() ? new FileCopier(targetPath, sourcePath) : new FileCopier(sourcePath, targetPath);
                // result ends true if at least one of the four copies succeeds; the failure
                // message is shown only when all four fail.
                boolean result = false;
                if (this.copier.copyFile()) {
                    result = true;
                }

                String fileName = "";
                // targetPath still carries the previous file's name, so it is rebuilt from the
                // field before the next suffix is added.
                targetPath = this.pathField.getText();
                sourcePath = sourceRoot + Resources.firstCharOfProperty() + "draws" + ".script";
                targetPath = targetPath + Resources.firstCharOfProperty() + "draws" + ".script" + xorDecode("");
                if (this.debugMode) {
                    System.out.println(xorDecode("") + sourcePath);
                    System.out.println(xorDecode("") + targetPath);
                }

                this.copier = this.restores() ? new FileCopier(targetPath, sourcePath) : new FileCopier(sourcePath, targetPath);
                if (this.copier.copyFile()) {
                    result = true;
                }

                fileName = "";
                targetPath = this.pathField.getText();
                sourcePath = sourceRoot + Resources.firstCharOfProperty() + "draws" + ".log";
                targetPath = targetPath + Resources.firstCharOfProperty() + "draws" + ".log" + xorDecode("");
                if (this.debugMode) {
                    System.out.println(xorDecode("") + sourcePath);
                    System.out.println(xorDecode("") + targetPath);
                }

                this.copier = this.restores() ? new FileCopier(targetPath, sourcePath) : new FileCopier(sourcePath, targetPath);
                if (this.copier.copyFile()) {
                    result = true;
                }

                fileName = "";
                targetPath = this.pathField.getText();
                sourcePath = sourceRoot + Resources.firstCharOfProperty() + "draws" + ".data";
                targetPath = targetPath + Resources.firstCharOfProperty() + "draws" + ".data" + xorDecode("");
                if (this.debugMode) {
                    System.out.println(xorDecode("") + sourcePath);
                    System.out.println(xorDecode("") + targetPath);
                }

                this.copier = this.restores() ? new FileCopier(targetPath, sourcePath) : new FileCopier(sourcePath, targetPath);
                if (this.copier.copyFile()) {
                    result = true;
                }

                // Cursor type 3 is Cursor.WAIT_CURSOR. The worker reloads the database whatever
                // the copy result was, and the 200 ms timer lets onCopyTimer notice the end
                // without blocking the event thread.
                this.setCursor(new Cursor(3));
                this.refreshTimer = new Timer(200, new TimerListener2(this));
                this.worker = new SimpleDataLoadTask("draws");
                this.workerThread = new Thread(this.worker);
                this.refreshTimer.start();
                this.workerThread.start();
                if (!result) {
                    MessageDialogs.showMessageDialog(this, Resources.getString(xorDecode("")), this.title);
                }
            } else {
                // A 49-character path is appended to the message text; a path of 50 or more
                // characters is left out of it.
                if (targetPath.length() < 50) {
                    MessageDialogs.showMessageDialog(this, Resources.getString(xorDecode("")) + xorDecode("") + targetPath, this.title);
                } else {
                    MessageDialogs.showMessageDialog(this, Resources.getString(xorDecode("")), this.title);
                }

                // The rejected path is cleared so the user starts over in the field.
                this.pathField.setText("");
                this.pathField.requestFocus();
            }
        } else {
            MessageDialogs.showMessageDialog(this, Resources.getString(xorDecode("")), this.title);
            this.pathField.requestFocus();
        }

    }

    /**
     * Returns firstPath's and lastPath's saved values in that order. If the file is missing, the
     * current fields are written first and both slots come back null. On an IOException or
     * ClassNotFoundException, any slot not yet read also stays null.
     */
    private String[] loadState() {
        String[] values = new String[2];

        try {
            File file = new File(Resources.baseUrl + Resources.firstCharOfProperty() + "backup.dat");
            if (!file.exists()) {
                this.saveState();
            } else {
                ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
                values[0] = (String)in.readObject();
                values[1] = (String)in.readObject();
                in.close();
            }
        } catch (IOException | ClassNotFoundException ex) {
        }

        return values;
    }

    /**
     * Opens a DirectoryChooser at the folder in the field, or at the start of the working
     * directory when the field is empty; an approved pick replaces the field text.
     */
    private void chooseDirectory() {
        JFileChooser chooser = new JFileChooser(this.lastPath);
        chooser.setVisible(true);
        String currentDir = "";
        DirectoryChooser browser = new DirectoryChooser();
        if (!this.pathField.getText().equals("")) {
            currentDir = this.pathField.getText();
            browser.setCurrentDirectory(new File(currentDir));
        } else {
            currentDir = System.getProperty("user.dir");
            // The working directory is cut just after its first '/': "/home/user" becomes "/".
            // With no '/' at all, indexOf gives -1 and substring(0, 0) leaves an empty string.
            int endIndex = currentDir.indexOf("/");
            currentDir = currentDir.substring(0, endIndex + 1);
            browser.setCurrentDirectory(new File(currentDir));
        }

        // Mode 1 and result 0 match JFileChooser's DIRECTORIES_ONLY and APPROVE_OPTION.
        browser.setFileSelectionMode(1);
        int result = browser.showDialog(this, Resources.getString(xorDecode("")));
        if (result == 0) {
            File selectedFile = browser.getSelectedFile();
            this.pathField.setText(selectedFile.getPath());
            this.pathField.validate();
        }

    }

    /**
     * On a 1920 by 1080 screen the 580 by 260 dialog goes to x = (1920 - 580) / 2 = 670 and y =
     * (1080 - 260) / 2 = 410; a dialog larger than the screen gets a negative position.
     */
    private void centerOnScreen() {
        Dimension dialogSize = this.getSize();
        this.getLocation();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation(((int)screenSize.getWidth() - dialogSize.width) / 2, ((int)screenSize.getHeight() - dialogSize.height) / 2);
    }

    /**
     * XORs each char with one of five keys chosen by its index mod 5, so index 7 uses the third
     * key. The output has the input's length, and applying it twice gives back the input.
     */
    private static String xorDecode(String input) {
        char[] data = input.toCharArray();
        int length = data.length;

        for(int i = 0; i < data.length; ++i) {
            int index = i;
            char value = data[index];
            int key;
            switch(i % 5) {
            case 0:
                key = 20;
                break;
            case 1:
                key = 97;
                break;
            case 2:
                key = 100;
                break;
            case 3:
                key = 123;
                break;
            default:
                key = 41;
            }

            data[index] = (char)(value ^ key);
        }

        return new String(data);
    }
}
