/*
 * Shows a fixed-layout window where ten option radios choose an index from 0 to 9, two mode radios
 * choose 0 or 1, and text fields hold a folder and an extra value. Clicking Open packs these into
 * a five-slot settings array and opens the settings-driven FileOpenDialog. If the user approves,
 * every returned row is printed, and the first row's path is split into folder and file name to
 * fill the result fields. The last chosen folder is kept in a static field, so a frame created
 * later starts with it in the folder field.
 */
package app.filebrowser;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class OpenFileFrame
	extends JFrame
{
	JButton exitButton = new JButton();
	JButton openButton = new JButton();
	JLabel outputLabel = new JLabel();
	JLabel folderLabel = new JLabel();
	JLabel pathLabel = new JLabel();
	JLabel extraLabel = new JLabel();
	JRadioButton option4Radio = new JRadioButton();
	JRadioButton option6Radio = new JRadioButton();
	JRadioButton option0Radio = new JRadioButton();
	JRadioButton option2Radio = new JRadioButton();
	JRadioButton mode1Radio = new JRadioButton();
	JRadioButton option1Radio = new JRadioButton();
	JRadioButton option7Radio = new JRadioButton();
	JRadioButton mode0Radio = new JRadioButton();
	JRadioButton option5Radio = new JRadioButton();
	JRadioButton option3Radio = new JRadioButton();
	JRadioButton option8Radio = new JRadioButton();
	JRadioButton option9Radio = new JRadioButton();
	JTextField outputField = new JTextField();
	JTextField folderField = new JTextField();
	JTextField pathField = new JTextField();
	JTextField extraField = new JTextField();
	ButtonGroup optionGroup = null;
	ButtonGroup modeGroup = null;
	/**
	 * Decoded once, when the class loads, and passed to UiTheme.setLastFilter on every Open click.
	 */
	private static String settingsKey = decode("");
	/**
	 * Static, so it outlives the frame, and initComponents copies it into the folder field.
	 */
	private static String selectedDir = "";
	private static String selectedFile = "";

	Object[] settings = null;
	/**
	 * Starts at 6 because option6Radio is the radio that stays selected after grouping; see
	 * initComponents.
	 */
	int selectedOption = 6;
	/**
	 * Starts at 0 to match mode0Radio, which is preselected.
	 */
	int selectedMode = 0;
	
	TitledBorder titleBorder;
	JTextField nameField = new JTextField();
	JLabel nameLabel = new JLabel();
	
	public OpenFileFrame()
	{
		// The frame size is set inside initComponents, so it must run before the centering below.
		try
		{			initComponents();		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		Dimension size = getSize();
		getLocation();
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		
		// Centers the frame on screen: on a 1920 by 1080 screen the 400 by 341 frame lands at x
		// 760 and y 369, using integer division.
		int x = ((int)d.getWidth() - size.width) / 2;
		int y = ((int)d.getHeight() - size.height) / 2;
		setLocation(x, y);
	}

	void onOpenClicked(MouseEvent mouseEvent)
	{
		// The order matters here: the settings array must exist before the dialog constructor
		// reads it, and the look and feel must be applied before the dialog is created, because
		// Swing components take their UI delegates at construction.
		UiTheme.setLastFilter(settingsKey);
		collectSettings();
		LookAndFeelSetup.applyLookAndFeel(3000);
		FileOpenDialog fdo = new FileOpenDialog(settings);
		if (fdo.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
		{
			Object[][] rows = fdo.getRows();
			// Prints three labelled lines for each row: the option index, the full path and the
			// third value.
			for(int i = 0; i < rows.length; i++)
			{
				System.out.println(decode("") + rows[i][0]);
				System.out.println(decode("") + rows[i][1]);
				System.out.println(decode("") + rows[i][2]);
			}
			if (rows.length > 0)
			{
				selectedDir = rows[0][1].toString();
				// Everything after the last slash becomes the file name and the rest, slash
				// included, the folder: "/data/a.arc" gives "a.arc" and "/data/". A path without a
				// slash becomes the name, with an empty folder.
				selectedFile = selectedDir.substring(selectedDir.lastIndexOf("/") + 1);
				selectedDir = selectedDir.substring(0, selectedDir.lastIndexOf("/") + 1);
				pathField.setText(selectedDir);
				nameField.setText(selectedFile);
				outputField.setText(rows[0][2].toString());
				// Updates the static folder as well, so the next dialog opens from this folder.
				folderField.setText(selectedDir);
			}
			else
			{
				pathField.setText("");
				nameField.setText("");
				outputField.setText("");
			}			
		}
		else
		{
			// Cancelling clears the three result fields but leaves the folder field as it was.
			pathField.setText("");
			nameField.setText("");
			outputField.setText("");
		}
	}

	/**
	 * Disposes the window and then ends the whole process with status 0.
	 */
	void onExitClicked(MouseEvent mouseEvent)
	{
		dispose();
		System.exit(0);
	}

	/**
	 * The option handlers below share one pattern: each focuses its radio and stores its index for
	 * the next collectSettings.
	 */
	void onOption0Selected(ActionEvent actionEvent)
	{
		option0Radio.requestFocus();
		selectedOption = 0;
	}

	void onOption1Selected(ActionEvent actionEvent)
	{
		option1Radio.requestFocus();
		selectedOption = 1;
	}

	void onOption2Selected(ActionEvent actionEvent)
	{
		option2Radio.requestFocus();
		selectedOption = 2;
	}

	void onOption3Selected(ActionEvent actionEvent)
	{
		option3Radio.requestFocus();
		selectedOption = 3;
	}

	void onOption9Selected(ActionEvent actionEvent)
	{
		option9Radio.requestFocus();
		selectedOption = 9;
	}

	void onOption4Selected(ActionEvent actionEvent)
	{
		option4Radio.requestFocus();
		selectedOption = 4;
	}

	void onOption5Selected(ActionEvent actionEvent)
	{
		option5Radio.requestFocus();
		selectedOption = 5;
	}

	void onOption8Selected(ActionEvent actionEvent)
	{
		option8Radio.requestFocus();
		selectedOption = 8;
	}

	void onOption6Selected(ActionEvent actionEvent)
	{
		option6Radio.requestFocus();
		selectedOption = 6;
	}

	void onOption7Selected(ActionEvent actionEvent)
	{
		option7Radio.requestFocus();
		selectedOption = 7;
	}
	
	void onMode0Selected(ActionEvent actionEvent)
	{
		mode0Radio.requestFocus();
		selectedMode = 0;
	}

	void onMode1Selected(ActionEvent actionEvent)
	{
		mode1Radio.requestFocus();
		selectedMode = 1;
	}
	
	public static void main(String args[])
	{
		(new OpenFileFrame()).show();
	}

	private void initComponents() throws Exception
	{
		titleBorder = new TitledBorder("");
		// With a null layout, every component is placed only by its setBounds rectangle, and the
		// window is fixed at 400 by 341.
		getContentPane().setLayout(null);
		setSize(new Dimension(400,341));
		setResizable(false);
		
		openButton.setBackground(SystemColor.desktop);
		openButton.setBounds(new Rectangle(14, 145, 367, 49));
		openButton.setText(decode(""));
		openButton.addMouseListener(new ClickablePanelPressHandler(this));
		exitButton.setBounds(new Rectangle(14, 287, 367, 24));
		exitButton.setText(decode(""));
		exitButton.addMouseListener(new ClickablePanelReleaseHandler(this));
		pathLabel.setText(decode(""));
		pathLabel.setBounds(new Rectangle(16, 207, 77, 17));
		pathField.setBounds(new Rectangle(100, 205, 280, 21));
		outputLabel.setBounds(new Rectangle(16, 260, 53, 17));
		outputLabel.setText(decode(""));
		outputField.setBounds(new Rectangle(100, 258, 280, 21));
		folderLabel.setText(decode(""));
		folderLabel.setBounds(new Rectangle(237, 12, 96, 17));
		folderField.setBounds(new Rectangle(236, 31, 144, 17));
		folderField.setText(selectedDir);
		extraLabel.setBounds(new Rectangle(137, 116, 120, 17));
		extraLabel.setText(decode(""));
		extraField.setBounds(new Rectangle(255, 116, 125, 17));
		nameField.setBounds(new Rectangle(100, 232, 280, 21));
		nameLabel.setText(decode(""));
		nameLabel.setBounds(new Rectangle(16, 233, 79, 17));
		optionGroup = new ButtonGroup();
		option0Radio.setText(decode(""));
		option0Radio.setBounds(new Rectangle(22, 12, 93, 25));
		option0Radio.addActionListener(new Option0Listener(this));
		option1Radio.setText(decode(""));
		option1Radio.setBounds(new Rectangle(22, 32, 96, 25));
		option1Radio.addActionListener(new Option1Listener(this));
		option4Radio.setText(decode(""));
		option4Radio.setBounds(new Rectangle(22, 96, 107, 25));
		option4Radio.addActionListener(new Option4Listener(this));
		option3Radio.setText(decode(""));
		option3Radio.setBounds(new Rectangle(22, 75, 65, 25));
		option3Radio.addActionListener(new PrimaryActionListener(this));
		option2Radio.setText(decode(""));
		option2Radio.setBounds(new Rectangle(22, 54, 93, 25));
		option2Radio.addActionListener(new SecondaryActionListener(this));
		option5Radio.setBounds(new Rectangle(120, 13, 78, 25));
		option5Radio.setToolTipText("");
		option5Radio.setText(decode(""));
		option5Radio.addActionListener(new TertiaryActionListener(this));
		option6Radio.setSelected(true);
		option6Radio.setBounds(new Rectangle(23, 116, 85, 25));
		option6Radio.setToolTipText("");
		option6Radio.setText(decode(""));
		option6Radio.addActionListener(new QuaternaryActionListener(this));
		// Options 6 to 9 are all marked selected, but ButtonGroup.add deselects any selected
		// button once the group already has a selection. Option 6 is added first, so it alone
		// stays selected.
		option7Radio.setSelected(true);
		option7Radio.setBounds(new Rectangle(120, 32, 84, 25));
		option7Radio.setToolTipText("");
		option7Radio.setText(decode(""));
		option7Radio.addActionListener(new Option7Listener(this));
		option8Radio.setSelected(true);
		option8Radio.setBounds(new Rectangle(120, 52, 84, 25));
		option8Radio.setText(decode(""));
		option8Radio.addActionListener(new Option8Listener(this));
		option9Radio.setSelected(true);
		option9Radio.setBounds(new Rectangle(120, 75, 65, 25));
		option9Radio.setText(decode(""));
		option9Radio.addActionListener(new Option9Listener(this));
		optionGroup.add(option0Radio);
		optionGroup.add(option1Radio);
		optionGroup.add(option4Radio);
		optionGroup.add(option3Radio);
		optionGroup.add(option2Radio);
		optionGroup.add(option5Radio);
		optionGroup.add(option6Radio);
		optionGroup.add(option7Radio);
		optionGroup.add(option8Radio);
		optionGroup.add(option9Radio);
		mode0Radio.setText(decode(""));
		mode0Radio.setBounds(new Rectangle(254, 55, 90, 25));
		mode0Radio.setSelected(true);
		mode0Radio.addActionListener(new Mode0Listener(this));
		mode1Radio.setBounds(new Rectangle(254, 80, 90, 25));
		mode1Radio.setText(decode(""));
		mode1Radio.addActionListener(new Mode1Listener(this));
		modeGroup = new ButtonGroup();
		modeGroup.add(mode0Radio);
		modeGroup.add(mode1Radio);
		option6Radio.requestFocus();
		
		getContentPane().add(folderField, null);
		getContentPane().add(extraField, null);
		getContentPane().add(extraLabel, null);
		getContentPane().add(openButton, null);
		getContentPane().add(pathLabel, null);
		getContentPane().add(pathField, null);
		getContentPane().add(exitButton, null);
		getContentPane().add(outputField, null);
		getContentPane().add(outputLabel, null);
		getContentPane().add(nameField, null);
		getContentPane().add(nameLabel, null);
		getContentPane().add(option0Radio, null);
		getContentPane().add(option6Radio, null);
		getContentPane().add(option4Radio, null);
		getContentPane().add(option3Radio, null);
		getContentPane().add(option2Radio, null);
		getContentPane().add(option1Radio, null);
		getContentPane().add(folderLabel, null);
		getContentPane().add(mode1Radio, null);
		getContentPane().add(mode0Radio, null);
		getContentPane().add(option7Radio, null);
		getContentPane().add(option5Radio, null);
		getContentPane().add(option8Radio, null);
		getContentPane().add(option9Radio, null);
	}

	private void collectSettings()
	{
		// Slot 4 is left null because FileOpenDialog fills it with the extension for the option
		// index. Slot 0 must be an Integer because the dialog casts it.
		settings = new Object[5];
		settings[0] = new Integer(selectedOption);
		settings[1] = folderField.getText();
		settings[2] = new Integer(selectedMode);
		settings[3] = extraField.getText();
	}
	
	// Reverses the XOR obfuscation of string literals.
	private static String decode(String s)
	{
		char[] chars = s.toCharArray();
		int end = chars.length;
		
		for(int i = 0; i < end;i++)
		{
			int key;
			switch(i % 5)
			{
				case 0: key = 0x23;break;
				case 1: key = 0x37;break;
				case 2: key = 0x3C;break;
				case 3: key = 0x11;break;
				default: key = 0x74;break;
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return new String(chars);
	}
}
