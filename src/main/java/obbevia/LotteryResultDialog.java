/*
 * Shows a modal, fixed-size window of simulated draw results for one draw type, with every widget
 * placed at absolute coordinates. The constructor builds the widgets, centres the window, and then
 * checks four values in Resources.holder. If any of them is zero, it asks the user whether to
 * enter them through an InfoDialog before going on. Once those values are non-zero, buildTable
 * runs fillTableData, fillGrid and fillLabels in that order, wraps the filled array in a read-only
 * JTable and shows the dialog, which blocks until it is disposed. The dialogType code picks either
 * a four-column, six-row table or a three-column, seven-row table, and also picks the title
 * suffix.
 */
package obbevia;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;

import app.core.PathUtils;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

/**
 * <p>Modal dialog showing draw results in a table.</p>
 *
 */
public class LotteryResultDialog extends JDialog {
    JPanel mainPanel = new JPanel();
    JPanel contentPanel = new JPanel();
    JLabel titleLabel = new JLabel();
    JLabel firstLabel = new JLabel();
    JLabel firstCount = new JLabel();
    JLabel secondLabel = new JLabel();
    JLabel firstAmount = new JLabel();
    JLabel secondCaptionLabel = new JLabel();
    JLabel secondCount = new JLabel();
    JLabel thirdLabel = new JLabel();
    JLabel secondAmount = new JLabel();
    RolloverButton closeButton = new RolloverButton(Resources.loadIcon(decodeString("")));
    JScrollPane scrollPane = new JScrollPane();
    JTable table = new JTable();
    /**
     * Stays null until fillTableData allocates it, so fillGrid and the JTable constructor depend
     * on fillTableData running first for a recognised dialogType.
     */
    String[][] tableData;
    /**
     * Holds seven entries, one per row of the seven-row table, copied into column 0 by
     * fillTableData.
     */
    String[] headers = {decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString(""),
                        decodeString(""), decodeString("")};
    /**
     * Holds six entries, matching the six rows of the four-column table, where they are padded
     * into column 0; secondValues fills column 1 in the same way.
     */
    String[] firstValues = {"", "", "", "", "", ""};
    String[] secondValues = {"", "", "", "", "", ""};
    /**
     * Carries the draw-type code; 100 through 700 select cases in fillTableData and buildTitle,
     * and any other value matches none of them.
     */
    int dialogType = 0;
    JLabel totalLabel = new JLabel();
    JLabel extraLabel = new JLabel();
    JLabel placeholderLabel=new JLabel();
    JLabel headerLabel = new JLabel();

    /**
     * <p>Constructor.</p>
     */
    public LotteryResultDialog(JDialog parent, int dialogType) {
        // The true flag makes the dialog modal, so each show() call below blocks until the dialog
        // is disposed.
        super(parent, true);
        this.dialogType = dialogType;

        // A failure while building widgets is only printed, and construction continues with
        // whatever components were set up.
        try {
            initComponents();
            pack();

        } catch(Exception e) {
            e.printStackTrace();
        }

        // Overrides the packed size with a fixed 350 by 425 window centred on screen; on a 1024 by
        // 768 screen this gives x = (1024-350)/2 = 337 and y = (768-425)/2 = 171.
        Dimension dim = getToolkit().getScreenSize();
        int x = (dim.width - 350) / 2,
            y = (dim.height - 425) / 2,
            w = 350, h = 425;
        setBounds(x, y, w, h);

        setResizable(false);
        setTitle(buildTitle());

        validate();

        // A zero in any of the four holder fields means the draw inputs are not set, so the table
        // is not built until the user supplies them.
        if(Resources.holder.indexA == 0 || Resources.holder.indexB == 0 ||
           Resources.holder.groupA == 0 || Resources.holder.groupB == 0) {
            // If the user declines, the constructor returns without ever showing the dialog.
            if(confirmRetry()) {
                // Show the DateRangeDialog dialog
                InfoDialog rangeDialog = new InfoDialog(this, true, Resources.holder);
                // Runs modally and writes into Resources.holder, so the fields can be re-checked
                // as soon as it returns.
                rangeDialog.show();

                // Check if we got any data
                if(Resources.holder.indexA == 0 || Resources.holder.indexB == 0 ||
                   Resources.holder.groupA == 0 || Resources.holder.groupB == 0) {
                    MessageDialogs.showMessageDialog(
                        Resources.getString(decodeString("")), buildTitle());

                } else {
                    buildTable();
                    this.show();
                }
            }

        } else {
            buildTable();
            this.show();
        }

    }

