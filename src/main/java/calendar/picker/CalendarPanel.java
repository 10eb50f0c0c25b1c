/*
 * Joins month, year and day chooser components into one panel that owns a single Calendar and
 * publishes it as a bound calendar property. Day, month and year events from the children are
 * applied to a clone of the current date and fired as calendar changes. setDate goes the other
 * way, pushing the fields into the children before firing. The name of the last child event is
 * kept for listeners, and locale changes go to the day and month choosers and are fired again as
 * locale.
 */
package calendar.picker;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class CalendarPanel
        extends JPanel
        implements PropertyChangeListener {
    private PairRecord yearChooser;

    private ArrayRecord monthChooser;

    private FileEntry dayChooser = null;

    private Calendar date;

    private Locale locale = Locale.getDefault();

    /**
     * Flag indicating initialization process has been completed.
     */
    private boolean initialized = false;

    /**
     * Changed property name.
     */
    private String changedProperty = "";

    // Constructors
    public CalendarPanel(JDialog owner) {
        this(0, owner);
    }

    /**
     * Links the year and day choosers into the month chooser and registers for events from all
     * three children; the type argument goes only to the month chooser.
     */
    public CalendarPanel(int type, JDialog owner) {
        dayChooser = null;
        monthChooser = null;
        yearChooser = null;

        this.date = Calendar.getInstance();

        this.setLayout(new BorderLayout());

        JPanel panel = new JPanel();

        panel.setLayout(new GridLayout(1, 3));

        this.monthChooser = new ArrayRecord(type);

        this.yearChooser = new PairRecord();

        this.monthChooser.setYearChooser(yearChooser);

        panel.add(this.monthChooser);

        panel.add(this.yearChooser);

        this.dayChooser = new FileEntry(owner);

        this.dayChooser.addPropertyChangeListener(this);

        this.monthChooser.setDayChooser(this.dayChooser);
        this.monthChooser.addPropertyChangeListener(this);

        this.yearChooser.setDayChooser(this.dayChooser);
        this.yearChooser.addPropertyChangeListener(this);

        this.add(panel, BorderLayout.NORTH);

        this.add(this.dayChooser, BorderLayout.CENTER);

        initialized = true;
    }

    /**
     * Calendar.get(1), get(2) and get(5) are YEAR, MONTH (zero-based) and DAY_OF_MONTH.
     * updateField is false when a child already shows the new value, so nothing is pushed back to
     * it.
     */
    private void updateDate(Calendar date, boolean updateField) {
        Calendar oldDate = this.date;

        this.date = date;

        if (updateField) {
            yearChooser.setYear(date.get(1));
            monthChooser.setMonth(date.get(2));
            dayChooser.setDay(date.get(5));
        }

        this.firePropertyChange("calendar", oldDate, this.date);
    }

    public void setDate(Calendar date) {
        updateDate(date, true);
    }

    public Calendar getDate() {
        return (this.date);
    }

    public void setLocale(Locale l) {
        // Swing may call setLocale from the superclass constructor, before the choosers exist;
        // until initialized is true, such calls go to the superclass alone.
        if (!initialized) {
            super.setLocale(l);
        } else {
            Locale oldLocale = this.locale;

            this.locale = l;

            this.dayChooser.setLocale(this.locale);
            this.monthChooser.setLocale(this.locale);

            this.firePropertyChange("locale", oldLocale, this.locale);
        }
    }

    public Locale getLocale() {
        return (this.locale);
    }

    public void setFont(Font font) {
        super.setFont(font);

        // The look and feel can set font, foreground and background during the superclass
        // constructor, while the children are still null, hence the guard.
        if (this.dayChooser != null) {
            this.dayChooser.setFont(font);
            this.monthChooser.setFont(font);
            this.yearChooser.setFont(font);
        }
    }

    public void setForeground(Color foreground) {
        super.setForeground(foreground);

        if (this.dayChooser != null) {
            this.dayChooser.setForeground(foreground);
            this.monthChooser.setForeground(foreground);
            this.yearChooser.setForeground(foreground);
        }
    }

    public void setBackground(Color background) {
        super.setBackground(background);

        if (this.dayChooser != null) {
            this.dayChooser.setBackground(background);
        }
    }

    public void propertyChange(PropertyChangeEvent evt) {
        if (this.date != null) {
            // Cloning leaves the old Calendar untouched, so the fired event carries distinct old
            // and new values and is not skipped as equal. The calendar is lenient, so a change
            // that makes the day invalid rolls over: day 31 with month set to 1 (February)
            // normalizes into March.
            Calendar newDate = (Calendar) this.date.clone();

            // Recorded before updateDate fires, so a listener reacting to the calendar event can
            // read which field caused it.
            this.changedProperty = evt.getPropertyName();

            if (evt.getPropertyName().equals("day")) {
                // Children must send Integer new values; anything else throws ClassCastException
                // here.
                newDate.set(Calendar.DAY_OF_MONTH,
                        ((Integer) evt.getNewValue()).intValue());
                updateDate(newDate, false);
            } else if (evt.getPropertyName().equals("month")) {
                newDate.set(Calendar.MONTH,
                        ((Integer) evt.getNewValue()).intValue());
                updateDate(newDate, false);
            } else if (evt.getPropertyName().equals("year")) {
                newDate.set(Calendar.YEAR,
                        ((Integer) evt.getNewValue()).intValue());
                updateDate(newDate, false);
            }
        }
    }

    public String getChangedProperty() {
        return this.changedProperty;
    }

    /**
     * Overrides Component.getName, so a name set with setName is never returned.
     */
    public String getName() {
        return decodeString("");
    }

    public static void main(String s[]) {
    }

    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int mod = chars.length;
        for (int ii = 0; ii < mod; ii++) {
            chars[ii] ^= ((ii % 5) == 0) ? 46 : ((ii % 5) == 1) ? 104 : ((ii % 5) == 2) ? 89 : ((ii % 5) == 3) ? 60 : 6;
        }
        return new String(chars);
    }
}
