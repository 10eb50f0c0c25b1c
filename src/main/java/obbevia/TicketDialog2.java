/*
 * Builds a modal Swing dialog in which the player picks which of seven check-box patterns to store
 * in the session's ticket for one of four game types (300, 400, 500 or 700). The constructor reads
 * the session's ticket id and builds the layout. It enables boxes according to how the drawn
 * numbers are distributed, restores any stored mask and count/value pair, and then shows the
 * dialog. While it is open, two numeric fields, each paired with a scroll bar, are reconciled
 * through syncFields, which also selects boxes; toggling a box by hand clears both fields. On OK,
 * a fresh game-specific State is filled from the mask, plus the count and value when present, and
 * handed to the session.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;

import app.core.AdaptiveChoice;
import app.core.GameSession;
import app.core.RangeChoice;
import app.core.SimpleChoice;
import app.core.State;
import app.core.WrapperGene;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

public class TicketDialog2 extends JDialog {


    //local variables
    private NumericTextField countField	 = new NumericTextField(1,1,5, 0);
    /**
     * Companion of countField; a value typed here is passed to syncFields as valuenum and mirrored
     * on jEventList.
     */
    private NumericTextField valueField  = new NumericTextField(1,1,5, 0);
    private Color backgroundColor 			 	 = Colors.colorBlue;
    private Color contentColor 			= 	Colors.colorDeepBlue;
    private Color borderColor 			= 	Colors.colorWhite;
    /**
     * One of 300, 400, 500 or 700; every game-specific switch below does nothing, or falls back to
     * a default, for any other code.
     */
    private int gameType 				 	 	 = 0;		//game type
    private GameSession session;								//the game session containing the plays
    /**
     * Game-specific ticket; createTicket replaces it, loadTicket fills it from the session, and
     * submit rebuilds it before storing it.
     */
    private State currentTicket;					//current selected ticket
    /**
     * Taken from session.getTotal() before layoutComponents runs, because the spinner and the
     * board grid are both derived from it.
     */
    private long ticketId 								 	 	 = 0;		//id of the ticket
    /**
     * Sizes the array of drawn numbers in autoPickLimited, so it has to agree with the rows that
     * toBoardGrid flags.
     */
    private int drawCount  										 = 0;		//number of the elements drawn
    /**
     * Turns ticketId into the spinner's value, the drawn-number count and the 51-row board grid.
     */
    private BitmaskCombinatorics ticketCache = new BitmaskCombinatorics();				//cache manager class

    /**
     * Created in layoutComponents; bLabel is positioned from its height, so it has to exist first.
     */
    private LottoPanel 	countSpinner;
    private int unused 			= 0;	 //unused
    /**
     * Highest count/value allowed: the largest bucket or run length, capped at 5; it also sets the
     * scroll bar maxima.
     */
    private int maxCount 		= 0;	 	//maximum number for the allele
    /**
     * Lower clamp for both fields, taken from defaultMax after the boxes have been enabled.
     */
    private int minCount 		= 0;	 	//minimum number for the allele
    /**
     * Selection mask read from a stored ticket; stays 0 when the session holds none, so no box is
     * preselected.
     */
    private int currentSet	= 0; 	 	//current selection
    /**
     * Index 0 holds the stored value and index 1 the stored count (see readTicketBytes); -1 or 0
     * means nothing to prefill.
     */
    private byte[] preorder = {-1,-1}; 			//preselected value and count

    /**
     * Entry b is 2^b, so box b owns bit b of every selection mask (box 0 is 1, box 6 is 64).
     */
    private int[] bitmasks = {1,2,4,8,16,32,64};	 	  //bit mask valules for the selection

    //controls

    JButton cancelBtn 			= new RolloverButton(Resources.loadIcon(xorDecode("")));
    JButton okBtn 			= new RolloverButton(Resources.loadIcon(xorDecode("")));
    JPanel rightPanel 	= new JPanel();
    JPanel leftPanel		= new JPanel();
    JButton resetBtn  	= new RolloverButton(Resources.loadIcon(xorDecode("")));
    /**
     * Filled in layoutComponents in the order e1Box..e7Box; every index-based table in this class
     * relies on that order.
     */
    JCheckBox[] boxes = new JCheckBox[7];

    JCheckBox e7Box 	= new JCheckBox();
    JCheckBox e6Box 	= new JCheckBox();
    JCheckBox e5Box		= new JCheckBox();
    JCheckBox e4Box		= new JCheckBox();
    JCheckBox e3Box		= new JCheckBox();
    JCheckBox e2Box		= new JCheckBox();
    JCheckBox e1Box		= new JCheckBox();
  JLabel allowedNumbersLbl 	= new JLabel();
    JButton statsBtn 	= new RolloverButton(Resources.loadIcon(xorDecode("")));

  JLabel syndicate2Lbl 	= new JLabel();
    JScrollBar jEventValue = new JScrollBar();
  JLabel noOfWinPicks 	= new JLabel();
    JScrollBar jEventList = new JScrollBar();
  JLabel Pairofnum 		= new JLabel();
    JButton infoBtn 			= new RolloverButton(Resources.loadIcon(xorDecode("")));
  JLabel bLabel 			= new JLabel();
  JLabel hdLabel 			= new JLabel();
  JLabel area2 			= new JLabel();
  JLabel area3 			= new JLabel();
  JLabel boxArea 			= new JLabel();


    //constructors
    public TicketDialog2(GameSession session, int gameType) {
        // Runs with no owner frame; the private constructor below does all of the work.
        this((Frame)null, session, gameType);
    }

    /**
     * Modal dialog: loadTicket ends with show(), so construction returns only after the dialog has
     * closed (or straight away when there is no ticket).
     */
    private TicketDialog2(Frame parent, GameSession session, int gameType) {
        super(parent, true);
        this.gameType = gameType;
        this.session  = session;
        loadTicket();
    }

    //layout form controls
    void layoutComponents() throws Exception {

        //standard OK button properties
        okBtn.addActionListener( new GamePanelCRelay(this));
        // Focus cycle: OK, stats, reset, cancel, count field, value field, then (set in
        // loadTicket) the first enabled box, and from every box on to the info button and back to
        // OK.
        okBtn.setNextFocusableComponent(statsBtn);
        okBtn.setBounds(new Rectangle(228, 405, 71, 18));

        //standard Cancel button properties
        cancelBtn.addActionListener( new GamePanelERelay(this));
        cancelBtn.setNextFocusableComponent(countField);
        cancelBtn.setBounds(new Rectangle(612, 405, 71, 18));

        //clear button properties
        resetBtn.setBounds(new Rectangle(458, 405, 111, 18));
        resetBtn.setNextFocusableComponent(cancelBtn);
        resetBtn.addActionListener(new  GamePanelDRelay(this));

        //stats button properties
        statsBtn.setBounds(new Rectangle(343, 405, 71, 18));
        statsBtn.setNextFocusableComponent(resetBtn);
        statsBtn.addActionListener( new GamePanelARelay(this));

        //information button properties
        infoBtn.setBounds(new Rectangle(665, 120, 31, 147));
        infoBtn.setNextFocusableComponent(okBtn);
        infoBtn.setVerifyInputWhenFocusTarget(false);
        infoBtn.addActionListener(new GamePanelBRelay(this));

        //header label properties
        hdLabel.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        hdLabel.setOpaque(true);
        hdLabel.setRequestFocusEnabled(false);
        hdLabel.setHorizontalAlignment(SwingConstants.CENTER);
        hdLabel.setHorizontalTextPosition(SwingConstants.RIGHT);
        hdLabel.setText(xorDecode(""));
        hdLabel.setIcon(Resources.loadImage(xorDecode("")));
        hdLabel.setBounds(new Rectangle(47, 44, 162, 20));

        //number of the drawn lottery numbers field properties
        countSpinner = new LottoPanel(1, 0L, ticketCache.getHighBits(ticketId), false, false, this, 10, 5, 1);
        countSpinner.setLocation(66, 90);

        //footer label properties
        bLabel.setText(Resources.getString(xorDecode("")));
        bLabel.setFont(new Font(xorDecode(""), Font.PLAIN, 9));
        bLabel.setSize(175, 20);
        // Placed 100 pixels below the spinner's height, which is why countSpinner is built first.
        bLabel.setLocation(52, countSpinner.getHeight() + 100);

        //left panel containing scrool bars for number and exact value selections
       leftPanel.setBounds(new Rectangle(255, 41, 190, 287));
        // Absolute layout: every child below carries explicit bounds set with setBounds.
        leftPanel.setLayout(null);
        leftPanel.setBorder(new TitledBevelBorder(subtitleText(), borderColor));
        area3.setBounds(new Rectangle(20, 36, 148, 239));
        area3.setRequestFocusEnabled(false);
        area3.setVerifyInputWhenFocusTarget(false);
        area3.setDisabledIcon(null);
       area3.setIcon(Resources.loadImage(xorDecode("")));

        Pairofnum.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        Pairofnum.setRequestFocusEnabled(false);
        Pairofnum.setText(Resources.getString(xorDecode("")));
        Pairofnum.setBounds(new Rectangle(96, 107, 53, 17));

        area2.setBounds(new Rectangle(96, 170, 53, 17));
        area2.setText(Resources.getString(xorDecode("")));
        area2.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        area2.setRequestFocusEnabled(false);

        syndicate2Lbl.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        syndicate2Lbl.setRequestFocusEnabled(false);
        syndicate2Lbl.setHorizontalAlignment(SwingConstants.LEFT);
        syndicate2Lbl.setText(Resources.getString(xorDecode("")));
        syndicate2Lbl.setBounds(new Rectangle(34, 84, 64, 16));

        countField.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        countField.setNextFocusableComponent(valueField);
        countField.setHorizontalAlignment(SwingConstants.CENTER);
        countField.setBounds(new Rectangle(35, 103, 36, 24));
        countField.addKeyListener(new TicketCountKeyListener(this));

        valueField.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        valueField.setHorizontalAlignment(SwingConstants.CENTER);
        valueField.setBounds(new Rectangle(35, 166, 36, 24));
        valueField.addKeyListener(new TicketValueKeyListener(this));

        // A default JScrollBar has a visible extent of 10, so a maximum of 15 gives reachable
        // values 0..5 until the scroll handlers reset the range.
        jEventValue.setMaximum(15);
        jEventValue.setUnitIncrement( -1);
        jEventValue.setRequestFocusEnabled(false);
        jEventValue.setBounds(new Rectangle(71, 103, 18, 24));
        jEventValue.addAdjustmentListener(new GamePanelAdjustARelay(this));

        noOfWinPicks.setBounds(new Rectangle(35, 147, 64, 16));
        noOfWinPicks.setText(Resources.getString(xorDecode(""))); //$NON-NLS-1$
        noOfWinPicks.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        noOfWinPicks.setRequestFocusEnabled(false);
        noOfWinPicks.setHorizontalAlignment(SwingConstants.LEFT);

        jEventList.setUnitIncrement( -1);
        jEventList.setBounds(new Rectangle(71, 166, 18, 24));
        jEventList.setRequestFocusEnabled(false);
        jEventList.addAdjustmentListener(new GamePanelAdjustBRelay(this));

        allowedNumbersLbl.setFont(new Font(xorDecode(""), Font.BOLD, 14));
        allowedNumbersLbl.setBounds(new Rectangle(10, 10, 92, 24));
        allowedNumbersLbl.setText(labelText());

        leftPanel.add(allowedNumbersLbl, null);
        leftPanel.add(Pairofnum, null);
        leftPanel.add(syndicate2Lbl, null);
        leftPanel.add(countField, null);
        leftPanel.add(jEventValue, null);
        leftPanel.add(noOfWinPicks, null);
        leftPanel.add(valueField, null);
        leftPanel.add(jEventList, null);
        leftPanel.add(area2, null);
        // Added last, so in the null layout's z-order this image label is painted beneath the
        // fields and labels added before it.
        leftPanel.add(area3, null);

        // Index order fixes each box's bit in bitmasks and its row in the selection tables; e1Box
        // is 0 and e7Box is 6.
        boxes[0]= e1Box;
        boxes[1]= e2Box;
        boxes[2]= e3Box;
        boxes[3]= e4Box;
        boxes[4]= e5Box;
        boxes[5]= e6Box;
        boxes[6]= e7Box;

        //right panel containing lottery number selection
        rightPanel.setBorder(new TitledBevelBorder(Resources.getString(xorDecode("")), borderColor));
        rightPanel.setLayout(null);
        rightPanel.setBounds(new Rectangle(464, 41, 190, 287));
        boxArea.setBounds(new Rectangle(20, 36, 148, 239));
        boxArea.setRequestFocusEnabled(false);
        boxArea.setVerifyInputWhenFocusTarget(false);
        boxArea.setDisabledIcon(null);
        boxArea.setIcon(Resources.loadImage(xorDecode("")));

        e7Box.setBounds(new Rectangle(34, 226, 120, 23));
        e7Box.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        e7Box.setNextFocusableComponent(infoBtn);
        e7Box.setText(xorDecode(""));

        e6Box.setBounds(new Rectangle(34, 198, 115, 23));
        e6Box.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        e6Box.setNextFocusableComponent(infoBtn);
        e6Box.setText(xorDecode(""));

        e5Box.setBounds(new Rectangle(34, 171, 115, 23));
        e5Box.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        e5Box.setNextFocusableComponent(infoBtn);
        e5Box.setText(xorDecode(""));

        e4Box.setBounds(new Rectangle(34, 143, 115, 23));
        e4Box.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        e4Box.setNextFocusableComponent(infoBtn);
        e4Box.setText(xorDecode(""));

        e3Box.setBounds(new Rectangle(34, 115, 115, 23));
        e3Box.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        e3Box.setNextFocusableComponent(infoBtn);
        e3Box.setText(xorDecode(""));

        e2Box.setBounds(new Rectangle(34, 88, 115, 23));
        e2Box.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        e2Box.setNextFocusableComponent(infoBtn);
        e2Box.setText(xorDecode(""));

        e1Box.setFont(new Font(xorDecode(""), Font.BOLD, 12));
        e1Box.setNextFocusableComponent(infoBtn);
        e1Box.setText(xorDecode(""));
        e1Box.setBounds(new Rectangle(34, 60, 115, 23));
        
        // Each box shares the same action and key listener types, so onBoxToggled and handleBoxKey
        // find the box from the event source.
        for (int b = 0; b < boxes.length; b++){
            boxes[b].addActionListener(new GamePanelFRelay(this));
            boxes[b].addKeyListener(new TicketBoxKeyListener(this));
        }


        rightPanel.add(e1Box, null);
        rightPanel.add(e2Box, null);
        rightPanel.add(e3Box, null);
        rightPanel.add(e4Box, null);
        rightPanel.add(e5Box, null);
        rightPanel.add(e6Box, null);
        rightPanel.add(e7Box, null);
        // Added after the boxes so that its background image is drawn under them.
        rightPanel.add(boxArea, null);
        // The content pane uses absolute positioning as well, matching the bounds that were set
        // above.
        getContentPane().setLayout(null);
        getContentPane().add(resetBtn, null);
        getContentPane().add(statsBtn, null);
        getContentPane().add(cancelBtn, null);
        getContentPane().add(okBtn, null);
        getContentPane().add(hdLabel, null);
        getContentPane().add(countSpinner, null);
        getContentPane().add(infoBtn, null);
        getContentPane().add(leftPanel, null);
        getContentPane().add(rightPanel, null);
        getContentPane().add(bLabel, null);

        //set colors
        hdLabel.setForeground(Colors.colorPaleYellow);
        hdLabel.setBackground(backgroundColor);
        bLabel.setForeground(borderColor);
        getContentPane().setBackground(contentColor);
        leftPanel.setBackground(backgroundColor);
        rightPanel.setBackground(backgroundColor);
        allowedNumbersLbl.setForeground(borderColor);
        syndicate2Lbl.setForeground(borderColor);
        noOfWinPicks.setForeground(borderColor);
        Pairofnum.setForeground(borderColor);
        area2.setForeground(borderColor);

        // Each box gets the same colours and three icons, covering its normal, selected and
        // disabled states.
        for (int b = 0; b < boxes.length; b++){
            boxes[b].setForeground(borderColor);
            boxes[b].setContentAreaFilled(false);
            //set checkbox icons
            boxes[b].setIcon(Resources.loadImage(xorDecode("")));
            boxes[b].setSelectedIcon(Resources.loadImage(xorDecode("")));
            boxes[b].setDisabledIcon(Resources.loadImage(xorDecode("")));
        }

    }

    //handle dialog
    void closeDialog(ActionEvent e) {
        // Disposes the dialog without storing anything in the session.
        this.dispose();
    }

    /**
     * Keyboard handler for the count field; the value field's handler mirrors it with the roles of
     * the two fields and bars swapped.
     */
    void handleCountKey(KeyEvent e){
        if (countField.getText().length() == 0 && e.getKeyCode() == KeyEvent.VK_UP) {
            // With the field empty, arrow keys only nudge the paired scroll bar by one and return;
            // the adjustment listener registered on jEventValue takes it from there.
            int giveValue = jEventValue.getValue();
            jEventValue.setValue(giveValue + 1);

            return;
        }
        else if (countField.getText().length() == 0 && e.getKeyCode() == KeyEvent.VK_DOWN) {
            int giveValue = jEventValue.getValue();
            jEventValue.setValue(giveValue - 1);

            return;
        }
        else {
            // Non-digits are removed before the field processes the key, so the Integer parsing
            // below sees only digits.
            countField.setText(stripNonDigits(countField.getText()));
            countField.handleKeyInput(e);
            //repair the empty string
            if (countField.getText().compareTo("") == 0)
                countField.setText("");
            //no updates if the count is empty
            if (countField.getText().length() == 0)
                return;
            //extract the value of the count
            int countnum = 0;
            // Parses the count and moves its scroll bar to match, so bar and field stay aligned.
            if (countField.getText().length() != 0){
                countnum =  new Integer(countField.getText()).intValue();
                jEventValue.setValue(countnum);
            }
            //extract the value of the original set
            int valuenum = 0;
            if (valueField.getText().length() != 0){
                valuenum =  new Integer(valueField.getText()).intValue();
                jEventList.setValue(valuenum);
            }
            // sync_from 0 tells syncFields that the count side was edited, which decides which
            // field survives a conflict.
            syncFields(gameType, valuenum, countnum, 0);
        }
        return;
    }

    /**
     * Mirror of handleCountKey for the value field, paired with jEventList, and it passes
     * sync_from 1.
     */
    void handleValueKey(KeyEvent e){

        if (valueField.getText().length() == 0 && e.getKeyCode() == KeyEvent.VK_UP) {
            int giveValue = jEventList.getValue();
            jEventList.setValue(giveValue + 1);
            return;
        }
        else if (valueField.getText().length() == 0 && e.getKeyCode() == KeyEvent.VK_DOWN) {
            int giveValue = jEventList.getValue();
            jEventList.setValue(giveValue - 1);
            return;
        }
        else {
            valueField.setText(stripNonDigits(valueField.getText()));
            valueField.handleKeyInput(e);
            //repair the empty string
            if (valueField.getText().compareTo("") == 0)
                valueField.setText("");
            //no updates if the value is empty
            if (valueField.getText().length() == 0)
                return;
            //extract the value of the count
            int countnum = 0;
            if (countField.getText().length() != 0){
                countnum =  new Integer(countField.getText()).intValue();
                jEventValue.setValue(countnum);
            }
            //extract the value of the original set
            int valuenum = 0;
            if (valueField.getText().length() != 0){
                valuenum =  new Integer(valueField.getText()).intValue();
                jEventList.setValue(valuenum);
            }
            // sync_from 1 marks the value side as edited: if the value is lower than the count,
            // the value is the one that gets cleared.
            syncFields(gameType, valuenum, countnum, 1);
        }
        return;
    }

    //returns an array containing the hit counts for the current ticket
    private int[] buildHitCounts() {
        // Row n of the grid stands for number n+1 (1..51); a non-zero first byte marks that number
        // as drawn.
        byte[][] bCache = new byte[51][2];
        bCache = ticketCache.toBoardGrid(ticketId);
        int[] resultSet = null;
        // Returns one counter per bucket. The bucket scheme depends on the game type; type 500 is
        // not handled here and gets null.
        switch (gameType) {
            // Tens digit: (n+1)/10 gives 0..5 for numbers 1..51, e.g. 37 goes to bucket 3 and 50
            // and 51 to bucket 5.
            case 400:  {//tens digit
                resultSet = new int[6];
                for (int n = 0; n < 51; n++) {
                    if (bCache[n][0] != 0)
                        resultSet[(n + 1)/10] +=1;
                }
                break;
            }
            // Digit sum repeated until one digit remains, giving buckets 1..9 (index 0 stays 0);
            // e.g. 49 becomes 13 and then 4.
            case 700: {  //digit sum
                resultSet = new int[10];
                for (int n = 0; n < 51; n++) {
                    if (bCache[n][0] != 0){
                        int ok = n +1;
                        int x1 = 0;
                        String newOk = new Integer(ok).toString();
                        if (ok < 10){
                            x1 = ok;
                        }else {
                        // Only the first two digits are added on each pass, which is enough
                        // because numbers stop at 51 and sums stay below 20.
                        while (newOk.length()>1){
                            int x2 = new Integer(newOk.substring(0,1)).intValue();
                            int x3 = new Integer(newOk.substring(1,2)).intValue();
                            x1 = x2 + x3;
                            newOk = new Integer(x1).toString();
                        }
                        }
                        resultSet[x1] +=1;
                    }
                }
                break;
            }
            // Units digit: (n+1) minus its tens times ten, e.g. 37 goes to 7 and 40 to 0.
            case 300: { //units digit
                resultSet = new int[10];
                for (int n = 0; n < 51; n++) {
                    if (bCache[n][0] != 0)
                        resultSet[(n + 1) - ((n + 1)/10)*10] += 1;
                }
                break;
            }
        }
        return resultSet;
    }

    //return copy of the array
    private int[] copyInts(int[] values){
        // Element-by-element copy, so the caller gets an array separate from the input.
        int[] result = new int[values.length];
        for (int x =0; x < values.length; x++)
            result[x] = values[x];
        return result;
    }

    //return copy of the array
    private boolean[] copyBooleans(boolean[] values){
        boolean[] result = new boolean[values.length];
        for (int x =0; x < values.length; x++)
            result[x] = values[x];
        return result;
    }

    //sort array list by values
    private int[] sortDescending(int[] values){
        // Bubble sort in place; the array that is returned is the argument itself, so the caller's
        // array ends up sorted too.
        int x = 0;
        int t = 0;
        for (int i=1; i<values.length; i++)
            for (int j=0; j<values.length-1; j++)
                if (values[j]<values[j+1]) {
                    t=values[j];
                    values[j]=values[j+1];
                    values[j+1]=t;
                }
        return values;
    }

    //counts the subset according to condition
    private int countAtLeast(int count, int[] values){
        // Counts the entries that are at least count; with count 0 that is the whole length.
        int hits = 0;
        for (int x =0; x < values.length; x++)
            if (values[x] >= count) hits+=1;
        return hits;
    }

    //unused, always zero
    private int alwaysZero(int notUsed){
        return 0;
    }

    //counts the values reaching each threshold 0..5
    private int[] computeCounts(int[] values){
        // result[c] is the number of buckets holding at least c hits; e.g. buckets {3,2,2,1,0,0}
        // give [6,4,3,1,0,0].
        int[] result = new int[6];
        for (int c = 0; c <= 5; c++){
            int v = countAtLeast((int) c, values);
            result[c] =  v;
        }
        return result;
    }

    //method updates whether each input check box is available by the sub-set hits for the play
    private void updateBoxEnabled(int[] values){

        // Every box starts disabled and then only those whose pattern the bucket counts can supply
        // are enabled again.
        for (int b = 0; b < boxes.length; b++){
            boxes[b].setEnabled(false);
        }

        //enable the boxes depending on the subset counts
        if (values[5] > 0) boxes[0].setEnabled(true);
        // Read as splits of five, the boxes stand for 5, 4+1, 3+2, 3+1+1, 2+2+1, 2+1+1+1 and
        // 1+1+1+1+1; values[1] must cover the number of parts. For [6,4,3,1,0,0] this enables
        // boxes 2 to 5.
        if (values[4] > 0 && values[1] > 1) boxes[1].setEnabled(true);
        if (values[3] > 0){
            if (values[2] > 1) boxes[2].setEnabled(true);
            if (values[1] > 2) boxes[3].setEnabled(true);
        }
        if (values[2] > 0){
            if (values[2] > 1 && values[1] > 2) boxes[4].setEnabled(true);
            if (values[1] > 3) boxes[5].setEnabled(true);
        }
        if (values[1] > 4) boxes[6].setEnabled(true);
    }

    //unused
    private void placeholder(int i){
        return;
    }

    //handle the two scroll bars in the control
    void handleCountScroll(AdjustmentEvent e) {
        // Reacts to jEventValue: it reads both bars, resets the count bar's range and then passes
        // the pair to syncFields as a count-side edit.
        int valuenum = 0;
        int countnum = 0;

        // With an empty field the bar jumps to the field's minimum, so that an arrow click starts
        // from a legal count.
        if (countField.getText().length() == 0){
            jEventValue.setValue(countField.minValue);
        }
        //extract the value of the count and the value of the original set
        countnum = jEventValue.getValue();
        valuenum = jEventList.getValue();

        if (valueField.getText().length() == 0){
            valuenum = 0;
        }
        // With the default extent of 10, a maximum of maxCount+11 makes maxCount+1 the highest
        // reachable value; e.g. maxCount 3 gives maximum 14 and top value 4.
        jEventValue.setMaximum(maxCount + 10 + 1);
        jEventValue.setMinimum(minCount);
        // The one reachable value above maxCount is pulled back, so the count never goes beyond
        // maxCount.
        if (jEventValue.getValue() == maxCount + 1){
            jEventValue.setValue(maxCount);
            countnum = jEventValue.getValue();
        }
        syncFields(gameType, valuenum, countnum, 0);

    }

    //handle the two scroll bars in the control
    void handleValueScroll(AdjustmentEvent e) {
        // Reacts to jEventList the same way for the value side, passing sync_from 1.
        int valuenum = 0;
        int countnum = 0;

        // An empty value field starts from the typed count if there is one, otherwise from the
        // field's minimum.
        if (valueField.getText().length() == 0){
            if (countField.getText().length() == 0){
                jEventList.setValue(valueField.minValue);
            }else{
                int r = new Integer(countField.getText()).intValue();
                jEventList.setValue(r);
            }
        }
        //extract the value of the count and the value of the original set
        countnum = jEventValue.getValue();
        valuenum = jEventList.getValue();
        if (countField.getText().length() == 0){
            countnum = 0;
        }
        // Same range rule as the count bar: the top reachable value is maxCount+1 and is clamped
        // back below.
        jEventList.setMaximum(maxCount + 10 + 1);
        jEventList.setMinimum(minCount);
        if (jEventList.getValue() == maxCount + 1){
            jEventList.setValue(maxCount);
            valuenum = jEventList.getValue();
         }
        syncFields(gameType, valuenum, countnum, 1);
    }

    //synchronise all the fields by given conditions
    private void syncFields(int gameType, int valuenum, int countnum, int sync_from){

        // Zero means "unset" for either number. When both are set, the boxes selected are those
        // whose largest part lies between count and value.
        if (valuenum != 0 && countnum != 0){
            // value below count cannot be satisfied, so the side that was not being edited keeps
            // its number and the other field is cleared.
            if (valuenum < countnum){
                switch (sync_from) {
                    case 0: {
                        countField.setText("");
                        valueField.setText(new Integer(valuenum).toString());
                        selectFromIndex(valuenum);
                        break;
                    }
                    case 1: {
                        jEventList.setValue(minCount);
                        valueField.setText("");
                        countField.setText(new Integer(countnum).toString());
                        selectFirstN(countnum);
                        break;

                    }
                }
            }else{
                // E.g. count 2 and value 3: selectFirstN(2) gives boxes 0..5, selectFromIndex(3)
                // gives boxes 2..6, and the intersection leaves boxes 2..5.
                valueField.setText(new Integer(valuenum).toString());
                countField.setText(new Integer(countnum).toString());
                selectFirstN(countnum);
                // Snapshot of the count-based selection, taken before selectFromIndex clears and
                // reselects the boxes.
                boolean[] zero = new boolean[boxes.length];
                for (int r = 0; r < zero.length; r++)
                    zero[r] = boxes[r].isSelected();

                selectFromIndex(valuenum);
                intersectSelection(zero);
            }
        }else if (countnum != 0){
            //the e group is selected always by counts
            if (countnum < minCount) countnum = minCount;
            // A count below minCount has already been raised to minCount before it is written back
            // to the field.
            countField.setText(new Integer(countnum).toString());
            valueField.setText("");
            selectFirstN(countnum);
        }else if (valuenum != 0){
            // The same clamp applies to the value; if both numbers are zero, nothing changes.
            if (valuenum < minCount) valuenum = minCount;
            valueField.setText(new Integer(valuenum).toString());
            countField.setText("");
            selectFromIndex(valuenum);
        }
    }

    //select first N combos, specify extreme
    private void selectFirstN(int maxSelect){

        // Selects the boxes whose largest part (5,4,3,3,2,2,1) is at least maxSelect; counts
        // outside 1..5 keep cSet at 7 and select every enabled box.
        int cSet = boxes.length;
        for (byte b = 0; b < boxes.length; b++)
            boxes[b].setSelected(false);
        //the count (1..5) tells how many boxes are selected ..[7,6,4,2,1]
        switch(maxSelect){
            // Count 1 maps to 7 boxes, 2 to 6, 3 to 4, 4 to 2 and 5 to 1, matching how many
            // patterns have a part that large.
            case 1: {
                cSet = 7;
                break;}
            case 2: {
                cSet = 6;
                break;}
            case 3: {
                cSet = 4;
                break;}
            case 4: {
                cSet = 2;
                break;}
            case 5: {
                cSet = 1;
                break;}
        }
        //select the first enabled boxes
        for (int nbox = 0; nbox < cSet; nbox++)
            if (boxes[nbox].isEnabled()) boxes[nbox].setSelected(true);
    }

    //select e range from the specified value towards the EXTREME (up)
    private void selectFromIndex(int maxSelect){

        // Selects the boxes whose largest part is at most maxSelect; 5 and other unlisted values
        // keep startIndex 0 and select every enabled box.
        for (int b = 0; b < boxes.length; b++)
            boxes[b].setSelected(false);
        int startIndex = 0;
        //the value (0..4) tells from which box the selection starts ..[7,6,4,2,1]
        switch(maxSelect){
            // Value 0 starts past the last box, so nothing is selected; e.g. value 2 starts at box
            // 4 and selects boxes 4 to 6 (largest parts 2, 2, 1).
            case 0: {
                startIndex = 7;
                break;}
            case 1: {
                startIndex = 6;
                break;}
            case 2: {
                startIndex = 4;
                break;}
            case 3: {
                startIndex = 2;
                break;}
            case 4: {
                startIndex = 1;
                break;}
        }

        // Disabled boxes are skipped here, as in selectFirstN, so a pattern that cannot be played
        // is never selected.
        for (int nbox = startIndex; nbox < boxes.length; nbox++)
            if (boxes[nbox].isEnabled()) boxes[nbox].setSelected(true);

    }

    //return selection set as bit mask
    protected int selectedMask() {
        // Sums the bits of the selected boxes; e.g. boxes 0 and 2 give 1+4 = 5. 0 means nothing is
        // selected.
        int retVal = 0;
        for (int b = 0; b < boxes.length; b++)
            if (boxes[b].isSelected()) retVal += bitmasks[b];
        return retVal;
    }

    //unused, always false
    private boolean isQuickPick() {
        return false;
    }

    //unused
    private void placeholderPair(int notUsed, int parm){
        return;
    }

    //event handler
    private void onBoxToggled(JCheckBox source){
        //resets the sync values if currently selected element is toggled in any way
        //causing that the result may be undefined
        if (source.isEnabled()){
            // A hand-made change breaks the link between the numbers and the boxes, so both fields
            // are emptied.
            countField.setText("");
            valueField.setText("");
            pushValueField();
            pushCountField();
            this.validate();
        }
    }

    //stats button selection, display the stats dialog
    void onStats(ActionEvent e){
        // Stats-button action; it opens the result dialog for the current game type.
        showStats();
    }

    //display stats dialog
    void showStats(){
        new LotteryResultDialog(this, gameType);
    }

    //extract the value of the count and the value of the original set
    private int[] readFields(){
        int valuenum = 0;
        int countnum = 0;
        int[] result = new int[2];
        if (valueField.getText().compareTo("") != 0)
            valuenum = new Integer(valueField.getText()).intValue();
        else
            valuenum = 0;
        if (countField.getText().compareTo("") != 0)
            countnum = new Integer(countField.getText()).intValue();
        else
            countnum = 0;
        result[0] = valuenum;
        result[1] = countnum;
        return result;
    }

    //extract the byte values from the ticket
    protected byte[] readTicketBytes(){
        // Both bytes default to -1 and stay that way for an unknown game type; loadTicket treats
        // that as nothing stored.
        byte ok = new Byte((byte) -1).byteValue();
        byte bok = new Byte((byte) -1).byteValue();
        switch (gameType) {
            case 500:
                ok = ((AdaptiveChoice)currentTicket).getChoice().getFirstByte();
                bok = ((AdaptiveChoice)currentTicket).getChoice().getSecondByte();
                break;
            case 300:
                ok = ((RangeChoice)currentTicket).getChoice().getFirstByte();
                bok = ((RangeChoice)currentTicket).getChoice().getSecondByte();
                break;
            case 700:
                ok = ((SimpleChoice)currentTicket).getChoice().getFirstByte();
                bok = ((SimpleChoice)currentTicket).getChoice().getSecondByte();
                break;
            case 400:
                ok = ((WrapperGene)currentTicket).getAllele().getFirstByte();
                bok = ((WrapperGene)currentTicket).getAllele().getSecondByte();
                break;
        }
        // The order is reversed on purpose: the second byte goes to index 0 (value) and the first
        // to index 1 (count).
        byte[] values = new byte[2];
        values[0] = bok;
        values[1] = ok;
        return values; }

    //return true if some item from the list is marked
    private boolean hasAnySelected(int[] notSelected){
        int count = 0;
        for (int value = 0; value < 11; value++)
            if (notSelected[value] != 0) return true;
        return false;
    }

    //return the remaining value after subtracting the masks of the items with one occurrence
    private int adjustRemaining(int[] notSelected, int syncode, int remaining){
        int start = 0;
        int end = 0;
        switch (syncode){
            case 0:
            case 1:
            case 2:
            case 3: {
                start = 0;
                end = 6;
                break;
            }
            case 4: {
                start = 0;
                end = 9;
                break;
            }
            case 5:
            case 7:
            case 8: {
                start = 1;
                end = 10;
                break;
            }
            case 6:
            case 9:
            case 11: {
                start = 0;
                end = 10;
                break;
            }
        }
        for (int value = start; value <= end; value++)
            if (notSelected[value] == 1) remaining -= bitmasks[value];
        return remaining;
    }

    //find the maximum possible syndicate number
    private int defaultMax(){
        // Largest part of each box's pattern, in box order.
        int[] checks = {5,4,3,3,2,2,1};
        int max = 1;
        // Scans from the last box down, so the result is the smallest largest part among enabled
        // boxes; 1 is used if no box is enabled.
        for (int f = boxes.length - 1; f >= 0; f--){
            if (boxes[f].isEnabled()) {
                return checks[f];
            }
        }
        return max;
    }

    //helper method
    private void pushValueField(){
        // Moves jEventList to the number in the value field; it does nothing while the field is
        // empty.
        int x = 0;
        if (valueField.getText().compareTo("") == 0) return;
        x = new Integer(valueField.getText()).intValue();
        jEventList.setValue(x);
    }

    //helper method
    private void pushCountField(){
        int x = 0;
        if (countField.getText().compareTo("") == 0) return;
        x = new Integer(countField.getText()).intValue();
        jEventValue.setValue(x);
    }

    //load the current ticket specific for the game type, update the box mask with the existing ticket values
    private void loadTicket(){
        try {
            // A total of 0 shows a message and returns before the layout is built and before the
            // sizing and show() calls at the end, so the dialog is never displayed.
            ticketId = this.session.getTotal();
            if (ticketId == 0) {
                MessageDialogs.showMessageDialog(xorDecode(""), titleText());
                return;
            }
            // The layout has to exist before the steps below, since they enable and select boxes
            // and write to the fields.
            layoutComponents();
            drawCount = ticketCache.countHighBits(ticketId);
            createTicket();
            // The stored ticket is copied into a fresh instance and then read back for its mask
            // and its count/value bytes.
            if (session.getItem(gameType) != null){
                currentTicket.copyFrom((State) session.getItem(gameType));
                currentSet = readPicks();
                preorder = readTicketBytes();
            }
            if (gameType != 500){
                int[] tmp = buildHitCounts();
                // tmp is sorted in place as well, which does not matter to computeCounts because
                // it only counts thresholds.
                int[] r = sortDescending(tmp);
                // r[0] is the largest bucket; it becomes maxCount, capped at 5.
                int[] s = copyInts(computeCounts(tmp));
                updateBoxEnabled(s);
                if (r[0] <= 5)
                    maxCount = r[0]; //the maximum available value found
                else
                    maxCount = 5;
            }else{
                // Type 500 has no bucket scheme and enables its boxes from run patterns of the
                // drawn numbers instead.
                autoPickLimited();
            }
            //preselect the default counts
            applySelection(currentSet);
            //setup the scroll bars with the frequency statistics  ...
            valueField.maxValue = maxCount;
            // Both field limits are set after the boxes have been enabled, because minCount is
            // derived from which boxes are enabled.
            countField.maxValue = maxCount;
            minCount = defaultMax();
            valueField.minValue = minCount;
            countField.minValue = minCount;
            // Prefills each field and moves its bar only when a stored byte is positive; setting a
            // bar value fires its adjustment listeners.
            if (preorder[1] > 0) {
                countField.setText(new Byte(preorder[1]).toString());
                jEventValue.setValue(preorder[1]);
            }
            if (preorder[0] > 0) {
                valueField.setText(new Integer(preorder[0]).toString());
                jEventList.setValue(preorder[0]);
            }
            if (preorder[1] > 0) countField.setText(new Integer(preorder[1]).toString());
            if (preorder[0] > 0) valueField.setText(new Integer(preorder[0]).toString());
            // Gives the value field a focus link to the first enabled box; setting n to the array
            // length ends the loop.
            for (int n = 0; n < boxes.length; n++){
                if (boxes[n].isEnabled()){
                    valueField.setNextFocusableComponent(boxes[n]);
                    n = boxes.length;
                }
            }
        }catch (Exception ex){ex.printStackTrace();}
        //set dialog size
        Dimension screenSize = getToolkit().getScreenSize();
        // Centres a fixed 758 by 473 window on the screen; an exception above is only printed, and
        // the dialog is still shown.
        setBounds((screenSize.width - 758) / 2 , (screenSize.height - 473) / 2, 758, 473);
        this.setResizable(false);
        setTitle(titleText());
        this.validate();
        show();
    }

    //unused, always false
    private boolean canSubmit(){
        return false;
    }

    //extract selected e list
    void onOk(ActionEvent e){
        // Submits only while the OK button holds focus; otherwise the event is ignored and the
        // dialog stays open.
        if (okBtn.hasFocus()) submit();
    }

    //extract selected e list
    private void submit(){
        session.hasItem(gameType);

        // The ticket is always rebuilt from the current boxes rather than reused from loadTicket.
        currentTicket = null;
        // An empty mask stores nothing: the dialog just closes and the session is left untouched.
        int ticketMask = selectedMask();
        if (ticketMask > 0){
            //pick elements by given sync input/key fields values
            createTicket();
            // Either field being filled switches to the range form; an empty field is passed on as
            // -1.
            if (valueField.getText().length() > 0 || countField.getText().length() > 0){
                //we use key fields mask
                byte ms = -1;
                byte count_s = -1;
                if (countField.getText().length() > 0) count_s = new Integer(countField.getText()).byteValue();
                if (valueField.getText().length() > 0) ms = new Integer(valueField.getText()).byteValue();
                submitSelection(count_s, ms, ticketMask);
            }else{
                //we use the mask pick
                applyQuickPick(ticketMask);
            }
            // The session receives the new ticket only when at least one box was selected.
            session.setState(currentTicket);
        }
        this.dispose();
    }

    //helper method
    private void applyQuickPick(int ticketMask){
        // Quick-pick path: the mask alone is handed to the game-specific ticket.
        switch (gameType) {
            case 500:
                ((AdaptiveChoice) currentTicket).useIndex(ticketMask);
                break;
            case 300:
                ((RangeChoice) currentTicket).useIndex(ticketMask);
                break;
            case 700:
                ((SimpleChoice)currentTicket).useIndex(ticketMask);
                break;
            case 400:
                ((WrapperGene) currentTicket).setIntAllele(ticketMask);
                break;
        }
    }

    //helper method
    private void submitSelection(byte count_s, byte ms, int ticketMask){
        // Range path: count, value and mask go to the game-specific ticket together; for type 400
        // a pair allele is set.
        switch (gameType) {
            case 500:
                ((AdaptiveChoice) currentTicket).useRange(count_s, ms, ticketMask);
                break;
            case 300:
                ((RangeChoice) currentTicket).useRange(count_s, ms, ticketMask);
                break;
            case 700:
                ((SimpleChoice) currentTicket).useRange(count_s, ms, ticketMask);
                break;
            case 400:
                ((WrapperGene)currentTicket).setPairAllele(count_s, ms, ticketMask);
                break;
        }
    }

    //clear the selection mask, reset all the controls
    void onClear(ActionEvent e){
        clearSelection();
    }

    //helper method
    private void clearSelection(){
        // Asks for confirmation only when something is selected; after YES both fields are emptied
        // and every box is cleared.
        if (selectedMask() > 0){
            int confirm = MessageDialogs.showConfirmDialog(this, Resources.getString(xorDecode("")), titleText());
            if (confirm == MessageDialogs.YES_RESULT) {
                valueField.setText("");
                countField.setText("");
                for (int b = 0; b < boxes.length; b++)
                    boxes[b].setSelected(false);
            }
        }
    }

    //open information agreement dialog
    void onRules(ActionEvent e){
        // Opens a URL taken from the resources for the current game type; an unknown type opens
        // nothing.
        switch (gameType){
            case 300:
                Resources.openUrl(Resources.getString(xorDecode("")));
                break;
            case 400:
                Resources.openUrl(Resources.getString(xorDecode("")));
                break;
            case 500:
                Resources.openUrl(Resources.getString(xorDecode("")));
                break;
            case 700:
                Resources.openUrl(Resources.getString(xorDecode("")));
                break;
        }
    }

    //get the title
    private String titleText(){
        // Upper-cased resource string per game type; an unknown type yields an empty title.
        String s = "";
        switch (gameType){
            case 300:
                s = Resources.getString(xorDecode("")).toUpperCase();
                break;
            case 400:
                s = Resources.getString(xorDecode("")).toUpperCase();
                break;
            case 500:
                s = Resources.getString(xorDecode("")).toUpperCase();
                break;
            case 700:
                s = Resources.getString(xorDecode("")).toUpperCase();
                break;
        }
        return s;
    }

    //get the titled border text
    private String subtitleText(){
        String s = "";
        switch (gameType){
            case 300:
            case 400:
                s = Resources.getString(xorDecode("")); //$NON-NLS-1$
                break;
            case 500:
            case 700:
                s = Resources.getString(xorDecode("")); //$NON-NLS-1$
                break;
        }
        return s;
    }

    //get the label name
    private String labelText(){
        String s = "";
        switch (gameType){
            case 300:
                s = Resources.getString(xorDecode("")); //$NON-NLS-1$
                break;
            case 400:
                s = Resources.getString(xorDecode("")); //$NON-NLS-1$
                break;
            case 500:
                s = Resources.getString(xorDecode("")); //$NON-NLS-1$
                break;
            case 700:
                s = Resources.getString(xorDecode("")); //$NON-NLS-1$
                break;
        }
        return s;
    }

    //create game specific ticket
    private void createTicket(){
        // One concrete State class per game type; for any other type currentTicket is left as it
        // was.
        switch (gameType) {
            case 500:
                currentTicket = new AdaptiveChoice();
                break;
            case 300:
                currentTicket = new RangeChoice();
                break;
            case 700:
                currentTicket = new SimpleChoice();
                break;
            case 400:
                currentTicket = new WrapperGene();
                break;
        }
    return;
    }

    //extract game specific selection mask
    private int readPicks(){
        // Mask of the stored choice for the current game type; 0 for an unknown type.
        int ticketMask = 0;
        switch (gameType) {
            case 500:
                ticketMask = ((AdaptiveChoice)currentTicket).getChoice().getValue();
                break;
            case 300:
                ticketMask = ((RangeChoice)currentTicket).getChoice().getValue();
                break;
            case 700:
                ticketMask = ((SimpleChoice)currentTicket).getChoice().getValue();
                break;
            case 400:
                ticketMask = ((WrapperGene)currentTicket).getAllele().getValue();
                break;
        }
        return ticketMask;
    }

    //game specific selection filter
    private void applySelection(int ticketMask){
        // A stored bit selects its box only if that box is currently enabled; e.g. mask 5 selects
        // boxes 0 and 2.
        for (int b = 0; b < boxes.length; b++){
            boxes[b].setSelected(false);
            if ((ticketMask & bitmasks[b]) != 0 && boxes[b].isEnabled())
                boxes[b].setSelected(true);
        }

    }

    //get the hit frequency
    private void autoPickLimited(){
        byte[][] bCache = new byte[51][2];
        bCache = ticketCache.toBoardGrid(this.ticketId);
        // Sized by drawCount and filled in ascending order with each drawn number (row index plus
        // one).
        int[] issued = new int[this.drawCount];
        int c = 0;
        boolean[] enabled = new boolean[boxes.length];
        for (int n = 0; n < 51; n++){
            if (bCache[n][0] != 0){
                issued[c] = n + 1;
                c++;
            }
        }
        // The run lengths computed from the drawn numbers are sorted so that d[0] is the longest.
        RunPatternChecker checker = new RunPatternChecker(this, issued);
        int[] d = sortDescending(checker.computeRunLengths());

        //prevent to disable all boxes
        if (d[0] > 9){

            for (int f = 0; f < enabled.length; f++)
                enabled[f] = true;

        }else{
            enabled = checker.checkPatterns(d);
        }
        // Applies the enable pattern box by box, either all true or the result of checkPatterns.
        for (int p = 0; p < enabled.length; p++)
            boxes[p].setEnabled(enabled[p]);
        // Same cap as the bucket path: the longest run becomes maxCount, but never more than 5.
        if (d[0] <= 5)
            maxCount = d[0]; //the maximum available value found
        else
            maxCount = 5;
    }

    //helper method
    private void intersectSelection(boolean[] selection){
        // A box stays selected only if it is also set in the given snapshot, giving a logical AND
        // of the two selections.
        for (int b = 0; b < boxes.length; b++){
            boolean thisOne = boxes[b].isSelected() & selection[b];
            boxes[b].setSelected(thisOne);
        }
    }


    public void paint(Graphics g) {

        // After the normal paint, two white frames are drawn: one around the panels and one over
        // the left-hand area.
        super.paint(g);
        int startX = 228;
        int startY = 72;
        int valueX = 459;
        int valueY = 308;
        Graphics2D g2 = (Graphics2D)g;
        g2.setColor(Colors.colorWhite);
        g2.draw(new Rectangle2D.Double(startX, startY, valueX, valueY));

        // These children are painted again with their own graphics so that they appear after the
        // frame lines.
        infoBtn.paint(infoBtn.getGraphics());
        leftPanel.paint(leftPanel.getGraphics());
        rightPanel.paint(rightPanel.getGraphics());
        g2.draw(new Rectangle2D.Double(startX - 178, startY, 162, valueY));
        hdLabel.paint(hdLabel.getGraphics());

    }

    //handle checkbox key events
    void handleBoxKey(KeyEvent e){
        // Handles keys only for events coming from the check boxes, found by comparing the source
        // with each array entry.
        Object src = e.getSource();
        if (src.getClass() == boxes[0].getClass()){
            for (int b = 0; b < boxes.length; b++){
                if (src == boxes[b]){
                    // Enter toggles the box; Down and Up move focus to the nearest enabled box in
                    // that direction and skip disabled ones.
                    if (e.getKeyCode() == KeyEvent.VK_ENTER){
                        //handle keypad enter
                        boxes[b].setSelected(!boxes[b].isSelected());
                        return;
                    }else if (e.getKeyCode() == KeyEvent.VK_DOWN){
                        //handle vk down
                        for (int tb = b + 1; tb < boxes.length; tb++){
                            // If no enabled box lies further down, focus stays where it is.
                            if (boxes[tb].isEnabled()) {
                                boxes[tb].requestFocus();
                                return;
                            }
                        }
                    }else if (e.getKeyCode() == KeyEvent.VK_UP){
                        //handle vk up
                        for (int tb = b - 1; tb > -1; tb--){
                            if (boxes[tb].isEnabled()) {
                                boxes[tb].requestFocus();
                                return;
                            }
                        }
                    }
                }

            }
        }
    }

    //event handler
    void onReset(ActionEvent e){
        // Empties only the two fields; the box selection is left as it is.
        valueField.setText("");
        countField.setText("");
    }

    //strip non digit characters
    private String stripNonDigits(String s){
        // Removes every character outside '0'..'9', e.g. "1a2" becomes "12"; an empty input is
        // returned unchanged.
        String ret = new String(s);

        if (ret.length() == 0) return ret;

        char setChar = s.charAt(ret.length() - 1);
        char checked;
        for ( int i = 0; i < ret.length(); i++ ) {
            checked =  ret.charAt(i);
            if (checked < '0' || checked > '9') {
                ret = ret.substring(0, i) + ret.substring(i+1, ret.length());
                // Stepping back rechecks the character that moved into position i after the
                // removal.
                i-- ;
            }
        }
        return ret;
    }

    /**
     * Key cycled by xorDecode: character i is combined with entry i modulo 5.
     */
    private static final int[] xorKey = { 0x12, 0x0D, 0x0A, 0x1A, 0x6D };

    /**
     * XORs each character with the cycling key; running the result through again gives back the
     * input, and an empty string stays empty.
     */
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (chars[i] ^ xorKey[i % xorKey.length]);
        }
        return new String(chars);
    }
}
