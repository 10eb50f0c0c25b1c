/*
 * Builds a directory-only file chooser that, in its settings-driven mode, carries a list panel as
 * accessory and turns the panel's selection into result rows. The settings constructor copies the
 * caller's array, fills slot 4 with an extension picked by the option index, resolves a start
 * folder and sets mode 3000, while the two-argument constructor only sets title and folder and
 * sets mode 2000. On approval in mode 3000, fillRows reads the panel's captured selection into
 * rows, and hasRows decides whether the dialog closes or stays open with a message. Callers then
 * read the rows through getRows.
 */
package app.filebrowser;

import java.io.File;

import javax.swing.JFileChooser;

import app.ui.MessageDialogs;

public class FileOpenDialog extends JFileChooser
{
	private FileListPanel accessory = null;
	private Object[][] rows = null;
	private Object[] settings = null;
	private File directory = null;
	private String path = "";
	private int dialogType = 0;
	/**
	 * Set to 3000 or 2000 by the two constructors and switched on in approveSelection; the same
	 * value is also written to UiTheme.storedMode.
	 */
	private int storedMode = 0;

	@SuppressWarnings("PMD.ExcessiveMethodLength")
	public FileOpenDialog(Object oSettings[])
	{
		super();
		// The copy has the caller's length, so the caller must pass at least five slots, because
		// slot 4 is filled here.
		settings = new Object[oSettings.length];
		settings[0] = oSettings[0];
		dialogType = new Integer(settings[0].toString()).intValue();

		settings[1] = oSettings[1].toString().toUpperCase();
		settings[2] = oSettings[2];
		settings[3] = oSettings[3];
		// The cast needs slot 0 to be an Integer. An index outside 0 to 9 leaves slot 4 null; for
		// example, index 3 gives ".hdr".
		switch(((Integer)oSettings[0]).intValue())
		{
			case 0: settings[4] = "";break;
			case 1: settings[4] = ".arc";break;
			case 2: settings[4] = ".msk";break;
			case 3: settings[4] = ".hdr";break;
			case 4: settings[4] = ".grd";break;
			case 5: settings[4] = ".cmb";break;
			case 6: settings[4] = ".sav";break;
			case 7: settings[4] = ".gam";break;
			case 8: settings[4] = ".qsv";break;
			case 9: settings[4] = ".bit";break;
		}

		// A non-empty folder that exists is used as given, and a missing or empty one falls back
		// to UiTheme.getLastDirectory().
		if (!oSettings[1].equals(""))
		{
			this.path = oSettings[1].toString();
			directory = new File(this.path);
			if (!directory.exists())
			{
				this.path = UiTheme.getLastDirectory();
				directory = new File(this.path);
			}
		}
		else
		{
			this.path = UiTheme.getLastDirectory();
			directory = new File(this.path);
		}
		
		// Disables the first combo box found in the chooser's own component tree before the
		// accessory is added.
		findAccessory(this).setEnabled(false);
		super.setFileView(null);
		super.setDialogTitle(getTitle());
		super.setDoubleBuffered(true);
		super.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		super.setControlButtonsAreShown(true);
		createAccessory();
		// When the marker string's last occurrence starts two characters before the path's end,
		// the folder is also made the current directory; otherwise it is only selected.
		if (path.lastIndexOf(decode("")) == path.length() - 2)
		{
			super.setSelectedFile(directory);
			super.setCurrentDirectory(directory);
		}
		else
		{
			super.setSelectedFile(directory);
		}
		storedMode = UiTheme.storedMode = 3000;
	}
	
	public FileOpenDialog(String title, String curdir)
	{
		super();
		directory = new File(curdir);
		super.setCurrentDirectory(directory);
		super.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		super.setDialogTitle(title);
		super.setDoubleBuffered(true);
		storedMode = UiTheme.storedMode = 2000;
	}	

