/*
 * Builds a Swing panel, laid out by absolute positions, holding five numeric text fields, a combo
 * of saved entries, a button and localized labels, and exposes what the user entered to an
 * enclosing component. Construction sets maxValue first; initialize then builds and places the
 * widgets and fills the combo from ResultCache records through loadEntries, which keeps entry
 * names and ids in parallel collections. Listener objects built around this panel are attached to
 * the fields, the combo and the button, and the package-level handlers here (filters, click
 * handlers, onEntryChanged, onButtonAction) are what they can reach. The button path goes through
 * runDraw, which opens a DrawWindow and rebuilds the combo when that window reports 1. Callers
 * push draw settings and a session in through the setters, then read state back through getValues,
 * differsFrom, hasInput, isConfirmed and getSelectedId.
 */
package obbevia;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import app.ui.Colors;
import app.ui.RolloverButton;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;

public 
class NumberInputPanel
extends 
JPanel{

	//default values

    private String title = "";
    /**
     * Upper bound for every numeric field: buildLayout passes it to each NumericTextField, and the
     * filter methods clear any entry above it.
     */
    private int maxValue = 0;
    /**
     * Together with pickCount and bonusCount, passed to each new DrawWindow; a value of 0 makes
     * runDraw substitute a default before the window is built.
     */
    private int poolSize = 0;
    private int pickCount = 0;
    private int bonusCount = 0;
    /**
     * Holds a combo index at some moments and a record index at others: runDraw converts a combo
     * index to a record index before opening the draw window, then stores the combo index again so
     * reloadEntries can restore the selection.
     */
    private int lastIndex = 0;
    /**
     * Set only by the click handlers, from confirmBet or forced to false once the session has
     * draws; read by isConfirmed.
     */
    private boolean confirmed = false;

    /**
     * Entry names in record order; position k here matches key k in entryIds and combo index k +
     * 1, because a placeholder item always sits at combo index 0.
     */
    private Vector entryNames = null;
    private Hashtable entryIds = null;

    /**
     * Id of the record picked in the combo; 0 stands for the placeholder item at index 0.
     */
    private long selectedId = 0;

    /**
     * Kept after runDraw so that later refreshes read the entry list from this window's
     * resultCache instead of the class-level ResultCache.records.
     */
    private DrawWindow drawWindow = null;
    private InfoDialog confirmDialog = null;
    private Component owner = null;
    private DrawData session = null;
	
	JLabel titleLabel = new JLabel();
    JLabel headerLabel = new JLabel();
    JLabel dateLabel = new JLabel();
    JLabel dayLabel = new JLabel();

    NumericTextField firstField = null;
    NumericTextField secondField = null;
    
    JLabel firstLabel = new JLabel();
    JLabel secondLabel = new JLabel();
    JLabel thirdLabel = new JLabel();
    JLabel fourthLabel = new JLabel();
    JLabel fifthLabel = new JLabel();
    
    NumericTextField thirdField = null;
    NumericTextField fourthField = null;
    
    JLabel midLabel = new JLabel();
    JLabel rightLabel = new JLabel();
    JLabel drawLabel = new JLabel();
    
    JComboBox entryCombo = null;
    RolloverButton actionButton = new RolloverButton(Resources.loadImage("blank.gif"));
    JLabel iconLabel = new JLabel();
    
    NumericTextField sixthField = null;
    JLabel footerLabel = new JLabel();

    /**
     * maxValue is assigned before initialize because buildLayout hands it to every numeric field
     * as it creates them.
     */
    public NumberInputPanel(String value, int max)
{
    title = Resources.getString(value);
    maxValue = max;
    
    initialize();
    return;
}
    /**
     * Same as the other constructor, but the title comes from a fixed resource key and is
     * upper-cased.
     */
    public NumberInputPanel(int maximum)
{
    title = Resources.getString(decryptString("")).toUpperCase();
    maxValue = maximum;
    initialize();
    return;
}

	void onButtonAction(ActionEvent arg) {
		runDraw();
	}

	/**
	 * Maps the combo choice to a record id: index 0 is the placeholder and gives 0, and index k
	 * looks up entryIds key k - 1, so choosing index 3 yields the id of the third record. An index
	 * below 0 (nothing selected, as during removeAllItems) is ignored so selectedId keeps its
	 * value.
	 */
	void onEntryChanged(ItemEvent arg) {
		if(entryCombo.getSelectedIndex() < 0) return;
	
	if(entryCombo.getSelectedIndex() == 0) {
	        selectedId = 0;
	} else {
	        selectedId = ((Long)entryIds.get(new Integer(entryCombo.getSelectedIndex() - 1))).longValue();
	}
	return;
	}

	/**
	 * While the session has no draws yet, asks a yes/no question and, on yes, stores the outcome
	 * of confirmBet; any other answer leaves confirmed as it was. Once the session has draws,
	 * confirmed is forced to false. The other three click handlers follow the same steps.
	 */
	void handleFirstClick(MouseEvent e_1) 
	{
	    if(hasPlayed() == false)
			{
			if(MessageDialogs.showConfirmDialog(Resources.getString(decryptString("")), title) == MessageDialogs.YES_RESULT)
			    confirmed = confirmBet();
			    return;
			}
			else
			{
			confirmed = false;
			return;
    		}
	}

	void handleThirdClick(MouseEvent arg0) 
	{
		if(hasPlayed() == false)
	    {
			if(MessageDialogs.showConfirmDialog(Resources.getString(decryptString("")), title) == MessageDialogs.YES_RESULT)
			    confirmed = confirmBet();
			    return;
	    }
	else
	    {
		confirmed = false;
		return;
	    }
	}

	/**
	 * Runs the field's own key handling, then checks the resulting text: a number above maxValue
	 * is cleared, and text that does not parse (including an empty field) is also cleared through
	 * the NumberFormatException path. With maxValue 49, typing 52 empties the field while 7 stays.
	 * The other filter methods repeat this for their fields.
	 */
	void filterFirstField(KeyEvent k)
{
    int i = 0;
    String s = "";
    
    try
			{
			    firstField.handleKeyInput(k);
			    i = new Integer(firstField.getText()).intValue();
			    s = firstField.getText();
			    if (i > maxValue)
				{
				i = 0;
				s = "";
				}
			    firstField.setText(s);
		    
			}
			catch (NumberFormatException nfe)
			{
			    firstField.setText("");
		    }
}

	void filterThirdField(KeyEvent e_3)
	{
	    int i = 0;
	    String s = "";
	    
	    try
			{
			    thirdField.handleKeyInput(e_3);
			    i = new Integer(thirdField.getText()).intValue();
			    s = thirdField.getText();
			    if (i > maxValue)
			    {
					i = 0;
					s = "";
			    }
			    thirdField.setText(s);
	    	}
			catch (NumberFormatException nfe)
	    	{
	    		thirdField.setText("");
	    	}
	}

	void handleSecondClick(MouseEvent e_4) 
	{
	    if(hasPlayed() == false)
			{
			if(MessageDialogs.showConfirmDialog(Resources.getString(decryptString("")), title) == MessageDialogs.YES_RESULT)
			    confirmed = confirmBet();
			    return;
			}
			else
			{
			confirmed = false;
			return;
			}
	}

	void handleFourthClick(MouseEvent e_5) {
		if(hasPlayed() == false)
		{
			if(MessageDialogs.showConfirmDialog(Resources.getString(decryptString("")), title) == MessageDialogs.YES_RESULT)
			    confirmed = confirmBet();
			    return;
		}
		else
		{
		    confirmed = false;
		    return;
	    }
	}

	void filterFourthField(KeyEvent e_6) 
	{
	    int i = 0;
	    String s = "";
	    
	    try
	    	{
	    		fourthField.handleKeyInput(e_6);
	    		i = new Integer(fourthField.getText()).intValue();
	    		s = fourthField.getText();
		    
	    		if(i > maxValue)
			    	{
						i = 0;
						s = "";
			    	}
	    		fourthField.setText(s);
	    	}
	    	catch(NumberFormatException nfe)
	    	{
	    	    fourthField.setText("");
	    	}
	}

	void filterSecondField(KeyEvent e_7) 
	{
	    int i = 0;
	    String s = "";
	    try
	    	{
	    	secondField.handleKeyInput(e_7);
	    	i = new Integer(secondField.getText()).intValue();
	    	s = secondField.getText();
		    
	    	if(i > maxValue)
		    	{
		    	i = 0;
		    	s = "";
		    	}
		    secondField.setText(s);
	    	}
	    catch(NumberFormatException nfe)
	    	{
	    	secondField.setText("");
	    	}
	}

	void filterSixthField(KeyEvent e_8) 
	{
	    int i = 0;
	    String s = "";
	    try
	    	{
	    	sixthField.handleKeyInput(e_8);
	    	i = new Integer(sixthField.getText()).intValue();
	    	s = sixthField.getText();
		    
	    	if(i > maxValue)
		    	{
		    	i = 0;
		    	s = "";
		    	}
		    sixthField.setText(s);
	    	}
	    catch(NumberFormatException nfe)
	    	{
	    	sixthField.setText("");
	    	}
	}

	protected void setPickCount(int i) {
		pickCount = i;
	    return;
	}

	/**
	 * Rebuilds the combo while keeping the previous selection: the selected index is saved, items
	 * and names are cleared, entries are reloaded from the draw window's cache if one exists or
	 * else from ResultCache.records after constructing a ResultCache.
	 */
	protected void refreshEntries() 
	{
	    lastIndex = entryCombo.getSelectedIndex();
	    entryCombo.removeAllItems();
	    entryNames.removeAllElements();
	    if(drawWindow != null)
	    	{
		    	ResultCache cache = drawWindow.resultCache;
		    	loadEntries(cache.records);
		    }
	    	else
	    	{
	    		new ResultCache();
	    		loadEntries(ResultCache.records);
	    	}
	    	// An empty entry list disables the combo, but the placeholder is still added so index
	    	// 0 always exists.
	    	if(entryNames.size() == 0)
	    	{
	    		entryCombo.setEnabled(false);
	    	}
	    	else
	    	{
	    		entryCombo.setEnabled(true);
	    	}
	    // The placeholder goes in first, so each name lands at its record index plus one, which is
	    // the offset onEntryChanged and getValues rely on.
	    entryCombo.addItem(Resources.getString(decryptString("")));
	    for(int k = 0; k < entryNames.size(); k++)
	    	{
	    	entryCombo.addItem(entryNames.get(k));
	    	}
	    // The saved index is restored only on an enabled combo; it is reset to 0 when
	    // ResultCache.records holds fewer items than its value.
	    if(entryCombo.isEnabled())
	    {
		    if(ResultCache.records.size() < lastIndex)
			{
			    lastIndex = 0;
			}
			entryCombo.setSelectedIndex(lastIndex);
	    }
	    return;
	}

	protected long getSelectedId() {
		return selectedId;
	}

	/**
	 * Returns false only when all five numeric fields are empty and the combo shows the
	 * placeholder or nothing; any single filled field or chosen entry makes it true.
	 */
	protected boolean hasInput()
	{
		if(firstField.getText().equals("") && secondField.getText().equals("") && thirdField.getText().equals("")
	       && fourthField.getText().equals("") && sixthField.getText().equals("") && entryCombo.getSelectedIndex() <= 0)
			{
		    return false;
			}
	    else
	    	{
	    	return true;
	    	}
	}

	/**
	 * Compares against an array in the same order getValues produces: positions 0 to 3 are the
	 * first four fields, position 4 is the combo index and position 5 is sixthField. Empty fields
	 * count as 0, and the first mismatch returns true; for example {3, 0, 0, 0, 2, 0} against a
	 * panel with 3 in firstField, entry 2 chosen and all else empty returns false.
	 */
	protected boolean differsFrom(int[] comparer) {
	    int test = 0;
	    if(firstField.getText().equals(""))
	    {
			test = 0;
	    }
	else
	    {
			test = new Integer(firstField.getText()).intValue();
	    }
	    if(comparer[0] != test)
	    {
			return true;
	    }
	if(secondField.getText().equals(""))
	    {
			test = 0;
	    }
	else
	    {
			test = new Integer(secondField.getText()).intValue();
	    }
	    if(comparer[1] != test)
	    {
			return true;
	    }
	if(thirdField.getText().equals(""))
	    {
			test = 0;
	    }
	else
	    {
			test = new Integer(thirdField.getText()).intValue();
	    }
	    if(comparer[2] != test)
	    {
			return true;
	    }
	    if(fourthField.getText().equals(""))
	    {
			test = 0;
	    }
	    else
	    {
			test = new Integer(fourthField.getText()).intValue();
	    }
	    if(comparer[3] != test)
	    {
			return true;
	    }
	    if(comparer[4] != entryCombo.getSelectedIndex())
	    {
			return true;
	    }
	    if(sixthField.getText().equals(""))
	    {
			test = 0;
	    }
	else
	    {
			test = new Integer(sixthField.getText()).intValue();
	    }
	    if(comparer[5] != test)
	    {
			return true;
	    }
	    return false;
	}

	protected DrawData getSession() {
		return session;
	}

	/**
	 * Packs the entry into six Integer objects, with empty fields as 0 and position 4 holding the
	 * combo index (0 for the placeholder), matching the order differsFrom expects.
	 */
	protected Object[] getValues()
	{
		Object[] results = new Object[6];
		
		if(firstField.getText().equals(""))
		{
			results[0] = new Integer(0);
		}
		else
		{
			results[0] = new Integer(firstField.getText());
		}
		if(secondField.getText().equals(""))
	    {
			results[1] = new Integer(0);
	    }
	    else
	    {
			results[1] = new Integer(secondField.getText());
	    }
	    if(thirdField.getText().equals(""))
	    {
			results[2] = new Integer(0);
	    }
	    else
	    {
			results[2] = new Integer(thirdField.getText());
	    }
	    if(fourthField.getText().equals(""))
	    {
			results[3] = new Integer(0);
	    }
	else
	    {
			results[3] = new Integer(fourthField.getText());
	    }
	    if(entryCombo.getSelectedIndex() == 0)
	    {
	    	results[4] = new Integer(0);
	    }
	    else
	    {
	    	results[4] = new Integer(entryCombo.getSelectedIndex());
	    }
	    if(sixthField.getText().equals(""))
	    {
	    	results[5] = new Integer(0);
	    }
	    else
	    {
	    	results[5] = new Integer(sixthField.getText());
	    }
	    return results;
	}

	/**
	 * True only when a session is set and its drawCount is above 0; this is what switches the
	 * click handlers from asking to resetting confirmed.
	 */
	protected boolean hasPlayed()
	{
		if(session != null)
	    {
	    	if(session.drawCount > 0)
	    	{
				return true;
	    	}
	    	else
	    	{
				return false;
	    	}
	    }
	    else
	    {
	    	return false;
	    }
	}

	protected boolean isConfirmed()
	{
	    return confirmed;
	}

	/**
	 * Moves the combo to the placeholder first and assigns the id afterwards, so if onEntryChanged
	 * runs for that selection and writes 0, v still ends up stored.
	 */
	protected void setSelectedId(long v)
	{
		entryCombo.setSelectedIndex(0);
		selectedId = v;
	    return;
	}

	/**
	 * The one component is cast to KeyListener, MouseListener, FocusListener and ItemListener, so
	 * it must implement all four or a ClassCastException is thrown on the first cast it fails. The
	 * combo gets only the item listener; each numeric field gets the other three.
	 */
	protected void addListeners(Component listener)
	{
	    firstField.addKeyListener((KeyListener)(listener));
	    firstField.addMouseListener((MouseListener)(listener));
	    firstField.addFocusListener((FocusListener)(listener));
	    secondField.addKeyListener((KeyListener)(listener));
	    secondField.addMouseListener((MouseListener)(listener));
	    secondField.addFocusListener((FocusListener)(listener));
	    thirdField.addKeyListener((KeyListener)(listener));
	    thirdField.addMouseListener((MouseListener)(listener));
	    thirdField.addFocusListener((FocusListener)(listener));
	    fourthField.addKeyListener((KeyListener)(listener));
	    fourthField.addMouseListener((MouseListener)(listener));
	    fourthField.addFocusListener((FocusListener)(listener));
	    entryCombo.addItemListener((ItemListener)(listener));
	    sixthField.addKeyListener((KeyListener)(listener));
	    sixthField.addMouseListener((MouseListener)(listener));
	    sixthField.addFocusListener((FocusListener)(listener));
	    return;
	}

	/**
	 * Only game values 1 and 2 change the two icons; any other value leaves the icons already set.
	 */
	protected void updateIcons(int game)
	{
	    if(game == 1)
	    {
			drawLabel.setIcon(Resources.loadImage(decryptString("")));
			iconLabel.setIcon(Resources.loadImage(decryptString("")));
	    }
		else 
	    if(game == 2)
	    {
			drawLabel.setIcon(Resources.loadImage(decryptString("")));
			iconLabel.setIcon(Resources.loadImage(decryptString("")));
	    }
	    return;
	}

	protected void setOwner(Component i)
	{
		owner = i;
	    return;
	}

	protected void setSession(DrawData s)
	{
		session = s;
	    return;
	}

	protected void setBonusCount(int count)
	{
		bonusCount = count;
	    return;
	}

	protected void setPoolSize(int size)
	{
		poolSize = size;
	    return;
	}

	/**
	 * Layout exceptions are printed and not rethrown; the combo is then filled regardless.
	 */
	private void initialize()
	{
	    try
	    	{
	    	buildLayout();
		    }
		    catch(Exception e)
		    {
			e.printStackTrace();
		    }
		reloadEntries(Resources.getString(decryptString("")));
	    return;
	}

	/**
	 * Called from buildLayout before layoutComponents, which needs the combo to exist and have its
	 * 120 by 21 size to place the button beside it.
	 */
	private void createEntryCombo()
	{
	    if(entryCombo == null)
	    	{
	    	entryCombo = new JComboBox();
	    	}
	    entryCombo.addItemListener(new ItemStateForwarder(this));
	    entryCombo.setSize(120, 21);
	    return;
	}

	/**
	 * With no session, no dialog is opened and false is returned. Otherwise a new InfoDialog is
	 * shown for the session, and only a result of 1 read after show() counts as confirmed.
	 */
	private boolean confirmBet()
	{
		if(session != null)
		{
			confirmDialog = new InfoDialog(true, false, session);
	   		confirmDialog.show();
		if(confirmDialog.getResult() == 1)
		{
			return true;
	    }
	    else
	    {
				return false;
	    }		
		}
	    else
	    {
	    	return false;
	    }
	}

	/**
	 * Unlike refreshEntries, this neither clears the combo nor saves the selection: initialize
	 * calls it on a fresh combo, and runDraw clears the items and sets lastIndex before calling
	 * it. The argument plays no part in the result.
	 */
	private void reloadEntries(Object runState)
	{

	    if(drawWindow == null)
	    {
			new ResultCache();
			loadEntries(ResultCache.records);
	    }
	else
	    {
			ResultCache cache = drawWindow.resultCache;
			loadEntries(cache.records);
	    }
	    if(entryNames.size() == 0)
	    {
			entryCombo.setEnabled(false);
	    }
	else
	    {
			entryCombo.setEnabled(true);
	    }
		entryCombo.addItem(Resources.getString(decryptString("")));
	    for(int i = 0; i < entryNames.size(); i++)
	    {
			entryCombo.addItem(entryNames.get(i));
	    }
	    if(entryCombo.isEnabled())
	    {
			entryCombo.setSelectedIndex(lastIndex);
	    }
	    return;
	}

	/**
	 * Replaces both collections on every call, so stale names or ids from a previous load never
	 * remain. Each element of db is cast to EntryRecord; name goes to entryNames and id goes to
	 * entryIds under the element's position, e.g. the record at position 2 is stored under key 2.
	 */
	private void loadEntries(Vector db)
	{
		entryNames = new Vector();
	    entryIds = new Hashtable();
	    EntryRecord tempRec = new EntryRecord();
	    if(db.size() > 0)
	    {
		    for(int ctr = 0; ctr < db.size(); ctr++)
		    {
		    	tempRec = (EntryRecord)db.get(ctr);
				entryNames.addElement(tempRec.name);
				entryIds.put(new Integer(ctr), new Long(tempRec.id));
			}

	    }
	    tempRec = null;
	    
	    return;
	}

	/**
	 * Uses a null layout, so every child needs an explicit size here before layoutComponents
	 * computes positions from those sizes; a component left at size 0 would collapse the spacing
	 * of everything placed after it.
	 */
	private void buildLayout() throws Exception 
	{
	    setLayout(null);
	    setBackground(Colors.colorBlue);
	    setSize(350, 385);

	    titleLabel.setBackground(getBackground());
	    titleLabel.setFont(new Font(decryptString(""), Font.BOLD, 14));
	    titleLabel.setForeground(Colors.colorYellow);
	    titleLabel.setHorizontalAlignment(JLabel.LEFT);
	    titleLabel.setIcon(Resources.loadImage(decryptString("")));
	    titleLabel.setRequestFocusEnabled(false);
	    titleLabel.setSize(200, 20);
	    
	    headerLabel.setBackground(getBackground());
	    headerLabel.setFont(new Font(decryptString(""), Font.BOLD, 14));
	    headerLabel.setForeground(Colors.colorYellow);
	    headerLabel.setHorizontalAlignment(JLabel.LEFT);
	    headerLabel.setHorizontalTextPosition(JLabel.CENTER);
	    headerLabel.setRequestFocusEnabled(false);
	    headerLabel.setSize(110, 20);
	    
	    dateLabel.setBackground(getBackground());
	    dateLabel.setFont(new Font(decryptString(""), Font.BOLD, 11));
	    dateLabel.setForeground(Colors.colorWhite);
	    dateLabel.setHorizontalAlignment(JLabel.LEFT);
	    dateLabel.setHorizontalTextPosition(JLabel.CENTER);
	    dateLabel.setRequestFocusEnabled(false);
	    dateLabel.setSize(30, 20);
	    
	    dayLabel.setBackground(getBackground());
	    dayLabel.setFont(new Font(decryptString(""), Font.BOLD, 11));
	    dayLabel.setForeground(Colors.colorWhite);
	    dayLabel.setHorizontalAlignment(JLabel.LEFT);
	    dayLabel.setHorizontalTextPosition(JLabel.CENTER);
	    dayLabel.setRequestFocusEnabled(false);
	    dayLabel.setSize(30, 20);
	    
	    // Each numeric field gets maxValue as one of its constructor arguments, plus a key relay
	    // and a mouse relay built around this panel.
	    firstField = new NumericTextField(2, 1, maxValue, 1);
	    firstField.setColumns(2);
	    firstField.setHorizontalAlignment(JTextField.CENTER);
	    firstField.setName(decryptString(""));
	    firstField.setSize(40, 20);
		firstField.addKeyListener(new KeyReleasedRelayA(this));
	    firstField.addMouseListener(new MouseClickedRelayYsA(this));
	    secondField = new NumericTextField(2, 1, maxValue, 1);
	    secondField.setColumns(2);
	    secondField.setHorizontalAlignment(JTextField.CENTER);
	    secondField.setName(decryptString(""));
	    secondField.setSize(40, 20);
	    secondField.addKeyListener(new KeyReleasedRelayB(this));
	    secondField.addMouseListener(new MouseClickedRelayYsB(this));

	    firstLabel.setBackground(getBackground());
	    firstLabel.setFont(new Font(decryptString(""), Font.BOLD, 11));
	    firstLabel.setForeground(Colors.colorWhite);
	    firstLabel.setHorizontalAlignment(JLabel.LEFT);
	    firstLabel.setHorizontalTextPosition(JLabel.CENTER);
	    firstLabel.setRequestFocusEnabled(false);
	    firstLabel.setSize(130, 20);
	    secondLabel.setBackground(getBackground());
	    secondLabel.setFont(new Font(decryptString(""), Font.BOLD, 11));
	    secondLabel.setForeground(Colors.colorWhite);
	    secondLabel.setHorizontalAlignment(JLabel.LEFT);
	    secondLabel.setHorizontalTextPosition(JLabel.CENTER);
	    secondLabel.setRequestFocusEnabled(false);
	    secondLabel.setSize(150, 20);
	    thirdLabel.setBackground(getBackground());
	    thirdLabel.setFont(new Font(decryptString(""), Font.BOLD, 14));
	    thirdLabel.setForeground(Colors.colorYellow);
	    thirdLabel.setHorizontalAlignment(JLabel.LEFT);
	    thirdLabel.setHorizontalTextPosition(JLabel.CENTER);
	    thirdLabel.setRequestFocusEnabled(false);
	    thirdLabel.setSize(110, 20);
	    fourthLabel.setBackground(getBackground());
	    fourthLabel.setFont(new Font(decryptString(""), Font.BOLD, 11));
	    fourthLabel.setForeground(Colors.colorWhite);
	    fourthLabel.setHorizontalAlignment(JLabel.LEFT);
	    fourthLabel.setHorizontalTextPosition(JLabel.CENTER);
	    fourthLabel.setRequestFocusEnabled(false);
	    fourthLabel.setSize(30, 20);
	    fifthLabel.setBackground(getBackground());
	    fifthLabel.setFont(new Font(decryptString(""), Font.BOLD, 11));
	    fifthLabel.setForeground(Colors.colorWhite);
	    fifthLabel.setHorizontalAlignment(JLabel.LEFT);
	    fifthLabel.setHorizontalTextPosition(JLabel.CENTER);
	    fifthLabel.setRequestFocusEnabled(false);
	    fifthLabel.setSize(30, 20);
	    thirdField = new NumericTextField(2, 1, maxValue, 1);
	    thirdField.setColumns(2);
	    thirdField.setHorizontalAlignment(JTextField.CENTER);
	    thirdField.setName(decryptString(""));
	    thirdField.setSize(40, 20);
	    thirdField.addKeyListener(new KeyReleasedRelayC(this));
	    thirdField.addMouseListener(new MouseClickedRelayYsC(this));
	    fourthField = new NumericTextField(2, 1, maxValue, 1);
	    fourthField.setColumns(2);
	    fourthField.setHorizontalAlignment(JTextField.CENTER);
	    fourthField.setSize(40, 20);
	    fourthField.setName(decryptString(""));
	    fourthField.addKeyListener(new KeyReleasedRelayD(this));
	    fourthField.addMouseListener(new MouseClickedRelayYsD(this));
	    midLabel.setBackground(getBackground());
	    midLabel.setFont(new Font(decryptString(""), Font.BOLD, 11));
	    midLabel.setForeground(Colors.colorWhite);
	    midLabel.setHorizontalAlignment(SwingConstants.LEFT);
	    midLabel.setHorizontalTextPosition(SwingConstants.CENTER);
	    midLabel.setRequestFocusEnabled(false);
	    midLabel.setSize(180, 20);
	    rightLabel.setBackground(getBackground());
	    rightLabel.setFont(new Font(decryptString(""), Font.BOLD, 11));
	    rightLabel.setForeground(Colors.colorWhite);
	    rightLabel.setHorizontalAlignment(SwingConstants.LEFT);
	    rightLabel.setHorizontalTextPosition(SwingConstants.CENTER);
	    rightLabel.setRequestFocusEnabled(false);
	    rightLabel.setSize(190, 20);
	    drawLabel.setBackground(getBackground());
	    drawLabel.setFont(new Font(decryptString(""), Font.BOLD, 14));
	    drawLabel.setForeground(Colors.colorYellow);
	    drawLabel.setHorizontalAlignment(SwingConstants.LEFT);
	    drawLabel.setIcon(Resources.loadImage(decryptString("")));
	    drawLabel.setRequestFocusEnabled(false);
	    drawLabel.setSize(130, 20);
	    
	    createEntryCombo();
	    actionButton.setRequestFocusEnabled(false);
	    actionButton.setSize(65, 20);
	    actionButton.addActionListener(new ActionForwarderD(this));
	    
	    iconLabel.setFont(new Font(decryptString(""), Font.BOLD, 14));
	    iconLabel.setForeground(Colors.colorYellow);
	    iconLabel.setHorizontalAlignment(SwingConstants.LEFT);
	    iconLabel.setIcon(Resources.loadImage(decryptString("")));
	    iconLabel.setRequestFocusEnabled(false);
	    iconLabel.setSize(130, 20);
	    // sixthField gets only a key relay, with no mouse relay like the other four fields.
	    sixthField = new NumericTextField(2, 1, maxValue, 1);
	    sixthField.setColumns(2);
	    sixthField.setHorizontalAlignment(JTextField.CENTER);
	    sixthField.setName(decryptString(""));
	    sixthField.setSize(40, 20);
	    sixthField.addKeyListener(new KeyReleasedRelayE(this));
	    footerLabel.setBackground(getBackground());
	    footerLabel.setFont(new Font(decryptString(""), Font.BOLD, 11));
	    footerLabel.setForeground(Colors.colorWhite);
	    footerLabel.setHorizontalAlignment(SwingConstants.LEFT);
	    footerLabel.setHorizontalTextPosition(SwingConstants.CENTER);
	    footerLabel.setRequestFocusEnabled(false);
	    footerLabel.setSize(150, 20);
	    // Texts are set before positions are computed, and components are added last so they
	    // appear with final size and location.
	    setLabelTexts();
	    layoutComponents(10, 30);
	    
	    add(titleLabel, null);
	    add(headerLabel, null);
	    add(dateLabel, null);
	    add(dayLabel, null);
	    add(firstField, null);
	    add(secondField, null);
	    add(firstLabel, null);
	    add(secondLabel, null);
	    add(thirdLabel, null);
	    add(fourthLabel, null);
	    add(fifthLabel, null);
	    add(thirdField, null);
	    add(fourthField, null);
	    add(midLabel, null);
	    add(rightLabel, null);
	    add(drawLabel, null);
	    add(entryCombo, null);
	    add(actionButton, null);
	    add(iconLabel, null);
	    add(sixthField, null);
	    add(footerLabel, null);
	}

	private void setLabelTexts()
	{
	titleLabel.setText(Resources.getString(decryptString("")));
	headerLabel.setText(Resources.getString(decryptString("")));
	dateLabel.setText(Resources.getString(decryptString("")));
	dayLabel.setText(Resources.getString(decryptString("")));
	firstLabel.setText(new StringBuffer().append(Resources.getString(decryptString(""))).append(" ").append(Resources.getString(decryptString(""))).toString());
	secondLabel.setText(new StringBuffer().append(Resources.getString(decryptString(""))).append(" ").append(Resources.getString(decryptString(""))).toString());
	thirdLabel.setText(Resources.getString(decryptString("")));
	fourthLabel.setText(Resources.getString(decryptString("")));
	fifthLabel.setText(Resources.getString(decryptString("")));
	midLabel.setText(new StringBuffer().append(Resources.getString(decryptString(""))).append(" ").append(Resources.getString(decryptString(""))).toString());
	rightLabel.setText(new StringBuffer().append(Resources.getString(decryptString(""))).append(" ").append(Resources.getString(decryptString(""))).toString());
	drawLabel.setText(Resources.getString(decryptString("")));
	iconLabel.setText(Resources.getString(decryptString("")));
	footerLabel.setText(Resources.getString(decryptString("")));
	return;
	}

	/**
	 * Chains positions from titleLabel downward, each row placed from the size and location of the
	 * one above. With (10, 30): headerLabel lands at (38, 65), dateLabel at (45, 90), firstField
	 * at (75, 90), firstLabel at (120, 90), and the second row at y 120. The third block starts at
	 * y 155 with fields at y 180 and 210, drawLabel and the combo at y 265, the button at (263,
	 * 263), and sixthField at (140, 298). That keeps the layout inside the 350 by 385 panel.
	 */
	private void layoutComponents(int xpos, int ypos)
	{
	    titleLabel.setLocation(xpos, ypos);
	    headerLabel.setLocation(titleLabel.getX() + 28, titleLabel.getY() + titleLabel.getHeight() + 15);
	    dateLabel.setLocation(headerLabel.getX() + 7, headerLabel.getY() + headerLabel.getHeight() +  5);
	    
	    firstField.setLocation(dateLabel.getX() + dateLabel.getWidth(), headerLabel.getY() + headerLabel.getHeight() + 5);
	    firstLabel.setLocation(firstField.getX() + firstField.getWidth() +  5, headerLabel.getY() + headerLabel.getHeight() + 5);
	    dayLabel.setLocation(headerLabel.getX() + 7, firstLabel.getY() + firstLabel.getHeight()  + 10);
	    secondField.setLocation(dayLabel.getX() + dayLabel.getWidth(), dayLabel.getY());
	    secondLabel.setLocation(secondField.getX() + secondField.getWidth()  +  5, dayLabel.getY());
	    thirdLabel.setLocation(headerLabel.getX(), secondLabel.getY() + secondLabel.getHeight() + 15);
	    fourthLabel.setLocation(thirdLabel.getX() + 7, thirdLabel.getY() + thirdLabel.getHeight() 	+  5);
	    
	    thirdField.setLocation(fourthLabel.getX() + fourthLabel.getWidth(), fourthLabel.getY());
	    midLabel.setLocation(thirdField.getX() + thirdField.getWidth()  + 5, fourthLabel.getY());
	    fifthLabel.setLocation(thirdLabel.getX() + 7, midLabel.getY() + midLabel.getHeight() 	+ 10);
	    // Uses dayLabel's column rather than fifthLabel's; both sit 7 pixels right of headerLabel,
	    // so fourthField lines up with secondField at x 75.
	    fourthField.setLocation(dayLabel.getX() + dayLabel.getWidth(), fifthLabel.getY());
	    rightLabel.setLocation(fourthField.getX() + fourthField.getWidth() 	+  5, fifthLabel.getY());
	    drawLabel.setLocation(xpos, rightLabel.getY() + rightLabel.getHeight() 	+ 35);
	    entryCombo.setLocation(drawLabel.getX() + drawLabel.getWidth(), drawLabel.getY());
	    actionButton.setLocation(entryCombo.getX() + entryCombo.getWidth()  +  3, drawLabel.getY() - 2);
	    iconLabel.setLocation(xpos, actionButton.getY() + actionButton.getHeight() 	+ 15);
	    sixthField.setLocation(iconLabel.getX() + iconLabel.getWidth(), iconLabel.getY());
	    footerLabel.setLocation(sixthField.getX() + sixthField.getWidth() 	+  5, iconLabel.getY());
	    
	    return;
	}

	/**
	 * Fills in defaults for unset settings: pickCount 5, poolSize 10, bonusCount 1.
	 */
	private void runDraw()
	{
		int index = 0;
	    if(pickCount == 0)
	    {
			pickCount = 5;
	    }
	    if(poolSize == 0)
	    {
			poolSize = 10;
	    }
	    if(bonusCount == 0)
	    {
			bonusCount = 1;
	    }
	    // Converts the combo choice into a record index for the draw window: combo index 3 gives
	    // lastIndex 2, the placeholder gives 0, and no selection (-1) leaves lastIndex unchanged.
	    if(entryCombo.getItemCount() > 0)
	    {
			index = entryCombo.getSelectedIndex();
			if(entryCombo.getSelectedIndex() > 0)
			{
			    lastIndex = entryCombo.getSelectedIndex() - 1;
			}
			else
			{
			    if(entryCombo.getSelectedIndex() == 0)
			    {
                lastIndex = index;
			    }
			}
	    }
	    drawWindow = null;
	    
	    // A new window replaces any earlier one each time, and is kept afterwards so
	    // refreshEntries reads from its cache.
	    drawWindow = new DrawWindow(Resources.timeout, true, lastIndex, poolSize, pickCount, bonusCount);
	    
	    drawWindow.selectEntry(lastIndex);
	    drawWindow.resultCache.reload();
	    drawWindow.initDisplay();
	    drawWindow.show();
	    // On a result of 1, lastIndex goes back to the combo index saved in index, so rebuilding
	    // the combo with reloadEntries reselects the same item; in the example, index 3 is
	    // restored as the selection. The combo is cleared first because reloadEntries only
	    // appends.
	    if(drawWindow.getResult() == 1)
	    {
			lastIndex = index;
			entryCombo.removeAllItems();
			reloadEntries(null);
	    }
	    return;
	}

	/**
	 * XORs each character with a five-character key that repeats along the input, so the character
	 * at position i uses key[i % 5]; for example, position 7 uses key[2]. Because XOR undoes
	 * itself, running the output through again returns the input.
	 */
	private static String decryptString(String inBuffer){
        char[] chars = inBuffer.toCharArray();
        int keyLen = 5;
        final char keyStr0 = '[';
        final char keyStr1 = 0x16;
        final char keyStr2 = '{';
        final char keyStr3 = 'L';
        final char keyStr4 = 'v';
        char[] keyStr = new char[]{keyStr0, keyStr1, keyStr2, keyStr3, keyStr4};
        for(int i = 0 ; i < chars.length ; i++){
            chars[i] ^= keyStr[i % keyLen]; // chars[i] = chars[i] ^ keyStr[i % keyLen]
        }
        return new String(chars);
    }
}
