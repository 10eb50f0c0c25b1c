/*
 * Shows a fixed-size Swing dialog where the user enters a start and an end as week/year pairs,
 * validates them, and shows a draw count taken from a shared DrawData model. Each constructor
 * routes through init, which builds the absolutely positioned layout, fills the fields from the
 * model, and centres the dialog. Listener objects forward window, key and button events to the
 * package-private on* methods, which call calculate, reset, acceptAndClose, cancelAndClose or
 * showHelp. The model is read and written in place, so the caller sees the parsed values and
 * counts once the dialog closes, and getResult reports whether a count was available.
 */
package obbevia;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.ui.Colors;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;

public class InfoDialog extends JDialog {
    private DrawData model = null;
    /**
     * Set to 1 by acceptAndClose only when the model holds a positive draw count, otherwise 0;
     * cancelling or closing the window also leaves 0.
     */
    private int result = 0;
    /**
     * Filled in by jbInit and reused as the caption of every validation message box, so it stays
     * empty until jbInit has run.
     */
    private String title = "";

    private static final int MIN_YEAR = 2004;
    private static final int MAX_YEAR = 2099;
    private static final int MAX_NUMBER = 55;


    RolloverButton okButton = new RolloverButton(Resources.loadIcon(decode("")));
    RolloverButton clearButton = new RolloverButton(Resources.loadIcon(decode("")));
    RolloverButton calculateButton = new RolloverButton(Resources.loadIcon(decode("")));
    RolloverButton checkButton = new RolloverButton(Resources.loadIcon(decode("")));

    JLabel startLabel = new JLabel(Resources.getString(decode("")) + " " + Resources.getString(decode("")));
    JLabel startYearLabel = new JLabel(Resources.getString(decode("")));
    JLabel endLabel = new JLabel(Resources.getString(decode("")) + " " + Resources.getString(decode("")));
    JLabel endYearLabel = new JLabel(Resources.getString(decode("")));
    NumericTextField firstWeek = new NumericTextField(2, 1, 53, 1);
    NumericTextField lastWeek = new NumericTextField(2, 1, 53, 1);
    NumericTextField firstYear = new NumericTextField(4,1, 2099, 2004);
    NumericTextField lastYear = new NumericTextField(4,1, 2099, 2004);
    JLabel resultLabel = new JLabel(Resources.getString(decode("")));
    JLabel totalLabel = new JLabel(Resources.getString(decode("")) + decode(""));
    JLabel resultValue = new JLabel();
    JPanel panel = new JPanel();

    public InfoDialog(Dialog parent, boolean modal, DrawData model) {
        super(parent, modal);
        // Both parented constructors pass asRoot=false, so the caller must make the dialog visible
        // itself.
        init(modal, false, model);
    }

    public InfoDialog(Frame parent, boolean modal, DrawData model) {
        super(parent, modal);
        init(modal, false, model);
    }

    /**
     * No owner is passed to super here; with asRoot=true, init shows the dialog right away.
     */
    public InfoDialog(boolean modal, boolean asRoot, DrawData model) {
        this.init(modal, asRoot, model);
    }

    void windowOpened(WindowEvent e) {
    }

    void onWindowClosing(WindowEvent e) {
        // Closing the window counts as a cancel, so getResult returns 0 even if a count was
        // already computed.
        this.cancelAndClose();
    }

    void onFirstWeekKey(KeyEvent e) {
        // Each key handler hands the raw event to the field it belongs to, which applies its own
        // input handling.
        firstWeek.handleKeyInput(e);
    }

    void onFirstYearKey(KeyEvent e) {
        firstYear.handleKeyInput(e);
    }

    void onLastWeekKey(KeyEvent e) {
        lastWeek.handleKeyInput(e);
    }

    void onLastYearKey(KeyEvent e) {
        lastYear.handleKeyInput(e);
    }

    void onOkAction(ActionEvent e) {
        this.acceptAndClose();
    }

    void onResetAction(ActionEvent e) {
        this.reset();
    }

    void onCalculateAction(ActionEvent e) {
        this.calculate();
    }

    void onHelpAction(ActionEvent e) {
        this.showHelp();
    }

    public int getResult() {
        return result;
    }

    private void acceptAndClose() {
        // A positive count is the only condition for a successful result; the field contents are
        // not re-read or re-validated here.
        if (model.drawCount > 0) {
            result = 1;
        }
        else {
            result = 0;
        }
        dispose();
    }

    private void showHelp() {
        Resources.openUrl(Resources.getString(decode("")));
    }

    private void cancelAndClose() {
        result = 0;
        dispose();
    }

