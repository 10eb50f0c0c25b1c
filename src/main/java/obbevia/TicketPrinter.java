/*
 * Prints lottery tickets and a closing summary to an AWT PrintJob, reading its settings and ticket
 * data from static LotteryState fields and LotteryState.database. configure must run first to set
 * the database, the ticket range and the job. prepare tallies per-column counts and the page count
 * that the summary pages later print. run loops over ticket numbers, loading each ticket's rows
 * into LotteryState.totals and drawing a page with drawLayoutOne or drawLayoutTwo, then adds
 * summary pages. Other threads steer the loop through LotteryState flags and poll getCurrentValue
 * and isFinished.
 */
package obbevia;

import app.core.GameSession;
import app.ui.TextFormat;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.StringTokenizer;

class TicketPrinter implements Runnable {

    /**
     * startValue and endValue bound the ticket numbers run prints; currentValue is the number last
     * loaded, read through getCurrentValue.
     */
    int startValue = 0, endValue = 0, currentValue = 0;
    String header = new String();
    Font font = new Font(decodeString(""), Font.BOLD, 9);
    PrintJob printJob;
    java.awt.Graphics graphics;
    String dateText = new String();
    String timeText = new String();
    String summaryText = new String();
    /**
     * totalCount sums the non-empty rows over the printed tickets and drawCount counts those
     * tickets; both feed the summary header.
     */
    int totalCount = 0, drawCount = 0;
    /**
     * finished is set only at the very end of run; repeat keeps run going past endValue instead of
     * stopping there.
     */
    boolean finished = false, repeat = false;
    /**
     * One count per column index below LotteryState.ticketLimit, filled by prepare and listed by
     * drawDetailPage.
     */
    int columnCounts[];
    int pageCount;
    int totalDraws;
    TextFormat formatter = new TextFormat();
    int counter = 0;
    GameSession source;
    /**
     * Shared by both layout methods, which decode each stored row into grid before plotting it.
     */
    BitmaskCombinatorics decoder = new BitmaskCombinatorics();
    byte[][] grid;

    /**
     * The column array is sized from ticketLimit at construction, so that limit must be set before
     * any TicketPrinter is created.
     */
    TicketPrinter() {
        columnCounts = new int[LotteryState.ticketLimit];
    }

    void configure(GameSession session, int guess, int ticket, PrintJob job, boolean force) {
        LotteryState.database = session;
        startValue = guess;
        endValue = ticket;
        currentValue = startValue;
        repeat = force;
        printJob = job;
    }

    int getCurrentValue() {
        return currentValue;
    }

    /**
     * Zeroes the first eight slots of both blocks of totals, so the next page starts without rows
     * left over from the last one.
     */
    private void clearBuffers() {
        for (int block = 0; block < 2; block++) {
            for (int slot = 0; slot < 8; slot++) {
                LotteryState.totals[block][slot] = 0;
            }
        }
    }

    /**
     * Reads every stored record in batches of up to 5000 and counts, per column, the records whose
     * decoded grid has a non-zero entry there. The scan loop ends on the first batch that returns
     * zero records.
     */
    void prepare() {
        BitmaskCombinatorics decoder = new BitmaskCombinatorics();
        for (int col = 0; col < LotteryState.ticketLimit; col++) {
            columnCounts[col] = 0;
        }
        long records[] = new long[5000];
        int count;
        // save is called before scanning, as run also does before it reads a ticket's rows.
        LotteryState.database.save();
        do {
            count = LotteryState.database.scanBits(records, 0, 5000);
            for (int idx = 0; idx < count; idx++) {
                byte grid[][] = decoder.toBoardGrid(records[idx]);
                for (int col = 0; col < LotteryState.ticketLimit; col++) {
                    if (grid[col][0] != 0) {
                        columnCounts[col]++;
                    }
                }
            }
        } while (count > 0);
        // pageCount is the ceiling of totalDraws divided by rowCount; for example 23 draws with
        // rowCount 10 gives 2, and the remainder 3 raises it to 3.
        totalDraws = new Long(LotteryState.database.getFlags()).intValue();
        pageCount = totalDraws / LotteryState.rowCount;
        if (totalDraws % LotteryState.rowCount != 0) {
            pageCount++;
        }
        // Takes the labels and weight left by the last run, so the summary shows that run's date,
        // time and row total.
        dateText = LotteryState.labels[0];
        timeText = LotteryState.labels[1];
        summaryText = LotteryState.labels[2];
        totalCount = LotteryState.weights[0];
    }

