/*
 * A modal Swing dialog that edits a GameSession held in its settings field and writes it to
 * Resources.frame only in onConfirm, while onCancel just disposes. The constructor fills settings
 * from the caller's session, and initDialog runs buildLayout, then fixes the size and centres the
 * window. buildLayout places two LottoPanels fed from prizeTable's split of settings.getTotal(),
 * nine buttons whose icons mirror limit keys in settings, four tier options and a pick button, and
 * gives each button a relay listener built with this dialog. Stake handlers open sub-dialogs on
 * the same settings object and then call refreshOptionIcons. Tier and pick handlers change the
 * settings index, and applyCount keeps the icons in step for counts 1 to 9.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.core.GameSession;
import app.core.PathUtils;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

/**
 * Uses absolute positioning throughout, so every child has fixed pixel bounds and the window
 * itself is forced to 758 by 473.
 */
public class LottoDialog extends JDialog {
    /**
     * Loaded from resources in buildLayout and empty before that; it also titles the pick dialog
     * and the clear-all confirmation.
     */
    private String title = "";
    /**
     * The three footer buttons are positioned only at the end of buildLayout, from the ticket
     * panel's final bounds.
     */
    RolloverButton confirmButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
    RolloverButton helpButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
    RolloverButton closeButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
    /**
     * Buttons built with the extra 0 argument live inside the ticket panel; for the nine tied to
     * limit keys, refreshOptionIcons swaps between two icons according to whether the key holds an
     * item in settings.
     */
    RolloverButton bet100Button = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton bet300Button = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton bet700Button = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton bet200Button = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton bet400Button = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton bet500Button = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton statsButton = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton rulesButton = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    /**
     * tier20Button follows limit1300, not the tier index; the tier choices are the four ...Option
     * buttons that follow.
     */
    RolloverButton tier20Button = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    /**
     * tier20Option, tier30Option and tier40Option track settings index 20, 30 or 40, while
     * tier9Option shows a picked count from 1 to 9 through applyCount.
     */
    RolloverButton tier20Option = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton tier30Option = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton tier40Option = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton tier9Option = new RolloverButton(Resources.loadIcon(xorDecode("")),0);
    RolloverButton pickButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
    /**
     * Both panels stay null until buildLayout builds them from the high and low bits that
     * prizeTable derives from settings.getTotal().
     */
    LottoPanel drawPanel = null;
    LottoPanel bonusPanel = null;
    JLabel ticketIcon = new JLabel();
    JLabel boardPanel = new JLabel();
    JLabel spareLabel = new JLabel();
    /**
     * The object every sub-dialog receives; its state reaches the application only when onConfirm
     * copies it into Resources.frame.
     */
    GameSession settings = new GameSession();
    JLabel statusLabel = new JLabel();
    /**
     * Replaced wholesale when a pick is confirmed, and emptied whenever a different tier option is
     * chosen.
     */
    Vector selectedNumbers = new Vector();
    BitmaskCombinatorics prizeTable = null;

    public LottoDialog(Frame frame, GameSession session) {
        super(frame);
        settings.copyFrom(session);
        // An index of 0 is treated as unset and becomes 20, so the first refreshOptionIcons marks
        // tier20Option.
        if (settings.getIndex() == 0) {
            settings.setIndex(20);
        }
        // Passing true sets the dialog modal, so a later show() blocks its caller until the dialog
        // is disposed.
        initDialog(true);
    }

    /**
     * Returns true at the first of the nine limit keys that has a non-null item, and false only
     * when all nine are null; onClearAll uses this to skip its confirmation when there is nothing
     * to clear.
     */
    private boolean hasAnyStake() {
        if (settings.getItem(PathUtils.limit100) != null) {
            return true;
        }
        if (settings.getItem(PathUtils.limit200) != null) {
            return true;
        }
        if (settings.getItem(PathUtils.limit300) != null) {
            return true;
        }
        if (settings.getItem(PathUtils.limit400) != null) {
            return true;
        }
        if (settings.getItem(PathUtils.limit700) != null) {
            return true;
        }
        if (settings.getItem(PathUtils.limit500) != null) {
            return true;
        }
        if (settings.getItem(PathUtils.limit1200) != null) {
            return true;
        }
        if (settings.getItem(PathUtils.limit1300) != null) {
            return true;
        }
        if (settings.getItem(PathUtils.limit1400) != null) {
            return true;
        }
        return false;
    }

