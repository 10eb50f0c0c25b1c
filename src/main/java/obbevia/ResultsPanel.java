package obbevia;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RolloverButton;
import app.ui.StyledTable;
import app.ui.TextFormat;

/**
 * Panel with a combo box, a search field and a results table. Searches run 
 * on a FileScanTask in a worker thread; a timer refreshes the table.
 */

public class ResultsPanel extends JPanel {

  // Game type, passed to the folder index.
  private int gameType = 0;
  
  // Flag indicates which owner type is key (and mouse) listener for the 
  // results table and the main search edit field.
  private int listenerMode = 0;
  
  // Determines whether the results table allows multiple or single selection.
  private boolean multiSelect = false;
  
  // Contains reference to owner object
  private Component owner = null;
  
  // Panel state; set to 1 when a search is started from the search field.
  private int state = 0; 
  
  // Contains result of last search
  private Object[][] rows = null;
  
  // Entries shown in the combo box.
  private FolderList games = null;
  
  // Description of the item selected in the combo box
  private String selectedKey = "";
  
  // Info button
  RolloverButton infoButton = new RolloverButton(Resources.loadIcon(decodeText
      (""))); 
 
  // Combo box - contains the keys of the folder index entries.
  JComboBox drawCombo = new JComboBox();
  
  // Title label next to the combo box.
  JLabel titleLabel = new JLabel(); 
  
  // Hint label next to the search field.
  JLabel hintLabel = new JLabel(); 
    
  // Scroll panel for result table
  JScrollPane tableScroll = new JScrollPane();
    
  // Resulting table
  StyledTable resultTable = null;
  
  // Resulting table model
  EntryTableModel tableModel = null;
  
  // Main search edit field.
  NumericTextField searchField = new NumericTextField(false);
  
  
  /* Results retrieved by the search task */
  
  Vector results = null;
  

  /* Multithreading */
  
  private Thread worker;
  
  private Timer timer;
  
