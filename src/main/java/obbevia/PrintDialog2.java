/*
 * Builds a fixed-layout Swing dialog where the user picks printed reports, then draws those
 * reports onto pages from an AWT PrintJob. Both full constructors store the GameSession and hand
 * their arrays to setUpDialog, which builds the components, copies twelve item strings and twelve
 * labels, formats the header numbers, and disables every item whose string is exactly "0". A print
 * request from the button or a key first checks that some option is selected, then asks the
 * toolkit for a PrintJob; printSelected runs the overview, the summary and the per-item pages in
 * that order, then ends the job. Every report page starts with printPageHeader, which takes a
 * fresh Graphics from the job and sets the pageSize, lineHeight and cursorY that all later drawing
 * offsets from. Record data are read from files located through RecordStore, as fixed-width
 * primitive fields read with ObjectInputStream.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.RecordStore;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;
import app.ui.MessageDialogs;

/**
 * Holds the dialog state and the page-drawing state together: the Swing fields describe what the
 * user chose, while graphics, pageSize, lineHeight and cursorY describe the page being drawn right
 * now and are replaced whenever a report starts a page.
 */
public class PrintDialog2 extends JDialog
{

    //Zmienne klasowe.
    private JPanel panel = new JPanel();
    /**
     * When selected, printSelected prints the overview page through printOverview.
     */
    private JCheckBox firstCheckBox = new JCheckBox();
    /**
     * When selected, printSelected prints the grouped summary through printSummary.
     */
    private JCheckBox secondCheckBox = new JCheckBox();
    private JLabel titleLabel = new JLabel();
    private JButton printButton = new RolloverButton(Resources.loadIcon(textOf("")));
    private JButton closeButton = new RolloverButton(Resources.loadIcon(textOf("")));
    /**
     * Twelve item strings copied from the constructor's first array; printPage parses entry n as
     * the number of records to print for item n, and disableEmptyOptions disables radio n when
     * entry n is exactly "0".
     */
    private String[] itemNames = new String[12];
    /**
     * Read only by indexOfMax; setUpDialog leaves its entries at 0.0.
     */
    private float[] itemValues = new float[12];
    /**
     * Twelve labels drawn in the third column of the overview, one per item row.
     */
    private String[] itemLabels = new String[12];
    /**
     * Drawn as text in row 15 of the overview and also parsed as a number there to work out the
     * percentage shown in row 16.
     */
    private String headerText = "";
    /**
     * Five formatted integers drawn one per cell in the five-cell box of every page header.
     */
    private String[] columnTitles = new String[5];
    /**
     * Two formatted integers drawn in the two single boxes to the right of the five-cell box in
     * every page header.
     */
    private String[] footerTexts = new String[2];
    /**
     * Decimal text of the constructor's first int; printOverview parses it back into an Integer
     * for RecordLoader, and the header prints it.
     */
    private String numberText = "";
    /**
     * Decimal text of the constructor's second int, parsed back and used like numberText.
     */
    private String countText = "";
    private String ownerText = "";
    private String labelText = textOf("");
    private String nameText = "";
    /**
     * Created in setUpDialog; all numbers that reach the page pass through it.
     */
    private TextFormat formatter;
    private RecordStore[] dataFiles;
    /**
     * Graphics of the page being drawn; each printPageHeader call replaces it with the job's next
     * page, and a report ends its page by disposing it.
     */
    private Graphics graphics;
    /**
     * Set by startPrint; printSelected ends it once every chosen report has been drawn.
     */
    private PrintJob printJob;
    /**
     * Page size in the job's units, refreshed by every printPageHeader call; column widths are
     * worked out from its width.
     */
    private Dimension pageSize;
    /**
     * Margins and gaps in page units; nearly every x and y on the page is a multiple of these.
     */
    private int marginX = 20;
    private int marginY = 20;
    private int gapX = 10;
    private int gapY = 10;
    /**
     * Y of the first line below the header, set at the end of printPageHeader; report bodies are
     * laid out downward from it.
     */
    private int cursorY = 0;
    /**
     * Row unit for the page: the header font height minus a value taken from the page resolution
     * (see printPageHeader).
     */
    private int lineHeight = 0;
    private TitledBevelBorder topBorder = new TitledBevelBorder(textOf(""), Colors.colorWhite);
    private TitledBevelBorder bottomBorder = new TitledBevelBorder(textOf(""), Colors.colorWhite);
    private TitledBevelBorder itemsBorder = new TitledBevelBorder(textOf(""), Colors.colorWhite);
    JPanel topPanel = new JPanel();
    JPanel bottomPanel = new JPanel();
    JPanel itemsPanel = new JPanel();
    /**
     * Radio n matches itemNames entry n and printPage(n), for n from 0 to 11.
     */
    JRadioButton item0Radio = new JRadioButton();
    JRadioButton item1Radio = new JRadioButton();
    JRadioButton item2Radio = new JRadioButton();
    JRadioButton item3Radio = new JRadioButton();
    JRadioButton item4Radio = new JRadioButton();
    /**
     * Supplies the rank value that is printed in every header and used as the multiplier for the
     * overview's computed value.
     */
    GameSession dataModel = null;
    JRadioButton item5Radio = new JRadioButton();
    JRadioButton item6Radio = new JRadioButton();
    JRadioButton item7Radio = new JRadioButton();
    JRadioButton item8Radio = new JRadioButton();
    JRadioButton item10Radio = new JRadioButton();
    JRadioButton item11Radio = new JRadioButton();
    /**
     * When selected, every enabled item is printed and the other radios are ignored.
     */
    JRadioButton allRadio = new JRadioButton();
    JRadioButton item9Radio = new JRadioButton();


    /**
     * Builds the dialog on a Frame owner; the arrays must hold at least twelve, twelve, five and
     * two entries, or setUpDialog throws ArrayIndexOutOfBoundsException while copying them.
     */
    public PrintDialog2(Frame frame, String s, boolean flag, String as[], String as1[], String s1, int ai[], int ai1[], int i,
                        int j, String s2, String s3, GameSession dataModel) {
        super(frame, s, flag);
        this.dataModel = dataModel;
        setUpDialog(as, as1, s1, ai, ai1, i,
                j, s2, s3);
    }

    /**
     * Same as the Frame constructor but takes a Dialog owner.
     */
    public PrintDialog2(Dialog dialog1, String s, boolean flag, String as[], String as1[], String s1, int ai[], int ai1[], int i,
                        int j, String s2, String s3, GameSession dataModel) {
        super(dialog1, s, flag);
        this.dataModel = dataModel;
        setUpDialog(as, as1, s1, ai, ai1, i,
                j, s2, s3);
    }

    /**
     * Leaves every field at its initializer: no components are laid out, formatter is null and
     * itemNames entries are null, so the print paths can't run on a dialog made this way.
     */
    public PrintDialog2() {
    }

