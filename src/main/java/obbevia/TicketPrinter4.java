/*
 * Renders print pages through the java.awt.print Printable callback, choosing in print between a
 * summary mode, used when LotteryState.labels[0] is non-empty, and a single-page layout mode.
 * Summary mode first runs loadData, guarded by LotteryState.ready, to tally per-position flags
 * over each batch of records read from LotteryState.database. drawHeader and drawCounts then lay
 * out names, totals and those tallies on one or two pages. Layout mode picks a drawNumbers method
 * from LotteryState.finished and LotteryState.paused; each decodes five packed values per group
 * from LotteryState.totals through the shared decoder, draws LotteryState.message at each set
 * flag, and adds marker rectangles and a label for groups with at least one first-column flag.
 * Positions are worked out in layout units and multiplied by LotteryState.totalValue before
 * truncation to pixels, and several layouts write LotteryState.rateA and rateC, which drawing done
 * after them reads.
 */
package obbevia;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.StringTokenizer;

/**
 * Keeps summary tallies between loadData and the summary drawing methods; the layout methods read
 * nearly all their inputs from static LotteryState fields and use only the decoder and labels
 * instance fields.
 */
class TicketPrinter4 implements Printable {
    /**
     * Number of pages needed for totalRecords at LotteryState.rowCount per page, rounded up in
     * loadData and printed by drawHeader.
     */
    int pageCount;
    /**
     * One row per index below LotteryState.ticketLimit: [g][0] counts records whose decoded grid
     * has a nonzero first entry at g, [g][1] those with a nonzero second entry; loadData zeroes
     * and refills it and drawCounts prints the nonzero rows as two lists.
     */
    int[][] counts = new int[LotteryState.ticketLimit][2];
    /**
     * Integer formatter used for every number drawn, both on the summary pages and in the group
     * labels of the layouts.
     */
    app.ui.TextFormat labels = new app.ui.TextFormat();
    /**
     * Value of LotteryState.database.getRank() taken after the tally loop; it is divided into
     * pageCount and printed by drawCounts.
     */
    int totalRecords;
    /**
     * These three text lines are copied from LotteryState.labels[0..2] by loadData and appended to
     * the last three header rows.
     */
    String firstLine = new String();
    String secondLine = new String();
    String thirdLine = new String();
    /**
     * secondCount and firstCount receive LotteryState.weights[1] and weights[0] in loadData and
     * stay 0 until it has run.
     */
    int secondCount = 0;
    int firstCount = 0;
    int state = 0;
    /**
     * Used by all drawNumbers methods to turn each packed long into a flag grid; loadData builds
     * its own separate instance instead.
     */
    BitmaskCombinatorics decoder = new BitmaskCombinatorics();

    /**
     * Rebuilds the summary: clears counts, tallies every record batch from the database, then
     * derives the total and page count and copies the header text. It ends by setting
     * LotteryState.ready, which print checks, so later print calls skip this work while the flag
     * stays true.
     */
    void loadData() {
        // Both tallies for every index restart at zero, so a repeated call never adds on top of an
        // earlier run.
        for (int idx = 0; idx < LotteryState.ticketLimit; idx++) {
            int[] row = this.counts[idx];
            int zero = 0;
            this.counts[idx][1] = zero;
            row[0] = zero;
        }
        // Batch buffer: each countBits call may hand back up to 5000 packed values, read
        // afterwards as res[0..total-1].
        long[] res = new long[5000];

        LotteryState.database.isChecked();

        BitmaskCombinatorics decoder = new BitmaskCombinatorics();

        int total;
        do {
            // The return value is treated as the number of entries written into res; the loop
            // keeps asking for batches and stops on the first result of zero or less, so an empty
            // source ends after one call with all tallies left at zero.
            total = LotteryState.database.countBits(res, 5000);
            if (total > 0) {
                for (int ctr = 0; ctr < total; ctr++) {
                    // Each packed value decodes to a grid indexed [position][column]; rows 0 to
                    // ticketLimit-1 are read here, so the grid must have at least that many rows
                    // with two entries each.
                    byte[][] temp = decoder.toBoardGrid(res[ctr]);

                    // A record adds at most one to each counter per position, whatever the nonzero
                    // value is; a grid with nonzero [3][0] and [3][1] bumps both counts[3][0] and
                    // counts[3][1] by one.
                    for (int gCtr = 0; gCtr < LotteryState.ticketLimit; gCtr++) {
                        if (temp[gCtr][0] != 0)
                            this.counts[gCtr][0] += 1;
                        if (temp[gCtr][1] == 0)
                            continue;
                        this.counts[gCtr][1] += 1;
                    }
                }
            }

        } while (total > 0);

        this.totalRecords = LotteryState.database.getRank();
        // Ceiling division: 23 records at 10 rows per page gives 23 / 10 = 2, and the remainder 3
        // adds one page, so 3; a rowCount of zero would throw ArithmeticException here.
        this.pageCount = (this.totalRecords / LotteryState.rowCount);
        if (this.totalRecords % LotteryState.rowCount != 0) {
            this.pageCount += 1;
        }
        LotteryState.ready = true;
        // Header text and the two counts are snapshotted here, so drawHeader shows later changes
        // to LotteryState.labels or weights only after this method runs again.
        this.firstLine = LotteryState.labels[0];
        this.secondLine = LotteryState.labels[1];
        this.thirdLine = LotteryState.labels[2];
        this.firstCount = LotteryState.weights[0];
        this.secondCount = LotteryState.weights[1];
    }

    /**
     * Converts layout units to device pixels: the product with LotteryState.totalValue is
     * truncated toward zero by intValue, so 35 × 1.5 = 52.5 becomes 52.
     */
    int scale(int input) {
        return new Double(input * LotteryState.totalValue).intValue();
    }

    /**
     * Right-aligns the formatted number so it ends at rightX, measured with the current font's
     * metrics; callers must set the font first or the measured width will not match what is drawn.
     */
    void drawLabel(Graphics2D g2d, int value, int rightX, int y) {
        String str = this.labels.formatInt(value);
        g2d.drawString(str, rightX - g2d.getFontMetrics().stringWidth(str), y);
    }

    void drawLabelWithSuffix(Graphics2D g2d, int value, int rightX, int y, String suffix) {
        String str = this.labels.formatInt(value);

        // The start x is measured from the number alone, so the number stays right-aligned as in
        // drawLabel while the suffix, joined with one space, runs past rightX; an empty suffix
        // draws just the number.
        int j = rightX - g2d.getFontMetrics().stringWidth(str);
        if (suffix.length() > 0) {
            str = new StringBuffer().append(str).append(" ").append(suffix).toString();
        }
        g2d.drawString(str, j, y);
    }

