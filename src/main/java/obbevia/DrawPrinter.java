/*
 * Runs as a thread that prints draw data. On each pass it loads one draw's bit rows from a
 * GameSession into the shared LotteryState.totals table, counts the non-empty columns, and calls
 * the printer job once a batch of rows is filled. setup must be called before run, to supply the
 * source, the first and last draw, the job and the preview mode. run loops until
 * LotteryState.bonusFlag is set and may end with a summary print built from its counters. Other
 * threads can poll getCurrent and isDone, and the LotteryState flags decide which pass runs.
 */
package obbevia;

import java.awt.Font;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.core.GameSession;

class DrawPrinter implements Runnable {

  int startIndex = 0;
  int limit = 0;
  /**
   * Id of the draw most recently loaded; it starts at startIndex and is 0 while the filled saved
   * table is printed.
   */
  int current = 0;
  String title = new String();
  Font font = new Font(decode(""), Font.BOLD, 9);
  PrinterJob printerJob;
  String startDate = new String();

  String endDate = new String();
  String timeStamp = new String();
  /**
   * Sum of the non-zero columns in each loaded row, taken only for non-saved, non-preview passes;
   * it is copied into LotteryState.weights for the summary print.
   */
  int printedCount = 0;
  int pageCount = 0;
  /**
   * Volatile so that a polling thread sees the final true written at the end of run.
   */
  volatile boolean done = false;
  boolean preview = false;

  GameSession drawSource;

  /**
   * Must be called before run; current is reset to startIndex so getCurrent reports the first draw
   * even before any row loads.
   */
  void setup(GameSession source, int startIndex, int limit, PrinterJob printerJob, boolean preview) {
    this.drawSource = source;
    this.startIndex = startIndex;
    this.limit = limit;
    current = this.startIndex;
    this.printerJob = printerJob;
    this.preview = preview;
  }

  int getCurrent() {
    return current;
  }

  /**
   * Clears the first four rows of five totals each; it is called after every print so that the
   * next batch starts from zero.
   */
  private void resetTable() {
    int t1;
    int t2;

    for (t1 = 0; t1 < 4; t1++) {
      for (t2 = 0; t2 < 5; t2++) {
        LotteryState.totals[t1][t2] = 0L;
      }
    }
  }

  /**
   * Reads rowCount entries for one draw into the totals row chosen by offset, starting at (drawId
   * - 1) * rowCount; with drawId 3 and rowCount 10 the scan starts at entry 20. It returns
   * whatever scanBits returns.
   */
  private int loadDraw(int drawId, int offset) {
    int row = 0;

    drawSource.isChecked();
    row = drawSource.scanBits(LotteryState.totals[offset], (drawId - 1) * LotteryState.rowCount, LotteryState.rowCount);

    return row;
  }

  public void run() {
    int drawId = -1;
    int start;

    int i, j, k;
    int t = 0;
    int offset = 0;
    int flags;
    int rowCount = 0;

    rowCount = limit;
    offset = 0;

    i = 0;
    j = 0;
    k = 0;

    // In modes 2 and 4, flags is the batch size: a print happens once slot flags - 1 is filled.
    flags = LotteryState.startIndex;
    done = false;
    pageCount = 0;
    printedCount = 0;

    Calendar calendar = Calendar.getInstance();
    java.util.Date d2 = new java.util.Date();
    java.sql.Date d = new java.sql.Date(d2.getTime());

    // startDate holds the run's start date and endDate its start time; timeStamp later records the
    // end time.
    SimpleDateFormat fmt = new SimpleDateFormat("dd/MM/yyyy");
    startDate = fmt.format(d2);
    fmt = new SimpleDateFormat("HH:mm:ss");
    endDate = fmt.format(d2);

    LotteryState.labels[0] = "";
    LotteryState.labels[1] = "";
    LotteryState.labels[2] = "";

    LotteryState.weights[0] = 0;
    LotteryState.weights[1] = 0;

    calendar.setTime(d);
    int year = calendar.get(Calendar.YEAR);
    int weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR);
    int dayOfMonth = 0;
    int dayOfYear = 0;
    int week = 1;
    // Draw numbering starts at 1, so a startIndex of 0 is moved to 1.
    start = startIndex;
    if (start == 0) {
      start = 1;
    }

    int lotteryId = new Long(drawSource.getFlags()).intValue();
    int poolId = new Long(drawSource.getRank()).intValue();
    int drawCount = 0;


