/*
 * Shows a small, non-resizable dialog with seven text lines and an icon, laid out as absolutely
 * positioned labels. The constructor copies the lines and grid cell, builds the labels, then fixes
 * the size and places the dialog relative to a given point and panel. The mode (1 or 2) decides
 * the placement, the cell numbering in formatNumber and the icon path prefix in buildLayout. A
 * mouse listener is attached to the dialog, and onMouseClicked disposes it.
 */
package obbevia;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.ui.Colors;

public class ResultPopup extends JDialog {
	
	private String title = "";
	private String line1 = "";
	private String line2 = "";
	private String line3 = "";
	private String subtitle = "";
	private String line4 = "";	
	private String footer = "";
	/**
	 * row and column take the constructor's y and x; mode values other than 1 or 2 leave the
	 * location unset and the icon prefix at its initial value.
	 */
	private int row = 0;
	private int column = 0;
	private int mode = 0;
	/**
	 * Component labels
	 */
	JLabel titleLabel = null, line1Label = null, line2Label = null, subtitleLabel = null, line3Label = null, line4Label = null, footerLabel = null;

	/**
	 * Negative x and y together mean no cell, and the dialog is disposed without being built. The
	 * title parameter becomes the window title, while lines[0] becomes the title label's text.
	 */
	public ResultPopup(JPanel panel, String[] lines, Point point, int x, int y, boolean modal, String title, int mode) {
		super();

		if (x < 0 && y < 0) {
			this.dispose();
			
		} else {
			
			try  {
				// lines needs at least seven elements; a shorter array throws inside this try, the
				// exception is printed, and the dialog is still sized and placed with the fields
				// set so far.
				this.title = lines[0];
				this.line1 = lines[1];
				this.line2 = lines[2] ;
				this.line3 = lines[3];
				this.line4 = lines[4];
				this.subtitle = lines[5].trim();
				this.footer = lines[6].trim();
				this.row = y;
				this.column = x;
				this.mode = mode;
				
				buildLayout();
								
			} catch (Exception e) {
				
				e.printStackTrace();
			}
			
			// set size
			this.pack();
			// Set after pack, so the fixed 240 by 120 size replaces the packed size.
			this.setSize(new Dimension(240, 120));
			
			// set dialog location
			int xLoc = new Double(point.getX()).intValue();
			int yLoc = new Double(point.getY()).intValue();
			// Mode 1 places the dialog a panel width right of point and 165 pixels below it. Mode
			// 2 also adds the panel's own position and one and a half panel heights using integer
			// halving, so height 40 adds 60.
			if (mode == 1)
				this.setLocation(xLoc + panel.getWidth(), yLoc + 165);
			else if (mode == 2)
				this.setLocation(xLoc + panel.getX() + panel.getWidth(), yLoc + panel.getY() + panel.getHeight() + (panel.getHeight()/2));
			
			// set the title
			this.setTitle(title);
			// set whether window is a modal dialog
			this.setModal(modal);
			
		}

	}
	
	/**
	 * Builds the GUI
	 * @throws Exception
	 */
	private void buildLayout() throws Exception {
		
		String prefix = "";
		String resid = "";
		ImageIcon icon = null;
		
		// null the layout
		this.getContentPane().setLayout(null);
		// set the background colour
    	this.getContentPane().setBackground(Colors.colorPaleYellow);
    	// disable the dialog
    	this.setEnabled(false);
    	
    	// set mouse click handler
    	this.addMouseListener(new MouseExitedRelay(this));
    	
    	// get the icon resource path
    	resid = formatNumber(column, row);
    	// The icon path is the mode's prefix, then the cell number from formatNumber, then a fixed
    	// suffix.
    	if (mode == 1)
    		prefix = decodeString("");
    	else if (mode == 2)
    		prefix = decodeString("");
    	
    	// load icon
    	icon = Resources.loadImage(prefix + resid + decodeString(""));
    	
		// create component labels
    	titleLabel = new JLabel(title, icon, SwingConstants.CENTER);
    	titleLabel.setBackground(Colors.colorPaleYellow);
    	titleLabel.setFont(new Font(decodeString(""), Font.BOLD, 14));
    	titleLabel.setForeground(Colors.colorDeepBlue);
    	titleLabel.setHorizontalAlignment(SwingConstants.LEFT);
    	titleLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    	// Allows 12 pixels per title character, so a 10-character title gets 120; the height of 27
    	// sets where the second row starts in positionLabels.
    	titleLabel.setSize((title.length() * 12), 27);
    	
    	// The fixed widths 90, 30 and 70 given to these labels decide the column positions
    	// computed in positionLabels.
    	line1Label = new JLabel();
    	line1Label.setText(line1);
    	line1Label.setBackground(Colors.colorPaleYellow);
    	line1Label.setFont(new Font(decodeString(""), Font.BOLD, 12));
    	line1Label.setForeground(Colors.colorDeepBlue);
    	line1Label.setHorizontalAlignment(SwingConstants.LEFT);
    	line1Label.setHorizontalTextPosition(SwingConstants.LEFT);
    	line1Label.setSize(90, 21);
    	
    	line2Label = new JLabel();
    	line2Label.setText(line2);
    	line2Label.setBackground(Colors.colorPaleYellow);
    	line2Label.setFont(new Font(decodeString(""), Font.BOLD, 14));
    	line2Label.setForeground(Colors.colorBlack);
    	line2Label.setHorizontalAlignment(SwingConstants.CENTER);
    	line2Label.setHorizontalTextPosition(SwingConstants.CENTER);
    	line2Label.setSize(30, 21);
    	
    	subtitleLabel = new JLabel();
    	subtitleLabel.setText(subtitle);
    	subtitleLabel.setBackground(Colors.colorPaleYellow);
    	subtitleLabel.setFont(new Font(decodeString(""), Font.PLAIN, 12));
    	subtitleLabel.setForeground(Colors.colorDeepBlue);
    	subtitleLabel.setHorizontalAlignment(SwingConstants.LEFT);
    	subtitleLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    	subtitleLabel.setSize(70, 21);
    	
    	line3Label = new JLabel();
    	line3Label.setText(line3);
    	line3Label.setBackground(Colors.colorPaleYellow);
    	line3Label.setFont(new Font(decodeString(""), Font.BOLD, 12));
    	line3Label.setForeground(Colors.colorDeepBlue);
    	line3Label.setHorizontalAlignment(SwingConstants.LEFT);
    	line3Label.setHorizontalTextPosition(SwingConstants.LEFT);
    	line3Label.setSize(90, 21);
    	
    	line4Label = new JLabel();
    	line4Label.setText(line4);
    	line4Label.setBackground(Colors.colorPaleYellow);
    	line4Label.setFont(new Font(decodeString(""), Font.BOLD, 14));
    	line4Label.setForeground(Colors.colorBlack);
    	line4Label.setHorizontalAlignment(SwingConstants.CENTER);
    	line4Label.setHorizontalTextPosition(SwingConstants.CENTER);
    	line4Label.setSize(30, 21);
    	
    	footerLabel = new JLabel();
    	footerLabel.setText(footer);
    	footerLabel.setBackground(Colors.colorPaleYellow);
    	footerLabel.setFont(new Font(decodeString(""), Font.PLAIN, 12));
    	footerLabel.setForeground(Colors.colorDeepBlue);
    	footerLabel.setHorizontalAlignment(SwingConstants.LEFT);
    	footerLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    	footerLabel.setSize(70, 21);
    	
    	// setup labels
       	this.positionLabels(25,10);
		
    	// add components to panel
    	this.getContentPane().add(titleLabel, null);
    	this.getContentPane().add(line1Label, null);
    	this.getContentPane().add(line2Label, null);
    	this.getContentPane().add(subtitleLabel, null);
       	this.getContentPane().add(line3Label, null);
    	this.getContentPane().add(line4Label, null);
    	this.getContentPane().add(footerLabel, null);
    	
    	// set the dialog to non resizable
    	this.setResizable(false);	
		
	}
	