    /**
     * Lays out all components with absolute bounds, since every panel and the content pane use a
     * null layout. The item radios sit in a three-column grid at x 27, 165 and 303, with rows at y
     * 19, 46, 73 and 100, and allRadio sits alone in a fifth row. Font style 1 is Font.BOLD. Key
     * listeners are attached to every control and action listeners to both buttons.
     */
    void initComponents() throws Exception {
        itemsPanel.setBackground(Colors.colorBlue);
        itemsPanel.setBorder(itemsBorder);
        itemsPanel.setBounds(new Rectangle(26, 203, 439, 180));
        itemsPanel.setLayout(null);
        topPanel.setLayout(null);
        firstCheckBox.setForeground(Color.white);
        firstCheckBox.setBounds(new Rectangle(24, 29, 228, 25));
        firstCheckBox.setIcon(Resources.loadImage(textOf("")));
        firstCheckBox.setSelectedIcon(Resources.loadImage(textOf("")));
        firstCheckBox.addKeyListener(new PrintFirstBoxToggleListener(this));
        bottomPanel.setLayout(null);
        item0Radio.setBackground(Colors.colorBlue);
        item0Radio.setFont(new Font(textOf(""), 1, 12));
        item0Radio.setForeground(Color.white);
        item0Radio.setText(textOf(""));
        item0Radio.setBounds(new Rectangle(27, 19, 100, 24));
        item0Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item0Radio.setIcon(Resources.loadImage(textOf("")));
        item0Radio.addKeyListener(new KeyPressForwardA(this));
        item1Radio.setBackground(Colors.colorBlue);
        item1Radio.setFont(new Font(textOf(""), 1, 12));
        item1Radio.setForeground(Color.white);
        item1Radio.setText(textOf(""));
        item1Radio.setBounds(new Rectangle(165, 19, 100, 24));
        item1Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item1Radio.setIcon(Resources.loadImage(textOf("")));
        item1Radio.addKeyListener(new KeyPressForwardB(this));
        item2Radio.setBackground(Colors.colorBlue);
        item2Radio.setFont(new Font(textOf(""), 1, 12));
        item2Radio.setForeground(Color.white);
        item2Radio.setText(textOf(""));
        item2Radio.setBounds(new Rectangle(303, 19, 100, 24));
        item2Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item2Radio.setIcon(Resources.loadImage(textOf("")));
        item2Radio.addKeyListener(new KeyPressForwardD(this));
        item3Radio.setBackground(Colors.colorBlue);
        item3Radio.setFont(new Font(textOf(""), 1, 12));
        item3Radio.setForeground(Color.white);
        item3Radio.setText(textOf(""));
        item3Radio.setBounds(new Rectangle(27, 46, 100, 24));
        item3Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item3Radio.setIcon(Resources.loadImage(textOf("")));
        item3Radio.addKeyListener(new KeyPressForwardE(this));
        item4Radio.setBackground(Colors.colorBlue);
        item4Radio.setFont(new Font(textOf(""), 1, 12));
        item4Radio.setForeground(Color.white);
        item4Radio.setText(textOf(""));
        item4Radio.setBounds(new Rectangle(165, 46, 100, 24));
        item4Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item4Radio.setIcon(Resources.loadImage(textOf("")));
        item4Radio.addKeyListener(new KeyPressForwardF(this));
        topPanel.setBorder(topBorder);
        bottomPanel.setBorder(bottomBorder);
        printButton.addKeyListener(new KeyPressForwardG(this));
        closeButton.addKeyListener(new KeyPressForwardH(this));
        secondCheckBox.addKeyListener(new KeyPressForwardI(this));
        item5Radio.setBounds(new Rectangle(303, 46, 100, 24));
        item5Radio.setText(textOf(""));
        item5Radio.setFont(new Font(textOf(""), 1, 12));
        item5Radio.setForeground(Color.white);
        item5Radio.setBackground(Colors.colorBlue);
        item5Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item5Radio.setIcon(Resources.loadImage(textOf("")));
        item6Radio.setBounds(new Rectangle(27, 73, 100, 24));
        item6Radio.setText(textOf(""));
        item6Radio.setFont(new Font(textOf(""), 1, 12));
        item6Radio.setForeground(Color.white);
        item6Radio.setBackground(Colors.colorBlue);
        item6Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item6Radio.setIcon(Resources.loadImage(textOf("")));
        item7Radio.setBounds(new Rectangle(165, 73, 100, 24));
        item7Radio.setText(textOf(""));
        item7Radio.setFont(new Font(textOf(""), 1, 12));
        item7Radio.setForeground(Color.white);
        item7Radio.setBackground(Colors.colorBlue);
        item7Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item7Radio.setIcon(Resources.loadImage(textOf("")));
        item8Radio.setBackground(Colors.colorBlue);
        item8Radio.setFont(new Font(textOf(""), 1, 12));
        item8Radio.setForeground(Color.white);
        item8Radio.setText(textOf(""));
        item8Radio.setBounds(new Rectangle(303, 73, 100, 24));
        item8Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item8Radio.setIcon(Resources.loadImage(textOf("")));
        item10Radio.setBackground(Colors.colorBlue);
        item10Radio.setFont(new Font(textOf(""), 1, 12));
        item10Radio.setForeground(Color.white);
        item10Radio.setText(textOf(""));
        item10Radio.setBounds(new Rectangle(165, 100, 100, 24));
        item10Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item10Radio.setIcon(Resources.loadImage(textOf("")));
        item11Radio.setBounds(new Rectangle(303, 100, 100, 24));
        item11Radio.setText(textOf(""));
        item11Radio.setFont(new Font(textOf(""), 1, 12));
        item11Radio.setForeground(Color.white);
        item11Radio.setBackground(Colors.colorBlue);
        item11Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item11Radio.setIcon(Resources.loadImage(textOf("")));
        allRadio.setBackground(Colors.colorBlue);
        allRadio.setFont(new Font(textOf(""), 1, 12));
        allRadio.setForeground(Color.white);
        allRadio.setText(textOf(""));
        allRadio.setBounds(new Rectangle(185, 127, 100, 24));
        allRadio.setSelectedIcon(Resources.loadImage(textOf("")));
        allRadio.setIcon(Resources.loadImage(textOf("")));
        item9Radio.setBackground(Colors.colorBlue);
        item9Radio.setFont(new Font(textOf(""), 1, 12));
        item9Radio.setForeground(Color.white);
        item9Radio.setText(textOf(""));
        item9Radio.setBounds(new Rectangle(27, 100, 100, 24));
        item9Radio.setSelectedIcon(Resources.loadImage(textOf("")));
        item9Radio.setIcon(Resources.loadImage(textOf("")));
        titleLabel.setForeground(Color.white);
        secondCheckBox.setForeground(Color.white);
        panel.add(titleLabel, null);
        panel.add(topPanel, null);
        topPanel.add(firstCheckBox, null);
        panel.add(bottomPanel, null);
        bottomPanel.add(secondCheckBox, null);
        panel.add(itemsPanel, null);
        // With a null layout, the setBounds rectangles given to each child decide where it
        // appears, so the child bounds must stay inside the 530 by 450 panel.
        panel.setLayout(null);
        // The content pane also has no layout manager, so only the panel's own bounds place it.
        getContentPane().setLayout(null);
        panel.setBackground(Colors.colorDeepBlue);
        panel.setBounds(new Rectangle(0, 0, 530, 450));
        firstCheckBox.setBackground(Colors.colorBlue);
        firstCheckBox.setFont(new Font(textOf(""), 1, 12));
        firstCheckBox.setText(textOf(""));
        secondCheckBox.setBackground(Colors.colorBlue);
        secondCheckBox.setFont(new Font(textOf(""), 1, 12));
        secondCheckBox.setText(textOf(""));
        secondCheckBox.setBounds(new Rectangle(24, 31, 243, 25));
        secondCheckBox.setIcon(Resources.loadImage(textOf("")));
        secondCheckBox.setSelectedIcon(Resources.loadImage(textOf("")));
        titleLabel.setFont(new Font(textOf(""), 1, 14));
        titleLabel.setText(textOf(""));
        titleLabel.setBounds(new Rectangle(26, 8, 321, 27));
        // The relays lead to onPrintClicked and onCloseClicked, which act only while their button
        // has focus.
        printButton.addActionListener(new PanelActionRelayA(this));
        closeButton.addActionListener(new PanelActionRelayB(this));
        printButton.setBounds(new Rectangle(112, 393, 82, 18));
        closeButton.setBounds(new Rectangle(284, 393, 71, 18));
        topPanel.setBackground(Colors.colorBlue);
        topPanel.setBounds(new Rectangle(26, 37, 439, 72));
        bottomPanel.setBackground(Colors.colorBlue);
        bottomPanel.setBounds(new Rectangle(26, 120, 439, 72));
        getContentPane().add(panel, null);
        itemsPanel.add(item1Radio, null);
        itemsPanel.add(item2Radio, null);
        itemsPanel.add(item0Radio, null);
        itemsPanel.add(item4Radio, null);
        itemsPanel.add(item3Radio, null);
        itemsPanel.add(item5Radio, null);
        itemsPanel.add(item6Radio, null);
        panel.add(printButton, null);
        panel.add(closeButton, null);
        itemsPanel.add(item7Radio, null);
        itemsPanel.add(item8Radio, null);
        itemsPanel.add(item10Radio, null);
        itemsPanel.add(item11Radio, null);
        itemsPanel.add(allRadio, null);
        itemsPanel.add(item9Radio, null);
        item5Radio.addKeyListener(new PrintItem5ToggleListener(this));
        item6Radio.addKeyListener(new PrintItem6ToggleListener(this));
        item7Radio.addKeyListener(new PrintItem7ToggleListener(this));
        item8Radio.addKeyListener(new PrintItem8ToggleListener(this));
        item10Radio.addKeyListener(new PrintItem10ToggleListener(this));
        item11Radio.addKeyListener(new KeyPressForwardL(this));
        allRadio.addKeyListener(new NoOpKeyPressListener(this));
        item9Radio.addKeyListener(new KeyPressToRouter(this));
    }

