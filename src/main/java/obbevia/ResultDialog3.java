/*
 * Displays a Swing dialog that summarises draw results in up to four tabs, one per tier, each
 * built from bit masks held in a DrawData. Each constructor stores mode, drawId and drawCount and
 * then calls init, which runs initComponents, centres the window, applies modality, and then
 * either shows the dialog or shows a message dialog instead. initComponents uses the second-game
 * tab builder for mode 1 and the first-game builder for mode 2. Each tab builder calls a
 * tier-panel builder, which calls a summary-panel builder that turns masks into a LottoPanel grid
 * and three counts. The button and the window-close path both end in close.
 */
package obbevia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

/**
 * Every container here uses a null layout, so all children are placed by absolute coordinates. The
 * sizes chosen in different methods must stay consistent: a 760x500 window, a 730x460 tab pane at
 * (10,5), 350x320 chart panels and a 350x95 stats panel at y 330.
 */
public class ResultDialog3 extends JDialog
{
    /**
     * Set by init before initComponents runs. Every panel builder reads its masks straight from
     * this object, so it must be non-null by the time the components are built.
     */
    private DrawData        data        = null;
    /**
     * Selects which tab builder runs: 1 uses the low/mid/high masks and 2 uses the slice/five
     * masks. It also selects whether tier-2 titles end with data.label (1) or data.note (2). Any
     * other value adds no tabs and leaves tier-2 titles empty.
     */
    private int             mode        = 0;
    /**
     * The field starts at 0, and close is the only place that writes it, also setting 0.
     */
    private int             result      = 0;
    /**
     * Used only as the "times" value of the tier-3 chart. It is distinct from data.drawCount,
     * which the stats panel shows.
     */
    private int             drawCount   = 0;
    /**
     * Treated as a bit mask. Any set bit of a mask's slot 0 that is clear here is counted as not
     * analyzed in the summary panels, and that bit is removed from the not-received grid.
     */
    private long            drawId      = 0;
    /**
     * The first two constructors force this to true. Both tab builders overwrite it with the OR of
     * tabHasData, so the check in init sees the value computed from the data. The caller's value
     * survives only when mode is neither 1 nor 2.
     */
    private boolean         hasResults  = true;
    /**
     * Indexed by tier (0..3), not by tab position. When a tier is skipped, tab positions shift,
     * but these slots do not.
     */
    private boolean[]       tabHasData  = new boolean[4];
    /**
     * Replaced by every createCloseButton call. Each tier page gets its own button, and after
     * construction this field refers to the one on the last page built.
     */
    RolloverButton  closeButton = null;
    /**
     * Holds the most recently built tier page. The tab builders reuse it as scratch while adding
     * tabs.
     */
    Component       currentPanel   = null;
    /**
     * One shared one-pixel white line border, reused by the title label of every chart panel.
     */
    Border          panelBorder    = BorderFactory.createLineBorder(Colors.colorWhite, 1);
    /**
     * Created eagerly, so it is non-null before any tab builder or positionTabs runs.
     */
    JTabbedPane     tabbedPane     = new JTabbedPane();

    /**
     * Builds a dialog owned by another dialog. hasResults starts as true, but the tab builders
     * still recompute it from the data.
     */
    public ResultDialog3(Dialog parent, boolean modality, DrawData data, long drawId, int drawCount, int mode)
    {
        // The owner and modality go to JDialog. init calls setModal again with the same flag after
        // building the components.
        super(parent, modality);
        this.mode       = mode;
        this.hasResults = true;
        this.drawId     = drawId;
        this.drawCount  = drawCount;
        // The field is passed in, and init then reads the field rather than this argument when it
        // decides whether to show the dialog.
        init(modality, hasResults, data);
    }

    /**
     * Same as the Dialog-owned constructor, but the owner is a Frame.
     */
    public ResultDialog3(Frame parent, boolean modality, DrawData data, long drawId, int drawCount, int mode)
    {
        super(parent, modality);
        this.mode       = mode;
        this.hasResults = true;
        this.drawId     = drawId;
        this.drawCount  = drawCount;
        init(modality, hasResults, data);
    }

    /**
     * Builds an ownerless dialog. The caller's hasResults is only a starting value, because
     * addTabsFor… replaces it when mode is 1 or 2.
     */
    public ResultDialog3(boolean modality, boolean hasResults, DrawData data, long drawId, int drawCount, int mode)
    {
        // No super call with an owner, so JDialog's no-argument constructor runs, and modality
        // comes only from init's setModal.
        this.mode       = mode;
        this.drawId     = drawId;
        this.hasResults = hasResults;
        this.drawCount  = drawCount;
        init(modality, this.hasResults, data);
    }

    void windowOpened(java.awt.event.WindowEvent event)
    {
    }

    /**
     * Closing from the window frame goes through the same close path as the button, so both leave
     * result at 0.
     */
    void windowClosing(java.awt.event.WindowEvent event)
    {
        close();
    }

    /**
     * Invoked through the CloseAction2 listener that createCloseButton attaches to every page's
     * button.
     */
    void onCloseClicked(ActionEvent event)
    {
        close();
    }

    void mouseClicked(MouseEvent event)
    {
    }

    /**
     * Reports result. Since the shown code assigns it only 0, callers read 0 after close.
     */
    public int getResult()
    {
        return result;
    }

    /**
     * Resets result before dispose. For a modal dialog, dispose is also what lets the blocked show
     * call in init return to its caller.
     */
    private void close()
    {
        result = 0;
        dispose();
    }

    /**
     * Builds a chart title from the tier and the chart's side (drawTabIndex 1 for the A/C masks, 0
     * for the B/D masks). Tiers 0 and 1 join preMsg, the count, a received or valid phrase chosen
     * by side, and a tier-specific tail. Tier 2 (side 1 only) appends data.label or data.note by
     * mode, and tier 3 (side 1 only) appends the count. Every other combination returns the empty
     * string. Example: tier 1, side 0, numbers 7 gives preMsg + "7" + validMsg + midMsg5.
     */
    private String buildTitleText(int numbers, int tier, int drawTabIndex)
    {
        // The empty default is what buildTitleText returns for unmatched tier, side or mode
        // values.
        String titleText        = "";
        String preMsg           = Resources.getString(decode(""))+" ";
        String receivedMsg      = " "+Resources.getString(decode(""))+" ";
        String validMsg         = " "+Resources.getString(decode(""))+" ";
        String midMsg6          = " "+Resources.getString(decode(""))+"";
        String midMsg5          = " "+Resources.getString(decode(""))+"";
        decode("");
        String nextMsgn         = Resources.getString(decode(""))+decode("");
        String nextMsgut        = Resources.getString(decode(""))+decode("");

        // The tier decides both the wording and whether the side matters. Tiers 2 and 3 give text
        // only for side 1, which is the only side their tier panels ever pass.
        switch (tier)
        {
            case 0:
                if (drawTabIndex == 1)
                {
                    titleText = preMsg + numbers + receivedMsg + midMsg6;
                }
                else
                {
                    if (drawTabIndex == 0)
                    {
                        titleText = preMsg + numbers + validMsg + midMsg6;
                    }
                }
                break;

            case 1:
                if (drawTabIndex == 1)
                {
                    titleText = preMsg + numbers + receivedMsg + midMsg5;
                }
                else
                {
                    if (drawTabIndex == 0)
                    {
                        titleText = preMsg + numbers + validMsg + midMsg5;
                    }
                }
                break;

            // Tier 2 reads from data, so data must already be set. If mode is not 1 or 2, the
            // title stays empty.
            case 2:
                if (drawTabIndex == 1)
                {
                    if (mode == 1)
                    {
                        titleText = nextMsgut + data.label;
                    }
                    else
                    {
                        if (mode == 2)
                        {
                            titleText = nextMsgut + data.note;
                        }
                    }
                }
                break;

            // Here numbers is the caller's "times" argument, which for tier 3 is the drawCount
            // field.
            case 3:
                if (drawTabIndex == 1)
                {
                    titleText = nextMsgn + numbers;
                }
                break;

            default:
                break;
        }

        return titleText;
    }

