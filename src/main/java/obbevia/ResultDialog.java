/*
 * Runs a statistics task on a background thread and shows its counts in a dialog built from a
 * triangular grid of read-only text fields. The constructor builds a null-layout interface and
 * centres the dialog. The start handler creates a fresh DrawStatistics2 task and thread and starts
 * a one-second Swing timer. The static refresh method forwards to updateProgress, which reads the
 * task's counters, fills the grid and percentage fields, and stops the timer once the task reports
 * finished. Stop, cancel and window closing all ask the task to cancel, and they share the task,
 * worker and stopRequested state with updateProgress.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.Border;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.RolloverButton;
import app.ui.TextFormat;

/**
 * Dialog whose handlers are package-visible so that separate listener objects, each given this
 * dialog at construction, can call them.
 */
public class ResultDialog extends JDialog
{
	/**
	 * Created in buildUi, started by startSimulation and stopped by updateProgress once the task
	 * reports finished.
	 */
	private Timer timer = null;

	/**
	 * Replaced on every start. It is null before the first start and after onCancel, and
	 * updateProgress returns early while it is null.
	 */
	private DrawStatistics2 task;
	private Thread worker;

	int[][][] drawHistory;
	int[] rowTotals;
	int drawCount;

	JProgressBar progressBar = new JProgressBar();

	/**
	 * Set by onStopPressed, then read and cleared by updateProgress after the task reports
	 * finished.
	 */
	boolean stopRequested = false;

	/**
	 * startButton and stopButton get almost the same bounds. At most one of them is in the content
	 * pane at a time, and the start and stop handlers swap them.
	 */
	RolloverButton cancelButton = new RolloverButton(Resources.loadIcon(decodeText("")));
	RolloverButton startButton = new RolloverButton(Resources.loadIcon(decodeText("")));
	RolloverButton stopButton = new RolloverButton(Resources.loadIcon(decodeText("")));

	JLabel firstNumberLabel = new JLabel();
	JLabel secondNumberLabel = new JLabel();
	JLabel thirdNumberLabel = new JLabel();
	JLabel fourthNumberLabel = new JLabel();
	JLabel fifthNumberLabel = new JLabel();
	Border firstBorder;
	Border secondBorder;
	Border thirdBorder;
	Border fourthBorder;
	Border fifthBorder;
	JLabel rowHeaderLabel = new JLabel();
	Border captionBorder;
	JLabel progressLabel = new JLabel();
	JLabel spacerLabel = new JLabel();

	GameSession lotteryGame;
	GameSession lotteryInfo;

	/**
	 * Only cells with col >= row are created. For example, row 3 gets columns 3 to 11, which is 9
	 * cells, so each grid holds 78 fields and the other entries stay null.
	 */
	JTextField[][] countGrid = new JTextField[12][12];
	JTextField[][] winGrid = new JTextField[12][12];
	JTextField[] percentFields = new JTextField[12];
	JLabel[][] rowLabels = new JLabel[12][3];
	JLabel sixthNumberLabel = new JLabel();
	JLabel seventhNumberLabel = new JLabel();
	JLabel eighthNumberLabel = new JLabel();
	JLabel ninthNumberLabel = new JLabel();
	JLabel tenthNumberLabel = new JLabel();
	JLabel eleventhNumberLabel = new JLabel();
	JLabel twelfthNumberLabel = new JLabel();
	JLabel percentSignLabel = new JLabel();
	JTextField percentField = new JTextField();

	JLabel titleLabel = new JLabel();

	JButton websiteButton = new RolloverButton(Resources.loadIcon(decodeText("")));

