/*
 * Shows a modal, fixed-size date picker made of a CalendarPanel plus cancel and OK buttons. It
 * starts from text in dd/MM/yyyy form, or from the current time when that text is empty. The
 * constructor builds the components, centres the dialog and shows it, and because the dialog is
 * modal it returns only after the dialog closes. While the dialog is open, the panel's calendar
 * and locale events keep formattedDate current, and a change driven by the day field closes the
 * dialog at once. Callers then read getResult and getFormattedDate.
 */
package calendar.picker;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;

public class CalendarDialog extends JDialog implements PropertyChangeListener {
    private static final Color backgroundColor = new Color(210, 236, 236);

    private CalendarPanel chooser = null;
    private Calendar calendar = null;
    private String formattedDate = "";
    /**
     * Outcome code: 1 when a day pick closed the dialog, 0 after OK and also before any choice, -1
     * after cancel.
     */
    private int result = 0;

    private String initialText = "";
    private String title = "";
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    FlowLayout layout = new FlowLayout();
    boolean confirmed = false;

    public CalendarDialog(String title, String aInitialText) {
        initialText = aInitialText;
        this.title = title;

        try {
            initComponents();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Dimension dialogSize = getSize();
        getLocation();

        Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the dialog on screen: with a 1920x1080 screen and the 240x250 size set in
        // initComponents, the dialog lands at (840, 415).
        setLocation((((int) desktopSize.getWidth() - dialogSize.width) / 2), (((int) desktopSize.getHeight() - dialogSize.height) / 2));
        this.show();
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (this != null) {
            if (evt.getPropertyName().equals("locale")) {
                chooser.setLocale((Locale) evt.getNewValue());
                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", chooser.getLocale());

                // Re-renders formattedDate with the new locale, while the dd/MM/yyyy pattern keeps
                // the field order fixed.
                formattedDate = f.format(calendar.getTime());
                // getChangedProperty names the last child field the panel reported, so only a day
                // pick, not a month or year change, closes the dialog with result 1.
                if (chooser.getChangedProperty().equals("day")) {
                    this.finish();
                }
            } else if (evt.getPropertyName().equals("calendar")) {
                calendar = (Calendar) evt.getNewValue();
                SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", chooser.getLocale());

                formattedDate = f.format(calendar.getTime());
                // Pushing the same Calendar back sends no further event, because the panel's old
                // and new values are then equal and firePropertyChange skips equal values, so this
                // cannot loop.
                chooser.setDate(calendar);
                if (chooser.getChangedProperty().equals("day")) {
                    this.finish();
                }
            }
        }
    }

    void okClicked(ActionEvent e) {
        this.ok();
    }

    void cancelClicked(ActionEvent e) {
        this.cancel();
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public int getResult() {
        return result;
    }

    public void showAt(Component parentComponent) {
        if (parentComponent != null) {
            setLocationRelativeTo(parentComponent);
        } else {
            Dimension dialogSize = getSize();
            getLocation();

            Dimension desktopSize = Toolkit.getDefaultToolkit().getScreenSize();
            setLocation((((int) desktopSize.getWidth() - dialogSize.width) / 2), (((int) desktopSize.getHeight() - dialogSize.height) / 2));
        }
        this.show();
    }

    private void initComponents() throws Exception {
        Dimension size = new Dimension(240, 250);

        setSize(size);
        this.getContentPane().setLayout(layout);

        setResizable(false);
        setModal(true);

        setTitle(this.title);

        // Style 1 is Font.BOLD at 10 points; the font family and the label text come from
        // decodeString.
        okButton.setFont(new Font(decodeString(""), 1, 10));
        okButton.setText(decodeString(""));
        okButton.addActionListener(new OkActionListener(this));

        cancelButton.setFont(new Font(decodeString(""), 1, 10));
        cancelButton.setText(decodeString(""));
        cancelButton.addActionListener(new CancelActionListener(this));

        chooser = new CalendarPanel(this);

        // Listening starts before setDate, so any calendar event produced by the initial setDate
        // reaches this dialog.
        chooser.addPropertyChangeListener(this);

        // Set Date
        if (!initialText.equals("")) {
            calendar = Calendar.getInstance();
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy", chooser.getLocale());
            ParsePosition pos = new ParsePosition(0);

            // This ParsePosition overload returns null on bad input instead of throwing, and it
            // ignores any text after a date it could parse.
            Date parsed = f.parse(initialText, pos);
            // Unparsable text keeps the current date.
            if (parsed != null) {
                calendar.setTime(parsed);
            }
            chooser.setDate(calendar);
        } else {
            calendar = Calendar.getInstance();
            chooser.setDate(calendar);
        }

        this.getContentPane().add(chooser, null);

        this.getContentPane().add(cancelButton, null);
        this.getContentPane().add(okButton, null);
    }


    protected void finish() {
        result = 1;
        // Disposing ends the modal show, which lets the blocked constructor or showAt caller
        // continue.
        this.dispose();
    }

    private void ok() {
        confirmed = true;
        result = 0;
        this.dispose();
    }

    private void cancel() {
        confirmed = true;
        result = -1;
        this.dispose();
    }

    /**
     * XORs each character with one of five keys chosen by index modulo 5; for example, index 7
     * uses 105 because 7 % 5 is 2. Applying it twice returns the input.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int mod = chars.length;
        for (int ii = 0; ii < mod; ii++) {
            chars[ii] ^= ((ii % 5) == 0) ? 93 : ((ii % 5) == 1) ? 24 : ((ii % 5) == 2) ? 105 : ((ii % 5) == 3) ? 115 : 22;
        }
        return new String(chars);
    }
}