    /**
     * The order matters: data must be stored before initComponents reads it, and centring must
     * follow initComponents, which sets the final 760x500 size. Modality is applied before show so
     * that show blocks when modal.
     */
    private void init(boolean modal, boolean hasResults, DrawData data)
    {
        this.data = data;

        try
        {
            // Any exception while building, such as a parse failure in a tier-2 builder, is
            // printed and construction continues. The dialog is then centred and shown with
            // whatever was added before the failure.
            initComponents();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // getSize here already returns the size set in initComponents. Calling this earlier would
        // centre a zero-sized window.
        centerOnScreen();
        setModal(modal);

        // The field, not the parameter, is checked, because the tab builders have just recomputed
        // it from tabHasData.
        if (this.hasResults)
        {
            this.show();
        }
        else
        {
            // Restored to true after the message so that later reads see the default. The dialog
            // itself is never shown on this path.
            this.hasResults = true;
            // The message dialog is owned by this still-hidden dialog, and both its strings come
            // from resources.
            MessageDialogs.showMessageDialog(this, Resources.getString(decode("")), Resources.getString(decode("")));
        }
    }

    // Counts the set bits 1..50 of the mask (bit 0 is ignored).
    private int countBits(long mask)
    {
        int outputBits = 0;

        // Bits above 50, including the sign bit 63, are never counted. Example: mask 0b1011 has
        // bits 0, 1 and 3 set; bit 0 is skipped, so the result is 2.
        for (int bit = 1; bit <= 50; ++bit)
        {
            if ((mask & (1L << bit)) != 0)
            {
                ++outputBits;
            }
        }

        return outputBits;
    }

    /**
     * Makes a fresh 74x21 button at (600,390) in page coordinates, under the 95-high stats panel
     * that starts at y 330. The button's action closes this dialog through CloseAction2.
     */
    private void createCloseButton()
    {
        closeButton = null;
        closeButton = new RolloverButton(Resources.loadIcon(decode("")));
         closeButton.setSize(74,21);
        closeButton.setLocation(600, 390);
        closeButton.addActionListener(new CloseAction2(this));
    }

    /**
     * Builds one first-game tab page. For tiers 0 and 1, the slot-0 values of a mask pair decide
     * the layout. If only one is non-zero, one chart goes at x 195. If both are non-zero, the A/C
     * chart goes on the left at x 10 (side 1) and the B/D chart on the right at x 365 (side 0).
     * Each chart's times is the set-bit count of slot 0, and numbers is the count of slot-0 bits
     * that are absent from slot 1. Example: slot 0 = bits 1,2,5 and slot 1 = bits 2,9 gives times
     * 3 and numbers 2.
     */
    private Component createTierPanel(long sliceMaskA, long sliceMaskB, int tier)
    {
        long workingMaskA   = 0;
        long workingMaskB   = 0;
        int  bitCount       = 0;
        JPanel      drawSummaryPanel        = new JPanel();
        drawSummaryPanel.setLayout(null);
        drawSummaryPanel.setBackground(Colors.colorBlue);
        drawSummaryPanel.setBorder(new TitledBevelBorder(""));

        switch (tier)
        {
            case 0:
                // If both slot-0 values are zero, no branch matches and the page holds only the
                // stats panel and the close button.
                if ((data.sliceMaskA[0] == 0) && (data.sliceMaskB[0] != 0))
                {
                    bitCount    = countBits(data.sliceMaskB[0]);
                    drawSummaryPanel.add(createSummaryPanel((bitCount), bitCount - countBits(data.sliceMaskB[0] & data.sliceMaskB[1]), tier, 0, 195, 5), null);
                }
                else if ((data.sliceMaskA[0] != 0) && (data.sliceMaskB[0] == 0))
                {
                    // The lone-A case still uses side 1, so its title and masks match the left
                    // chart of the two-chart layout.
                    bitCount    = countBits(data.sliceMaskA[0]);
                    drawSummaryPanel.add(createSummaryPanel((bitCount), bitCount - countBits(data.sliceMaskA[0] & data.sliceMaskA[1]), tier, 1, 195, 5), null);
                }
                else if ((data.sliceMaskA[0] != 0) && (data.sliceMaskB[0] != 0))
                {
                    // Each side's counts are computed right before its own chart, so the B count
                    // replacing bitCount does not affect the chart that has already been built.
                    bitCount    = countBits(data.sliceMaskA[0]);
                    JPanel leftPanel = createSummaryPanel((bitCount), bitCount - countBits(data.sliceMaskA[0] & data.sliceMaskA[1]), tier, 1, 10, 5);
                    bitCount    = countBits(data.sliceMaskB[0]);
                    JPanel rightPanel = createSummaryPanel((bitCount), bitCount - countBits(data.sliceMaskB[0] & data.sliceMaskB[1]), tier, 0, 365, 5);
                    drawSummaryPanel.add(leftPanel , null);
                    drawSummaryPanel.add(rightPanel, null);
                }
                break;

            case 1:
                // Same three cases as tier 0, using the C (side 1) and D (side 0) masks.
                if ((data.sliceMaskC[0] == 0) && (data.sliceMaskD[0] != 0))
                {
                    bitCount    = countBits(data.sliceMaskD[0]);
                    drawSummaryPanel.add(createSummaryPanel((bitCount), bitCount - countBits(data.sliceMaskD[0] & data.sliceMaskD[1]), tier, 0, 195, 5), null);
                }
                else if ((data.sliceMaskC[0] != 0) && (data.sliceMaskD[0] == 0))
                {
                    bitCount    = countBits(data.sliceMaskC[0]);
                    drawSummaryPanel.add(createSummaryPanel((bitCount), bitCount - countBits(data.sliceMaskC[0] & data.sliceMaskC[1]), tier, 1,195, 5), null);
                }
                else if ((data.sliceMaskC[0] != 0) && (data.sliceMaskD[0] != 0))
                {
                    bitCount    = countBits(data.sliceMaskC[0]);
                    JPanel leftPanel = createSummaryPanel((bitCount), bitCount - countBits(data.sliceMaskC[0] & data.sliceMaskC[1]), tier, 1, 10, 5);
                    bitCount    = countBits(data.sliceMaskD[0]);
                    JPanel rightPanel = createSummaryPanel((bitCount), bitCount - countBits(data.sliceMaskD[0] & data.sliceMaskD[1]), tier, 0, 365, 5);
                    drawSummaryPanel.add(leftPanel , null);
                    drawSummaryPanel.add(rightPanel, null);
                }
                break;

            case 2:
            {
                long fiveMask  = data.fiveMaskA[0];
                // The limit is parsed with Long. A string that is not a valid decimal long throws
                // NumberFormatException here, and that exception reaches the catch in init.
                long limitMask = new Long(decode("")).longValue();
                int  restCount;

                // Counts the whole mask when it overlaps the limit and either lies wholly inside
                // it or the overlap compares greater than the limit as a signed long. Otherwise
                // counting falls to the else branch. When the mask lies inside the limit, both
                // branches give the same numbers.
                if (((limitMask & fiveMask) != 0) && (((limitMask & fiveMask) > limitMask) || ((limitMask & fiveMask) == fiveMask)))
                {
                    bitCount    = countBits(fiveMask);
                    restCount   = bitCount - countBits(data.fiveMaskA[0] & data.fiveMaskA[1]);
                }
                else
                {
                    // only the bits inside the limit mask are counted
                    bitCount    = countBits(fiveMask & limitMask);
                    restCount   = bitCount - countBits(fiveMask & limitMask & data.fiveMaskA[1]);
                }
                // Tier 2 always gets a single centred chart on side 1, which is the side
                // buildTitleText needs for a tier-2 title.
                drawSummaryPanel.add(createSummaryPanel((bitCount), restCount, tier, 1, 195, 5), null);
                break;
            }

            case 3:
                // Unlike the other tiers, times is the dialog's drawCount and numbers is the plain
                // set-bit count of fiveMaskB slot 0, with no slot-1 exclusion.
                drawSummaryPanel.add(createSummaryPanel((drawCount), countBits(data.fiveMaskB[0]), tier, 1, 195, 5), null);
                break;

            default:
                break;
        }

        // Only tiers 0 and 1 get the stats panel. It sits at y 330, just below charts that start
        // at y 5 and are 320 high.
        if ((tier == 0) || (tier == 1))
        {
            JPanel statsPanel = new JPanel();
            statsPanel =  createStatsPanel(data.indexA, data.groupA, data.indexB, data.groupB, 10, 330);
            drawSummaryPanel.add(statsPanel, null);
        }
        // A new button is built for every page, because a Swing component can have only one
        // parent.
        createCloseButton();
        drawSummaryPanel.add(closeButton, null);

        return drawSummaryPanel;
    }

    /**
     * Builds one second-game tab page the same way as createTierPanel. It uses low masks for tier
     * 0, mid masks for tier 1, highMaskA for tier 2 and highMaskB for tier 3, and makes its charts
     * with createSummaryPanelB.
     */
    private Component createTierPanelB(long sliceMaskA, long sliceMaskB, int tier)
    {
        long    workingMaskA   = 0;
        long    workingMaskB   = 0;
        int     bitCount       = 0;
        JPanel drawSummaryPanel= new JPanel();
        drawSummaryPanel.setLayout(null);
        drawSummaryPanel.setBackground(Colors.colorBlue);
        drawSummaryPanel.setBorder(new TitledBevelBorder(""));

        switch (tier)
        {
            case 0:
                // If both low slot-0 values are zero, the page gets no chart, only stats and the
                // close button.
                if ((data.lowMaskA[0] == 0) && (data.lowMaskB[0] != 0))
                {
                    bitCount    = countBits(data.lowMaskB[0]);
                    drawSummaryPanel.add(createSummaryPanelB((bitCount), bitCount - countBits(data.lowMaskB[0] & data.lowMaskB[1]), tier, 0, 195, 5), null);
                }
                else if ((data.lowMaskA[0] != 0) && (data.lowMaskB[0] == 0))
                {
                    bitCount    = countBits(data.lowMaskA[0]);
                    drawSummaryPanel.add(createSummaryPanelB((bitCount), bitCount - countBits(data.lowMaskA[0] & data.lowMaskA[1]), tier, 1, 195, 5), null);
                }
                else if ((data.lowMaskA[0] != 0) && (data.lowMaskB[0] != 0))
                {
                    bitCount    = countBits(data.lowMaskA[0]);
                    JPanel leftPanel = createSummaryPanelB((bitCount), bitCount - countBits(data.lowMaskA[0] & data.lowMaskA[1]), tier, 1, 10, 5);
                    bitCount    = countBits(data.lowMaskB[0]);
                    JPanel rightPanel = createSummaryPanelB((bitCount), bitCount - countBits(data.lowMaskB[0] & data.lowMaskB[1]), tier, 0, 365, 5);
                    drawSummaryPanel.add(leftPanel , null);
                    drawSummaryPanel.add(rightPanel, null);
                }
                break;

            case 1:
                if ((data.midMaskA[0] == 0) && (data.midMaskB[0] != 0))
                {
                    bitCount    = countBits(data.midMaskB[0]);
                    drawSummaryPanel.add(createSummaryPanelB((bitCount), bitCount - countBits(data.midMaskB[0] & data.midMaskB[1]), tier, 0, 195, 5), null);
                }
                else if ((data.midMaskA[0] != 0) && (data.midMaskB[0] == 0))
                {
                    bitCount    = countBits(data.midMaskA[0]);
                    drawSummaryPanel.add(createSummaryPanelB((bitCount), bitCount - countBits(data.midMaskA[0] & data.midMaskA[1]), tier, 1,195, 5), null);
                }
                else if ((data.midMaskA[0] != 0) && (data.midMaskB[0] != 0))
                {
                    bitCount    = countBits(data.midMaskA[0]);
                    JPanel leftPanel = createSummaryPanelB((bitCount), bitCount - countBits(data.midMaskA[0] & data.midMaskA[1]), tier, 1, 10, 5);
                    bitCount    = countBits(data.midMaskB[0]);
                    JPanel rightPanel = createSummaryPanelB((bitCount), bitCount - countBits(data.midMaskB[0] & data.midMaskB[1]), tier, 0, 365, 5);
                    drawSummaryPanel.add(leftPanel , null);
                    drawSummaryPanel.add(rightPanel, null);
                }
                break;

            // Unlike the first game's tier 2, there is no limit test: all bits of highMaskA slot 0
            // count, minus those also in slot 1.
            case 2:
                bitCount    = countBits(data.highMaskA[0]);
                drawSummaryPanel.add(createSummaryPanelB((bitCount), bitCount - countBits(data.highMaskA[0] & data.highMaskA[1]), tier, 1, 195, 5), null);
                break;

            case 3:
                // As in the first game, times is the drawCount field and numbers counts highMaskB
                // slot 0 directly.
                drawSummaryPanel.add(createSummaryPanelB((drawCount), countBits(data.highMaskB[0]), tier, 1, 195, 5), null);
                break;

            default:
                break;
        }

        // Both games read the same four stats values from data for their tier-0 and tier-1 pages.
        if ((tier == 0) || (tier == 1))
        {
            JPanel statsPanel = new JPanel();
            statsPanel =  createStatsPanel(data.indexA, data.groupA, data.indexB, data.groupB, 10, 330);
            drawSummaryPanel.add(statsPanel, null);
        }
        createCloseButton();
        drawSummaryPanel.add(closeButton, null);
        return drawSummaryPanel;
    }

    /**
     * Builds a 350x320 chart for one tier and side: a title, a LottoPanel built from two masks,
     * and three count rows. times and numbers come from the caller, while the grid masks and the
     * not-analyzed count are derived here from the data masks and drawId. The summary panels and
     * buildTitleText share the side convention: 1 means the A/C mask and 0 means the B/D mask.
     */
    private JPanel createSummaryPanel(int times, int numbers, int tier, int drawTabIndex, int xLocation, int yLocation)
    {
        long            rightReceived   = 0;
        long            rightNotReceived   = 0;
        JPanel          chartPanel      = new JPanel();
        JLabel          chartTitle         = null;
        JLabel          chartRightRcvdIco  = null;
        JLabel          chartRightRcvdL    = null;
        JLabel          chartRightRcvdT    = null;
        JLabel          chartWrongRcvdL    = null;
        JLabel          chartRightPaidIco  = null;
        JLabel          chartRightPaidL    = null;
        JLabel          chartRightPaidT    = null;
        JLabel          chartUnhitRcvdL    = null;
        JLabel          chartUnhitRcvdT    = null;
        String          prefix             = "";
        long            tmp                = 0;
        LottoPanel     numbers1to25       = null;
        chartPanel.setBounds(new Rectangle(xLocation, yLocation,  350, 320));
        chartPanel.setBorder(new TitledBevelBorder(""));
        chartPanel.setBackground(Colors.colorMistBlue );
        chartPanel.setLayout(null);
        // times is passed as the title count, so tier-0 and tier-1 titles show the slot-0 set-bit
        // count.
        prefix      = buildTitleText(times, tier, drawTabIndex);
        chartTitle  = new JLabel();
        chartTitle .setText(prefix);
        chartTitle .setBackground(Colors.colorDeepBlue);
        chartTitle .setBorder(panelBorder);
        chartTitle .setBounds(new Rectangle(0,0,  350,27));
        chartTitle .setFont(new java.awt.Font(decode(""), 1, 12));
        chartTitle .setForeground(Colors.colorWhite);
        chartTitle .setHorizontalAlignment(SwingConstants.CENTER);
        chartTitle .setHorizontalTextPosition(SwingConstants.CENTER);
        chartTitle .setOpaque(true);
        int notAnalyzedReceipts = 0;
        long mask = 0;

        // Each branch follows one pattern. rightReceived is slot 0 shifted right by one, so mask
        // bit 1 becomes grid bit 0 and bit 0 is dropped, matching countBits. rightNotReceived is
        // the slot-0 bits not in slot 1, shifted the same way. Slot-0 bits missing from drawId are
        // counted and also removed from rightNotReceived.
        if (tier == 0)
        {
            if (drawTabIndex == 1)
            {
                // Example: slot 0 = 14 (bits 1..3), slot 1 = 4 (bit 2), drawId = 6 (bits 1,2).
                // Then rightReceived = 7. The first rightNotReceived is (14 & ~4) >> 1 = 5. tmp =
                // 8, so the count is 1, and rightNotReceived becomes (14 & ~12) >> 1 = 1.
                rightReceived       = data.sliceMaskA[0] >> 1;
                rightNotReceived    = (data.sliceMaskA[0] & (~(data.sliceMaskA[0] & data.sliceMaskA[1])))>>1;
                tmp = data.sliceMaskA[0] & (~drawId);
                notAnalyzedReceipts = countBits(tmp);
                // The narrowed form is used only when some slot-0 bit lies outside drawId.
                // Otherwise tmp is zero and both formulas agree.
                if (notAnalyzedReceipts > 0)
                {
                    rightNotReceived = (data.sliceMaskA[0]&(~(tmp|data.sliceMaskA[1])))>>1;
                }
            }
            else
            {
                if (drawTabIndex == 0)
                {
                    rightReceived       = data.sliceMaskB[0] >> 1;
                    rightNotReceived    = (data.sliceMaskB[0] & (~(data.sliceMaskB[0] & data.sliceMaskB[1])))>>1;
                    tmp = data.sliceMaskB[0] & (~drawId);
                    notAnalyzedReceipts = countBits(tmp);
                    if (notAnalyzedReceipts > 0)
                    {
                        rightNotReceived = (data.sliceMaskB[0]&(~(tmp|data.sliceMaskB[1])))>>1;
                    }
                }
            }
        }
        else
        {
            if (tier == 1)
            {
                if (drawTabIndex == 1)
                {
                    rightReceived       = data.sliceMaskC[0] >> 1;
                    rightNotReceived    = (data.sliceMaskC[0] & (~(data.sliceMaskC[0] & data.sliceMaskC[1])))>>1;
                    tmp = data.sliceMaskC[0] & (~drawId);
                    notAnalyzedReceipts = countBits(tmp);
                    if (notAnalyzedReceipts > 0)
                    {
                        rightNotReceived = (data.sliceMaskC[0] & (~(tmp|data.sliceMaskC[1])))>>1;
                    }
                }
                else
                {
                    if (drawTabIndex == 0)
                    {
                        rightReceived       = data.sliceMaskD[0] >> 1;
                        rightNotReceived    = (data.sliceMaskD[0] & (~(data.sliceMaskD[0] & data.sliceMaskD[1])))>>1;
                        tmp = data.sliceMaskD[0] & (~drawId);
                        notAnalyzedReceipts = countBits(tmp);
                        if (notAnalyzedReceipts > 0)
                        {
                            rightNotReceived = (data.sliceMaskD[0] & (~(tmp|data.sliceMaskD[1])))>>1;
                        }
                    }
                }
            }
            else
            {
                if (tier == 2)
                {
                    rightReceived       = data.fiveMaskA[0] >> 1;
                    rightNotReceived    = (data.fiveMaskA[0] & (~(data.fiveMaskA[0]&data.fiveMaskA[1]))) >> 1;
                    // The limit test repeats the one in createTierPanel, so the not-analyzed count
                    // is computed only when that page counted the whole mask.
                    mask = data.fiveMaskA[0];
                    long limitMask = new Long(decode("")).longValue();
                    if (((limitMask & mask) != 0) && (((limitMask & mask) > limitMask) || ((limitMask & mask) == mask)))
                    {
                        tmp = data.fiveMaskA[0] & (~drawId);
                        notAnalyzedReceipts = countBits(tmp);
                        if (notAnalyzedReceipts > 0)
                        {
                            rightNotReceived = (data.fiveMaskA[0] & (~(tmp|data.fiveMaskA[1])))>>1;
                        }
                    }
                    else
                    {
                        // When the limit test fails, the third row shows 0 and rightNotReceived
                        // keeps its slot-1-only exclusion.
                        notAnalyzedReceipts = 0;
                    }
                }
                else
                {
                    if (tier == 3)
                    {

                        // For tier 3, the not-received grid starts as the whole slot 0. Slot-1
                        // bits are removed only together with bits missing from drawId.
                        rightReceived       = data.fiveMaskB[0] >> 1;
                        rightNotReceived    = data.fiveMaskB[0] >> 1;
                        tmp = data.fiveMaskB[0] & (~drawId);
                        notAnalyzedReceipts = countBits(tmp);
                        if (notAnalyzedReceipts > 0)
                        {
                            rightNotReceived = (data.fiveMaskB[0] & (~(tmp|data.fiveMaskB[1])))>>1;
                        }

                    }
                }
            }
        }
        // The grid gets both shifted masks, the shared Resources.timeout and fixed arguments.
        // createSummaryPanelB passes 10, 5, 1 here instead of 3, 3, 2 and places its grid at
        // (120,35) rather than (100,60).
        numbers1to25 = new LottoPanel(Resources.timeout, rightReceived, rightNotReceived, false, false, null, 3, 3, 2);
        numbers1to25.setLocation(100, 60);
        chartRightRcvdIco = new JLabel(Resources.loadImage(decode("")));
        chartRightRcvdIco.setBounds(new Rectangle(10, 255, 22, 20));
        chartRightRcvdL = new JLabel();
        chartRightRcvdL.setForeground(Colors.colorDeepBlue);
        chartRightRcvdL.setText(Resources.getString(decode("")) + decode(""));
        chartRightRcvdL.setBounds(new Rectangle(40, 255, 170, 20));
        chartRightRcvdL.setHorizontalAlignment(SwingConstants.LEFT);
        chartRightRcvdL.setHorizontalTextPosition(SwingConstants.CENTER);
        chartRightRcvdL.setOpaque(false);
        chartRightRcvdT = new JLabel();
        chartRightRcvdT.setForeground(Color.red);
        chartRightRcvdT.setBounds(new Rectangle(225, 255, 50, 20));
        chartRightRcvdT.setFont(new java.awt.Font(decode(""), 1, 14));
        chartRightRcvdT.setHorizontalAlignment(SwingConstants.LEFT);
        chartRightRcvdT.setHorizontalTextPosition(SwingConstants.CENTER);
        chartRightRcvdT.setOpaque(false);
        // For tiers 0 to 2, numbers is the count of slot-0 bits absent from slot 1. For tier 3 it
        // is the set-bit count of the tier's B mask.
        chartRightRcvdT.setText(new Integer(numbers).toString());
        chartWrongRcvdL = new JLabel();
        chartWrongRcvdL.setForeground(Colors.colorDeepBlue);
        chartWrongRcvdL.setText(Resources.getString(decode("")).toLowerCase());
        chartWrongRcvdL.setBounds(new Rectangle(260, 255, 100, 20));
        chartWrongRcvdL.setHorizontalAlignment(SwingConstants.LEFT);
        chartWrongRcvdL.setHorizontalTextPosition(SwingConstants.CENTER);
        chartWrongRcvdL.setOpaque(false);
        chartRightPaidIco = new JLabel(Resources.loadImage(decode("")));
        chartRightPaidIco.setBounds(new Rectangle(10, 275, 22, 20));
        chartRightPaidL = new JLabel();
        chartRightPaidL.setForeground(Colors.colorDeepBlue);
        chartRightPaidL.setText(Resources.getString(decode("")) + decode(""));
        chartRightPaidL.setBounds(new Rectangle(40, 275, 270, 20));
        chartRightPaidL.setHorizontalAlignment(SwingConstants.LEFT);
        chartRightPaidL.setHorizontalTextPosition(SwingConstants.CENTER);
        chartRightPaidL.setOpaque(false);
        chartRightPaidT = new JLabel();
        chartRightPaidT.setForeground(Colors.colorDeepBlue);
        chartRightPaidT.setBounds(new Rectangle(310, 275, 50, 20));
        chartRightPaidT.setFont(new java.awt.Font(decode(""), 1, 14));
        chartRightPaidT.setHorizontalAlignment(SwingConstants.LEFT);
        chartRightPaidT.setHorizontalTextPosition(SwingConstants.CENTER);
        // Shows the absolute difference of times and numbers. For tiers 0 to 2, numbers never
        // exceeds times, so this equals the count of bits set in both slot 0 and slot 1. Example:
        // times 3, numbers 2 gives 1. For tier 3, drawCount may be smaller than numbers, which
        // gives numbers - times.
        if (times >= numbers)
        {
            chartRightPaidT.setText(new Integer(times-numbers).toString());
        }
        else if (times< numbers)
        {
            chartRightPaidT.setText(new Integer(numbers-times).toString());
        }
        chartRightPaidT.setOpaque(false);
        chartUnhitRcvdL = new JLabel();
        chartUnhitRcvdL.setForeground(Colors.colorDeepBlue);
        chartUnhitRcvdL.setText(Resources.getString(decode("")) + decode(""));
        chartUnhitRcvdL.setBounds(new Rectangle(40, 295, 270, 20));
        chartUnhitRcvdL.setHorizontalAlignment(SwingConstants.LEFT);
        chartUnhitRcvdL.setHorizontalTextPosition(SwingConstants.CENTER);
        chartUnhitRcvdL.setOpaque(false);
        chartUnhitRcvdT = new JLabel();
        chartUnhitRcvdT.setForeground(Colors.colorDeepBlue);
        chartUnhitRcvdT.setBounds(new Rectangle(310, 295, 50, 20));
        chartUnhitRcvdT.setFont(new java.awt.Font(decode(""), 1, 14));
        chartUnhitRcvdT.setHorizontalAlignment(SwingConstants.LEFT);
        chartUnhitRcvdT.setHorizontalTextPosition(SwingConstants.CENTER);
        // Zero when every counted slot-0 bit is present in drawId, or for tier 2 when the limit
        // test failed.
        chartUnhitRcvdT.setText(new Integer(notAnalyzedReceipts).toString());
        chartUnhitRcvdT.setOpaque(false);
        // Each child was given absolute bounds, which the panel's null layout requires. The title
        // label spans the top 27 pixels across the full 350 width.
        chartPanel.add(chartTitle , null);
        chartPanel.add(numbers1to25, null);
        chartPanel.add(chartRightRcvdIco, null);
        chartPanel.add(chartRightRcvdL, null);
        chartPanel.add(chartRightRcvdT, null);
        chartPanel.add(chartWrongRcvdL, null);
        chartPanel.add(chartRightPaidIco, null);
        chartPanel.add(chartRightPaidL, null);
        chartPanel.add(chartRightPaidT, null);
        chartPanel.add(chartUnhitRcvdL, null);
        chartPanel.add(chartUnhitRcvdT, null);
        return chartPanel;
    }

    /**
     * Same chart as createSummaryPanel, but it reads lowMask for tier 0, midMask for tier 1 and
     * highMask for tiers 2 and 3. It uses a larger grid layout and sets size and location
     * separately instead of one bounds rectangle.
     */
    private JPanel createSummaryPanelB(int times, int numbers, int tier, int drawTabIndex, int xLocation, int yLocation)
    {
        long            rightReceived      = 0;
        long            rightNotReceived   = 0;
        JPanel          chartPanel         = new JPanel();
        JLabel          chartTitle         = null;
        JLabel          chartRightRcvdIco  = null;
        JLabel          chartRightRcvdL    = null;
        JLabel          chartRightRcvdT    = null;
        JLabel          chartWrongRcvdL    = null;
        JLabel          chartRightPaidIco  = null;
        JLabel          chartRightPaidL    = null;
        JLabel          chartRightPaidT    = null;
        JLabel          chartUnhitRcvdL    = null;
        JLabel          chartUnhitRcvdT    = null;
        String          prefix             = "";
        long            tmp                = 0;
        LottoPanel     numbers1to25       = null;
        chartPanel.setSize(350, 320);
        chartPanel.setLocation(xLocation, yLocation);
        chartPanel.setBorder(new TitledBevelBorder(""));
        chartPanel.setBackground(Colors.colorMistBlue );
        chartPanel.setLayout(null);
        prefix      = buildTitleText(times, tier, drawTabIndex);
        chartTitle  = new JLabel();
        chartTitle .setText(prefix);
        chartTitle .setBackground(Colors.colorDeepBlue);
        chartTitle .setBorder(panelBorder);
        chartTitle .setBounds(new Rectangle(0,0,  350,27));
        chartTitle .setFont(new java.awt.Font(decode(""), 1, 12));
        chartTitle .setForeground(Colors.colorWhite);
        chartTitle .setHorizontalAlignment(SwingConstants.CENTER);
        chartTitle .setHorizontalTextPosition(SwingConstants.CENTER);
        chartTitle .setOpaque(true);
        int notAnalyzedReceipts = 0;
        long mask = 0;

        // The mask pattern and the drawId narrowing are the same as in createSummaryPanel. The
        // example there, with slot 0 = 14, slot 1 = 4 and drawId = 6, gives the same grids and a
        // count of 1 here.
        if (tier == 0)
        {
            if (drawTabIndex == 1)
            {
                rightReceived = data.lowMaskA[0] >> 1;
                rightNotReceived = (data.lowMaskA[0] & (~(data.lowMaskA[0]&data.lowMaskA[1]))) >> 1;
                tmp = data.lowMaskA[0] & (~drawId);
                notAnalyzedReceipts = countBits(tmp);
                if (notAnalyzedReceipts > 0)
                {
                    rightNotReceived = (data.lowMaskA[0]&(~(tmp|data.lowMaskA[1])))>>1;
                }
            }
            else
            {
                if (drawTabIndex == 0)
                {
                    rightReceived       = data.lowMaskB[0] >> 1;
                    rightNotReceived    = (data.lowMaskB[0] & (~(data.lowMaskB[0] & data.lowMaskB[1]))) >> 1;
                    tmp = data.lowMaskB[0] & (~drawId);
                    notAnalyzedReceipts = countBits(tmp);
                    if (notAnalyzedReceipts > 0)
                    {
                        rightNotReceived = (data.lowMaskB[0]&(~(tmp|data.lowMaskB[1])))>>1;
                    }
                }
            }
        }
        else
        {
            if (tier == 1)
            {
                if (drawTabIndex == 1)
                {
                    rightReceived = data.midMaskA[0] >> 1;
                    rightNotReceived = (data.midMaskA[0] & (~(data.midMaskA[0]&data.midMaskA[1]))) >> 1;
                    tmp = data.midMaskA[0] & (~drawId);
                    notAnalyzedReceipts = countBits(tmp);
                    if (notAnalyzedReceipts > 0)
                    {
                        rightNotReceived = (data.midMaskA[0] & (~(tmp|data.midMaskA[1])))>>1;
                    }
                }
                else
                {
                    if (drawTabIndex == 0)
                    {
                        rightReceived       = data.midMaskB[0] >> 1;
                        rightNotReceived    = (data.midMaskB[0] & (~(data.midMaskB[0] & data.midMaskB[1]))) >> 1;
                        tmp = data.midMaskB[0] & (~drawId);
                        notAnalyzedReceipts = countBits(tmp);
                        if (notAnalyzedReceipts > 0)
                        {
                            rightNotReceived = (data.midMaskB[0] & (~(tmp|data.midMaskB[1])))>>1;
                        }
                    }
                }
            }
            else
            {
                // The tier-2 branch has no limit test, so slot-0 bits outside drawId are always
                // counted.
                if (tier == 2)
                {
                    rightReceived       = data.highMaskA[0] >> 1;
                    rightNotReceived    = (data.highMaskA[0] & (~(data.highMaskA[0] & data.highMaskA[1]))) >> 1;
                    tmp = data.highMaskA[0] & (~drawId);
                    notAnalyzedReceipts = countBits(tmp);
                    if (notAnalyzedReceipts > 0)
                    {
                        rightNotReceived = (data.highMaskA[0] & (~(tmp|data.highMaskA[1])))>>1;
                    }
                }
                else
                {
                    // As in the first game, the tier-3 not-received grid excludes slot 1 only when
                    // some bits fall outside drawId.
                    if (tier == 3)
                    {
                        rightReceived       = data.highMaskB[0] >> 1;
                        rightNotReceived    = data.highMaskB[0] >> 1;
                        tmp = data.highMaskB[0] & (~drawId);
                        notAnalyzedReceipts = countBits(tmp);
                        if (notAnalyzedReceipts > 0)
                        {
                            rightNotReceived = (data.highMaskB[0]&(~(tmp|data.highMaskB[1])))>>1;
                        }
                    }
                }
            }
        }
        numbers1to25 = new LottoPanel(Resources.timeout, rightReceived, rightNotReceived, false, false, null, 10, 5, 1);
        numbers1to25.setLocation(120, 35);
        chartRightRcvdIco = new JLabel(Resources.loadImage(decode("")));
        chartRightRcvdIco.setBounds(new Rectangle(10, 255, 22, 20));
        chartRightRcvdL = new JLabel();
        chartRightRcvdL.setForeground(Colors.colorDeepBlue);
        chartRightRcvdL.setText(Resources.getString(decode("")) + decode(""));
        chartRightRcvdL.setBounds(new Rectangle(40, 255, 170, 20));
        chartRightRcvdL.setHorizontalAlignment(SwingConstants.LEFT);
        chartRightRcvdL.setHorizontalTextPosition(SwingConstants.CENTER);
        chartRightRcvdL.setOpaque(false);
        chartRightRcvdT = new JLabel();
        chartRightRcvdT.setForeground(Color.red);
        chartRightRcvdT.setBounds(new Rectangle(225, 255, 50, 20));
        chartRightRcvdT.setFont(new java.awt.Font(decode(""), 1, 14));
        chartRightRcvdT.setHorizontalAlignment(SwingConstants.LEFT);
        chartRightRcvdT.setHorizontalTextPosition(SwingConstants.CENTER);
        chartRightRcvdT.setText(new Integer(numbers).toString());
        chartRightRcvdT.setOpaque(false);
        chartWrongRcvdL = new JLabel();
        chartWrongRcvdL.setForeground(Colors.colorDeepBlue);
        chartWrongRcvdL.setText(Resources.getString(decode("")).toLowerCase());
        chartWrongRcvdL.setBounds(new Rectangle(260, 255, 100, 20));
        chartWrongRcvdL.setHorizontalAlignment(SwingConstants.LEFT);
        chartWrongRcvdL.setHorizontalTextPosition(SwingConstants.CENTER);
        chartWrongRcvdL.setOpaque(false);
        chartRightPaidIco = new JLabel(Resources.loadImage(decode("")));
        chartRightPaidIco.setBounds(new Rectangle(10, 275, 22, 20));
        chartRightPaidL = new JLabel();
        chartRightPaidL.setForeground(Colors.colorDeepBlue);
        chartRightPaidL.setText(Resources.getString(decode("")) + decode(""));
        chartRightPaidL.setBounds(new Rectangle(40, 275, 270, 20));
        chartRightPaidL.setHorizontalAlignment(SwingConstants.LEFT);
        chartRightPaidL.setHorizontalTextPosition(SwingConstants.CENTER);
        chartRightPaidL.setOpaque(false);
        chartRightPaidT = new JLabel();
        chartRightPaidT.setForeground(Colors.colorDeepBlue);
        chartRightPaidT.setBounds(new Rectangle(310, 275, 50, 20));
        chartRightPaidT.setFont(new java.awt.Font(decode(""), 1, 14));
        chartRightPaidT.setHorizontalAlignment(SwingConstants.LEFT);
        chartRightPaidT.setHorizontalTextPosition(SwingConstants.CENTER);
        // The same absolute-difference rule as the first game's chart. For tiers 0 to 2 it equals
        // the count of bits set in both slots.
        if (times >= numbers)
        {
            chartRightPaidT.setText(new Integer(times-numbers).toString());
        }
        else if (times< numbers)
        {
            chartRightPaidT.setText(new Integer(numbers-times).toString());
        }
        chartRightPaidT.setOpaque(false);
        chartUnhitRcvdL = new JLabel();
        chartUnhitRcvdL.setForeground(Colors.colorDeepBlue);
        chartUnhitRcvdL.setText(Resources.getString(decode("")) + decode(""));
        chartUnhitRcvdL.setBounds(new Rectangle(40, 295, 270, 20));
        chartUnhitRcvdL.setHorizontalAlignment(SwingConstants.LEFT);
        chartUnhitRcvdL.setHorizontalTextPosition(SwingConstants.CENTER);
        chartUnhitRcvdL.setOpaque(false);
        chartUnhitRcvdT = new JLabel();
        chartUnhitRcvdT.setForeground(Colors.colorDeepBlue);
        chartUnhitRcvdT.setBounds(new Rectangle(310, 295, 50, 20));
        chartUnhitRcvdT.setFont(new java.awt.Font(decode(""), 1, 14));
        chartUnhitRcvdT.setHorizontalAlignment(SwingConstants.LEFT);
        chartUnhitRcvdT.setHorizontalTextPosition(SwingConstants.CENTER);
        chartUnhitRcvdT.setText(new Integer(notAnalyzedReceipts).toString());
        chartUnhitRcvdT.setOpaque(false);
        chartPanel.add(chartTitle , null);
        chartPanel.add(numbers1to25, null);
        chartPanel.add(chartRightRcvdIco, null);
        chartPanel.add(chartRightRcvdL, null);
        chartPanel.add(chartRightRcvdT, null);
        chartPanel.add(chartWrongRcvdL, null);
        chartPanel.add(chartRightPaidIco, null);
        chartPanel.add(chartRightPaidL, null);
        chartPanel.add(chartRightPaidT, null);
        chartPanel.add(chartUnhitRcvdL, null);
        chartPanel.add(chartUnhitRcvdT, null);
        return chartPanel;
    }

    /**
     * Builds the 350x95 stats block placed at (xPos,yPos). The top row shows data.drawCount. A
     * second row shows a resource caption, and the next two rows show the four numbers passed in:
     * paidLType and paidL on y 53, and paidCType and paidC on y 70. Each value label sits just
     * right of its caption.
     */
    private JPanel createStatsPanel(int paidLType, int paidL, int paidCType, int paidC, int xPos, int yPos)
    {
        JPanel          statsPanel  = null;
        JLabel          modeTitle   = new JLabel(Resources.getString(decode("")) + "");
        JLabel          modeValue   = null;
        JLabel          paidLTitle  = new JLabel(Resources.getString(decode("")) + decode(""));
        JLabel          paidLValue  = null;
        JLabel          paidLType1  = new JLabel(Resources.getString(decode("")) + decode(""));
        JLabel          paidLValue1 = null;
        JLabel          paidLType2  = new JLabel(Resources.getString(decode("")) + " " + Resources.getString(decode("")) + " ");
        JLabel          paidLValue2 = null;
        JLabel          paidLType3  = new JLabel(" " + Resources.getString(decode("")) + " ");
        JLabel          paidLValue3 = null;
        JLabel          paidLType4  = new JLabel(Resources.getString(decode("")) + " " + Resources.getString(decode("")) + " ");
        JLabel          paidLValue4 = null;
        JLabel          paidLType5  = new JLabel(" " + Resources.getString(decode("")) + " ");
        JLabel          paidLValue5 = null;
        statsPanel  = new JPanel();
        statsPanel.setBorder(new TitledBevelBorder(""));
        statsPanel.setBackground(Colors.colorBlue);
        statsPanel.setSize(350, 95);
        statsPanel.setLocation(xPos, yPos);
        statsPanel.setLayout(null);
        modeTitle .setBounds(new Rectangle(10, 10,  150,17));
        modeTitle .setForeground(Colors.colorWhite);
        modeTitle .setFont(new java.awt.Font(decode(""), 3, 14));
        modeValue  = new JLabel();
        modeValue .setBounds(new Rectangle(160, 10,   80,17));
        modeValue .setForeground(Colors.colorWhite);
        modeValue .setFont(new java.awt.Font(decode(""), 3, 14));
        // Reads data.drawCount rather than the constructor's drawCount field, so the two counts
        // can differ.
        modeValue .setText(new Integer(data.drawCount).toString());
        paidLTitle .setBounds(new Rectangle(10, 30,  100,17));
        paidLTitle .setFont(new java.awt.Font(decode(""), 0, 12));
        paidLTitle .setForeground(Colors.colorWhite);
        paidLValue = new JLabel();
        paidLValue.setBounds(new Rectangle(60, 30,  210,17));
        paidLValue.setFont(new java.awt.Font(decode(""), 1, 12));
        paidLValue.setText(Resources.getString(decode("")));
        paidLValue.setForeground(Colors.colorWhite);
        paidLType1 .setBounds(new Rectangle(215, 30,   80,17));
        paidLType1 .setFont(new java.awt.Font(decode(""), 0, 12));
        paidLValue1= new JLabel();
        paidLValue1.setBounds(new Rectangle(250, 30,  210,17));
        paidLValue1.setFont(new java.awt.Font(decode(""), 1, 12));
        paidLValue1.setText("");
        paidLType2 .setBounds(new Rectangle(10, 53,  100,17));
        paidLType2 .setFont(new java.awt.Font(decode(""), 0, 12));
        paidLType2 .setForeground( Colors.colorWhite);
        paidLValue2 = new JLabel();
        // Integers are shown with toString, so negative values display with a minus sign.
        paidLValue2.setText(new Integer(paidLType).toString());
        paidLValue2.setBounds(new Rectangle(110, 53,  50,17));
        paidLValue2.setFont(new java.awt.Font(decode(""), 1, 14));
        paidLValue2.setHorizontalAlignment(SwingConstants.CENTER);
        paidLValue2.setForeground(Colors.colorWhite);
        paidLType3 .setBounds(new Rectangle(160, 53,  80,17));
        paidLType3 .setFont(new java.awt.Font(decode(""), 0, 12));
        paidLType3 .setForeground(Colors.colorWhite);
        paidLValue3 = new JLabel();
        paidLValue3.setText(new Integer(paidL).toString());
        paidLValue3.setBounds(new Rectangle(240, 53,  80,17));
        paidLValue3.setFont(new java.awt.Font(decode(""), 1, 14));
        paidLValue3.setHorizontalAlignment(SwingConstants.LEFT);
        paidLValue3.setForeground(Colors.colorWhite);
        paidLType4 .setBounds(new Rectangle(10, 70,  100,17));
        paidLType4 .setFont(new java.awt.Font(decode(""), 0, 12));
        paidLType4 .setForeground(Colors.colorWhite);
        paidLValue4  = new JLabel();
        paidLValue4.setText(new Integer(paidCType).toString());
        paidLValue4.setBounds(new Rectangle(110, 70,  50,17));
        paidLValue4.setFont(new java.awt.Font(decode(""), 1, 14));
        paidLValue4.setHorizontalAlignment(SwingConstants.CENTER);
        paidLValue4.setForeground(Colors.colorWhite);
        paidLType5 .setBounds(new Rectangle(160, 70,  80,17));
        paidLType5 .setFont(new java.awt.Font(decode(""), 0, 12));
        paidLType5 .setForeground(Colors.colorWhite);
        paidLValue5 = new JLabel();
        paidLValue5.setText(new Integer(paidC).toString());
        paidLValue5.setBounds(new Rectangle(240, 70,  80,17));
        paidLValue5.setFont(new java.awt.Font(decode(""), 1, 14));
        paidLValue5.setHorizontalAlignment(SwingConstants.LEFT);
        paidLValue5.setForeground(Colors.colorWhite);
        // The panel shows only the components added here, in caption-then-value pairs row by row.
        statsPanel.add(modeTitle, null);
        statsPanel.add(modeValue, null);
        statsPanel.add(paidLTitle, null);
        statsPanel.add(paidLValue, null);
        statsPanel.add(paidLType2, null);
        statsPanel.add(paidLValue2, null);
        statsPanel.add(paidLType3, null);
        statsPanel.add(paidLValue3, null);
        statsPanel.add(paidLType4, null);
        statsPanel.add(paidLValue4, null);
        statsPanel.add(paidLType5, null);
        statsPanel.add(paidLValue5, null);
        return statsPanel;
    }

    /**
     * Adds a tab for each first-game tier, in tier order 0..3, whose slot-0 masks are positive. It
     * records presence per tier in tabHasData and counts the tabs actually added. Tab position and
     * tier differ when a tier is skipped. Example: if only tiers 1 and 3 have data, they become
     * tabs 0 and 1, and tabHasData is {false, true, false, true}.
     */
    private void addTabsForFirstGame()
    {
        int tabCount = 0;

        // The check uses > 0, so a mask whose only set bits include the sign bit 63 counts as
        // empty here, while createTierPanel's != 0 tests would treat it as present.
        if ((data.sliceMaskA[0] > 0) || ((data.sliceMaskB[0] > 0)))
        {
            this.currentPanel = createTierPanel(data.sliceMaskA[0], data.sliceMaskB[0], 0);
            this.currentPanel.setBackground(Colors.colorBlue);

            if (this.currentPanel != null)
            {
                if (tabbedPane == null)
                {
                    tabbedPane = new JTabbedPane();
                }

                // The tab title and tooltip come from resource strings, and the tooltip's second
                // part is lower-cased.
                tabbedPane.addTab(Resources.getString(decode("")), null, this.currentPanel,Resources.getString(decode(""))+" "+Resources.getString(decode("")).toLowerCase());
                ++tabCount;
            }
            // The flag records that the tier had data even if no tab was added, and it feeds the
            // hasResults result below.
            tabHasData[0] = true;
        }
        else
        {
            tabHasData[0] = false;
        }

        if ((data.sliceMaskC[0] > 0) || ((data.sliceMaskD[0] > 0)))
        {
            this.currentPanel = createTierPanel(data.sliceMaskC[0], data.sliceMaskD[0], 1);

            if (this.currentPanel != null)
            {
                if (tabbedPane == null)
                {
                    tabbedPane = new JTabbedPane();
                }

                tabbedPane.addTab(Resources.getString(decode("")), null, this.currentPanel,Resources.getString(decode(""))+" "+Resources.getString(decode("")).toLowerCase());
                ++tabCount;
            }
            tabHasData[1] = true;
        }
        else
        {
            tabHasData[1] = false;
        }

        // Tier 2 depends on fiveMaskA alone, and the page is always a single chart.
        if (data.fiveMaskA[0] > 0)
        {
            this.currentPanel = createTierPanel(data.fiveMaskA[0], 0, 2);

            if (this.currentPanel != null)
            {
                if (tabbedPane == null)
                {
                    tabbedPane = new JTabbedPane();
                }

                tabbedPane.addTab(Resources.getString(decode("")), null, this.currentPanel,Resources.getString(decode(""))+" "+Resources.getString(decode(""))+" "+Resources.getString(decode("")).toLowerCase());
                ++tabCount;
            }
            tabHasData[2] = true;
        }
        else
        {
            tabHasData[2] = false;
        }

        if (data.fiveMaskB[0] > 0)
        {
            this.currentPanel = createTierPanel(data.fiveMaskB[0], 0, 3);

            if (this.currentPanel != null)
            {
                if (tabbedPane == null)
                {
                    tabbedPane = new JTabbedPane();
                }

                tabbedPane.addTab(Resources.getString(decode("")), null, this.currentPanel,Resources.getString(decode(""))+" "+Resources.getString(decode(""))+" "+Resources.getString(decode("")).toLowerCase()+" "+Resources.getString(decode("")).toLowerCase());
                ++tabCount;
            }
            tabHasData[3] = true;
        }
        else
        {
            tabHasData[3] = false;
        }

        tabbedPane.setBackground(Colors.colorBlue   );
        tabbedPane.setForeground(Colors.colorWhite );

        if (tabbedPane != null)
        {
            // tabCount equals the number of tabs this method added to the initially empty pane, so
            // every index from 0 to tabCount - 1 exists.
            for (int tabNum = 0; tabNum < tabCount; ++tabNum)
            {
                tabbedPane.setBackgroundAt(tabNum, Colors.colorBlue);
                tabbedPane.setFont(new java.awt.Font(decode(""), 1, 12));
            }
            // 730x460 at (10,5) fits inside the 760x500 window, with space left for the frame
            // borders.
            tabbedPane.setSize(730,460);
            // The first game relays mouse clicks to this dialog, while the second game relays
            // presses.
            tabbedPane.addMouseListener(new MouseClickedRelayXxA(this));
        }
        // True if any tier had data. init uses this to choose between showing the dialog and
        // showing the message.
        hasResults = tabHasData[0] || tabHasData[1] || tabHasData[2] || tabHasData[3];
    }

    /**
     * The second-game counterpart of addTabsForFirstGame, using the low, mid and high masks and
     * createTierPanelB. The tab order, the tier-indexed tabHasData rule and the hasResults result
     * are the same.
     */
    private void addTabsForSecondGame()
    {
        int tabCount = 0;

        // Positive slot-0 values only, as in the first game, so a sign-bit-only mask adds no tab.
        if ((data.lowMaskA[0] > 0) || ((data.lowMaskB[0] > 0)))
        {
            this.currentPanel = createTierPanelB(data.lowMaskA[0], data.lowMaskB[0], 0);
            this.currentPanel.setBackground(Colors.colorBlue);

            if (this.currentPanel != null)
            {
                if (tabbedPane == null)
                {
                    tabbedPane = new JTabbedPane();
                }

                tabbedPane.addTab(Resources.getString(decode("")), null, this.currentPanel,Resources.getString(decode(""))+" "+Resources.getString(decode("")).toLowerCase());
                ++tabCount;
            }
            tabHasData[0] = true;
        }
        else
        {
            tabHasData[0] = false;
        }

        if ((data.midMaskA[0] > 0) || ((data.midMaskB[0] > 0)))
        {
            this.currentPanel = createTierPanelB(data.midMaskA[0], data.midMaskB[0], 1);

            if (this.currentPanel != null)
            {
                if (tabbedPane == null)
                {
                    tabbedPane = new JTabbedPane();
                }

                tabbedPane.addTab(Resources.getString(decode("")), null, this.currentPanel,Resources.getString(decode(""))+" "+Resources.getString(decode("")).toLowerCase());
                ++tabCount;
            }
            tabHasData[1] = true;
        }
        else
        {
            tabHasData[1] = false;
        }

        // Tier 2 depends on highMaskA alone.
        if (data.highMaskA[0] > 0)
        {
            this.currentPanel = createTierPanelB(data.highMaskA[0], 0, 2);

            if (this.currentPanel != null)
            {
                if (tabbedPane == null)
                {
                    tabbedPane = new JTabbedPane();
                }

                tabbedPane.addTab(Resources.getString(decode("")), null, this.currentPanel,Resources.getString(decode(""))+" "+Resources.getString(decode(""))+" "+Resources.getString(decode("")).toLowerCase());
                ++tabCount;
            }
            tabHasData[2] = true;
        }
        else
        {
            tabHasData[2] = false;
        }

        if (data.highMaskB[0] > 0)
        {
            this.currentPanel = createTierPanelB(data.highMaskB[0], 0, 3);

            if (this.currentPanel != null)
            {
                if (tabbedPane == null)
                {
                    tabbedPane = new JTabbedPane();
                }

                tabbedPane.addTab(Resources.getString(decode("")), null, this.currentPanel,Resources.getString(decode(""))+" "+Resources.getString(decode(""))+" "+Resources.getString(decode("")).toLowerCase()+" "+Resources.getString(decode("")).toLowerCase());
                ++tabCount;
            }
            tabHasData[3] = true;
        }
        else
        {
            tabHasData[3] = false;
        }

        tabbedPane.setBackground(Colors.colorBlue   );
        tabbedPane.setForeground(Colors.colorWhite );

        if (tabbedPane != null)
        {
            for (int tabNum = 0; tabNum < tabCount; ++tabNum)
            {
                tabbedPane.setBackgroundAt(tabNum, Colors.colorBlue);
                tabbedPane.setFont(new java.awt.Font(decode(""), 1, 12));
            }
            tabbedPane.setSize(730,460);
            // Registers a press relay for this game's tabs.
            tabbedPane.addMouseListener(new MousePressedRelayXxA(this));
        }
        hasResults = tabHasData[0] || tabHasData[1] || tabHasData[2] || tabHasData[3];
    }

    /**
     * Prepares the window before any tabs exist: a null-layout content pane, a fixed 760x500 size,
     * the title and the window listener. It then builds the tabs for the current mode and
     * positions the pane. The size must be set here because init centres the window right after
     * this returns.
     */
    private void initComponents() throws Exception
    {
        String title = "";

        getContentPane().setBackground(Colors.colorDeepBlue);
        getContentPane().setLayout(null);
        setResizable(false);
        setSize(new Dimension(760, 500));
        title = buildWindowTitle();
        setTitle(title);
        // The listener gets this dialog so that window events can reach the handlers above.
        addWindowListener(new SessionWindowListener(this));

        // Mode 1 selects the second-game masks and mode 2 the first-game masks. With any other
        // mode the pane stays empty, and hasResults keeps its incoming value.
        if (mode == 1)
        {
            addTabsForSecondGame();
        }
        else
        {
            if (mode == 2)
            {
                addTabsForFirstGame();
            }
        }
        // Positions the tab pane at (10,5) in the content pane.
        positionTabs(10,5);

        if (tabbedPane != null)
        {
            getContentPane().add(tabbedPane, null);
        }
    }

    /**
     * Joins two resource strings, then a space and a mode-specific string for mode 1 or 2, then a
     * space and a closing resource string. Any other mode skips the middle part.
     */
    private String buildWindowTitle()
    {
        String  preMsg             = "";
        String  nextMsg            = Resources.getString(decode("")) + Resources.getString(decode(""));

        if (mode == 1)
        {
            nextMsg = nextMsg + " " + Resources.getString(decode(""));
        }
        else
        {
            if (mode == 2)
            {
                nextMsg = nextMsg + " " + Resources.getString(decode(""));
            }
        }

        return nextMsg + " " + Resources.getString(decode(""));
    }

    private void positionTabs(int left, int top)
    {
        tabbedPane.setLocation(left, top);
    }

    /**
     * Centres the current size on the default screen. Example: a 1920x1080 screen and a 760x500
     * dialog give (580, 290). A dialog larger than the screen gets negative coordinates.
     */
    private void centerOnScreen()
    {
        Dimension dialogDimensions = this.getSize();
        Point currentPosition     = this.getLocation();
        Dimension totalDimensions  = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        currentPosition.x     = ((int) totalDimensions.getWidth() - dialogDimensions.width) / 2;
        currentPosition.y     = ((int) totalDimensions.getHeight() - dialogDimensions.height) / 2;
        this.setLocation(currentPosition.x, currentPosition.y);
    }

    // XORs each character with a key that repeats every five positions.
    private static String decode(String A)
    {
        char[] data = A.toCharArray();
        int length = data.length;
        int keyA;

        // The key depends only on i % 5, so position 7 uses the same key as position 2. Applying
        // decode twice returns the input, because XOR with the same key undoes itself.
        for(int i=0;i<length;i++)
        {
            switch(i % 5)
            {
                case 0:
                {
                    keyA = 13;
                    break;
                }
                case 1:
                {
                    keyA = 104;
                    break;
                }
                case 2:
                {
                    keyA = 37;
                    break;
                }
                case 3:
                {
                    keyA = 6;
                    break;
                }
                default:
                {
                    keyA = 81;
                }
            }
            // The XOR acts on the 16-bit char value, so the output has the same length as the
            // input.
            data[i] = (char) (data[i] ^ keyA);
        }
        return new String(data);
    }
}
