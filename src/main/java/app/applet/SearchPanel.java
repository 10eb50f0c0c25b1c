/*
 * Lets the user pick a catalog entry from a combo box and lists archive files from the directory
 * named by that entry's value in a table sorted by name. handleKeyTyped and handleRefresh call
 * refresh, which runs loadResults, queryRows, scanFiles, toRows and sortRows, then swaps in a
 * newly built table and scroll pane. scanFiles fills the shared matches field that queryRows
 * converts next. resultTable, resultScroll and nextFocus are replaced or reapplied on each
 * refresh. The category box must exist before the first refresh, because loadResults reads its
 * selection.
 */
package app.applet;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import app.ui.Colors;
import app.ui.PrefixSuffixFilter;
import app.ui.RolloverButton;
import app.ui.StyledTable;
import app.ui.TextFormat;

public class SearchPanel extends JPanel {
    /**
     * Row count at which the scroll pane stops shrinking: at 6 or more rows it uses the full
     * tableWidth by tableHeight, and below that it is sized to the rows.
     */
    private static int visibleRows = 6;

    RolloverButton reserveButton = new RolloverButton(AppletSupport.getImageIcon("blank.gif"));
    RolloverButton refreshButton = new RolloverButton(AppletSupport.getImageIcon("blank.gif"));
    JComboBox categoryBox = null;
    JLabel categoryLabel = new JLabel();
    JLabel keywordLabel = new JLabel();
    JLabel iconLabel = null;
    public JTextField keywordField = new JTextField();
    StyledTable resultTable = null;
    JScrollPane resultScroll = new JScrollPane();

    /**
     * Passed to RecentFileList in initComponents; the no-argument constructor leaves it 0 and
     * singleSelect false.
     */
    int catalogId = 0;
    private RecentFileList catalog = null;
    /**
     * Replaced by every scanFiles call and read by queryRows right after, so the two calls must
     * stay paired.
     */
    private Vector matches = null;
    /**
     * Set by loadResults to the selected category's value, which is the directory being listed.
     */
    private String selectedName = "";
    private String pendingText = "";
    private String savedText = "";
    private int tableWidth = 432;
    private int tableHeight= 145;

    boolean singleSelect = false;
    /**
     * Kept so refresh can re-link each rebuilt table's focus successor; null until setNextFocus is
     * called.
     */
    Component nextFocus = null;
    private String dialogTitle = xorDecodeAlt("");
    
    public SearchPanel(int catalogId, boolean singleSelect) {
    	this.catalogId = catalogId;
    	this.singleSelect = singleSelect;
    	try  {
    		initComponents();
    	}
    	catch(Exception e){
    		e.printStackTrace();
		}
	}

    public SearchPanel() {
    	try  {
    		initComponents(); 	
    	} 
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    }
    private void initComponents() throws Exception  {
    	setBackground(new Color(228,244,210));
        setBounds(new Rectangle(6, 20, 480, 275));
        setLayout(null);
        // The catalog must load before createCategoryBox and refresh below, since both read
        // catalog.items.
        catalog = new RecentFileList(catalogId);
        refreshButton.setBounds(new Rectangle(419, 24, 43, 26));
        add(refreshButton, null);
		refreshButton.setNextFocusableComponent(keywordField);
        // Combo entries are the item titles in catalog order; findValue and findItem match them
        // back by title.
        categoryBox = createCategoryBox(catalog.items);
		categoryBox.setNextFocusableComponent(refreshButton);
		categoryBox.setBounds(new Rectangle(141, 29, 276, 22));
        add(categoryBox, null);
		categoryBox.addActionListener(new ActionForwarder(this));

        categoryLabel.setFont(new java.awt.Font(xorDecodeAlt(""), 1, 12));
        categoryLabel.setRequestFocusEnabled(false);
        categoryLabel.setText(xorDecodeAlt(""));
        categoryLabel.setBounds(new Rectangle(30, 26, 70, 27));
        add(categoryLabel, null);

        keywordLabel.setFont(new java.awt.Font(xorDecodeAlt(""), 1, 12));
        keywordLabel.setRequestFocusEnabled(false);
        keywordLabel.setText(xorDecodeAlt(""));
        keywordLabel.setBounds(new Rectangle(30, 69, 185, 27));
        add(keywordLabel, null);

        keywordField.setBounds(new Rectangle(220, 72, 238, 21));
        add(keywordField, null);
		keywordField.addKeyListener(new KeywordKeyListener(this));

        resultScroll.getViewport().setBackground(Color.white);
        resultScroll.setBounds(new Rectangle(27, 112, tableWidth, tableHeight));

    	// First fill of the table; when rows exist, refresh has already built and added a new
    	// scroll pane, and resultScroll now refers to it.
    	refresh();
    	if (resultTable != null) {
        	resultScroll.getViewport().add(resultTable, null);
            add(resultScroll, null);
        }
        iconLabel = new JLabel(AppletSupport.getImageIcon(xorDecodeAlt("")));
        iconLabel.setBounds(new Rectangle(101, 27, 34, 22));
        iconLabel.setRequestFocusEnabled(false);
        add(iconLabel, null);

        refreshButton.setBounds(new Rectangle(419, 24, 43, 26));
		refreshButton.setNextFocusableComponent(keywordField);
		refreshButton.addActionListener(new ActionForwarder2(this));
	}