	/**
	 * Disposes the dialog; the event itself is not used.
	 */
	void onMouseClicked(MouseEvent e) {
			this.dispose();
	}     	
   	
	/**
	 *  Formats the 1-based cell number from the given column and row
	 */
	private String formatNumber(int x, int y) {
		
		// Cell numbers are 1-based and row-major. Mode 1 uses ten columns, so column 3 row 2 gives
		// 2*10+3+1 = 24, and mode 2 uses three, so column 1 row 2 gives 8. Any other mode leaves
		// num at 0 and yields no number.
		int num = 0;
		String ret = "";
		
		if (mode == 1)
			num = ((y * 10) + x) + 1;
		else if (mode == 2)
			num = ((y * 3) + x) + 1;
		
		// Values from 1 to 9 and larger ones both come out as plain decimal text with no padding.
		if (num == 0)
			ret = "";
		else if ((num > 0) && (num < 10))
			ret = "" + (new Integer(num).toString()) ;
		else
			ret = new Integer(num).toString();	
		
		return ret;
		
	}
	
	/**
	 * Locates the component labels
	 */
	private void positionLabels(int x, int y) {
    	
    	// Builds three rows from (x, y) using the sizes set in buildLayout, so it must run after
    	// them. With (25, 10) the title sits at (25, 10). The second row is at y 37, with line1 at
    	// 25, line2 at 115 and subtitle at 155 (115 + 30 + 10). The third row is at y 58, with
    	// line3, line4 and footer under them.
    	titleLabel.setLocation(x, y);
    	line1Label.setLocation(x, y + titleLabel.getHeight());
    	line2Label.setLocation(x + line1Label.getWidth(), y + titleLabel.getHeight());
    	subtitleLabel.setLocation(line2Label.getX() + line2Label.getWidth() + 10, y + titleLabel.getHeight());
    	line3Label.setLocation(x, line1Label.getY() + line1Label.getHeight());    	    	    	
    	line4Label.setLocation(x + line3Label.getWidth(), line1Label.getY() + line1Label.getHeight());    	
    	footerLabel.setLocation(subtitleLabel.getX(), line1Label.getY() + line1Label.getHeight());
	}
	
	/**
	 * XORs each character with one of five fixed keys chosen by index modulo 5, so index 3 uses
	 * 79; applying it twice restores the input.
	 */
	private static String decodeString(String text) {
	    char []b = text.toCharArray();
	    final int COUNT = b.length;
	            
	    // Does the actual decoding by iterating 
	    // through the length of the string
	    for (int i=0; i < COUNT; i++) {
	      switch (i % 5) {
	        case 0:
	                    b[i] = (char) (b[i] ^ 14);
	          break;
	        case 1: 
	          b[i] = (char) (b[i] ^ 6);
	          break;
	          case 2: 
	                    b[i] = (char) (b[i] ^ 5);
	                    break;
	        case 3: 
	          b[i] = (char) (b[i] ^ 79);
	          break;
	          default: 
	                    b[i] = (char) (b[i] ^ 77);
	      }
	    }
	    
	    return new String(b);

	}

}