    /**
     * Turns a layout distance into device units by multiplying by totalValue, which run sets to
     * averageValue divided by mmPerInch. With a factor of 2.5, scale(30) gives 75, and any
     * fraction is truncated toward zero.
     */
    int scale(int raw) {
        return new Double((double) raw * LotteryState.totalValue).intValue();
    }

    /**
     * The text is drawn starting at x minus its measured width, so the right edge of the number
     * falls on x.
     */
    void drawRightAligned(Graphics target, int value, int x, int y) {
        String text = formatter.formatInt(value);
        int width = target.getFontMetrics().stringWidth(text);
        target.drawString(text, x - width, y);
    }

    /**
     * Only the number is measured, so its right edge lines up at x like drawRightAligned and the
     * suffix extends to the right of x.
     */
    void drawRightAlignedWithSuffix(Graphics target, int value,
            int x, int y, String suffix) {
        String text = formatter.formatInt(value);
        int width = target.getFontMetrics().stringWidth(text);
        if (suffix.length() > 0) {
            text = new StringBuffer().append(text).append(" ").append(suffix)
                    .toString();
        }
        target.drawString(text, x - width, y);
    }

    void drawSummaryHeader(Graphics target) {
        int baseX = 10, baseY = 10, stepX = 30, stepY = 30;
        target.setFont(new Font(decodeString(""), Font.BOLD, 10));
        int lineHeight = target.getFontMetrics().getHeight();
        lineHeight -= lineHeight / 4;
        target.drawString(new StringBuffer().append(decodeString(
                "")).append(LotteryState.database.getName())
                        .toString(),
                baseX + scale(stepX), baseY + scale(stepY));
        stepY += 5;
        target.drawString(decodeString(""),
                baseX + scale(stepX), baseY + scale(stepY));
        drawRightAligned(target, pageCount,
                baseX + scale(stepX + 70), baseY + scale(stepY));
        stepY += 5;
        target.drawString(decodeString(""), baseX + scale(stepX),
                baseY + scale(stepY));
        drawRightAlignedWithSuffix(target, drawCount,
                baseX + scale(stepX + 70), baseY + scale(stepY), decodeString(""));
        stepY += 5;
        drawRightAlignedWithSuffix(target, totalCount,
                baseX + scale(stepX + 70), baseY + scale(stepY), decodeString(""));
        stepY += 5;
        target.drawString(new StringBuffer().append(decodeString(""))
                .append(dateText).toString(),
                baseX + scale(stepX), baseY + scale(stepY));
        stepY += 5;
        target.drawString(new StringBuffer().append(decodeString(""))
                .append(timeText).toString(),
                baseX + scale(stepX), baseY + scale(stepY));
        stepY += 5;
        target.drawString(new StringBuffer().append(decodeString(""))
                .append(summaryText).toString(),
                baseX + scale(stepX), baseY + scale(stepY));
    }