	void handleRefresh(ActionEvent e)  {
		refresh();
		validate();
	}

	/**
	 * Checks only the character just left of the caret. If stripInvalidChar removes it, the panel
	 * beeps, shows a message and puts back the stripped text without refreshing. Otherwise Enter,
	 * Backspace, '_', '-', ñ, Ñ, a digit or a char from 'A' to 'z' re-runs the query with the
	 * current keyword.
	 */
	void handleKeyTyped(KeyEvent e) {
		String keyword = new String(keywordField.getText());
		String strippedKeyword = new String(stripInvalidChar(keyword,keywordField.getCaretPosition()));
		int keyCode = e.getKeyCode();
		char keyChar = e.getKeyChar();
		// A differing result means one character was removed.
		if (strippedKeyword.compareTo(keyword) != 0) {
			getToolkit().beep();
			AppletSupport.showMessageNoOwner(xorDecodeAlt(""),dialogTitle);
			keywordField.setText(strippedKeyword);
		}
		else if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_BACK_SPACE
			|| keyChar == '_' || keyChar == '-' || keyChar == '\u00f1' || keyChar == '\u00d1'
			|| isDigit(keyChar) || isAsciiLetter(keyChar)) {
			refresh();
			// After a refresh, Tab from the keyword field goes to the new table.
			keywordField.setNextFocusableComponent(resultTable);
			validate();
		}
	}

	void showDetails(ActionEvent e) {
		// findItem reads catalog entry 0 before searching, so the catalog must be non-empty. The
		// dialog is modal, so show blocks until it closes.
		Item item = findItem(categoryBox.getSelectedItem());
		new DetailDialog(new JDialog(), item, true).show();
	}

	/**
	 * Right moves the selection one row down and Left one row up, stopping at the last and first
	 * rows, and both reset the column selection to column 0. Example: with 5 rows and row 4
	 * selected, Right does nothing. With no selection getSelectedRow is -1, so Right selects row 0
	 * and Left does nothing. Tab passes focus on from the table.
	 */
	void navigateWithKeys(KeyEvent e)  {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_TAB) {
			resultTable.transferFocus();
		} else if (keyCode == KeyEvent.VK_RIGHT) {
			int row = resultTable.getSelectedRow();
			if (row < resultTable.getRowCount()-1)
			{
				resultTable.setRowSelectionInterval(row + 1, row + 1);
				resultTable.setColumnSelectionInterval(0, 0);
			}
		} else if (keyCode == KeyEvent.VK_LEFT) {
			int row = resultTable.getSelectedRow();
			if (row > 0)
			{
				resultTable.setRowSelectionInterval(row - 1, row - 1);
				resultTable.setColumnSelectionInterval(0, 0);
			}
		}
	}

	private JComboBox createCategoryBox(Vector items) {
		JComboBox list = new JComboBox();
		for (int i = 0; i < items.size(); i++) {
			list.addItem(((Item)items.get(i)).title);
		}
        return list;
    }

    private StyledTable loadResults() {
        String columns[] = {xorDecodeAlt(""), xorDecodeAlt(""), xorDecodeAlt("")};
        Object data[][] = null;
    	StyledTable table = null;
    	// The selected category's value names the directory that queryRows lists.
    	selectedName = findValue(categoryBox.getSelectedItem());
		// Without a keyword, query rows without filter
        if (keywordField.getText().trim().equals(""))
			data = queryRows(selectedName, columns.length, "");
        else
        	data = queryRows(selectedName, columns.length, keywordField.getText());
		if (data != null) {
			new TextFormat();
			for (int i = 0; i < data.length; i++) {
				// Column 1 arrives as a Long and is replaced by display text: -1 becomes a fixed
				// decoded string, and any other value goes through TextFormat.formatLong. Each
				// entry is parsed back from its string form, so it must still be numeric here.
				if(new Long(data[i][1].toString()).longValue() == -1L) {
					data[i][1] = xorDecodeAlt("");
				}
				else {
					data[i][1] = TextFormat.formatLong(new Long(data[i][1].toString()).longValue());
				}
			}
			table = new StyledTable(data, columns);
			// With at least one row the first is selected; when singleSelect is true the table is
			// switched to multiple-interval selection and row 0 is selected again.
			if (data.length > 0) {
				table.setRowSelectionInterval(0, 0);
				if (singleSelect) {
					table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
					table.setRowSelectionInterval(0, 0);					
				}
			}
		} else {
    		// With no rows or no directory the keyword is cleared, and refresh sees the null and
    		// removes the scroll pane.
    		table = null;
    		keywordField.setText("");
        }
        return table;
    }

	/**
	 * Linear search for the first item whose title equals the category. It returns that item's
	 * value, or "" when nothing matches, including a null category or an empty catalog.
	 */
	private String findValue(Object category) {
		Item item = new Item();
		boolean found = false;
		int j = 0;
		while (j < catalog.items.size() && !found)  {
			item = (Item)catalog.items.get(j);
			if (item.title.equals(category)) {
				found = true;
			}
			else found = false;
			j++;
		}
		String value = "";
		if (found) {
			value = item.value;
		}
		return (value);
	}

	private boolean isUpperCaseCode(int keyCode) {
		return (keyCode >= KeyEvent.VK_A && keyCode <= KeyEvent.VK_Z);
	}
	
	private boolean isAsciiLetter(char keyChar) {
		// Accepts every char from 'A' to 'z', which includes '[', '\', ']', '^', '_' and '`' as
		// well as the 52 letters.
		return (keyChar >= 'A' && keyChar <= 'z');
	}

	private boolean isDigitCode(int keyCode) {
		return (keyCode >= KeyEvent.VK_0 && keyCode <= KeyEvent.VK_9);
	}
	
	private boolean isDigit(char keyChar) {
		// KeyEvent.VK_0 to VK_9 have the same codes as the characters '0' to '9', so this is a
		// plain ASCII digit test.
		return (keyChar >= KeyEvent.VK_0 && keyChar <= KeyEvent.VK_9);
	}
	
	// create table object with all data rows
	public Object[][] queryRows(String value, int cols, String keyword) {
		String path = value + "";
		File dir = new File(path);
		String matchedFileList[] = null;
		Object data[][] = null;
		// A missing directory returns null. Otherwise files accepted by a PrefixSuffixFilter built
		// from the keyword and AppletSupport.getFileSuffix are scanned into rows. When none match
		// and the keyword is empty, a message is shown and null is returned. When none match and a
		// keyword was given, the filter is retried with an empty keyword; if that finds files, a
		// message is shown, all of them are listed and the keyword field is cleared.
		if (dir.exists()) {
			matchedFileList = dir.list(new PrefixSuffixFilter(keyword,AppletSupport.getFileSuffix()));
			int matchedFileNumber = matchedFileList.length;
			if (matchedFileNumber > 0) {
                matchedFileList = dir.list(new PrefixSuffixFilter(keyword,AppletSupport.getFileSuffix()));
				// scanFiles refills the matches field, which toRows reads next.
				scanFiles(matchedFileList, path);
				data = toRows(matches, cols);
			} else {
				data = null;
				if (keyword.length() == 0) {
		           AppletSupport.showMessage((Frame)null, xorDecodeAlt(""), dialogTitle);
                }
                else {
					String[] fullMatchedFileList = dir.list(new PrefixSuffixFilter("",AppletSupport.getFileSuffix()));
					int fullMatchedFileNumber = fullMatchedFileList.length;
					if (fullMatchedFileNumber > 0) {
						AppletSupport.showMessage((Frame)null, xorDecodeAlt(""), dialogTitle);
                        scanFiles(fullMatchedFileList, path);
						data = toRows(matches, cols);
						keywordField.setText("");
					}
				}
			}
		} else
			return null;
		return data;
	}

	private Object[][] toRows(Vector files, int cols) {
		// Assumes cols is at least 3: column 0 gets the name, column 1 the FileInfo timestamp as a
		// Long, and column 2 the comment.
		Object data[][] = new Object[files.size()][cols];
		FileInfo item = new FileInfo();
		for (int j = 0; j < files.size(); j++) {
			item = (FileInfo)files.get(j);
			data[j][0] = item.name;
			data[j][1] = new Long(item.timestamp);
			data[j][2] = item.comment;
		}
		// sort matched file names
		if (files.size() > 1) {
			return sortRows(data, files.size());
		}
		else return data;
	}

    /**
     * Bubble sort, ascending by column 0 using String.compareTo, so uppercase names sort before
     * lowercase. Each pass shrinks the range by one, and the loop ends after a pass with no swap.
     * Example: for names b, a, c, the first pass swaps b and a to give a, b, c; the second pass
     * swaps nothing and stops. All three columns move together, and column 1 is rebuilt as a Long.
     */
    private Object[][] sortRows(Object[][] data, int n) {
		int k = n - 1, flag = 1;
		String tranName = "";
		long tranSize = 0;
		String tranComment = "";
        while (flag != 0) {
			flag = 0;
			for (int j = 0; j < k; j++)  {
				if (data[j][0].toString().compareTo(data[j+1][0].toString()) > 0) {
					tranName = data[j][0].toString();
					tranSize = new Long(data[j][1].toString()).longValue();
					tranComment = data[j][2].toString();
					data[j][0] = data[j+1][0];
					data[j][1] = data[j+1][1];
					data[j][2] = data[j+1][2];
					data[j+1][0] = tranName;
					data[j+1][1] = new Long(tranSize);
					data[j+1][2] = tranComment;
					flag = 1;
				}
			}
	    	k--;
        }
        return data;
    }

	/**
	 * Formats the date with two SimpleDateFormat patterns and joins the results with a separator;
	 * all three strings come from xorDecodeAlt.
	 */
	private String formatDate(Date date) {
        String pattern = "";
        String timeStamp = "";
        pattern = xorDecodeAlt("");
        SimpleDateFormat fmt = new SimpleDateFormat(pattern);
		String day = fmt.format(date);
        pattern = xorDecodeAlt("");
        fmt = new SimpleDateFormat(pattern);
		String min = fmt.format(date);
		timeStamp = day + xorDecodeAlt("") + min;
		return timeStamp;
	}

    public void refresh() {
        // Each call builds a fresh table, so the focus link and key listener below are set again
        // on it.
        resultTable = loadResults();
        if (nextFocus != null)
            setNextFocus(nextFocus);
        if (resultTable != null) {
            if (resultScroll != null) {
                resultScroll.validate();
                remove(resultScroll);
                // getGraphics returns null while the panel is not displayable, so the repaint is
                // skipped then.
                if (getGraphics() != null)
                    update(getGraphics());
            }
            resultScroll = null;
            // A new scroll pane is built each time; it is disabled and takes no focus.
            resultScroll = new JScrollPane();
            resultScroll.getViewport().setBackground(new Color(241,255,247));
            resultScroll.setRequestFocusEnabled(false);
            resultScroll.setEnabled(false);
            resultScroll.setFocusable(false);

            // With fewer than visibleRows rows, the pane is sized to one row more than the table
            // has, plus 5 pixels. Example: 3 rows of height 16 give 16 * 4 + 5 = 69 pixels instead
            // of 145.
            if (resultTable.getRowCount() >= visibleRows) {
                resultScroll.setBounds(new Rectangle(27, 112, tableWidth, tableHeight));
            }
            else if (resultTable.getRowCount() < visibleRows) {
				Rectangle aFrame = resultTable.getCellRect(0,0,true); // first cell size
            	resultScroll.setBounds(new Rectangle(27, 112, tableWidth, aFrame.height * (resultTable.getRowCount()+1) + 5));
				resultTable.setPreferredScrollableViewportSize(new Dimension(tableWidth,aFrame.height*(resultTable.getRowCount()+1)));
        	}
            resultScroll.getViewport().add(resultTable, null);
            resultScroll.getViewport().setVisible(true);
            add(resultScroll, null);
            validate();
            resultTable.getTableHeader().setBackground(Colors.colorGreen);
    		// Arrow and Tab keys on the new table reach navigateWithKeys through this listener.
    		resultTable.addKeyListener(new PanelKeyAdapter(this));
            validate();
        } else {
            // With no table, the old pane is hidden, removed and dropped, so the panel shows no
            // results area.
            if (resultScroll != null) {
                resultScroll.getViewport().setVisible(false);
                remove(resultScroll);
                resultScroll = null;
                if (getGraphics() != null)
                    update(getGraphics());
            }
        }
        if (resultTable != null) {
            resultTable.setRequestFocusEnabled(true);
        }
	}

	/**
	 * Checks entry 0 first, then steps through later entries until a title equals the category,
	 * and returns that Item. Entry 0 is read unconditionally, so the catalog must not be empty.
	 */
	private Item findItem(Object category) {
		Item item = new Item();
		Vector items = catalog.items;
		boolean found = false;
		int j = 0;
		item = (Item)items.get(j);
		found = item.title.equals(category);
		while (j <= items.size() && !found)  {
			j++;
			item = (Item)items.get(j);
			found = item.title.equals(category);
		}
		if (found) {
			return (Item)items.get(j);
		}
		else
			return null;
	}

	/**
	 * For each listed file name, the text before the first '.' is the archive name; for example,
	 * "data.v1.x" gives "data". Each archive that opens adds a FileInfo with its settings' name,
	 * end offset and formatted modified date, and then its streams are closed. Files that fail to
	 * open are skipped, and matches is replaced on every call.
	 */
	private Vector scanFiles(String list[], String path)  {
		String name = "";
		ArchiveStore archive = null;
		matches = new Vector();
		FileInfo info = null;
		if (list.length > 0) {
			for (int j=0; j < list.length; j++) {
				name = list[j].substring(0, list[j].indexOf("."));
                archive = new ArchiveStore(path, name);
				if (archive.open()) {
					info = new FileInfo();
					info.name = archive.getSettings().getName();
					info.timestamp = archive.getSettings().getEndOffset();
					info.comment = formatDate(archive.getSettings().getModified());
					archive.closeStreams();
					archive.finalize();
					archive = null;
					matches.addElement(info);
				}
			}
		}
		return matches;
	}

	public String[] getSelectedNames() {
		// Returns null when no table exists and an empty array when no row is selected. Names come
		// from column 0 of each selected row, in ascending row order.
		if (resultTable == null) return null;
		int rows[] = resultTable.getSelectedRows();
		String[] selections = new String[rows.length];
		for (int i = 0; i < rows.length; i++)  {
			selections[i] = resultTable.getValueAt(rows[i], 0).toString();
		}
		return selections;
	}
	
	public String getSelectedName() {
		int row;
		if (resultTable == null) return null;
		// getSelectedRow gives the lowest selected row, or -1 when none is selected.
		if ((row = resultTable.getSelectedRow()) != -1) {
			return resultTable.getValueAt(row, 0).toString();
		}
		else return null;
	}
	
	public String getSelectedValue() {
		// Returns the current category's value, which is the directory queryRows lists.
		return findValue(categoryBox.getSelectedItem());
	}

	public boolean hasFiles(String path) {
		File dir = new File(path);
		// Counts every entry in the directory, subdirectories included, with no suffix filter.
		if (dir.listFiles().length > 0) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Checks only the character left of caret position selStart. If it is not a digit, a char from
	 * 'A' to 'z', ñ, Ñ, '-' or '_', that one character is cut out. Example: "ab#" with the caret
	 * at 3 returns "ab"; a caret at 0 returns the text unchanged.
	 */
	private String stripInvalidChar(String keywordField, int selStart) {
		if (selStart == 0)
			return keywordField;
		int keywordLen = keywordField.length();
		char c = keywordField.charAt(selStart - 1);
		String clean = new String(keywordField);
		if (!(c >= KeyEvent.VK_0 && c <= KeyEvent.VK_9 ) 
		    && !(c >= 'A' && c <= 'z')
		    && (c != '\u00f1')) 
		{
			if (!(c == '\u00d1') && (!(c == '-') && !(c== '_')))
			{
				StringBuffer tmp = new StringBuffer();
				tmp = tmp.append(keywordField.substring(0, selStart - 1));
				tmp = tmp.append(keywordField.substring(selStart, keywordLen));
				clean = tmp.toString();
				return clean;
			}
		}
		return clean;
	}

	public void setNextFocus(Component next) {
		// Stored so refresh can re-link every rebuilt table, and applied now if a table already
		// exists.
		nextFocus = next;
		if (resultTable != null)
            resultTable.setNextFocusableComponent(nextFocus);
	}

    /**
     * Uses the same XOR scheme as DetailDialog.xorDecode with a different five-entry key:
     * character i is XORed with keys[i % 5].
     */
    private static String xorDecodeAlt(String input) {
        char[] chars = input.toCharArray();
        int[] keys = new int[] { '-', 'Y', '6', 'N', ':' };
        int keyLength = keys.length;
        for (int i = 0, n = chars.length; i < n; ++i)
            chars[i] = (char) (chars[i] ^ keys[i % keyLength]);
        return new String(chars);
    }
}
