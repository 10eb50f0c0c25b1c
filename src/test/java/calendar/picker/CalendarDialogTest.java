package calendar.picker;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class CalendarDialogTest {

    /** Opens the modal dialog on the event thread, lets press act on it once shown, returns it closed. */
    private static CalendarDialog run(String text, Consumer<CalendarDialog> press) throws Exception {
        FutureTask<CalendarDialog> open = new FutureTask<>(() -> new CalendarDialog("title", text));
        SwingUtilities.invokeLater(open);
        CalendarDialog shown = null;
        while (shown == null) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w instanceof CalendarDialog && w.isShowing()) shown = (CalendarDialog) w;
            }
        }
        final CalendarDialog dialog = shown;
        SwingUtilities.invokeAndWait(() -> press.accept(dialog));
        return open.get(10, TimeUnit.SECONDS);
    }

    private static <T> T find(Container c, Class<T> type) {
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) return type.cast(k);
            if (k instanceof Container) {
                T t = find((Container) k, type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test(timeout = 30000)
    public void clickingADayClosesWithThatDate() throws Exception {
        CalendarDialog d = run("15/03/2005", dialog -> {
            assertEquals(2005, find(dialog, PairRecord.class).getYear());
            assertEquals(2, find(dialog, ArrayRecord.class).getMonth());
            FileEntry days = find(dialog, FileEntry.class);
            assertEquals(15, days.getDay());
            for (Component b : days.getDayPanel().getComponents()) {
                if (b.isVisible() && "20".equals(((JButton) b).getText())) ((JButton) b).doClick();
            }
        });
        assertEquals(1, d.getResult());
        assertEquals("20/03/2005", d.getFormattedDate());
    }

    @Test(timeout = 30000)
    public void okAndCancelButtons() throws Exception {
        CalendarDialog d = run("15/03/2005", dialog -> dialog.okButton.doClick());
        assertEquals(0, d.getResult());
        assertEquals("15/03/2005", d.getFormattedDate());
        d = run("15/03/2005", dialog -> dialog.cancelButton.doClick());
        assertEquals(-1, d.getResult());
    }

    @Test(timeout = 30000)
    public void unparsableTextOpensOnToday() throws Exception {
        CalendarDialog d = run("not a date", dialog -> dialog.okButton.doClick());
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), d.getFormattedDate());
    }
}