	public void approveSelection()
	{
		File file = null;
		// Only modes 2000 and 3000 close the dialog, and any other value leaves it open.
		switch(storedMode)
		{
			case 2000: super.approveSelection();break;
			case 3000:
				accessory.scrollOffset = 1;
				fillRows();
				if (hasRows())
				{
					// A selected name of three characters or fewer is entered as the current
					// directory before the dialog closes.
					if (getSelectedFile().getName().length() <= 3)
					{
						setCurrentDirectory(getSelectedFile());
					}
					super.approveSelection();
				}
				else
				{
					// With no usable rows, the chooser shows a message, resets the panel offset
					// and reselects the current folder, so the dialog stays open.
					file = getCurrentDirectory();
					MessageDialogs.showMessageDialog(decode(""), decode(""));
					accessory.scrollOffset = 0;
					setSelectedFile(file);
					setCurrentDirectory(file);
				}
				break;
		}
	}
	
	/**
	 * Returns the array built by the most recent fillRows, or null if it has not run yet; the
	 * capture call does not rebuild it.
	 */
	public Object[][] getRows()
	{
		accessory.captureSelection();
		return rows;
	}
	
	private void createAccessory()
	{
		accessory = new FileListPanel(this, settings);
		setAccessory(accessory);
	}
	
	public void fillRows()
	{
		accessory.getRowCount();
		accessory.captureSelection();
		Object[][] selRows = accessory.getCapturedSelection();
		// Each result row holds the option index, the joined path and, if the panel supplied one,
		// a third value.
		rows = new Object[selRows.length][3];
		String str = "";
		getCurrentDirectory();
		getCurrentDirectory().getAbsolutePath();
		getCurrentDirectory().getPath();
		for(int i = 0; i < selRows.length; i++)
		{
			rows[i][0] = settings[0];
			str = selRows[i][0].toString();
			// Joins folder and name with exactly one slash: "/data/" with "a.arc" and "/data" with
			// "a.arc" both give "/data/a.arc".
			if (str.lastIndexOf("/") == str.length() - 1)
			{
				rows[i][1] = selRows[i][0].toString() + selRows[i][1].toString();
			}
			else
			{
				rows[i][1] = selRows[i][0] + "/" + selRows[i][1];
			}
			if (selRows[i].length > 2)
				rows[i][2] = selRows[i][2];
		}
	}
	
	public boolean hasRows()
	{
		// Only the first row's path is checked for emptiness.
		if (rows == null || rows.length <= 0 || rows[0][1].equals(""))
			return false;
			
		return true;
	}
	
	private String getTitle()
	{
		String title = "";
		
		// One title per option index 0 to 9; any other index keeps the initial value.
		switch(dialogType)
		{
			case 0: title = decode("");break;
			case 1: title = decode("");break;
			case 2: title = decode("");break;
			case 3: title = decode("");break;
			case 4: title = decode("");break;
			case 5: title = decode("");break;
			case 6: title = decode("");break;
			case 7: title = decode("");break;
			case 8: title = decode("");break;
			case 9: title = decode("");break;
		}
		
		return title;
	}

	// Searches the component tree for the first component of the class named by the lookup string.
	private java.awt.Component findAccessory(java.awt.Component comp)
	{
		// The combo box class is loaded once and cached in the static field, and each later call
		// compares against the cached class.
		if (comp.getClass() == (FileOpenDialog.accessoryClass == null ? (FileOpenDialog.accessoryClass = loadClass("javax.swing.JComboBox")) : FileOpenDialog.accessoryClass))
		{
			comp.getAccessibleContext().removePropertyChangeListener(null);
			return comp;
		}
		else if (comp instanceof java.awt.Container)
		{
			java.awt.Component[] comps = ((java.awt.Container)comp).getComponents();
			for(int c = 0; c < comps.length; c++)
			{
				java.awt.Component com = findAccessory(comps[c]);
				if (com != null)
					return com;
			}
		}
		return null;
	}

	static java.lang.Class accessoryClass;

	static java.lang.Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e)
		{
			// Turns a missing class into an Error, so callers need no checked-exception handling.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// Reverses the XOR obfuscation of string literals.
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int end = chars.length;
		
		for(int i = 0; i < end;i++)
		{
			int key;
			// Each character is XORed with one of five keys chosen by its position mod 5; index 7,
			// for instance, uses 0x04. XOR is its own inverse, so running this twice returns the
			// input.
			switch(i % 5)
			{
				case 0: key = 0x45;break;
				case 1: key = 0x49;break;
				case 2: key = 0x04;break;
				case 3: key = 0x0F;break;
				default: key = 0x54;break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		
		return new String(chars);
	}
}
