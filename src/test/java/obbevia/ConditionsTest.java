package obbevia;

import static obbevia.ProgramFixture.button;
import static obbevia.ProgramFixture.click;
import static obbevia.ProgramFixture.dialog;
import static obbevia.ProgramFixture.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.core.AdaptiveChoice;
import app.core.ArrayGene;
import app.core.Board;
import app.core.ByteMaskState;
import app.core.GameSession;
import app.core.MaskedValues;
import app.core.RangeChoice;
import app.core.SimpleChoice;
import app.core.WrapperGene;
import app.ui.OptionDialog;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The conditions of the open combination file (Data, Edit): each sub-dialog of LottoDialog sets
 *  its condition, Confirm hands it to the open file and File, Save writes it there. */
public class ConditionsTest {
    /** The file's system: main numbers 1-10 (bits 9..18) and stars 1 and 2 (bits 0, 1). */
    static final long SYSTEM = (0x3FFL << 9) | 3;

    MainWindow window;
    GameSession before;
    File folder;

    /** A combination file made as the program makes one, opened as File, Open opens it. */
    @Before
    public void openNewFile() throws Exception {
        window = ProgramFixture.start();
        before = Resources.frame;
        folder = Files.createTempDirectory("system").toFile();
        GameSession file = new GameSession();
        file.login("system", folder + "/");
        file.setTotal(SYSTEM);
        assertTrue(file.isValid());
        file.isConsistent();
        Resources.frame = new GameSession();
        Resources.frame.login("system", folder + "/");
        Resources.holder.reset();
    }

    @After
    public void closeFile() throws Exception {
        Resources.frame = before;
        Resources.holder.reset();
        Resources.windowU.statement.execute("DELETE FROM DRAWS");
        Resources.windowX.statement.execute("DELETE FROM NUMBERSETS");
    }

    @Test
    public void betDialogStoresItsCheckedBoxes() throws Exception {
        LottoDialog conditions = openConditions();
        click(conditions.bet100Button);
        BetDialog bet = dialog(BetDialog.class);
        SwingUtilities.invokeAndWait(bet.box2::doClick);
        click(bet.okButton);
        waitUntil(() -> !bet.isShowing());
        assertEquals(4, ((ByteMaskState) confirmAndSave(conditions).getItem(100)).getMask());
    }

    @Test
    public void ticketDialog2StoresEachConditionUnderItsNumber() throws Exception {
        LottoDialog conditions = openConditions();
        int[] types = {300, 400, 500, 700};
        AbstractButton[] buttons = {conditions.bet300Button, conditions.bet400Button, conditions.bet500Button, conditions.bet700Button};
        int[] checked = new int[4];
        for (int t = 0; t < 4; t++) {
            click(buttons[t]);
            TicketDialog2 ticket = dialog(TicketDialog2.class);
            int last = 0;
            for (int b = 0; b < ticket.boxes.length; b++) {
                last = ticket.boxes[b].isEnabled() ? b : last;
            }
            checked[t] = 1 << last;
            SwingUtilities.invokeAndWait(ticket.boxes[last]::doClick);
            click(ticket.okBtn);
            waitUntil(() -> !ticket.isShowing());
        }
        GameSession file = confirmAndSave(conditions);
        assertEquals(checked[0], ((RangeChoice) file.getItem(300)).getChoiceValue());
        assertEquals(checked[1], ((WrapperGene) file.getItem(400)).getAllele().getValue());
        assertEquals(checked[2], ((AdaptiveChoice) file.getItem(500)).getChoiceValue());
        assertEquals(checked[3], ((SimpleChoice) file.getItem(700)).getChoiceValue());
        // numbers 1-10: one in each units digit, nine in the first decade, one run of ten
        assertArrayEquals(new int[] {64, 2, 64, 64}, checked);
    }

    @Test
    public void quickPickStoresItsNumberGroup() throws Exception {
        LottoDialog conditions = openConditions();
        click(conditions.statsButton);
        QuickPickPanel quick = dialog(QuickPickPanel.class);
        enter(quick.numberField, "3");
        enter(quick.numberField, "7");
        SwingUtilities.invokeAndWait(quick.box3::doClick);
        click(quick.cancelButton);
        waitUntil(() -> !quick.isShowing());
        Board board = (Board) confirmAndSave(conditions).getItem(1200);
        assertEquals(1, board.getSize());
        assertEquals((1L << 2) | (1L << 6), board.getCells()[0].getTimestamp());
        assertEquals(4, board.getCells()[0].getCode());
    }

    @Test
    public void quickPickRefusesANumberOutsideTheSystemAndTheSameGroupTwice() throws Exception {
        LottoDialog conditions = openConditions();
        click(conditions.statsButton);
        QuickPickPanel quick = dialog(QuickPickPanel.class);
        enter(quick.numberField, "20");
        pressOk();
        assertEquals("0", quick.countLabel.getText());
        enter(quick.numberField, "3");
        SwingUtilities.invokeAndWait(quick.box1::doClick);
        click(quick.deselectButton);
        waitUntil(() -> quick.spinner.getValue().equals("2"));
        enter(quick.numberField, "3");
        click(quick.deselectButton);
        pressOk();
        assertEquals("2", quick.spinner.getValue());
        click(quick.helpButton);
        waitUntil(() -> !quick.isShowing());
        click(conditions.closeButton);
        waitUntil(() -> !conditions.isShowing());
        assertNull(Resources.frame.getItem(1200));
    }