    /**
     * Order matters here: panel's bounds must be set before the footer buttons are placed from
     * them, and refreshOptionIcons and applyCount run last so that every button they touch already
     * exists.
     */
    private void buildLayout() throws Exception {
        title = Resources.getString(xorDecode(""));
        setTitle(title);
        addWindowListener(new DialogCloseListener(this));
        // With a null layout nothing is sized automatically, which is why initDialog sets the size
        // explicitly after pack.
        getContentPane().setLayout(null);
        getContentPane().setBackground(Colors.colorDeepBlue);
        setResizable(false);
        boardPanel.setBounds(new Rectangle(17, 18, 183, 409));
        boardPanel.setLayout(null);
        boardPanel.setBorder(new TitledBevelBorder(new StringBuffer().append(" ").append(Resources.getString(xorDecode(""))).append(" ").toString(), Colors.colorYellow));
        // One table value yields two masks: the high bits seed drawPanel and the low bits seed
        // bonusPanel.
        prizeTable = new BitmaskCombinatorics();
        long drawMask = prizeTable.getHighBits(settings.getTotal());
        drawPanel = new LottoPanel(Resources.timeout, 0L, drawMask, false, false, this, 10, 5, 1);
        drawPanel.setLocation(28, 34);
        bonusPanel = new LottoPanel(Resources.timeout, 0L, prizeTable.getLowBits(settings.getTotal()), false, false, this, 3, 3, 2);
        bonusPanel.setLocation(28, 298);
        // Each button gets its own relay object holding this dialog; which handler a relay
        // forwards to is defined in that relay class.
        helpButton.addActionListener(new ButtonActionRelayA(this));
        confirmButton.addActionListener(new ButtonActionRelayB(this));
        closeButton.addActionListener(new ButtonActionRelayC(this));
        bet100Button.addActionListener(new ButtonActionRelayD(this));
        bet300Button.addActionListener(new ButtonActionRelayE(this));
        bet700Button.addActionListener(new ButtonActionRelayF(this));
        bet200Button.addActionListener(new ButtonActionRelayG(this));
        bet400Button.addActionListener(new ButtonActionRelayH(this));
        bet500Button.addActionListener(new ButtonActionRelayI(this));
        statsButton.addActionListener(new ButtonActionRelayJ(this));
        rulesButton.addActionListener(new ButtonActionRelayK(this));
        tier20Button.addActionListener(new ButtonActionRelayL(this));
        tier20Option.addActionListener(new ButtonActionRelayM(this));
        tier30Option.addActionListener(new ButtonActionRelayN(this));
        tier40Option.addActionListener(new ButtonActionRelayO(this));
        tier9Option.addActionListener(new ButtonActionRelayP(this));
        pickButton.addActionListener(new ButtonActionRelayQ(this));

        statusLabel.setFont(new Font(xorDecode(""), 0, 9));
        statusLabel.setForeground(Color.white);
        statusLabel.setText(Resources.getString(xorDecode("")));
        statusLabel.setBounds(new Rectangle(30, 281, 163, 22));
        boardPanel.add(drawPanel, null);
        boardPanel.add(bonusPanel, null);
        JPanel panel = new JPanel();
        panel.setLayout(null);
        panel.setBounds(new Rectangle(210, 18, 532, 382));
        panel.setBorder(new TitledBevelBorder(new StringBuffer().append(" ").append(Resources.getString(xorDecode(""))).append(" ").toString(), Colors.colorWhite));
        panel.setBackground(new Color(71, 179, 229));
        JLabel boardLabel = new JLabel();
        boardLabel.setIcon(Resources.loadImage(xorDecode("")));
        boardLabel.setBounds(28, 22, 480, 245);
        boardLabel.setOpaque(false);
        JLabel bottomLabel = new JLabel();
        bottomLabel.setIcon(Resources.loadImage(xorDecode("")));
        bottomLabel.setBounds(28, 270, 480, 99);
        bottomLabel.setOpaque(false);
        ticketIcon.setBounds(new Rectangle(4, 20, 524, 357));
        ticketIcon.setIcon(Resources.loadImage(xorDecode("")));
        JLabel titleLabel = new JLabel();
        titleLabel.setIcon(Resources.loadImage(xorDecode("")));
        titleLabel.setBounds(51, 47, 425, 15);
        titleLabel.setOpaque(false);
        JLabel rowMarker = new JLabel();
        rowMarker.setIcon(Resources.loadImage(xorDecode("")));
        rowMarker.setBounds(45, 80, 17, 16);
        rowMarker.setOpaque(false);
        JLabel firstRowLabel = new JLabel(Resources.getString(xorDecode("")));
        firstRowLabel.setBounds(new Rectangle(65, 80, 86, 16));
        firstRowLabel.setFont(new Font(xorDecode(""), 1, 14));
        firstRowLabel.setOpaque(false);
        JLabel secondRowMarker = new JLabel();
        secondRowMarker.setIcon(Resources.loadImage(xorDecode("")));
        secondRowMarker.setBounds(45, 173, 17, 16);
        secondRowMarker.setOpaque(false);
        JLabel secondRowLabel = new JLabel(Resources.getString(xorDecode("")));
        secondRowLabel.setBounds(new Rectangle(65, 173, 341, 18));
        secondRowLabel.setFont(new Font(xorDecode(""), 1, 14));
        secondRowLabel.setOpaque(false);
        JLabel footerLabel = new JLabel();
        footerLabel.setIcon(Resources.loadImage(xorDecode("")));
        // Everything in the lower strip is placed relative to bottomLabel's y of 270: the footer
        // sits at 287, tier20Option and tier9Option at 310, and tier30Option and tier40Option at
        // 332.
        footerLabel.setBounds(51, bottomLabel.getY() + 17, 425, 15);
        footerLabel.setOpaque(false);
        // The nine limit buttons form a three-column grid at x 46, 199 and 348, with rows at y
        // 100, 128 and 194.
        bet100Button.setBounds(46, 100, 151, 31);
        bet300Button.setBounds(199, 100, 151, 31);
        bet700Button.setBounds(348, 100, 151, 31);
        bet200Button.setBounds(46, 128, 151, 31);
        bet400Button.setBounds(199, 128, 151, 31);
        bet500Button.setBounds(348, 128, 151, 31);
        statsButton.setBounds(46, 194, 151, 31);
        rulesButton.setBounds(199, 194, 151, 31);
        tier20Button.setBounds(348, 194, 151, 31);
        tier30Option.setBounds(51, bottomLabel.getY() + 17 + 45, 211, 21);
        tier20Option.setBounds(51, bottomLabel.getY() + 40, 211, 21);
        tier40Option.setBounds(265, bottomLabel.getY() + 17 + 45, 211, 21);
        tier9Option.setBounds(265, bottomLabel.getY() + 40, 211, 21);
        pickButton.setBounds(373, 234, 119, 24);
        // Swing paints the first-added child on top under a null layout, so the buttons go in
        // before the decorative labels.
        panel.add(pickButton);
        panel.add(tier9Option);
        panel.add(tier20Option);
        panel.add(tier30Option);
        panel.add(tier40Option);
        panel.add(bet100Button);
        panel.add(bet300Button);
        panel.add(bet700Button);
        panel.add(bet200Button);
        panel.add(bet400Button);
        panel.add(bet500Button);
        panel.add(statsButton);
        panel.add(rulesButton);
        panel.add(tier20Button);
        panel.add(footerLabel, null);
        panel.add(secondRowLabel, null);
        panel.add(secondRowMarker, null);
        panel.add(firstRowLabel, null);
        panel.add(rowMarker, null);
        panel.add(titleLabel, null);
        panel.add(boardLabel, null);
        panel.add(bottomLabel, null);
        // ticketIcon covers almost the whole panel, from (4, 20) to (528, 377), and is added last
        // so that it paints beneath every other child.
        panel.add(ticketIcon, null);
        getContentPane().add(panel, null);
        getContentPane().add(boardPanel, null);
        getContentPane().add(statusLabel, null);
        getContentPane().add(confirmButton, null);
        getContentPane().add(helpButton, null);
        getContentPane().add(closeButton, null);
        // The buttons hang 7 pixels below the panel's bottom edge at 18 + 382 = 400, so y is 407.
        // Confirm sits at x 208, help at 208 + 77 + 140 = 425, and close at 210 + 532 - 77 - 2 =
        // 663.
        confirmButton.setBounds(panel.getX() - 2, (panel.getY() + panel.getHeight()) + 7, 77, 19);
        helpButton.setBounds((confirmButton.getX() + confirmButton.getWidth()) + 140, (panel.getY() + panel.getHeight()) + 7, 77, 19);
        closeButton.setBounds(((panel.getX() + panel.getWidth()) - 77) - 2, (panel.getY() + panel.getHeight()) + 7, 77, 19);
        // With the default index 20, applyCount matches no case and changes nothing, leaving the
        // icons refreshOptionIcons just set. A stored count from 1 to 9 instead resets the three
        // numbered tiers and marks tier9Option.
        refreshOptionIcons();
        applyCount(settings.getIndex());
    }