    /**
     * Draws seven header rows, each 5 units below the previous starting at unit y 30: a name row,
     * a page-count row, two count rows and three text rows. Unit positions go through scale and
     * then get fixed 10-pixel margins added, so the margins do not grow with totalValue.
     */
    void drawHeader(Graphics2D g2d) {
        // Style 1 is Font.BOLD at 10 points; drawLabel measures widths with this font, so it has
        // to be set before any row is drawn.
        g2d.setFont(new Font(decode(""), 1, 10));

        int i = g2d.getFontMetrics().getHeight();
        int HEIGHT = i - i / 4;

        int k = 10;

        int m = 10;

        int cx = 30;
        int cy = 30;

        // The left edge moves with the layout: paused shifts it by multiplier, otherwise by cap -
        // multiplier, so cap 100 and multiplier 20 give cx = 30 + 80 = 110.
        if (LotteryState.paused) {
            cx = (int) (cx + LotteryState.multiplier);
        } else {
            cx = (int) (cx + (LotteryState.cap - LotteryState.multiplier));
        }

        g2d.drawString(new StringBuffer().append(decode("")).append(LotteryState.database.getName()).toString(), k + scale(cx), m + scale(cy));

        cy += 5;

        g2d.drawString(decode(""), k + scale(cx), m + scale(cy));

        // The value column's right edge is 70 units right of the row labels, so the page count and
        // the two counts below line up on their last digits.
        drawLabel(g2d, this.pageCount, k + scale(cx + 70), m + scale(cy));

        cy += 5;

        g2d.drawString(decode(""), k + scale(cx), m + scale(cy));

        // firstCount and secondCount sit on consecutive rows, each followed by its suffix without
        // moving the number's alignment.
        drawLabelWithSuffix(g2d, this.firstCount, k + scale(cx + 70), m + scale(cy), decode(""));

        cy += 5;

        drawLabelWithSuffix(g2d, this.secondCount, k + scale(cx + 70), m + scale(cy), decode(""));

        cy += 5;

        // The last three rows put a prefix before the text copied from LotteryState.labels in
        // loadData.
        g2d.drawString(new StringBuffer().append(decode("")).append(this.firstLine).toString(), k + scale(cx), m + scale(cy));

        cy += 5;

        g2d.drawString(new StringBuffer().append(decode("")).append(this.secondLine).toString(), k + scale(cx), m + scale(cy));

        cy += 5;

        g2d.drawString(new StringBuffer().append(decode("")).append(this.thirdLine).toString(), k + scale(cx), m + scale(cy));
    }

    /**
     * Draws the tallies from loadData: heading rows with the database name and totalRecords, then
     * the nonzero entries of counts[..][0] and counts[..][1] as two three-column lists, a block of
     * message lines to their right, and up to three column headings. Columns advance in scaled
     * units while list rows advance by HEIGHT pixels added after scaling.
     */
    void drawCounts(Graphics2D g2d) {
        g2d.setFont(new Font(decode(""), 1, 8));

        int i = g2d.getFontMetrics().getHeight();
        // Row pitch is three quarters of the font height with the quarter rounded down: a height
        // of 11 gives 11 - 2 = 9 pixels.
        int HEIGHT = i - i / 4;

        int j = 15;

        int k = 10;

        int cx = 30;

        int cy = 30;
        int startX = 50;
        // The heading rows start 50 units in, shifted by multiplier or cap - multiplier in the
        // same way as drawHeader.
        if (LotteryState.paused) {
            cx = (int) (startX + LotteryState.multiplier);
        } else {
            cx = (int) (startX + (LotteryState.cap - LotteryState.multiplier));
        }

        // startIndex 2 moves this block down by jackpotValue and 4 by prizeBase; any other value
        // keeps the start at unit 10.
        int y = 10;
        if (LotteryState.startIndex == 2)
            y = (int) (y + LotteryState.jackpotValue);
        else if (LotteryState.startIndex == 4) {
            y = (int) (y + LotteryState.prizeBase);
        }
        g2d.drawString(new StringBuffer().append(decode("")).append(LotteryState.database.getName()).toString(), j + scale(cx), k + scale(y));

        y += 3;

        g2d.drawString(new StringBuffer().append(decode("")).append(this.labels.formatInt(this.totalRecords)).toString(), j + scale(cx), k + scale(y));

        y += 5;

        g2d.drawString(decode(""), j + scale(cx), k + scale(y));

        // A 10-unit gap separates the heading rows from the lists.
        y += 10;

        // isDiff counts entries drawn so far; its remainder by 3 picks the column and its quotient
        // the row.
        int isDiff = 0;
        // The lists start 5 units in, with the same paused-dependent shift as the headings.
        int fixedX = 5;
        if (LotteryState.paused)
            fixedX = (int) (fixedX + LotteryState.multiplier);
        else {
            fixedX = (int) (fixedX + (LotteryState.cap - LotteryState.multiplier));
        }
        for (int g = 0; g < LotteryState.ticketLimit; g++) {
            if (this.counts[g][0] != 0) {
                // Entry 4 (zero-based) lands in column 1, row 1: x = fixedX + 30 and one HEIGHT
                // below the first row; its count is right-aligned 20 units further right than the
                // position number g + 1.
                drawLabel(g2d, g + 1, j + scale(fixedX + isDiff % 3 * 30), k + scale(y) + isDiff / 3 * HEIGHT);

                drawLabel(g2d, this.counts[g][0], j + scale(fixedX + isDiff % 3 * 30 + 20), k + scale(y) + isDiff / 3 * HEIGHT);

                isDiff++;
            }
        }

        // rows taken by the first list (rounded up to whole rows) plus one blank row
        int heightShift;
        // For example 7 entries round up to 9, giving 3 rows, and the blank row makes 4; with no
        // entries the shift is 1, so the second list starts one row down.
        for (heightShift = isDiff; heightShift % 3 != 0; heightShift++);
        heightShift /= 3;
        heightShift++;
        // From here isDiff counts only second-list entries, starting again at column 0.
        isDiff = 0;

        for (int g = 0; g < LotteryState.ticketLimit; g++) {
            if (this.counts[g][1] != 0) {
                // Same cell arithmetic as the first list, pushed down by heightShift rows.
                drawLabel(g2d, g + 1, j + scale(fixedX + isDiff % 3 * 30), k + scale(y) + (heightShift + isDiff / 3) * HEIGHT);

                drawLabel(g2d, this.counts[g][1], j + scale(fixedX + isDiff % 3 * 30 + 20), k + scale(y) + (heightShift + isDiff / 3) * HEIGHT);

                isDiff++;
            }
        }

        // Lines of LotteryState.lastMessage are drawn 85 units right of the lists, one per HEIGHT;
        // StringTokenizer does not return empty tokens, so consecutive newlines take no row.
        StringTokenizer stok = new StringTokenizer(LotteryState.lastMessage, "\n");
        int ctr = 0;
        // Raises the base row by 5 units; both the message lines and the column headings below
        // start from this raised row.
        y -= 5;
        String outLine;
        while (stok.hasMoreTokens()) {
            outLine = stok.nextToken();
            // Only tokens 0 to 20 are drawn, at most 21 lines; ctr still advances for later
            // tokens, which are dropped.
            if ((ctr <= 20) && (outLine.length() > 0)) {
                g2d.drawString(outLine, j + scale(fixedX + 85), k + scale(y) + ctr * HEIGHT);
            }
            ctr++;
        }

        // The heading count follows the second list: one heading pair per occupied column, at most
        // three, so 2 entries draw 2 pairs and 8 entries draw 3.
        if (isDiff > 3) {
            isDiff = 3;
        }

        for (int idx = 0; idx < isDiff; idx++) {
            // idx stays below 3, so idx / 3 is 0 and all headings share the raised row; each is
            // right-aligned at the same x as the list entries beneath it.
            g2d.drawString(decode(""), j + scale(fixedX + idx % 3 * 30) - g2d.getFontMetrics().stringWidth(decode("")), k + scale(y) + idx / 3 * HEIGHT);

            g2d.drawString(decode(""), j + scale(fixedX + idx % 3 * 30 + 20) - g2d.getFontMetrics().stringWidth(decode("")), k + scale(y) + idx / 3 * HEIGHT);
        }
    }