    @Test
    public void numberEntryDialogStoresItsGroupsAndLimits() throws Exception {
        LottoDialog conditions = openConditions();
        click(conditions.tier20Button);
        NumberEntryDialog entry = enterTwoGroups();
        setText(field(entry, "mainNumberField5"), "1");
        setText(field(entry, "mainNumberField6"), "2");
        click(button(entry, "ResultsPanelFRelay"));
        waitUntil(() -> !entry.isShowing());
        MaskedValues values = (MaskedValues) confirmAndSave(conditions).getItem(1300);
        assertArrayEquals(new long[] {3, 12}, values.getValues());
        assertArrayEquals(new byte[] {-1, -1, 1, -1, -1, -1}, values.getBytes1());
        assertArrayEquals(new byte[] {-1, -1, 2, -1, -1, -1}, values.getBytes2());
    }

    @Test
    public void numberEntryDialogClearsAMaximumBelowTheMinimum() throws Exception {
        LottoDialog conditions = openConditions();
        click(conditions.tier20Button);
        NumberEntryDialog entry = enterTwoGroups();
        JTextField min = field(entry, "mainNumberField5");
        JTextField max = field(entry, "mainNumberField6");
        setText(min, "2");
        waitUntil(() -> { // the maximum typed in its field, then the focus moves on
            SwingUtilities.invokeLater(max::requestFocus);
            return max.hasFocus();
        });
        setText(max, "1");
        SwingUtilities.invokeLater(min::requestFocus);
        pressOk();
        assertEquals("", max.getText());
        assertEquals("2", min.getText());
        click(button(entry, "ResultsPanelCRelay"));
        waitUntil(() -> !entry.isShowing());
        click(conditions.closeButton);
        waitUntil(() -> !conditions.isShowing());
    }

    @Test
    public void numberEntryDialog2StoresItsPicksAndMarkedHits() throws Exception {
        LottoDialog conditions = openConditions();
        click(conditions.rulesButton);
        NumberEntryDialog2 entry = dialog(NumberEntryDialog2.class);
        enter(entry.numberSpinner, "1");
        enter(entry.numberSpinner, "2");
        click(button(entry, "StatsPanelGRelay"));
        enter(entry.numberSpinner, "3");
        enter(entry.numberSpinner, "4");
        click(button(entry, "StatsPanelGRelay"));
        waitUntil(() -> entry.grids[0].states[2] != 0);
        mark(entry, 0, 2);
        click(button(entry, "StatsPanelCRelay"));
        waitUntil(() -> !entry.isShowing());
        ArrayGene gene = (ArrayGene) confirmAndSave(conditions).getItem(1400);
        assertArrayEquals(new long[] {3, 12}, gene.getLongs());
        assertArrayEquals(new byte[] {4}, gene.getBytes());
    }