	public ResultDialog(JDialog parent, String displayTitle, boolean modal, int iterations, GameSession sessionData, GameSession gameInfo)
	{
		super(parent, displayTitle, modal);

		drawCount = iterations;
		lotteryGame = sessionData;
		lotteryInfo = gameInfo;

		// Any exception from building the interface is printed and swallowed, so the dialog is
		// still sized and centred even if it is only partly built.
		try
		{
			buildUi();
			
			setTitle(Resources.getString(decodeText("")) + " " + gameInfo.getName());
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}

		Dimension screenSize = this.getToolkit().getScreenSize();

		int dialogWidth = 760;
		int dialogHeight = 550;

		// Centres a fixed 760x550 window. On a 1920x1080 screen this gives x = (1920-760)/2 = 580
		// and y = (1080-550)/2 = 265.
		this.setBounds((screenSize.width - dialogWidth) / 2, (screenSize.height - dialogHeight) / 2, dialogWidth, dialogHeight);
		this.validate();
		// Forces an immediate paint instead of waiting for the normal repaint cycle.
		this.update(this.getGraphics());
	}

	private void buildUi() throws Exception
	{
		// Each border is a 1-pixel white line around 2 pixels of padding. The six borders are
		// built identically.
		firstBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.white, 1), BorderFactory.createEmptyBorder(2, 2, 2, 2));

		secondBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.white, 1), BorderFactory.createEmptyBorder(2, 2, 2, 2));

		thirdBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.white, 1), BorderFactory.createEmptyBorder(2, 2, 2, 2));

		fourthBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.white, 1), BorderFactory.createEmptyBorder(2, 2, 2, 2));

		fifthBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.white, 1), BorderFactory
				.createEmptyBorder(2, 2, 2, 2));

		captionBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.white, 1), BorderFactory.createEmptyBorder(2, 2, 2, 2));

		int verticalOffset;
		int baseX;
		int numbersVerticalPos;

		verticalOffset = 35;

		// Builds one display row per pass, with row r at y = 71 + 35*r. For example, row 3 sits at
		// y = 176.
		for (int row = 0; row < 12; row++)
		{
			baseX = 20;
			numbersVerticalPos = 71 + (row * verticalOffset);

			this.percentFields[row] = new JTextField();
			this.percentFields[row].setFocusable(false);
			this.percentFields[row].setRequestFocusEnabled(false);
			this.percentFields[row].setBackground(new Color(255, 248, 203));
			this.percentFields[row].setFont(new Font(decodeText(""), 1, 10));
			this.percentFields[row].setEditable(false);
			// Alignment 0 is SwingConstants.CENTER. Font style 1 is bold.
			this.percentFields[row].setHorizontalAlignment(0);

			this.percentFields[row].setBounds(new Rectangle(baseX, numbersVerticalPos, 44, 29));

			this.rowLabels[row][0] = new JLabel();

			// Placed at x = 65, just right of the 44-pixel percentage field that starts at x = 20.
			this.rowLabels[row][0].setBounds(new Rectangle(baseX + 45, numbersVerticalPos, 20, 29));
			this.rowLabels[row][0].setForeground(Color.white);
			this.rowLabels[row][0].setText("");
			this.rowLabels[row][0].setHorizontalAlignment(0);
			this.rowLabels[row][0].setFont(new Font(decodeText(""), 1, 12));

			int dataTop = 71 + row * verticalOffset;

			this.rowLabels[row][1] = new JLabel();
			this.rowLabels[row][1].setFocusable(false);
			this.rowLabels[row][1].setRequestFocusEnabled(false);
			this.rowLabels[row][1].setForeground(Color.white);

			// Upper caption at x = 95, on the same line as the row's countGrid fields. Alignment 2
			// is SwingConstants.LEFT.
			this.rowLabels[row][1].setBounds(new Rectangle(baseX + 75, dataTop, 38, 14));
			this.rowLabels[row][1].setText(Resources.getString(decodeText("")));
			this.rowLabels[row][1].setHorizontalAlignment(2);

			this.rowLabels[row][1].setFont(new Font(decodeText(""), 0, 10));

			// 87 is 71 + 16, so the lower caption lines up with the winGrid fields.
			dataTop = 87 + (row * verticalOffset);

			this.rowLabels[row][2] = new JLabel();
			this.rowLabels[row][2].setFocusable(false);
			this.rowLabels[row][2].setRequestFocusEnabled(false);
			this.rowLabels[row][2].setForeground(Color.white);

			this.rowLabels[row][2].setBounds(new Rectangle(baseX + 75, dataTop, 38, 14));
			this.rowLabels[row][2].setText(Resources.getString(decodeText("")));
			this.rowLabels[row][2].setHorizontalAlignment(2);
			this.rowLabels[row][2].setFont(new Font(decodeText(""), 0, 10));
			// Walks columns downward and stops at the diagonal, so only the upper triangle gets
			// fields. resetDisplay and showResults rely on this range.
			for (int col = 11; col >= row; col--)
			{
				this.countGrid[row][col] = new JTextField();
				this.countGrid[row][col].setFocusable(false);
				this.countGrid[row][col].setRequestFocusEnabled(false);
				// Column x is 146 + 43*(11-col). Column 11 lands at 146 under firstNumberLabel,
				// column 10 at 189 under secondNumberLabel, and column 0 at 619 near
				// twelfthNumberLabel at 622.
				this.countGrid[row][col].setBounds(new Rectangle(146 + 43 * (11 - col), 71 + row * verticalOffset, 38, 14));
				this.countGrid[row][col].setBackground(new Color(255, 248, 203));
				this.countGrid[row][col].setFont(new Font(decodeText(""), 1, 10));
				this.countGrid[row][col].setToolTipText("");
				this.countGrid[row][col].setEditable(false);
				this.countGrid[row][col].setHorizontalAlignment(0);

				this.winGrid[row][col] = new JTextField();
				this.winGrid[row][col].setFocusable(false);
				this.winGrid[row][col].setRequestFocusEnabled(false);
				// Same column as the matching countGrid cell, 16 pixels lower, so each cell shows
				// as a pair of stacked 14-pixel fields.
				this.winGrid[row][col].setBounds(146 + 43 * (11 - col), 71 + row * verticalOffset + 16, 38, 14);
				this.winGrid[row][col].setBackground(new Color(255, 248, 203));
				this.winGrid[row][col].setFont(new Font(decodeText(""), 1, 10));
				this.winGrid[row][col].setToolTipText("");
				this.winGrid[row][col].setEditable(false);
				this.winGrid[row][col].setHorizontalAlignment(0);
			}
		}

		// With a null layout, the bounds set on each component are its final position and size. A
		// component added without bounds would not be visible.
		getContentPane().setLayout(null);
		// Built with a one-second period but not started here. startSimulation starts it.
		timer = new Timer(1000, new OptionsPanelResetRelay(this));

		// Uses the y of row 11, which is 71 + 385 = 456, so the progress bar sits over the bottom
		// row's area.
		progressBar.setBounds(new Rectangle(320, 71 + 11 * verticalOffset, 300, 19));

		progressBar.setMinimum(0);
		progressBar.setRequestFocusEnabled(false);
		progressBar.setFocusable(false);
		progressBar.setMaximum(100);

		getContentPane().setBackground(Colors.colorDeepBlue);

		cancelButton.setFocusable(true);
		cancelButton.setRequestFocusEnabled(true);

		// y = 71 + 420 + 3 = 494, just below the space of row 11.
		cancelButton.setBounds(new Rectangle(360, 71 + 12 * verticalOffset + 3, 71, 18));
		cancelButton.addActionListener(new OptionsPanelBRelay(this));

		percentSignLabel.setFont(new Font(decodeText(""), 1, 14));
		percentSignLabel.setForeground(Color.white);
		percentSignLabel.setRequestFocusEnabled(false);
		percentSignLabel.setFocusable(false);
		percentSignLabel.setText("");
		percentSignLabel.setBounds(new Rectangle(665, 71 + 11 * verticalOffset, 39, 19));

		percentField.setRequestFocusEnabled(false);
		percentField.setEditable(false);
		percentField.setFocusable(false);
		percentField.setText("");
		percentField.setBounds(new Rectangle(625, 71 + 11 * verticalOffset, 40, 19));

		// The twelve header labels sit at y = 40 above the grid, with x positions matching the
		// grid columns from 146 rightward.
		firstNumberLabel.setBackground(new Color(255, 248, 203));
		firstNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		firstNumberLabel.setBorder(firstBorder);
		firstNumberLabel.setOpaque(true);
		firstNumberLabel.setRequestFocusEnabled(false);
		firstNumberLabel.setFocusable(false);
		firstNumberLabel.setToolTipText("");
		firstNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		firstNumberLabel.setText(decodeText(""));

		firstNumberLabel.setBounds(new Rectangle(146, 40, 38, 20));

		secondNumberLabel.setBounds(new Rectangle(189, 40, 38, 20));
		secondNumberLabel.setBackground(new Color(255, 248, 203));
		secondNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		secondNumberLabel.setBorder(secondBorder);
		secondNumberLabel.setOpaque(true);
		secondNumberLabel.setRequestFocusEnabled(false);
		secondNumberLabel.setFocusable(false);
		secondNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		secondNumberLabel.setText(decodeText(""));

		thirdNumberLabel.setBounds(new Rectangle(233, 40, 38, 20));
		thirdNumberLabel.setBackground(new Color(255, 248, 203));
		thirdNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		thirdNumberLabel.setBorder(thirdBorder);
		thirdNumberLabel.setOpaque(true);
		thirdNumberLabel.setRequestFocusEnabled(false);
		thirdNumberLabel.setFocusable(false);
		thirdNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		thirdNumberLabel.setText(decodeText(""));

		fourthNumberLabel.setBounds(new Rectangle(276, 40, 38, 20));
		fourthNumberLabel.setBackground(new Color(255, 248, 203));
		fourthNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		fourthNumberLabel.setBorder(fourthBorder);
		fourthNumberLabel.setOpaque(true);
		fourthNumberLabel.setRequestFocusEnabled(false);
		fourthNumberLabel.setFocusable(false);
		fourthNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fourthNumberLabel.setText(decodeText(""));

		fifthNumberLabel.setBounds(new Rectangle(319, 40, 38, 20));
		fifthNumberLabel.setBackground(new Color(255, 248, 203));
		fifthNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		fifthNumberLabel.setBorder(fifthBorder);
		fifthNumberLabel.setOpaque(true);
		fifthNumberLabel.setRequestFocusEnabled(false);
		fifthNumberLabel.setFocusable(false);
		fifthNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		fifthNumberLabel.setText(decodeText(""));

		rowHeaderLabel.setBackground(new Color(255, 248, 203));
		rowHeaderLabel.setFont(new Font(decodeText(""), 1, 12));
		rowHeaderLabel.setBorder(captionBorder);
		rowHeaderLabel.setOpaque(true);
		rowHeaderLabel.setRequestFocusEnabled(false);
		rowHeaderLabel.setFocusable(false);
		rowHeaderLabel.setHorizontalAlignment(SwingConstants.LEFT);
		rowHeaderLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		rowHeaderLabel.setText(Resources.getString(decodeText("")));
		rowHeaderLabel.setBounds(new Rectangle(4, 40, 135, 20));

		addWindowListener(new WindowClosingOpenedRelayXj(this));
		progressLabel.setFont(new Font(decodeText(""), 1, 14));
		progressLabel.setForeground(Color.white);
		progressLabel.setText(Resources.getString(decodeText("")));
		progressLabel.setBounds(new Rectangle(230, 71 + 11 * verticalOffset, 100, 19));
		progressLabel.setFocusable(false);
		progressLabel.setRequestFocusEnabled(false);
		sixthNumberLabel.setText(decodeText(""));
		sixthNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		sixthNumberLabel.setOpaque(true);
		sixthNumberLabel.setRequestFocusEnabled(false);
		sixthNumberLabel.setFocusable(false);
		// Labels six to twelve reuse fifthBorder. A single Swing border instance can be shared by
		// several components.
		sixthNumberLabel.setBorder(fifthBorder);
		sixthNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		sixthNumberLabel.setBackground(new Color(255, 248, 203));
		sixthNumberLabel.setBounds(new Rectangle(362, 40, 38, 20));
		seventhNumberLabel.setBounds(new Rectangle(406, 40, 38, 20));
		seventhNumberLabel.setBackground(new Color(255, 248, 203));
		seventhNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		seventhNumberLabel.setBorder(fifthBorder);
		seventhNumberLabel.setOpaque(true);
		seventhNumberLabel.setRequestFocusEnabled(false);
		seventhNumberLabel.setFocusable(false);
		seventhNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		seventhNumberLabel.setText(decodeText(""));
		eighthNumberLabel.setBounds(new Rectangle(449, 40, 38, 20));
		eighthNumberLabel.setBackground(new Color(255, 248, 203));
		eighthNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		eighthNumberLabel.setBorder(fifthBorder);
		eighthNumberLabel.setOpaque(true);
		eighthNumberLabel.setRequestFocusEnabled(false);
		eighthNumberLabel.setFocusable(false);
		eighthNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		eighthNumberLabel.setText(decodeText(""));
		ninthNumberLabel.setBounds(new Rectangle(492, 40, 38, 20));
		ninthNumberLabel.setBackground(new Color(255, 248, 203));
		ninthNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		ninthNumberLabel.setBorder(fifthBorder);
		ninthNumberLabel.setOpaque(true);
		ninthNumberLabel.setFocusable(false);
		ninthNumberLabel.setRequestFocusEnabled(false);
		ninthNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		ninthNumberLabel.setText(decodeText(""));
		tenthNumberLabel.setBounds(new Rectangle(535, 40, 38, 20));
		tenthNumberLabel.setBackground(new Color(255, 248, 203));
		tenthNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		tenthNumberLabel.setBorder(fifthBorder);
		tenthNumberLabel.setOpaque(true);
		tenthNumberLabel.setFocusable(false);
		tenthNumberLabel.setRequestFocusEnabled(false);
		tenthNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		tenthNumberLabel.setText(decodeText(""));
		eleventhNumberLabel.setBounds(new Rectangle(579, 40, 38, 20));
		eleventhNumberLabel.setBackground(new Color(255, 248, 203));
		eleventhNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		eleventhNumberLabel.setBorder(fifthBorder);
		eleventhNumberLabel.setOpaque(true);
		eleventhNumberLabel.setFocusable(false);
		eleventhNumberLabel.setRequestFocusEnabled(false);
		eleventhNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		eleventhNumberLabel.setText(decodeText(""));
		twelfthNumberLabel.setBounds(new Rectangle(622, 40, 38, 20));
		twelfthNumberLabel.setBackground(new Color(255, 248, 203));
		twelfthNumberLabel.setFont(new Font(decodeText(""), 1, 12));
		twelfthNumberLabel.setBorder(fifthBorder);
		twelfthNumberLabel.setOpaque(true);
		twelfthNumberLabel.setFocusable(false);
		twelfthNumberLabel.setRequestFocusEnabled(false);
		twelfthNumberLabel.setHorizontalAlignment(SwingConstants.CENTER);
		twelfthNumberLabel.setText(decodeText(""));

		stopButton.setFocusable(true);
		// stopButton and startButton both sit at y = 71 + 315 = 386. Only stopButton is added to
		// the content pane below, so it is the one visible after construction.
		stopButton.setBounds(new Rectangle(384, 71 + 9 * verticalOffset, 145, 23));

		stopButton.addActionListener(new OptionsPanelCRelay(this));
		startButton.setFocusable(true);

		startButton.setBounds(new Rectangle(404, 71 + 9 * verticalOffset, 132, 23));
		startButton.addActionListener(new OptionsPanelARelay(this));

		titleLabel.setFont(new Font(decodeText(""), 0, 14));
		titleLabel.setForeground(Color.white);
		titleLabel.setFocusable(false);
		titleLabel.setRequestFocusEnabled(false);
		titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
		titleLabel.setHorizontalTextPosition(SwingConstants.LEFT);
		
		// Reads lotteryGame's name, so the session passed to the constructor must be non-null by
		// this point.
		titleLabel.setText(Resources.getString(decodeText("")) + decodeText("") + lotteryGame.getName());

		titleLabel.setBounds(new Rectangle(143, 7, 523, 21));

		websiteButton.setFocusable(true);
		websiteButton.setBounds(new Rectangle(520, 71 + 12 * verticalOffset + 3, 71, 18));
		websiteButton.addActionListener(new OptionsPanelDRelay(this));
		spacerLabel.setRequestFocusEnabled(false);

		this.getContentPane().add(progressBar, null);
		this.getContentPane().add(cancelButton, null);
		this.getContentPane().add(rowHeaderLabel, null);
		this.getContentPane().add(firstNumberLabel, null);
		this.getContentPane().add(progressLabel, null);
		this.getContentPane().add(secondNumberLabel, null);
		this.getContentPane().add(thirdNumberLabel, null);
		this.getContentPane().add(fourthNumberLabel, null);
		this.getContentPane().add(fifthNumberLabel, null);
		this.getContentPane().add(sixthNumberLabel, null);
		this.getContentPane().add(seventhNumberLabel, null);
		this.getContentPane().add(eighthNumberLabel, null);
		this.getContentPane().add(ninthNumberLabel, null);
		this.getContentPane().add(tenthNumberLabel, null);
		this.getContentPane().add(eleventhNumberLabel, null);
		this.getContentPane().add(twelfthNumberLabel, null);
		this.getContentPane().add(percentSignLabel, null);
		this.getContentPane().add(percentField, null);
		this.getContentPane().add(stopButton, null);
		this.getContentPane().add(titleLabel, null);
		this.getContentPane().add(websiteButton, null);

		// Adds each row's fields. The inner loop uses the same col >= i range as creation, so no
		// null cell is added.
		for (int i = 0; i < 12; i++)
		{
			this.getContentPane().add(percentFields[i], null);
			this.getContentPane().add(rowLabels[i][0], null);
			this.getContentPane().add(rowLabels[i][1], null);
			this.getContentPane().add(rowLabels[i][2], null);

			for (int j = 11; j >= i; j--)
			{
				this.getContentPane().add(countGrid[i][j], null);
				this.getContentPane().add(winGrid[i][j], null);
			}
		}

		getContentPane().setBackground(Colors.colorDeepBlue);
		setResizable(false);
	}

	/**
	 * Each call builds a new task and thread. The previous task reference is simply replaced.
	 */
	private void startSimulation()
	{
		new String();

		task = null;

		task = new DrawStatistics2(this, lotteryGame, lotteryInfo);
		this.worker = null;

		this.worker = new Thread(task);

		// The timer starts before the worker, so polling begins before the task has done any work.
		timer.start();
		worker.start();
	}

	void showResults(int[] classCounts, int[][] maxHits, int[][] minHits, int overflows)
	{
		drawHistory = drawHistory;
		rowTotals = rowTotals;

		int cumulative = 0;
		// Every percentage is computed against this value. The division is in floating point, so a
		// zero divisor does not throw.
		int divisor = lotteryGame.getFlags();
		double percentage = 0d;

		// Row counts down from 11, so the index 11 - row runs 0, 1, 2, …, and cumulative becomes a
		// running sum of classCounts.
		for (int row = 11; row >= 0; row--)
		{
			// For example, with a divisor of 1000, classCounts[0] = 3 and classCounts[1] = 5,
			// percentFields[0] shows 0.30 and percentFields[1] shows 0.80.
			cumulative += classCounts[11 - row];
			percentage = cumulative * 100.0 / divisor;

			// Raises tiny non-zero shares to the smallest value two decimals can show. For
			// example, 1 in 20000 gives 0.005, which displays as 0.01 rather than 0.00.
			if (percentage > 0d && percentage < 0.01d)
			{
				percentage = 0.01d;
			}

			// A field is written only when its own class count is positive. Otherwise it keeps
			// whatever text it already had.
			if (classCounts[11 - row] > 0) percentFields[11 - row].setText(TextFormat.formatDoubleDigits(percentage, 2));

			// Runs from the diagonal to 11, so it only touches cells that buildUi created.
			for (int col = row; col <= 11; col++)
			{
				// Values of 99999999 or more are not shown. Neither is a cell where both values
				// are zero.
				if (maxHits[row][col] < 99999999 && (maxHits[row][col] != 0 || minHits[row][col] != 0))
					this.countGrid[row][col].setText(TextFormat.formatInt(maxHits[row][col]));
				// The lower field is filled only for positive values.
				if (minHits[row][col] > 0) this.winGrid[row][col].setText(TextFormat.formatInt(minHits[row][col]));

			}
		}
	}

	private void updateProgress()
	{
		// Nothing to poll before the first start or after onCancel has cleared the task.
		if (task == null) return;

		// Progress is the task's overflow count as a percentage of getFlags. For example, 250 of
		// 1000 gives 25.00.
		double doubleProgress = new Integer(task.getOverflowCount()).doubleValue() * 100.00d / new Integer(lotteryGame.getFlags()).doubleValue();

		if (doubleProgress > 0d && doubleProgress < 0.01d)
		{
			doubleProgress = 0.01d;
		}

		percentField.setText(TextFormat.formatDoubleDigits(doubleProgress, 2));

		// The final poll draws the full results, sets the bar and stops the timer before the
		// buttons are rearranged.
		if (task != null && task.isFinished())
		{
			showResults(task.getHitCounts(), task.getMinCounts(), task.getMaxCounts(), task.getOverflowCount());
			// intValue truncates, so a progress of 99.99 sets the bar to 99.
			progressBar.setValue(new Double(doubleProgress).intValue());
			timer.stop();

			// After a stop, this puts stopButton back and closes the focus cycle stop → cancel →
			// website.
			if (stopRequested)
			{
				this.getContentPane().remove(startButton);
				this.getContentPane().add(stopButton, null);
				stopButton.requestFocus();

				stopButton.setNextFocusableComponent(cancelButton);
				cancelButton.setNextFocusableComponent(websiteButton);
				websiteButton.setNextFocusableComponent(stopButton);
			}
			else
			{
				// Without a stop, startButton is removed and focus cycles only between cancel and
				// website.
				this.getContentPane().remove(startButton);

				cancelButton.requestFocus();
				cancelButton.requestDefaultFocus();
				cancelButton.setNextFocusableComponent(websiteButton);
				websiteButton.setNextFocusableComponent(cancelButton);

				this.validate();
			}

			// Clears the results just drawn when the run ended because of a stop, then clears the
			// flag so the next run ends normally.
			if (stopRequested)
			{
				resetDisplay();
				stopRequested = false;
			}
		}
		else if (task != null)
		{
			// While the task is still running, partial counts and progress are drawn on each poll.
			showResults(task.getHitCounts(), task.getMinCounts(), task.getMaxCounts(), task.getOverflowCount());
			progressBar.setValue(new Double(doubleProgress).intValue());
			cancelButton.requestFocus();
		}

		// Paints immediately so each poll is visible at once.
		this.update(this.getGraphics());
	}

	/**
	 * Calls cancel on task, so startSimulation must already have run.
	 */
	void onStopPressed(ActionEvent e)
	{
		task.cancel();
		// The flag is set after cancel, so updateProgress still sees it when the task finishes.
		stopRequested = true;

		this.getContentPane().remove(startButton);
		this.getContentPane().add(stopButton, null);
		stopButton.requestFocus();

		// Focus cycle becomes stop → cancel → website → stop.
		stopButton.setNextFocusableComponent(cancelButton);
		cancelButton.setNextFocusableComponent(websiteButton);
		websiteButton.setNextFocusableComponent(stopButton);

		update(getGraphics());
		// Clears the display at once instead of waiting for the next timer tick.
		resetDisplay();
	}

	/**
	 * Every path ends in dispose. Only the path where the task is still running waits for it
	 * first.
	 */
	void onCancel(ActionEvent e)
	{
		if (task != null)
		{
			if (task.isFinished())
			{
				task = null;
				this.dispose();
			}
			else
			{
				// The caller's thread stays blocked until the task reports finished, so dispose
				// never runs while the worker is still active.
				task.cancel();
				// busy-waits until the worker reports that it has stopped
				while (!task.isFinished());
				task = null;
				this.dispose();
			}
		}
		else
		{
			this.dispose();
		}
	}

	/**
	 * Clears the progress, the percentages and both grids. The null checks skip the lower-triangle
	 * cells that were never created.
	 */
	void resetDisplay()
	{
		percentField.setText("");
		progressBar.setValue(0);

		for (int row = 0; row < 12; row++)
		{
			percentFields[row].setText("");
			for (int col = 0; col < 12; col++)
			{
				if (this.winGrid[row][col] != null) this.winGrid[row][col].setText("");
				if (this.countGrid[row][col] != null) this.countGrid[row][col].setText("");
			}
		}
		update(getGraphics());
	}

	/**
	 * Cancels a running task and waits for it to report finished. Unlike onCancel, it keeps the
	 * task reference in that case and does not dispose the dialog itself.
	 */
	void windowClosing(WindowEvent e)
	{
		if (this.task != null)
		{
			if (task.isFinished())
			{
				task = null;
			}
			else
			{
				task.cancel();
				while (!task.isFinished());
			}
		}
	}

	void windowClosed(WindowEvent e)
	{
	}

	void onStartPressed(ActionEvent e)
	{
		// Swaps stopButton out for startButton, which occupies almost the same place.
		getContentPane().remove(stopButton);
		getContentPane().add(startButton, null);

		// Clears the previous run's values before the new task starts writing.
		resetDisplay();
		startButton.requestFocus();

		// Focus cycle becomes start → cancel → website → start.
		startButton.setNextFocusableComponent(cancelButton);
		cancelButton.setNextFocusableComponent(websiteButton);
		websiteButton.setNextFocusableComponent(startButton);

		update(getGraphics());
		// Runs last, so the timer's first tick finds a cleared display.
		startSimulation();
	}
	
	void onWebsite(ActionEvent e)
	{
		// Opens the address held in the resource string whose key is decoded here.
		Resources.openUrl(Resources.getString(decodeText("")));
	}
	
	/**
	 * Static entry point that lets code holding only a dialog reference trigger a progress poll.
	 */
	static void refresh(ResultDialog currentDialog)
	{
		currentDialog.updateProgress();
	}
	
	
	// Reverses the repeating five-value XOR applied to stored strings.
	private static String decodeText(String encodedText) {
    // Works on a copy of the characters, so the argument string is left unchanged.
    char[] characters = encodedText.toCharArray();
    int length = characters.length;

    for (int index = 0; index < length; index++) {
      int pos = index;
      char ch = characters[pos];
      int key;

      // The key depends on the position modulo 5. For example, index 7 gives 7 % 5 = 2 and key 28,
      // and index 8 gives key 124.
      switch (index % 5) {
        case 0: {
          key = 28;
          break;
        }
        case 1: {
          key = 63;
          break;
        }
        case 2: {
          key = 28;
          break;
        }
        case 3: {
          key = 124;
          break;
        }
        default: {
          key = 37;
          break;
        }
      }

      // XOR is its own inverse, so applying this method twice returns the input. Every key is
      // below 128, so a 7-bit character stays 7-bit.
      characters[pos] = (char) (ch ^ key);
    }

    // The result always has the same length as the input.
    return new String(characters);
  }
}