    public LotteryResultDialog() {
        // Passes -1 as the type, which matches no case in fillTableData or buildTitle.
        this(null, -1);
    }

    /**
     * <p>Initializes the main panel components.</p>
     */
    void initComponents() throws Exception {

        // Main panel
        mainPanel.setLayout(null);
        // Both the content pane and mainPanel use null layouts, so every child appears only
        // through the explicit setBounds rectangles below.
        getContentPane().setLayout(null);
        mainPanel.setBackground(Colors.colorDeepBlue);
        mainPanel.setBounds(new Rectangle(0, 0, 425, 410));

        contentPanel.setBackground(Colors.colorDeepBlue);
        contentPanel.setBounds(new Rectangle(55, 217, 234, 96));
        contentPanel.setLayout(null);

        titleLabel.setFont(new java.awt.Font(
            decodeString(""), 0, 12));
        titleLabel.setText(Resources.getString(decodeString(""))+"");
        titleLabel.setForeground(Colors.colorWhite);
        titleLabel.setBounds(new Rectangle(10, 3, 124, 20));

        firstLabel.setFont(new java.awt.Font(
            decodeString(""), 0, 12));
        firstLabel.setText(Resources.getString(decodeString("")));
        firstLabel.setBounds(new Rectangle(10, 48, 92, 18));
        firstLabel.setForeground(Colors.colorWhite);

        firstCount.setFont(new java.awt.Font(
            decodeString(""), 0, 12));
        firstCount.setHorizontalAlignment(SwingConstants.CENTER);
        firstCount.setText(decodeString(""));
        firstCount.setBounds(new Rectangle(102, 49, 19, 17));
        firstCount.setForeground(Colors.colorWhite);

        secondLabel.setFont(new java.awt.Font(
            decodeString(""), 0, 12));
        secondLabel.setText(Resources.getString(decodeString("")));
        secondLabel.setBounds(new Rectangle(121, 49, 45, 17));
        secondLabel.setForeground(Colors.colorWhite);

        firstAmount.setFont(new java.awt.Font(
            decodeString(""), 0, 12));
        firstAmount.setText(decodeString(""));
        firstAmount.setBounds(new Rectangle(166, 49, 34, 17));
        firstAmount.setForeground(Colors.colorWhite);

        secondCaptionLabel.setFont(new java.awt.Font(
            decodeString(""), 0, 12));
        secondCaptionLabel.setText(Resources.getString(decodeString("")));
        secondCaptionLabel.setBounds(new Rectangle(10, 69, 87, 18));
        secondCaptionLabel.setForeground(Colors.colorWhite);

        secondCount.setFont(new java.awt.Font(
            decodeString(""), 0, 12));
        secondCount.setHorizontalAlignment(SwingConstants.CENTER);
        secondCount.setText(decodeString(""));
        secondCount.setBounds(new Rectangle(97, 70, 19, 17));
        secondCount.setForeground(Colors.colorWhite);

        thirdLabel.setFont(new java.awt.Font(
            decodeString(""), 0, 12));
        thirdLabel.setText(Resources.getString(decodeString("")));
        thirdLabel.setBounds(new Rectangle(117, 70, 45, 17));
        thirdLabel.setForeground(Colors.colorWhite);

        secondAmount.setFont(new java.awt.Font(
            decodeString(""), 0, 12));
        secondAmount.setText(decodeString(""));
        secondAmount.setBounds(new Rectangle(162, 70, 34, 17));
        secondAmount.setForeground(Colors.colorWhite);

        headerLabel.setFont(new java.awt.Font(
           decodeString(""), 0, 12));
        headerLabel.setForeground(Colors.colorWhite);
        headerLabel.setText(Resources.getString(decodeString(""))+
            decodeString(
            "")+
            Resources.getString(decodeString("")));
        headerLabel.setBounds(new Rectangle(10, 26, 160, 19));

        totalLabel.setFont(new java.awt.Font(decodeString(""), 0, 12));
        totalLabel.setBounds(new Rectangle(128, 3, 82, 18));
        totalLabel.setForeground(Colors.colorWhite);

        table.setFont(new java.awt.Font(decodeString(""), 0, 12));
        table.setForeground(Colors.colorWhite);
        table.setBackground(Colors.colorFrostBlue);
        scrollPane.setFont(new java.awt.Font(decodeString(""), 0, 12));
        scrollPane.setBackground(Colors.colorBlue);

        contentPanel.add(titleLabel, null);
        contentPanel.add(totalLabel, null);
        contentPanel.add(extraLabel, null);
        contentPanel.add(firstCount, null);
        contentPanel.add(firstAmount, null);
        contentPanel.add(firstLabel, null);
        contentPanel.add(secondLabel, null);
        contentPanel.add(secondCaptionLabel, null);
        contentPanel.add(secondCount, null);
        contentPanel.add(thirdLabel, null);
        contentPanel.add(secondAmount, null);
        contentPanel.add(headerLabel, null);
        mainPanel.add(closeButton, null);
        getContentPane().add(mainPanel, null);
        TitledBevelBorder border=new TitledBevelBorder("");
        contentPanel.setBorder(border);
        closeButton.setBounds(new Rectangle(130, 350, 71, 18));
        closeButton.addActionListener(new PanelActionForwarder(this));
        mainPanel.add(contentPanel, null);
    }

