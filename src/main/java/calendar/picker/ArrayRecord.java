package calendar.picker;

import com.toedter.calendar.JMonthChooser;

/**
 * The month chooser of the calendar panel: JCalendar's JMonthChooser.
 * Spinner type 2 is "no spinner", as in JCalendar's older int constructor.
 */
public class ArrayRecord extends JMonthChooser {
    public ArrayRecord(int spinnerType) {
        super(spinnerType != 2);
    }
}