    /** A click on the grid's row (a press, its row chosen, the release). */
    static void mark(NumberEntryDialog2 entry, int grid, int row) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JTable g = entry.grids[grid];
            g.setRowSelectionInterval(row, row);
            g.dispatchEvent(new java.awt.event.MouseEvent(g, java.awt.event.MouseEvent.MOUSE_RELEASED, 0,
                    0, 5, g.getCellRect(row, 0, true).y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
        });
    }

    @Test
    public void numberEntryDialog2ClearsEachGridThatThePicksLeftCanNoLongerMeet() throws Exception {
        LottoDialog conditions = openConditions();
        click(conditions.rulesButton);
        NumberEntryDialog2 entry = dialog(NumberEntryDialog2.class);
        // of the system's ten numbers: 0-5, 0-2 and 4-5 of the five drawn
        for (String pick : new String[] {"1 2 3 4 5", "6 7", "1 2 3 4 5 6 7 8 9"}) {
            for (String n : pick.split(" ")) {
                enter(entry.numberSpinner, n);
            }
            click(button(entry, "StatsPanelGRelay"));
        }
        mark(entry, 0, 4); // met by the third pick
        mark(entry, 1, 3); // by the first
        mark(entry, 2, 0); // by the second
        waitUntil(() -> entry.grids[1].states[3] == 2 && entry.grids[2].states[0] == 2);
        JTextField picked = entry.numberPicker.digitField;
        SwingUtilities.invokeAndWait(() -> { // the first pick chosen, emptied and stored: it goes
            picked.setText("1");
            picked.dispatchEvent(new KeyEvent(picked, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_1, '1'));
        });
        click(button(entry, "StatsPanelARelay"));
        click(button(entry, "StatsPanelGRelay"));
        pressOk(); // the third grid goes with the third pick
        pressOk(); // the picks left meet neither the first grid's row nor the second's
        waitUntil(() -> entry.grids[0].states[4] == 1 && entry.grids[1].states[3] == 1);
        click(button(entry, "StatsPanelDRelay"));
        waitUntil(() -> !entry.isShowing());
        click(conditions.closeButton);
        waitUntil(() -> !conditions.isShowing());
    }

    @Test
    public void aNumberSetChosenInThePickDialogJoinsTheGroupWithinTheSystem() throws Exception {
        long set = (1L << 1) | (1L << 3) | (1L << 15); // numbers 1, 3 and 15 as DrawWindow keeps them
        Resources.windowX.statement.execute("INSERT INTO NUMBERSETS VALUES('" + set + "','lucky',3)");
        LottoDialog conditions = openConditions();
        click(conditions.rulesButton);
        NumberEntryDialog2 entry = dialog(NumberEntryDialog2.class);
        click(button(entry, "StatsPanelIRelay"));
        LottoPickDialog pick = dialog(LottoPickDialog.class);
        NumberInputPanel panel = (NumberInputPanel) get(pick, "panel");
        assertEquals(2, panel.entryCombo.getItemCount());
        SwingUtilities.invokeAndWait(() -> panel.entryCombo.setSelectedIndex(1));
        click(pick.okBtn);
        pressOk(); // 15 is not a number of the system
        assertEquals(5L, ((LottoPanel) get(entry, "selectionPanel")).getSelectedMask());
        click(button(entry, "StatsPanelDRelay"));
        waitUntil(() -> !entry.isShowing());
        click(conditions.closeButton);
        waitUntil(() -> !conditions.isShowing());
    }

    @Test
    public void tiersAndThePickedStarAreStoredAsTheFileIndex() throws Exception {
        LottoDialog conditions = openConditions();
        assertEquals(20, conditions.settings.getIndex());
        click(conditions.tier30Option);
        waitUntil(() -> conditions.settings.getIndex() == 30);
        click(conditions.tier9Option);
        NumberPickDialog2 stars = dialog(NumberPickDialog2.class);
        SwingUtilities.invokeLater(() -> { // the system's star 2, let go
            stars.board.table.changeSelection(1, 0, false, false);
            stars.board.table.dispatchEvent(new KeyEvent(stars.board.table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        waitUntil(() -> conditions.settings.getIndex() == 2);
        assertEquals(2, confirmAndSave(conditions).getIndex());
    }

    @Test
    public void conditionStatisticsAskForThePeriodAndCountItsDraws() throws Exception {
        PeriodTest.insertDraws();
        LottoDialog conditions = openConditions();
        click(conditions.bet500Button);
        TicketDialog2 ticket = dialog(TicketDialog2.class);
        click(ticket.infoBtn);
        click(button(dialog(OptionDialog.class), "YesButtonListener"));
        InfoDialog period = dialog(InfoDialog.class);
        click(period.checkButton);
        waitUntil(() -> Resources.holder.drawCount == 4);
        click(period.okButton);
        LotteryResultDialog stats = dialog(LotteryResultDialog.class);
        // runs of consecutive numbers: 1-5 is one run of five, 5 6 17 28 50 a pair, the others none
        int[] draws = new int[7];
        for (int row = 0; row < 7; row++) {
            draws[row] = Integer.parseInt(((String) stats.table.getValueAt(row, 1)).trim());
        }
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 1, 2}, draws);
        click(stats.closeButton);
        waitUntil(() -> !stats.isShowing());
        click(ticket.statsBtn);
        waitUntil(() -> !ticket.isShowing());
        click(conditions.closeButton);
        waitUntil(() -> !conditions.isShowing());
    }

    /** The groups 1 2 and 3 4, each typed and added to the list. */
    static NumberEntryDialog enterTwoGroups() throws Exception {
        NumberEntryDialog entry = dialog(NumberEntryDialog.class);
        JTextField number = field(entry, "bonusNumberField");
        for (String[] group : new String[][] {{"1", "2"}, {"3", "4"}}) {
            enter(number, group[0]);
            enter(number, group[1]);
            click(button(entry, "ResultsPanelARelay"));
        }
        waitUntil(() -> entry.gameList.size() == 2);
        return entry;
    }

    LottoDialog openConditions() {
        click(window.menuItemDataEdit);
        return dialog(LottoDialog.class);
    }

    /** Confirm, then File, Save (and OK on its message); returns the file as it was saved. */
    GameSession confirmAndSave(LottoDialog conditions) {
        click(conditions.confirmButton);
        waitUntil(() -> !conditions.isShowing());
        click(window.menuItemSave);
        pressOk();
        GameSession saved = new GameSession();
        assertTrue(saved.login("system", folder + "/"));
        return saved;
    }

    static void pressOk() {
        OptionDialog message = dialog(OptionDialog.class);
        click(button(message, "OkButtonListener"));
        waitUntil(() -> !message.isShowing());
    }

    /** Types the text into the field and presses Enter. */
    static void enter(JTextField field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> field.setText(text));
        SwingUtilities.invokeLater(() -> field.dispatchEvent(
                new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n')));
        SwingUtilities.invokeAndWait(() -> { });
    }

    static void setText(JTextField field, String text) throws Exception {
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    static JTextField field(Object owner, String name) throws Exception {
        return (JTextField) get(owner, name);
    }

    static Object get(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
