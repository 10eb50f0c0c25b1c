/*
 * A Swing dialog that shows draw-frequency statistics for one GameSession, using a count array
 * split into a main group (indexes 0–50) and a second group (indexes 51–59). The constructor
 * copies the counts and derives two totals from the session's bitmask through
 * BitmaskCombinatorics. If the first 59 counts sum to zero, it shows a message and returns with
 * result 0 without building anything. Otherwise jbInit places fixed-position components and
 * populateTables fills two tables: one lists each group in index order, the other in descending
 * count order produced by an in-place bubble sort. Summary fields show how many entries in each
 * group have a nonzero count, and each derived total minus that count.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

public class LottoStatsDialog extends JDialog {
   JLabel drawLabel = new JLabel();
   JLabel dateLabel = new JLabel();
   JLabel periodLabel = new JLabel();
   JLabel countLabel = new JLabel();
   JLabel drawsLabel = new JLabel();
   JLabel ticketLabel = new JLabel();
   JPanel bottomPanel = new JPanel();
   JPanel topPanel = new JPanel();
   JTextField drawField = new JTextField();
   JTextField oddCountField = new JTextField();
   JTextField evenCountField = new JTextField();
   JTextField hotCountField = new JTextField();
   JTextField totalCountField = new JTextField();
   JTextField ticketField = new JTextField();
   TitledBevelBorder topBorder;
   TitledBevelBorder bottomBorder;
   JPanel resultsPanel = new JPanel();
   RolloverButton previousButton = new RolloverButton(Resources.loadIcon(decode("")));
   RolloverButton viewButton = new RolloverButton(Resources.loadIcon(decode("")));
   RolloverButton closeButton = new RolloverButton(Resources.loadIcon(decode("")));
   JLabel sumLabel = new JLabel();
   JTextField sumField = new JTextField();
   JLabel averageLabel = new JLabel();
   JTextField coldCountField = new JTextField();
   JLabel iconLabel = new JLabel();
   JLabel iconLabel2 = new JLabel();
   /**
    * Starts at 1 and is set to 0 only when the constructor finds all summed counts zero, before
    * any component is built; callers read it through getResult to tell whether the dialog has
    * content.
    */
   private int result = 1;
   /**
    * Taken from the session name; it fills ticketField, is one input to the drawField choice, and
    * is passed to ResultsWindow when viewing.
    */
   public String ticketNumbers = new String("");
   /**
    * Taken from the session rank; the value -1 makes drawField show either nothing or a fixed
    * decoded text instead of the formatted rank.
    */
   long drawId;
   /**
    * totalHot and totalCold come from the session bitmask; they are shown in totalCountField and
    * sumField, and they are reduced by hotShown and coldShown for the difference fields.
    */
   int totalHot = 0;
   int totalCold = 0;
   int unused = 0;
   JLabel titleLabel = new JLabel();
   ImageTableModel hotList = new ImageTableModel();
   ImageTableModel coldList = new ImageTableModel();
   KeyNavTable hotTable = new KeyNavTable(hotList);
   KeyNavTable coldTable = new KeyNavTable(coldList);
   private String title = "";
   Object[][] tableData;
   /**
    * Reset at the start of populateTables; these count the main-group and second-group indexes
    * that have a nonzero count, as added to the first table.
    */
   int hotShown = 0;
   int coldShown = 0;
   JLabel headerLabel = new JLabel();
   /**
    * Row i holds index i in column 0 and its unsorted count in column 1, so this array stays in
    * index order.
    */
   int[][] hotStats = new int[51][2];
   /**
    * Column 0 holds the indexes reordered by the descending sort; column 1 is filled with the
    * sorted counts only after the sort finishes.
    */
   int[][] coldStats = new int[51][2];
   /**
    * Same layout as hotStats and coldStats for indexes 51–59, stored at offset i - 51, so row 0 is
    * index 51 and row 8 is index 59.
    */
   int[][] hotRange = new int[9][2];
   int[][] coldRange = new int[9][2];
   /**
    * A private copy of the caller's array, sorted in place within each group by populateTables; it
    * must hold at least 60 entries, since indexes up to 59 are read.
    */
   int[] drawCounts;
   GameSession drawData = null;
   TextFormat format = new TextFormat();
   JLabel footerLabel = new JLabel();

   public LottoStatsDialog(Frame frame, String s, boolean flag, int[] sorted, GameSession ld) {
      super(frame, s, flag);
      drawData = ld;
      ticketNumbers = ld.getName();
      drawId = ld.getRank();
      // The element-by-element copy keeps the later in-place sort from reordering the caller's
      // sorted array.
      drawCounts = new int[sorted.length];

      for (int i = 0; i < sorted.length; i++) {
         drawCounts[i] = sorted[i];
      }

      BitmaskCombinatorics decoder = new BitmaskCombinatorics();
      totalHot = decoder.countHighBits(ld.getTotal());
      totalCold = decoder.countLowBits(ld.getTotal());

      try {
         title = Resources.getString(decode(""));
         int sum = 0;

         // Only indexes 0 through 58 are summed to decide whether there is anything to show.
         for (int i = 0; i < 59; i++) {
            sum = sum + drawCounts[i];
         }

         // Returning here from inside the try also skips populateTables, so a dialog with no
         // counts gets no components and reports result 0.
         if (sum == 0) {
            MessageDialogs.showMessageDialog(this,
                                           Resources.getString(
                                                               decode("")),
                                           title);
            result = 0;

            return;
         }

         jbInit();
         ticketField.setText(ticketNumbers);
         ticketField.setCaretPosition(0);

         // Three cases: empty name with rank -1 gives a blank field, a nonempty name with rank -1
         // gives a fixed decoded text, and any other rank is formatted, even when the name is
         // empty.
         if (ticketNumbers.equals("") && (drawId == -1L)) {
            drawField.setText("");
         } else if (!ticketNumbers.equals("") && (drawId == -1L)) {
            drawField.setText(decode(""));
         } else {
            drawField.setText(
                              format.formatLong(drawId));
         }

         setResizable(false);
         totalCountField.setText("" + totalHot);
         sumField.setText("" + totalCold);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Outside the try, so the tables are still filled if jbInit or the field setup threw; only
      // the zero-sum return above skips this call.
      populateTables();
   }

   /**
    * Same steps as the Frame-owner constructor, with a dialog as owner; a change to either
    * constructor must be made in both.
    */
   public LottoStatsDialog(JDialog jDialog, String s, boolean flag, int[] sorted, GameSession ld) {
      super(jDialog, s, flag);
      drawData = ld;
      ticketNumbers = ld.getName();
      drawId = ld.getRank();
      drawCounts = new int[sorted.length];

      for (int i = 0; i < sorted.length; i++) {
         drawCounts[i] = sorted[i];
      }

      BitmaskCombinatorics decoder = new BitmaskCombinatorics();
      totalHot = decoder.countHighBits(ld.getTotal());
      totalCold = decoder.countLowBits(ld.getTotal());

      try {
         title = Resources.getString(decode(""));
         int sum = 0;

         for (int i = 0; i < 59; i++) {
            sum = sum + drawCounts[i];
         }

         if (sum == 0) {
            MessageDialogs.showMessageDialog(this,
                                           Resources.getString(
                                                               decode("")),
                                           title);
            result = 0;

            return;
         }

         jbInit();
         ticketField.setText(ticketNumbers);
         ticketField.setCaretPosition(0);

         if (ticketNumbers.equals("") && (drawId == -1L)) {
            drawField.setText("");
         } else if (!ticketNumbers.equals("") && (drawId == -1L)) {
            drawField.setText(decode(""));
         } else {
            drawField.setText(
                              format.formatLong(drawId));
         }

         setResizable(false);
         totalCountField.setText("" + totalHot);
         sumField.setText("" + totalCold);
      } catch (Exception e) {
         e.printStackTrace();
      }

      populateTables();
   }

   public LottoStatsDialog() {
      this((JFrame) null, "", false, null, null);
   }

   public int getResult() {
      return result;
   }

   /**
    * Sizes the dialog, splits the counts into the two groups, sorts each group's counts
    * descending, then adds three cells per shown index (image, padded count, padded percentage) to
    * both table models. Finally it fills the summary fields, links focus and centers the window.
    */
   private void populateTables() {
      // The size must be set before centerOnScreen, which reads getSize to compute the position.
      setSize(new Dimension(758, 489));

      JScrollPane hotScroll = new JScrollPane();

      hotScroll.getViewport().setBackground(Color.white);
      hotScroll.setBackground(Color.white);
      // resultsPanel has a null layout, so this pane at x 0 and the second pane at x 330 rely on
      // these explicit bounds.
      hotScroll.setBounds(new Rectangle(0, 35, 292, 200));
      hotScroll.getViewport().add(hotTable, null);
      hotScroll.setRequestFocusEnabled(false);
      resultsPanel.add(hotScroll, null);

      Border b = BorderFactory.createLineBorder(new Color(125, 171, 79), 3);
      BorderFactory.createCompoundBorder(b, BorderFactory.createLineBorder(Color.black, 5));
      BorderFactory.createCompoundBorder();
      BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), b);
      hotShown = 0;
      coldShown = 0;

      boolean swapped = true;
      float hotTotal = 0.0F;
      float coldTotal = 0.0F;

      // Fills the main group before sorting, so hotStats keeps unsorted counts while coldStats
      // gets only its index column here.
      for (int i = 0; i < 51; i++) {
         hotStats[i][0] = i;
         hotStats[i][1] = drawCounts[i];
         coldStats[i][0] = i;
         hotTotal = hotTotal + drawCounts[i];
      }

      // The second group uses its own total, coldTotal, so its percentages are relative to indexes
      // 51–59 only.
      for (int i = 51; i < 60; i++) {
         hotRange[i - 51][0] = i;
         hotRange[i - 51][1] = drawCounts[i];
         coldRange[i - 51][0] = i;
         coldTotal = coldTotal + drawCounts[i];
      }

      // Bubble sort the counts in descending order, carrying the numbers along.
      for (int i = 0; (i < 51) && swapped; i++) {
         swapped = false;

         // A swap happens only on a strictly smaller count, so equal counts keep ascending index
         // order: counts 2, 7, 7 for indexes 3, 4, 5 end as 4, 5, 3. Each pass shrinks the range
         // by one, and a pass without swaps ends the outer loop.
         for (int j = 0; j < (51 - i - 1); j++) {
            if (drawCounts[j] < drawCounts[j + 1]) {
               int tmp = drawCounts[j];

               drawCounts[j] = drawCounts[j + 1];
               drawCounts[j + 1] = tmp;

               // Only the index column moves with the count; the count column is copied in
               // afterwards from the sorted drawCounts.
               int tmp2 = coldStats[j][0];

               coldStats[j][0] = coldStats[j + 1][0];
               coldStats[j + 1][0] = tmp2;
               swapped = true;
            }
         }
      }

      swapped = true;

      for (int i = 51; (i < 60) && swapped; i++) {
         swapped = false;

         // The bound shifts the usual bubble-sort limit by 51: at i = 51, j runs 51 to 58 and
         // compares up to index 59; at i = 52 it stops at 57.
         for (int j = 51; j < ((60 - i - 1) + 51); j++) {
            if (drawCounts[j] < drawCounts[j + 1]) {
               int tmp = drawCounts[j];

               drawCounts[j] = drawCounts[j + 1];
               drawCounts[j + 1] = tmp;

               int tmp2 = coldRange[j - 51][0];

               coldRange[j - 51][0] = coldRange[(j - 51) + 1][0];
               coldRange[(j - 51) + 1][0] = tmp2;
               swapped = true;
            }
         }
      }

      // This must follow both sorts, because drawCounts now holds the descending counts that pair
      // with the reordered index columns.
      for (int i = 0; i < 51; i++) {
         coldStats[i][1] = drawCounts[i];
      }

      for (int i = 51; i < 60; i++) {
         coldRange[i - 51][1] = drawCounts[i];
      }

      for (int i = 0; i < 60; i++) {
         // The first two branches add identical rows, an image named from the index, the count and
         // a percentage; every main-group index with a zero count is left out of the table.
         if ((i < 10) && (hotStats[i][1] > 0)) {
            hotList.addRow(Resources.loadImage("n" + i +
                                  ".gif"));
            hotList.addRow(format.padLeft(format.formatInt(hotStats[i][1]), new Font(decode(""),
                        0, 11)));
            // The count times 100 is an int before the float division. Count 3 with hotTotal 60
            // gives 300 / 60.0 = 5.0, then times 5 gives 25.0.
            hotList.addRow(format.padLeft(format.formatFloat(((hotStats[i][1] * 100) /
                           hotTotal) * 5.0F), new Font(decode(""), 0, 11)));
            hotShown++;
         } else if ((i < 51) && (hotStats[i][1] > 0)) {
            hotList.addRow(Resources.loadImage("n" + i +
                                  ".gif"));
            hotList.addRow(format.padLeft(format.formatInt(hotStats[i][1]), new Font(decode(""),
                        0, 11)));
            hotList.addRow(format.padLeft(format.formatFloat(((hotStats[i][1] * 100) /
                           hotTotal) * 5.0F), new Font(decode(""), 0, 11)));
            hotShown++;
         } else if (i == 51) {
            hotList.addRow(Resources.loadImage(
                                  decode("")));
            hotList.addRow(
                                 decode(""));
            hotList.addRow(
                                 decode(""));
         }

         // (i - 50) - 1 equals i - 51, the hotRange offset, and the image suffix runs 1 to 9.
         // Count 3 with coldTotal 30 gives 300 / 30.0 * 2 = 20.0.
         if ((i >= 51) && (hotRange[(i - 50) - 1][1] > 0)) {
            hotList.addRow(Resources.loadImage("e" + (i -
                                                  50) + ".gif"));
            hotList.addRow(format.padLeft(format.formatInt(hotRange[(i - 50) - 1][1]), new Font(decode(""),
                        0, 11)));
            hotList.addRow(format.padLeft(format.formatFloat(((hotRange[(i - 50) - 1][1] * 100) /
                           coldTotal) * 2.0F), new Font(decode(""), 0, 11)));
            coldShown++;
         }
      }

      // The separator is added before the range test in the same iteration, so it comes ahead of
      // index 51's entry, as in the first table.
      for (int i = 0; i < 60; i++) {
         if (i == 51) {
            coldList.addRow(Resources.loadImage(
                                   decode("")));
            coldList.addRow(
                                  decode(""));
            coldList.addRow(
                                  decode(""));
         }

         // The image comes from the index stored after sorting, not from i, so rows follow
         // descending count; percentages still use hotTotal as in the first table.
         if ((i < 51) && (coldStats[i][0] < 10) && (coldStats[i][1] > 0)) {
            coldList.addRow(Resources.loadImage("n" +
                                   coldStats[i][0] +
                                   ".gif"));
            coldList.addRow(format.padLeft(format.formatInt(coldStats[i][1]), new Font(decode(""),
                        0, 11)));
            coldList.addRow(format.padLeft(format.formatFloat(((coldStats[i][1] * 100) /
                           hotTotal) * 5.0F), new Font(decode(""), 0, 11)));
         } else if ((i < 51) && (coldStats[i][0] < 51) && (coldStats[i][1] > 0)) {
            coldList.addRow(Resources.loadImage("n" +
                                   coldStats[i][0] +
                                   ".gif"));
            coldList.addRow(format.padLeft(format.formatInt(coldStats[i][1]), new Font(decode(""),
                        0, 11)));
            coldList.addRow(format.padLeft(format.formatFloat(((coldStats[i][1] * 100) /
                           hotTotal) * 5.0F), new Font(decode(""), 0, 11)));
         }

         // The stored index minus 50 maps 51–59 back to image suffixes 1–9, whatever order the
         // sort left them in.
         if ((i >= 51) && (coldRange[(i - 50) - 1][1] > 0)) {
            coldList.addRow(Resources.loadImage("e" +
                                   (coldRange[(i - 50) - 1][0] - 50) +
                                   ".gif"));
            coldList.addRow(format.padLeft(format.formatInt(coldRange[(i - 50) - 1][1]),
                                           new Font(decode(""), 0, 11)));
            coldList.addRow(format.padLeft(format.formatFloat(((coldRange[(i - 50) - 1][1] * 100) /
                           coldTotal) * 2.0F), new Font(decode(""), 0, 11)));
         }
      }

      JScrollPane rangeScroll = new JScrollPane();

      rangeScroll.getViewport().setBackground(Color.white);
      rangeScroll.setBounds(new Rectangle(330, 35, 292, 200));
      rangeScroll.getViewport().add(coldTable, null);
      rangeScroll.setBackground(Color.white);
      rangeScroll.setRequestFocusEnabled(false);
      resultsPanel.add(rangeScroll, null);
      // Each difference field shows a derived total minus the shown count; with totalHot 6 and 4
      // shown main-group indexes, oddCountField reads 2.
      oddCountField.setText(new Integer(totalHot - hotShown).toString());
      hotCountField.setText(new Integer(hotShown).toString());
      evenCountField.setText(new Integer(totalCold - coldShown).toString());
      coldCountField.setText(new Integer(coldShown).toString());
      // The focus chain is linked only after both tables exist; centering runs after setSize so
      // the computed position uses the final dimensions.
      linkFocusOrder();
      centerOnScreen();

      // Focuses the first table and selects its first row; onWindowOpened repeats this once the
      // window is showing.
      if (hotTable != null) {
         hotTable.requestFocus();
         hotTable.setRowSelectionInterval(0, 0);
      }

      // The scroll panes were added after jbInit laid out resultsPanel, so the panel is validated
      // again to lay them out.
      resultsPanel.validate();
   }

   /**
    * Makes Tab cycle through the two tables and three buttons and then back to the first table.
    */
   private void linkFocusOrder() {
      hotTable.setNextFocusableComponent(coldTable);
      coldTable.setNextFocusableComponent(previousButton);
      previousButton.setNextFocusableComponent(viewButton);
      viewButton.setNextFocusableComponent(closeButton);
      closeButton.setNextFocusableComponent(hotTable);
   }

   /**
    * Builds the fixed layout: every container uses a null layout with explicit bounds, so moving
    * or resizing a component means editing its Rectangle. Font style 1 is bold, 0 is plain, and
    * horizontal alignment 0 centers text.
    */
   private void jbInit() throws Exception {
      topBorder = new TitledBevelBorder(" " + Resources.getString(decode("")) + " ",
                                        Colors.colorWhite);
      bottomBorder = new TitledBevelBorder(" " + Resources.getString(decode("")) + " ",
                                           Colors.colorWhite);
      getContentPane().setBackground(Colors.colorDeepBlue);
      // The opened-window relay and the three button forwarders are the only links from events
      // back to this dialog's handler methods.
      addWindowListener(new WindowOpenedRelayWz(this));
      setTitle(title);
      getContentPane().setLayout(null);
      // Every read-only value field shares this pale yellow background, bold 12-point font,
      // centered text and disabled focus requests.
      drawField.setBackground(new Color(255, 248, 203));
      drawField.setFont(new Font(decode(""), 1, 12));
      drawField.setRequestFocusEnabled(false);
      drawField.setEditable(false);
      drawField.setHorizontalAlignment(0);
      drawField.setBounds(new Rectangle(442, 32, 123, 23));
      drawLabel.setFont(new Font(decode(""), 1, 12));
      drawLabel.setForeground(Color.white);
      drawLabel.setRequestFocusEnabled(false);
      drawLabel.setText(Resources.getString(decode("")));
      drawLabel.setBounds(new Rectangle(369, 32, 64, 23));
      topPanel.setLayout(null);
      topPanel.setBackground(Colors.colorBlue);
      topPanel.setBorder(topBorder);
      topPanel.setRequestFocusEnabled(false);
      topPanel.setToolTipText("");
      topPanel.setBounds(new Rectangle(64, 20, 621, 75));
      bottomPanel.setBackground(Colors.colorBlue);
      bottomPanel.setBorder(bottomBorder);
      bottomPanel.setRequestFocusEnabled(false);
      bottomPanel.setBounds(new Rectangle(64, 108, 621, 80));
      bottomPanel.setLayout(null);
      ticketLabel.setFont(new Font(decode(""), 1, 12));
      ticketLabel.setForeground(Color.white);
      ticketLabel.setRequestFocusEnabled(false);
      ticketLabel.setToolTipText("");
      ticketLabel.setText(Resources.getString(decode("")));
      ticketLabel.setBounds(new Rectangle(46, 32, 62, 23));
      ticketField.setBackground(new Color(255, 248, 203));
      ticketField.setFont(new Font(decode(""), 1, 12));
      ticketField.setRequestFocusEnabled(false);
      ticketField.setToolTipText("");
      ticketField.setEditable(false);
      ticketField.setHorizontalAlignment(0);
      ticketField.setBounds(new Rectangle(109, 32, 214, 23));
      drawsLabel.setFont(new Font(decode(""), 1, 12));
      drawsLabel.setForeground(Color.white);
      drawsLabel.setRequestFocusEnabled(false);
      drawsLabel.setToolTipText("");
      drawsLabel.setText(Resources.getString(decode("")));
      drawsLabel.setBounds(new Rectangle(47, 20, 85, 23));
      totalCountField.setBackground(new Color(255, 248, 203));
      totalCountField.setFont(new Font(decode(""), 1, 12));
      totalCountField.setRequestFocusEnabled(false);
      totalCountField.setEditable(false);
      totalCountField.setHorizontalAlignment(0);
      totalCountField.setBounds(new Rectangle(137, 20, 40, 20));
      countLabel.setFont(new Font(decode(""), 1, 12));
      countLabel.setForeground(Color.white);
      countLabel.setRequestFocusEnabled(false);
      countLabel.setText(Resources.getString(
                                             decode("")));
      countLabel.setBounds(new Rectangle(224, 20, 57, 23));
      hotCountField.setBackground(new Color(255, 248, 203));
      hotCountField.setFont(new Font(decode(""), 1, 12));
      hotCountField.setRequestFocusEnabled(false);
      hotCountField.setEditable(false);
      hotCountField.setHorizontalAlignment(0);
      hotCountField.setBounds(new Rectangle(287, 20, 40, 20));
      dateLabel.setFont(new Font(decode(""), 1, 12));
      dateLabel.setForeground(Color.white);
      dateLabel.setRequestFocusEnabled(false);
      dateLabel.setToolTipText("");
      dateLabel.setText(Resources.getString(decode("")) + " " +
                        Resources.getString(
                                            decode("")));
      dateLabel.setBounds(new Rectangle(359, 20, 181, 23));
      oddCountField.setBackground(new Color(255, 248, 203));
      oddCountField.setFont(new Font(decode(""), 1, 12));
      oddCountField.setEditable(false);
      oddCountField.setRequestFocusEnabled(false);
      oddCountField.setHorizontalAlignment(0);
      oddCountField.setBounds(new Rectangle(548, 20, 40, 20));
      resultsPanel.setBackground(Colors.colorDeepBlue);
      resultsPanel.setBounds(new Rectangle(64, 185, 621, 238));
      resultsPanel.setRequestFocusEnabled(false);
      resultsPanel.setLayout(null);
      // The buttons sit on the content pane at y 430, just below resultsPanel, which ends at y
      // 423.
      previousButton.setBounds(new Rectangle(75, 430, 160, 25));
      previousButton.addActionListener(new ThirdActionForwarder(this));
      viewButton.setBounds(new Rectangle(339, 430, 71, 25));
      viewButton.addActionListener(new ThirdPanelForwarder(this));
      closeButton.setBounds(new Rectangle(562, 430, 71, 25));
      closeButton.addActionListener(new SecondPanelForwarder(this));
      titleLabel.setFont(new Font(decode(""), 1, 18));
      titleLabel.setForeground(Color.white);
      titleLabel.setRequestFocusEnabled(false);
      titleLabel.setHorizontalAlignment(0);
      titleLabel.setHorizontalTextPosition(0);
      titleLabel.setText(Resources.getString(decode("")));
      titleLabel.setBounds(new Rectangle(32, 9, 228, 27));
      headerLabel.setFont(new Font(decode(""), 1, 18));
      headerLabel.setForeground(Color.white);
      headerLabel.setRequestFocusEnabled(false);
      headerLabel.setToolTipText("");
      headerLabel.setHorizontalAlignment(0);
      headerLabel.setHorizontalTextPosition(0);
      headerLabel.setText(Resources.getString(
                                          decode("")) +
                          decode("") +
                          Resources.getString(decode("")) +
                          decode("") +
                          Resources.getString(decode("")));
      headerLabel.setBounds(new Rectangle(360, 6, 239, 33));
      sumLabel.setBounds(new Rectangle(46, 43, 85, 23));
      sumLabel.setText(Resources.getString(decode("")));
      sumLabel.setToolTipText("");
      sumLabel.setRequestFocusEnabled(false);
      sumLabel.setForeground(Color.white);
      sumLabel.setFont(new Font(decode(""), 1, 12));
      sumField.setBounds(new Rectangle(137, 43, 40, 20));
      sumField.setHorizontalAlignment(0);
      sumField.setEditable(false);
      sumField.setRequestFocusEnabled(false);
      sumField.setFont(new Font(decode(""), 1, 12));
      sumField.setBackground(new Color(255, 248, 203));
      averageLabel.setBounds(new Rectangle(224, 43, 57, 23));
      averageLabel.setText(Resources.getString(
                                               decode("")));
      averageLabel.setRequestFocusEnabled(false);
      averageLabel.setForeground(Color.white);
      averageLabel.setFont(new Font(decode(""), 1, 12));
      coldCountField.setBounds(new Rectangle(287, 43, 40, 20));
      coldCountField.setHorizontalAlignment(0);
      coldCountField.setEditable(false);
      coldCountField.setRequestFocusEnabled(false);
      coldCountField.setFont(new Font(decode(""), 1, 12));
      coldCountField.setBackground(new Color(255, 248, 203));
      periodLabel.setFont(new Font(decode(""), 1, 12));
      periodLabel.setForeground(Color.white);
      periodLabel.setRequestFocusEnabled(false);
      periodLabel.setToolTipText("");
      periodLabel.setText(Resources.getString(decode("")));
      periodLabel.setBounds(new Rectangle(360, 43, 180, 23));
      evenCountField.setBackground(new Color(255, 248, 203));
      evenCountField.setFont(new Font(decode(""), 1, 12));
      evenCountField.setEditable(false);
      evenCountField.setRequestFocusEnabled(false);
      evenCountField.setHorizontalAlignment(0);
      evenCountField.setBounds(new Rectangle(548, 43, 40, 20));
      iconLabel.setIcon(Resources.loadImage(
                                        decode("")));
      iconLabel2.setIcon(Resources.loadImage(
                                         decode("")));
      iconLabel.setHorizontalAlignment(0);
      iconLabel.setBounds(new Rectangle(9, 20, 32, 23));
      iconLabel2.setBounds(new Rectangle(9, 43, 32, 23));
      iconLabel2.setHorizontalAlignment(0);
      footerLabel.setBounds(new Rectangle(260, 4, 260, 13));
      footerLabel.setFont(new Font(
                                   decode(""), 0, 10));
      footerLabel.setForeground(Color.white);
      footerLabel.setText(
                          decode(""));
      // Children are attached only after all their properties are set; topPanel and bottomPanel
      // hold the header and summary fields, and resultsPanel receives the tables later in
      // populateTables.
      topPanel.add(drawField, null);
      topPanel.add(drawLabel, null);
      topPanel.add(ticketField, null);
      topPanel.add(ticketLabel, null);
      getContentPane().add(footerLabel, null);
      getContentPane().add(bottomPanel, null);
      getContentPane().add(previousButton, null);
      getContentPane().add(viewButton, null);
      getContentPane().add(closeButton, null);
      bottomPanel.add(drawsLabel, null);
      bottomPanel.add(totalCountField, null);
      bottomPanel.add(sumLabel, null);
      bottomPanel.add(sumField, null);
      bottomPanel.add(iconLabel, null);
      bottomPanel.add(iconLabel2, null);
      bottomPanel.add(evenCountField, null);
      bottomPanel.add(oddCountField, null);
      bottomPanel.add(periodLabel, null);
      bottomPanel.add(dateLabel, null);
      bottomPanel.add(coldCountField, null);
      bottomPanel.add(countLabel, null);
      bottomPanel.add(averageLabel, null);
      bottomPanel.add(hotCountField, null);
      getContentPane().add(resultsPanel, null);
      resultsPanel.add(titleLabel, null);
      resultsPanel.add(headerLabel, null);
      getContentPane().add(topPanel, null);
   }

   /**
    * Centers horizontally and shifts 20 pixels below vertical center. For a 1024 by 768 screen and
    * the 758 by 489 size, x = 133 and y = (768 - 489 + 40) / 2 = 159.
    */
   private void centerOnScreen() {
      Dimension dimension = getSize();
      getLocation();
      Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

      setLocation(((int)(screen.getWidth()) - dimension.width) / 2,
                  (((((int)(screen.getHeight()) - dimension.height) + 40) / 2)));
   }

   /**
    * Re-applies focus and first-row selection to the first table once the window has opened.
    */
   void onWindowOpened(WindowEvent e) {
      if (hotTable != null) {
         hotTable.requestFocus();
         hotTable.setRowSelectionInterval(0, 0);
      }
   }

   /**
    * Opens ResultsWindow with the ticket text and session title only when checkStatus returns 1;
    * any other status shows a message and returns.
    */
   void onViewClicked(ActionEvent e) {
      if (drawData.checkStatus() !=
             1) {
         MessageDialogs.showMessageDialog(this,
                                        Resources.getString(
                                                            decode("")),
                                        title);

         return;
      }

      new ResultsWindow(ticketNumbers, drawData.getTitle());
   }

   /**
    * Only releases the window; result is left as it was set during construction.
    */
   void onCloseClicked(ActionEvent e) {
      dispose();
   }

   /**
    * The address to open is read from the resource strings, not stored in this class.
    */
   void onHelpClicked(ActionEvent e) {
      Resources.openUrl(Resources.getString(
                                            decode("")));
   }

   // Undoes the XOR masking of embedded strings with a repeating five-value key.
   private static String decode(String s) {
      char[] chars = s.toCharArray();
      int length = chars.length;

      for (int i = 0; i < length; i++) {
         int key;

         // Positions 0 and 4 share one key value; because XOR with the same sequence is its own
         // inverse, applying this method twice returns the input.
         switch (i % 5) {
            case 0:
               key = 17;
               break;
            case 1:
               key = 39;
               break;
            case 2:
               key = 14;
               break;
            case 3:
               key = 7;
               break;
            default:
               key = 17;
               break;
         }

         chars[i] = (char) (chars[i] ^ key);
      }

      return new String(chars);
   }
}