  FileScanTask fetchTask;
  
  
  /* Title used for message dialogs. */
  private String dialogTitle = "";
  
  
  
  
public ResultsPanel(int gameType, boolean useMultiSelect, int listenerMode, 
     Component owner, String dialogTitle) {
  try {
    this.gameType = gameType;
    this.multiSelect = useMultiSelect;
    this.listenerMode = listenerMode;
    this.owner = owner;
    this.dialogTitle = dialogTitle;
    
    initComponents();
    searchField.requestFocus(true);
  }
  catch(Exception ex) {
    ex.printStackTrace();
  }
}


/**
 * Shows details of the item selected in the combo box.
 */

void onShowDetails(ActionEvent e) {
  showDetails();
}


/**
 * Starts a new search.
 */

void onSearchClicked(ActionEvent e) {
  search();
}


/**
 * Makes sure results table is scrolled to the beginning when
 * the table receives focus.
 */

void onFocusGained(FocusEvent e) {
  
  // If results table is still not filled
  if(results == null) {
    resultTable.transferFocus();
    return;
  }
  
  // Focus on first row
  if(results.size() > 0 && resultTable.getSelectedRow() == -1) {
    scrollToCell(0, 0);
    resultTable.setRowSelectionInterval(0, 0);
  }
}


void onFocusLost(FocusEvent e) {
  
}


/**
 * Key handler of the search field; on 'Enter' the owner is added as 
 * key listener of the field.
 */

void onEnterKey(KeyEvent e) {
  
  if(e.getKeyCode() == KeyEvent.VK_ENTER) {
    switch(listenerMode) {
      case 1:
        searchField.addKeyListener((SelectionDialog) owner);
        break;
      case 21:
        searchField.addKeyListener((DeleteRecordDialog) owner);
        break;
      case 22:
        searchField.addKeyListener((CopyFileDialog) owner);
        break;
    }
  }
}


/**
 * Main search field key listener.
 * Starts a new search on every key except arrows and 'Enter'.
 */

void onTextKey(KeyEvent e) {
  
  // Ignore arrow keys and 'Enter'
  if(isArrowKey(e.getKeyCode()) || e.getKeyCode() == KeyEvent.VK_ENTER)
    return;
  
  searchField.validateText(dialogTitle);
  
  // Perform search
  startSearch();
    
  state = 1;
  searchField.requestFocus();
}


/**
 * Returns the description of the item selected in the combo box.
 */

protected String selectedKey() {
  return findDescription(drawCombo.getSelectedItem());
}


protected int getState() {
  return state; 
}


protected String getSelectedValue() {
  int index = 0;
  
  if(resultTable == null)
    return null;
  
  index = resultTable.getSelectedRow();
  if(index > -1)
    return resultTable.getValueAt(index, 0).toString().trim();
  
  return "";
}


protected String[] getSelectedValues() {
  int[] index = null;
  String[] values = null;
  
  if(resultTable == null)
    return null;
  
  index = resultTable.getSelectedRows();
  if(index.length > 0) {
    values = new String[index.length];
    
    for(int i = 0; i < values.length; i++) {
      values[i] = resultTable.getValueAt(index[i], 0).toString().trim();
    }
  }
  
  return values;
}


protected boolean hasFiles(String basePath) {
  File f = new File(basePath);
  File[] files = f.listFiles();
  
  if(files != null && files.length > 0)
    return true;

  return false;
}


protected void startSearch() {
  
  // Description of the selected item
  selectedKey = findDescription(drawCombo.getSelectedItem());
  
  // Cancel an unfinished search
  if(fetchTask != null && !fetchTask.getFinished()) {
    timer.stop();
    fetchTask.cancel();
  }

  fetchTask = null;
  fetchTask = new FileScanTask(this);
  fetchTask.setParameters(searchField.getText(), selectedKey);
  
  // Run the task on a worker thread
  worker = null;
  worker = new Thread(fetchTask);
  worker.start();
    
  // Start GUI event timer..
  // Timer is used to listen for worker thread events from GUI event thread.
  timer.start();
}


protected void setState(int state) {
  this.state = state;
}


protected void styleTable() {
  resultTable.setBackground(Colors.colorWhite);
  resultTable.setSelectionBackground(Colors.colorSkyBlue);
  resultTable.setSelectionForeground(Colors.colorCerulean);
  resultTable.setName("resultTable");
  
  if(multiSelect)
    resultTable.setSelectionMode(ListSelectionModel.
        MULTIPLE_INTERVAL_SELECTION);
  else
    resultTable.setSelectionMode(ListSelectionModel.
        SINGLE_SELECTION);
  
  resultTable.getTableHeader().setBackground(Colors.colorCerulean);
  resultTable.getTableHeader().setFont(new Font(decodeText(""), Font.BOLD, 11));
  resultTable.getTableHeader().setForeground(Colors.colorWhite);
  resultTable.getTableHeader().setResizingAllowed(true);
  
  // Slightly increase header height
  Dimension dim = resultTable.getTableHeader().getPreferredSize();
  dim = new Dimension(dim.width, dim.height + 4);
  resultTable.getTableHeader().setPreferredSize(dim);
  
  // Add listeners (depending on listener mode flag)
  switch(listenerMode) {
    case 1: 
      resultTable.addKeyListener((SelectionDialog) owner);
      resultTable.addMouseListener((SelectionDialog) owner);
      break;
    case 21:
      resultTable.addKeyListener((DeleteRecordDialog) owner);
      resultTable.addMouseListener((DeleteRecordDialog) owner);
      break;
    case 22:
      resultTable.addKeyListener((CopyFileDialog) owner);
      resultTable.addMouseListener((CopyFileDialog) owner);
      break;
  }  
  
  // Always try to select a row when user enters the table
  resultTable.addFocusListener(new GridFocusHandler(this));
}


protected void layoutTable() {
  tableScroll.setBounds(new Rectangle(5, 85, 504, 139));
  tableScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
  tableScroll.setRequestFocusEnabled(false);
  tableScroll.getViewport().setBackground(Colors.colorWhite);
  tableScroll.getViewport().add(resultTable, null);
}


protected void scrollToCell(int row, int col) {
  Rectangle rect = resultTable.getCellRect(row, col, true);
  rect.setRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
  resultTable.scrollRectToVisible(rect); 
}


private boolean isArrowKey(int keyCode) {
  
  if(keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_UP || 
     keyCode == KeyEvent.VK_RIGHT|| keyCode == KeyEvent.VK_DOWN) {
    return true;
  }
  
  return false;
}



private void initComponents() throws Exception {
  this.setLayout(null);
  this.setBackground(Colors.colorBlue);
  this.setSize(new Dimension(517, 247));
  
  hintLabel.setFont(new Font(decodeText(""), Font.BOLD, 12));
  hintLabel.setForeground(Color.white);
  hintLabel.setRequestFocusEnabled(false);
  hintLabel.setText(decodeText(""));
  hintLabel.setBounds(new Rectangle(6, 33, 179, 18));

  searchField.setBounds(new Rectangle(205, 33, 248, 21));
  searchField.setName("searchField");
  searchField.addKeyListener(new KeyPressReleaseRelayR(this));

  titleLabel.setBounds(new Rectangle(6, 9, 65, 18));
  titleLabel.setText(decodeText(""));
  titleLabel.setFont(new Font(decodeText(""), Font.BOLD, 12));
  titleLabel.setForeground(Color.white);
  titleLabel.setRequestFocusEnabled(false);

  drawCombo.setBounds(new Rectangle(205, 5, 248, 21));
  drawCombo.addActionListener(new ActionForwarderB(this));

  infoButton.setBounds(new Rectangle(455, 1, 29, 22));
  infoButton.setToolTipText(decodeText(""));
  infoButton.addActionListener(new ActionForwarderA(this));
  
  // Create timer (works as event generator)
  timer = new Timer(50, new ActionForwarderC(this));
  
  // Load items in combo-box
  loadDrawItems();
  
  this.add(titleLabel, null);
  this.add(drawCombo, null);
  this.add(infoButton, null);
  this.add(hintLabel, null);
  this.add(searchField, null);
  this.add(tableScroll, null);
  
  updateTitles();
}


private void loadDrawItems() {
  games = new FolderList(gameType);
  for(int i = 0; i < games.entries.size(); i++) {
    drawCombo.addItem(((Settings) games.entries.get(i)).title);  
  }
}


private String findDescription(Object key) {
  boolean found = false;
  String description = "";
  Settings item = new Settings();
  
  // Find the entry with the given key
  for(int i = 0; i < games.entries.size() && !found; i++) {
    item = (Settings) games.entries.get(i);
    
    if(item.title.equals(key))
      found = true;
    else
      found = false;
  }
  
  // Extract description from combo-item
  if(found)
    description = item.url;
  else {
    description = "";
  }
  
  return description;
}


private Object[][] buildRows(Vector results, int columns) {
  Object[][] rows = new Object[results.size()][columns];
  GameSession rec = new GameSession();
  TextFormat formatter = new TextFormat();
  
  // Transfer results to table
  for(int i = 0; i < results.size(); i++) {
    rec = (GameSession) results.get(i);
    
    // Column 0
    rows[i][0] = decodeText
        ("") + ((GameSession) rec).getName();
    
    // Column 1
    rows[i][1] = 
        new Long(rec.getFlags()).toString();
    
    // Column 2
    rows[i][2] = decodeText
        ("") + 
        formatDateTime(rec.getUpdated());
  }

  // Sort rows by the first column
  if(results.size() > 1)
    rows = sortRows(rows, results.size());
  
  return rows;
}


/**
 * Creates date and time string.
 */

private String formatDateTime(Date date) {
  String dateTime = "";
  String datepart = "";
  String timepart = "";
  
  SimpleDateFormat f =
      new SimpleDateFormat(decodeText(""));
  datepart = f.format(date);
  
  f = new SimpleDateFormat(decodeText(""));
  timepart = f.format(date);
  
  dateTime = datepart + decodeText("") + timepart;
  
  return dateTime;
}


// Bubble sort by the first column
private Object[][] sortRows(Object[][] rows, int arraySize) {
  int upperBound = arraySize - 1;
  boolean swapped = true;
  String key1 = "";
  long value1 = 0;
  String date1 = "";
  
  
  while(swapped) {
    swapped = false;
    
    for(int i = 0; i < upperBound; i++) {
      if(rows[i][0].toString().compareTo
          (rows[i + 1][0].toString()) > 0) {
        key1 = rows[i][0].toString();
        value1 = (new Long(((rows[i][1].toString())))).longValue();
        date1 = rows[i][2].toString();
        
        rows[i][0] = rows[i + 1][0];
        rows[i][1] = rows[i + 1][1];
        rows[i][2] = rows[i + 1][2];
 
        rows[i + 1][0] = key1;
        rows[i + 1][1] = new Long(value1);
        rows[i + 1][2] = date1;
        
        swapped = true;
      }
    }
    
    upperBound -= 1;
  }
  
  return rows;
}


private void search() {
  startSearch();
}


private void showDetails() {
  
  new MessageDialog(true, true, findGame
      (drawCombo.getSelectedItem()));
}


private Settings findGame(Object drawNo) {
  Settings comboItem = null;
  int pos = 0;
  boolean found = false;
  Vector items = null;

  new Settings();
  items = games.entries;
  found = ((Settings) items.get(pos)).title.equals(drawNo);
  
  for(; pos <= items.size() && !found; pos++, 
      found = ((Settings) items.get(pos)).title.equals(drawNo)) {
  }
  
  if(found)
    comboItem = (Settings) items.get(pos);
  
  return comboItem;
}


private void updateTitles() {
  hintLabel.setText(Resources.getString(decodeText("")) + decodeText(""));
  titleLabel.setText(Resources.getString(decodeText("")) + decodeText(""));
}


private void refreshResults() {
  
  results = null;
  
  int size = 0;
  Object[][] tmpTable = null;
  
  
  Vector items = fetchTask.getResults();
  
  if(items != null) {
    size = items.size();
    results = new Vector();
  }
  
  // Shallow copy needed
  for(int i = 0; i < size; i++)
    results.add(items.elementAt(i));
  
  rows = null;
  if(results != null && results.size() > 0)
    rows = buildRows(results, EntryTableModel.columnNames.length);

  
  tmpTable = rows;
  
  rows = null;
  
  if(tmpTable != null) {
    TextFormat formatter = new TextFormat();

    for(int i = 0; i < tmpTable.length; i++) {
      // -1 is replaced by a configured text; the value is then padded
      if(new Long(tmpTable[i][1].toString()) .longValue() == -1)
        tmpTable[i][1] = Resources.
            getString(decodeText(""));
      else
        tmpTable[i][1] = new Long(tmpTable[i][1].toString());
        
        tmpTable[i][1] = formatter
            .padToWidthOf(tmpTable[i][1].toString(), 
            decodeText(""), 
            new Font(decodeText(""), Font.PLAIN, 10));
    }
    
    rows = tmpTable;
  }
  else {
    rows = new Object[0][3];
    
    if(searchField.getText().length() > 0) {
    }
  }
  
  
  // Rebuild the table with the current results
  tableModel = new EntryTableModel(rows, 2);
  TableSorter sorter = new TableSorter(tableModel);
  resultTable = new StyledTable(rows, EntryTableModel.columnNames);
  resultTable.setModel(sorter);
  styleTable();
  layoutTable();
  
  if(resultTable.getRowCount() > 0)
    resultTable.setRowSelectionInterval(0, 0);
  
  // Disable further editing
  resultTable.setEnabled(false);

  sorter.attachTo(resultTable);

  // The task asked for the search field to be cleared
  if(fetchTask.retryUnfiltered) {
    searchField.setText("");
    fetchTask.retryUnfiltered = false;
  }
    
  // The task has finished
  if(fetchTask.getFinished()) {
    
    // No longer need timer to generate events
    timer.stop();
    resultTable.setEnabled(true);
    
    // Focus on first row
    if(resultTable.getRowCount() > 0)  {
      resultTable.setRowSelectionInterval(0, 0);
    }
      
    if(fetchTask.results != null && fetchTask.results.size() > 0 && 
       (results == null || results.size() != fetchTask.results.size())) {
        
      // More results have arrived; refresh again
      refreshResults();
    }
    else if(resultTable.getRowCount() == 0) {
      
      // A filter was used and nothing matched
      if(!fetchTask.filter.equals("")) {
        MessageDialogs.showMessageDialog(Resources.
            getString(decodeText("")), 
            dialogTitle);
      }
      else {
          if(results == null || results.size() == 0) {
          MessageDialogs.showMessageDialog(Resources.
              getString(decodeText("")), dialogTitle);
        }
      }
   }
  }
}


static void refreshFrom(ResultsPanel panel) {
  panel.refreshResults();
  }


private static String decodeText(String key) {
  char[] chars = key.toCharArray();
  int len = chars.length;

  for(int i = 0; i < len; i++) {
    switch(i % 5) {
      case 0: chars[i] = (char) (chars[i] ^ '\u000b'); break;
      case 1: chars[i] = (char) (chars[i] ^ '['); break;
      case 2: chars[i] = (char) (chars[i] ^ 's'); break;
      case 3: chars[i] = (char) (chars[i] ^ 'h'); break;
      default: chars[i] = (char) (chars[i] ^ '-');
    }
  }

  return new String(chars);
}


}