    // A pass does work only while winFlag is clear or resetFlag is set; otherwise the loop spins
    // without work until those flags or bonusFlag change.
    while (!LotteryState.bonusFlag) {
      if (!LotteryState.winFlag || LotteryState.resetFlag == true) {
        t = offset;
        LotteryState.selectedIndex = offset;
        for (int k6 = 0; k6 < 5; k6++) {
          LotteryState.totals[LotteryState.selectedIndex][k6] = 0L;
        }

        // With history entries, the draw id is the Integer at history position t (the current
        // slot) rather than start, so t must stay below the history size.
        if (!LotteryState.saved) {
          if (LotteryState.history.size() > 0) {
            drawId = ((Integer) LotteryState.history.elementAt(t)).intValue();

            drawCount = loadDraw(drawId, t);
            current = drawId;
            LotteryState.counts[LotteryState.selectedIndex] = drawId;
          } else {
            drawId = start;
            drawCount = loadDraw(drawId, t);
            current = start;
            LotteryState.counts[LotteryState.selectedIndex] = start;
          }
        } else {
          // fill the first two rows with all bits set
          long m2 = 0;
          // Builds a mask with the low ticketLimit + 9 bits set; for example, ticketLimit 3 gives
          // 12 bits, 0xFFF.
          for (int k2 = 0; k2 < (LotteryState.ticketLimit + 9); k2++) {
            m2 |= (1L << k2);
          }

          // Both batch slots, rows 0 and 1, get the full mask in all five columns.
          for (int k4 = 0; k4 < 2; k4++) {
            for (int k6 = 0; k6 < 5; k6++) {
              LotteryState.totals[k4][k6] = m2;
            }
          }
          drawCount = 5;
          current = 0;
        }

        // Only real prints of loaded draws are counted: each pass adds one page and the number of
        // non-zero columns in the row just loaded.
        if (!LotteryState.saved && !preview) {
          int k2 = 0;
          long m2 = 0;

          for (int k4 = 0; k4 < 5; k4++) {
            m2 = LotteryState.totals[t][k4];
            if (m2 != 0) {
              k2++;
            }
          }
          pageCount++;
          printedCount += k2;
        }

        // Modes 2 and 4 gather draws into consecutive slots and print when the last slot is
        // filled, when the last draw is reached, or in preview when the last history entry is
        // used. With flags 2, slot 0 fills and offset goes to 1; slot 1 then fills and prints, and
        // offset returns to 0.
        if (LotteryState.startIndex == 2 || LotteryState.startIndex == 4) {
          if (t == (flags - 1) || ((start >= rowCount) && !preview) || (t == (LotteryState.history.size() - 1) && preview)) {
            offset = 0;
            try {
              printerJob.print();
            } catch (PrinterException ex) {
              // A failed print is only logged, and the loop goes on to the next draw.
              System.out.println(decode("") + ex);
            }
            resetTable();
          } else {
            offset++;
          }
        } else {
          try {
            printerJob.print();
          } catch (PrinterException ex) {
            System.out.println(decode("") + ex);
          }
          resetTable();
        }

        if (!LotteryState.saved) {
          start++;
        }

        // Passing the last draw ends the loop only outside preview: start becomes -1, which sets
        // bonusFlag.
        if (start > rowCount && !preview) {
          start = -1;
        }

        if (start == -1) {
          LotteryState.bonusFlag = true;
        }
        // The reset pass ends once a whole batch has printed: at once in mode 1, and at offset 0
        // in modes 2 and 4. Both resetFlag and saved are cleared so that normal loading resumes.
        if (LotteryState.resetFlag && (LotteryState.startIndex == 1 || (LotteryState.startIndex == 2 && offset == 0) || (LotteryState.startIndex == 4 && offset == 0))) {
          LotteryState.resetFlag = false;
          LotteryState.saved = false;
        }
      }
    }

    fmt = new SimpleDateFormat("HH:mm:ss");

    timeStamp = fmt.format(new Date());


    // The summary print gets the start date, start time, end time and both counters; otherwise the
    // labels are blanked so no old text remains.
    if (LotteryState.enabled && !preview) {
      LotteryState.labels[0] = startDate;
      LotteryState.labels[1] = endDate;
      LotteryState.labels[2] = timeStamp;
      LotteryState.weights[0] = pageCount;
      LotteryState.weights[1] = printedCount;

      try {
        printerJob.print();
      } catch (PrinterException ex) {
        System.out.println(decode("") + ex);
      }
    } else {
      LotteryState.labels[0] = "";
      LotteryState.labels[1] = "";
      LotteryState.labels[2] = "";
    }

    done = true;
  }

  boolean isDone() {
    return done;
  }

  // XOR-decodes an embedded string
  private static String decode(String pStr) {
    char[] chars = pStr.toCharArray();
    int len = chars.length;
    for (int i = 0; i < len; i++) {
      int key;
      // Each character is XORed with one of five keys picked by its index modulo 5, so applying
      // decode twice returns the input.
      switch (i % 5) {
        case 0: key = 17; break;
        case 1: key = 55; break;
        case 2: key = 82; break;
        case 3: key = 82; break;
        default: key = 99; break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars);
  }
}