    /**
     * Draws the detail page: the database name, the total draw count, then a grid of used columns
     * with their counts beside a block of message lines. When two blocks share a page the whole
     * page moves down by jackpotValue.
     */
    void drawDetailPage(Graphics target) {
        target.setFont(new Font(decodeString(""), Font.BOLD, 8));
        int lineHeight = target.getFontMetrics().getHeight();
        lineHeight -= lineHeight / 4;
        int baseX = 10, baseY = 10, offsetX = 30, offsetY = 30,
                stepX = 50, stepY = 10;
        if (LotteryState.startIndex == 2) {
            stepY += LotteryState.jackpotValue;
        }
        target.drawString(new StringBuffer().append(decodeString(
                "")).append(LotteryState.database.getName())
                        .toString(),
                baseX + scale(stepX), baseY + scale(stepY));
        stepY += 3;
        target.drawString(new StringBuffer().append(decodeString(
                "")).append(
                formatter.formatInt(totalDraws)).toString(),
                baseX + scale(stepX), baseY + scale(stepY));
        stepY += 5;
        target.drawString(decodeString(""),
                baseX + scale(stepX), baseY + scale(stepY));
        int slot = 0;
        stepY += 10;
        int matrixY = stepY;
        stepX = 5;
        // Columns with a zero count are skipped, and the rest go three to a row: slot modulo 3
        // picks a horizontal position 30 units apart and slot divided by 3 picks a row of
        // lineHeight pixels. For example slot 4 lands in position 1 of row 1.
        for (int col = 1; col < LotteryState.ticketLimit; col++) {
            if (columnCounts[col] != 0) {
                drawRightAligned(target, col,
                        baseX + scale(stepX + (slot % 3) * offsetX),
                        baseY + scale(matrixY) + (slot / 3) * lineHeight);
                drawRightAligned(target, columnCounts[col],
                        baseX + scale(stepX + (slot % 3) * offsetX + 20),
                        baseY + scale(matrixY) + (slot / 3) * lineHeight);
                slot++;
            }
        }
        StringTokenizer tokens = new StringTokenizer(LotteryState.lastMessage, "\n");
        int line = 0;
        matrixY -= 5;
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            if (line <= 20 && token.length() > 0) {
                target.drawString(token, baseX + scale(stepX + 85),
                        baseY + scale(matrixY) + line * lineHeight);
            }
            line++;
        }
        // At most three column headings are needed, one per grid position in a row, so entry
        // divided by 3 is always 0 in the loop below.
        if (slot > 3) {
            slot = 3;
        }
        // Headings sit 5 units above the grid and are right-aligned by subtracting their own
        // width, matching the right-aligned numbers under them.
        for (int entry = 0; entry < slot; entry++) {
            target.drawString(decodeString(""),
                    baseX + scale(stepX + (entry % 3) * offsetX)
                            - target.getFontMetrics().stringWidth(decodeString(
                                    "")),
                    baseY + scale(matrixY) + (entry / 3) * lineHeight);
            target.drawString(decodeString(""),
                    baseX + scale(stepX + (entry % 3) * offsetX + 20)
                            - target.getFontMetrics().stringWidth(decodeString(
                                    "")),
                    baseY + scale(matrixY) + (entry / 3) * lineHeight);
        }
    }

    /**
     * Prints one page per ticket number, or one page per pair of tickets when startIndex is 2,
     * until bonusFlag is set, then prints the summary when enabled is true. The stored labels and
     * weights are cleared at the start so nothing from an earlier run appears mid-run.
     */
    public void run() {
        int block = 0, guess;
        finished = false;
        drawCount = 0;
        totalCount = 0;
        Calendar timestamp = Calendar.getInstance();
        Date stamp = new Date();
        java.sql.Date sqlStamp = new java.sql.Date(stamp.getTime());
        dateText = new SimpleDateFormat(decodeString(
                "")).format(stamp);
        timeText = new SimpleDateFormat(decodeString(
                "")).format(stamp);
        LotteryState.labels[0] = "";
        LotteryState.labels[1] = "";
        LotteryState.labels[2] = "";
        LotteryState.weights[0] = 0;
        LotteryState.weights[1] = 0;
        // The scaling factor used by scale and by both layouts is fixed here, so it must not
        // change while pages are drawn.
        LotteryState.totalValue = LotteryState.averageValue / LotteryState.mmPerInch;
        timestamp.setTime(sqlStamp);
        timestamp.get(Calendar.YEAR);
        timestamp.get(Calendar.WEEK_OF_YEAR);
        // Ticket numbers start at 1; a startValue of 0 is raised to 1, which also keeps the scan
        // offset below from going negative.
        guess = startValue;
        if (guess == 0) {
            guess = 1;
        }
        LotteryState.database.getFlags();
        LotteryState.database.getRank();
        while (!LotteryState.bonusFlag) {
            // wait here while printing is held and no reset was requested
            if (LotteryState.winFlag && !LotteryState.resetFlag) {
                continue;
            }
            // The current block becomes selectedIndex and its first rowCount slots are zeroed
            // before new rows are loaded.
            LotteryState.selectedIndex = block;
            for (int slot = 0; slot < LotteryState.rowCount; slot++) {
                LotteryState.totals[LotteryState.selectedIndex][slot] = 0;
            }
            // When saved is set, every slot of both blocks gets a mask with the low ticketLimit
            // bits set instead of stored rows; with ticketLimit 3 the mask is binary 111, which is
            // 7.
            if (LotteryState.saved) {
                long activeMask = 0;
                for (int bit = 0; bit < LotteryState.ticketLimit; bit++) {
                    activeMask |= 1L << bit;
                }
                for (int fillBlock = 0; fillBlock < 2; fillBlock++) {
                    for (int slot = 0; slot < LotteryState.ticketLimit; slot++) {
                        LotteryState.totals[fillBlock][slot] = activeMask;
                    }
                }
            } else {
                // A non-zero selectedCount replaces the next ticket number for this pass only,
                // since it is reset to 0 at the end of each pass.
                if (LotteryState.selectedCount != 0) {
                    guess = LotteryState.selectedCount;
                }
                currentValue = guess;
                LotteryState.counts[LotteryState.selectedIndex] = guess;
                LotteryState.database.save();
                // Ticket numbers map to records rowCount apart: ticket 3 with rowCount 5 reads 5
                // records starting at record 10.
                LotteryState.database.scanBits(LotteryState.totals[block], (guess - 1) * LotteryState.rowCount, LotteryState.rowCount);
            }
            // Only passes without a selectedCount override add to the summary: a ticket counts
            // once, plus the number of non-zero entries among its first five rows.
            if (LotteryState.selectedCount == 0) {
                int blocked = 0;
                for (int slot = 0; slot < 5; slot++) {
                    if (LotteryState.totals[block][slot] != 0) {
                        blocked++;
                    }
                }
                drawCount++;
                totalCount += blocked;
            }
            // With startIndex 2, block 0 is filled and the loop goes round again for block 1
            // before a page is printed. The page is printed at once from block 0 when guess has
            // already reached endValue.
            if (LotteryState.startIndex == 2) {
                if (block != 1 && guess < endValue) {
                    block++;
                } else {
                    block = 0;
                    graphics = printJob.getGraphics();
                    if (LotteryState.paused) {
                        drawLayoutOne(graphics);
                    } else {
                        drawLayoutTwo(graphics);
                    }
                    graphics.dispose();
                    clearBuffers();
                }
            } else {
                // In single-block mode every pass prints a page. The paused flag chooses which
                // layout draws it, and clearBuffers runs after each page.
                graphics = printJob.getGraphics();
                graphics.setFont(new Font(decodeString(""), Font.PLAIN, 9));
                if (LotteryState.paused) {
                    drawLayoutOne(graphics);
                } else {
                    drawLayoutTwo(graphics);
                }
                graphics.dispose();
                clearBuffers();
            }
            // While saved is set the ticket number stays the same, so the same mask page is
            // printed again on each pass.
            if (!LotteryState.saved) {
                guess++;
            }
            // Past endValue the run ends through bonusFlag unless repeat is set; with repeat,
            // guess keeps increasing and only an outside change of bonusFlag stops the loop.
            if (guess > endValue && !repeat) {
                guess = -1;
            }
            if (guess == -1) {
                LotteryState.bonusFlag = true;
            }
            // Since && binds tighter than ||, a reset is applied when startIndex is 1, or when
            // startIndex is 2 and a page has just been completed. This way a two-block page is
            // never split between saved and unsaved modes.
            if (LotteryState.resetFlag && (LotteryState.startIndex == 1 || LotteryState.startIndex == 2 && block == 0)) {
                LotteryState.resetFlag = false;
                LotteryState.saved = false;
            }
            LotteryState.selectedCount = 0;
        }
        // With startIndex 1 the detail goes on its own page after the summary header, and
        // otherwise both share one page. The labels and weight stored here are what prepare reads
        // back.
        if (LotteryState.enabled) {
            LotteryState.labels[0] = dateText;
            LotteryState.labels[1] = timeText;
            LotteryState.labels[2] = summaryText;
            LotteryState.weights[0] = totalCount;
            graphics = printJob.getGraphics();
            drawSummaryHeader(graphics);
            if (LotteryState.startIndex == 1) {
                graphics.dispose();
                graphics = printJob.getGraphics();
            }
            drawDetailPage(graphics);
            graphics.dispose();
        } else {
            LotteryState.labels[0] = "";
            LotteryState.labels[1] = "";
            LotteryState.labels[2] = "";
        }
        // Set last, so a caller polling isFinished sees true only after every page has been handed
        // to the job.
        finished = true;
    }

    boolean isFinished() {
        return finished;
    }

    /**
     * For each block below startIndex, plots the five rows of that block as marks in columns of
     * nine cells, then draws the drawCount markers, two corner marks and a ticket label. Each
     * block is shifted down by jackpotValue times its index.
     */
    void drawLayoutOne(Graphics target) {
        String ticketLabel = new String();
        int block = 0;
        int slot = 0;
        double marginX = 1.0;
        double marginY = 0.0;
        for (; block < LotteryState.startIndex; block++) {
            for (slot = 0; slot < 5; slot++) {
                // The shared grid is replaced for every row, and any entry with a non-zero first
                // byte gives the value v that is plotted.
                grid = decoder.toBoardGrid(LotteryState.totals[block][slot]);
                for (int symbol = 0; symbol <= 50; symbol++) {
                    if (grid[symbol][0] != 0) {
                        // v modulo 9 is the cell's row and v divided by 9 (integer division) is
                        // its column within the row's five-column group. For example v = 23 in row
                        // slot 1 gives row 5 and column 5 + 2 = 7.
                        double row = grid[symbol][0] % 9;
                        double columnX = ((double) (slot * 5) + grid[symbol][0] / 9) * LotteryState.rateC;
                        double rowY = row * LotteryState.rateA + LotteryState.jackpotValue * block;
                        target.drawString(LotteryState.message,
                                new Double((LotteryState.limit + LotteryState.multiplier
                                        + marginX + columnX) * LotteryState.totalValue).intValue(),
                                new Double((LotteryState.commission
                                        + marginY + rowY) * LotteryState.totalValue).intValue());
                    }
                }
            }
            // Each set bit among the low ten bits of drawCount fills a marker, 6 units further
            // down per bit. The two larger corner marks 150 units apart are drawn only in this
            // case; otherwise 1-by-1-unit marks are drawn.
            if (LotteryState.drawCount != 0) {
                for (slot = 0; slot < 10; slot++) {
                    if ((LotteryState.drawCount & (1 << slot)) != 0) {
                        target.fillRect(new Double(
                                LotteryState.multiplier * LotteryState.totalValue).intValue(),
                                new Double((LotteryState.commission - 3.75
                                        + LotteryState.jackpotValue * block
                                        + slot * 6) * LotteryState.totalValue).intValue(),
                                new Double(LotteryState.factor
                                        * LotteryState.totalValue).intValue(),
                                new Double(LotteryState.bonusRate
                                        * LotteryState.totalValue).intValue());
                    }
                }
                target.fillRect(new Double((LotteryState.multiplier + 1.5)
                        * LotteryState.totalValue).intValue(),
                        new Double((LotteryState.commission - 3.5
                                + LotteryState.jackpotValue * block + 73.0) * LotteryState.totalValue).intValue(),
                        new Double(LotteryState.tax * LotteryState.totalValue).intValue(),
                        new Double(LotteryState.scale * LotteryState.totalValue).intValue());
                target.fillRect(new Double((LotteryState.multiplier + 1.5
                        + 150.0) * LotteryState.totalValue).intValue(),
                        new Double((LotteryState.commission - 3.5
                                + LotteryState.jackpotValue * block + 73.0) * LotteryState.totalValue).intValue(),
                        new Double(LotteryState.tax * LotteryState.totalValue).intValue(),
                        new Double(LotteryState.scale * LotteryState.totalValue).intValue());
            } else {
                target.fillRect(new Double((LotteryState.multiplier + 1.0)
                        * LotteryState.totalValue).intValue(),
                        new Double((LotteryState.commission - 3.5
                                + LotteryState.jackpotValue * block + 74.0) * LotteryState.totalValue).intValue(),
                        new Double(1.0 * LotteryState.totalValue).intValue(),
                        new Double(1.0 * LotteryState.totalValue).intValue());
                target.fillRect(new Double((LotteryState.multiplier + 1.0
                        + 150.0) * LotteryState.totalValue).intValue(),
                        new Double((LotteryState.commission - 3.5
                                + LotteryState.jackpotValue * block + 74.0) * LotteryState.totalValue).intValue(),
                        new Double(1.0 * LotteryState.totalValue).intValue(),
                        new Double(1.0 * LotteryState.totalValue).intValue());
            }
            // Unsaved tickets are labelled with the title, the database name cut to 20 characters,
            // and the block's ticket number from counts.
            if (LotteryState.saved) {
                ticketLabel = decodeString("");
            } else {
                String rawName = LotteryState.database.getName();
                if (rawName.length() > 20) {
                    rawName = rawName.substring(0, 20);
                }
                ticketLabel = new StringBuffer().append(LotteryState.title).append(rawName)
                        .append(decodeString("")).append(
                                TextFormat.formatInt(LotteryState.counts[block])).toString();
            }
            target.drawString(ticketLabel, new Double((LotteryState.multiplier + 70.0)
                    * LotteryState.totalValue).intValue(),
                    new Double((LotteryState.commission + 67.0 + LotteryState.jackpotValue * block) * LotteryState.totalValue).intValue());
        }
    }

    /**
     * Plots the same rows as drawLayoutOne but turned on the page: a value's row position becomes
     * x and its cell position becomes y. The origin is moved by 12 and 35 units less multiplier
     * and commission.
     */
    void drawLayoutTwo(Graphics target) {
        String ticketLabel = new String();
        int block = 0;
        int slot = 0;
        double startY = 35.0 - LotteryState.commission;
        double startX = 12.0 - LotteryState.multiplier;
        double labelX = 2.5;
        double labelY = 29.0;
        for (; block < LotteryState.startIndex; block++) {
            for (slot = 0; slot < 5; slot++) {
                grid = decoder.toBoardGrid(LotteryState.totals[block][slot]);
                for (int symbol = 0; symbol <= 50; symbol++) {
                    if (grid[symbol][0] != 0) {
                        // The y cell is 9 minus v modulo 10, and the x position counts row groups
                        // from the right (7 minus slot) plus 4 minus v divided by 10. For example
                        // v = 23 in slot 0 gives y cell 6 and x group 35 + 2 = 37, times rateC.
                        double indexX = 9 - grid[symbol][0] % 10;
                        double numberY = ((double) ((7 - slot) * 5) + (4 - grid[symbol][0] / 10)) * LotteryState.rateC;
                        double numberX = indexX * LotteryState.rateA + LotteryState.jackpotValue * block;
                        target.drawString(LotteryState.message,
                                new Double((startX + labelX + numberY) * LotteryState.totalValue).intValue(),
                                new Double((startY + labelY + numberX) * LotteryState.totalValue).intValue());
                    }
                }
            }
            // The drawCount markers run upward here, since bit slot is placed at (9 minus slot)
            // times 6 units, 150 units plus tax to the right of startX.
            if (LotteryState.drawCount != 0) {
                for (slot = 0; slot < 10; slot++) {
                    if ((LotteryState.drawCount & (1 << slot)) != 0) {
                        target.fillRect(new Double((startX + 150.0 + LotteryState.tax) * LotteryState.totalValue).intValue(),
                                new Double((startY + 18.0 + LotteryState.jackpotValue * block + (9 - slot) * 6) * LotteryState.totalValue).intValue(),
                                new Double(LotteryState.factor * LotteryState.totalValue).intValue(),
                                new Double(LotteryState.bonusRate * LotteryState.totalValue).intValue());
                    }
                }
                target.fillRect(new Double(startX * LotteryState.totalValue).intValue(),
                        new Double((startY + LotteryState.jackpotValue * block) * LotteryState.totalValue).intValue(),
                        new Double(LotteryState.tax * LotteryState.totalValue).intValue(),
                        new Double(LotteryState.scale * LotteryState.totalValue).intValue());
                target.fillRect(new Double((startX + 150.0) * LotteryState.totalValue).intValue(),
                        new Double((startY + LotteryState.jackpotValue * block) * LotteryState.totalValue).intValue(),
                        new Double(LotteryState.tax * LotteryState.totalValue).intValue(),
                        new Double(LotteryState.scale * LotteryState.totalValue).intValue());
            } else {
                target.fillRect(new Double((startX + 1.0) * LotteryState.totalValue).intValue(),
                        new Double((startY + 1.0 + LotteryState.jackpotValue * block) * LotteryState.totalValue).intValue(),
                        new Double(1.0 * LotteryState.totalValue).intValue(),
                        new Double(1.0 * LotteryState.totalValue).intValue());
                target.fillRect(new Double((startX + 150.0 + 1.0) * LotteryState.totalValue).intValue(),
                        new Double((startY + 1.0 + LotteryState.jackpotValue * block) * LotteryState.totalValue).intValue(),
                        new Double(1.0 * LotteryState.totalValue).intValue(),
                        new Double(1.0 * LotteryState.totalValue).intValue());
            }
            // Labels are built as in drawLayoutOne, with a name cut to 20 characters, but placed
            // 50 units right of startX near the top of each block.
            if (LotteryState.saved) {
                ticketLabel = decodeString("");
            } else {
                String rawName = LotteryState.database.getName();
                if (rawName.length() > 20) {
                    rawName = rawName.substring(0, 20);
                }
                ticketLabel = new StringBuffer().append(LotteryState.title).append(rawName)
                        .append(decodeString("")).append(
                                TextFormat.formatInt(LotteryState.counts[block])).toString();
            }
            target.drawString(ticketLabel, new Double((startX + 50.0) * LotteryState.totalValue).intValue(),
                    new Double((startY + 6.0 + LotteryState.jackpotValue * block) * LotteryState.totalValue).intValue());
        }
    }

    // XORs each character with a repeating five-character key
    private static String decodeString(String src) {
        // The result keeps the input's length, and since XOR with the same key character undoes
        // itself, passing the result through again gives back the input.
        char temp[] = src.toCharArray();
        int size = temp.length;
        for (int count = 0; count < size; count++) {
            int key = count;
            temp[key] = (char) (temp[key] ^ ("CT6\34/".charAt(count % 5)));
        }
        return new String(temp);
    }

}
