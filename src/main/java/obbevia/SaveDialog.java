/*
 * Prints a session's coupon on paper through an AWT PrintJob and, separately, serves as a Swing
 * dialog that saves the session under a chosen name and folder. For printing, the three-argument
 * constructor checks the credentials with isValid and then calls printTicket, which measures the
 * font, draws the header through drawHeader and then one optional section for each item the
 * session holds. Every drawing helper shares the graphics, cursor, width and fontSize fields that
 * printTicket sets first. For saving, the other constructors build the layout through init, and
 * the OK button or the Enter key calls save, which checks the input, copies the session and sets
 * the result.
 */
package obbevia;

import app.core.AdaptiveChoice;
import app.core.ArrayGene;
import app.core.Board;
import app.core.ByteGene;
import app.core.ByteMaskState;
import app.core.GameSession;
import app.core.MaskedValues;
import app.core.PathUtils;
import app.core.Record;
import app.core.RangeChoice;
import app.core.SimpleChoice;
import app.core.WrapperGene;
import app.ui.MessageDialogs;
import app.ui.TextFormat;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import javax.swing.JDialog;
import app.ui.Colors;
import app.ui.RolloverButton;

/**
 * Print coupon dialog; also the dialog for saving the current session under a name and folder.
 */
public class SaveDialog extends JDialog implements KeyListener {
    /** Coupon code. */
    private String ticketCode = "";

    /** Coupon object. */
    private GameSession ticketData;
    /**
     * Top edges of the section rows, all reset to the current cursorY whenever a new row of
     * sections starts, so later columns in the same row align with the first one.
     */
    private int blockTopC = 0;
    private int blockTopD = 0;
    private int blockTopE = 0;
    private int blockTopF = 0;

    /**
     * Printable page size from the print job, used for the cell widths, the footer position and
     * the page-break test in drawSummary.
     */
    private Dimension pageSize;
    /**
     * Current font point size. The row-drawing helpers lower it by one point and then restore it,
     * and every box top is placed fontSize - 1 pixels above a text baseline, so boxes follow the
     * active size.
     */
    private int fontSize = 8;
    private Graphics graphics;
    private PrintJob printJob;
    /**
     * Text widths measured once in printTicket with the plain font and reused by every helper.
     * Changing the font later does not update them.
     */
    private int spaceWidth = 0;
    private int gapWidth = 0;
    private int digitWidth = 0;
    /**
     * Height of one text line at the starting font size. It is not measured again when the font
     * shrinks, so smaller rows keep the same spacing.
     */
    private int lineHeight = 0;
    /**
     * Width of one number grid: five digit cells, which is enough for the five columns of ten
     * numbers that drawNumberGrid lays out.
     */
    private int columnWidth = 0;
    private int margin;
    /**
     * Page margins in pixels. The cursor starts at the top-left margin on every page.
     */
    private int marginX = 50;
    private int marginY = 25;
    private int cellGap = 5;
    private int cursorX = marginX;
    private int cursorY = marginY;
    private TextFormat formatter = new TextFormat();
    /**
     * Width of one of six equal columns across the printable width. Example: page width 612 with
     * five 5-pixel gaps and two 50-pixel margins gives (612 - 25 - 100) / 6 = 81.
     */
    private int cellWidth = 0;
    /**
     * Parallel arrays filled by buildLineLists: display text of each main number and its 1-based
     * value, which places it in the grid.
     */
    private String[] ticketLines;
    private int[] lineNumbers;
    /**
     * Parallel arrays for the bonus numbers, filled in the same pass as the main ones.
     */
    private String[] bonusLines;
    private int[] bonusNumbers;
    /**
     * Font family used for every Font created while printing.
     */
    private String fontName = decrypt("");
    /**
     * Printed page number. It starts at 1 and is raised only when drawSummary moves to a new page.
     */
    private int pageNumber = 1;

    /**
     * Prints the coupon for the given code after checking the credentials. If the check fails, a
     * message is shown and no print job is requested.
     */
    public SaveDialog(
        final String code,
        final String userName,
        final String password
    ) {
        ticketCode = code;
        // A fresh session is created here, so isValid and printTicket work only with what its
        // login call loads.
        ticketData = new GameSession();

        if (isValid(userName, password))
            printTicket();
        else
            MessageDialogs.showMessageDialog(decrypt(""),
                Resources.getString(decrypt("")).toUpperCase());
        
        // Runs after either branch, so the consistency call happens whether or not printing took
        // place.
        ticketData.isConsistent();
    }

    // PRIVATE METHODS