    /**
     * Printable callback called with zero-based page numbers: it returns 0 (page exists) after
     * drawing and 1 (no such page) past the last page. Summary mode is chosen when
     * LotteryState.labels[0] is non-empty, so that entry must not be null.
     */
    public int print(Graphics graphics, PageFormat systemPageFormat, int pgNum) {
        Graphics2D g2d = (Graphics2D) graphics;

        // Plain (style 0) 9-point font, applied only in the single-page layout mode.
        Font font = new Font(decode(""), 0, 9);
        if (LotteryState.labels[0].length() > 0) {
            // ready guards the tally, so repeated calls for the same or later pages reuse counts
            // instead of reading the database again.
            if (!LotteryState.ready) {
                loadData();
            }
            // With startIndex above 1, header and counts share page 0 and the job has one page;
            // otherwise the header is page 0 and the counts page 1, two pages in all.
            if (LotteryState.startIndex > 1) {
                if (pgNum == 0) {
                    drawHeader(g2d);

                    drawCounts(g2d);
                    return 0;
                }
                return 1;
            }
            if (pgNum == 0) {
                drawHeader(g2d);
                return 0;
            }
            if (pgNum == 1) {
                drawCounts(g2d);
                return 0;
            }
            return 1;
        }

        // Layout mode always fits on one page; any later page index ends the job.
        if (pgNum > 0) {
            return 1;
        }

        // Only this mode moves the origin to the imageable area, so layout coordinates are
        // relative to the printable margin while summary pages are drawn from the paper origin.
        g2d.translate(systemPageFormat.getImageableX(), systemPageFormat.getImageableY());

        g2d.setFont(font);
        // finished and paused pick one of four layouts: finished and not paused gives
        // drawNumbersVertical, finished and paused drawNumbersFlipped, not finished and not paused
        // drawNumbersNormal, not finished and paused drawNumbersRotated.
        if (LotteryState.finished) {
            if (!LotteryState.paused)
                drawNumbersVertical(g2d);
            else {
                drawNumbersFlipped(g2d);
            }
        } else if (!LotteryState.paused)
            drawNumbersNormal(g2d);
        else {
            drawNumbersRotated(g2d);
        }
        return 0;
    }

