/*
 * Lets the user pick one of two options, then builds a binary update file from database rows and
 * uploads it over FTP. Choosing the first option writes update1.dat, covering half-month periods;
 * the second writes update2.dat, counting from the first of January. Confirming runs generateFile,
 * which works out a date range from the current date and writes DRAWS rows. Next it reads SHARES
 * rows for the year range those draws span, keeps some of them, ends the file with a terminator
 * and calls uploadFile. uploadFile skips the transfer when the copy served over HTTP already looks
 * current, and the outcome is reported in a message dialog.
 */
package obbevia;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

import ftp.FtpClient;

import app.core.PathUtils;
import app.db2.DbSession;
import app.ui.Colors;
import app.ui.DateInputFormatter;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

public class DownloadDialog extends JDialog
{
    private boolean busy = false;
    private boolean autoSelect = true;
    /**
     * Used as filler in string concatenation and as the start value of the text fields.
     */
    private static final String EMPTY_TEXT = "";
    /**
     * Returned by getResult; the only assignment in this class is in cancel, which sets it to 0.
     */
    private int result = 0;
    /**
     * Set by the option selection handlers and appended to the base URL in openSourceStream.
     */
    private String selectedPath = EMPTY_TEXT;
    /**
     * Set once in buildLayout and reused as the title of every message dialog this class shows.
     */
    private String title = EMPTY_TEXT;

    private JRadioButton optionOne = new JRadioButton();
    private JRadioButton optionTwo = new JRadioButton();
    private ButtonGroup optionGroup = new ButtonGroup();
    /**
     * Gets its listener and bounds in buildLayout and sits to the left of the confirm button.
     */
    private RolloverButton actionButton = new RolloverButton( Resources.loadIcon( decrypt( "" ) ) );
    private RolloverButton confirmButton = new RolloverButton( Resources.loadIcon( decrypt( "" ) ) );
    private RolloverButton cancelButton = new RolloverButton( Resources.loadIcon( decrypt( "" ) ) );
    /**
     * Supplies the current date; its toString must have day, month and year at positions 0-2, 3-5
     * and 6-10.
     */
    private DateInputFormatter dateSource = new DateInputFormatter();
    private Applet hostApplet = null;

    JPanel optionPanel = new JPanel();
    TitledBevelBorder panelBorder;
    /**
     * Added to the content pane only while onConfirm runs, so the user sees something during the
     * blocking export.
     */
    JLabel waitLabel = new JLabel();

    // XOR-decodes an obfuscated string literal with a repeating 5-character key
    private static String decrypt( String a ) {
        // Key choice depends only on the position mod 5, so positions 0, 5 and 10 share a key. XOR
        // is its own inverse, so applying this twice gives back the input, and the length never
        // changes.
        char[] d = a.toCharArray();
        int l = d.length;
		for ( int i = 0; i < l; i++ )
                d[i] ^= (char)(i % 5 == 0 ? 0x0076 : (i % 5 == 1 ? 0x0070 : (i % 5 == 2 ? 0x006D : (i % 5 == 3 ? 0x0044 : 0x0063))));
        return new String( d );
    }