    private void loadFromModel() {
        // Zero or negative model values show as empty fields rather than "0", so a freshly reset
        // model leaves the form blank.
        if (model.indexA > 0) {
            firstWeek.setText(new Integer(model.indexA).toString());
        }
        else {
            firstWeek.setText("");
        }

        if (model.groupA > 0) {
            firstYear.setText(new Integer(model.groupA).toString());
        }
        else {
            firstYear.setText("");
        }

        if (model.indexB > 0) {
            lastWeek.setText(new Integer(model.indexB).toString());
        }
        else {
            lastWeek.setText("");
        }

        if (model.groupB > 0) {
            lastYear.setText(new Integer(model.groupB).toString());
        }
        else {
            lastYear.setText("");
        }
        // The result labels are revealed only when the model already carries a count, e.g. when
        // the dialog is reopened on a model that was calculated before.
        if (model.drawCount > 0) {
            this.showResult();
            resultValue.setText(new Integer(model.drawCount).toString());
        }
        else {
            this.hideResult();
        }
    }

    private boolean readAndValidate(String numberText1, String numberText2,
                                    String groupText1, String groupText2) {
        // Each of the four blocks parses one text into the model; input that is not empty and not
        // a number clears its field and leaves the model value as calculate's model.reset() left
        // it.
        Date now = new Date();

        try {
            model.indexA = new Integer(numberText1).intValue();
        } catch (NumberFormatException e) {
            if (numberText1.equals("")) {
                model.indexA = 0;
            }
            else {
                firstWeek.setText("");
            }
        }

        try {
            model.groupA = new Integer(groupText1).intValue();
        } catch (NumberFormatException e) {
            if (groupText1.equals("")) {
                model.groupA = 0;
            }
            else {
                firstYear.setText("");
            }
        }

        try {
            model.indexB = new Integer(numberText2).intValue();
        } catch (NumberFormatException e) {
            if (numberText2.equals("")) {
                // An empty end week becomes 99 rather than 0, so an open end is treated as later
                // than any week entered for the start.
                model.indexB = 99;
            }
            else {
                lastWeek.setText("");
            }
        }

        try {
            model.groupB = new Integer(groupText2).intValue();
        } catch (NumberFormatException e) {
            if (groupText2.equals("")) {
                model.groupB = 0;
            }
            else {
                lastYear.setText("");
            }
        }

        // Zero is exempt from the lower bound because it means "not entered"; e.g. a start year of
        // 1999 fails here, but an empty one passes.
        if (model.groupA < MIN_YEAR && model.groupA > 0) {
            MessageDialogs.showMessageDialog(this,
                    Resources.getString(decode("")) + " " +
                            MIN_YEAR, title);
            firstYear.requestFocus();
            return false;
        }
        if (model.groupB < MIN_YEAR && model.groupB > 0) {
            MessageDialogs.showMessageDialog(this,
                    Resources.getString(decode("")) + " " +
                            MIN_YEAR, title);
            lastYear.requestFocus();
            return false;
        }
        // The year order is checked only when an end year is given: start 2010 with end 2008 is
        // refused, while start 2010 with no end year passes.
        if (model.groupA > model.groupB && model.groupB > 0) {
            MessageDialogs.showMessageDialog(this,
                    Resources.getString(decode("")), title);
            firstYear.requestFocus();
            return false;
        }
        // Weeks are compared only inside the same year: 2008 week 30 to 2008 week 10 is refused,
        // but 2007 week 30 to 2008 week 10 passes.
        if (model.groupA == model.groupB && model.groupA > 0 && model.groupB > 0 &&
            model.indexA > model.indexB) {
            MessageDialogs.showMessageDialog(this,
                    Resources.getString(decode("")), title);
            firstWeek.requestFocus();
            return false;
        }
        return true;
    }


