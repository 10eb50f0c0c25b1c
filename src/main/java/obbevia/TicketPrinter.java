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

    int startValue = 0, endValue = 0, currentValue = 0;
    String header = new String();
    Font font = new Font(decodeString(""), Font.BOLD, 9);
    PrintJob printJob;
    java.awt.Graphics graphics;
    String dateText = new String();
    String timeText = new String();
    String summaryText = new String();
    int totalCount = 0, drawCount = 0;
    boolean finished = false, repeat = false;
    int columnCounts[];
    int pageCount;
    int totalDraws;
    TextFormat formatter = new TextFormat();
    int counter = 0;
    GameSession source;
    DrawDecoder decoder = new DrawDecoder();
    byte[][] grid;

    TicketPrinter() {
        columnCounts = new int[PrintState.ticketLimit];
    }

    void configure(GameSession session, int guess, int ticket, PrintJob job, boolean force) {
        PrintState.database = session;
        startValue = guess;
        endValue = ticket;
        currentValue = startValue;
        repeat = force;
        printJob = job;
    }

    int getCurrentValue() {
        return currentValue;
    }

    private void clearBuffers() {
        for (int block = 0; block < 2; block++) {
            for (int slot = 0; slot < 8; slot++) {
                PrintState.totals[block][slot] = 0;
            }
        }
    }

    void prepare() {
        DrawDecoder decoder = new DrawDecoder();
        for (int col = 0; col < PrintState.ticketLimit; col++) {
            columnCounts[col] = 0;
        }
        long records[] = new long[5000];
        int count;
        PrintState.database.save();
        do {
            count = PrintState.database.scanBits(records, 0, 5000);
            for (int idx = 0; idx < count; idx++) {
                byte grid[][] = decoder.toBoardGrid(records[idx]);
                for (int col = 0; col < PrintState.ticketLimit; col++) {
                    if (grid[col][0] != 0) {
                        columnCounts[col]++;
                    }
                }
            }
        } while (count > 0);
        totalDraws = new Long(PrintState.database.getFlags()).intValue();
        pageCount = totalDraws / PrintState.rowCount;
        if (totalDraws % PrintState.rowCount != 0) {
            pageCount++;
        }
        dateText = PrintState.labels[0];
        timeText = PrintState.labels[1];
        summaryText = PrintState.labels[2];
        totalCount = PrintState.weights[0];
    }

    int scale(int raw) {
        return new Double((double) raw * PrintState.totalValue).intValue();
    }

    void drawRightAligned(Graphics target, int value, int x, int y) {
        String text = formatter.formatInt(value);
        int width = target.getFontMetrics().stringWidth(text);
        target.drawString(text, x - width, y);
    }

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
                "")).append(PrintState.database.getName())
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

    void drawDetailPage(Graphics target) {
        target.setFont(new Font(decodeString(""), Font.BOLD, 8));
        int lineHeight = target.getFontMetrics().getHeight();
        lineHeight -= lineHeight / 4;
        int baseX = 10, baseY = 10, offsetX = 30, offsetY = 30,
                stepX = 50, stepY = 10;
        if (PrintState.startIndex == 2) {
            stepY += PrintState.jackpotValue;
        }
        target.drawString(new StringBuffer().append(decodeString(
                "")).append(PrintState.database.getName())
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
        for (int col = 1; col < PrintState.ticketLimit; col++) {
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
        StringTokenizer tokens = new StringTokenizer(PrintState.lastMessage, "\n");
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
        if (slot > 3) {
            slot = 3;
        }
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
        PrintState.labels[0] = "";
        PrintState.labels[1] = "";
        PrintState.labels[2] = "";
        PrintState.weights[0] = 0;
        PrintState.weights[1] = 0;
        PrintState.totalValue = PrintState.averageValue / PrintState.scaleDivisor;
        timestamp.setTime(sqlStamp);
        timestamp.get(Calendar.YEAR);
        timestamp.get(Calendar.WEEK_OF_YEAR);
        guess = startValue;
        if (guess == 0) {
            guess = 1;
        }
        PrintState.database.getFlags();
        PrintState.database.getRank();
        while (!PrintState.bonusFlag) {
            // wait here while printing is held and no reset was requested
            if (PrintState.winFlag && !PrintState.resetFlag) {
                continue;
            }
            PrintState.selectedIndex = block;
            for (int slot = 0; slot < PrintState.rowCount; slot++) {
                PrintState.totals[PrintState.selectedIndex][slot] = 0;
            }
            if (PrintState.saved) {
                long activeMask = 0;
                for (int bit = 0; bit < PrintState.ticketLimit; bit++) {
                    activeMask |= 1L << bit;
                }
                for (int fillBlock = 0; fillBlock < 2; fillBlock++) {
                    for (int slot = 0; slot < PrintState.ticketLimit; slot++) {
                        PrintState.totals[fillBlock][slot] = activeMask;
                    }
                }
            } else {
                if (PrintState.selectedCount != 0) {
                    guess = PrintState.selectedCount;
                }
                currentValue = guess;
                PrintState.counts[PrintState.selectedIndex] = guess;
                PrintState.database.save();
                PrintState.database.scanBits(PrintState.totals[block], (guess - 1) * PrintState.rowCount, PrintState.rowCount);
            }
            if (PrintState.selectedCount == 0) {
                int blocked = 0;
                for (int slot = 0; slot < 5; slot++) {
                    if (PrintState.totals[block][slot] != 0) {
                        blocked++;
                    }
                }
                drawCount++;
                totalCount += blocked;
            }
            if (PrintState.startIndex == 2) {
                if (block != 1 && guess < endValue) {
                    block++;
                } else {
                    block = 0;
                    graphics = printJob.getGraphics();
                    if (PrintState.paused) {
                        drawLayoutOne(graphics);
                    } else {
                        drawLayoutTwo(graphics);
                    }
                    graphics.dispose();
                    clearBuffers();
                }
            } else {
                graphics = printJob.getGraphics();
                graphics.setFont(new Font(decodeString(""), Font.PLAIN, 9));
                if (PrintState.paused) {
                    drawLayoutOne(graphics);
                } else {
                    drawLayoutTwo(graphics);
                }
                graphics.dispose();
                clearBuffers();
            }
            if (!PrintState.saved) {
                guess++;
            }
            if (guess > endValue && !repeat) {
                guess = -1;
            }
            if (guess == -1) {
                PrintState.bonusFlag = true;
            }
            if (PrintState.resetFlag && (PrintState.startIndex == 1 || PrintState.startIndex == 2 && block == 0)) {
                PrintState.resetFlag = false;
                PrintState.saved = false;
            }
            PrintState.selectedCount = 0;
        }
        if (PrintState.enabled) {
            PrintState.labels[0] = dateText;
            PrintState.labels[1] = timeText;
            PrintState.labels[2] = summaryText;
            PrintState.weights[0] = totalCount;
            graphics = printJob.getGraphics();
            drawSummaryHeader(graphics);
            if (PrintState.startIndex == 1) {
                graphics.dispose();
                graphics = printJob.getGraphics();
            }
            drawDetailPage(graphics);
            graphics.dispose();
        } else {
            PrintState.labels[0] = "";
            PrintState.labels[1] = "";
            PrintState.labels[2] = "";
        }
        finished = true;
    }

    boolean isFinished() {
        return finished;
    }

    void drawLayoutOne(Graphics target) {
        String ticketLabel = new String();
        int block = 0;
        int slot = 0;
        double marginX = 1.0;
        double marginY = 0.0;
        for (; block < PrintState.startIndex; block++) {
            for (slot = 0; slot < 5; slot++) {
                grid = decoder.toBoardGrid(PrintState.totals[block][slot]);
                for (int symbol = 0; symbol <= 50; symbol++) {
                    if (grid[symbol][0] != 0) {
                        double row = grid[symbol][0] % 9;
                        double columnX = ((double) (slot * 5) + grid[symbol][0] / 9) * PrintState.rateC;
                        double rowY = row * PrintState.rateA + PrintState.jackpotValue * block;
                        target.drawString(PrintState.message,
                                new Double((PrintState.limit + PrintState.multiplier
                                        + marginX + columnX) * PrintState.totalValue).intValue(),
                                new Double((PrintState.commission
                                        + marginY + rowY) * PrintState.totalValue).intValue());
                    }
                }
            }
            if (PrintState.drawCount != 0) {
                for (slot = 0; slot < 10; slot++) {
                    if ((PrintState.drawCount & (1 << slot)) != 0) {
                        target.fillRect(new Double(
                                PrintState.multiplier * PrintState.totalValue).intValue(),
                                new Double((PrintState.commission - 3.75
                                        + PrintState.jackpotValue * block
                                        + slot * 6) * PrintState.totalValue).intValue(),
                                new Double(PrintState.factor
                                        * PrintState.totalValue).intValue(),
                                new Double(PrintState.bonusRate
                                        * PrintState.totalValue).intValue());
                    }
                }
                target.fillRect(new Double((PrintState.multiplier + 1.5)
                        * PrintState.totalValue).intValue(),
                        new Double((PrintState.commission - 3.5
                                + PrintState.jackpotValue * block + 73.0) * PrintState.totalValue).intValue(),
                        new Double(PrintState.tax * PrintState.totalValue).intValue(),
                        new Double(PrintState.scale * PrintState.totalValue).intValue());
                target.fillRect(new Double((PrintState.multiplier + 1.5
                        + 150.0) * PrintState.totalValue).intValue(),
                        new Double((PrintState.commission - 3.5
                                + PrintState.jackpotValue * block + 73.0) * PrintState.totalValue).intValue(),
                        new Double(PrintState.tax * PrintState.totalValue).intValue(),
                        new Double(PrintState.scale * PrintState.totalValue).intValue());
            } else {
                target.fillRect(new Double((PrintState.multiplier + 1.0)
                        * PrintState.totalValue).intValue(),
                        new Double((PrintState.commission - 3.5
                                + PrintState.jackpotValue * block + 74.0) * PrintState.totalValue).intValue(),
                        new Double(1.0 * PrintState.totalValue).intValue(),
                        new Double(1.0 * PrintState.totalValue).intValue());
                target.fillRect(new Double((PrintState.multiplier + 1.0
                        + 150.0) * PrintState.totalValue).intValue(),
                        new Double((PrintState.commission - 3.5
                                + PrintState.jackpotValue * block + 74.0) * PrintState.totalValue).intValue(),
                        new Double(1.0 * PrintState.totalValue).intValue(),
                        new Double(1.0 * PrintState.totalValue).intValue());
            }
            if (PrintState.saved) {
                ticketLabel = decodeString("");
            } else {
                String rawName = PrintState.database.getName();
                if (rawName.length() > 20) {
                    rawName = rawName.substring(0, 20);
                }
                ticketLabel = new StringBuffer().append(PrintState.title).append(rawName)
                        .append(decodeString("")).append(
                                TextFormat.formatInt(PrintState.counts[block])).toString();
            }
            target.drawString(ticketLabel, new Double((PrintState.multiplier + 70.0)
                    * PrintState.totalValue).intValue(),
                    new Double((PrintState.commission + 67.0 + PrintState.jackpotValue * block) * PrintState.totalValue).intValue());
        }
    }

    void drawLayoutTwo(Graphics target) {
        String ticketLabel = new String();
        int block = 0;
        int slot = 0;
        double startY = 35.0 - PrintState.commission;
        double startX = 12.0 - PrintState.multiplier;
        double labelX = 2.5;
        double labelY = 29.0;
        for (; block < PrintState.startIndex; block++) {
            for (slot = 0; slot < 5; slot++) {
                grid = decoder.toBoardGrid(PrintState.totals[block][slot]);
                for (int symbol = 0; symbol <= 50; symbol++) {
                    if (grid[symbol][0] != 0) {
                        double indexX = 9 - grid[symbol][0] % 10;
                        double numberY = ((double) ((7 - slot) * 5) + (4 - grid[symbol][0] / 10)) * PrintState.rateC;
                        double numberX = indexX * PrintState.rateA + PrintState.jackpotValue * block;
                        target.drawString(PrintState.message,
                                new Double((startX + labelX + numberY) * PrintState.totalValue).intValue(),
                                new Double((startY + labelY + numberX) * PrintState.totalValue).intValue());
                    }
                }
            }
            if (PrintState.drawCount != 0) {
                for (slot = 0; slot < 10; slot++) {
                    if ((PrintState.drawCount & (1 << slot)) != 0) {
                        target.fillRect(new Double((startX + 150.0 + PrintState.tax) * PrintState.totalValue).intValue(),
                                new Double((startY + 18.0 + PrintState.jackpotValue * block + (9 - slot) * 6) * PrintState.totalValue).intValue(),
                                new Double(PrintState.factor * PrintState.totalValue).intValue(),
                                new Double(PrintState.bonusRate * PrintState.totalValue).intValue());
                    }
                }
                target.fillRect(new Double(startX * PrintState.totalValue).intValue(),
                        new Double((startY + PrintState.jackpotValue * block) * PrintState.totalValue).intValue(),
                        new Double(PrintState.tax * PrintState.totalValue).intValue(),
                        new Double(PrintState.scale * PrintState.totalValue).intValue());
                target.fillRect(new Double((startX + 150.0) * PrintState.totalValue).intValue(),
                        new Double((startY + PrintState.jackpotValue * block) * PrintState.totalValue).intValue(),
                        new Double(PrintState.tax * PrintState.totalValue).intValue(),
                        new Double(PrintState.scale * PrintState.totalValue).intValue());
            } else {
                target.fillRect(new Double((startX + 1.0) * PrintState.totalValue).intValue(),
                        new Double((startY + 1.0 + PrintState.jackpotValue * block) * PrintState.totalValue).intValue(),
                        new Double(1.0 * PrintState.totalValue).intValue(),
                        new Double(1.0 * PrintState.totalValue).intValue());
                target.fillRect(new Double((startX + 150.0 + 1.0) * PrintState.totalValue).intValue(),
                        new Double((startY + 1.0 + PrintState.jackpotValue * block) * PrintState.totalValue).intValue(),
                        new Double(1.0 * PrintState.totalValue).intValue(),
                        new Double(1.0 * PrintState.totalValue).intValue());
            }
            if (PrintState.saved) {
                ticketLabel = decodeString("");
            } else {
                String rawName = PrintState.database.getName();
                if (rawName.length() > 20) {
                    rawName = rawName.substring(0, 20);
                }
                ticketLabel = new StringBuffer().append(PrintState.title).append(rawName)
                        .append(decodeString("")).append(
                                TextFormat.formatInt(PrintState.counts[block])).toString();
            }
            target.drawString(ticketLabel, new Double((startX + 50.0) * PrintState.totalValue).intValue(),
                    new Double((startY + 6.0 + PrintState.jackpotValue * block) * PrintState.totalValue).intValue());
        }
    }

    // XORs each character with a repeating five-character key
    private static String decodeString(String src) {
        char temp[] = src.toCharArray();
        int size = temp.length;
        for (int count = 0; count < size; count++) {
            int key = count;
            temp[key] = (char) (temp[key] ^ ("CT6\34/".charAt(count % 5)));
        }
        return new String(temp);
    }

}