    /**
     * Horizontal layout: for each group i below startIndex it decodes five packed values from
     * LotteryState.totals[i], draws LotteryState.message at every set flag, then marker rectangles
     * and a text label, each group moved down by jackpotValue × i units.
     */
    void drawNumbersNormal(Graphics2D g2d) {
        String str = new String();

        int j = 0;

        double d1 = 1.5D;
        double d2 = 0.0D;

        // These writes to shared state set the spacing used below, and drawNumbersVerticalFlipped
        // and drawNumbersMirrored read rateC and rateA without setting them.
        LotteryState.rateC = LotteryState.rateD;

        LotteryState.rateA = LotteryState.minStake;

        for (int i = 0; i < LotteryState.startIndex; i++) {
            int n2 = 0;

            // n3 becomes 1 if this value has any first-column flag, and only such values add to
            // n2.
            for (int n = 0; n < 5; n++) {
                int n3 = 0;

                // The grid must have at least 50 rows of two entries, since positions 1 to 50 are
                // read from it.
                byte[][] tmp = this.decoder.toBoardGrid(LotteryState.totals[i][n]);

                for (int m = 1; m <= 50; m++) {
                    if (tmp[(m - 1)][0] != 0) {
                        n3 = 1;

                        // First-column flags fill a grid 9 rows high, each value taking 7 columns:
                        // position 23 gives row 22 % 9 = 4 and column 22 / 9 = 2, so for value n =
                        // 1 it lands at column 9, spaced by rateC across and 4 × rateA down.
                        double ry = (m - 1) % 9;
                        double rx = (n * 7 + (m - 1) / 9) * LotteryState.rateC;

                        double offset = LotteryState.jackpotValue * i;
                        ry *= LotteryState.rateA;
                        ry += offset;

                        str = LotteryState.message;

                        // Final coordinates add limit, multiplier and the 1.5-unit margin before
                        // scaling; intValue truncates to whole pixels.
                        g2d.drawString(str, new Double((LotteryState.limit + LotteryState.multiplier + d1 + rx) * LotteryState.totalValue).intValue(), new Double((LotteryState.commission + d2 + ry) * LotteryState.totalValue).intValue());
                    }

                    // Second-column flags are checked for every position independently of the
                    // first column and never set n3.
                    if (tmp[(m - 1)][1] == 0)
                        continue;

                    // Second-column flags use a grid 3 rows high starting at row 10 and stepping
                    // two columns per row: position 5 gives row 10 + 4 % 3 = 11 and column n × 7 +
                    // (4 / 3) × 2 = n × 7 + 2.
                    double ry = 10 + (m - 1) % 3;
                    double rx = (n * 7 + (m - 1) / 3 * 2) * LotteryState.rateC;

                    double offset = LotteryState.jackpotValue * i;
                    ry *= LotteryState.rateA;
                    ry += offset;

                    str = LotteryState.message;
                    g2d.drawString(str, new Double((LotteryState.limit + LotteryState.multiplier + d1 + rx) * LotteryState.totalValue).intValue(), new Double((LotteryState.commission + d2 + ry) * LotteryState.totalValue).intValue());
                }

                if (n3 != 0) {
                    n2++;
                }
            }
            // A group whose five values had no first-column flag gets no rectangles and no label.
            if (n2 <= 0) continue;

            // With drawCount non-zero, each set bit among the low 10 bits of sessionLimit draws a
            // bar in its own slot 6 units apart: sessionLimit 5 (bits 0 and 2) fills the slots at
            // +0 and +12 units.
            if (LotteryState.drawCount != 0) {
                for (int m = 0; m < 10; m++) {
                    if ((LotteryState.sessionLimit & 1 << m) == 0) continue;
                    g2d.fillRect(new Double(LotteryState.multiplier * LotteryState.totalValue).intValue(), new Double(((LotteryState.commission - 3.75D + LotteryState.jackpotValue * i) + m * 6) * LotteryState.totalValue).intValue(), new Double(LotteryState.factor * LotteryState.totalValue).intValue(), new Double(LotteryState.bonusRate * LotteryState.totalValue).intValue());
                }

                // Two rectangles 150 units apart mark the group; their vertical step per group is
                // jackpotValue - 1 units, not jackpotValue as for the marks.
                g2d.fillRect(new Double((LotteryState.multiplier + 1.5D) * LotteryState.totalValue).intValue(), new Double((LotteryState.commission - 3.5D + (LotteryState.jackpotValue - 1.0D) * i + 73.0D) * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue());

                g2d.fillRect(new Double((LotteryState.multiplier + 1.5D + 150.0D) * LotteryState.totalValue).intValue(), new Double((LotteryState.commission - 3.5D + (LotteryState.jackpotValue - 1.0D) * i + 73.0D) * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue());
            }
            else
            {
                // With drawCount zero, 1 × 1 unit squares take the place of the rectangles at the
                // same two x positions, nudged by 1 unit.
                g2d.fillRect(new Double((LotteryState.multiplier + 1.5D + 1.0D) * LotteryState.totalValue).intValue(), new Double((LotteryState.commission - 3.5D + 1.0D + LotteryState.jackpotValue * i + 73.0D) * LotteryState.totalValue).intValue(), new Double(1.0D * LotteryState.totalValue).intValue(), new Double(1.0D * LotteryState.totalValue).intValue());

                g2d.fillRect(new Double((LotteryState.multiplier + 1.5D + 150.0D + 1.0D) * LotteryState.totalValue).intValue(), new Double((LotteryState.commission - 3.5D + 1.0D + LotteryState.jackpotValue * i + 73.0D) * LotteryState.totalValue).intValue(), new Double(1.0D * LotteryState.totalValue).intValue(), new Double(1.0D * LotteryState.totalValue).intValue());
            }

            // Unless saved is set, the label is title, then the database name cut to its first 20
            // characters, then the string returned by decode, then this group's formatted
            // LotteryState.counts[i].
            if (!LotteryState.saved)
            {
                String out = LotteryState.database.getName();
                if (out.length() > 20)
                    out = out.substring(0, 20);
                str = new StringBuffer().append(LotteryState.title).append(out).append(decode("")).append(this.labels.formatInt(LotteryState.counts[i])).toString();
            }
            else {
                str = decode("");
            }
            // The label sits 70 units right of multiplier and 67 units below commission within its
            // group.
            g2d.drawString(str, new Double((LotteryState.multiplier + 70.0D) * LotteryState.totalValue).intValue(), new Double((LotteryState.commission + 67.0D + LotteryState.jackpotValue * i) * LotteryState.totalValue).intValue());
        }
    }

    /**
     * Turned layout: the flag grids of drawNumbersNormal with grid rows mapped to x counted
     * backwards and values running down the page, and groups placed two by two instead of in one
     * column. Group 1 moves right by jackpotValue, group 2 down by prizeBase and group 3 both;
     * group 0 stays at the base.
     */
    void drawNumbersVertical(Graphics2D g2d) {
        String str = new String();

        int j = 0;

        // Sets rateC from rateE and rateA from maxStake for this method and for later layouts that
        // read them.
        LotteryState.rateC = LotteryState.rateE;

        LotteryState.rateA = LotteryState.maxStake;

        // Base x is 35 - commission and base y is multiplier - 1; a single group is moved 40 units
        // right.
        double d1 = 0.0D + (35.0D - LotteryState.commission);
        double d2 = 0.0D + (LotteryState.multiplier - 1.0D);

        double rx = 12.5D;
        double ry = 12.5D;
        if (LotteryState.startIndex == 1) {
            d1 += 40.0D;
        }
        for (int i = 0; i < LotteryState.startIndex; i++) {
            int n2 = 0;

            for (int n = 0; n < 5; n++) {
                int n3 = 0;

                byte[][] tmp = this.decoder.toBoardGrid(LotteryState.totals[i][n]);

                for (int m = 1; m <= 50; m++) {
                    if (tmp[(m - 1)][0] != 0) {
                        n3 = 1;

                        // Row r of the 9-row grid maps to x = 12 - r, so row 0 is at 12 and row 8
                        // at 4; the column index times rateC + 0.02 gives y.
                        double rxx = 12 - (m - 1) % 9;
                        double ryy = (n * 7 + (m - 1) / 9) * (LotteryState.rateC + 0.02D);

                        // With exactly two groups the across-spacing shrinks by 0.02.
                        if (LotteryState.startIndex == 2)
                            rxx *= (LotteryState.rateA - 0.02D);
                        else {
                            rxx *= LotteryState.rateA;
                        }
                        // The switch has no default: i of 0 adds nothing and keeps the base
                        // position.
                        switch (i) {
                            case 1:
                                rxx += LotteryState.jackpotValue;
                                break;
                            case 2:
                                ryy += LotteryState.prizeBase;
                                break;
                            case 3:
                                rxx += LotteryState.jackpotValue;
                                ryy += LotteryState.prizeBase;
                        }

                        str = LotteryState.message;
                        g2d.drawString(str, new Double((d1 + rx + rxx) * LotteryState.totalValue).intValue(), new Double((d2 + ry + ryy) * LotteryState.totalValue).intValue());
                    }

                    if (tmp[(m - 1)][1] == 0)
                        continue;

                    // Second-column flags sit at x 2 down to 0, left of the first-column grid that
                    // spans 12 down to 4 before rateA.
                    double rxx = 2 - (m - 1) % 3;
                    double ryy = (n * 7 + (m - 1) / 3 * 2) * (LotteryState.rateC + 0.02D);
                    if (LotteryState.startIndex == 2)
                        rxx *= (LotteryState.rateA - 0.02D);
                    else {
                        rxx *= LotteryState.rateA;
                    }
                    switch (i) {
                        case 1:
                            rxx += LotteryState.jackpotValue;
                            break;
                        case 2:
                            ryy += LotteryState.prizeBase;
                            break;
                        case 3:
                            rxx += LotteryState.jackpotValue;
                            ryy += LotteryState.prizeBase;
                    }

                    str = LotteryState.message;
                    g2d.drawString(str, new Double((d1 + rx + rxx) * LotteryState.totalValue).intValue(), new Double((d2 + ry + ryy) * LotteryState.totalValue).intValue());
                }

                if (n3 != 0) {
                    n2++;
                }
            }
            if (n2 <= 0) continue;
            double offset;
            if (LotteryState.drawCount != 0) {
                // Bit m goes at x = d1 + 18 + (9 - m) × 6, so bit 0 is at d1 + 72 and bit 9 at d1
                // + 18; width and height take bonusRate and factor, the reverse of
                // drawNumbersNormal.
                for (int m = 0; m < 10; m++) {
                    if ((LotteryState.sessionLimit & 1 << m) == 0)
                        continue;
                    double cx = 0.0D + (d1 + 18.0D + (9 - m) * 6);
                    double cy = 0.0D + d2;
                    switch (i) {
                        case 1:
                            cx += LotteryState.jackpotValue;
                            break;
                        case 2:
                            cy += LotteryState.prizeBase;
                            break;
                        case 3:
                            cx += LotteryState.jackpotValue;
                            cy += LotteryState.prizeBase;
                    }

                    g2d.fillRect(new Double(cx * LotteryState.totalValue).intValue(), new Double(cy * LotteryState.totalValue).intValue(), new Double(LotteryState.bonusRate * LotteryState.totalValue).intValue(), new Double(LotteryState.factor * LotteryState.totalValue).intValue());
                }

                // The two group rectangles are 150 units apart vertically here, since this layout
                // runs the group down the page.
                double cx = d1;
                double cy = d2 + 1.0D;
                switch (i) {
                    case 1:
                        cx += LotteryState.jackpotValue;
                        break;
                    case 2:
                        cy += LotteryState.prizeBase;
                        break;
                    case 3:
                        cx += LotteryState.jackpotValue;
                        cy += LotteryState.prizeBase;
                }

                g2d.fillRect(new Double(cx * LotteryState.totalValue).intValue(), new Double(cy * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue());

                g2d.fillRect(new Double(cx * LotteryState.totalValue).intValue(), new Double((cy + 150.0D) * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue());
            }
            else
            {
                // With drawCount zero, one-unit squares replace them, nudged by whole pixels after
                // scaling: 2 across and 1 or 0 down.
                double cx = d1;
                double cy = d2 + 1.0D;
                switch (i) {
                    case 1:
                        cx += LotteryState.jackpotValue;
                        break;
                    case 2:
                        cy += LotteryState.prizeBase;
                        break;
                    case 3:
                        cx += LotteryState.jackpotValue;
                        cy += LotteryState.prizeBase;
                }
                g2d.fillRect(new Double(cx * LotteryState.totalValue).intValue() + 2, new Double(cy * LotteryState.totalValue).intValue() + 1, new Double(LotteryState.totalValue).intValue(), new Double(LotteryState.totalValue).intValue());

                g2d.fillRect(new Double(cx * LotteryState.totalValue).intValue() + 2, new Double((cy + 150.0D) * LotteryState.totalValue).intValue() + 0, new Double(LotteryState.totalValue).intValue(), new Double(LotteryState.totalValue).intValue());
            }

            if (!LotteryState.saved)
            {
                String out = LotteryState.database.getName();
                if (out.length() > 20)
                    out = out.substring(0, 20);
                str = new StringBuffer().append(LotteryState.title).append(out).append(decode("")).append(this.labels.formatInt(LotteryState.counts[i])).toString();
            }
            else {
                str = decode("");
            }
            // The label column sits 15 × rateA right of the grid origin, past the first-column
            // marks that reach 12 × rateA.
            double labelX = d1 + rx + LotteryState.rateA * 15.0D;
            offset = d2 + ry + LotteryState.rateC * 2.0D;
            switch (i) {
                case 1:
                    labelX += LotteryState.jackpotValue;
                    break;
                case 2:
                    offset += LotteryState.prizeBase;
                    break;
                case 3:
                    labelX += LotteryState.jackpotValue;
                    offset += LotteryState.prizeBase;
            }
            // the label is printed one character per line
            for (int m = 0; m < str.length(); m++)
                g2d.drawString(str.substring(m, m + 1), new Double(labelX * LotteryState.totalValue).intValue(), new Double((offset + m * LotteryState.rateC) * LotteryState.totalValue).intValue());
        }
    }

    /**
     * Variant of drawNumbersVertical that runs value index and grid column in reverse so value 4
     * comes first, with different group placement: group 0 moves right by jackpotValue, group 2
     * right and down, group 3 down, and group 1 stays at the base.
     */
    void drawNumbersFlipped(Graphics2D g2d)
    {
        String str = new String();

        int j = 0;

        LotteryState.rateC = LotteryState.rateE;

        LotteryState.rateA = LotteryState.maxStake;

        // Base x is commission and base y is cap - multiplier; a single group moves 45 units left.
        double d1 = LotteryState.commission;
        double d2 = LotteryState.cap - LotteryState.multiplier;

        double rx = 2.25D;
        double ry = 16.0D;

        double spaceX = 0.0D;
        double spaceY = 0.0D;
        if (LotteryState.startIndex == 1)
            d1 -= 45.0D;
        for (int i = 0; i < LotteryState.startIndex; i++) {
            int n2 = 0;

            for (int n = 0; n < 5; n++) {
                int n3 = 0;

                byte[][] tmp = this.decoder.toBoardGrid(LotteryState.totals[i][n]);

                for (int m = 1; m <= 50; m++) {
                    if (tmp[(m - 1)][0] != 0) {
                        n3 = 1;

                        // Column c of value n maps to y = (4 - n) × 7 + (6 - c): position 10 of
                        // value 4 gives column 1 and y = 0 + 5 = 5.
                        double sx = (m - 1) % 9;
                        double sy = (4 - n) * 7 + (6 - (m - 1) / 9);
                        sy *= (LotteryState.rateC + 0.02D);
                        // With two groups the across-spacing shrinks by 0.02 and the grid moves 1
                        // unit left.
                        if (LotteryState.startIndex == 2)
                            sx = sx * (LotteryState.rateA - 0.02D) - 1.0D;
                        else {
                            sx *= LotteryState.rateA;
                        }
                        switch (i) {
                            case 0:
                                sx += LotteryState.jackpotValue;
                                break;
                            case 2:
                                sx += LotteryState.jackpotValue;
                                sy += LotteryState.prizeBase;
                                break;
                            case 3:
                                sy += LotteryState.prizeBase;
                        }

                        g2d.drawString(LotteryState.message, new Double((d1 + rx + sx) * LotteryState.totalValue).intValue(), new Double((d2 + ry + sy) * LotteryState.totalValue).intValue());
                    }

                    if (tmp[(m - 1)][1] == 0)
                        continue;

                    // Second-column flags sit at x 10 to 12, after the first-column grid's 0 to 8,
                    // with rows counted down from 3 and two apart: position 4 gives x 10 and y (4
                    // - n) × 7 + 4.
                    double sx = (m - 1) % 3;
                    double sy = 3 - (m - 1) / 3;

                    sx += 10.0D;

                    sy = (4 - n) * 7 + sy * 2.0D;

                    sy *= (LotteryState.rateC + 0.02D);
                    if (LotteryState.startIndex == 2)
                        sx = sx * (LotteryState.rateA - 0.02D) - 1.0D;
                    else {
                        sx *= LotteryState.rateA;
                    }
                    switch (i) {
                        case 0:
                            sx += LotteryState.jackpotValue;
                            break;
                        case 2:
                            sx += LotteryState.jackpotValue;
                            sy += LotteryState.prizeBase;
                            break;
                        case 3:
                            sy += LotteryState.prizeBase;
                    }

                    g2d.drawString(LotteryState.message, new Double((d1 + rx + sx) * LotteryState.totalValue).intValue(), new Double((d2 + ry + sy) * LotteryState.totalValue).intValue());
                }

                if (n3 != 0) {
                    n2++;
                }
            }
            if (n2 <= 0) continue;
            double offset;
            if (LotteryState.drawCount != 0) {
                for (int m = 0; m < 10; m++) {
                    if ((LotteryState.sessionLimit & 1 << m) == 0)
                        continue;
                    // Bit m goes at x = d1 + 6m, from bit 0 onward, at 151 units plus scale below
                    // d2.
                    double x = d1 + m * 6;
                    double y = d2 + 150.0D + 1.0D + LotteryState.scale;
                    switch (i) {
                        case 0:
                            x += LotteryState.jackpotValue;
                            break;
                        case 2:
                            x += LotteryState.jackpotValue;
                            y += LotteryState.prizeBase;
                            break;
                        case 3:
                            y += LotteryState.prizeBase;
                    }

                    g2d.fillRect(new Double(x * LotteryState.totalValue).intValue(), new Double(y * LotteryState.totalValue).intValue(), new Double(LotteryState.bonusRate * LotteryState.totalValue).intValue(), new Double(LotteryState.factor * LotteryState.totalValue).intValue());
                }

                // The two group rectangles sit 73.5 units in (72.5 with two groups) and 151 units
                // apart vertically; the upper one gets 2 extra pixels after scaling.
                double x = d1 + 73.5D;
                if (LotteryState.startIndex == 2) {
                    x -= 1.0D;
                }
                double y = d2;
                switch (i) {
                    case 0:
                        x += LotteryState.jackpotValue;
                        break;
                    case 2:
                        x += LotteryState.jackpotValue;
                        y += LotteryState.prizeBase;
                        break;
                    case 3:
                        y += LotteryState.prizeBase;
                }

                g2d.fillRect(new Double(x * LotteryState.totalValue).intValue(), new Double(y * LotteryState.totalValue + 2.0D).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue());

                g2d.fillRect(new Double(x * LotteryState.totalValue).intValue(), new Double((y + 150.0D + 1.0D) * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue());
            }
            else
            {
                // With drawCount zero, one-unit squares go at the same spot, nudged 3 pixels right
                // and 6 or 3 pixels down.
                double x = d1 + 73.5D;
                double y = d2;
                switch (i) {
                    case 0:
                        x += LotteryState.jackpotValue;
                        break;
                    case 2:
                        x += LotteryState.jackpotValue;
                        y += LotteryState.prizeBase;
                        break;
                    case 3:
                        y += LotteryState.prizeBase;
                }
                g2d.fillRect(new Double(x * LotteryState.totalValue).intValue() + 3, new Double(y * LotteryState.totalValue).intValue() + 6, new Double(LotteryState.totalValue).intValue(), new Double(LotteryState.totalValue).intValue());

                g2d.fillRect(new Double(x * LotteryState.totalValue).intValue() + 3, new Double((y + 150.0D) * LotteryState.totalValue).intValue() + 3, new Double(LotteryState.totalValue).intValue(), new Double(LotteryState.totalValue).intValue());
            }

            if (!LotteryState.saved)
            {
                String out = LotteryState.database.getName();
                if (out.length() > 20)
                    out = out.substring(0, 20);
                str = new StringBuffer().append(LotteryState.title).append(out).append(decode("")).append(this.labels.formatInt(LotteryState.counts[i])).toString();
            }
            else {
                str = decode("");
            }
            // The label column is 5 units left of d1 for one group and 15 units left otherwise,
            // clamped at 0 so it never falls left of the origin.
            if (LotteryState.startIndex == 1)
                offset = d1 - 5.0D;
            else {
                offset = d1 - 15.0D;
                if (offset < 0.0D) {
                    offset = 0.0D;
                }
            }
            // The label starts 30 units below d2 and moves with the group placement below.
            double labelY = d2 + 30.0D;
            switch (i) {
                case 0:
                    offset += LotteryState.jackpotValue;
                    break;
                case 2:
                    offset += LotteryState.jackpotValue;
                    labelY += LotteryState.prizeBase;
                    break;
                case 3:
                    labelY += LotteryState.prizeBase;
                    break;
            }
            // the label is printed one character per line
            for (int m = 0; m < str.length(); m++)
                g2d.drawString(str.substring(m, m + 1), new Double(offset * LotteryState.totalValue).intValue(), new Double((labelY + m * LotteryState.rateC) * LotteryState.totalValue).intValue());
        }
    }

    /**
     * Same turned geometry as drawNumbersVertical, without the 0.02 spacing tweaks, the
     * single-group shift or the drawCount-zero squares; it does not set rateC or rateA and uses
     * whatever values they last held.
     */
    void drawNumbersVerticalFlipped(Graphics2D g2d)
    {
        String str = new String();

        int j = 0;

        // Same bases as drawNumbersVertical: x 35 - commission and y multiplier - 1.
        double d1 = 0.0D + (35.0D - LotteryState.commission);
        double d2 = 0.0D + (LotteryState.multiplier - 1.0D);

        double rx = 12.5D;
        double ry = 12.5D;
        for (int i = 0; i < LotteryState.startIndex; i++) {
            int n2 = 0;

            for (int n = 0; n < 5; n++)
            {
                int n3 = 0;

                byte[][] tmp = this.decoder.toBoardGrid(LotteryState.totals[i][n]);

                for (int m = 1; m <= 50; m++) {
                    if (tmp[(m - 1)][0] != 0) {
                        n3 = 1;

                        double sx = 12 - (m - 1) % 9;

                        double sy = (n * 7 + (m - 1) / 9) * LotteryState.rateC;

                        // sz carries x after scaling by rateA, so the group shift is added to sz
                        // rather than to sx.
                        double sz = sx * LotteryState.rateA;

                        switch (i) {
                            case 1:
                                sz += LotteryState.jackpotValue;
                                break;
                            case 2:
                                sy += LotteryState.prizeBase;
                                break;
                            case 3:
                                sz += LotteryState.jackpotValue;
                                sy += LotteryState.prizeBase;
                        }

                        g2d.drawString(LotteryState.message, new Double((d1 + rx + sz) * LotteryState.totalValue).intValue(), new Double((d2 + ry + sy) * LotteryState.totalValue).intValue());
                    }

                    if (tmp[(m - 1)][1] == 0)
                        continue;

                    double sx = 2 - (m - 1) % 3;

                    double sy = (n * 7 + (m - 1) / 3 * 2) * LotteryState.rateC;

                    double sz = sx * LotteryState.rateA;

                    switch (i) {
                        case 1:
                            sz += LotteryState.jackpotValue;
                            break;
                        case 2:
                            sy += LotteryState.prizeBase;
                            break;
                        case 3:
                            sz += LotteryState.jackpotValue;
                            sy += LotteryState.prizeBase;
                    }

                    g2d.drawString(LotteryState.message, new Double((d1 + rx + sz) * LotteryState.totalValue).intValue(), new Double((d2 + ry + sy) * LotteryState.totalValue).intValue());
                }

                if (n3 != 0) {
                    n2++;
                }
            }
            if (n2 <= 0) continue;
            double offset;
            // Bars and group rectangles follow drawNumbersVertical; when drawCount is zero nothing
            // is drawn in their place.
            if (LotteryState.drawCount != 0) {
                for (int m = 0; m < 10; m++) {
                    if ((LotteryState.sessionLimit & 1 << m) == 0)
                        continue;
                    double cx = 0.0D + (d1 + 18.0D + (9 - m) * 6);
                    double cy = 0.0D + d2;
                    switch (i) {
                        case 1:
                            cx += LotteryState.jackpotValue;
                            break;
                        case 2:
                            cy += LotteryState.prizeBase;
                            break;
                        case 3:
                            cx += LotteryState.jackpotValue;
                            cy += LotteryState.prizeBase;
                    }

                    g2d.fillRect(new Double(cx * LotteryState.totalValue).intValue(), new Double(cy * LotteryState.totalValue).intValue(), new Double(LotteryState.bonusRate * LotteryState.totalValue).intValue(), new Double(LotteryState.factor * LotteryState.totalValue).intValue());
                }

                double cx = d1;
                double cy = d2 + 1.0D;
                switch (i) {
                    case 1:
                        cx += LotteryState.jackpotValue;
                        break;
                    case 2:
                        cy += LotteryState.prizeBase;
                        break;
                    case 3:
                        cx += LotteryState.jackpotValue;
                        cy += LotteryState.prizeBase;
                }

                g2d.fillRect(new Double(cx * LotteryState.totalValue).intValue(), new Double(cy * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue());

                g2d.fillRect(new Double(cx * LotteryState.totalValue).intValue(), new Double((cy + 150.0D) * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue());
            }

            if (!LotteryState.saved)
            {
                String out = LotteryState.database.getName();
                if (out.length() > 20)
                    out = out.substring(0, 20);
                str = new StringBuffer().append(LotteryState.title).append(out).append(decode("")).append(this.labels.formatInt(LotteryState.counts[i])).toString();
            }
            else {
                str = decode("");
            }
            double labelX = d1 + rx + LotteryState.rateA * 15.0D;
            offset = d2 + ry + LotteryState.rateC * 2.0D;
            switch (i) {
                case 1:
                    labelX += LotteryState.jackpotValue;
                    break;
                case 2:
                    offset += LotteryState.prizeBase;
                    break;
                case 3:
                    labelX += LotteryState.jackpotValue;
                    offset += LotteryState.prizeBase;
            }
            // the label is printed one character per line
            for (int m = 0; m < str.length(); m++)
                g2d.drawString(str.substring(m, m + 1), new Double(labelX * LotteryState.totalValue).intValue(), new Double((offset + m * LotteryState.rateC) * LotteryState.totalValue).intValue());
        }
    }

    /**
     * Reversed-order geometry of drawNumbersFlipped with another group placement: group 0 right
     * and down, group 1 down, group 2 right, group 3 at the base. Like drawNumbersVerticalFlipped
     * it keeps the current rateC and rateA, skips the group-count adjustments and draws nothing in
     * place of the rectangles when drawCount is zero.
     */
    void drawNumbersMirrored(Graphics2D g2d)
    {
        String str = new String();

        int j = 0;

        double d1 = LotteryState.commission;
        double d2 = LotteryState.cap - LotteryState.multiplier;

        double rx = 2.25D;
        double ry = 16.0D;

        double spaceX = 0.0D;
        double spaceY = 0.0D;
        for (int i = 0; i < LotteryState.startIndex; i++) {
            int n2 = 0;

            for (int n = 0; n < 5; n++) {
                int n3 = 0;

                byte[][] tmp = this.decoder.toBoardGrid(LotteryState.totals[i][n]);

                for (int m = 1; m <= 50; m++) {
                    if (tmp[(m - 1)][0] != 0) {
                        n3 = 1;

                        // Same reversed mapping as drawNumbersFlipped, scaled by rateC and rateA
                        // without the 0.02 tweaks.
                        double sx = (m - 1) % 9;
                        double sy = (4 - n) * 7 + (6 - (m - 1) / 9);
                        sy *= LotteryState.rateC;
                        sx *= LotteryState.rateA;
                        switch (i) {
                            case 0:
                                sx += LotteryState.jackpotValue;
                                sy += LotteryState.prizeBase;
                                break;
                            case 1:
                                sy += LotteryState.prizeBase;
                                break;
                            case 2:
                                sx += LotteryState.jackpotValue;
                        }

                        g2d.drawString(LotteryState.message, new Double((d1 + rx + sx) * LotteryState.totalValue).intValue(), new Double((d2 + ry + sy) * LotteryState.totalValue).intValue());
                    }

                    if (tmp[(m - 1)][1] == 0)
                        continue;

                    double sx = (m - 1) % 3;
                    double sy = 3 - (m - 1) / 3;

                    sx += 10.0D;

                    sy = (4 - n) * 7 + sy * 2.0D;

                    sy *= LotteryState.rateC;
                    sx *= LotteryState.rateA;
                    switch (i) {
                        case 0:
                            sx += LotteryState.jackpotValue;
                            sy += LotteryState.prizeBase;
                            break;
                        case 1:
                            sy += LotteryState.prizeBase;
                            break;
                        case 2:
                            sx += LotteryState.jackpotValue;
                    }

                    g2d.drawString(LotteryState.message, new Double((d1 + rx + sx) * LotteryState.totalValue).intValue(), new Double((d2 + ry + sy) * LotteryState.totalValue).intValue());
                }

                if (n3 != 0) {
                    n2++;
                }
            }
            if (n2 <= 0) continue;
            if (LotteryState.drawCount != 0) {
                for (int m = 0; m < 10; m++) {
                    if ((LotteryState.sessionLimit & 1 << m) == 0)
                        continue;
                    // Bits go from bit 0 onward at d1 + 6m, 150 units plus scale below d2, one
                    // unit higher than in drawNumbersFlipped.
                    double x = d1 + m * 6;
                    double y = d2 + 150.0D + LotteryState.scale;
                    switch (i) {
                        case 0:
                            x += LotteryState.jackpotValue;
                            y += LotteryState.prizeBase;
                            break;
                        case 1:
                            y += LotteryState.prizeBase;
                            break;
                        case 2:
                            x += LotteryState.jackpotValue;
                    }

                    g2d.fillRect(new Double(x * LotteryState.totalValue).intValue(), new Double(y * LotteryState.totalValue).intValue(), new Double(LotteryState.bonusRate * LotteryState.totalValue).intValue(), new Double(LotteryState.factor * LotteryState.totalValue).intValue());
                }

                double x = d1 + 73.5D;
                double y = d2;
                switch (i) {
                    case 0:
                        x += LotteryState.jackpotValue;
                        y += LotteryState.prizeBase;
                        break;
                    case 1:
                        y += LotteryState.prizeBase;
                        break;
                    case 2:
                        x += LotteryState.jackpotValue;
                }

                g2d.fillRect(new Double(x * LotteryState.totalValue).intValue(), new Double(y * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue());

                g2d.fillRect(new Double(x * LotteryState.totalValue).intValue(), new Double((y + 150.0D) * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue());
            }

            if (!LotteryState.saved)
            {
                String out = LotteryState.database.getName();
                if (out.length() > 20)
                    out = out.substring(0, 20);
                str = new StringBuffer().append(LotteryState.title).append(out).append(decode("")).append(this.labels.formatInt(LotteryState.counts[i])).toString();
            }
            else {
                str = decode("");
            }
            // The label column is 15 units left of d1, clamped at 0, whatever the group count.
            double offset = d1 - 15.0D;
            if (offset < 0.0D) {
                offset = 0.0D;
            }
            double labelY = d2 + 30.0D;
            switch (i) {
                case 0:
                    offset += LotteryState.jackpotValue;
                    labelY += LotteryState.prizeBase;
                    break;
                case 1:
                    labelY += LotteryState.prizeBase;
                    break;
                case 2:
                    offset += LotteryState.jackpotValue;
            }
            // the label is printed one character per line
            for (int m = 0; m < str.length(); m++)
                g2d.drawString(str.substring(m, m + 1), new Double(offset * LotteryState.totalValue).intValue(), new Double((labelY + m * LotteryState.rateC) * LotteryState.totalValue).intValue());
        }
    }

    /**
     * Reverses both axes of drawNumbersNormal: value index and grid column run backwards across
     * the page and grid rows backwards down it, while groups still step down by jackpotValue × i.
     */
    void drawNumbersRotated(Graphics2D g2d)
    {
        String str = new String();

        int j = 0;

        LotteryState.rateC = LotteryState.rateD;

        LotteryState.rateA = LotteryState.minStake;

        // Base y is ceiling - commission and base x is cap - multiplier, with a fixed margin of 13
        // units across and 14.5 down.
        double d2 = LotteryState.ceiling - LotteryState.commission;
        double d1 = LotteryState.cap - LotteryState.multiplier;

        double spaceX = 13.0D;
        double spaceY = 14.5D;

        for (int i = 0; i < LotteryState.startIndex; i++) {
            int n2 = 0;

            for (int n = 0; n < 5; n++) {
                int n3 = 0;

                byte[][] tmp = this.decoder.toBoardGrid(LotteryState.totals[i][n]);

                for (int m = 1; m <= 50; m++) {
                    if (tmp[(m - 1)][0] != 0) {
                        n3 = 1;

                        // Row r gives y = 12 - r and column c of value n gives x = (4 - n) × 7 + 6
                        // - c; position 1 of value 0 lands at x 34 and y 12, the far end of both
                        // ranges.
                        double ry = 12 - (m - 1) % 9;
                        double rx = (4 - n) * 7 + (6 - (m - 1) / 9);
                        rx *= LotteryState.rateC;

                        double offset = LotteryState.jackpotValue * i;
                        ry *= LotteryState.rateA;
                        ry += offset;

                        str = LotteryState.message;

                        g2d.drawString(str, new Double((d1 + spaceX + rx) * LotteryState.totalValue).intValue(), new Double((d2 + spaceY + ry) * LotteryState.totalValue).intValue());
                    }

                    if (tmp[(m - 1)][1] == 0)
                        continue;

                    // Second-column flags lie at y 2 down to 0 with x stepping two columns per row
                    // in reverse: position 1 gives y 2 and x (4 - n) × 7 + 6.
                    double ry = 2 - (m - 1) % 3;
                    double rx = (4 - n) * 7 + (3 - (m - 1) / 3) * 2.0D;
                    rx *= LotteryState.rateC;

                    double offset = LotteryState.jackpotValue * i;
                    ry *= LotteryState.rateA;
                    ry += offset;

                    str = LotteryState.message;
                    g2d.drawString(str, new Double((d1 + spaceX + rx) * LotteryState.totalValue).intValue(), new Double((d2 + spaceY + ry) * LotteryState.totalValue).intValue());
                }

                if (n3 != 0) {
                    n2++;
                }
            }
            if (n2 <= 0) continue;
            if (LotteryState.drawCount != 0) {
                for (int m = 0; m < 10; m++) {
                    if ((LotteryState.sessionLimit & 1 << m) == 0)
                        continue;
                    // Bits stack in one column at x d1 + 150 + tax, bit 0 furthest down at +72.5
                    // units and bit 9 at +18.5.
                    g2d.fillRect(new Double((d1 + 150.0D + LotteryState.tax) * LotteryState.totalValue).intValue(), new Double((d2 + 18.5D + LotteryState.jackpotValue * i + (9 - m) * 6) * LotteryState.totalValue).intValue(), new Double(LotteryState.factor * LotteryState.totalValue).intValue(), new Double(LotteryState.bonusRate * LotteryState.totalValue).intValue());
                }

                // Group rectangles sit at d1 and d1 + 150 on the group's top line; with drawCount
                // zero, one-unit squares go 0.5 right and 1.5 down of the same spots.
                g2d.fillRect(new Double(d1 * LotteryState.totalValue).intValue(), new Double((d2 + 0.0D + LotteryState.jackpotValue * i) * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue());

                g2d.fillRect(new Double((d1 + 150.0D) * LotteryState.totalValue).intValue(), new Double((d2 + 0.0D + LotteryState.jackpotValue * i) * LotteryState.totalValue).intValue(), new Double(LotteryState.tax * LotteryState.totalValue).intValue(), new Double(LotteryState.scale * LotteryState.totalValue).intValue());
            }
            else
            {
                g2d.fillRect(new Double((d1 + 0.5D) * LotteryState.totalValue).intValue(), new Double((d2 + 1.5D + LotteryState.jackpotValue * i) * LotteryState.totalValue).intValue(), new Double(1.0D * LotteryState.totalValue).intValue(), new Double(1.0D * LotteryState.totalValue).intValue());

                g2d.fillRect(new Double((d1 + 0.5D + 150.0D) * LotteryState.totalValue).intValue(), new Double((d2 + 1.5D + LotteryState.jackpotValue * i) * LotteryState.totalValue).intValue(), new Double(1.0D * LotteryState.totalValue).intValue(), new Double(1.0D * LotteryState.totalValue).intValue());
            }

            if (!LotteryState.saved)
            {
                String out = LotteryState.database.getName();
                if (out.length() > 20)
                    out = out.substring(0, 20);
                str = new StringBuffer().append(LotteryState.title).append(out).append(decode("")).append(this.labels.formatInt(LotteryState.counts[i])).toString();
            }
            else {
                str = decode("");
            }
            // The label is drawn horizontally, 50 units right and 6 units down within its group.
            g2d.drawString(str, new Double((d1 + 50.0D) * LotteryState.totalValue).intValue(), new Double((d2 + 6.0D + LotteryState.jackpotValue * i) * LotteryState.totalValue).intValue());
        }
    }

    // XOR-decodes an obfuscated string literal with a repeating five-byte key
    private static String decode(String line) {
        // toCharArray returns a new array, so the argument is left unchanged; each character is
        // altered according to its index modulo 5 and the array becomes a new String.
        char[] chars = line.toCharArray();
        int len = chars.length;
        int i = 0;
        while (i < len) {
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 0x59);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 0x10);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 0x47);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 0x52);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 0x76);
            }
            i++;
        }
        return new String(chars);
    }
}