    private void init(boolean isModal, boolean asRoot, DrawData model) {
        this.model = model;
        // Any exception while building or loading is printed and swallowed, so the dialog is still
        // centred and made modal even if partly built.
        try {
            jbInit();
            loadFromModel();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // Centring has to follow jbInit because it reads the 580x295 size set there; before that
        // the size would be zero.
        centerOnScreen();
        setModal(isModal);
        if (asRoot) {
            show();
        }
    }

    private void calculate() {
        // The wait cursor goes on the owner window and is put back at the end whether or not
        // validation passes.
        this.getParent().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // Clearing the model first means a field that fails to parse keeps the reset value instead
        // of the one from the previous calculation.
        model.reset();

        if (readAndValidate(firstWeek.getText(), lastWeek.getText(),
            firstYear.getText(), lastYear.getText())) {
            // The count is taken before indexA defaults to 1, so getDrawCount sees whatever
            // readAndValidate stored.
            resultValue.setText(new Integer(model.getDrawCount()).toString());
            //for app, default A is 1
            if (model.indexA == 0) {
                model.indexA = 1;
            }
            // Writing the parsed values back normalises the form, e.g. an empty end week is shown
            // as 99 and an empty start week as 1.
            firstWeek.setText(new Integer(model.indexA).toString());
            firstYear.setText(new Integer(model.groupA).toString());
            lastWeek.setText(new Integer(model.indexB).toString());
            lastYear.setText(new Integer(model.groupB).toString());
            this.showResult();
        }
        this.getParent().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void jbInit() throws Exception {
        this.getContentPane().setBackground(Colors.colorDeepBlue);
        // With a null layout every component needs an explicit size and location, so sizes are set
        // before the place* calls, which compute positions from them.
        this.getContentPane().setLayout(null);
        this.setResizable(false);
        this.setSize(new Dimension(580, 295));
        title = Resources.getString(decode(""));
        this.setTitle(title);
        this.addWindowListener(new ProgressWindowListener(this));
        panel.setBackground(Colors.colorBlue);
        panel.setSize(490,130);
        panel.setBorder(new TitledBevelBorder(Resources.getString(decode("")), Colors.colorWhite));
        panel.setRequestFocusEnabled(false);
        panel.setLayout(null);
        startLabel.setForeground(Colors.colorWhite);
        startLabel.setSize(100, 20);
        startLabel.setFont(new Font(decode(""), Font.BOLD, 12));
        startLabel.setRequestFocusEnabled(false);

        firstWeek.setHorizontalAlignment(SwingConstants.CENTER);
        firstWeek.setSize(40, 20);
        firstWeek.addKeyListener(new KeyReleaseListA(this));

        startYearLabel.setForeground(Colors.colorWhite);
        startYearLabel.setSize(110, 20);
        startYearLabel.setFont(new Font(decode(""), Font.BOLD, 12));
        startYearLabel.setRequestFocusEnabled(false);

        firstYear.setHorizontalAlignment(SwingConstants.CENTER);
        firstYear.setSize(40, 20);
        firstYear.addKeyListener(new KeyReleaseListB(this));

        endLabel.setForeground(Colors.colorWhite);
        endLabel.setSize(100, 20);
        endLabel.setFont(new Font(decode(""), Font.BOLD, 12));
        endLabel.setRequestFocusEnabled(false);

        lastWeek.setHorizontalAlignment(SwingConstants.CENTER);
        lastWeek.setSize(40, 20);
        lastWeek.addKeyListener(new KeyReleaseListC(this));

        endYearLabel.setForeground(Colors.colorWhite);
        endYearLabel.setSize(110, 20);
        endYearLabel.setFont(new Font(decode(""), Font.BOLD, 12));
        endYearLabel.setRequestFocusEnabled(false);

        lastYear.setHorizontalAlignment(SwingConstants.CENTER);
        lastYear.setSize(40, 20);
        lastYear.addKeyListener(new KeyReleaseListD(this));

        // Called only after all eight date components have their sizes, since each position is
        // derived from the width of its left neighbour.
        placeDateFields(60, 40);

        panel.add(startLabel, null);
        panel.add(firstWeek, null);
        panel.add(startYearLabel, null);
        panel.add(firstYear, null);
        panel.add(endLabel, null);
        panel.add(lastWeek, null);
        panel.add(endYearLabel, null);
        panel.add(lastYear, null);

        okButton.setSize(74,21);
        // Each button gets its own listener object holding this dialog; the pairing of buttons and
        // listener classes here decides which on* method each button triggers.
        okButton.addActionListener(new InfoDialogOkListener(this));
        clearButton.setSize(74,21);
        clearButton.addActionListener(new InfoDialogHelpListener(this));
        calculateButton.setSize(120,21);
        calculateButton.addActionListener(new InfoDialogResetListener(this));
        checkButton.setSize(168,21);
        checkButton.addActionListener(new InfoDialogCalculateListener(this));

        resultLabel.setForeground(Colors.colorWhite);
        resultLabel.setSize(180, 20);
        resultLabel.setFont(new Font(decode(""), Font.BOLD, 14));
        resultLabel.setRequestFocusEnabled(false);

        totalLabel.setForeground(Colors.colorWhite);
        totalLabel.setSize(150, 20);
        totalLabel.setFont(new Font(decode(""), Font.BOLD, 14));
        totalLabel.setRequestFocusEnabled(false);

        resultValue.setForeground(Colors.colorWhite);
        resultValue.setSize(90, 20);
        resultValue.setFont(new Font(decode(""), Font.BOLD, 14));
        resultValue.setRequestFocusEnabled(false);

        // With (40,40) the panel sits at (40,40); the button row starts at x=25, y=40+130+15=185,
        // and the result labels go at x=190, y=216 and 236.
        placeControls(40, 40);

        // The components are added to the content pane only after they have been positioned.
        this.getContentPane().add(panel, null);
        this.getContentPane().add(checkButton, null);
        this.getContentPane().add(calculateButton, null);
        this.getContentPane().add(okButton, null);
        this.getContentPane().add(clearButton, null);
        this.getContentPane().add(resultLabel, null);
        this.getContentPane().add(totalLabel, null);
        this.getContentPane().add(resultValue, null);
    }

    private void hideResult() {
        resultLabel.setVisible(false);
        totalLabel.setVisible(false);
        resultValue.setVisible(false);
    }

    private void reset() {
        this.clearFields();
        this.hideResult();
        // The model is cleared as well as the form, so a following OK gives result 0.
        model.reset();
    }

    private void placeControls(int startX, int startY) {
        panel.setLocation(startX, startY);
        // The buttons form one row, each placed 20 pixels to the right of the previous one: 25,
        // 213, 353 and 447 when startX is 40.
        checkButton.setLocation(startX - 15, startY + panel.getHeight() + 15);
        calculateButton.setLocation(checkButton.getX() + checkButton.getWidth() + 20,
                                     checkButton.getY());
        okButton.setLocation(calculateButton.getX() + calculateButton.getWidth() + 20,
                              checkButton.getY());
        clearButton.setLocation(okButton.getX() + okButton.getWidth() + 20,
                                                  checkButton.getY());
        resultLabel.setLocation(startX + 150, calculateButton.getY() +
                                              calculateButton.getHeight() + 10);
        totalLabel.setLocation(startX + 150, resultLabel.getY() + resultLabel.getHeight());
        // The value sits directly right of the total label on the same row, at x=190+150=340 when
        // startX is 40.
        resultValue.setLocation(totalLabel.getX() + totalLabel.getWidth(), totalLabel.getY());
    }

    private void placeDateFields(int startX, int startY) {
        // With (60,40) the first row is placed at x=60, 160, 250 and 360, and the second row uses
        // the same x values at y=40+20+15=75.
        startLabel.setLocation(startX, startY);
        firstWeek.setLocation(startLabel.getX() + startLabel.getWidth(), startY);
        startYearLabel.setLocation(firstWeek.getX() + firstWeek.getWidth() + 50, startY);
        firstYear.setLocation(startYearLabel.getX() + startYearLabel.getWidth(), startY);

        endLabel.setLocation(startX, startLabel.getY() + startLabel.getHeight() + 15);
        lastWeek.setLocation(endLabel.getX() + endLabel.getWidth(), endLabel.getY());
        endYearLabel.setLocation(lastWeek.getX() + lastWeek.getWidth() + 50, endLabel.getY());
        lastYear.setLocation(endYearLabel.getX() + endYearLabel.getWidth(), endLabel.getY());
    }


    private void centerOnScreen() {
        Dimension dSize = this.getSize();
        Point p = this.getLocation();
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The cast applies to the difference before the integer division, so on a 1920x1080 screen
        // the dialog lands at (670, 392).
        p = new Point((int)(scrSize.getWidth()-dSize.width)/2,
                      (int)(scrSize.getHeight()-dSize.height)/2);
        setLocation(p.x, p.y);
    }

    private void clearFields() {
        firstWeek.setText("");
        lastWeek.setText("");
        firstYear.setText("");
        lastYear.setText("");
        // The shown count is blanked too, but its labels stay visible until hideResult is called,
        // as reset does.
        resultValue.setText("");
    }

    private void showResult() {
        resultLabel.setVisible(true);
        totalLabel.setVisible(true);
        resultValue.setVisible(true);
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            int index = i;
            char ch = chars[index];
            int key;
            // Position i uses key i % 5, so the key cycle restarts at every fifth character
            // whatever the string's length.
            switch (i % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 110;
                    break;
                case 2:
                    key = 110;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 33;
                    break;
            }
            // Each character is XORed on its own, so the output is as long as the input and
            // running the routine twice gives back the input.
            chars[index] = (char) (ch ^ key);
        }
        return new String(chars);
    }
}
