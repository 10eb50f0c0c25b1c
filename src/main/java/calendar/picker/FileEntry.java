package calendar.picker;

import javax.swing.JDialog;

import com.toedter.calendar.JDayChooser;

/**
 * The day chooser of the calendar panel: JCalendar's JDayChooser.
 */
public class FileEntry extends JDayChooser {
    public FileEntry(JDialog owner) {
        super();
    }
}
