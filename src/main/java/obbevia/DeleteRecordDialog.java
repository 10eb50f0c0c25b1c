/*
 * Shows the records listed by a ResultsPanel and deletes the files behind the rows the user
 * selects. Each constructor stores the mode and session, then calls setup, which builds a
 * fixed-position layout, centres the window on the screen and can show it at once. The delete
 * button, Enter in the key handler and a double click all lead to deleteSelected. That method
 * takes the panel's selected key as a directory and skips the record matching the current session.
 * It asks for confirmation per record, removes two files derived from each path and then rebuilds
 * the panel's table.
 */
package obbevia;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JPanel;

import app.core.GameSession;
import app.core.PathUtils;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

	public class DeleteRecordDialog extends JDialog implements KeyListener, MouseListener
	{
		private int status = 0;
		/**
		 * Passed unchanged to the ResultsPanel built in buildLayout, so it must be set before
		 * setup runs.
		 */
		private int mode = 0;
		/**
		 * Current session; deleteSelected will not delete the record whose joined path equals this
		 * session's title joined with its name.
		 */
		private GameSession entry = null;
		/**
		 * Set once in buildLayout and reused as the caption of every message and confirmation box.
		 */
		private String title = "";

		RolloverButton closeButton = new RolloverButton (Resources.loadIcon (decode("")));
		RolloverButton helpButton = new RolloverButton (Resources.loadIcon (decode("")));
		RolloverButton deleteButton = new RolloverButton (Resources.loadIcon (decode("")));
		JPanel panel = new JPanel();
		/**
		 * Stays null until buildLayout runs; the key, mouse and delete handlers all dereference it
		 * without checking.
		 */
		ResultsPanel recordPanel = null;

		public DeleteRecordDialog (Dialog owner, boolean modal, int m, GameSession e)
		{
			// Both owned constructors pass false for visibility, so the caller must show the
			// dialog; only the ownerless constructor can show it from setup.
			super (owner, modal);
			mode = m;
			entry = e;
			setup (modal,false);
		}

		public DeleteRecordDialog(Frame owner, boolean modal, int m, GameSession e)
		{
			super (owner, modal);
			mode = m;
			entry = e;

			setup (modal,false);
		}

		public DeleteRecordDialog(boolean modal, boolean visible, int m, GameSession e)
		{
			// The cast picks the Frame-owner superclass constructor, and null leaves the dialog
			// without an owner.
			super((Frame)null, modal);
			mode = m;
			entry = e;

			setup (modal,visible);
		}

		public void keyTyped(KeyEvent e) { }

		/**
		 * Before acting on the key, the handler syncs the panel's state to the focused component.
		 * A focused search field sets state 1, and a focused result table sets state 2 only when a
		 * row is selected.
		 */
		public void keyPressed(KeyEvent e)
		{
			int key = e.getKeyCode();
			int row = 0;

			if (e.getComponent().getName().equals ("searchField"))
			{
				recordPanel.setState (1);
				recordPanel.searchField.requestFocus();
			}
			else if (e.getComponent().getName().equals ("resultTable"))
			{
				if (recordPanel.resultTable.getSelectedRow() > -1)
				{
					recordPanel.setState (2);
					recordPanel.resultTable.requestFocus();
				}
			}

			switch (key)
			{
				case KeyEvent.VK_ENTER:
					// Zeroing the key code keeps the table from also handling Enter after this
					// listener.
					e.setKeyCode (0);

					row = recordPanel.resultTable.getSelectedRow();

					if (row > -1)
					{
						deleteSelected();

						// Reselects the same row index after the table has been rebuilt, so the
						// cursor stays near the deleted record.
						recordPanel.resultTable.changeSelection(row,0, false, false);
					}
					else
					{
						MessageDialogs.showMessageDialog (this,
								Resources.getString (decode(""))
								+ Resources.getString (decode(""))
								+ Resources.getString (decode(""))
								+ Resources.getString (decode("")).toLowerCase() + "",
								title);
					}
					break;

				case KeyEvent.VK_TAB:
					// Tab leaves the table and sends focus straight to the delete button.
					recordPanel.resultTable.transferFocus();
					deleteButton.requestFocus();
					break;

				case KeyEvent.VK_LEFT:
				case KeyEvent.VK_RIGHT:
					// Left and Right are neutralised so the arrow keys do not change the selected
					// column.
					e.setKeyCode(0);
					break;

				default:
					break;
			}
		}

		public void keyReleased(KeyEvent e){}

		public void mouseClicked(MouseEvent e)
		{
			// Only a double click deletes, so a single click still just selects a row.
			if (e.getClickCount() == 2)
			{
				deleteSelected();
			}
		}

		public void mousePressed(MouseEvent e) { }
		public void mouseReleased(MouseEvent e) { }
		public void mouseEntered(MouseEvent e) { }
		public void mouseExited(MouseEvent e) { }

		void onDelete		(ActionEvent e) { deleteSelected(); }
		void onClose		(ActionEvent e) { closeDialog(); }
		void onHelp			(ActionEvent e) { showHelp(); }

		public int getStatus() { return status; }

		/**
		 * A failure inside buildLayout is printed and swallowed, so the dialog is still centred
		 * and possibly shown. Centring uses the size set in buildLayout: on a 1920x1080 screen,
		 * 590x454 gives a location of (665, 313).
		 */
		private void setup (boolean modal, boolean visible)
		{
			try
			{
				buildLayout();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			Dimension d1 = getSize();
			getLocation();
			Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();

			setLocation ((((int)d2.getWidth() - d1.width) / 2),
							 (((int)d2.getHeight() - d1.height) / 2));

			setModal(modal);

			if (visible)
			{
				show();
			}
		}

		private void buildLayout() throws Exception
		{
			// With no layout manager, every component is placed by explicit bounds, and
			// recordPanel gets only a location, so its size comes from ResultsPanel.
			getContentPane().setLayout(null);

			title = Resources.getString(decode(""));

			this.setTitle (title);

			getContentPane().setBackground(Colors.colorDeepBlue);
			setResizable(false);
			this.setSize(new Dimension(590, 454));

			recordPanel = new ResultsPanel(mode,
							true, 21,
							this, title);

			recordPanel.setBackground(Colors.colorBlue);
			recordPanel.titleLabel.setForeground (Colors.colorWhite);
			recordPanel.hintLabel.setForeground (Colors.colorWhite);

			panel.setLayout(null);
			panel.setBackground(Colors.colorBlue);
			panel.setBorder(new TitledBevelBorder (decode(""),
									Colors.colorWhite));
			panel.setRequestFocusEnabled(false);
			panel.setBounds(new Rectangle(18, 18, 555, 347));

			recordPanel.setLocation(19 , 26);
			panel.add(recordPanel, null);

			deleteButton.setBounds(new Rectangle(196, 298, 171, 26));
			deleteButton.addActionListener(new DeleteRecordDeleteListener(this));

			helpButton.setBounds(new Rectangle(184, 385, 80, 20));
			helpButton.addActionListener(new DeleteRecordHelpListener(this));

			closeButton.setBounds(new Rectangle(333, 385, 75, 20));
			closeButton.addActionListener(new DeleteRecordCloseListener(this));

			getContentPane().add(panel, null);
			// The delete button sits inside the bordered panel, while help and close sit on the
			// content pane below it.
			panel.add(deleteButton, null);
			getContentPane().add(helpButton, null);
			getContentPane().add(closeButton, null);
		}

		/**
		 * Nothing happens, and no message is shown, when the panel reports no files for the
		 * selected key. Otherwise each selected name is handled separately, and the loop goes on
		 * after a skipped or declined record.
		 */
		private void deleteSelected()
		{
			String key = getSelectedPath();


			if (recordPanel.hasFiles (key) == true)
			{
				String selected[] = recordPanel.getSelectedValues();

				if (selected == null || selected.length == 0)
				{
					MessageDialogs.showMessageDialog (this,
							Resources.getString (decode(""))
							+ " " + Resources.getString (decode(""))
							+ " " + Resources.getString (decode(""))
							+ " " + Resources.getString (decode("")).toLowerCase() + "",
							title);

					return;
				}

				for (int i = 0; i < selected.length; i++)
				{
					String full = selected[i];
					String trunc = full;
					String pathname;

					pathname = PathUtils.joinPath (key, selected[i]);

					// Names longer than 45 characters are shown as their first 40 characters plus
					// a decoded tail, but only in the confirmation text. A 50-character name shows
					// 40 characters, while the comparison and the deletion still use the full
					// path.
					if (full.length() > 45)
					{
						trunc = (full.substring (0, 40) + decode(""));
					}

					// The comparison ignores case; the matching record gets an explanatory message
					// instead of a confirmation.
					if (pathname.toUpperCase().compareTo(PathUtils.joinPath (entry.getTitle(),entry.getName()).toUpperCase()) == 0)
					{
						MessageDialogs.showMessageDialog (this,
								Resources.getString (decode("")) +
								decode("")+
								Resources.getString (decode(""))  +
								"",
								title);
					}
					else
					{
						if (MessageDialogs.showConfirmDialog(
									this,
									Resources.getString (decode("")) +
									decode("")+
									decode("")+trunc+""+
									decode("")+
									Resources.getString (decode("")),
									title) ==
							MessageDialogs.YES_RESULT)
						{
							// The button is re-enabled only after the refresh. If a
							// SecurityException is raised, the catch prints it, so the button
							// stays disabled and the table is not rebuilt.
							deleteButton.setEnabled (false);

							try
							{
								// Each record owns two files, the path with PathUtils.prefixText
								// appended and the path with suffixText appended. Each file is
								// deleted only if it exists, and the result of delete is not
								// checked.
								File suspend = new File (pathname + PathUtils.prefixText);

								if (suspend.exists() == true)
								{
									suspend.delete();
								}

								suspend = null;

								File notes = new File (pathname + PathUtils.suffixText);

								if (notes.exists() == true)
								{
									notes.delete();
								}

								// Clears the search text and reruns the search, styling and
								// layout, so the table is rebuilt after the files are removed.
								recordPanel.searchField.setText("");
								recordPanel.startSearch();
								recordPanel.styleTable();
								recordPanel.layoutTable();

								deleteButton.setEnabled (true);
								helpButton.requestFocus();
							}
							catch (SecurityException e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			}
		}

		private void showHelp()
		{
			Resources.openUrl (Resources.getString (decode("")));
		}

		private void  closeDialog()
		{
			dispose();
		}

		private String getSelectedPath()
		{
			// The key returned here is joined with each selected name to form the path of the
			// record on disk.
			return recordPanel.selectedKey();
		}

		// XOR-decodes a string literal with a repeating five-value key.
		private static String decode(String s) {
		// The XOR is its own inverse, so applying it to its own output gives back the input.
		// Position i uses the key value for i % 5, so index 5 reuses the index 0 value, 72.
		char[] c = s.toCharArray();
		int kl = c.length;
		for (int i = 0 ; i < kl ; i++) {
			int k = switch(i % 5) {
				case 1 -> 49;
				case 2 -> 127;
				case 0 -> 72;
				case 3 -> 122;
				default -> 121;
			};
			c[i] = (char)(c[i] ^ k);
		}
		return new String(c);
	}
	}