    /**
     * Order matters: components exist before any data is copied, and itemNames is filled before
     * disableEmptyOptions reads it. An exception from initComponents is only printed, so the
     * dialog still opens with whatever was built.
     */
    private void setUpDialog(String as[], String as1[], String s, int ai[], int ai1[], int i,
                   int j, String s1, String s2) {
        try {
            initComponents();
            pack();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        java.awt.Dimension dimension = null;
        formatter = new TextFormat();

        // Copies by the target length of twelve, so extra entries in as are ignored and fewer than
        // twelve throw.
        for (int k = 0; k < itemNames.length; k++)
            itemNames[k] = as[k];

        for (int l = 0; l < 12; l++)
            itemLabels[l] = as1[l];

        headerText = s;

        // Each header number is formatted once here; later pages only draw the stored strings.
        for (int i1 = 0; i1 < columnTitles.length; i1++)
            columnTitles[i1] = formatter.formatInt(ai[i1]);

        for (int j1 = 0; j1 < footerTexts.length; j1++)
            footerTexts[j1] = formatter.formatInt(ai1[j1]);

        // Must run after the itemNames copy, because it calls equals on every entry.
        disableEmptyOptions();
        numberText = (new Integer(i)).toString();
        countText = (new Integer(j)).toString();
        ownerText = s1;
        nameText = s2;
        dimension = getToolkit().getScreenSize();
        // Centers a 490 by 450 window on the screen; on a 1920 by 1080 screen that is x = (1920 -
        // 490) / 2 = 715 and y = (1080 - 450) / 2 = 315.
        setBounds((dimension.width - 490) / 2, (dimension.height - 450) / 2, 490, 450);
        setResizable(false);
        printButton.requestFocus();
        validate();
    }

    /**
     * Draws a one-page table of sixteen rows, each three lineHeights tall, split into three equal
     * columns. Row captions go in the first column; rows 2 to 13 show the twelve item strings in
     * column two and their labels in column three; rows 14, 15 and 16 show the computed value,
     * headerText and the percentage of headerText against that value. The page is finished by
     * disposing graphics.
     */
    private void printOverview() {
        printPageHeader(textOf(""));
        graphics.setFont(new Font(textOf(""), 1, 8));
        int i = pageSize.width;

        // Outer box height is 16 rows of 3 * lineHeight plus 2; with lineHeight 10 each row is 30
        // units and the box is 482 units tall.
        graphics.drawRect(marginX * 2, cursorY + lineHeight * 3, i - marginX * 4, lineHeight * 3 * 16 + 2);
        int k = lineHeight * 3 * 9;

        // One inner box per row, inset by 2 on every side, so each row looks framed twice.
        for (int l = 0; l < 16; l++)
            graphics.drawRect(marginX * 2 + 2, cursorY + lineHeight * 3 * (l + 1) + 2, i - marginX * 4 - 4, lineHeight * 3 - 2);

        graphics.setFont(new Font(textOf(""), 1, 10));

        // Column width is a third of the width inside the doubled margins; for a 612-wide page and
        // marginX 20 that is (612 - 80) / 3 = 177.
        int i1 = (i - marginX * 4) / 3;
        String s = "";
        String s2 = textOf("");

        // The title is padded to the inner box width, so it sits roughly centered across the whole
        // table.
        graphics.drawString(padCenter(i - marginX * 4 - 4, i - marginX * 4, s2), marginX * 2 + 2, cursorY + lineHeight * 2);
        graphics.setFont(new Font(textOf(""), 1, 10));
        String s4 = textOf("");
        int k34 = graphics.getFontMetrics().charsWidth(s4.toCharArray(), 0, s4.length());
        // padRight prepends spaces until the text is at least one column wide, and it is drawn at
        // x = i1, so its right end falls near 2 * i1 and entries in the column line up on the
        // right.
        graphics.drawString(padRight(k34, i1, s4), i1, cursorY + lineHeight * 3 + 2 + (lineHeight * 3) / 2);
        String s5 = textOf("");
        int l34 = graphics.getFontMetrics().charsWidth(s5.toCharArray(), 0, s5.length());
        graphics.drawString(padRight(l34, i1, s5), i1 * 2, cursorY + lineHeight * 3 + 2 + (lineHeight * 3) / 2);
        String s6 = textOf("");

        // The y expression puts the baseline halfway down row n: cursorY + n * 3 * lineHeight + 2
        // + 1.5 * lineHeight; the row captions below differ only in n, from 1 to 16.
        graphics.drawString(s6, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 + 2 + (lineHeight * 3) / 2);
        String s7 = textOf("");

        graphics.drawString(s7, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 2 + 2 + (lineHeight * 3) / 2);
        String s8 = textOf("");

        graphics.drawString(s8, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 3 + 2 + (lineHeight * 3) / 2);
        String s9 = textOf("");

        graphics.drawString(s9, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 4 + 2 + (lineHeight * 3) / 2);
        String s10 = textOf("");

        graphics.drawString(s10, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 5 + 2 + (lineHeight * 3) / 2);
        String s11 = textOf("");

        graphics.drawString(s11, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 6 + 2 + (lineHeight * 3) / 2);
        String s12 = textOf("");

        graphics.drawString(s12, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 7 + 2 + (lineHeight * 3) / 2);
        String s13 = textOf("");

        graphics.drawString(s13, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 8 + 2 + (lineHeight * 3) / 2);
        String s14 = textOf("");

        graphics.drawString(s14, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 9 + 2 + (lineHeight * 3) / 2);
        String s15 = textOf("");

        graphics.drawString(s15, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 10 + 2 + (lineHeight * 3) / 2);
        String s16 = textOf("");

        graphics.drawString(s16, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 11 + 2 + (lineHeight * 3) / 2);
        String s17 = textOf("");

        graphics.drawString(s17, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 12 + 2 + (lineHeight * 3) / 2);
        String s18 = textOf("");

        graphics.drawString(s18, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 13 + 2 + (lineHeight * 3) / 2);
        String s19 = textOf("");

        graphics.drawString(s19, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 14 + 2 + (lineHeight * 3) / 2);
        String s20 = textOf("");

        graphics.drawString(s20, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 15 + 2 + (lineHeight * 3) / 2);
        String s21 = textOf("");

        graphics.drawString(s21, marginX * 2 + 2 + gapX * 3, cursorY + lineHeight * 3 * 16 + 2 + (lineHeight * 3) / 2);
        int i19 = 0;

        // Item n goes in row n + 2, so the twelve items fill rows 2 to 13, and each entry is
        // measured again because padRight starts from the width it is given.
        for (int k12 = 0; k12 <= 11; k12++) {
            String s30 = itemNames[k12];
            l34 = graphics.getFontMetrics().charsWidth(s30.toCharArray(), 0, s30.length());
            graphics.drawString(padRight(l34, i1, s30), i1, cursorY + lineHeight * 3 * (i19 + 2) + 2 + (lineHeight * 3) / 2);
            i19++;
        }

        int j19 = 0;

        for (int l12 = 0; l12 <= 11; l12++) {
            String s31 = itemLabels[l12];
            l34 = graphics.getFontMetrics().charsWidth(s31.toCharArray(), 0, s31.length());
            graphics.drawString(padRight(l34, i1, s31), i1 * 2, cursorY + lineHeight * 3 * (j19 + 2) + 2 + (lineHeight * 3) / 2);
            j19++;
        }

        String s25 = headerText;

        // The starting width passed here is the width of the last item label, not of headerText;
        // padRight measures the text again only after it has added at least one space.
        graphics.drawString(padRight(l34, i1, s25), i1 * 2, cursorY + lineHeight * 3 * 15 + 2 + (lineHeight * 3) / 2);
        // The price field of the record that RecordLoader.findRecord returns for numberText and
        // countText, multiplied by the rank; for example a price of 2.5 and a rank of 4 give 10.0.
        float f = ((new RecordLoader(new Integer(numberText))).findRecord(new Integer(numberText), new Integer(countText)).price) * (new Long(dataModel.getRank())).floatValue();
        String s28 = formatter.formatFloat(f);
        int i23 = graphics.getFontMetrics().charsWidth(s28.toCharArray(), 0, s28.length());

        graphics.drawString(padRight(i23, i1, s28), i1 * 2, cursorY + lineHeight * 3 * 14 + 2 + (lineHeight * 3) / 2);

        // The locale's NumberFormat parses headerText; text that does not parse counts as 0, so
        // the percentage becomes 0 instead of stopping the print.
        NumberFormat token = NumberFormat.getInstance();
        token.setMaximumFractionDigits(2);
        float f2 = 0.0F;

        try {
            f2 = token.parse(headerText).floatValue();
        } catch (Exception exception1) {
            f2 = 0.0F;
        }

        // Percentage of headerText against f: a headerText of 5 and f of 10 give 5 * 100 / 10 =
        // 50. If f is 0, float division gives Infinity or NaN, and that value is what gets
        // formatted.
        float f4 = (new Float(f2)).floatValue() * 100F;

        f4 /= f;
        String s29 = (new StringBuffer()).append(formatter.formatFloat(f4)).append("").toString();
        int j23 = graphics.getFontMetrics().charsWidth(s29.toCharArray(), 0, s29.length());

        graphics.drawString(padRight(j23, i1, s29), i1 * 2, cursorY + lineHeight * 3 * 16 + 2 + (lineHeight * 3) / 2);
        graphics.setFont(new Font(textOf(""), 1, 8));
        // For an AWT PrintJob, disposing the page Graphics completes that page.
        graphics.dispose();
    }

    /**
     * Prints the records for item i over as many pages as needed, 200 records per page in four
     * column pairs of record number and value. The switch picks a caption, the RecordStore name
     * and the itemNames index; an i outside 0 to 11 matches no case and leaves index 0. When the
     * item's count does not parse or is not positive, an error dialog is shown and nothing is
     * drawn.
     */
    private void printPage(int i) {
        int j = 0;
        int k = 0;
        String s = "";
        String s1 = "";
        String s2 = "";
        int l = 0;
        switch (i) {
            case 0:
                s1 = textOf("");
                s2 = "tier1";
                l = 0;
                break;

            case 1:
                s1 = textOf("");
                s2 = "tier2";
                l = 1;
                break;

            case 2:
                s1 = textOf("");
                s2 = "tier3";
                l = 2;
                break;

            case 3:
                s1 = textOf("");
                s2 = "tier4";
                l = 3;
                break;

            case 4:
                s1 = textOf("");
                s2 = "tier5";
                l = 4;
                break;

            case 5:
                s1 = textOf("");
                s2 = "tier6";
                l = 5;
                break;

            case 6:
                s1 = textOf("");
                s2 = "tier7";
                l = 6;
                break;

            case 7:
                s1 = textOf("");
                s2 = "tier8";
                l = 7;
                break;

            case 8:
                s1 = textOf("");
                s2 = "tier9";
                l = 8;
                break;

            case 9:
                s1 = textOf("");
                s2 = "tier10";
                l = 9;
                break;

            case 10:
                s1 = textOf("");
                s2 = "tier11";
                l = 10;
                break;

            case 11:
                s1 = textOf("");
                s2 = "tier12";
                l = 11;
                break;
        }
        int i1 = 0;

        try {
            // The item string is read as the record count; text that does not parse gives 0 and
            // leads to the message branch below.
            i1 = NumberFormat.getInstance().parse(itemNames[l]).intValue();
        } catch (Exception exception) {
            i1 = 0;
        }
        int j1 = 200;
        // 200 records per page, rounded up: a count of 450 gives 2 full pages plus 1 for the 50
        // left over, so 3; a count of 400 gives exactly 2.
        int k1 = pagesForFloat(i1, j1);

        if (i1 > 0) {
            int l1 = 0;

            for (int i2 = 0; i2 < k1; i2++) {
                // Each page calls printPageHeader first, which takes the job's next page Graphics
                // and resets cursorY.
                printPageHeader(textOf(""));

                int j2 = pageSize.width;
                int k2 = pageSize.height;
                String s4 = (new StringBuffer()).append(textOf("")).append(s1).append(textOf("")).append(itemNames[l]).toString();

                graphics.setFont(new Font(textOf(""), 1, 10));
                graphics.drawString(padCenter(j2 - marginX * 4 - 4, j2 - marginX * 4, s4), marginX * 2 + 2, cursorY + lineHeight * 2);
                graphics.setFont(new Font(textOf(""), 1, 8));

                // Quarter width for each column pair, halved again for the record number and the
                // value; with 532 usable units that is 133 per pair and 66 per half.
                int j3 = (j2 - marginX * 4) / 4;
                int k3 = j3 / 2;
                // The page-number label shows a 1-based page index against the page total k1.
                String s6 = (new StringBuffer()).append(textOf("")).append((new Integer(i2 + 1)).intValue()).append(textOf("")).append(k1).toString();
                int j4 = graphics.getFontMetrics().charsWidth(s6.toCharArray(), 0, s6.length());

                graphics.drawString(padCenter(j4, j3, s6), marginX * 2 + j3 * 3, cursorY + lineHeight * 2);

                String s7 = textOf("");
                String s8 = textOf("");
                int k4 = graphics.getFontMetrics().charsWidth(s7.toCharArray(), 0, s7.length());

                // Captions for the four pairs: s7 above each record-number half and s8 above each
                // value half.
                for (int l4 = 0; l4 < 4; l4++) {
                    graphics.drawString(padCenter(k4, k3, s7), marginX * 2 + (k3 * l4) * 2, cursorY + lineHeight * 4);
                    graphics.drawString(padCenter(k4, k3, s8), marginX * 2 + k3 * ((l4 * 2) + 1), cursorY + lineHeight * 4);
                }

                // A fresh table for each page, so slots the file does not fill stay null and are
                // skipped below, not filled with values from the page before.
                Object aobj[][] = new Object[j1][2];
                RecordStore recordstore = new RecordStore(s2, 0);
                int i5 = 1;
                int j5 = j1;
                Object obj = null;
                try {
                    // The file is opened again for each page, and only this page's slice of
                    // records is read.
                    ObjectInputStream objectinputstream = new ObjectInputStream(new FileInputStream(recordstore.getFilePath()));

                    // skip the records already printed on earlier pages
                    objectinputstream.skip(i2 * j1 * 20);

                    // Each record is an int, a long and a second long, and the second long is read
                    // and dropped. An IOException such as end of file lands in the empty catch and
                    // leaves the remaining slots null.
                    for (int k5 = 0; k5 < j5; k5++) {
                        aobj[k5][0] = new Integer(objectinputstream.readInt());
                        aobj[k5][1] = new Long(objectinputstream.readLong());
                        objectinputstream.readLong();
                    }
                    objectinputstream.close();
                } catch (IOException ioexception) {
                }

                // Walks the slots four at a time; each group of four is one printed row, and i5
                // counts rows down from the body top, gapY apart.
                for (int i6 = 0; i6 < j1; i6 += 4) {
                    for (int k6 = i6; k6 < i6 + 4; k6++)
                        if (aobj[k6][0] != null) {
                            // The stored int is shown plus 1, and the long value is also shown
                            // plus 1 after going through its decimal text into an Integer, so a
                            // long beyond int range throws NumberFormatException here.
                            String s9 = formatIndex((new Integer(aobj[k6][0].toString())).intValue() + 1);
                            int k7 = graphics.getFontMetrics().charsWidth(s9.toCharArray(), 0, s9.length());

                            graphics.drawString(padRight(k7, k3, s9), marginX * 2 + (k3 * (k6 % 4)) * 2, cursorY + lineHeight * 5 + gapY * i5);
                            formatter.formatInt((new Integer(aobj[k6][0].toString())).intValue());
                            String s10 = formatNumber((new Integer(aobj[k6][1].toString())).intValue() + 1);
                            int l7 = graphics.getFontMetrics().charsWidth(s10.toCharArray(), 0, s10.length());

                            graphics.drawString(padCenter(l7, k3, s10), marginX * 2 + k3 * ((k6 % 4) * 2 + 1), cursorY + lineHeight * 5 + gapY * i5);
                            // Remembers the baseline of the last drawn entry so the frames below
                            // reach down exactly to it.
                            l1 = cursorY + lineHeight * 5 + gapY * i5;
                        }

                    i5++;
                }

                // Frames the body from its top to 4 units below the last row, then draws one box
                // per pair with a vertical line splitting the record-number half from the value
                // half.
                graphics.drawRect(marginX * 2, cursorY + lineHeight * 5, j2 - marginX * 4 - 1, l1 + 4 - (cursorY + lineHeight * 5));
                for (int j6 = 0; j6 < 4; j6++) {
                    graphics.drawRect(marginX * 2 + j3 * j6 + 2, cursorY + (lineHeight * 5 + 2), j3 - 2, l1 - (cursorY + lineHeight * 5));
                    graphics.drawLine(marginX * 2 + j3 * j6 + 2 + k3, cursorY + lineHeight * 5 + 2, marginX * 2 + j3 * j6 + 2 + k3, l1 + 2);
                }

            }

            graphics.dispose();
        } else {
            // showMessageDialog is static, so the new JOptionPane instance only serves as the call
            // target; message type 0 is JOptionPane.ERROR_MESSAGE.
            JOptionPane optionpane = new JOptionPane();

            optionpane.showMessageDialog(this, (new StringBuffer()).append(textOf("")).append(s1).append(textOf("")).toString(), textOf(""), 0);
        }
    }

    /**
     * Reads the "hits" file in batches of up to 1000 records of int key, long and int code, and
     * groups consecutive records that share a key. Each group becomes one row holding the key plus
     * 1 and the count of each code across twelve columns, with zero counts left blank. Pages hold
     * 50 rows; a full page gets its page label and grid, is disposed, and a new header and column
     * captions are drawn.
     */
    private void printSummary() {
        int i = 50;
        int j = 0;
        int k = 0;
        String s = "";
        int l = 0;
        // Total page count for the "page x of y" labels, worked out beforehand by a separate pass
        // over the same file.
        int i1 = countRecordPages();

        printPageHeader(textOf(""));

        int j1 = pageSize.width;
        int k1 = pageSize.height;
        int l1 = 0;
        // Thirteen equal columns fit after twelve margins are taken off: on a 612-wide page with
        // marginX 20 that is (612 - 240) / 13 = 28.
        int i2 = (j1 - marginX * 12) / 13;
        String as[] = {
                textOf(""), textOf(""), textOf(""), textOf(""), textOf(""), textOf(""), textOf(""), textOf(""), textOf(""), textOf(""),
                textOf(""), textOf(""), textOf("")
        };

        // Column 0 starts at marginX * 5 + 4 and every other caption starts at marginX * 6 +
        // column * width + 2, which matches the grid drawRowGrid draws later.
        for (int j2 = 0; j2 < as.length; j2++) {
            int k2 = j2 != 0 ? 6 : 5;
            int i3 = graphics.getFontMetrics().charsWidth(as[j2].toCharArray(), 0, as[j2].length());

            if (j2 != 0)
                graphics.drawString(padCenter(i3, i2, as[j2]), marginX * k2 + i2 * j2 + 2, cursorY + lineHeight * 2);
            else
                graphics.drawString(padCenter(i3, i2, as[j2]), marginX * k2 + i2 * j2 + 4, cursorY + lineHeight * 2);
        }

        ObjectInputStream objectinputstream = null;
        // If the file can't be opened, the stream stays null; the first read then throws inside
        // the catch-all below, the loop ends after one pass with no records, and the close at the
        // end fails silently too.
        try {
            RecordStore recordstore = new RecordStore("hits", 0);

            objectinputstream = new ObjectInputStream(new FileInputStream(recordstore.getFilePath()));
        } catch (Exception exception) {
        }
        // Batch size; after the last batch it shrinks to the number of records that batch actually
        // read, so only filled slots are processed.
        int j3 = 1000;
        // Code counters for the group being collected, one per printed column, cleared each time a
        // row is printed.
        int ai[] = {
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0
        };
        int k3 = 0;
        // i4 is the top of the table rows; j4 counts rows on the current page, k4 holds the
        // current group's key plus 1, and l4 counts finished pages.
        int i4 = cursorY + lineHeight * 3;
        int j4 = 0;
        int k4 = 0;
        int l4 = 0;
        boolean flag = false;
        Object aobj[][] = new Object[j3][3];

        aobj[0][0] = "";
        while (!flag) {
            int j5 = 0;

            try {
                // A read that throws, usually at end of file, ends the batch; j5 then holds how
                // many records were fully read before it.
                for (j5 = 0; j5 < j3; j5++) {
                    aobj[j5][0] = new Integer(objectinputstream.readInt());
                    aobj[j5][1] = new Long(objectinputstream.readLong());
                    aobj[j5][2] = new Integer(objectinputstream.readInt());
                }

            } catch (Exception exception1) {
                j3 = j5;
                flag = true;
            }

            // The first group key comes from the first record read, so the first record starts a
            // group and is not printed as a change.
            if (k4 == 0 && j3 > 0)
                k4 = ((Integer)aobj[0][0]).intValue() + 1;

            for (int k5 = 0; k5 < j3; k5++) {
                int l5 = ((Integer)aobj[k5][0]).intValue() + 1;

                if (l5 == k4) {
                    // count the record under the column of its result code
                    switch (new Integer(aobj[k5][2].toString())) {
                        // Codes map to columns by a fixed table, for example code 132 to column 0
                        // and code 12 to column 10; a code not listed is read but not counted.
                        case 12:
                            ai[10]++;
                            break;

                        case 18:
                            ai[11]++;
                            break;

                        case 20:
                            ai[8]++;
                            break;

                        case 33:
                            ai[9]++;
                            break;

                        case 34:
                            ai[7]++;
                            break;

                        case 36:
                            ai[6]++;
                            break;

                        case 65:
                            ai[5]++;
                            break;

                        case 66:
                            ai[4]++;
                            break;

                        case 68:
                            ai[3]++;
                            break;

                        case 129:
                            ai[2]++;
                            break;

                        case 130:
                            ai[1]++;
                            break;

                        case 132:
                            ai[0]++;
                            break;
                    }
                    continue;
                }
                // A new key closes the previous group. When that row would be number 51 on the
                // page, the page is finished with a label and a grid of 50 rows, a new page with
                // captions is started, and the row counter restarts at 1.
                if (++j4 > i) {
                    l4++;
                    String s1 = (new StringBuffer()).append(textOf("")).append(l4).append(textOf("")).append(i1).toString();
                    int i6 = graphics.getFontMetrics().charsWidth(s1.toCharArray(), 0, s1.length());

                    graphics.drawString(padRight(i6, i2 * 2, s1), marginX * 2 + i2 * 8, cursorY);
                    drawRowGrid(j4 - 1, i4, j1, i2);
                    graphics.dispose();
                    printPageHeader(textOf(""));
                    for (int j6 = 0; j6 < as.length; j6++) {
                        int k6 = j6 != 0 ? 6 : 5;
                        int l6 = graphics.getFontMetrics().charsWidth(as[j6].toCharArray(), 0, as[j6].length());

                        if (j6 != 0)
                            graphics.drawString(padCenter(l6, i2, as[j6]), marginX * k6 + i2 * j6 + 2, cursorY + lineHeight * 2);
                        else
                            graphics.drawString(padCenter(l6, i2, as[j6]), marginX * k6 + i2 * j6 + 4, cursorY + lineHeight * 2);
                    }

                    j4 = 1;
                }
                // Prints the finished group: the key in the first column, then each nonzero count
                // under its column. Every counter is reset to zero for the new group.
                String s3 = formatter.formatInt(k4);
                int k6 = graphics.getFontMetrics().charsWidth(s3.toCharArray(), 0, s3.length());
                graphics.drawString(padRight(k6, i2 - 5, s3), marginX * 6 - (2 + marginX / 2), i4 + gapY * j4);
                for (int i7 = 0; i7 < ai.length; i7++) {
                    if (ai[i7] != 0) {
                        String s4 = formatter.formatInt(ai[i7]);
                        int l6 = graphics.getFontMetrics().charsWidth(s4.toCharArray(), 0, s4.length());
                        graphics.drawString(padRight(l6, i2 - 5, s4), marginX * 6 + i2 * (i7 + 1), i4 + gapY * j4);
                    }
                    ai[i7] = 0;
                }

                // The record that opened the new group is counted straight away with the same code
                // table, so it is not lost.
                k4 = l5;
                switch (new Integer(aobj[k5][2].toString())) {
                    case 12:
                        ai[10]++;
                        break;

                    case 18:
                        ai[11]++;
                        break;

                    case 20:
                        ai[8]++;
                        break;

                    case 33:
                        ai[9]++;
                        break;

                    case 34:
                        ai[7]++;
                        break;

                    case 36:
                        ai[6]++;
                        break;

                    case 65:
                        ai[5]++;
                        break;

                    case 66:
                        ai[4]++;
                        break;

                    case 68:
                        ai[3]++;
                        break;

                    case 129:
                        ai[2]++;
                        break;

                    case 130:
                        ai[1]++;
                        break;

                    case 132:
                        ai[0]++;
                        break;
                }
            }

            if (flag) { // the last group and the last page's footer, once the file is read
                // The last group gets its own row, one below the last printed row, because no
                // later key change will print it.
                j4++;
                String s3 = formatter.formatInt(k4);
                int i6 = graphics.getFontMetrics().charsWidth(s3.toCharArray(), 0, s3.length());
                graphics.drawString(padRight(i6, i2 - 5, s3), marginX * 6 - (2 + marginX / 2), i4 + gapY * j4);
                for (int l7 = 0; l7 < ai.length; l7++)
                    if (ai[l7] != 0) {
                        String s4 = formatter.formatInt(ai[l7]);
                        int j6 = graphics.getFontMetrics().charsWidth(s4.toCharArray(), 0, s4.length());
                        graphics.drawString(padRight(j6, i2 - 5, s4), marginX * 6 + i2 * (l7 + 1), i4 + gapY * j4);
                    }

                l4++;
                String s2 = (new StringBuffer()).append(textOf("")).append(l4).append(textOf("")).append(i1).toString();
                int i8 = graphics.getFontMetrics().charsWidth(s2.toCharArray(), 0, s2.length());

                graphics.drawString(padRight(i8, i2 * 2, s2), marginX * 2 + i2 * 8, cursorY);
                // Grid height here is j4 rows, since the final row was already added to the count
                // just above.
                drawRowGrid(j4, i4, j1, i2);
            }
            k3 += j3;
        }

        try {
            // Closing a null stream throws, and the catch drops it; the last page is then
            // completed by disposing graphics.
            objectinputstream.close();
        } catch (Exception exception2) {
        }
        graphics.dispose();
    }

    /**
     * Starts a page for every report and must come before any other drawing, since it takes the
     * job's next page Graphics and sets pageSize, lineHeight and cursorY. It draws the title line
     * built around s, a five-cell box of columnTitles, two boxes for footerTexts, the count,
     * number, label, name and owner texts, the rank, and the rank divided by five rounded up.
     */
    private void printPageHeader(String s) {
        pageSize = printJob.getPageDimension();
        graphics = printJob.getGraphics();

        int i = printJob.getPageResolution();

        graphics.setFont(new Font(textOf(""), 1, 8));

        // Resolution divided by 25, taken off the font height: at 72 units per inch this is 2, so
        // a font 10 units tall gives a lineHeight of 8.
        int j = i / 25;

        lineHeight = (graphics.getFontMetrics().getHeight()) - j;

        String s2 = (new StringBuffer()).append(textOf("")).append(s).append(textOf("")).append(textOf("")).toString();

        graphics.drawString(s2, marginX, marginY);
        String s3 = textOf("");
        int i34 = graphics.getFontMetrics().charsWidth(s3.toCharArray(), 0, s3.length());

        graphics.drawString(s3, marginX + gapX, marginY + lineHeight * 4 + gapY * 5);
        // Each cell is 3 * lineHeight wide, placed to the right of the caption s3; with lineHeight
        // 8 the five-cell box is 120 units wide and 24 tall.
        graphics.drawRect(marginX + i34 + gapX, marginY + lineHeight * 3 + gapY * 5, lineHeight * 3 * 5, lineHeight * 3);

        for (int l = 0; l < 5; l++)
            graphics.drawLine(marginX + i34 + gapX + lineHeight * 3 * (l + 1), marginY + lineHeight * 3 + gapY * 5, marginX + i34 + gapX + lineHeight * 3 * (l + 1), marginY + lineHeight * 3 * 2 + gapY * 5);

        graphics.setFont(new Font(textOf(""), 1, 10));
        int j1 = 0;

        for (int i2 = 0; i2 < 5; i2++) {
            String s5 = columnTitles[i2];

            // Adds a space on each side until the title is at least one cell wide, so short titles
            // end up roughly centered in their cell.
            for (int k1 = graphics.getFontMetrics().charsWidth(s5.toCharArray(), 0, s5.length()); k1 < lineHeight * 3; k1 = graphics.getFontMetrics().charsWidth(s5.toCharArray(), 0, s5.length()))
                s5 = (new StringBuffer()).append(" ").append(s5).append(" ").toString();

            graphics.drawString(s5, marginX + i34 + gapX + lineHeight * 3 * i2, marginY + lineHeight * 3 + (lineHeight * 3) / 2 + gapY * 5);
        }

        String s6 = footerTexts[0];

        for (int k1 = graphics.getFontMetrics().charsWidth(s6.toCharArray(), 0, s6.length()); k1 < lineHeight * 3; k1 = graphics.getFontMetrics().charsWidth(s6.toCharArray(), 0, s6.length()))
            s6 = (new StringBuffer()).append(" ").append(s6).append(" ").toString();

        graphics.drawString(s6, marginX + i34 + gapX * 3 + lineHeight * 3 * 5, marginY + lineHeight * 3 + (lineHeight * 3) / 2 + gapY * 5);
        String s7 = footerTexts[1];

        for (int k1 = graphics.getFontMetrics().charsWidth(s7.toCharArray(), 0, s7.length()); k1 < lineHeight * 3; k1 = graphics.getFontMetrics().charsWidth(s7.toCharArray(), 0, s7.length()))
            s7 = (new StringBuffer()).append(" ").append(s7).append(" ").toString();

        graphics.drawString(s7, marginX + i34 + gapX * 3 + lineHeight * 3 * 5 + lineHeight * 3, marginY + lineHeight * 3 + (lineHeight * 3) / 2 + gapY * 5);
        graphics.setFont(new Font(textOf(""), 1, 8));
        graphics.drawString("", marginX + i34 + gapX * 2 + lineHeight * 3 * 5, marginY + lineHeight * 3 + (lineHeight * 3) / 2 + gapY * 5);
        graphics.drawRect(marginX + i34 + gapX * 3 + lineHeight * 3 * 5, marginY + lineHeight * 3 + gapY * 5, lineHeight * 3, lineHeight * 3);
        graphics.drawRect(marginX + i34 + gapX * 3 + lineHeight * 3 * 5 + lineHeight * 3, marginY + lineHeight * 3 + gapY * 5, lineHeight * 3, lineHeight * 3);
        String s8 = (new StringBuffer()).append(textOf("")).append(countText).toString();
        int k2 = graphics.getFontMetrics().charsWidth(s8.toCharArray(), 0, s8.length());

        graphics.drawString(s8, marginX + i34 + gapX * 5 + lineHeight * 3 * 7, (marginY + lineHeight * 4) + gapY * 5);
        String s9 = (new StringBuffer()).append(textOf("")).append(numberText).toString();

        graphics.drawString(s9, marginX + i34 + gapX * 5 + lineHeight * 3 * 7 + k2, marginY + lineHeight * 4 + gapY * 5);
        String s10 = (new StringBuffer()).append(textOf("")).append(labelText).toString();

        k2 = graphics.getFontMetrics().charsWidth(s10.toCharArray(), 0, s10.length());

        graphics.drawString(s10, marginX + i34 + gapX * 5 + lineHeight * 3 * 7, marginY + lineHeight * 6 + gapY * 5);

        String s11 = (new StringBuffer()).append(textOf("")).append(nameText).toString();

        graphics.drawString(s11, marginX + i34 + gapX * 5 + lineHeight * 3 * 7 + k2, marginY + lineHeight * 6 + gapY * 5);

        graphics.setFont(new Font(textOf(""), 1, 10));

        String s12 = (new StringBuffer()).append(textOf("")).append(ownerText).toString();

        graphics.drawString(s12, marginX + gapX, marginY + lineHeight * 4);

        graphics.setFont(new Font(textOf(""), 1, 8));

        long l2 = dataModel.getRank();
        String s4 = (new StringBuffer()).append(textOf("")).append(formatter.formatLong(l2)).toString();

        graphics.drawString(s4, marginX + gapX, marginY + lineHeight * 4 + gapY);

        Long long1;

        // Rank divided by five, rounded up: a rank of 12 leaves 2 over and gives 3, and a rank of
        // 10 gives exactly 2.
        if (l2 % 5L > 0L)
            long1 = new Long(l2 / 5L + 1L);
        else
            long1 = new Long(l2 / 5L);

        String s13 = (new StringBuffer()).append(textOf("")).append(formatter.formatLong(long1.longValue())).toString();

        graphics.drawString(s13, marginX + gapX, marginY + lineHeight * 4 + gapY * 2);

        // Body start below the header: with marginY 20, lineHeight 8 and gapY 10 that is 20 + 32 +
        // 110 = 162.
        cursorY = (marginY + lineHeight * 4) + gapY * 11;
    }

    /**
     * Only the exact string "0" disables an item, so text such as "00" or " 0" leaves it enabled;
     * every itemNames entry must be non-null. A disabled item is also skipped when allRadio is
     * selected.
     */
    private void disableEmptyOptions() {
        if (itemNames[0].equals("0"))
            item0Radio.setEnabled(false);
        if (itemNames[1].equals("0"))
            item1Radio.setEnabled(false);
        if (itemNames[2].equals("0"))
            item2Radio.setEnabled(false);
        if (itemNames[3].equals("0"))
            item3Radio.setEnabled(false);
        if (itemNames[4].equals("0"))
            item4Radio.setEnabled(false);
        if (itemNames[5].equals("0"))
            item5Radio.setEnabled(false);
        if (itemNames[6].equals("0"))
            item6Radio.setEnabled(false);
        if (itemNames[7].equals("0"))
            item7Radio.setEnabled(false);
        if (itemNames[8].equals("0"))
            item8Radio.setEnabled(false);
        if (itemNames[9].equals("0"))
            item9Radio.setEnabled(false);
        if (itemNames[10].equals("0"))
            item10Radio.setEnabled(false);
        if (itemNames[11].equals("0"))
            item11Radio.setEnabled(false);
    }

    /**
     * Reports come out in a fixed order: overview, then summary, then items in index order. When
     * allRadio is selected, every enabled item prints whatever the other radios say. Each report
     * opens its own pages through printPageHeader, and the job is ended once at the end.
     */
    private void printSelected() {
        if (firstCheckBox.isSelected())
            printOverview();
        if (secondCheckBox.isSelected())
            printSummary();
        if (allRadio.isSelected()) {
            if (item0Radio.isEnabled())
                printPage(0);
            if (item1Radio.isEnabled())
                printPage(1);
            if (item2Radio.isEnabled())
                printPage(2);
            if (item3Radio.isEnabled())
                printPage(3);
            if (item4Radio.isEnabled())
                printPage(4);
            if (item5Radio.isEnabled())
                printPage(5);
            if (item6Radio.isEnabled())
                printPage(6);
            if (item7Radio.isEnabled())
                printPage(7);
            if (item8Radio.isEnabled())
                printPage(8);
            if (item9Radio.isEnabled())
                printPage(9);
            if (item10Radio.isEnabled())
                printPage(10);
            if (item11Radio.isEnabled())
                printPage(11);
        } else {
            if (item0Radio.isSelected())
                printPage(0);
            if (item1Radio.isSelected())
                printPage(1);
            if (item2Radio.isSelected())
                printPage(2);
            if (item3Radio.isSelected())
                printPage(3);
            if (item4Radio.isSelected())
                printPage(4);
            if (item5Radio.isSelected())
                printPage(5);
            if (item6Radio.isSelected())
                printPage(6);
            if (item7Radio.isSelected())
                printPage(7);
            if (item8Radio.isSelected())
                printPage(8);
            if (item9Radio.isSelected())
                printPage(9);
            if (item10Radio.isSelected())
                printPage(10);
            if (item11Radio.isSelected())
                printPage(11);
        }

        printJob.end();
    }

    /**
     * The action is taken only while the button has focus, so an action event that reaches it
     * without focus does nothing.
     */
    void onPrintClicked(ActionEvent actionevent) {
        if (printButton.hasFocus())
            startPrint();
    }

    /**
     * With nothing selected, a message is shown and focus moves to the first check box. Otherwise
     * a new Frame is the parent for the toolkit's print dialog; a null PrintJob, which is what the
     * toolkit returns when the user cancels, ends the call without printing.
     */
    void startPrint() {
        if (!anySelected()) {
            MessageDialogs.showMessageDialog(this, textOf(""), textOf(""));
            firstCheckBox.requestFocus();
            return;
        }
        boolean flag = false;
        Frame frame = new Frame();
        frame.getToolkit();

        printJob = Toolkit.getDefaultToolkit().getPrintJob(frame, textOf(""), null);
        if (printJob == null) {
            return;
        } else {
            printSelected();
            return;
        }
    }

    /**
     * Like the print button, closing happens only while the close button has focus.
     */
    void onCloseClicked(ActionEvent actionevent) {
        if (closeButton.hasFocus())
            dispose();
    }

    /**
     * Starting from width i, adds one space on each side until the measured width reaches j, so
     * text already j wide or wider comes back unchanged. It measures with the font currently set
     * on graphics, so the font must be set before calling it.
     */
    private String padCenter(int i, int j, String s) {
        for (i = i; i < j; i = graphics.getFontMetrics().charsWidth(s.toCharArray(), 0, s.length()))
            s = (new StringBuffer()).append(" ").append(s).append(" ").toString();

        return s;
    }

    /**
     * Same as padCenter but adds spaces on the left only, so the text's right end lands about j
     * units from where it is drawn.
     */
    private String padRight(int i, int j, String s) {
        for (i = i; i < j; i = graphics.getFontMetrics().charsWidth(s.toCharArray(), 0, s.length()))
            s = (new StringBuffer()).append(" ").append(s).toString();

        return s;
    }

    /**
     * Formats the record numbers in printPage; it and formatNumber both hand straight to
     * formatter.formatInt.
     */
    String formatIndex(int i) {
        return formatter.formatInt(i);
    }

    /**
     * Eight per page, rounded up, but an exact multiple gets one extra page: 17 gives 2 + 1 = 3,
     * 16 also gives 2 + 1 = 3, and 0 gives 1.
     */
    int pagesForCount(int i) {
        int j;

        if (i % 8 > 0)
            j = (new Long(i / 8 + 1)).intValue();
        else
            j = (new Long(i / 8)).intValue() + 1;
        return j;
    }

    String formatNumber(int i) {
        return formatter.formatInt(i);
    }

    /**
     * Ceiling of f / i. The remainder test uses the full float while the division uses its whole
     * part, so 400.5 with i of 200 gives 400 / 200 + 1 = 3, and 0 gives 0.
     */
    private int pagesForFloat(float f, int i) {
        float f1 = f % i;
        int j = (new Float(f)).intValue();

        if (f1 > 0.0F)
            return j / i + 1;
        else
            return j / i;
    }

    /**
     * Ceiling of i / j with a floor of one page: 0 gives 1, 401 with j of 200 gives 3, and 400
     * gives 2.
     */
    private int pagesForInt(int i, int j) {
        if (i == 0)
            return 1;
        if (i % j > 0.0F)
            return i / j + 1;
        else
            return i / j;
    }

    /**
     * True when any of the fifteen options is selected: the twelve item radios, allRadio, or
     * either check box. A selected but disabled radio still counts.
     */
    private boolean anySelected() {
        if (!item0Radio.isSelected() && !item1Radio.isSelected() && !item2Radio.isSelected() && !item3Radio.isSelected() && !item4Radio.isSelected() && !firstCheckBox.isSelected() && !item5Radio.isSelected() && !item6Radio.isSelected() && !item7Radio.isSelected() && !item8Radio.isSelected() && !item9Radio.isSelected() && !item10Radio.isSelected() && !item11Radio.isSelected() && !allRadio.isSelected() && !secondCheckBox.isSelected())
            return false;
        else
            return true;
    }

    /**
     * Returns the index of the first strictly largest positive value; ties keep the earlier index,
     * and when no value is above 0 it returns 0.
     */
    private int indexOfMax() {
        float f = 0.0F;
        int i = 0;

        for (int j = 0; j < itemValues.length; j++)
            if (itemValues[j] > f) {
                f = itemValues[j];
                i = j;
            }

        return i;
    }

    /**
     * Draws the summary grid for i rows starting at y j, using page width k and column width l.
     * The outer frame is i * gapY + 6 tall; inside it are a box for the key column and a box
     * twelve columns wide split by eleven lines, matching the x positions printSummary uses for
     * its captions.
     */
    private void drawRowGrid(int i, int j, int k, int l) {
        graphics.drawRect(marginX * 5, j, k + marginX - marginX * 12 - 4, gapY * i + 6);
        graphics.drawRect(marginX * 5 + 2, j + 2, l - 4 + marginX, gapY * i + 2);
        graphics.drawRect(marginX * 6 + l, j + 2, l * 12 - 2, gapY * i + 2);
        for (int i1 = 0; i1 < 11; i1++)
            graphics.drawLine(marginX * 6 + l * (i1 + 2), j + 2, marginX * 6 + l * (i1 + 2), j + gapY * i + 3);

    }

    /**
     * Counts groups of consecutive records with the same key in the "hits" file, reading the same
     * 16-byte layout printSummary uses. Reading stops when a read throws, usually at end of file.
     * The group count is turned into pages of 50, rounded up: 120 groups give 3, 100 give 2, and
     * an empty or missing file gives 0.
     */
    private int countRecordPages() {
        RecordStore recordstore = new RecordStore("hits", 0);
        ObjectInputStream objectinputstream = null;
        int i = 0;
        int j = 0;
        int k = 0;
        boolean flag = false;
        Object obj = null;

        try {
            objectinputstream = new ObjectInputStream(new FileInputStream(recordstore.getFilePath()));
            // reads until the end of the file ends the loop with an exception
            while (!flag) {
                int i1 = 0;
                // Keys are compared plus 1, as in printSummary; i holds the previous key and k
                // grows each time the key changes.
                int j1 = objectinputstream.readInt() + 1;

                objectinputstream.readLong();
                objectinputstream.readInt();
                if (i == 0) {
                    i = j1;
                    k++;
                } else
                    if (i != j1) {
                        k++;
                        i = j1;
                    }
            }
            objectinputstream.close();
        } catch (Exception exception) {
            j = 1;
        }
        // 50 rows per printed page
        if (k % 50 == 0)
            return k / 50;
        else
            return k / 50 + 1;
    }

    /**
     * Key codes 10 and 32 are KeyEvent.VK_ENTER and KeyEvent.VK_SPACE, so either key starts
     * printing the same way the button does.
     */
    void onPrintKey(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10 || keyevent.getKeyCode() == 32)
            startPrint();
    }