    /**
     * <p>Closes the dialog.</p>
     */
    void closeDialog(ActionEvent e) {
        // Disposing the modal dialog ends the blocking show() call made in the constructor.
        this.dispose();
    }

    private void fillTableData() {
        // The row and column counts set here must match fillGrid's column indices and the heading
        // count chosen in buildTable.
        switch(dialogType) {
        case 100:
        case 200:
            tableData = new String[6][4];
            for(int row = 0; row<tableData.length; row++) {
                // Columns 0 and 1 take text padded by formatText; columns 2 and 3 are left for
                // fillGrid.
                tableData[row][0] = formatText(firstValues[row], decodeString(""));
                tableData[row][1] = formatText(secondValues[row], decodeString(""));
            }
            break;

        case 300:
        case 400:
        case 500:
        case 700:
            tableData = new String[7][3];
            for(int row = 0; row<tableData.length; row++) {
                // Only column 0 is filled here; fillGrid writes the numbers into columns 1 and 2.
                tableData[row][0] = headers[row];
            }
            break;

        default:
            break;
        }
    }

    private void buildTable() {
        // The order matters: the array must exist before fillGrid writes into it, and all of it
        // must be filled before the JTable is built from it below.
        fillTableData();
        fillGrid();
        fillLabels();

        String[] cols;
        // Four headings go with the four-column layout and three with the other; the count must
        // equal the column width of tableData.
        if(dialogType == PathUtils.limit100 || dialogType == PathUtils.limit200) {
            cols = new String[4];
            cols[2] = Resources.getString(decodeString("")).toUpperCase();
            cols[3] = Resources.getString(decodeString("")).toUpperCase();
            if(dialogType == PathUtils.limit100) {
                cols[0] = Resources.getString(decodeString("")).toUpperCase();
                cols[1] = Resources.getString(decodeString("")).toUpperCase();

            } else {
                cols[0] = Resources.getString(decodeString("")).toUpperCase();
                cols[1] = Resources.getString(decodeString("")).toUpperCase();
            }

        } else {
            cols = new String[3];
            cols[0] = Resources.getString(decodeString("")).toUpperCase();
            cols[1] = Resources.getString(decodeString("")).toUpperCase();
            cols[2] = Resources.getString(decodeString("")).toUpperCase();
        }
        // Replaces the table created in the field initialiser, so the font and foreground set on
        // it in initComponents do not carry over.
        table = new JTable(tableData, cols);
        table.setBackground(Colors.colorFrostBlue);
        JTableHeader tableHeader = table.getTableHeader();
        tableHeader.resizeAndRepaint();
        tableHeader.setResizingAllowed(false);
        tableHeader.setReorderingAllowed(false);
        tableHeader.setBackground(Colors.colorDeepBlue);
        tableHeader.setForeground(Colors.colorWhite);
        tableHeader.setTable(table);
        table.setBackground(Colors.colorFrostBlue);
        // Disabling the table stops editing and selection, so the grid is display-only.
        table.setEnabled(false);
        table.setShowHorizontalLines(false);
        table.setRowHeight(20);

        if(scrollPane != null) {
            mainPanel.remove(scrollPane);
        }
        scrollPane = new JScrollPane();
        mainPanel.remove(scrollPane);

        if(dialogType == PathUtils.limit100 || dialogType == PathUtils.limit200) {
            // The height fits the header row plus every data row at the 20-pixel row height, plus
            // 2 pixels; six rows give (6+1)*20+2 = 142 and seven rows give 162.
            scrollPane.setBounds(
                new Rectangle(5, 20, 330, (table.getRowCount() + 1) * 20 + 2));
        } else {
            scrollPane.setBounds(
                new Rectangle(40, 20, 260, (table.getRowCount() + 1) * 20 + 2));
        }
        scrollPane.getViewport().add(table, null);
        scrollPane.getViewport().setVisible(true);
        mainPanel.add(scrollPane, null);
        mainPanel.validate();
    }

