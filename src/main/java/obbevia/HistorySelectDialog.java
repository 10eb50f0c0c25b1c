/*
 * Lists the saved sessions held in Resources.list in a table and copies the one the user confirms
 * into the owner GameSession. Each constructor builds the components, centres the dialog with a
 * small offset and packs it. If the list is empty, initComponents shows a message, marks the
 * dialog dismissed and disposes it during construction. Enter or Space in the table, or a mouse
 * release on it, leads to selectRecord, which asks for confirmation before copying. The public
 * dismissed flag is 1 after cancel, window close or an empty list, and stays 0 after a successful
 * selection.
 */
package obbevia;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;

	public class HistorySelectDialog extends JDialog implements MouseListener, KeyListener, WindowListener
	{
		public int dismissed = 0;
		private String title = "";

		/**
		 * Receives the chosen session's data in selectRecord; it is not read anywhere else.
		 */
		GameSession owner;

		JPanel panel = new JPanel();
		JScrollPane scrollPane = new JScrollPane();
		JButton cancelButton = new RolloverButton (Resources.loadIcon (decode("")));
		JButton helpButton = new RolloverButton (Resources.loadIcon (decode("")));

		/**
		 * Filled one cell at a time, three cells per session, in the column order used by
		 * fillTable.
		 */
		BoardModel tableModel = new BoardModel();
		MouseSelectTable table = new MouseSelectTable(tableModel);

		public HistorySelectDialog(JFrame parent, boolean modal, GameSession o)
		{
			super(parent, modal);

			owner = o;

			initComponents();

			// The size read here comes from setSize in initComponents, before pack. On a 1920x1080
			// screen, 400x175 gives (755, 427), and pack then resizes the dialog without moving
			// it.
			Dimension d1 = getSize();
			getLocation();
			Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();

			setLocation ((((int)d2.getWidth() - d1.width) / 2) -5,
							 (((int)d2.getHeight() - d1.height) / 2) - 25);

			pack();
		}

		public HistorySelectDialog(JDialog parent, boolean modal, GameSession o)
		{
			super(parent, modal);

			owner = o;

			initComponents();

			Dimension d1 = getSize();
			getLocation();
			Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();

			setLocation ((((int)d2.getWidth() - d1.width) / 2) -5,
							 (((int)d2.getHeight() - d1.height) / 2) - 25);

			pack();
		}

		void initComponents()
		{
			panel.setLayout (null);
			// pack uses this preferred size; the setSize below only affects the centring maths in
			// the constructor.
			panel.setPreferredSize(new Dimension(400, 190));
			panel.setBackground(Colors.colorDeepBlue);

			title = Resources.getString (decode(""));

			setResizable (false);
			setTitle (title);
			setSize (new Dimension (400, 175));

			cancelButton.setBounds (new Rectangle(97, 155, 77, 24));
			cancelButton.addActionListener(new HistorySelectCancelListener(this));

			helpButton.setBounds (new Rectangle(227, 155, 77, 24));
			helpButton.addActionListener(new HistorySelectHelpListener(this));

			scrollPane.getViewport().setBackground (Colors.colorWhite);
			scrollPane.getViewport().add (table, null);

			getContentPane().add(panel, null);
			panel.add(cancelButton, null);
			panel.add(helpButton, null);
			panel.add(scrollPane, null);

			// This early return skips the table and window listeners, so none are attached when
			// the list is empty.
			if (Resources.list.size() == 0)
			{
				MessageDialogs.showMessageDialog (this,
						Resources.getString (decode("")),
						title);

				dismissed = 1;

				dispose();
				return;
			}

			fillTable();

			table.addKeyListener (this);
			table.addMouseListener (this);
			table.setNextFocusableComponent (cancelButton);
			// Starts with the first cell selected so Enter works at once; the list has at least
			// one row here.
			table.setRowSelectionInterval (0, 0);
			table.setColumnSelectionInterval (0, 0);

			addWindowListener (this);
		}

		public void windowDeactivated (WindowEvent evt)
		{
		}

		public void windowActivated (WindowEvent evt)
		{
		}

		public void windowDeiconified (WindowEvent evt)
		{
		}

		public void windowIconified (WindowEvent evt)
		{
		}

		public void windowClosed (WindowEvent evt)
		{
		}

		public void windowClosing (WindowEvent evt)
		{
			dismissed = 1;
		}

		public void windowOpened (WindowEvent evt)
		{
		}

		private void fillTable()
		{
			SimpleDateFormat displayFmt = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss");

			for (int i = 0 ; i < Resources.list.size() ; i++)
			{
				GameSession entry = (GameSession)Resources.list.elementAt(i);

				String d = displayFmt.format (entry.getUpdated());

				// Cell order is date, flags, rank, repeated for each session, and must match the
				// model's columns.
				tableModel.addCell(d);
				tableModel.addCell(new Integer(entry.getFlags()));
				tableModel.addCell(new Integer(entry.getRank()));
			}

			// Up to five sessions get 20 pixels per row plus one header row and 5 spare pixels:
			// three sessions give 85. More than five get a fixed height of 140 and scroll.
			if (Resources.list.size() > 5)
			{
				scrollPane.setBounds (50, 10, 300, 140);
			}
			else
			{
				scrollPane.setBounds (50, 10, 300, 20 * (Resources.list.size()+1) + 5);
			}
		}

		private void selectRecord (int row) 
		{
			GameSession entry;

			// Only NO_RESULT keeps the dialog open for another choice; any other result proceeds
			// to the copy.
			if (MessageDialogs.showConfirmDialog (this,
						Resources.getString (decode("")),
						title) ==
					MessageDialogs.NO_RESULT)
			{
				return;
			}

			entry = (GameSession)Resources.list.elementAt (row);

			owner.copyFrom (entry);
			// After copying, rank and flags on the owner are reset to -1; dismissed stays 0 to
			// show that a selection was made.
			owner.setRank (-1);
			owner.setFlags (-1);

			dispose();
		}

		public void keyPressed(KeyEvent e)
		{
			// Focus moves on, but the event still goes through the checks below; Tab has no case
			// in the switch.
			if (e.getKeyCode() == KeyEvent.VK_TAB)
			{
				table.transferFocus();
			}

			int key = e.getKeyCode();
			int row = table.getSelectedRow();
			int col = table.getSelectedColumn();

			if (row < 0 || col < 0)
			{
				return;
			}

			switch (key)
			{
				case KeyEvent.VK_SPACE:
				case KeyEvent.VK_ENTER:
					// Space and Enter both select the highlighted row and then move focus to the
					// cancel button.
					selectRecord(row);
					cancelButton.requestFocus();
			}
		}

		public void keyTyped(KeyEvent e) { }

		public void keyReleased(KeyEvent e)
		{
			int key = e.getKeyCode();
			int row = table.getSelectedRow();
			int col = table.getSelectedColumn();

			if (row < 0 || col < 0)
			{
				return;
			}

			switch (key)
			{
				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_RIGHT:
					e.setKeyCode (0);
					break;
			}

			return;
		}

		public void mouseClicked(MouseEvent e) { }
		public void mouseEntered(MouseEvent e) { }
		public void mouseExited(MouseEvent e) { }
		public void mousePressed(MouseEvent e) { }

		/**
		 * Any mouse button selects on release, using the row the table selected on the press.
		 */
		public void mouseReleased(MouseEvent e)
		{
			int row = table.getSelectedRow();

			if (row < 0)
			{
				return;
			}

			selectRecord(row);
			cancelButton.requestFocus();
		}

		void onCancel(ActionEvent e)
		{
			// Setting the flag before dispose lets the caller tell a cancel from a selection.
			dismissed = 1;

			dispose();
		}

		void onHelp(ActionEvent e)
		{
			Resources.openUrl (Resources.getString (decode("")));
		}

		// XOR-decodes a string literal with a repeating five-value key.
		private static String decode(String s) {
		// The key values differ from those in DeleteRecordDialog's decode, so text encoded for one
		// class does not decode in the other.
		char[] c = s.toCharArray();
		int kl = c.length;
		for (int i = 0 ; i < kl ; i++) {
			int k = switch(i % 5) {
				case 1 -> 35;
				case 2 -> 93;
				case 0 -> 72;
				case 3 -> 98;
				default -> 11;
			};
			c[i] = (char)(c[i] ^ k);
		}
		return new String(c);
	}
	}