    /**
     * Enter or Space closes the dialog, the same as the close button.
     */
    void onCloseKey(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10 || keyevent.getKeyCode() == 32)
            dispose();
    }

    /**
     * Enter alone flips the box; Space is left to Swing's own handling of the check box.
     */
    void toggleFirstBox(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            firstCheckBox.setSelected(!firstCheckBox.isSelected());
    }

    void toggleSecondBox(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            secondCheckBox.setSelected(!secondCheckBox.isSelected());
    }

    /**
     * The item radios are not put into a ButtonGroup here, so each one flips on its own and
     * several can be selected at once; the toggles below differ only in which radio they flip.
     */
    void toggleItem0(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item0Radio.setSelected(!item0Radio.isSelected());
    }

    void toggleItem1(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item1Radio.setSelected(!item1Radio.isSelected());
    }

    void toggleItem2(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item2Radio.setSelected(!item2Radio.isSelected());
    }

    void toggleItem3(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item3Radio.setSelected(!item3Radio.isSelected());
    }

    void toggleItem4(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item4Radio.setSelected(!item4Radio.isSelected());
    }

    void toggleItem5(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item5Radio.setSelected(!item5Radio.isSelected());
    }

    void toggleItem6(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item6Radio.setSelected(!item6Radio.isSelected());
    }

    void toggleItem7(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item7Radio.setSelected(!item7Radio.isSelected());
    }

    void toggleItem8(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item8Radio.setSelected(!item8Radio.isSelected());
    }

    void toggleItem9(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item9Radio.setSelected(!item9Radio.isSelected());
    }

    void toggleItem10(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item10Radio.setSelected(!item10Radio.isSelected());
    }

    void toggleItem11(KeyEvent keyevent) {
        if (keyevent.getKeyCode() == 10)
            item11Radio.setSelected(!item11Radio.isSelected());
    }

    // Decodes an obfuscated string literal.
    private static String textOf(final String encrypted) {
        // XORs each character with a five-entry key repeated by position, character i using entry
        // i % 5; running the result through again gives back the input.
        char[] chars = encrypted.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++)
            chars[i] ^= new int[] { '>', 'a', 'l', 'u', 15 }[i % 5];
        return new String(chars);
    }
}