    private void printTicket() {
        // The frame serves only as the parent that getPrintJob requires for the native print
        // dialog.
        Frame frame = new Frame();
        frame.getToolkit();
        printJob = Toolkit.getDefaultToolkit().getPrintJob(frame,
            Resources.getString(decrypt("")), null);

        // A null job means the print dialog was cancelled. Nothing is drawn and no fields beyond
        // printJob change.
        if (printJob == null)
            return;

        double pageResolutionInch = printJob.getPageResolution();
        pageSize = printJob.getPageDimension();
        double pageResolutionMM = pageResolutionInch / 25.4;
       
        // Graphics for the first page. Every helper draws through this field, and drawSummary
        // swaps it for a new page.
        graphics = printJob.getGraphics();

        cursorX = marginX;
        cursorY = marginY;

        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));
        // lineHeight is taken from the plain starting font before any helper runs, because all
        // vertical steps use it.
        lineHeight = graphics.getFontMetrics().getHeight();
        String textSpace = "";
        spaceWidth = graphics.getFontMetrics().charsWidth(textSpace.toCharArray(),
            0, textSpace.length());
        String textGap = decrypt("");
        gapWidth = graphics.getFontMetrics().charsWidth(textGap.toCharArray(),
            0, textGap.length());
        String textDigit = "000";
        // A digit cell is as wide as three digits, so padded numbers such as " 7" or "42" each
        // fill exactly one cell.
        digitWidth = graphics.getFontMetrics().charsWidth(textDigit.toCharArray(),
            0, textDigit.length());
        columnWidth = digitWidth * 5;
        // cellWidth and columnWidth must both be set before drawHeader, which places the info box
        // from them.
        cellWidth = (pageSize.width - cellGap * 5 - marginX * 2) / 6;

        // The header moves cursorY down past the grids and the info box, and leaves cursorX
        // shifted right. Both are reset below.
        drawHeader();

        cursorY += lineHeight * 2;
        cursorX = marginX;
        // Becomes true once a column is drawn. It is passed to each column helper as its first
        // argument, so only the first column prints the row heading and moves the row down one
        // line.
        boolean left = false;
        blockTopC = cursorY;
        blockTopD = cursorY;
        blockTopE = cursorY;
        blockTopF = cursorY;

        // Each section is looked up by its PathUtils key. A null result skips the section without
        // reserving space.
        ByteMaskState combination50 = (ByteMaskState) ticketData.
            getItem(PathUtils.limit100);
              
        if (combination50 != null) {
            String textLimit50 = Resources.getString(decrypt("")).
                toUpperCase();
            // For the first column the y argument is replaced inside the helper by the row top
            // below the heading. Later calls read the updated blockTopC, so all columns share one
            // top.
            drawBitColumn(left, textLimit50, combination50.getMask(), cursorX, blockTopC);
            // Each column moves right by one cell and one gap. Six columns fill exactly the width
            // that cellWidth was computed for.
            cursorX += cellWidth + cellGap;
            left = true;
        }

        ByteGene combination80 = (ByteGene) ticketData.getItem(PathUtils.limit200);

        if (combination80 != null) {
            String textLimit80 = Resources.getString(decrypt("")).
                toUpperCase();
            drawBitColumn(left, textLimit80, combination80.getValue(), cursorX, blockTopC);
            cursorX += cellWidth + cellGap;
            left = true;
        }

        RangeChoice robot125 = (RangeChoice) ticketData.getItem(PathUtils.limit300);

        if (robot125 != null) {
            String textLimit125 = Resources.getString(decrypt("")).
                toUpperCase();
            drawNumberColumn(left, textLimit125, robot125.getChoiceValue(), cursorX, blockTopC);
            cursorX += cellWidth + cellGap;
            left = true;
        }

        WrapperGene robot160 = (WrapperGene) ticketData.getItem(PathUtils.limit400);

        if (robot160 != null) {
            String textLimit160 = Resources.getString(decrypt("")).
                toUpperCase();
            drawNumberColumn(left, textLimit160, robot160.getAlleleValue(), cursorX, blockTopC);
            cursorX += cellWidth + cellGap;
            left = true;
        }

        SimpleChoice robot200 = (SimpleChoice) ticketData.getItem(PathUtils.limit700);

        if (robot200 != null) {
            String textLimit200 = Resources.getString(decrypt("")).
                toUpperCase();
            drawNumberColumn(left, textLimit200, robot200.getChoiceValue(), cursorX, blockTopC);
            cursorX += cellWidth + cellGap;
            left = true;
        }

        AdaptiveChoice robot300 = (AdaptiveChoice) ticketData.getItem(PathUtils.limit500);

        if (robot300 != null) {
            String textLimit300 = Resources.getString(decrypt("")).
                toUpperCase();
            drawNumberColumn(left, textLimit300, robot300.getChoiceValue(), cursorX, blockTopC);
            cursorX += cellWidth + cellGap;
            left = true;
        }

        cursorX = marginX;

        // Column boxes are eight lines tall, so nine lines clear them plus one line of space. If
        // no column was drawn, the row takes no space.
        if (left)
            cursorY += lineHeight * 9;

        blockTopD = cursorY;
        blockTopE = cursorY;
        blockTopF = cursorY;
        // Ensures that only the first lower section present prints a heading, so the draw list,
        // gene and summary boxes share one heading.
        boolean isFirst = false;

        Board drawListBracket = (Board) ticketData.getItem(PathUtils.limit1200);

        if (drawListBracket != null) {
            String textDrawList = Resources.getString(decrypt("")).
                toUpperCase();
            graphics.drawString(textDrawList, cursorX, cursorY);
            cursorY += lineHeight;
            isFirst = true;
            blockTopD = cursorY;
            blockTopE = cursorY;
            blockTopF = cursorY;
            // The draw-list box is drawn one line below its heading.
            drawDrawList(cursorX, blockTopD, drawListBracket.getCells());
            // Advances by the draw-list box height (records × lineHeight + 1.5 lines) plus one
            // spare line. Example: 3 records with lineHeight 10 gives 30 + 15 + 10 = 55 pixels.
            cursorY += drawListBracket.getCells().length * lineHeight + lineHeight +
                lineHeight / 2 + lineHeight;
            cursorX = marginX;
        }

        ArrayGene gene250 = (ArrayGene) ticketData.getItem(PathUtils.limit1400);

        if (gene250 != null) {
            if (!isFirst) {
                String textLimit250 = Resources.getString(decrypt("")).
                    toUpperCase();
                graphics.drawString(textLimit250, cursorX, cursorY);
                cursorY += lineHeight;
                isFirst = true;
            }
            
            blockTopE = cursorY;
            blockTopF = cursorY;

            // drawSectionJ advances cursorY itself by its box height plus one line, so nothing is
            // added here.
            drawSectionJ(cursorX, blockTopE, gene250);
            cursorX = marginX;
        }

        MaskedValues checkRecord = (MaskedValues) ticketData.getItem(PathUtils.limit1300);

        if (checkRecord != null) {
            if (!isFirst) {
                String textLimit270 = Resources.getString(decrypt("")).
                    toUpperCase();
                graphics.drawString(textLimit270, cursorX, cursorY);
                cursorY += lineHeight;
                isFirst = true;
            }

            blockTopF = cursorY;
            // The summary is drawn last because it may end the current page and continue on a new
            // one.
            drawSummary(cursorX, blockTopF, checkRecord);
        }

        String pageText = Resources.getString(decrypt(""));
        // The footer's right edge is set from the width of pageText alone, measured in the current
        // font, placed marginY + lineHeight above the page bottom.
        int lenPageText = graphics.getFontMetrics().charsWidth(
            pageText.toCharArray(), 0, pageText.length()
        );
        // pageNumber is inserted twice. After one page break in drawSummary, both places show 2.
        graphics.drawString(
            Resources.getString(decrypt("")) + " " + 
            pageNumber + " " + Resources.getString(decrypt("")) + " " + 
            pageNumber, pageSize.width - lenPageText, pageSize.height - (marginY + lineHeight)
        );

        // Disposing the graphics completes the last page, and end() sends the job. No helper may
        // draw after this point.
        graphics.dispose();
        printJob.end();
    }

    /**
     * Draws the coupon header: the title line, the main and bonus grids with their labels, and the
     * info box with the name, counts, flags, level and wrapped code. It leaves cursorY below the
     * header, and both printTicket and the page break in drawSummary rely on that.
     */
    private void drawHeader() {
        graphics.setFont(new Font(fontName, Font.BOLD, 12));

        String textProgram = Resources.getString(decrypt("")).toUpperCase();
        int lenProgram = graphics.getFontMetrics().charsWidth(
            textProgram.toCharArray(), 0, textProgram.length()
        );
        graphics.drawString(textProgram, cursorX, cursorY);
        // The second part is drawn directly after the title, using the title's width measured in
        // the same bold 12-point font.
        graphics.drawString(decrypt("") +
            Resources.getString(decrypt("")).toUpperCase() +
            decrypt(""), cursorX + lenProgram, cursorY);
        // The step uses lineHeight measured in the 8-point font, not the 12-point title font.
        cursorY += lineHeight * 2;
        graphics.setFont(new Font(fontName, Font.PLAIN, 8));
        // The label above both grids is bold 8-point.
        graphics.setFont(new Font(fontName, Font.BOLD, 8));

        String textKuponTip = Resources.getString(decrypt(""));
        int lenKuponTip = graphics.getFontMetrics().
            charsWidth(textKuponTip.toCharArray(), 0, textKuponTip.length());
        // Centred over the two grid columns. Example: columnWidth 100 and a 60-pixel label give an
        // offset of (200 - 60) / 2 = 70.
        graphics.drawString(textKuponTip, cursorX +
            (columnWidth * 2 - lenKuponTip) / 2, cursorY);
        cursorY += lineHeight;
        graphics.setFont(new Font(fontName, Font.PLAIN, 8));

        String textLimit50 = Resources.getString(decrypt("")).
            toUpperCase();
        int lenLimit50 = graphics.getFontMetrics().charsWidth(
            textLimit50.toCharArray(), 0, textLimit50.length()
        );
        // Centred over the main number grid only.
        graphics.drawString(textLimit50, cursorX +
            (columnWidth - lenLimit50) / 2, cursorY);

        // Must run before the grids are drawn and before the counts below, because both read the
        // arrays it fills. The page break in drawSummary rebuilds them when it calls this method
        // again.
        buildLineLists();
        // Grids start one line below their labels, so their boxes reach up to just under the label
        // baseline.
        drawNumberGrid(cursorX, cursorY + lineHeight);

        String textBonusBall = Resources.getString(decrypt("")).
            toUpperCase();
        int lenBonusBall = graphics.getFontMetrics().charsWidth(
            textBonusBall.toCharArray(), 0, textBonusBall.length()
        );
        // The bonus grid starts one column width plus one gap to the right of the main grid, and
        // its label is centred over it.
        graphics.drawString(textBonusBall, cursorX + columnWidth +
            cellGap + (columnWidth - lenBonusBall) / 2, cursorY);
        // The session index selects the caption printed under the bonus box.
        drawBonusGrid(cursorX + columnWidth +
            cellGap, cursorY + lineHeight, ticketData.getIndex());
        cursorY += lineHeight;

        // The info box takes all the width left over after the two grids and four gaps. Example:
        // cellWidth 81, cellGap 5 and columnWidth 75 give 511 - 170 = 341.
        int widthSpace = cellWidth * 6 + cellGap * 5 -
            (columnWidth * 2 + cellGap * 4);
        cursorX += columnWidth * 2 + cellGap * 4;
        // Text y values are baselines. Boxes start fontSize - 1 pixels above them (7 pixels at 8
        // points) so that they enclose the text. This box is nine lines tall.
        graphics.drawRect(cursorX, cursorY - (fontSize - 1), widthSpace,
            lineHeight * 9);
        // An inner title strip, inset 2 pixels on every side and 1.5 lines tall.
        graphics.drawRect(cursorX +
            2, cursorY - (fontSize - 1) + 2, widthSpace - 4, lineHeight +
            lineHeight / 2);
        graphics.setFont(new Font(fontName, Font.BOLD, fontSize));
        
        graphics.drawString(decrypt("") +
            Resources.getString(decrypt("")).toUpperCase(),
            cursorX + 4, cursorY + lineHeight / 2);
        
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));
        cursorY += lineHeight * 2;

        String textIme = Resources.getString(decrypt("")) +
            decrypt("");
        int lenIme = graphics.getFontMetrics().charsWidth(
            textIme.toCharArray(), 0, textIme.length()
        );
        graphics.drawString(textIme, cursorX +
            digitWidth, cursorY);

        // The session name is printed in bold after the label.
        String sIme = ticketData.getName();

        // Names longer than 20 characters keep their first 20 and get a suffix. Example: a
        // 25-character name loses its last 5 characters.
        if (sIme.length() > 20)
            sIme = sIme.substring(0, 20) + decrypt("");

        // All values in the box start at this x, two digit cells plus the first label's width from
        // the box edge, so they line up even though their labels differ in width.
        int repX = cursorX + digitWidth * 2 + lenIme;

        graphics.setFont(new Font(fontName, Font.BOLD, fontSize));
        graphics.drawString(sIme, repX, cursorY);
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));
        cursorY += lineHeight;

        String textCijenaTxt = Resources.getString(decrypt(""));
        graphics.drawString(textCijenaTxt, cursorX + digitWidth, cursorY);

        // The main-number count comes from the array size that buildLineLists set from the session
        // total.
        String textBrojIzvucenihBrojeva = Resources.getString(decrypt("")) +
            decrypt("") +
            ticketLines.length;
        int lenBrojIzvucenihBrojeva = graphics.getFontMetrics().charsWidth(
            textBrojIzvucenihBrojeva.toCharArray(), 0,
            textBrojIzvucenihBrojeva.length()
        );
        graphics.drawString(textBrojIzvucenihBrojeva, repX, cursorY);

        // The bonus count follows the main count on the same line, one digit cell after it.
        String textBonusBroj = Resources.getString(decrypt("")) + decrypt("") +
            bonusLines.length;
        graphics.drawString(textBonusBroj, repX + lenBrojIzvucenihBrojeva +
            digitWidth, cursorY);
        cursorY += lineHeight;

        String textPrintDate = Resources.getString(decrypt("")) + "";
        graphics.drawString(textPrintDate, cursorX + digitWidth, cursorY);
        
        String printndate;

        // A negative flags value, as set by save after a copy, prints a fixed text instead of a
        // number.
        if (ticketData.getFlags() < 0)
            printndate = Resources.getString(decrypt(""));
        else
            printndate = TextFormat.formatInt(ticketData.getFlags());

        graphics.setFont(new Font(fontName, Font.BOLD, fontSize));
        graphics.drawString(printndate, repX, cursorY);
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));
        // A separator line half a line below the last value row.
        graphics.drawLine(cursorX, cursorY + lineHeight / 2, cursorX +
            widthSpace, cursorY + lineHeight / 2);
        cursorY += lineHeight + lineHeight / 2;

        String textBrojKitke = Resources.getString(decrypt("")) + "";

        graphics.drawString(textBrojKitke,
            cursorX + digitWidth, cursorY);

        // The level is used directly as an index into PathUtils.labels. A value outside that array
        // throws ArrayIndexOutOfBoundsException.
        int sBrojKitke = ticketData.getLevel();

        graphics.drawString(PathUtils.labels[sBrojKitke], repX, cursorY);
        cursorY += lineHeight / 2;
        // Frame for the code, two lines tall, inset 2 pixels from the info box.
        graphics.drawRect(cursorX +
            2, cursorY + lineHeight - (fontSize - 1), widthSpace - 4,
            lineHeight * 2 - 2);
        cursorY += lineHeight;

        // Codes of up to 55 characters print on one line. Longer ones break at the last space
        // within the first 55 characters, or at 55 if there is none, and the character at the
        // break is not printed. Example: 70 characters with the last early space at 48 print
        // characters 0–47, then 49–69.
        if (ticketCode.length() <= 55) {
            graphics.drawString(" " + ticketCode, cursorX, cursorY);
            cursorY += lineHeight;
        } else {
            int i = ticketCode.substring(0, 55).lastIndexOf(" ");

            if (i == -1)
                i = 55;

            graphics.drawString(" " + ticketCode.substring(0, i),
                cursorX + digitWidth, cursorY);
            cursorY += lineHeight;
            graphics.drawString(ticketCode.substring(i + 1,
                    ticketCode.length()), cursorX + digitWidth, cursorY);
        }

        cursorY += lineHeight + lineHeight / 2;

        // A label is placed at the left of the second grid column when any section item exists.
        // Otherwise a different text is printed at the info-box x.
        if (ticketData.getItem(PathUtils.limit100) != null ||
                ticketData.getItem(PathUtils.limit200) != null ||
                ticketData.getItem(PathUtils.limit300) != null ||
                ticketData.getItem(PathUtils.limit400) != null ||
                ticketData.getItem(PathUtils.limit700) != null ||
                ticketData.getItem(PathUtils.limit500) != null ||
                ticketData.getItem(PathUtils.limit1200) != null ||
                ticketData.getItem(PathUtils.limit1300) != null ||
                ticketData.getItem(PathUtils.limit1400) != null) {
            String textLimit100 = Resources.getString(decrypt("")) +
                "";
            graphics.drawString(textLimit100, marginX + columnWidth + cellGap,
                cursorY);
        } else
            graphics.drawString(Resources.getString(decrypt("")) +
                "", cursorX, cursorY);
    }

    /**
     * Build draw buffer.
     */
    private void buildLineLists() {
        // Turns the session total into display lists for the two grids. The counters size the
        // arrays, and the 51 × 2 grid from toBoardGrid marks each number in column 0 (main) or
        // column 1 (bonus).
        BitmaskCombinatorics encoder = new BitmaskCombinatorics();
        long bits = ticketData.getTotal();
        // The loop expects these counts to equal the nonzero entries of each grid column. More
        // entries would overrun the arrays, and fewer would leave null slots at the end.
        ticketLines = new String[encoder.countHighBits(bits)];
        bonusLines = new String[encoder.countLowBits(bits)];
        lineNumbers = new int[ticketLines.length];
        bonusNumbers = new int[bonusLines.length];

        byte mask[][] = new byte[51][2];
        int drawCount = 0;
        byte list[][] = encoder.toBoardGrid(bits);
        int boardCount = 5;
        int bonusCount = 0;

        for (int i = 0; i < 51; i++) {
            if (list[i][0] != 0) {
                ticketLines[drawCount] = "";

                // Numbers below 10 get a leading space so they right-align in a digit cell.
                // Example: index 4 becomes " 5".
                if (i < 9)
                    ticketLines[drawCount] += " ";

                ticketLines[drawCount] += new Integer(i + 1).toString();
                lineNumbers[drawCount] = i + 1;
                drawCount++;
            }

            if (list[i][1] != 0) {
                // Bonus text starts with a fixed prefix instead of space padding.
                bonusLines[bonusCount] = decrypt("");

                bonusLines[bonusCount] += new Integer(i + 1).toString();
                bonusNumbers[bonusCount] = i + 1;
                boardCount++;
                bonusCount++;
            }
        }
    }

    /**
     * Returns false for a null session, a failed login or a session name that differs from the
     * user name ignoring case. Once the name matches, it returns true. For a positive rank,
     * isChecked is called before that.
     */
    private boolean isValid(
        final String userName,
        final String password
    ) {
        if (ticketData == null)
            return false;

        if (!ticketData.login(userName, password))
            return false;

        if (!ticketData.getName().equalsIgnoreCase(userName))
            return false;

        if (ticketData.getRank() > 0) {
            if (ticketData.isChecked())
               return true;
        }
        
        return true;
    }

    /**
     * Draw numbers grid.
     *
     * @param x horizontal offset
     * @param y vertical offset
     */
    private void drawNumberGrid(
        final int x,
        final int y
    ) {
        // Places each main number in one of five columns of ten. Column k holds 10k + 1 to 10k +
        // 10 and row j counts from 0. Example: 37 gives mod 7, k 3, j 6, and 40 gives mod 0, which
        // moves it to k 3, j 9, the last row of its column.
        int k = 0;
        int j = 0;
        int mod = 0;

        for (int _i = 0; _i < ticketLines.length; _i++) {
            mod = lineNumbers[_i] % 10;
            j = lineNumbers[_i] - (lineNumbers[_i] / 10) * 10 - 1;
            k = lineNumbers[_i] / 10;

            if (mod == 0) {
                k -= 1;
                j = 9;
            }

            graphics.drawString(ticketLines[_i], x + k * digitWidth, y + j * lineHeight);
        }

        // The grid frame is one column wide and ten lines tall, one line for each row of a column.
        graphics.drawRect(x, y - (fontSize - 1), columnWidth, lineHeight * 10);
    }

    /**
     * Draw bonus numbers grid.
     *
     * @param x      horizontal offset
     * @param y      vertical offset
     * @param number bonus number
     */
    private void drawBonusGrid(
        final int x,
        final int y,
        final int number
    ) {
        // Places each bonus number in columns of three. Column k holds 3k + 1 to 3k + 3. Example:
        // 7 gives k 2, j 0, and 6 gives mod 0, which becomes k 1, j 2. Each column is a third of
        // columnWidth wide.
        int k = 0;
        int j = 0;
        int m = 0;
        int mod = 0;
        int bonusColumnWidth = columnWidth / 3;

        for (int _i = 0; _i < bonusLines.length; _i++) {
            mod = bonusNumbers[_i] % 3;
            j = bonusNumbers[_i] - (bonusNumbers[_i] / 3) * 3 - 1;
            k = bonusNumbers[_i] / 3;

            if (mod == 0) {
                k -= 1;
                j = 2;
            }

            graphics.drawString(bonusLines[_i], x + k * bonusColumnWidth, y + j * lineHeight);
        }

        graphics.drawRect(x, y - (fontSize - 1), columnWidth, lineHeight * 3);

        String text1 = Resources.getString(decrypt(""));
        int len1 = graphics.getFontMetrics().charsWidth(
            text1.toCharArray(), 0, text1.length()
        );
        graphics.drawString(text1, x + (columnWidth - len1) / 2, y + lineHeight *
            4);

        String text2 = Resources.getString(decrypt(""));
        int len2 = graphics.getFontMetrics().charsWidth(
            text2.toCharArray(), 0, text2.length()
        );
        graphics.drawString(text2, x + (columnWidth - len2) / 2, y + lineHeight *
            5);

        String text3;

        // Index values 0 and 20 share a caption, 30 and 40 each have their own, and any other
        // value prints a generic text followed by the number.
        switch (number) {
        case 0:
        case 20:
            text3 = Resources.getString(decrypt(""));
            break;

        case 30:
            text3 = Resources.getString(decrypt(""));
            break;

        case 40:
            text3 = Resources.getString(decrypt(""));
            break;

        default:
            text3 = Resources.getString(decrypt("")) +
                " " + number;
        }

        int len3 = graphics.getFontMetrics().charsWidth(
            text3.toCharArray(), 0, text3.length()
        );
        // Math.abs keeps a too-wide caption starting inside the box. Example: a 75-pixel column
        // and an 85-pixel text give an offset of 5 instead of -5.
        graphics.drawString(text3, x + Math.abs((columnWidth - len3) / 2),
            y + lineHeight * 6);
    }

    /**
     * Draw any of bit-column boxes.
     *
     * @param first      whether a column has already been drawn in this row
     * @param text       column title
     * @param sifraKvota bit mask that identifies checked flags
     * @param x          horizontal offset
     * @param y          vertical offset
     */
    private void drawBitColumn(
        final boolean first,
        final String text,
        final byte sifraKvota,
        final int x,
        final int y
    ) {
        // Draws one titled column of six labelled check boxes, with bits 0 to 5 of the byte
        // selecting which boxes are crossed. The byte is widened to int before masking.
        String rowText[] = {decrypt(""), 
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt("")};
        byte flags[] = {1, 2, 4, 8, 16, 32};
        int colNameY = y;
        int rowNameY = y + lineHeight;
        int kid = sifraKvota;

        // Only the first column in a row prints the row heading. It moves the cursor down and sets
        // every block top to the new line, and later columns reuse that top.
        if (!first) {
            graphics.drawString(Resources.getString(decrypt("")).toUpperCase(),
                cursorX, cursorY);
            cursorY += lineHeight;
            blockTopC = cursorY;
            blockTopD = cursorY;
            blockTopE = cursorY;
            blockTopF = cursorY;
            colNameY = blockTopC;
            rowNameY = colNameY + lineHeight;
        }

        String textTitle = text;
        int z = graphics.getFontMetrics().charsWidth(textTitle.toCharArray(),
                0, textTitle.length());
        graphics.drawString(text, x + (cellWidth - z) / 2, colNameY);

        int _k = 0;
        // The first label's width is used for every row, so all boxes line up in one vertical
        // line.
        String textMaxPrefix = rowText[0];
        z = graphics.getFontMetrics().charsWidth(textMaxPrefix.toCharArray(),
                0, textMaxPrefix.length());

        for (_k = 0; _k < rowText.length; _k++) {
            // The label, a digit cell and the 10-pixel box are centred as one group. Example:
            // cellWidth 81, label 20 and digitWidth 15 give a group of 45, an offset of 18 and a
            // box at x + 53.
            graphics.drawString(rowText[_k], x + (cellWidth -
                    (z + digitWidth + 10)) / 2, rowNameY + _k * lineHeight);

            if ((kid & flags[_k]) != 0)
                drawCross(x + (cellWidth - (z + digitWidth + 10)) / 2 +
                    digitWidth + z, rowNameY + _k * lineHeight, 10);
            else
                drawBox(x + (cellWidth - (z + digitWidth + 10)) / 2 +
                    digitWidth + z, rowNameY + _k * lineHeight, 10);
        }

        // The frame is eight lines tall: a title line, six rows and one spare line.
        graphics.drawRect(x, colNameY - (fontSize - 1), cellWidth, lineHeight * 8);
    }

    /**
     * Draw a number-flag column.
     *
     * @param first      whether a column has already been drawn in this row
     * @param text       column title
     * @param sifraKvota bit mask that identifies checked flags
     * @param x          horizontal offset
     * @param y          vertical offset
     */
    private void drawNumberColumn(
        final boolean first,
        final String text,
        final int sifraKvota,
        final int x,
        final int y
    ) {
        // Draws a column of seven labelled boxes. Bits 0 to 6 of the int select crossed boxes, and
        // higher bits are ignored. Labels are left-aligned one gap in, and the boxes follow the
        // seventh label's width plus another gap.
        String rowText[] = {decrypt(""), 
            decrypt(""),
            decrypt(""),
            decrypt(""),
            decrypt(""), 
            decrypt(""),
            decrypt("")};
        int _s[] = {1, 2, 4, 8, 16, 32, 64};
        int colNameY = y;
        int rowNameY = y + lineHeight;
        int kid = sifraKvota;

        if (!first) {
            graphics.drawString(Resources.getString(decrypt("")).toUpperCase(),
                cursorX, cursorY);
            cursorY += lineHeight;
            blockTopC = cursorY;
            blockTopD = cursorY;
            blockTopE = cursorY;
            blockTopF = cursorY;
            colNameY = blockTopC;
            rowNameY = colNameY + lineHeight;
        }

        String textTitle = text;
        int z = graphics.getFontMetrics().charsWidth(textTitle.toCharArray(),
                0, textTitle.length());
        graphics.drawString(text, x + (cellWidth - z) / 2, colNameY);

        int _k = 0;
        String textMaxPrefix = rowText[6];
        z = graphics.getFontMetrics().charsWidth(textMaxPrefix.toCharArray(),
                0, textMaxPrefix.length());

        for (_k = 0; _k < rowText.length; _k++) {
            graphics.drawString(rowText[_k], x + gapWidth, rowNameY + _k * 
                lineHeight);

            if ((kid & _s[_k]) != 0)
                drawCross(x + gapWidth * 2 + z, rowNameY + _k * lineHeight, 10);
            else
                drawBox(x + gapWidth * 2 + z, rowNameY + _k * lineHeight, 10);
        }

        // Eight lines tall here as well: a title line and seven rows.
        graphics.drawRect(x, colNameY - (fontSize - 1), cellWidth, lineHeight * 8);
    }

    /**
     * Draw checkbox placeholder.
     *
     * @param x horizontal position
     * @param y vertical position
     */
    private void drawBox(
        final int x,
        final int y,
        final int w
    ) {
        // The rectangle is fontSize tall and starts fontSize - 1 above the baseline, so at 8
        // points it spans from y - 7 to y + 1.
        graphics.drawRect(x, y - (fontSize - 1), w, fontSize);
    }

    /**
     * Draw X-shaped cross.
     *
     * @param x horizontal position
     * @param y vertical position
     */
    private void drawCross(
        final int x,
        final int y,
        final int w
    ) {
        // The same rectangle as drawBox, with two diagonal lines drawn corner to corner across it.
        graphics.drawRect(x, y - (fontSize - 1), w, fontSize);
        graphics.drawLine(x, y - (fontSize - 1), x + w, y);
        graphics.drawLine(x, y, x + w, y - (fontSize - 1));
    }

    /**
     * Draw enumeration of all drawn records.
     *
     * @param x    horizontal offset
     * @param y    vertical offset
     * @param list drawn results
     */
    private void drawDrawList(
        final int x,
        final int y,
        final Record list[]
    ) {
        // Draws one numbered row per record, holding the numbers decoded from its timestamp,
        // inside a full-width box. A right-hand column lists each record's decoded code. The box
        // height matches the amount printTicket adds after this call.
        int w = cellWidth * 6 + cellGap * 5;
        int h = list.length * lineHeight + lineHeight + lineHeight / 2;
        graphics.drawRect(x, y - (fontSize - 1), w, h);

        // The right-hand column starts seven digit cells before the box's right edge, and the
        // numbers on the left wrap before this x.
        int w1 = x + w - digitWidth * 7;
        graphics.drawString(Resources.getString(decrypt("")).toUpperCase(),
            x + digitWidth, y);
        // Rows are drawn one point smaller. The size is restored after the loop, so later helpers
        // see the original fontSize.
        fontSize--;
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));

        int _xUlaz = x;
        int _yUlaz = y + lineHeight;
        long brVucenihBrojeva = 0;

        String text1 = Resources.getString(decrypt(""));
        // Numbers start after the row label plus one digit cell and one gap.
        int len1 = graphics.getFontMetrics().
            charsWidth(text1.toCharArray(), 0, text1.length()) + digitWidth + gapWidth;

        String text4 = Resources.getString(decrypt("")) + "";
        int len4 = graphics.getFontMetrics().
            charsWidth(text4.toCharArray(), 0, text4.length());

        int k = 0;
        String textPretpostavka = "";

        for (int _i = 0; _i < list.length; _i++) {
            k = _xUlaz;
            int m = _yUlaz + lineHeight * _i;

            // Row numbers start at 1. Below 10 they get a leading space so single and double
            // digits align.
            if (_i + 1 < 10)
                graphics.drawString(" " + (_i + 1) + text1 + " ", k + gapWidth, m);
            else
                graphics.drawString((_i + 1) + text1 + " ", k + gapWidth, m);

            k += len1;
            // The number of digit cells between the first number and the right-hand column, used
            // only to decide whether to pad the row.
            int _l = (w1 - k) / digitWidth;
            // The decoded list must hold at least one number, because its last entry is read
            // directly below.
            String rez[] = decodeLines(list[_i].getTimestamp());

            for (int _j = 0; _j < rez.length -
                    1; _j++) {
                // When the next cell would cross the right-hand column, drawing continues half a
                // line lower from the row start, between this row and the next.
                if (k + digitWidth > w1) {
                    m += lineHeight / 2;
                    k = _xUlaz + len1;
                }

                graphics.drawString(rez[_j] + "", k, m);
                k += digitWidth;
            }

            if (k + digitWidth > w1) {
                m += lineHeight / 2;
                k = _xUlaz + len1;
            }

            graphics.drawString(rez[rez.length - 1], k, m);

            k += digitWidth;
            
            // pad short rows up to the right-hand column
            if (rez.length < _l)
                for (int _p = k; _p + digitWidth < w1; _p += digitWidth)
                    graphics.drawString(decrypt(""), _p, m);
        }

        fontSize++;
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));

        int _xPre = w1;
        int _yPre = y;
        graphics.drawString(" " + text4, _xPre, _yPre);
        _yPre += lineHeight;

        for (int _i = 0; _i < list.length; _i++) {
            k = _xPre;

            // The decoded code is drawn in three-character pieces, one per digit cell. Characters
            // beyond the last full group of three are not drawn. Example: 14 characters print 4
            // pieces.
            String strCode = decodeFormat(list[_i].getCode());

            for (int _l = 0; _l < strCode.length() / 3; _l++) {
                graphics.drawString(strCode.substring(_l * 3, _l * 3 + 3), k,
                    _yPre);
                k += digitWidth;
            }

            _yPre += lineHeight;
        }
    }

    /**
     * Draw array gene box.
     *
     * @param x       horizontal offset
     * @param y       vertical offset
     * @param gene250 array gene
     */
    private void drawSectionJ(
        final int x,
        final int y,
        final ArrayGene gene250
    ) {
        // Draws the array gene: numbered rows of the numbers decoded from each long on the left,
        // and on the right a grid of five columns showing which of bits 0 to 5 are set in each
        // byte.
        int w = cellWidth * 6 + cellGap * 5;
        int h = 0;
        // The box grows with the long count but never drops below 10.5 lines, because the
        // right-hand grid alone needs that height. Example: 4 longs with lineHeight 10 give 55,
        // which is raised to 105.
        h = gene250.getLongCount() * lineHeight +
            lineHeight + lineHeight / 2;

        if (h < lineHeight * 10)
            h = lineHeight * 10 + lineHeight / 2;

        graphics.drawRect(x, y - (fontSize - 1), w, h);

        int w2 = digitWidth * 5;
        // The right-hand panel is five digit cells wide and sits one gap in from the box's right
        // edge. Numbers on the left wrap before it.
        int wEndUlaz = x + (w - w2 - cellGap);
        graphics.drawString(Resources.getString(decrypt("")).toUpperCase(),
            x + digitWidth, y);
        fontSize--;
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));

        int _yUlaz = y + lineHeight;

        String text1 = Resources.getString(decrypt(""));
        int len1 = graphics.getFontMetrics().
            charsWidth(text1.toCharArray(), 0, text1.length()) + digitWidth + gapWidth;

        int xUlaz = x;
        int yUlaz = _yUlaz;
        String textPretpostavka = "";

        // The loop reads this array up to getLongCount entries, so its length must be at least
        // that count.
        long[] ulaz = gene250.getLongs();

        int _i;
        int k = 0;

        for (_i = 0; _i < gene250.getLongCount(); _i++) {
            k = xUlaz;
            int m = yUlaz + lineHeight * _i;

            if (_i + 1 < 10)
                graphics.drawString(" " + (_i + 1) + text1 + " ", k + gapWidth, m);
            else
                graphics.drawString((_i + 1) + text1 + " ", k + gapWidth, m);

            k += len1;

            // Each decoded list must be non-empty for the same reason as in the draw list: its
            // last entry is read without a check.
            String rez[] = decodeLines(ulaz[_i]);
            int _j = 0;

            for (_j = 0; _j < rez.length -
                    1; _j++) {
                if (k + digitWidth > wEndUlaz) {
                    m += lineHeight / 2;
                    k = xUlaz + len1;
                }

                graphics.drawString(rez[_j] + "", k, m);
                k += digitWidth;
            }

            if (k + digitWidth > wEndUlaz) {
                m += lineHeight / 2;
                k = xUlaz + len1;
            }

            graphics.drawString(rez[rez.length - 1], k, m);
        }

        fontSize++;
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));

        int _xPre = wEndUlaz;
        int _yPre = yUlaz - lineHeight;

        String text2 = Resources.getString(decrypt(""));
        int len2 = graphics.getFontMetrics().
            charsWidth(text2.toCharArray(), 0, text2.length());
        // Two captions centred over the five-cell panel. Math.abs keeps a wider caption from
        // starting left of the panel.
        graphics.drawString(text2, _xPre + Math.abs(digitWidth *
                5 - len2) / 2, _yPre);
        _yPre += lineHeight;

        String text3 = Resources.getString(decrypt(""));
        int len3 = graphics.getFontMetrics().
            charsWidth(text3.toCharArray(), 0, text3.length());
        graphics.drawString(text3, _xPre + Math.abs(digitWidth *
                5 - len3) / 2, _yPre);
        _yPre += lineHeight;

        String text4 = Resources.getString(decrypt("")) + "";
        graphics.setFont(new Font(fontName, Font.BOLD, fontSize));
        int len4 = graphics.getFontMetrics().
            charsWidth(text4.toCharArray(), 0, text4.length());
        graphics.drawString(text4, _xPre + Math.abs(w2 - len4) / 2 + spaceWidth,
            _yPre);
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));
        _yPre += lineHeight;

        // The grid is seven lines tall: a header row separated by a line, then six rows, one per
        // bit.
        graphics.drawRect(_xPre, _yPre - (fontSize - 1), w2, lineHeight * 7);
        graphics.drawLine(_xPre, _yPre - (fontSize - 1) + lineHeight,
            _xPre + w2,
            _yPre - (fontSize - 1) + lineHeight);
        int _u = 0;

        // Four vertical dividers split the panel into five columns, each one digit cell wide.
        for (_u = 0; _u < 4; _u++)
            graphics.drawLine(_xPre + digitWidth * (_u + 1), _yPre - (fontSize - 1),
                _xPre + digitWidth * (_u + 1),
                _yPre - (fontSize - 1) + lineHeight * 7);

        graphics.drawString(decrypt(""), _xPre, _yPre);
        graphics.drawString(decrypt(""),
            _xPre + digitWidth, _yPre);
        graphics.drawString(decrypt(""),
            _xPre + 2 * digitWidth, _yPre);
        graphics.drawString(decrypt(""),
            _xPre + 3 * digitWidth, _yPre);
        graphics.drawString(decrypt(""),
            _xPre + 4 * digitWidth, _yPre);
        _yPre += lineHeight;

        byte flags[] = new byte[] {1, 2, 4, 8, 16, 32};
        byte _ulaz[] = gene250.getBytes();

        // Each byte fills one column, moving right by a digit cell. A set bit u prints its index
        // on row u. Example: byte 5 prints " 0" on row 0 and " 2" on row 2.
        for (int _p = 0; _p < _ulaz.length; _p++) {
            for (_u = 0; _u < flags.length; _u++)
                if ((_ulaz[_p] & flags[_u]) != 0)
                    graphics.drawString(" " + _u, _xPre, _yPre + _u * lineHeight);

            _xPre += digitWidth;
        }

        // Moves the shared cursor below the box plus one line. printTicket passes the current
        // cursorY as y, so this lands just past the box.
        cursorY += h + lineHeight;
    }

    /**
     * Decodes a bit mask into the list of its numbers as text.
     *
     * @param bits bit mask
     */
    private String[] decodeLines(
        final long bits
    ) {
        // Shifts the value left by 9 bits before both counting and gridding, so the array size
        // matches the flags found. Only the main column of the grid is used, and entries are
        // padded like the main grid text.
        BitmaskCombinatorics encoder = new BitmaskCombinatorics();
        String rez[] = new String[encoder.countHighBits(bits << 9)];
        byte mask[][] = new byte[51][2];
        int pos = 0;
        byte list[][] = encoder.toBoardGrid(bits << 9);

        for (int i = 0; i < 51; i++)
            if (list[i][0] != 0) {
                rez[pos] = "";

                if (i < 9)
                    rez[pos] += " ";

                rez[pos] += new Integer(i + 1).toString();
                pos++;
            }

        return rez;
    }

    /**
     * Decodes a flag byte into text.
     *
     * @param bits bits
     */
    private String decodeFormat(
        final byte bits
    ) {
        // Lists the set bits among the lowest six as " i," entries, then joins the last entry with
        // a text from the resources instead of a comma. Example: bits 7 give " 0, 1, 2,", which
        // becomes " 0, 1 <text> 2". A single bit such as 4 gives " 2 ".
        String rez = "";
        byte flags[] = {1, 2, 4, 8, 16, 32};

        for (int _i = 0; _i < flags.length; _i++)
            if ((bits & flags[_i]) != 0)
                rez += " " + _i + ",";

        // At least one of the six bits must be set. With none, rez is empty and the substring
        // indices become negative, which throws StringIndexOutOfBoundsException.
        if (rez.length() > 3)
            rez = rez.substring(0, rez.length() - 4) + " " +
                Resources.getString(decrypt("")) +
                rez.substring(rez.length() - 3, rez.length() - 1);
        else
            rez = rez.substring(rez.length() - 3, rez.length() - 1) + " ";

        return rez;
    }

    /**
     * Draw total summary box.
     *
     * @param x           horizontal position
     * @param y           vertical position
     * @param checkRecord summary data
     */
    private void drawSummary(
        final int x,
        final int y,
        final MaskedValues checkRecord
    ) {
        // Draws the summary box with numbered value rows on the left and a right-hand panel of two
        // bordered figures per entry. If the box does not fit below y, it first moves to a new
        // page.
        int w = cellWidth * 6 + cellGap * 5;
        long llist[] = checkRecord.getValues();
        // The height grows with the value count but never drops below 10.5 lines, because the
        // right-hand panel needs nine lines plus space.
        int h = llist.length * lineHeight + lineHeight +
            lineHeight / 2;

        if (h < lineHeight * 10)
            h = lineHeight * 10 + lineHeight / 2;

        int _xUlaz = x;
        int _yUlaz = y;
        // The lowest allowed box bottom is the page height minus both margins.
        int maxHeight = pageSize.height - marginY * 2;

        String text2 = Resources.getString(decrypt(""));
        int len2 = graphics.getFontMetrics().
            charsWidth(text2.toCharArray(), 0, text2.length());

        // the box does not fit: finish this page and continue on a new one
        if (y + h > maxHeight) {
            // The page number is raised before the footer text is drawn, so the footer on the
            // finished page already shows the next number. Only one break is taken, even if the
            // box is still taller than the new page.
            pageNumber++;
            graphics.drawString(Resources.getString(decrypt("")) +
                decrypt("") +
                Resources.getString(decrypt("")) + " " + pageNumber,
                pageSize.width - len2, pageSize.height - (marginY + lineHeight));
            // Disposing ends the finished page. The next getGraphics call starts a new one, and
            // the header is redrawn there, which rebuilds the grid arrays.
            graphics.dispose();
            graphics = printJob.getGraphics();
            cursorX = marginX;
            cursorY = marginY;
            drawHeader();
            _xUlaz = marginX;
            _yUlaz = cursorY;
            _yUlaz += lineHeight * 2;
            graphics.drawString(Resources.getString(decrypt("")).toUpperCase(),
                _xUlaz, _yUlaz);
            _yUlaz += lineHeight;
        }

        graphics.drawRect(_xUlaz, _yUlaz - (fontSize - 1), w, h);
        graphics.drawString(Resources.getString(decrypt("")).toUpperCase(),
            _xUlaz + digitWidth, _yUlaz);

        String sAmpersand = Resources.getString(decrypt(""));
        sAmpersand = sAmpersand.toLowerCase();

        String text3 = decrypt("") + sAmpersand;
        int len3 = graphics.getFontMetrics().
            charsWidth(text3.toCharArray(), 0, text3.length());

        // Width of the right-hand panel: a row label, four spaces and two 15-pixel boxes.
        int kXOfY = len3 + spaceWidth * 4 + 30;

        _yUlaz += lineHeight;
        int _yUlaz1 = _yUlaz;
        // The left edge of the right-hand panel, also the limit where the left-side numbers wrap.
        int wEndUlaz = _xUlaz + (w - kXOfY - cellGap);
        fontSize--;
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));

        String text5 = Resources.getString(decrypt(""));
        int len5 = graphics.getFontMetrics().
            charsWidth(text5.toCharArray(), 0, text5.length());
        int xUlaz = _xUlaz;
        int yUlaz = _yUlaz1;
        String textPretpostavka = decrypt("");
        int lenPretpostavka = graphics.getFontMetrics()
                                      .charsWidth(textPretpostavka.toCharArray(),
                0, textPretpostavka.length());

        int k = 0;

        for (int _i = 0; _i < llist.length; _i++) {
            k = xUlaz;

            int m = yUlaz + lineHeight * _i;

            if (_i + 1 < 10)
                graphics.drawString(" " + (_i + 1) + text5 + " ", k + spaceWidth, m);
            else
                graphics.drawString((_i + 1) + text5 + " ", k + spaceWidth, m);

            // Numbers start after the label and three spaces, and each takes a fixed step of
            // lenPretpostavka pixels instead of a digit cell.
            k += len5 + spaceWidth * 3;

            String rez[] = decodeLines(llist[_i]);

            for (int _j = 0; _j < rez.length -
                    1; _j++) {
                if (k + lenPretpostavka > wEndUlaz) {
                    m += lineHeight / 2;
                    k = xUlaz + len5 + spaceWidth * 3;
                }

                graphics.drawString(rez[_j] + "", k, m);
                k += lenPretpostavka;
            }

            if (k + lenPretpostavka > wEndUlaz) {
                m += lineHeight / 2;
                k = xUlaz + len5 + spaceWidth * 3;
            }

            // The last number is drawn after the same wrap check. An empty decoded list would make
            // this index negative.
            graphics.drawString(rez[rez.length - 1], k, m);
        }

        fontSize++;
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));

        int _xPre = wEndUlaz;
        int _yPre = _yUlaz1;
        int wPre = kXOfY;
        // Panel frame nine lines tall, drawn after the font is back to normal size so its top
        // offset matches.
        graphics.drawRect(_xPre, _yPre - (fontSize - 1), wPre, lineHeight * 9);
        String textKvota1 = " " + Resources.getString(decrypt("")) + "";
        int lenKvota1 = graphics.getFontMetrics().
            charsWidth(textKvota1.toCharArray(), 0, textKvota1.length());
        String textKvota = Resources.getString(decrypt(""));
        graphics.setFont(new Font(fontName, Font.BOLD, fontSize));
        int lenKvota = graphics.getFontMetrics().
            charsWidth(textKvota.toCharArray(), 0, textKvota.length());
        // A bold and a plain heading are centred as one pair using their combined width, with the
        // plain part placed right after the bold one.
        graphics.drawString(textKvota, _xPre +
            (wPre - lenKvota - lenKvota1) / 2, _yPre);
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));
        String kPre2 = " " + Resources.getString(decrypt("")) + "";
        graphics.drawString(kPre2, _xPre +
            lenKvota + (wPre - lenKvota - lenKvota1) / 2, _yPre);
        _yPre += lineHeight;
        graphics.setFont(new Font(fontName, Font.BOLD, fontSize));
        String kSifra7 = Resources.getString(decrypt("")) +
            decrypt("");
        int len7 = graphics.getFontMetrics()
                           .charsWidth(kSifra7.toCharArray(), 0, kSifra7.length());
        graphics.drawString(kSifra7, _xPre + spaceWidth * 2 +
            (wPre - len7) / 2, _yPre);
        graphics.setFont(new Font(fontName, Font.PLAIN, fontSize));
        _yPre += lineHeight;

        String textBrojTiketa = Resources.getString(decrypt(""));

        int len8 = graphics.getFontMetrics()
                           .charsWidth(textBrojTiketa.toCharArray(), 0,
                textBrojTiketa.length());

        String brojTiketa = Resources.getString(decrypt(""));

        int len9 = graphics.getFontMetrics()
                           .charsWidth(brojTiketa.toCharArray(), 0,
                brojTiketa.length());

        graphics.drawString(brojTiketa, _xPre + spaceWidth, _yPre);
        String tikIzmjena = Resources.getString(decrypt(""));
        int len10 = graphics.getFontMetrics()
                            .charsWidth(tikIzmjena.toCharArray(), 0,
                tikIzmjena.length());
        // Column headings are centred over the two 15-pixel boxes that follow each row label. Both
        // headings use the first heading's width.
        graphics.drawString(tikIzmjena, _xPre + len3 + spaceWidth +
            Math.abs(len10 - 15) / 2, _yPre);
        tikIzmjena = Resources.getString(decrypt(""));
        graphics.drawString(tikIzmjena, _xPre + len3 + spaceWidth * 2 + 15 +
            Math.abs(len10 - 15) / 2, _yPre);
        _yPre += lineHeight;

        // From here the x origin is the inside of the right-hand panel, one gap past its left
        // edge.
        _xUlaz = wEndUlaz + cellGap;
        byte bXYSorted[] = checkRecord.getBytes1();
        byte bXYSorted1[] = checkRecord.getBytes2();
        String blabel = Resources.getString(decrypt("")).toLowerCase();

        // One row per entry of the first byte array. The second array must be at least as long.
        // Rows are labelled from 0.
        for (int m = 0; m < bXYSorted.length; m++) {
            graphics.drawString(m + " " + blabel, _xUlaz, _yPre + m * lineHeight);
            drawBox(_xUlaz + len3 + spaceWidth, _yPre + m * lineHeight, 15);

            // A negative entry leaves its box empty. Values 0–9 get a leading space so they align
            // with two-digit values. Example: 7 prints " 7" and 12 prints "12".
            if (bXYSorted[m] >= 0)
                if (bXYSorted[m] >= 10)
                    graphics.drawString((new Byte(bXYSorted[m])).toString(),
                        _xUlaz + len3 + spaceWidth * 2 + (15 - digitWidth) / 2,
                        _yPre + m * lineHeight);
                else
                    graphics.drawString(" " +
                        (new Byte(bXYSorted[m])).toString(),
                        _xUlaz + len3 +
                        spaceWidth * 2 + (15 - digitWidth) / 2,
                        _yPre + m * lineHeight);

            drawBox(_xUlaz + len3 + spaceWidth * 2 + 15, _yPre + m * lineHeight, 15);

            if (bXYSorted1[m] >= 0)
                if (bXYSorted1[m] >= 10)
                    graphics.drawString((new Byte(bXYSorted1[m])).toString(),
                        _xUlaz + len3 + spaceWidth * 3 + 15 + (15 - digitWidth) / 2,
                        _yPre + m * lineHeight);
                else
                    graphics.drawString(" " +
                        (new Byte(bXYSorted1[m])).toString(),
                        _xUlaz + len3 +
                        spaceWidth * 3 + 15 + (15 - digitWidth) / 2,
                        _yPre + m * lineHeight);
        }
    }

    /**
     * XORs each character with one of five constants chosen by index mod 5, so the pattern repeats
     * every five characters. Literals with a leading zero are octal in Java. XOR is its own
     * inverse, so applying the method twice returns the input. The output always has the input's
     * length.
     */
    private static String decrypt(
        final String inner
    ) {
        char cc[] = inner.toCharArray();
        int l = cc.length;

        for (int _i  = 0; _i < l; _i++)
            cc[_i] ^= (_i % 5) == 0 ? 031 : ((_i % 5) == 1 ? 0170 : 
                ((_i % 5) == 2 ? 052 : ((_i % 5) == 3 ? 033 : 0174)));

        return new String(cc);
    }

    // SAVE SESSION DIALOG

  private int result = 0;
  /**
   * Passed to DrawSelectionPanel and FolderList, and otherwise not read here.
   */
  private int mode = 0;
  private String title = "";
  private String caption = "";
  /**
   * Created anew on each save call, and used to register the chosen path once a save proceeds.
   */
  private FolderList profiles = null;
  /**
   * The session being saved. After a copy, save overwrites it with the new session's state, so the
   * caller sees the saved name and folder.
   */
  private GameSession session = null;
  /**
   * Must be a MainWindow when the entered location equals the session's own, because save casts it
   * to call saveRecord. The ownerless constructor leaves it null.
   */
  Component owner = null;

  /**
   * Icon-only buttons. Their listeners and bounds are set in buildLayout.
   */
  RolloverButton helpButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton cancelButton = new RolloverButton(Resources.loadIcon(decode("")));
  RolloverButton okButton = new RolloverButton(Resources.loadIcon(decode("")));

  /**
   * Holds the name field, the folder combo and the selected path that save reads.
   */
  DrawSelectionPanel pathPanel = null;


  /**
   * Creates the dialog with a dialog as owner.
   */
  public SaveDialog(Dialog parent, boolean modal, int mode1,
      GameSession sess) {
    // Passes false for show, so the caller must make the dialog visible.
    super(parent, modal);
    owner = (Component) parent;
    mode = mode1;
    session = sess;
    init(modal, false);
  }


  /**
   * Creates the dialog with a frame as owner.
   */
  public SaveDialog(Frame parent, boolean modal, int mode1,
      GameSession sess) {
    super(parent, modal);
    owner = (Component) parent;
    mode = mode1;
    session = sess;
    init(modal, false);
  }


  /**
   * Creates the dialog without an owner.
   */
  public SaveDialog(boolean modal, boolean show, int mode1,
      GameSession sess) {
    // The cast to Frame picks the Frame super constructor for a null owner. Only this constructor
    // can show the dialog right away.
    super((Frame) null, modal);
    mode = mode1;
    session = sess;
    init(modal, show);
  }


  /**
   * KeyListener: not used.
   *
   * @param event KeyEvent
   */
  public void keyPressed(KeyEvent event) {
  }


  /**
   * KeyListener: Move the focus to the OK button. Save data if user pressed Enter key.
   *
   * @param event KeyEvent
   */
  public void keyReleased(KeyEvent event) {
    // Any key release moves focus to OK. Enter also saves, so one keystroke commits the entered
    // name.
    okButton.requestFocus();
    if (event.getKeyCode() == KeyEvent.VK_ENTER) {
      save();
    }
  }


  /**
   * KeyListener: not used.
   *
   * @param event Key event
   */
  public void keyTyped(KeyEvent event) {
  }


  /**
   * Save the session.
   *
   * @param event Event
   */
  void onOk(ActionEvent event) {
    // Reached through SaveDialogOkListener, which buildLayout registers on the OK button.
    save();
  }


  /**
   * Show Help text.
   *
   * @param event Event
   */
  void onHelp(ActionEvent event) {
    showHelp();
  }


  /**
   * Close the dialog without saving.
   *
   * @param event Event
   */
  void onCancel(ActionEvent event) {
    cancel();
  }


  /**
   * Return the state of the dialog when it was closed.
   *
   * @return The choice made by the user
   */
  public int getResult() {
    // 1 only after a save that ends with the success message, 0 otherwise. Closing through an
    // empty name or a re-save of the same file disposes the dialog without setting 1.
    return result;
  }


  /**
   * Setup the layout appearance and other layout-related processes.
   *
   * @param modal True if the dialog is modal
   * @param show Show it.
   */
  private void init(boolean modal, boolean show) {

    // A failure while building is printed and setup continues, so the dialog can still be
    // positioned and shown with whatever was built.
    try {
      // Paint the dialog contents
      buildLayout();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }

    // Resize and locate it at the center of the screen
    Dimension d = getSize();
    getLocation();

    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation( (int) (screen.getWidth() - d.width) / 2,
                (int) (screen.getHeight() - d.height) / 2);

    setModal(modal);
    if (show) {
      show();
    }
  }


  /**
   *  Place components and menus on the dialog.
   *
   * @exception Exception
   */
  private void buildLayout() throws Exception {
    // A null layout means every component is placed with absolute bounds, which fit the fixed 596
    // × 248 size.
    getContentPane().setLayout(null);
    getContentPane().setBackground(Colors.colorDeepBlue);
    title = Resources.getString(decode(""));
    caption = Resources.getString(decode(""));
    this.setTitle(title);
    this.setResizable(false);
    this.setSize(new Dimension(596, 248));

    // Buttons
    okButton.setBounds(new Rectangle(101, 189, 76, 20));
    // Tab order runs OK, Cancel, Help. Disabling request focus keeps mouse clicks from taking
    // focus, while keyReleased can still give it to OK explicitly.
    okButton.setNextFocusableComponent(cancelButton);
    okButton.setRequestFocusEnabled(false);
    okButton.addActionListener(new SaveDialogOkListener(this));

    helpButton.setBounds(new Rectangle(412, 189, 73, 20));
    helpButton.setRequestFocusEnabled(false);
    helpButton.addActionListener(new SaveDialogHelpListener(this));

    cancelButton.setBounds(new Rectangle(254, 189, 73, 20));
    cancelButton.setNextFocusableComponent(helpButton);
    cancelButton.setRequestFocusEnabled(false);
    cancelButton.addActionListener(new SaveDialogCancelListener(this));

    pathPanel = new DrawSelectionPanel(mode, 2, this,
                                      caption);
    pathPanel.leftLabel.setForeground(Colors.colorWhite);
    pathPanel.rightLabel.setForeground(Colors.colorWhite);
    pathPanel.innerPanel.setBackground(Colors.colorBlue);
    // The name field starts with the session's current name.
    pathPanel.numberField.setText(session.getName());
    pathPanel.setBackground(Colors.colorDeepBlue);
    pathPanel.setLocation(24,22);

    // Attach the panel to the form
    getContentPane().add(pathPanel, null);

    // Attach buttons to form
    getContentPane().add(helpButton, null);
    getContentPane().add(okButton, null);
    getContentPane().add(cancelButton, null);
  }


  /**
   * Save the session under the entered name and folder.
   *
   * Save button has been clicked
   */
  private void save() {
    // Validates the entered name and folder, asks before overwriting, copies the session to the
    // new location according to its status, then reports success and closes. Any failure returns
    // focus to the name field instead.
    boolean success = true;

    String profile = pathPanel.numberField.getText();
    // The combo's selection must not be null, since toString is called on it directly.
    String path = pathPanel.drawCombo.getSelectedItem().toString();
    String current_path = pathPanel.getSelectedValue();
    session.getName();

    profiles = new FolderList(mode);
    // An empty name asks whether to close. Yes disposes without saving, and no keeps the dialog
    // open.
    if (profile.length() == 0) {
      // Close the dialog when no name was entered and the user agrees
      if (MessageDialogs.showConfirmDialog(this,
                                       Resources.getString(decode("")),
                                       caption) ==
          MessageDialogs.YES_RESULT) {
        success = true;
        this.dispose();
        return;
      }
      else {
        success = false;
      }
    }
    else {
      // Verify that all parameters are valid
      current_path = pathPanel.getSelectedValue();

      if (current_path.length() == 0) {
        MessageDialogs.showMessageDialog(this,
                                     Resources.getString(decode(""))
                                     , caption);
        success = false;
      }
      else {
        File folder = new File(current_path);
        if (!folder.exists() || !folder.isDirectory()) {
          MessageDialogs.showMessageDialog(this,
                                       Resources.getString(decode(""))
                                       , caption);
          success = false;
        }

        // A trailing slash is added so the file name can be appended. Example: "C:/data" becomes
        // "C:/data/".
        if (current_path.charAt(current_path.length() - 1) != '/') {
          current_path += "/";
        }

        // Check for file overwrite; ask for overwrite if any
        File fp = new File(current_path + profile + PathUtils.prefixText);
        if (fp.exists()) {
          if (fp.isDirectory()) {
            MessageDialogs.showMessageDialog(this,
                                         Resources.getString(decode(""))
                                         , caption);
            success = false;
          }

          // Saving to the session's current location is passed to the owner's saveRecord instead
          // of copying, and the dialog closes at once.
          if (PathUtils.joinPath(current_path,profile).equals(PathUtils.joinPath(session.getTitle(),session.getName()))){
             // Save same session
             ( (MainWindow) this.owner).saveRecord();
             this.dispose();
             return;
          }

          else if (profile.equalsIgnoreCase(decode(""))) {
            // Don't Allow restricted strings
            MessageDialogs.showMessageDialog(this,
                                         Resources.getString(decode("")),
                                         title);

            // A rejected name is cleared so the user must type another.
            pathPanel.numberField.setText("");
            success = false;
          }
          else {
            // Prompt overwrite
            if (MessageDialogs.showConfirmDialog(this,
                                             Resources.getString(decode(""))
                                             + decode("") +
                                             profile +
                                             decode("") +
                                             Resources.getString(decode("")) +
                                             decode("") +
                                             Resources.getString(decode("")) +
                                             "",
                                             title) ==
                MessageDialogs.YES_RESULT) {
              success = true;
            }
            else {
              success = false;
            }

          }
        }

        else {
          // With no existing file there is nothing to confirm, so the save proceeds.
          success = true;
        }

        if (success) {

          this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

          // Prepare for save
          String newProfile = pathPanel.numberField.getText();
          String newPath = pathPanel.getSelectedValue();
          GameSession newSession = new GameSession();
          // The new session is logged in with the entered name and the selected folder before any
          // copying.
          newSession.login(newProfile, newPath);

          // The status picks the copy strategy. Values 0, 2 and 3 delete the old files and copy
          // the metadata, 1 copies the metadata and streams the bit data, and any other value
          // copies nothing but still registers the path and reports success.
          int state = session.checkStatus();
          int offs = 0;
          switch (state) {
            case 0:
            case 2:
            case 3: {
              {
                // Delete old main metadata
                fp.delete();
                File f = null;

                // Delete old .bits metadata, if any
                f = new File(current_path + profile + PathUtils.suffixText);
                if (f.exists()) {
                  f.delete();
                }
              } // End of metadata delete

              // Copy the metadata contents.
              newSession.updateFrom(session, newProfile, newPath);
              newSession.login(newProfile, newPath);

              // Rank and flags are reset to -1. A negative flags value later makes drawHeader
              // print a fixed text instead of a number.
              newSession.setRank(-1);
              newSession.setFlags(-1);
              newSession.isValid();
              newSession.isConsistent();
              // Copying back keeps the dialog's session object, so holders of that reference see
              // the saved state.
              session.copyFrom(newSession);
              session.isConsistent();

              break;
            }

            case 1: {

              // Copy the metadata contents.
              newSession.updateFrom(session, newProfile, newPath);

              // Bit data is streamed only when flags is positive.
              if (session.getFlags() > 0) {
                // Must include new .bits metadata
                int len = 0;
                long[] buffer = new long[1000];

                session.isChecked();
                newSession.verifyChecksum();

                // Copy the bits in blocks until a short block is read
                do {
                  // Reads in blocks of 1000 from the running offset and stops after the first
                  // block that is not full. Example: 2500 values are read as 1000, 1000 and 500,
                  // and exactly 2000 end with a read of 0.
                  len = session.scanBits(buffer, offs, 1000);
                  if (len > 0) {
                    newSession.matchesBits(buffer, len);
                    offs += len;
                  }

                  if (len != 1000) {
                    break;
                  }
                } while (true);
              }
              newSession.isValid();
              newSession.isConsistent();
              session.copyFrom(newSession);
              session.isConsistent();
              break;
            }
          }

          // Register key
          if (profiles != null) {
            // The combo's text is registered, not the path with the added slash.
            profiles.registerKey(path);
          }

          // Provide visual feedback
          this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
      }
    }

    // A successful save sets the result before the message, so it is in place when the dialog
    // closes.
    if (success) {
      result = 1;
      MessageDialogs.showMessageDialog(this,
                                   Resources.getString(decode("")),
                                   title);
      this.dispose();
    }

    else {
      // Focus returns to the name field so the user can correct the input and retry.
      pathPanel.numberField.requestFocus();
    }

  }


  /*
   *  Show Help text
   */
  private void showHelp() {
    // Opens the address stored under a resource key.
    Resources.openUrl(Resources.getString(decode("")));
  }


  /*
   * Cancel dialog
   */
  private void cancel() {
    // Sets the result back to 0 and closes without saving.
    result = 0;
    this.dispose();
  }


  /** Decodes an obfuscated string literal. */
  private static String decode(String aString){
    // Uses the same five-step XOR cycle as decrypt, with different decimal constants. Applying it
    // twice returns the input, and the output always has the input's length.
    char[] result = aString.toCharArray();
    for (int i=0;i<result.length;++i) {
      int ch;
      switch(i%5){
        case 0:  ch=80;  break;
        case 1:  ch=22;  break;
        case 2:  ch=19;  break;
        case 3:  ch=113;  break;
        default: ch=110;  break;
      }
      result[i]  ^= ch;
    }
    return new String(result);
  }
}