    private void fillLabels() {
        TextFormat fmt = new TextFormat();

        // The two index values are shown as plain integers, while the group amounts and the draw
        // count go through TextFormat.formatInt.
        firstCount.setText(new Integer(Resources.holder.indexA).toString());

        secondCount.setText(new Integer(Resources.holder.indexB).toString());

        firstAmount.setText(TextFormat.formatInt(Resources.holder.groupA));
        secondAmount.setText(TextFormat.formatInt(Resources.holder.groupB));

        totalLabel.setText(TextFormat.formatInt(Resources.holder.drawCount));
    }

    private void fillGrid() {
        // The simulator dialog gets no parent and uses the same title as this dialog; only its
        // simulateDraw result is read here.
        LottoDrawDialog simulator = new LottoDrawDialog(null, buildTitle(), true, Resources.frame);
        int[][] results = simulator.simulateDraw(dialogType);
        TextFormat fmt = new TextFormat();

        // The three-column layout keeps its label in column 0, so the numbers go in columns 1 and
        // 2; the four-column layout keeps two text columns first, which shifts the numbers to
        // columns 2 and 3.
        int numFirstCol = 1, numSecondCol = 2;
        if(dialogType == PathUtils.limit100 || dialogType == PathUtils.limit200) {
            numFirstCol = 2; numSecondCol = 3;
        }

        // Each result row supplies two values; there must be no more result rows than tableData
        // rows, or the indexing fails.
        for(int row = 0; row<results.length; row++) {
            tableData[row][numFirstCol] = formatNumber(results[row][0]);
            tableData[row][numSecondCol] = formatNumber(results[row][1]);
        }
    }

    String formatNumber(int value) {
        TextFormat fmt = new TextFormat();
        // Formats the integer with TextFormat.formatInt, then pads it with padLeft using this
        // dialog's font, so the output depends on getFont().
        return fmt.padLeft(TextFormat.formatInt(value), getFont());
    }

    String formatText(String text, String template) {
        TextFormat fmt = new TextFormat();
        // Pads the text with TextFormat.padToWidthOf, measured against the given template in this
        // dialog's font.
        return fmt.padToWidthOf(text, template, getFont());
    }

    private boolean confirmRetry() {
        // Any answer other than YES_RESULT, including closing the prompt, counts as refusal.
        if(MessageDialogs.showConfirmDialog(this,
           Resources.getString(decodeString("")),
           buildTitle()) == MessageDialogs.YES_RESULT) {
            return true;
        }
        return false;
    }

    private String buildTitle() {
        // The prefix always ends in a space; an unrecognised dialogType adds nothing after it.
        String rangeTitle = Resources.getString(decodeString("")) + " ";
        switch(dialogType) {
        case 100:
            rangeTitle += Resources.getString(decodeString("")).toUpperCase(); break;
        case 200:
            rangeTitle += Resources.getString(decodeString("")).toUpperCase(); break;
        case 300:
            rangeTitle += Resources.getString(decodeString("")).toUpperCase(); break;
        case 400:
            rangeTitle += Resources.getString(decodeString("")).toUpperCase(); break;
        case 500:
            rangeTitle += Resources.getString(decodeString("")).toUpperCase(); break;
        case 700:
            rangeTitle += Resources.getString(decodeString("")).toUpperCase(); break;
        }
        return rangeTitle;
    }
    
    /**
     * XORs each character with a key that repeats every five positions, so running the result
     * through the method again restores the input; an empty input returns an empty string.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for(int i = 0, len = chars.length; i<len; i++) {
            int key;
            switch(i%5) {
            case 0: key = 0x2a; break;
            case 1: key = 0x46; break;
            case 2: key = 0x5d; break;
            case 3: key = 0x12; break;
            default: key = 0x7c; break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars);
    }
}
