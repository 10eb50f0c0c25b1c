package calendar.picker;

import com.toedter.calendar.JYearChooser;

/**
 * The year chooser of the calendar panel: JCalendar's JYearChooser.
 */
public class PairRecord extends JYearChooser {
}