    /**
     * A failure inside buildLayout is only printed, so the dialog is still sized, centred and made
     * modal with whatever components were added before the exception.
     */
    private void initDialog(boolean modal) {
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setSize right after overrides whatever size pack computed.
        pack();
        setSize(new Dimension(758, 473));
        Dimension dialogSize = getSize();
        getLocation();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres on the screen size reported by the toolkit: on 1920 by 1080 this gives x = (1920
        // - 758) / 2 = 581 and y = (1080 - 473) / 2 = 303.
        setLocation(((int) screenSize.getWidth() - dialogSize.width) / 2, ((int) screenSize.getHeight() - dialogSize.height) / 2);
        setModal(modal);
    }

    /**
     * Reads settings afresh on every call, so it can run after any sub-dialog. The pairings are
     * bet100 to limit100 and so on, plus statsButton to limit1200, tier20Button to limit1300 and
     * rulesButton to limit1400.
     */
    private void refreshOptionIcons() {
        if (settings.getItem(PathUtils.limit100) != null) {
            bet100Button.setIcon(Resources.loadIcon(xorDecode("")));
        } else {
            bet100Button.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getItem(PathUtils.limit200) != null) {
            bet200Button.setIcon(Resources.loadIcon(xorDecode("")));
        } else {
            bet200Button.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getItem(PathUtils.limit300) != null) {
            bet300Button.setIcon(Resources.loadIcon(xorDecode("")));
        } else {
            bet300Button.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getItem(PathUtils.limit400) != null) {
            bet400Button.setIcon(Resources.loadIcon(xorDecode("")));
        } else {
            bet400Button.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getItem(PathUtils.limit700) != null) {
            bet700Button.setIcon(Resources.loadIcon(xorDecode("")));
        } else {
            bet700Button.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getItem(PathUtils.limit500) != null) {
            bet500Button.setIcon(Resources.loadIcon(xorDecode("")));
        } else {
            bet500Button.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getItem(PathUtils.limit1200) != null) {
            statsButton.setIcon(Resources.loadIcon(xorDecode("")));
        } else {
            statsButton.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getItem(PathUtils.limit1300) != null) {
            tier20Button.setIcon(Resources.loadIcon(xorDecode("")));
        } else {
            tier20Button.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getItem(PathUtils.limit1400) != null) {
            rulesButton.setIcon(Resources.loadIcon(xorDecode("")));
        } else {
            rulesButton.setIcon(Resources.loadIcon(xorDecode("")));
        }
        // Only the tier option that matches index 20, 30 or 40 is updated here; the others keep
        // their icons, and any other index touches none of them.
        if (settings.getIndex() == 20) {
            tier20Option.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getIndex() == 30) {
            tier30Option.setIcon(Resources.loadIcon(xorDecode("")));
        }
        if (settings.getIndex() == 40) {
            tier40Option.setIcon(Resources.loadIcon(xorDecode("")));
        }
    }

    /**
     * Disposes without copying settings into Resources.frame.
     */
    void onCancel(ActionEvent e) {
        dispose();
    }

    void onConfirm(ActionEvent e) {
        // For any status other than 1, the shared arrays are reset and rank and flags are set to
        // -1 before the copy, so Resources.frame receives those -1 values.
        if (settings.checkStatus() != 1) {
            Resources.resetArrays();
            settings.setRank(-1);
            settings.setFlags(-1);
        }
        // This is the only place where the dialog's edits are handed to Resources.frame.
        Resources.frame.copyFrom(settings);
        dispose();
    }

    /**
     * Opens a URL taken from the resource strings; the dialog stays open.
     */
    void onHelp(ActionEvent e) {
        Resources.openUrl(Resources.getString(xorDecode("")));
    }

    void onBet100(ActionEvent e) {
        // Opens an editor for the 100 stake on settings, and the refresh afterwards shows whatever
        // that editor left there. The 100 and 200 stakes use BetDialog, while 300, 400, 500 and
        // 700 use TicketDialog2.
        new BetDialog(settings, 100);
        refreshOptionIcons();
    }

    void onBet300(ActionEvent e) {
        new TicketDialog2(settings, 300);
        refreshOptionIcons();
    }

    void onBet700(ActionEvent e) {
        new TicketDialog2(settings, 700);
        refreshOptionIcons();
    }

    void onBet200(ActionEvent e) {
        new BetDialog(settings, 200);
        refreshOptionIcons();
    }

    void onBet400(ActionEvent e) {
        new TicketDialog2(settings, 400);
        refreshOptionIcons();
    }

    void onBet500(ActionEvent e) {
        new TicketDialog2(settings, 500);
        refreshOptionIcons();
    }

    void onOpenStats(ActionEvent e) {
        // Opens a QuickPickPanel on settings, then re-reads all option icons.
        new QuickPickPanel(settings);
        refreshOptionIcons();
    }

    void onOpenHistory(ActionEvent e) {
        // Opens NumberEntryDialog2 on settings, then re-reads all option icons.
        new NumberEntryDialog2(settings);
        refreshOptionIcons();
    }

    void onShowRules(ActionEvent e) {
        // Unlike the other handlers, this one passes this dialog as owner, uses an upper-cased
        // resource string as the title and calls show() explicitly before the refresh.
        new NumberEntryDialog(this, Resources.getString(xorDecode("")).toUpperCase(), true, settings).show();
        refreshOptionIcons();
    }

    void onSelectTier20(ActionEvent e) {
        // Choosing the tier already selected returns early and changes no icons.
        if (settings.getIndex() == 20) {
            settings.setIndex(20);
            return;
        }
        // Sets the icons of all four tier options, tier9Option included, discards the picked
        // numbers and stores 20 as the index.
        tier20Option.setIcon(Resources.loadIcon(xorDecode("")));
        tier40Option.setIcon(Resources.loadIcon(xorDecode("")));
        tier30Option.setIcon(Resources.loadIcon(xorDecode("")));
        selectedNumbers.removeAllElements();
        tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
        settings.setIndex(20);
    }

    void onSelectTier30(ActionEvent e) {
        // Follows the same pattern as the 20 handler, but for index 30.
        if (settings.getIndex() == 30) {
            settings.setIndex(30);
            return;
        }
        tier30Option.setIcon(Resources.loadIcon(xorDecode("")));
        tier40Option.setIcon(Resources.loadIcon(xorDecode("")));
        tier20Option.setIcon(Resources.loadIcon(xorDecode("")));
        selectedNumbers.removeAllElements();
        tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
        settings.setIndex(30);
    }

    void onSelectTier40(ActionEvent e) {
        // Follows the same pattern as the 20 handler, but for index 40.
        if (settings.getIndex() == 40) {
            settings.setIndex(40);
            return;
        }
        tier40Option.setIcon(Resources.loadIcon(xorDecode("")));
        tier30Option.setIcon(Resources.loadIcon(xorDecode("")));
        tier20Option.setIcon(Resources.loadIcon(xorDecode("")));
        selectedNumbers.removeAllElements();
        tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
        settings.setIndex(40);
    }

    void onPickNumbers(ActionEvent e) {
        Vector availableNumbers = new Vector();
        // Only numbers from 1 to 9 are offered, and only those whose grid row has a 1 in column 1.
        // For example, if rows 0, 2 and 4 qualify, the list is [1, 3, 5].
        byte[][] grid = prizeTable.toBoardGrid(settings.getTotal());
        for (int i = 0; i < 9; i++) {
            if (grid[i][1] == 1) {
                availableNumbers.add(new Integer(i + 1));
            }
        }
        // The same vector is passed as both lists, with this dialog's title and mode 2.
        NumberPickDialog2 dialog = new NumberPickDialog2(this, true, availableNumbers, availableNumbers, title, 2);
        dialog.show();
        // On result 1, the released numbers replace selectedNumbers, and their first element
        // becomes the count handed to applyCount; any other result leaves everything unchanged.
        if (dialog.getResult() == 1) {
            selectedNumbers.removeAllElements();
            selectedNumbers = null;
            selectedNumbers = dialog.getReleasedNumbers();
            applyCount(((Integer) selectedNumbers.elementAt(0)).intValue());
        }
    }

    /**
     * Only counts 1 to 9 change state. Such a count clears the three numbered tier icons, becomes
     * the settings index and gives tier9Option the icon for that count. Any other value, such as
     * 20, 30 or 40 passed in from buildLayout, falls through both the if and the switch and does
     * nothing.
     */
    private void applyCount(int i) {
        if (i > 0 && i < 10) {
            tier40Option.setIcon(Resources.loadIcon(xorDecode("")));
            tier30Option.setIcon(Resources.loadIcon(xorDecode("")));
            tier20Option.setIcon(Resources.loadIcon(xorDecode("")));
            settings.setIndex(i);
        }
        switch (i) {
            case 1:
                tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
                break;
            case 2:
                tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
                break;
            case 3:
                tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
                break;
            case 4:
                tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
                break;
            case 5:
                tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
                break;
            case 6:
                tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
                break;
            case 7:
                tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
                break;
            case 8:
                tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
                break;
            case 9:
                tier9Option.setIcon(Resources.loadIcon(xorDecode("")));
                break;
        }
    }

    void onClearAll(ActionEvent e) {
        // Because && short-circuits, the question is asked only when hasAnyStake finds a key. On a
        // YES answer, hasItem is called for all nine limit keys and the icons are then re-read
        // from settings.
        if (hasAnyStake() && MessageDialogs.showConfirmDialog(this, Resources.getString(xorDecode("")), title) == MessageDialogs.YES_RESULT) {
            settings.hasItem(PathUtils.limit1200);
            settings.hasItem(PathUtils.limit1400);
            settings.hasItem(PathUtils.limit200);
            settings.hasItem(PathUtils.limit400);
            settings.hasItem(PathUtils.limit1300);
            settings.hasItem(PathUtils.limit700);
            settings.hasItem(PathUtils.limit100);
            settings.hasItem(PathUtils.limit500);
            settings.hasItem(PathUtils.limit300);
            refreshOptionIcons();
        }
    }

    /**
     * A static, package-visible way to read the private title; it returns the empty string until
     * buildLayout has run.
     */
    static String getTitle(LottoDialog dialog) {
        return dialog.title;
    }

    // Reverses the repeating five-key XOR applied to string literals.
    private static String xorDecode(String s1) {
        // The key depends only on position: index i takes entry i mod 5 of 107, 124, 46, 126 and
        // 5, so the character at index 7 is XORed with 46. XOR with the same key undoes itself, so
        // applying the method twice returns its input.
        char[] arr = s1.toCharArray();
        int len = arr.length;
        for (int i = 0; i < len; i++) {
            char c = arr[i];
            int k;
            switch (i % 5) {
                case 0:
                    k = 107;
                    break;
                case 1:
                    k = 124;
                    break;
                case 2:
                    k = 46;
                    break;
                case 3:
                    k = 126;
                    break;
                default:
                    k = 5;
                    break;
            }
            // Every key is below 128, so only the low seven bits of each character can change.
            arr[i] = (char) (c ^ k);
        }
        return new String(arr);
    }
}
