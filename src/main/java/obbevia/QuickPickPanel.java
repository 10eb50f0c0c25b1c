/*
 * Runs a modal dialog in which the user builds a list of up to maxRows entries, each a mask of
 * numbers picked on rightBoard plus a byte of six check-box bits. The constructor loads saved
 * entries from the reader's item. The entries list, the spinner's 1-based text and rightBoard's
 * live selection form the editing state: rightBoard shows the entry whose number is in the
 * spinner. Moving with the spinner or the keys calls navigate, which writes the board back through
 * storeEntry before showEntry loads the next entry. commit stores, validates and passes a new
 * Board to reader.setState before disposing.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

import app.core.Board;
import app.core.Record;
import app.core.GameSession;
import app.ui.Colors;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;

/**
 * Handles key releases from the number field, spinner field, table and check boxes, mouse releases
 * and column selection changes from the table, spinner button actions, and window opening; the
 * other listener methods do nothing.
 */
public class QuickPickPanel extends JDialog implements MouseListener, KeyListener, ActionListener, TableColumnModelListener,
		WindowListener, FocusListener {

	/**
	 * These five theme colors are applied at the end of buildLayout and replace the literal colors
	 * set earlier in that method.
	 */
	Color accentColor = Colors.colorDeepBlue;
	Color panelColor = Colors.colorBabyBlue;
	Color boardColor = Colors.colorBlue;
	Color fieldColor = Colors.colorPaleYellow;
	Color textColor = Color.WHITE;

	/**
	 * Built once and reused as the dialog title, the rightBoard title and the title of each
	 * message box.
	 */
	private String title = Resources.getString(xorDecode("")).toUpperCase();
	/**
	 * Upper bound on entries: showEntry turns index maxRows into maxRows - 1, so with 16 the last
	 * reachable entry is index 15, shown as 16.
	 */
	private int maxRows = 16;
	/**
	 * Key passed to reader.getItem when loading and to reader.hasItem before saving.
	 */
	private int itemIndex = 1200;

	private TitledBorder border = new TitledBevelBorder(Resources.getString(xorDecode("")), textColor);

	private LottoPanel leftBoard;
	private LottoPanel rightBoard;
	private Board board;
	/**
	 * Ordered Record entries; position i is shown in the spinner as i + 1. Each Record's
	 * getTimestamp value is used as the entry's number mask and getCode as its check-box bits.
	 */
	private Vector entries = new Vector();

	private BitmaskCombinatorics combinatorics = new BitmaskCombinatorics();
	/**
	 * Read once from the reader in the constructor and used as the mask argument to getHighBits
	 * and countHighBits; zero ends the constructor before any UI is built.
	 */
	private long total = 0;

	JLabel iconLabel = new JLabel();
	JPanel boardPanel = new JPanel();
	JTextField totalField = new JTextField();
	JLabel headerLabel = new JLabel();
	NumericTextField numberField = new NumericTextField(2, 1, 50, 1);
	JLabel levelLabel = new JLabel();
	JLabel infoLabel = new JLabel();
	/**
	 * Its digitField text is the current 1-based entry number, read by navigate, commit and the
	 * key handlers.
	 */
	DrawSpinnerPanel spinner = new DrawSpinnerPanel(0, maxRows + 1, this);
	/**
	 * Bit weight of each check box by position, so box i adds 2 to the power i to the stored code.
	 */
	byte[] bitValues = new byte[] {1, 2, 4, 8, 16, 32};

	JPanel checkPanel = new JPanel();

	/**
	 * Filled with box1 to box6 in init; every loop over the check boxes goes through this array.
	 */
	JCheckBox[] checkBoxes = new JCheckBox[6];

	JCheckBox box1 = new JCheckBox();
	JCheckBox box2 = new JCheckBox();
	JCheckBox box3 = new JCheckBox();
	JCheckBox box4 = new JCheckBox();
	JCheckBox box5 = new JCheckBox();
	JCheckBox box6 = new JCheckBox();

	JLabel resultLabel = new JLabel();
	JButton enterButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
	JButton clearButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
	JButton deselectButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
	JButton removeButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
	JButton cancelButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
	JButton checkButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
	JButton helpButton = new RolloverButton(Resources.loadIcon(xorDecode("")));
	JButton prevButton = new RolloverButton(Resources.loadIcon(xorDecode("")));

	GameSession reader;

	JLabel totalLabel = new JLabel();
	JLabel valueLabel = new JLabel();
	JLabel countLabel = new JLabel();
	JLabel footerLabel = new JLabel();

	/**
	 * The dialog is built with no owner frame.
	 */
	public QuickPickPanel(GameSession reader) {
		this((Frame) null, reader);
	}

	/**
	 * Because the dialog is modal, show() at the end blocks until dispose, so the constructor
	 * returns only after the user closes the dialog, with any result already passed to
	 * reader.setState.
	 */
	private QuickPickPanel(Frame parent, GameSession reader) {
		super(parent, true);
		this.reader = reader;
		total = reader.getTotal();

		// With a zero total only the message is shown; nothing is built, and leftBoard and
		// rightBoard stay null.
		if (total == 0) {
			MessageDialogs.showMessageDialog(Resources.getString(xorDecode("")), title);
			return;
		}

		init();

		board = new Board();

		// Saved entries are copied from the reader's item in cell order, so entry i here is cell i
		// of the stored Board.
		if ((Board) reader.getItem(itemIndex) != null) {
			board.copyFrom((Board) reader.getItem(itemIndex));

			if (board.getSize() > 0) {
				Record[] data = new Record[board.getSize()];
				Record[] cells = board.getCells();
				Record[] cur = new Record[board.getSize()];

				for (int i = 0; i < cur.length; i++) {
					cur[i] = cells[i];
				}

				for (int i = 0; i < board.getSize(); i++) {
					entries.addElement(cur[i]);
				}
			}
		}

		// leftBoard is given the full getHighBits(total) mask as selected.
		leftBoard.selectMask(combinatorics.getHighBits(total), true);

		// Loads entry 0, or a blank first entry if nothing was saved, so the spinner starts at 1.
		showEntry(0);

		show();
	}


	/**
	 * Positions everything absolutely in a null layout; layoutComponents later moves most of these
	 * components, and the sizes set here stay unless it sets its own.
	 */
	void buildLayout() throws Exception {
		this.addWindowListener(this);
		this.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		this.getContentPane().setLayout(null);

		// Both boards take getHighBits(total), but in different argument positions; rightBoard is
		// the one this dialog reads and changes, while leftBoard is only given a mask in the
		// constructor.
		leftBoard = new LottoPanel(1, 0, combinatorics.getHighBits(total), false, false, this, 10, 5, 1);
		leftBoard.setLocation(96, 120);

		rightBoard = new LottoPanel(1, combinatorics.getHighBits(total), 0, true, false, this, 10, 5, 1);
		rightBoard.setTitle(title);

		rightBoard.setLocation(20, 33);
		// Column selection changes arrive in columnSelectionChanged, which refreshes the check
		// boxes and the count.
		rightBoard.table.getColumnModel().addColumnModelListener(this);

		rightBoard.focusFirstFree(0, 0);

		helpButton.setBounds(new Rectangle(543, 354, 72, 28));
		helpButton.addActionListener(new QuickPickPanelFRelay(this));

		prevButton.setBounds(new Rectangle(154, 354, 71, 28));
		prevButton.addActionListener(new QuickPickPanelCRelay(this));

		totalField.setBackground(new Color(255, 248, 203));
		totalField.setEnabled(false);
		totalField.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		totalField.setRequestFocusEnabled(false);
		totalField.setHorizontalAlignment(SwingConstants.CENTER);
		totalField.setBounds(new Rectangle(385, 28, 31, 16));
		box6.setBackground(new Color(228, 244, 210));
		box6.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		box6.setBounds(new Rectangle(14, 126, 67, 19));
		box4.setBackground(new Color(228, 244, 210));
		box4.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		box4.setBounds(new Rectangle(14, 84, 67, 19));
		checkPanel.setLayout(null);
		checkPanel.setBounds(new Rectangle(279, 88, 96, 154));
		checkPanel.setBackground(Colors.colorBabyBlue);
		checkPanel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		box1.setEnabled(false);
		box2.setBounds(new Rectangle(14, 42, 67, 19));
		box2.setBackground(new Color(228, 244, 210));
		box2.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		box2.setActionCommand(xorDecode(""));
		boardPanel.setBackground(new Color(228, 244, 210));
		boardPanel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		boardPanel.setBounds(new Rectangle(203, 61, 411, 266));
		boardPanel.setLayout(null);
		boardPanel.setBorder(border);
		box1.setBackground(new Color(228, 244, 210));
		box1.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		box1.setBounds(new Rectangle(14, 21, 67, 19));
		enterButton.addActionListener(new QuickPickPanelBRelay(this));
		enterButton.setBounds(new Rectangle(159, 211, 103, 47));
		clearButton.setBounds(new Rectangle(199, 146, 108, 53));
		clearButton.addActionListener(new QuickPickPanelHRelay(this));
		headerLabel.setBounds(new Rectangle(152, 43, 90, 35));
		headerLabel.setRequestFocusEnabled(false);
		headerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		headerLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		headerLabel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		deselectButton.addActionListener(new QuickPickPanelGRelay(this));
		deselectButton.setBounds(new Rectangle(169, 102, 68, 25));
		box5.setBounds(new Rectangle(14, 105, 67, 19));
		box5.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		box5.setBackground(new Color(228, 244, 210));
		box3.setToolTipText("");
		box3.setBounds(new Rectangle(14, 63, 67, 19));
		box3.setBackground(new Color(228, 244, 210));
		box3.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		removeButton.addActionListener(new QuickPickPanelARelay(this));
		removeButton.setBounds(new Rectangle(157, 170, 106, 50));
		cancelButton.addActionListener(new QuickPickPanelERelay(this));
		cancelButton.setBounds(new Rectangle(384, 354, 115, 28));
		checkButton.addActionListener(new QuickPickPanelDRelay(this));
		checkButton.setBounds(new Rectangle(269, 354, 72, 28));
		numberField.setBounds(new Rectangle(229, 119, 34, 20));
		numberField.setHorizontalAlignment(SwingConstants.CENTER);
		numberField.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		numberField.addKeyListener(this);
		infoLabel.setBounds(new Rectangle(362, 28, 22, 21));
		infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
		infoLabel.setRequestFocusEnabled(false);
		infoLabel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		iconLabel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		iconLabel.setOpaque(true);
		iconLabel.setRequestFocusEnabled(false);
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		iconLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
		iconLabel.setIcon(Resources.loadImage(xorDecode("")));
		spinner.setLocation(280, 30);
		spinner.setValue("1");

		spinner.setFont(new java.awt.Font(xorDecode(""), 1, 12));

		resultLabel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		resultLabel.setBounds(new Rectangle(188, 243, 36, 16));
		levelLabel.setBounds(new Rectangle(238, 28, 42, 21));
		levelLabel.setHorizontalAlignment(SwingConstants.CENTER);
		levelLabel.setRequestFocusEnabled(false);
		levelLabel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		totalLabel.setBackground(new Color(255, 208, 200));
		totalLabel.setFont(new java.awt.Font(xorDecode(""), 1, 12));
		totalLabel.setForeground(Color.white);
		totalLabel.setOpaque(true);
		totalLabel.setHorizontalAlignment(SwingConstants.CENTER);
		totalLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		totalLabel.setBounds(new Rectangle(312, 35, 124, 20));
		totalLabel.setLocation(new Point(323, 47));
		totalLabel.setSize(new Dimension(124, 20));
		valueLabel.setFont(new java.awt.Font(xorDecode(""), 0, 12));
		valueLabel.setBounds(new Rectangle(187, 230, 108, 18));
		countLabel.setHorizontalAlignment(SwingConstants.CENTER);
		countLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		countLabel.setBounds(new Rectangle(295, 233, 26, 18));
		footerLabel.setFont(new java.awt.Font(xorDecode(""), 0, 9));
		footerLabel.setHorizontalAlignment(SwingConstants.CENTER);
		footerLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		footerLabel.setBounds(new Rectangle(48, 308, 175, 20));

		boardPanel.add(headerLabel, null);
		boardPanel.add(rightBoard);

		boardPanel.add(deselectButton, null);

		boardPanel.add(clearButton, null);
		boardPanel.add(removeButton, null);
		boardPanel.add(enterButton, null);
		boardPanel.add(checkPanel, null);
		boardPanel.add(totalLabel, null);

		boardPanel.add(valueLabel, null);

		boardPanel.add(countLabel, null);
		boardPanel.add(clearButton, null);
		checkPanel.add(box1, null);
		checkPanel.add(box2, null);
		checkPanel.add(box3, null);
		checkPanel.add(box4, null);
		checkPanel.add(box5, null);
		checkPanel.add(box6, null);
		this.getContentPane().add(totalField, null);
		this.getContentPane().add(infoLabel, null);
		this.getContentPane().add(leftBoard, null);

		this.getContentPane().add(cancelButton, null);
		this.getContentPane().add(checkButton, null);
		this.getContentPane().add(iconLabel, null);
		this.getContentPane().add(spinner, null);
		this.getContentPane().add(resultLabel, null);
		this.getContentPane().add(levelLabel, null);

		this.getContentPane().add(helpButton, null);
		this.getContentPane().add(prevButton, null);

		this.getContentPane().add(boardPanel, null);
		boardPanel.add(numberField, null);
		this.getContentPane().add(footerLabel, null);

		// These theme colors override the literal backgrounds set above, so color changes belong
		// here.
		this.getContentPane().setBackground(accentColor);
		boardPanel.setBackground(boardColor);
		checkPanel.setBackground(panelColor);
		totalLabel.setBackground(accentColor);
		box1.setBackground(panelColor);
		box2.setBackground(panelColor);
		box3.setBackground(panelColor);
		box4.setBackground(panelColor);
		box5.setBackground(panelColor);
		box6.setBackground(panelColor);
		totalField.setBackground(fieldColor);
		levelLabel.setForeground(textColor);

		resultLabel.setForeground(textColor);
		iconLabel.setForeground(Colors.colorPaleYellow);
		infoLabel.setForeground(textColor);
		headerLabel.setForeground(textColor);
		valueLabel.setForeground(textColor);
		countLabel.setForeground(textColor);
		box1.setForeground(accentColor);
		box2.setForeground(accentColor);
		box3.setForeground(accentColor);
		box4.setForeground(accentColor);
		box5.setForeground(accentColor);
		box6.setForeground(accentColor);
		iconLabel.setBackground(boardColor);
		footerLabel.setForeground(textColor);

		// setTexts and layoutComponents must follow the setup above; layoutComponents reads
		// leftBoard's height to place the footer.
		setTexts();
		layoutComponents();
		// Focus runs from the help button to the spinner field, the table, the number field, the
		// clear button, the check box at updateChoices' startIndex, and the deselect button; the
		// enter button passes focus to prevButton.
		spinner.digitField.setNextFocusableComponent(rightBoard.table);

		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].setNextFocusableComponent(deselectButton);
			checkBoxes[i].setIcon(Resources.loadImage(xorDecode("")));
			checkBoxes[i].setSelectedIcon(Resources.loadImage(xorDecode("")));
			checkBoxes[i].setDisabledIcon(Resources.loadImage(xorDecode("")));
		}

		enterButton.setNextFocusableComponent(prevButton);
		numberField.setNextFocusableComponent(clearButton);
		rightBoard.table.setNextFocusableComponent(numberField);
		helpButton.setNextFocusableComponent(spinner.digitField);
	}


	/**
	 * checkBoxes must be filled before buildLayout, whose icon loop would otherwise hit null
	 * elements. Any exception from buildLayout is only printed, leaving the dialog partly built.
	 */
	private void init() {
		checkBoxes[0] = box1;
		checkBoxes[1] = box2;
		checkBoxes[2] = box3;
		checkBoxes[3] = box4;
		checkBoxes[4] = box5;
		checkBoxes[5] = box6;

		try {
			this.buildLayout(); // Buduje panel
			this.pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Makes this dialog the key listener of every check box, so keyReleased can move focus
		// between them.
		registerKeyListeners();
		final Dimension size = this.getToolkit().getScreenSize();

		final int w = 758;
		final int h = 473;

		// Centers the fixed 758 by 473 window; on a 1920 by 1080 screen its origin is (581, 303).
		this.setBounds((size.width - w) / 2, (size.height - h) / 2, w, h); // Rozmiar okna
		this.setResizable(false);
		this.setTitle(title);
		this.validate();
	}

	/**
	 * Handles keys released in the spinner field: it keeps the text short, removes typed spaces,
	 * steps with the arrow keys and jumps to a typed entry number.
	 */
	void handleKeyInput(KeyEvent evt) {
		// A field longer than two characters is emptied before the key is forwarded, unless the
		// key is space.
		if ((spinner.digitField.getText().length() > 2) && (evt.getKeyCode() != 32))
			spinner.digitField.setText("");
		// Key code 32 is space: the character just left of the caret, which is the typed space, is
		// cut out and the key is not forwarded.
		if (evt.getKeyCode() == 32) {
			final int cur = spinner.digitField.getCaretPosition();
			final String curText = spinner.digitField.getText();
			spinner.digitField.setText(
					new StringBuffer().append(curText.substring(0, cur - 1)).append(curText.substring(cur, curText.length())).toString());
		} else {
			spinner.forwardKey(evt);
		}

		// An empty field falls back to showing entry 0.
		if ((spinner.digitField.getText().length() == 0) || spinner.digitField.getText().equals("")) {
			spinner.digitField.setText("");
			showEntry(0);
		} else {
			int actVal = new Integer(spinner.digitField.getText()).intValue();

			// Key code 40 is the down arrow and calls navigate(-1). Code 38 is the up arrow and
			// calls navigate(1); if that reaches maxRows, the last allowed entry is shown.
			if (evt.getKeyCode() == 40)
				navigate(-1);
			else if (evt.getKeyCode() == 38) {
				navigate(1);
				if (new Integer(spinner.getValue()).intValue() == maxRows)
					showEntry(maxRows - 1);
			} else if (spinner.digitField.getText().length() == 0) {
			} else {
				int newVal = new Integer(spinner.digitField.getText()).intValue();

				// A number above the count in totalField is rejected. With 4 in totalField, typing
				// 7 empties the field and shows entry 0, while typing 3 shows index 2.
				if (newVal > new Integer(totalField.getText()).intValue()) {
					spinner.digitField.setText("");
					showEntry(0);
					return;
				}
				showEntry(newVal - 1);
			}
		}
	}

	/**
	 * Enables the check boxes from startIndex to lastIndex and clears and disables the rest, using
	 * rightBoard's selected count and the countHighBits count of mask. With a count of 10 and 7
	 * selected, diff is 3, startIndex 2 and lastIndex 5, so boxes 2 to 5 are enabled. With 49 and
	 * 3 selected, diff is 46, startIndex 0 and lastIndex 3. With no selection lastIndex is -1 and
	 * every box is disabled.
	 */
	private void updateChoices(long mask, long selected) {
		int startIndex = 0;
		int lastIndex = 5;
		int cur = rightBoard.getSelectedCount();
		int val = combinatorics.countHighBits(mask);
		int diff = val - cur;
		if (diff < 5)
			startIndex = 5 - diff;
		if (cur < 5) {
			if (cur > 0)
				lastIndex = cur;
			else
				lastIndex = -1;
		}

		for (int i = startIndex; i <= lastIndex; i++) {
			checkBoxes[i].setEnabled(true);
		}

		for (int i = 0; i < startIndex; i++) {
			checkBoxes[i].setSelected(false);
			checkBoxes[i].setEnabled(false);
		}

		for (int i = lastIndex + 1; i <= 5; i++) {
			checkBoxes[i].setSelected(false);
			checkBoxes[i].setEnabled(false);
		}

		// Tab from the clear button goes to the first box of the enabled run.
		clearButton.setNextFocusableComponent(checkBoxes[startIndex]);
	}

	/**
	 * Opens the pick dialog with the allowed numbers and the current selection, then adds only
	 * picks that are allowed and not yet on the board.
	 */
	private void showCheckDialog() {
		if (spinner.getValue().length() == 0)
			return;
		
		LottoPickDialog dlg = new LottoPickDialog(true, true, Resources.holder, combinatorics.getHighBits(total),
				rightBoard.getSelectedMask());
		
		if (dlg.getResult() == 1) {
			long sel = dlg.getSelectedMask();
			// These locals count picks; this total hides the field, which is reached below as
			// this.total.
			int total = 0;
			int num = 0;
			int lost = 0;
			
			if (sel != 0) {
				// valid keeps picks inside getHighBits(total); selected also drops the picks
				// already on rightBoard.
				long valid = sel & combinatorics.getHighBits(this.total);
				long selected = valid & ~rightBoard.getSelectedMask();
				String msg = "";
				
				// When some picks are dropped, a message reports how many. total compares sel with
				// selected, num compares valid with selected, and lost compares sel with valid,
				// each through countHighBits of the mask shifted left by 9; which text is added
				// depends on num and lost.
				if (selected != sel) {
					total = combinatorics.countHighBits(sel << 9) - combinatorics.countHighBits(selected << 9);
					num = combinatorics.countHighBits(valid << 9) - combinatorics.countHighBits(selected << 9);
					lost = combinatorics.countHighBits(sel << 9) - combinatorics.countHighBits(valid << 9);
					msg = new StringBuffer().append(Resources.getString(xorDecode(""))).append(" ").append(total).append(" ")
							.append(Resources.getString(xorDecode(""))).append("").toString();
					
					if ((num > 0) && (lost > 0)) {
						msg = new StringBuffer().append(msg).append(xorDecode("")).append(num).append(" ")
								.append(Resources.getString(xorDecode(""))).append("").toString();
						msg = new StringBuffer().append(msg).append(xorDecode("")).append(lost).append(" ")
								.append(Resources.getString(xorDecode(""))).append("").toString();
					} else if (num > 0)
						msg = new StringBuffer().append(msg).append(xorDecode(""))
								.append(Resources.getString(xorDecode(""))).append("").toString();
					else
						msg = new StringBuffer().append(msg).append(xorDecode(""))
								.append(Resources.getString(xorDecode(""))).append("").toString();

					MessageDialogs.showMessageDialog(msg, title);
				}

				// Only the new picks in selected are passed to selectMask.
				rightBoard.selectMask(selected, true);
				updateCount(rightBoard.getSelectedMask());
			} else {
				MessageDialogs.showMessageDialog(Resources.getString(xorDecode("")), title);
			}
		}
	}

	void onClearClicked(ActionEvent evt) {
		clearSelection();
	}

	/**
	 * Changes rightBoard only; the stored entry stays the same until navigate or commit stores the
	 * empty board. With an empty spinner nothing happens.
	 */
	private void clearSelection() {
		if (spinner.digitField.getText().length() == 0)
			return;

		rightBoard.clearAll();
		updateChoices(total, 0);
		updateCount(0);
	}

	void onRemoveClicked(ActionEvent evt) {
		removeCurrent();
	}

	/**
	 * Removes current entry after a confirmation if it is not empty
	 */
	private void removeCurrent() {
		// With no entry number in the spinner there is nothing to remove.
		if (spinner.digitField.getText().length() == 0)
			return;

		if (rightBoard.getSelectedCount() > 0)
			if (MessageDialogs.showConfirmDialog(Resources.getString(xorDecode("")), title) == MessageDialogs.YES_RESULT) {
				// Removal works by emptying the board: navigate(0) then gets status 1 from
				// storeEntry, deletes the entry at the spinner's index and shows the entry that
				// moved into its place.
				rightBoard.clearAll();
				navigate(0);
			}
	}

	/**
	 * Builds the code byte by adding the weight of each checked box; box1 and box3 checked give 1
	 * + 4 = 5.
	 */
	private byte getSelectedBits() {
		byte sel = 0;
		for (int i = 0; i < checkBoxes.length; i++) {
			if (checkBoxes[i].isSelected())
				sel += bitValues[i];
		}
		return sel;
	}

	/**
	 * Only enabled boxes are checked, so bits for boxes that updateChoices disabled do not show.
	 */
	private void setSelectedBits(byte val) {
		clearChecks();
		for (int i = 0; i < checkBoxes.length; i++) {
			if (((val & bitValues[i]) != 0) && checkBoxes[i].isEnabled())
				checkBoxes[i].setSelected(true);
		}
	}

	private void clearChecks() {
		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].setSelected(false);
		}
	}

	/**
	 * First applies a pending number from numberField after confirmation, then stores the current
	 * entry. It closes the dialog only when commitAll succeeds.
	 */
	private void commit() {
		if (numberField.getText().length() > 0) {
			if (MessageDialogs.showConfirmDialog(Resources.getString(xorDecode("")), title) == MessageDialogs.YES_RESULT) {
				rightBoard.selectNumber(numberField.getText(), true);
				updateCount(rightBoard.getSelectedMask());
				byte sel = getSelectedBits();
				updateChoices(total, rightBoard.getSelectedMask());
				// updateChoices unchecks the boxes it disables, so a changed code means the new
				// number cost checked boxes; the user is told and commit stops.
				if (sel != getSelectedBits()) {
					MessageDialogs.showMessageDialog(Resources.getString(xorDecode("")), title);
					numberField.setText("");
					return;
				}
			}
			numberField.setText("");
		}

		// storeEntry gets the 0-based index, one less than the spinner value.
		int curIndex = new Integer(spinner.getValue()).intValue();
		int status = storeEntry(curIndex - 1);

		// An empty board is an error only for an existing entry. On the blank entry after the last
		// one, curIndex exceeds entries.size() and commit goes on without it.
		if (status == 1) {
			if (curIndex <= entries.size()) {
				MessageDialogs.showMessageDialog(Resources.getString(xorDecode("")), title);
				return;
			}
		} else if (status == 2) {
			showDuplicate(curIndex - 1);
			return;
		}

		// If validation fails, focus goes to the first enabled check box; setting i to the array
		// length ends the loop.
		if (commitAll())
			this.dispose();
		else
			for (int i = 0; i < checkBoxes.length; i++) {
				if (checkBoxes[i].isEnabled()) {
					checkBoxes[i].requestFocus();
					i = checkBoxes.length;
				}
			}
	}

	void onEnterClicked(ActionEvent evt) {
		commit();
	}

	void onCancelClicked(ActionEvent evt) {
		this.dispose();

	}

	void onClearAllClicked(ActionEvent evt) {
		clearAllEntries();
	}

	/**
	 * Empties the whole list after confirmation and shows a blank first entry; with no entries
	 * nothing is asked.
	 */
	private void clearAllEntries() {
		if (entries.size() == 0)
			return;
		if (confirmClear()) {
			entries.removeAllElements();
			showEntry(0);
		}
	}

	private boolean confirmClear() {
		if (MessageDialogs.showConfirmDialog(this, Resources.getString(xorDecode("")), title) == MessageDialogs.YES_RESULT)
			return true;
		else
			return false;
	}

	/**
	 * Finds the first entry other than exclusionIndex with the same mask and reports its 1-based
	 * position; with no match dupIndex stays 0.
	 */
	private void showDuplicate(int exclusionIndex) {

		int dupIndex = 0;
		long mask = rightBoard.getSelectedMask();

		for (int i = 0; i < entries.size(); i++) {
			if ((i != exclusionIndex) && ((Record) entries.elementAt(i)).getTimestamp() == mask) {
				dupIndex = i + 1;
				i = entries.size();
			}
		}

		MessageDialogs.showMessageDialog(new StringBuffer().append(Resources.getString(xorDecode(""))).append(" ").append(dupIndex)
				.append(xorDecode("")).append(Resources.getString(xorDecode(""))).toString(), title);
	}

	void onHelpClicked(ActionEvent evt) {
		Resources.openUrl(Resources.getString(xorDecode("")));
	}

	/**
	 * index is 1-based, as validateEntries passes it.
	 */
	private void showMissingInfo(int index) {
		MessageDialogs.showMessageDialog(this,
				new StringBuffer().append(Resources.getString(xorDecode(""))).append(" ").append(index)
						.append(" ").append(Resources.getString(xorDecode(""))).append("").toString(),
				title);
	}

	/**
	 * navigate(0) stores the current entry and then shows the one after it.
	 */
	void onPrevClicked(ActionEvent evt) {
		navigate(0);
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	/**
	 * The source is matched by class, so any component of the table's class that reports to this
	 * listener triggers the refresh.
	 */
	public void mouseReleased(MouseEvent e) {
		if (e.getSource().getClass() == rightBoard.table.getClass()) {
			updateChoices(total, rightBoard.getSelectedMask());
			updateCount(rightBoard.getSelectedMask());
		}
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {

	}


	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {

	}

	/**
	 * Routes key releases by source: the number field, the spinner field, any component of the
	 * table's class, or a check box.
	 */
	public void keyReleased(KeyEvent e) {
		Object caller = e.getSource();

		if (caller == numberField) {
			// The number field follows the same length and space rules as the spinner field in
			// handleKeyInput.
			if (numberField.getText().length() > 2 && (e.getKeyCode() != 32)) 
				numberField.setText("");
			if (e.getKeyCode() == 32) {
				int cur = numberField.getCaretPosition();
				String curText = numberField.getText();
				numberField.setText(new StringBuffer().append(curText.substring(0, cur - 1))
						.append(curText.substring(cur, curText.length())).toString());
			} else
				numberField.handleKeyInput(e);
			if (numberField.getText().equals(""))
				numberField.setText("");
			// Enter (10) or space selects the typed number on rightBoard, refreshes the boxes and
			// the count, and empties the field for the next number. The typed space was removed
			// just above, so space acts like Enter.
			if (((e.getKeyCode() == 10) || (e.getKeyCode() == 32)) && (numberField.getText().length() > 0)) {
				rightBoard.selectNumber(numberField.getText(), true);
				updateChoices(total, rightBoard.getSelectedMask());
				updateCount(rightBoard.getSelectedMask());
				numberField.setText("");
			}
		} else if (caller == spinner.digitField) {
			handleKeyInput(e);
		} else if (caller.getClass() == rightBoard.table.getClass()) {
			updateChoices(total, rightBoard.getSelectedMask());
			updateCount(rightBoard.getSelectedMask());
		} else if (caller.getClass() == checkBoxes[0].getClass()) {
			for (int i = 0; i < checkBoxes.length; i++) {
				if (caller == checkBoxes[i]) {
					// Enter toggles the box. The down and up arrows move focus to the next or
					// previous enabled box, skip disabled ones, and do nothing at either end.
					if (e.getKeyCode() == 10) // enter
						checkBoxes[i].setSelected(checkBoxes[i].isSelected() != true);
					else if (e.getKeyCode() == 40) // arrow down
					{
						for (int j = i + 1; j < checkBoxes.length; j++) {
							if (checkBoxes[j].isEnabled()) {
								checkBoxes[j].requestFocus();
								j = checkBoxes.length;
								// Setting both counters past their ends stops both loops after the
								// first focus change.
								i = checkBoxes.length;
							}
						}
					} else if (e.getKeyCode() == 38) // arrow up
					{
						for (int j = i - 1; j > -1; j--) {
							if (checkBoxes[j].isEnabled()) {
								checkBoxes[j].requestFocus();
								// j = 0 is followed by j--, so the inner loop ends at -1.
								j = 0;
								i = checkBoxes.length;
							}
						}
					}
				}
			}
		}
	}

	public void focusLost(FocusEvent e) {
	}

	public void focusGained(FocusEvent e) {
	}


	/**
	 * Spinner button steps go through navigate, so the current entry is stored before another is
	 * shown.
	 */
	public void actionPerformed(ActionEvent e) {
		Object sender = e.getSource();
		if (sender == spinner.decrementButton)
			navigate(-1);
		if (sender == spinner.incrementButton) {
			navigate(1);
			if (new Integer(spinner.getValue()).intValue() == maxRows)
				showEntry(maxRows - 1);
		}
	}


	/**
	 * Sets all static texts; buildLayout calls it before layoutComponents.
	 */
	private void setTexts() {
		iconLabel.setText(Resources.getString(xorDecode("")));
		footerLabel.setText(Resources.getString(xorDecode("")));
		totalLabel.setText(Resources.getString(xorDecode("")));
		box1.setText(xorDecode(""));
		box2.setText(xorDecode(""));
		box3.setText(xorDecode(""));
		box4.setText(xorDecode(""));
		box5.setText(xorDecode(""));
		box6.setText(xorDecode(""));

		headerLabel.setText(Resources.getString(xorDecode("")));
		valueLabel.setText(new StringBuffer().append(Resources.getString(xorDecode(""))).append("").toString());
		levelLabel.setText(Resources.getString(xorDecode("")));
		infoLabel.setText(Resources.getString(xorDecode("")));
	}

	/**
	 * Returns 0 after saving the board as entry index, 1 for an empty board, and 2 when another
	 * entry already has the same mask. An in-range index replaces that entry; any other index,
	 * including -1, appends, so saving the blank entry after the last one adds an entry.
	 */
	private int storeEntry(int index) {
		// Tworzy Record z pozycjami co zostaly zaznaczone

		long mask = rightBoard.getSelectedMask();

		if (mask > 0) {
			for (int i = 0; i < entries.size(); i++) {
				// The entry at index itself is skipped, so storing an unchanged entry again does
				// not count as a duplicate.
				if ((i != index) && ((Record) entries.elementAt(i)).getTimestamp() == mask) {
					return 2;
				}
			}

			Record e = new Record(mask, getSelectedBits());

			if ((index < entries.size()) && (index > -1)) {
				entries.removeElementAt(index);
				entries.insertElementAt(e, index);
			} else
				entries.addElement(e);

			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * Stores the current board and shows a neighboring entry. The stored index is the spinner
	 * value minus 2 for dist > 0, the spinner value itself for dist < 0, and minus 1 for 0, which
	 * then shows the next entry. With spinner 3, dist 1 stores index 1 and shows 2, dist -1 stores
	 * index 3 and shows 2, and dist 0 stores index 2 and shows 3.
	 */
	private void navigate(int dist) {
		int val = new Integer(spinner.getValue()).intValue();

		if (dist > 0)
			val -= 2;
		else if (dist == 0) {
			val -= 1;
			dist = 1;
		}

		// The clamp keeps storeEntry and showEntry away from negative indices.
		if (val < 0)
			val = 0;

		int status = storeEntry(val);

		// An empty board deletes an existing entry and shows the entry that moved into its slot;
		// an empty board past the end is skipped.
		if (status == 1)
		{
			if (val < entries.size()) {
				entries.removeElementAt(val);
				showEntry(val);
				return;
			}
		} else if (status == 2) {
			// On a duplicate the spinner is set back to the entry just stored, and nothing moves.
			spinner.digitField.setText(new Integer(val + 1).toString());
			showDuplicate(val);
			return;
		} else if ((dist < 0) && (val == 0)) {
			// Stepping down from index 0 would reach -1, so val becomes 1 and the sum below stays
			// at 0.
			val = 1;
		}

		showEntry(val + dist);
	}

	/**
	 * Loads entry index into rightBoard, the check boxes, the spinner and totalField. An index
	 * past the end shows a blank entry numbered entries.size() + 1; with 3 entries, index 3 shows
	 * 4 of 4, and index 9 also shows 4.
	 */
	private void showEntry(int index) {
		// Ta metoda idzie przez rekordy przyciskami

		int num = 0;
		long timeStamp = 0;
		
		// Keeps the index below maxRows, so at most maxRows entries can be shown or created.
		if (index == maxRows)
			index--;

		if ((index < entries.size()) && (index >= 0)) {
			num = entries.size();
			timeStamp = ((Record) entries.elementAt(index)).getTimestamp();
		} else
			num = entries.size() + 1;

		rightBoard.clearAll();
		rightBoard.selectMask(timeStamp, true);
		updateChoices(total, timeStamp);

		// updateChoices runs before setSelectedBits, so only the boxes enabled for this mask are
		// restored.
		if ((index < entries.size()) && (index >= 0)) {
			setSelectedBits(((Record) entries.elementAt(index)).getCode());
		} else {
			setSelectedBits(new Integer(0).byteValue());
		}

		if (index <= entries.size()) {
			spinner.digitField.setText(new Integer(index + 1).toString());
		} else {
			spinner.digitField.setText(new Integer(num).toString());
		}

		totalField.setText(new Integer(num).toString());
		updateCount(timeStamp);
	}

	private void updateEntryButtons() {
	}

	/**
	 * After validateEntries passes, saves all entries as a new Board through reader.setState. With
	 * no entries nothing is passed to setState, yet true is returned and the dialog closes.
	 */
	private boolean commitAll() {
		if (validateEntries()) {
			reader.hasItem(itemIndex);
			board = null;

			int count = entries.size();

			if (count > 0) {
				Record[] toCommit = new Record[count];

				for (int i = 0; i < count; i++) {
					toCommit[i] = (Record) entries.elementAt(i);
				}

				board = new Board(count, toCommit);
				reader.setState(board);
			}
			return true;
		}

		return false;
	}

	/**
	 * Requires every entry to have a nonzero code, meaning at least one checked box. The first
	 * entry without one is reported and shown, and false is returned.
	 */
	private boolean validateEntries() {
		for (int i = 0; i < entries.size(); i++) {
			if (((Record) entries.elementAt(i)).getCode() == 0)
			{
				showMissingInfo(i + 1);
				showEntry(i);

				return false;
			}
		}

		return true;
	}

	public void columnMarginChanged(ChangeEvent e) {
	}

	public void columnMoved(TableColumnModelEvent e) {
	}

	public void columnRemoved(TableColumnModelEvent e) {
	}

	public void columnAdded(TableColumnModelEvent e) {
	}

	/**
	 * Keeps the check boxes and the count in step when the table's column selection changes.
	 */
	public void columnSelectionChanged(ListSelectionEvent e) {
		updateChoices(total, rightBoard.getSelectedMask());
		updateCount(rightBoard.getSelectedMask());
	}

	/**
	 * Runs after buildLayout and overrides its positions. The footer sits 135 pixels below
	 * leftBoard's height, and the check boxes are stacked 30 pixels apart, from y 11 to 161.
	 */
	private void layoutComponents() {
		iconLabel.setBounds(new Rectangle(47, 70, 162, 20));
		leftBoard.setLocation(66, 120);

		footerLabel.setSize(175, 20);
		footerLabel.setLocation(42, leftBoard.getHeight() + 135);

		levelLabel.setLocation(268, 33);

		spinner.setLocation(312, 35);
		infoLabel.setLocation(378, 33);
		totalField.setLocation(402, 35);

		headerLabel.setLocation(195, 57);

		numberField.setLocation(225, 100);
		valueLabel.setLocation(180, 230);
		countLabel.setLocation(287, 230);
		boardPanel.setLocation(244, 70);
		boardPanel.setSize(472, 334);
		rightBoard.setLocation(23, 50);
		totalLabel.setLocation(323, 50);
		checkPanel.setLocation(323, 72);
		checkPanel.setSize(124, 196);

		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].setLocation(28, 30 * (i + 1) - 19);
		}

		clearButton.setLocation(187, 150);
		clearButton.setSize(105, 50);
		deselectButton.setLocation(23, 300);
		deselectButton.setSize(113, 18);
		removeButton.setLocation(170, 300);
		removeButton.setSize(124, 18);

		enterButton.setLocation(320, 300);
		enterButton.setSize(123, 18);
		prevButton.setLocation(244, 410);
		checkButton.setLocation(363, 410);
		cancelButton.setLocation(480, 410);
		helpButton.setLocation(640, 410);
	}

	/**
	 * Shows rightBoard's current selected count.
	 */
	private void updateCount(long mask) {

		countLabel.setText(new Integer(rightBoard.getSelectedCount()).toString());
	}

	/**
	 * Draws a white frame after the normal paint. The coordinates are relative to the dialog
	 * window's corner, decorations included, not to the content pane. iconLabel is then painted
	 * again with its own Graphics.
	 */
	public void paint(Graphics g) {
		super.paint(g);

		// Draw border around play board
		int h, l, t, w;
		h = 325;
		w = 162;
		l = 50;
		t = 100;
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Colors.colorWhite);
		g2.draw(new Rectangle2D.Double(l, t, w, h));
		iconLabel.paint(iconLabel.getGraphics());
	}

	/**
	 * Each check box passes focus on to deselectButton and reports its key releases to
	 * keyReleased.
	 */
	private void registerKeyListeners() {
		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].setNextFocusableComponent(deselectButton);
			checkBoxes[i].addKeyListener(this);
		}
	}

	void onCheckClicked(ActionEvent e) {
		showCheckDialog();
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowClosing(WindowEvent e) {
	}

	/**
	 * Focus starts in the spinner field when saved entries exist; otherwise it starts in the
	 * table, ready for picking.
	 */
	public void windowOpened(WindowEvent e) {
		if (entries.size() > 0)
			spinner.digitField.requestFocus();
		else
			rightBoard.table.requestFocus();
	}

	/**
	 * XORs each character with a five-value key repeated by position, so the sixth character uses
	 * the first key value again; applying it twice returns the input.
	 */
	private static String xorDecode(String encoded) {
		char[] enc = encoded.toCharArray();
		int[] gammaPattern = new int[]{40, 11, 93, 92, 23};

		for (int i = 0; i < enc.length; i++) {
			enc[i] = (char)(enc[i] ^ gammaPattern[i % gammaPattern.length]);
		}
		return new String(enc);
	}
}