    /**
     * The dialog is built and shown inside the constructor. When modal is true, show blocks, so
     * the constructor returns only after the dialog is disposed, and getResult is meaningful after
     * that.
     */
    public DownloadDialog( Frame frame, boolean modal, Applet applet )
    {
        super( frame );
        hostApplet = applet;
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );
        showDialog( modal );
    }

    public DownloadDialog( Dialog dialog, boolean modal, Applet applet )
    {
        super( dialog );
        hostApplet = applet;
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );
        showDialog( modal );
    }

    /**
     * Window events still reach the dialog here without enableEvents, because buildLayout
     * registers a window listener.
     */
    public DownloadDialog( boolean modal, Applet applet )
    {
        hostApplet = applet;
        showDialog( modal );
    }

    public int getResult() {
        return result;
    }

    private void showDialog( boolean modal )
    {
        // If buildLayout fails, the trace is printed and the dialog is still sized and shown with
        // the parts built so far.
        try { buildLayout(); }
        catch( Exception e ) { e.printStackTrace(); }
        pack();
        // Overrides the packed size, because the null layout gives pack no preferred sizes to work
        // from.
        setSize( new Dimension( 420, 400 ) );
        Dimension d1 = getSize();
        getLocation();
		Dimension d2 = Toolkit.getDefaultToolkit().getScreenSize();

        // Centres the fixed 420x400 window; on a 1920x1080 screen it lands at (750, 340).
        setLocation( ( (int)d2.getWidth() - d1.width ) / 2, ( (int)d2.getHeight() - d1.height ) / 2 );

        // Must come before show, since show is the call that blocks for a modal dialog.
        setModal( modal );
        optionOne.requestFocus();
        // Preselecting the first option means generateFile always finds a file name and mode true,
        // even if the user never touches the options.
        optionOne.setSelected( true );
        show();
    }

    private void buildLayout() throws Exception
    {
        panelBorder = new TitledBevelBorder( decrypt( "" ) );

        // With no layout manager, every component below relies on its setBounds rectangle, so
        // moving or resizing one means editing those numbers.
        getContentPane().setLayout( null );
        title = decrypt( "" );
        setTitle( title );
        // Closing is left to this listener because the default close operation below does nothing.
        addWindowListener( new ConfirmCloseListener( this ) );
        getContentPane().setBackground( Colors.colorSkyBlue );
        setDefaultCloseOperation( javax.swing.JDialog.DO_NOTHING_ON_CLOSE );
        setFont( new Font( decrypt( "" ), Font.BOLD, 12 ) );
        setResizable( false );

        optionOne.setBackground( Colors.colorFrostBlue );
        optionOne.setFont( new Font( decrypt( "" ), Font.BOLD, 12 ) );
        optionOne.setHorizontalTextPosition( SwingConstants.RIGHT );
        optionOne.setText( decrypt( "" ) );
        optionOne.setBounds( new Rectangle( 35, 29, 88, 25 ) );
        // Mouse and key listeners both lead to the selection handlers further down, through the
        // static dispatch methods.
        optionOne.addMouseListener( new MouseClickedStaticYaA( this ) );
        optionOne.addKeyListener( new KeyOneListener( this ) );

        optionTwo.setBackground( Colors.colorFrostBlue );
        optionTwo.setFont( new Font( decrypt( "" ), Font.BOLD, 12 ) );
        optionTwo.setHorizontalTextPosition( SwingConstants.RIGHT );
        optionTwo.setText( decrypt( "" ) );
        optionTwo.setBounds( new Rectangle( 235, 29, 79, 25 ) );
        optionTwo.addMouseListener( new MouseClickedStaticYaB( this ) );
        optionTwo.addKeyListener( new KeyTwoListener( this ) );

        confirmButton.setBounds( new Rectangle( 160, 323, 83, 30 ) );
        confirmButton.addActionListener( new ConfirmListener( this ) );

        cancelButton.setBounds( new Rectangle( 252, 323, 83, 30 ) );
        cancelButton.addActionListener( new CancelListener( this ) );

        optionPanel.setBackground( Colors.colorFrostBlue );
        optionPanel.setBorder( panelBorder );
        optionPanel.setBounds( new Rectangle( 19, 38, 371, 65 ) );
        optionPanel.setLayout( null );

        // Only its icon and bounds are set here; it is not added to the pane until onConfirm.
        waitLabel.setIcon( Resources.loadImage( decrypt( "" ) ) );
        waitLabel.setBounds( new Rectangle( 91, 140, 200, 91 ) );
         
        actionButton.addActionListener( new ActionListener2( this ) );

        // The group keeps the two options mutually exclusive, on top of the explicit setSelected
        // calls in the handlers.
        optionGroup.add( optionOne );
        optionGroup.add( optionTwo );
        actionButton.setBounds( new Rectangle( 73, 323, 83, 30 ) );
        
        // The options go into optionPanel, whose bounds are in content-pane coordinates, while the
        // options' own bounds are relative to the panel.
        getContentPane().add( optionPanel, null );
        optionPanel.add( optionTwo, null );
        optionPanel.add( optionOne, null );
        getContentPane().add( confirmButton, null );
        getContentPane().add( actionButton, null );
        getContentPane().add( cancelButton, null );
    }

    /**
     * Returns {from, to} built from the current date, using the same branching as generateFile but
     * with this method's own separators and padding expressions.
     */
    private String[] computeWeekDates( boolean mode ) {
        String dateStr[] = { EMPTY_TEXT, EMPTY_TEXT };
        String currDate = dateSource.getCurrentDate().toString();
        String to = EMPTY_TEXT;
        String from = EMPTY_TEXT;

        String dayTo = EMPTY_TEXT;
        String monthTo = EMPTY_TEXT;
        String yearTo = EMPTY_TEXT;
        String dayFrom = EMPTY_TEXT;
        String monthFrom = EMPTY_TEXT;
        String yearFrom = EMPTY_TEXT;

        // Assumes the fixed day, month and year positions in the date text; another format throws
        // here.
        int day = new Integer( currDate.substring( 0, 2 ) );
        int month = new Integer( currDate.substring( 3, 5 ) );
        int year = new Integer( currDate.substring( 6, 10 ) );

        dayTo = day >= 10 ? EMPTY_TEXT + day : EMPTY_TEXT + day;
        monthTo = month >= 10 ? EMPTY_TEXT + month : EMPTY_TEXT + month;
        yearTo = EMPTY_TEXT + year;
        to = yearTo + EMPTY_TEXT + monthTo + EMPTY_TEXT + dayTo;

        // With mode true, day 7 of month 3 gives from = day 15 of month 2; day 7 of month 1 goes
        // back to month 12 of the previous year; day 20 gives day 1 of the current month.
        if ( mode ) {
            if ( day < 15 ) {
                dayFrom = EMPTY_TEXT + 15;
                if ( month > 1 ) {
                    monthFrom = EMPTY_TEXT + ( month - 1 );
                    yearFrom = EMPTY_TEXT + year;
                }
                else{
                    monthFrom = EMPTY_TEXT + 12;
                    yearFrom = EMPTY_TEXT + ( year - 1 );
                }
            }
            else {
                dayFrom = EMPTY_TEXT + 1;
                monthFrom = EMPTY_TEXT + month;
                yearFrom = EMPTY_TEXT + year;
            }
            dayFrom = new Integer( dayFrom ) >= 10 ? dayFrom : EMPTY_TEXT + dayFrom;
            monthFrom = new Integer( monthFrom ) >= 10 ? monthFrom : EMPTY_TEXT + monthFrom;
            from = yearFrom + EMPTY_TEXT + monthFrom + EMPTY_TEXT + dayFrom;
        }
        else {
            // With mode false, from is the start of the current year, or of the previous year when
            // the current month is January.
            if ( month == 1 ) {
                yearFrom = EMPTY_TEXT + ( year - 1 );
                from = yearFrom + decrypt( "" );
            }
            else from = yearTo + decrypt( "" );
        }
        dateStr[0] = from; dateStr[1] = to;
        return dateStr;
    }

    /**
     * Does the same two-query export as generateFile for a range passed in by the caller. On the
     * full path it writes and closes the file but does not upload it; it uploads only when
     * findRecord returns null.
     */
    private void exportDraws( String range1, String range2, String fileName ) {
        try {
            String SQLStatement = decrypt( "" ) + range1 + decrypt( "" ) + range2 + EMPTY_TEXT;
            DbSession database = Resources.windowU;
            ResultSet rSet = database.statement.executeQuery( SQLStatement );
            Settings set = new Settings();
            set.createDirectory();
            ObjectOutputStream oos = new ObjectOutputStream( new FileOutputStream( PathUtils.joinPath( set.path, fileName ) ) );
            // -1 means that no row has been read yet; save1/save2 keep columns 2 and 3 of the
            // first row, and save3/save4 keep those of the last.
            int save1 = -1, save2 = -1, save3 = -1, save4 = -1;
            int t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12;
            double d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14;
            float f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13;
            String s1;

            // Each row becomes tag 1, twelve ints, fourteen doubles and a string object, and any
            // reader has to consume them in exactly this order.
            while ( rSet.next() ) {
                t1 = rSet.getInt( 1 );  t2 = rSet.getInt( 2 );  t3 = rSet.getInt( 3 );  t4 = rSet.getInt( 4 );  t5 = rSet.getInt( 5 );  t6 = rSet.getInt( 6 );
                t7 = rSet.getInt( 7 );  t8 = rSet.getInt( 8 );  t9 = rSet.getInt( 9 );  t10 = rSet.getInt( 10 );  t11 = rSet.getInt( 11 );  t12 = rSet.getInt( 12 );
                d1 = rSet.getDouble( 13 );
                d2 = rSet.getDouble( 14 );
                d3 = rSet.getDouble( 15 );
                d4 = rSet.getDouble( 16 );
                d5 = rSet.getDouble( 17 );
                d6 = rSet.getDouble( 18 );
                d7 = rSet.getDouble( 19 );
                d8 = rSet.getDouble( 20 );
                d9 = rSet.getDouble( 21 );
                d10 = rSet.getDouble( 22 );
                d11 = rSet.getDouble( 23 );
                d12 = rSet.getDouble( 24 );
                d13 = rSet.getDouble( 25 );
                d14 = rSet.getDouble( 26 );
                s1 = rSet.getString( 27 );
                oos.writeInt( 1 );
                oos.writeInt( t1 );
                oos.writeInt( t2 );
                oos.writeInt( t3 );
                oos.writeInt( t4 );
                oos.writeInt( t5 );
                oos.writeInt( t6 );
                oos.writeInt( t7 );
                oos.writeInt( t8 );
                oos.writeInt( t9 );
                oos.writeInt( t10 );
                oos.writeInt( t11 );
                oos.writeInt( t12 );
                oos.writeDouble( d1 );
                oos.writeDouble( d2 );
                oos.writeDouble( d3 );
                oos.writeDouble( d4 );
                oos.writeDouble( d5 );
                oos.writeDouble( d6 );
                oos.writeDouble( d7 );
                oos.writeDouble( d8 );
                oos.writeDouble( d9 );
                oos.writeDouble( d10 );
                oos.writeDouble( d11 );
                oos.writeDouble( d12 );
                oos.writeDouble( d13 );
                oos.writeDouble( d14 );
                oos.writeObject( s1 );
                
                save1 = save1 == -1 ? t2 : save1;
                save2 = save2 == -1 ? t3 : save2;
                save3 = t2;
                save4 = t3;
            }            
    
            // No rows means nothing to export; the method returns after the message, without
            // closing or uploading the file.
            if ( save1 == -1 ) {
                MessageDialogs.showMessageDialog( this, decrypt( "" ), title );
                return;
            }

            RecordLoader calc = new RecordLoader( save1 );
            Result res = calc.findRecord( save1, save2 );

            // With no matching record, the file holds only the tag-1 rows plus the 99 terminator.
            if ( res == null ) {
                oos.writeInt( 99 );
                oos.close();

                uploadFile( fileName, PathUtils.joinPath( set.path, fileName ) );
                return;
            }

            
            // Worked case: with save1=5, save3=7, threshold 10 and save4 4, rows (5,12), (6,any)
            // and (7,4) are kept, while (5,3) and (7,5) are dropped.
            int treshold = res.numberOfTransfers;

            SQLStatement = decrypt( "" ) + save1 + decrypt( "" ) + save3 + EMPTY_TEXT;
            rSet.close();
            rSet = database.statement.executeQuery( SQLStatement );
            while ( rSet.next() ) {
                t1 = rSet.getInt( 1 );  t2 = rSet.getInt( 2 );  t3 = rSet.getInt( 3 );
                f1 = rSet.getFloat( 4 );
                f2 = rSet.getFloat( 5 );
                f3 = rSet.getFloat( 6 );
                f4 = rSet.getFloat( 7 );
                f5 = rSet.getFloat( 8 );
                f6 = rSet.getFloat( 9 );
                f7 = rSet.getFloat( 10 );
                f8 = rSet.getFloat( 11 );
                f9 = rSet.getFloat( 12 );
                f10 = rSet.getFloat( 13 );
                f11 = rSet.getFloat( 14 );
                f12 = rSet.getFloat( 15 );
                f13 = rSet.getFloat( 16 );
                t4 = rSet.getInt( 17 );
                s1 = rSet.getString( 18 );
                boolean flag = false;

                // keep only rows between the first and the last record of the first query
                if ( t2 == save1 ) {
                    if ( treshold <= t3 ) flag = true;
                }
                else if ( t2 == save3) {
                    if ( save4 >= t3 ) flag = true;
                }
                else if ( save1 < t2 && save3 > t2 ) flag = true;

                if ( flag ) {
                    oos.writeInt( 2 );
                    oos.writeInt( t1 );
                    oos.writeInt( t2 );
                    oos.writeInt( t3 );
                    oos.writeFloat( f1 );
                    oos.writeFloat( f2 );
                    oos.writeFloat( f3 );
                    oos.writeFloat( f4 );
                    oos.writeFloat( f5 );
                    oos.writeFloat( f6 );
                    oos.writeFloat( f7 );
                    oos.writeFloat( f8 );
                    oos.writeFloat( f9 );
                    oos.writeFloat( f10 );
                    oos.writeFloat( f11 );
                    oos.writeFloat( f12 );
                    oos.writeFloat( f13 );
                    oos.writeInt( t4 );
                    oos.writeObject( s1 );
                }
            }                        
            // 99 marks the end of the stream for the reader.
            oos.writeInt( 99 );
            oos.close();
        }
        catch ( Exception e ) { e.printStackTrace(); }
    }

    /**
     * Runs on the thread that calls onConfirm and blocks it through both queries and the upload;
     * every outcome ends in a message dialog, except an empty draw set and a null findRecord
     * result paired with a failed upload.
     */
    private void generateFile() {
        String fileName = EMPTY_TEXT;
        Object item = null;
        int pass = 1;
        boolean result_b = false, mode = false;

        // Both checks run, but the button group keeps at most one option selected, so fileName
        // comes from whichever option is on.
        if ( optionOne.isSelected() ) {
            mode = true;
            fileName = "update1.dat";
        }
        if ( optionTwo.isSelected() ) fileName = "update2.dat";

        try {
            String currDate = dateSource.getCurrentDate().toString();
            String to = EMPTY_TEXT;
            String from = EMPTY_TEXT;

            String dayTo = EMPTY_TEXT;
            String monthTo = EMPTY_TEXT;
            String yearTo = EMPTY_TEXT;
            String dayFrom = EMPTY_TEXT;
            String monthFrom = EMPTY_TEXT;
            String yearFrom = EMPTY_TEXT;

            int day = new Integer( currDate.substring( 0, 2 ) );
            int month = new Integer( currDate.substring( 3, 5 ) );
            int year = new Integer( currDate.substring( 6, 10 ) );
            // Pads to two digits so the range reads as yyyy-mm-dd; day 7 of month 3 gives to with
            // month 03 and day 07.
            dayTo = day >= 10 ? EMPTY_TEXT + day : "0" + day;
            monthTo = month >= 10 ? EMPTY_TEXT + month : "0" + month;
            yearTo = EMPTY_TEXT + year;
            to = yearTo + "-" + monthTo + "-" + dayTo;

            // Half-month mode: before day 15 the range starts on day 15 of the previous month,
            // wrapping to December of the previous year in January; from day 15 on it starts on
            // the 1st of this month.
            if ( mode ) {
                if ( day < 15 ) {
                    dayFrom = EMPTY_TEXT + 15;
                    if ( month > 1 ) {
                        monthFrom = EMPTY_TEXT + ( month - 1 );
                        yearFrom = EMPTY_TEXT + year;
                    }
                    else{
                        monthFrom = EMPTY_TEXT + 12;
                        yearFrom = EMPTY_TEXT + ( year - 1 );
                    }
                }
                else {
                    dayFrom = EMPTY_TEXT + 1;
                    monthFrom = EMPTY_TEXT + month;
                    yearFrom = EMPTY_TEXT + year;
                }
                dayFrom = new Integer( dayFrom ) >= 10 ? dayFrom : "0" + dayFrom;
                monthFrom = new Integer( monthFrom ) >= 10 ? monthFrom : "0" + monthFrom;
                from = yearFrom + "-" + monthFrom + "-" + dayFrom;
            }
            else {
                // Second option: from the first of January, going back one year when the current
                // month is January so the range never covers only a few days.
                if ( month == 1 ) {
                    yearFrom = EMPTY_TEXT + ( year - 1 );
                    from = yearFrom + "-01-01";
                }
                else from = yearTo + "-01-01";
            }

            // ORDER BY DRAWDATE makes the first and last rows the earliest and latest draws, which
            // the save variables depend on.
            String SQLStatement = "SELECT * FROM DRAWS WHERE DRAWDATE>='" + from + "' AND DRAWDATE<='" + to + "' ORDER BY DRAWDATE";
            DbSession database = Resources.windowU;
            ResultSet rSet = database.statement.executeQuery( SQLStatement );
            Settings set = new Settings();
            set.createDirectory();
            // Creates or overwrites the file in the settings directory; createDirectory is called
            // first so the path exists.
            ObjectOutputStream oos = new ObjectOutputStream( new FileOutputStream( PathUtils.joinPath( set.path, fileName ) ) );
            int save1 = -1, save2 = -1, save3 = -1, save4 = -1;
            int t1, t2, t3, t4, t5, t6, t7, t8, t9, t10, t11, t12;
            double d1, d2, d3, d4, d5, d6, d7, d8, d9, d10, d11, d12, d13, d14;
            float f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13;
            String s1;

            // Row layout written: tag 1, twelve ints, fourteen doubles, then the column 27 string
            // as an object.
            while ( rSet.next() ) {
                t1 = rSet.getInt( 1 );  t2 = rSet.getInt( 2 );  t3 = rSet.getInt( 3 );  t4 = rSet.getInt( 4 );  t5 = rSet.getInt( 5 );  t6 = rSet.getInt( 6 );
                t7 = rSet.getInt( 7 );  t8 = rSet.getInt( 8 );  t9 = rSet.getInt( 9 );  t10 = rSet.getInt( 10 );  t11 = rSet.getInt( 11 );  t12 = rSet.getInt( 12 );
                d1 = rSet.getDouble( 13 );
                d2 = rSet.getDouble( 14 );
                d3 = rSet.getDouble( 15 );
                d4 = rSet.getDouble( 16 );
                d5 = rSet.getDouble( 17 );
                d6 = rSet.getDouble( 18 );
                d7 = rSet.getDouble( 19 );
                d8 = rSet.getDouble( 20 );
                d9 = rSet.getDouble( 21 );
                d10 = rSet.getDouble( 22 );
                d11 = rSet.getDouble( 23 );
                d12 = rSet.getDouble( 24 );
                d13 = rSet.getDouble( 25 );
                d14 = rSet.getDouble( 26 );
                s1 = rSet.getString( 27 );
                oos.writeInt( 1 );
                oos.writeInt( t1 );
                oos.writeInt( t2 );
                oos.writeInt( t3 );
                oos.writeInt( t4 );
                oos.writeInt( t5 );
                oos.writeInt( t6 );
                oos.writeInt( t7 );
                oos.writeInt( t8 );
                oos.writeInt( t9 );
                oos.writeInt( t10 );
                oos.writeInt( t11 );
                oos.writeInt( t12 );
                oos.writeDouble( d1 );
                oos.writeDouble( d2 );
                oos.writeDouble( d3 );
                oos.writeDouble( d4 );
                oos.writeDouble( d5 );
                oos.writeDouble( d6 );
                oos.writeDouble( d7 );
                oos.writeDouble( d8 );
                oos.writeDouble( d9 );
                oos.writeDouble( d10 );
                oos.writeDouble( d11 );
                oos.writeDouble( d12 );
                oos.writeDouble( d13 );
                oos.writeDouble( d14 );
                oos.writeObject( s1 );

                // Only the first row sets save1/save2, while save3/save4 are overwritten on each
                // row and end up holding the last row.
                save1 = save1 == -1 ? t2 : save1;
                save2 = save2 == -1 ? t3 : save2;
                save3 = t2;
                save4 = t3;
            }

            // An empty draw set shows a message and returns, so the success and failure messages
            // at the end are not shown.
            if ( save1 == -1 ) {
                MessageDialogs.showMessageDialog( this, decrypt( "" ), title );
                return;
            }

            // The first draw's column 2 and column 3 values pick the record whose
            // numberOfTransfers becomes the lower bound for the first year.
            RecordLoader calc = new RecordLoader( save1 );
            Result res = calc.findRecord( save1, save2 );

            // Without a record there are no share rows; the file is closed and uploaded, and a
            // message appears only if the upload succeeded.
            if ( res == null ) {
                oos.writeInt( 99 );
                oos.close();

                result_b = uploadFile( fileName, PathUtils.joinPath( set.path, fileName ) );

                if ( result_b ) {
                    if ( mode ) MessageDialogs.showMessageDialog( this, decrypt( "" ), title );
                    else MessageDialogs.showMessageDialog( this, decrypt( "" ), title );
                }
                return;
            }

            int treshold = res.numberOfTransfers;

            // The first and last draws' column 2 values bound SHAREYEAR, so the rows are read for
            // every year the draws span.
            SQLStatement = "SELECT * FROM SHARES WHERE SHAREYEAR>=" + save1 + " AND SHAREYEAR<=" + save3 + EMPTY_TEXT;
            rSet.close();
            rSet = database.statement.executeQuery( SQLStatement );
            while ( rSet.next() ) {
                t1 = rSet.getInt( 1 );  t2 = rSet.getInt( 2 );  t3 = rSet.getInt( 3 );
                f1 = rSet.getFloat( 4 );
                f2 = rSet.getFloat( 5 );
                f3 = rSet.getFloat( 6 );
                f4 = rSet.getFloat( 7 );
                f5 = rSet.getFloat( 8 );
                f6 = rSet.getFloat( 9 );
                f7 = rSet.getFloat( 10 );
                f8 = rSet.getFloat( 11 );
                f9 = rSet.getFloat( 12 );
                f10 = rSet.getFloat( 13 );
                f11 = rSet.getFloat( 14 );
                f12 = rSet.getFloat( 15 );
                f13 = rSet.getFloat( 16 );
                t4 = rSet.getInt( 17 );
                s1 = rSet.getString( 18 );
                boolean flag = false;

                // keep only rows between the first and the last record of the first query
                if ( t2 == save1 ) {
                    if ( treshold <= t3 ) flag = true;
                }
                else if ( t2 == save3) {
                    if ( save4 >= t3 ) flag = true;
                }
                else if ( save1 < t2 && save3 > t2 ) flag = true;

                if ( flag ) {
                    oos.writeInt( 2 );
                    oos.writeInt( t1 );
                    oos.writeInt( t2 );
                    oos.writeInt( t3 );
                    oos.writeFloat( f1 );
                    oos.writeFloat( f2 );
                    oos.writeFloat( f3 );
                    oos.writeFloat( f4 );
                    oos.writeFloat( f5 );
                    oos.writeFloat( f6 );
                    oos.writeFloat( f7 );
                    oos.writeFloat( f8 );
                    oos.writeFloat( f9 );
                    oos.writeFloat( f10 );
                    oos.writeFloat( f11 );
                    oos.writeFloat( f12 );
                    oos.writeFloat( f13 );
                    oos.writeInt( t4 );
                    oos.writeObject( s1 );
                }
            }                        
            // The terminator comes after the last share row and before the upload, so the file on
            // disk is complete when uploadFile reads it.
            oos.writeInt( 99 );
            oos.close();
            result_b = uploadFile( fileName, PathUtils.joinPath( set.path, fileName ) );
        }
        catch ( Exception e ) { result_b = false; e.printStackTrace(); }
        // result_b is false after any exception or failed upload, which leads to the failure
        // message.
        if ( result_b ) {
            if ( mode ) MessageDialogs.showMessageDialog( this, decrypt( "" ), title );
            else MessageDialogs.showMessageDialog( this, decrypt( "" ), title );
        }
        else MessageDialogs.showMessageDialog( this, decrypt( "" ), title );
    }

    /**
     * Returns false when the local file is missing or an I/O step fails, and true when the upload
     * finishes or the HTTP copy already looks current.
     */
    public boolean uploadFile( String name, String path ) {
        byte [] buffer = new byte[1024];
        int c, i = 0;
        File file = new File( path );

        if ( !file.exists() ) return false;

        // Keeps the file size as an int so it can be compared with the HTTP content length below.
        int length = new Long( file.length() ).intValue();

        try {
            // Host and credentials come from system properties, with fixed defaults when they are
            // not set.
            FtpClient file_upload = new FtpClient( System.getProperty( "obbevia.ftp.host", "127.0.0.1" ) );
            file_upload.login( System.getProperty( "obbevia.ftp.user", "obbevia" ), System.getProperty( "obbevia.ftp.password", "obbevia" ) );
            file_upload.binary();
            file_upload.cd( "update" );

            // Sprawdzamy czy serwer ma ju plik z dzisiejszym dniem!
            int days = 0, daysSystem = 0, hSystem = 0;

            // Checks the HTTP copy of the same file name under the update URL before sending
            // anything.
            URL u = new URL( System.getProperty( "obbevia.update.url", "http://127.0.0.1/update/" ) + name );
            URLConnection uc = u.openConnection();
            uc.connect();
            // getLastModified gives 0 when the server sends no date, and getContentLength gives -1
            // when the length is unknown, so either makes the skip test below fail.
            long m = uc.getLastModified();
            long d = uc.getContentLength();
            Calendar calendar1 = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            calendar1.setTime( new Date( m ) );
            calendar2.setTime( new Date() );
            daysSystem = calendar2.get( Calendar.DAY_OF_YEAR );
            days = calendar1.get( Calendar.DAY_OF_YEAR );
            hSystem = calendar1.get( Calendar.HOUR_OF_DAY );
            System.out.println( name + decrypt( "" ) + daysSystem + decrypt( "" ) + days );

            // Skips the transfer only when the HTTP copy was modified on today's day of the year,
            // at hour 22 or later, and has the same length as the local file. The day-of-year
            // check ignores the year, so the same day in another year also matches.
            if ( daysSystem == days && d == length && hSystem >= 22 ) return true;

            FileInputStream is = new FileInputStream( path );
            // The remote file is written through the stream that put returns.
            DataOutputStream os = new DataOutputStream( file_upload.put( name ) );

            if ( os == null ) return false;

            // Copies in blocks of up to 1024 bytes until read returns -1; for an empty file the
            // first read ends the loop and nothing is written.
            do {
                c = 1024 > i ? i : 1024;
                i = is.read( buffer, 0, 1024 );
                if ( i > 0 ) os.write( buffer, 0, i );
            } while( i > 0 );
            is.close();
            os.close();
        }
        catch ( FileNotFoundException fe ) { System.out.println( fe.toString() ); return false; }
        catch ( IOException ioe ) { System.out.println( ioe.toString() ); return false; }

        return true;
    }

    /**
     * Only Enter or Space change the selection; other keys leave both options and selectedPath
     * unchanged.
     */
    private void selectOneByKey( KeyEvent ke ) {
        if ( ke.getKeyCode() == ke.VK_ENTER || ke.getKeyCode() == ke.VK_SPACE ) {
            selectedPath = decrypt( "" );
            optionOne.setSelected( true );
            optionTwo.setSelected( false );
        }
    }

    /**
     * Any mouse event from the listener selects the first option; the event itself is not
     * inspected.
     */
    private void selectOne( MouseEvent me ) {
        selectedPath = decrypt( "" );
        optionOne.setSelected( true );
        optionTwo.setSelected( false );
    }

    private void selectTwoByKey( KeyEvent ke ) {
        if ( ke.getKeyCode() == ke.VK_ENTER || ke.getKeyCode() == ke.VK_SPACE ) {
            selectedPath = decrypt( "" );;
            optionOne.setSelected( false );
            optionTwo.setSelected( true );
        }
    }

    /**
     * Mirrors selectTwoByKey without the key filter.
     */
    private void selectTwo( MouseEvent me ) {
        selectedPath = decrypt( "" );;
        optionOne.setSelected( false );
        optionTwo.setSelected( true );
    }

    /**
     * Returns null when the URL is malformed or the connection fails; both errors are only
     * printed, so callers must check for null.
     */
    private InputStream openSourceStream()
    {
        InputStream in = null;
        try {
            String str = decrypt( "" ) + selectedPath;
            URL u = new URL( str );
            URLConnection uc = u.openConnection();
            in = uc.getInputStream();
        }
        catch ( MalformedURLException mue ) { System.out.println( mue.toString() ); }
        catch ( IOException ioe ) { System.out.println( ioe.toString() ); }

        return in;
    }

    // Zamykanie okna
    void onWindowClosing( WindowEvent e )
    {
        // The close request is honoured only while the confirm button is enabled; otherwise the
        // window stays open.
        if ( confirmButton.isEnabled() ) dispose();
    }

    private void cancel()
    {
        // Sets the result before dispose, so a modal constructor that returns afterwards sees the
        // value.
        result = 0; dispose();
    }

    void onConfirm( ActionEvent ae )
    {
        // The wait cursor and label are shown before generateFile because it runs on this same
        // thread and blocks.
        setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
        getContentPane().add( waitLabel, null );
        // Forces an immediate repaint so the wait label appears before the blocking export; a
        // normal repaint would wait until this handler returns.
        getContentPane().update( getContentPane().getGraphics() );
        generateFile();
        getContentPane().remove( waitLabel );
        setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
    }

    void onCancel( ActionEvent ae )
    {
        cancel();
    }
    
    void onPreview( ActionEvent ae ) {
    }

    /**
     * Package-level static entry points that forward to the private selection handlers, so code
     * outside this class can reach them.
     */
    static void dispatchOneMouse( DownloadDialog adapter, MouseEvent me ) {
        adapter.selectOne( me );
    }
    static void dispatchOneKey( DownloadDialog adapter, KeyEvent ke ) {
        adapter.selectOneByKey( ke );
    }
    static void dispatchTwoMouse( DownloadDialog adapter, MouseEvent me ) {
        adapter.selectTwo( me );
    }
    static void dispatchTwoKey( DownloadDialog adapter, KeyEvent ke ) {
        adapter.selectTwoByKey( ke );
    }
}
