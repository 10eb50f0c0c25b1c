/*
 * Runs a modal dialog that logs a player into a GameSession and then shows up to five side-by-side
 * result tables. Each table is one page of rowsPerPage stored bitmasks, each decoded into a column
 * of seven numbers. The constructor builds a fixed-position layout, centres the dialog and either
 * shows results at once or, after an optional confirmation, asks for a login through promptLogin.
 * refreshView derives pageCount from the session, sets the limits of the scroll bar and goto field
 * and fills the first slots. showPage then refills all slots through fillColumn, and fillColumn
 * replaces the pane and label of one slot on each call.
 */
package obbevia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import app.core.GameSession;
import app.core.PathUtils;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RolloverButton;
import app.ui.TextFormat;
import app.ui.TitledBevelBorder;

/**
 * Dialog for viewing Euroloto results.
 */
public class ResultsWindow extends JDialog {
    GameSession session;
    Color backgroundColor = Colors.colorDeepBlue;
    Color panelColor = Colors.colorBlue;
    Color fieldColor = Colors.colorPaleYellow;
    Color foregroundColor = Color.WHITE;

    /**
     * Used for centring the dialog and for spreading the table columns evenly across its width.
     */
    private int dialogWidth = 790;
    private int dialogHeight = 530;
    /**
     * Number of table slots shown side by side; fillColumn only handles slot numbers 1 to 5.
     */
    private int pagesPerView = 5;
    /**
     * Number of bitmasks per page, which is also the number of columns in each table.
     */
    private int rowsPerPage = 5;
    /**
     * Seven table rows: rows 0 to 4 take the first section's numbers and rows 5 and 6 take the
     * second section's two numbers.
     */
    private int tableRows = 7;
    private long pageCount; // Number of pages available.
    /**
     * When nonzero, the constructor asks for confirmation after a failed login even if the session
     * has no total.
     */
    private long sessionTime = 0;

    /**
     * Both are recomputed on every fillColumn call from the table's preferred column width.
     */
    int columnWidth;
    int columnGap;
    /**
     * Y position of every result pane; each column label sits 20 pixels above it.
     */
    int tableTop = 170;
    TextFormat formatter = new TextFormat(); // Info field formatter.

    String title =
            Resources.getString(decode(""));
    Object[][] tableData; // Result data.
    Object[] columnHeaders; // Headers for result data.

    JPanel infoPanel = new JPanel();
    JLabel nameLabel = new JLabel();
    JTextField nameField = new JTextField();
    JLabel pagesLabel = new JLabel();
    JTextField pagesField = new JTextField();
    JLabel pageLabel = new JLabel();
    JTextField pageField = new JTextField();
    JButton selectButton = new RolloverButton(Resources.loadIcon(decode("")));
    JButton loadSessionButton = new RolloverButton(Resources.loadIcon(decode("")));
    JButton statsButton = new RolloverButton(Resources.loadIcon(decode("")));
    JButton helpButton = new RolloverButton(Resources.loadIcon(decode("")));
    JLabel gotoLabel = new JLabel();
    /**
     * Its maxValue and maxLength are reset by refreshView to match the current page count.
     */
    NumericTextField gotoField = new NumericTextField(0, 1, 0, 1);
    JScrollBar pageScrollBar = new JScrollBar();

    TableScrollPane resultPane1;
    TableScrollPane resultPane2;
    TableScrollPane resultPane3;
    TableScrollPane resultPane4;
    TableScrollPane resultPane5;

    JLabel columnLabel1 = new JLabel();
    JLabel columnLabel2 = new JLabel();
    JLabel columnLabel3 = new JLabel();
    JLabel columnLabel4 = new JLabel();
    JLabel columnLabel5 = new JLabel();

    public ResultsWindow(String name, String pin) {
        // Has no owner frame and a session time of zero, so a failed login only asks for
        // confirmation when the session has a total.
        this(null, name, pin, 0);
    }

    public ResultsWindow(Frame parent, String name, String pin, long time) {
        // Modal, so show() blocks the caller until the dialog is closed.
        super(parent, true);
        setTitle(title);
        session = new GameSession();
        sessionTime = time;
        // A failure while building the layout is only printed, and construction continues with
        // whatever was set up.
        try {
            initComponents(); // Initialize UI and layout.
            pack();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Centres the dialog; on a 1920x1080 screen it is placed at x=(1920-790)/2=565 and
        // y=(1080-530)/2=275.
        Dimension screen = getToolkit().getScreenSize();
        setBounds((screen.width - dialogWidth) / 2,
                (screen.height - dialogHeight) / 2,
                dialogWidth, dialogHeight);
        setResizable(false);
        validate();

        // The login is attempted inside isSessionValid; on success the results are filled in
        // before the blocking show().
        if (isSessionValid(name, pin)) {
            refreshView();
            show();
        } else {
            // Answering no here returns without prompting, so the dialog is built but never shown.
            if ((session.hasTotal() || sessionTime > 0) &&
                    MessageDialogs.showConfirmDialog(buildStatusMessage(name, pin),
                            title) == MessageDialogs.NO_RESULT) {
                return;
            }
            promptLogin();
        }
    }

    //Component initialization
    void initComponents() throws Exception {
        // With a null layout, every component appears only where its explicit bounds put it.
        getContentPane().setLayout(null);
        infoPanel.setLayout(null);
        infoPanel.setFont(new Font(decode(""), Font.BOLD, 12));
        infoPanel.setBorder(new TitledBevelBorder(decode(""), foregroundColor));
        infoPanel.setSize(692, 107);
        // Centres the 692-pixel info panel horizontally: (790-692)/2=49.
        infoPanel.setLocation((dialogWidth - 692) / 2, 12);
        infoPanel.setBackground(panelColor);
        nameLabel.setFont(new Font(decode(""), Font.BOLD, 12));
        nameLabel.setForeground(foregroundColor);
        nameLabel.setRequestFocusEnabled(false);
        nameLabel.setText(Resources.getString(decode("")) + "");
        nameLabel.setBounds(new Rectangle(12, 26, 84, 20));
        nameField.setBounds(new Rectangle(94, 24, 155, 24));
        nameField.setBackground(fieldColor);
        nameField.setEnabled(false);
        nameField.setFont(new Font(decode(""), Font.BOLD, 12));
        nameField.setRequestFocusEnabled(false);
        nameField.setEditable(false);
        nameField.setHorizontalAlignment(SwingConstants.CENTER);

        pagesLabel.setFont(new Font(decode(""), Font.BOLD, 12));
        pagesLabel.setForeground(foregroundColor);
        pagesLabel.setRequestFocusEnabled(false);
        pagesLabel.setText(Resources.getString(decode("")) + "");
        pagesLabel.setBounds(new Rectangle(320, 26, 56, 20));
        pagesField.setBounds(new Rectangle(373, 24, 79, 24));
        pagesField.setBackground(fieldColor);
        pagesField.setEnabled(false);
        pagesField.setFont(new Font(decode(""), Font.BOLD, 12));
        pagesField.setRequestFocusEnabled(false);
        pagesField.setEditable(false);
        pagesField.setHorizontalAlignment(SwingConstants.CENTER);
        pageLabel.setFont(new Font(decode(""), Font.BOLD, 12));
        pageLabel.setForeground(foregroundColor);
        pageLabel.setRequestFocusEnabled(false);
        pageLabel.setText(Resources.getString(decode("")) + "");
        pageLabel.setBounds(new Rectangle(497, 25, 67, 22));
        pageField.setToolTipText("");
        pageField.setEditable(false);
        pageField.setHorizontalAlignment(SwingConstants.CENTER);
        pageField.setBounds(new Rectangle(562, 24, 92, 25));
        pageField.setBackground(fieldColor);
        pageField.setEnabled(false);
        pageField.setFont(new Font(decode(""), Font.BOLD, 12));
        pageField.setRequestFocusEnabled(false);
        selectButton.setBounds(new Rectangle(102, 72, 105, 18));
        selectButton.addActionListener(new OptionsActionRelayB(this));

        loadSessionButton.setBounds(new Rectangle(445, 70, 212, 22));
        loadSessionButton.addActionListener(new OptionsActionRelayC(this));

        statsButton.setBounds(new Rectangle(499, 450, 71, 18));
        statsButton.addActionListener(new OptionsActionRelayA(this));
        helpButton.setBounds(new Rectangle(639, 450, 71, 18));
        helpButton.addActionListener(new HelpButtonListener(this));

        gotoLabel.setFont(new Font(decode(""), Font.BOLD, 12));
        gotoLabel.setForeground(foregroundColor);
        gotoLabel.setText(Resources.getString(decode("")));
        gotoLabel.setSize(65, 25);
        gotoField.setHorizontalAlignment(SwingConstants.CENTER);
        gotoField.setSize(100, 22);
        gotoField.addKeyListener(new GotoFieldKeyListener(this));
        pageScrollBar.setOrientation(SwingConstants.HORIZONTAL);
        // Scroll bar width is 790-80=710; its position is set later in fillColumn, slot 1.
        pageScrollBar.setSize(dialogWidth - 80, 15);
        pageScrollBar.validate();
        pageScrollBar.addAdjustmentListener(new PageScrollBarListener(this));
        columnLabel1.setFont(new Font(decode(""), Font.BOLD, 12));
        columnLabel2.setFont(new Font(decode(""), Font.BOLD, 12));
        columnLabel3.setFont(new Font(decode(""), Font.BOLD, 12));
        columnLabel4.setFont(new Font(decode(""), Font.BOLD, 12));
        columnLabel5.setFont(new Font(decode(""), Font.BOLD, 12));
        columnLabel1.setForeground(foregroundColor);
        columnLabel2.setForeground(foregroundColor);
        columnLabel3.setForeground(foregroundColor);
        columnLabel4.setForeground(foregroundColor);
        columnLabel5.setForeground(foregroundColor);

        getContentPane().setBackground(backgroundColor);
        infoPanel.add(nameLabel, null);
        infoPanel.add(nameField, null);
        infoPanel.add(selectButton, null);
        infoPanel.add(pageField, null);
        infoPanel.add(pageLabel, null);
        infoPanel.add(pagesField, null);
        infoPanel.add(pagesLabel, null);
        infoPanel.add(loadSessionButton, null);
        getContentPane().add(statsButton, null);
        getContentPane().add(helpButton, null);
        getContentPane().add(gotoField, null);
        getContentPane().add(gotoLabel, null);
        getContentPane().add(pageScrollBar, null);
        getContentPane().add(columnLabel1, null);
        getContentPane().add(columnLabel2, null);
        getContentPane().add(columnLabel3, null);
        getContentPane().add(columnLabel4, null);
        getContentPane().add(columnLabel5, null);
        // The info panel is added last, after the scroll and column controls.
        getContentPane().add(infoPanel, null);

        addWindowListener(new CloseWindowListener(this));

    }

    /**
     * Fill column with results and create scroll pane for it.
     *
     * @param pageNumber int pageNumber.
     * @param tableNumber int tableNumber.
     */
    private void fillColumn(int pageNumber, int tableNumber) {
        // Rows of one page.
        long[] rows = new long[rowsPerPage];

        // Populate column with results.
        tableData = null;
        // A fresh array on each call, so rows of the page that hold no bitmask leave their cells
        // null and show as empty.
        tableData = new Object[tableRows][rowsPerPage];
        BitmaskCombinatorics bitmaskCombinatorics = new BitmaskCombinatorics();

        /// Fill row with results for one page.
        int rowCount = session.scanBits(rows, pageNumber * rowsPerPage, rows.length);
        for (int j = 0; j < rowCount; j++) {
            // Extract result numbers for output to table.
            byte[][] output = null;
            byte[][] coverage = new byte[51][2];
            // The grid allocated above is replaced by the one toBoardGrid returns; column 0 marks
            // first-section numbers and column 1 marks second-section numbers.
            coverage = bitmaskCombinatorics.toBoardGrid(rows[j]);
            int p = 0; /// First section (5 numbers).
            int q = 5; /// Second section (2 numbers).
            // Each marked index i becomes the number i+1 in table column j, with first-section
            // hits in rows 0 upward and second-section hits in rows 5 and 6; q<7 stops after two
            // second-section numbers.
            for (int i = 0; i < 51; i++) {
                if (coverage[i][0] != 0) {
                    tableData[p][j] = new Integer(i + 1);
                    p++;
                }
                if (q < 7 && coverage[i][1] != 0) {
                    tableData[q][j] = new Integer(i + 1);
                    q++;
                }
            }
        }

        // Create result table.
        FixedTable resultTable = new FixedTable(tableData, columnHeaders, 13, 15);

        // Total width of one table is the preferred width of its first column times the five
        // columns.
        columnWidth = resultTable.getColumnModel().
                getColumn(0).getPreferredWidth() * rowsPerPage;
        // Splits the leftover width into six equal gaps; for example, a table width of 140 gives
        // (790-700)/6=15. Slot n then starts at x = n*gap + (n-1)*width.
        columnGap = (dialogWidth - columnWidth * pagesPerView) / (pagesPerView + 1);

        // Each slot removes its previous pane before adding the new one, so refilling a slot never
        // stacks panes; each label x uses (gap+2)*n and sits 2n pixels right of its pane.
        switch (tableNumber) {
            case 1:
                if (resultPane1 != null) {
                    getContentPane().remove(resultPane1);
                }
                resultPane1 = new TableScrollPane(columnGap, tableTop, resultTable);
                resultPane1.getViewport().setVisible(true);
                columnLabel1.setText(Resources.getString(decode("")) +
                        decode("") + formatter.formatInt(pageNumber + 1));
                columnLabel1.setBounds(new Rectangle(columnGap + 2, tableTop - 20, columnWidth, 20));
                getContentPane().add(resultPane1);
                getContentPane().add(columnLabel1);
                // Only slot 1 places the goto field, goto label and scroll bar, below its pane's
                // height; the field lands at x=(790-100)/2=345, and the label one field-width
                // further left, at 262.
                gotoField.setLocation((dialogWidth - gotoField.getWidth()) / 2,
                        tableTop + resultPane1.getHeight() + 35);
                gotoLabel.setLocation(
                        (dialogWidth - gotoLabel.getWidth()) / 2 - gotoField.getWidth(),
                        tableTop + resultPane1.getHeight() + 35);
                // The scroll bar is centred at x=(790-710)/2=40, 30 pixels below the goto label.
                pageScrollBar.setLocation(
                        (dialogWidth - pageScrollBar.getWidth()) / 2,
                        new Double(gotoLabel.getLocation().getY()).
                        intValue() + gotoLabel.getHeight() + 30);
                break;
            case 2:
                if (resultPane2 != null) {
                    getContentPane().remove(resultPane2);
                }
                resultPane2 = new TableScrollPane(columnGap * 2 + columnWidth, tableTop,
                        resultTable);
                resultPane2.getViewport().setVisible(true);
                columnLabel2.setText(Resources.getString(decode("")) +
                        decode("") + formatter.formatInt(pageNumber + 1));
                columnLabel2.setBounds(new Rectangle(
                        (columnGap + 2) * 2 + columnWidth, tableTop - 20, columnWidth, 20));
                getContentPane().add(resultPane2);
                getContentPane().add(columnLabel2);
                break;
            case 3:
                if (resultPane3 != null) {
                    getContentPane().remove(resultPane3);
                }
                resultPane3 = new TableScrollPane(columnGap * 3 + columnWidth * 2, tableTop,
                        resultTable);
                resultPane3.getViewport().setVisible(true);
                columnLabel3.setText(Resources.getString(decode("")) +
                        decode("") + formatter.formatInt(pageNumber + 1));
                columnLabel3.setBounds(new Rectangle(
                        (columnGap + 2) * 3 + columnWidth * 2, tableTop - 20,
                        columnWidth, 20));
                getContentPane().add(resultPane3);
                getContentPane().add(columnLabel3);
                break;
            case 4:
                if (resultPane4 != null) {
                    getContentPane().remove(resultPane4);
                }
                // For slots 4 and 5, a page beyond pageCount leaves the slot empty after the old
                // pane is removed; its label is kept.
                if (pageNumber > pageCount) {
                    break;
                }
                resultPane4 = new TableScrollPane(columnGap * 4 + columnWidth * 3, tableTop,
                        resultTable);
                resultPane4.getViewport().setVisible(true);
                columnLabel4.setText(Resources.getString(decode("")) +
                        decode("") + formatter.formatInt(pageNumber + 1));
                columnLabel4.setBounds(new Rectangle(
                        (columnGap + 2) * 4 + columnWidth * 3, tableTop - 20,
                        columnWidth, 20));
                getContentPane().add(resultPane4);
                getContentPane().add(columnLabel4);
                break;
            case 5:
                if (resultPane5 != null) {
                    getContentPane().remove(resultPane5);
                }
                if (pageNumber > pageCount) {
                    break;
                }
                resultPane5 = new TableScrollPane(columnGap * 5 + columnWidth * 4, tableTop,
                        resultTable);
                resultPane5.getViewport().setVisible(true);
                columnLabel5.setText(Resources.getString(decode("")) +
                        decode("") + formatter.formatInt(pageNumber + 1));
                columnLabel5.setBounds(new Rectangle(
                        (columnGap + 2) * 5 + columnWidth * 4, tableTop - 20,
                        columnWidth, 20));
                getContentPane().add(resultPane5);
                getContentPane().add(columnLabel5);
                break;
        }
    }

    /**
     * Create headers for tables.
     */
    private void buildHeaders() {
        // Headers are the column numbers 1 to rowsPerPage; they must exist before fillColumn
        // builds a table.
        columnHeaders = new Object[rowsPerPage];
        for (int i = 0; i < columnHeaders.length; i++) {
            columnHeaders[i] = new Integer(i + 1);
        }
    }

    /**
     * Check session validity.
     *
     * @param inputName String
     * @param inputPin String
     */
    private boolean isSessionValid(String inputName, String inputPin) {
        // If session matches input.
        if (session != null &&
                session.login(inputName, inputPin) &&
                session.getName().equalsIgnoreCase(inputName) &&
                inputName.length() > 0 &&
                session.getRank() > 0 &&
                session.isChecked()) {
            // login runs first because of short-circuit evaluation; the result also requires a
            // case-insensitive name match, a nonempty name, a positive rank and a checked session.
            return true;
        }
        return false;
    }

    private boolean hasSaveFile(String inputName, String inputPin) {
        // The save file path is built from the pin and the name, followed by the shared suffix.
        File saveFile = new File(
                PathUtils.joinPath(inputPin, inputName) + PathUtils.suffixText);
        return saveFile.exists();
    }

    private String buildStatusMessage(String inputName, String inputPin) {
        String message = "";
        // Picks one of three messages: rank zero with a save file, which includes the session
        // name; negative rank; or rank zero or above without a save file. A positive rank with a
        // save file gives an empty message.
        if (session.getRank() == 0 && hasSaveFile(inputName, inputPin)) {
            message = Resources.getString(
                    decode("")) + " " +
                    session.getName() + " " +
                    Resources.getString(decode(""));
        } else if (session.getRank() < 0) {
            message = Resources.getString(
                    decode(""));
        } else if (session.getRank() >= 0 && !hasSaveFile(inputName, inputPin)) {
            message = Resources.getString(decode(""));
        }
        return message;
    }

    /**
     * Prompt for login.
     */
    private void promptLogin() {
        // A result of 1 means a name and code were selected; any other result leaves the current
        // session and view untouched.
        SelectionDialog selector = new SelectionDialog(this, true, 100);
        selector.show();
        if (selector.getResult() == 1) {
            final String getName = selector.getSelectedValue();
            final String getPin = selector.getSelectedCode();
            // Picking the same name and code as the owning frame, when its total exceeds 1, is
            // refused; a yes answer prompts again and the current session is kept.
            if (Resources.frame.getName().equals(getName) &&
                    Resources.frame.getTitle().equals(getPin) &&
                    Resources.frame.getTotal() > 1) {
                if (MessageDialogs.showConfirmDialog(this,
                        Resources.getString(
                                decode("")),
                        Resources.getString(decode("")))
                                ==
                                MessageDialogs.YES_RESULT) {
                    promptLogin();
                }
                return;
            }

            if (session != null) {
                // Runs the same isConsistent step as endSession on the old session before it is
                // replaced.
                session.isConsistent();
            }
            session = new GameSession();

            if (isSessionValid(getName, getPin)) {
                // Old panes and labels are removed first so that refreshView rebuilds only the new
                // session's slots.
                hideResults();
                refreshView();
                // When this runs from the constructor the dialog is not yet visible and is shown
                // here; when it runs from the login button it is already showing.
                if (!isShowing()) {
                    show();
                }
            } else {
                // Each yes answer retries through a nested call, so repeated failures deepen the
                // call stack.
                if (MessageDialogs.showConfirmDialog(
                        buildStatusMessage(getName, getPin),
                        title) == MessageDialogs.YES_RESULT) {
                    promptLogin();
                }
            }
        }
    }

    /**
     * Load session and set up viewing UI.
     */
    private void refreshView() {
        nameField.setText(session.getName());
        nameField.setCaretPosition(0);
        pageField.setText(formatter.formatInt(session.getRank()));
        int totalBits = session.getFlags();
        // pageCount is the flag count divided by five, rounded up: 23 gives 4+1=5 and 20 gives 4.
        if (totalBits % rowsPerPage > 0L) {
            pageCount = new Long(totalBits / rowsPerPage + 1);
        } else {
            pageCount = new Long(totalBits / rowsPerPage);
        }
        pagesField.setText(formatter.formatLong(pageCount));
        // The goto field then accepts at most pageCount, with as many digits as pageCount has; 120
        // pages allow three digits.
        gotoField.maxValue = new Long(pageCount).intValue();
        gotoField.maxLength = new Long(pageCount).toString().length();

        buildHeaders();

        // Sets scroll control visibility before the slots are filled, and fillColumn for slot 1
        // then positions them.
        updateScrollBar();

        // Fills min(pageCount, 5) slots starting at page 0; with 3 pages, slots 1 to 3 show pages
        // 1 to 3.
        int maxDisplayed = pagesPerView;
        if (pageCount < pagesPerView) {
            maxDisplayed = new Long(pageCount).intValue();
        }
        for (int i = 0; i < maxDisplayed; i++) {
            fillColumn(i, i + 1);
        }

        // Repaints at once instead of waiting for a queued repaint.
        update(getGraphics());
    }

    /**
     * Hides all previous result tables, if any.
     */
    private void hideResults() {
        // Hide scroll controls.
        pageScrollBar.setVisible(false);
        // These stay hidden until updateScrollBar runs again in refreshView.
        gotoLabel.setVisible(false);
        gotoField.setVisible(false);

        if (resultPane1 != null) {
            getContentPane().remove(resultPane1);
        }
        if (resultPane2 != null) {
            getContentPane().remove(resultPane2);
        }
        if (resultPane3 != null) {
            getContentPane().remove(resultPane3);
        }
        if (resultPane4 != null) {
            getContentPane().remove(resultPane4);
        }
        if (resultPane5 != null) {
            getContentPane().remove(resultPane5);
        }
        // The labels are removed outright; fillColumn adds each one back when its slot is filled.
        getContentPane().remove(columnLabel1);
        getContentPane().remove(columnLabel2);
        getContentPane().remove(columnLabel3);
        getContentPane().remove(columnLabel4);
        getContentPane().remove(columnLabel5);

        update(getGraphics());
    }

    /**
     * Display specific page in the scroll pane.
     *
     * @param pageNumber int Index of first page to show.
     */
    private void showPage(int pageNumber) {
        // Always show 5 pages.
        int pageCount2 = new Long(pageCount).intValue();
        // Clamps the first page so that five pages always fit; with 12 pages, a request for page
        // 10 becomes 7, showing pages 8 to 12.
        if (pageCount2 >= 5) {
            if (pageNumber + 5 > pageCount2) {
                pageNumber = pageCount2 - 5;
            }
            fillColumn(pageNumber, 1);
            fillColumn(pageNumber + 1, 2);
            fillColumn(pageNumber + 2, 3);
            fillColumn(pageNumber + 3, 4);
            fillColumn(pageNumber + 4, 5);
            // The goto field shows the first visible page counted from 1.
            gotoField.setText("" + (pageNumber + 1));
        } else {
            // If the page count is less than 5, then show what is needed.
            for (int i = 0; i < pageCount2; i++) {
                // With fewer than five pages, pageNumber is ignored and every page is shown
                // starting from the first.
                fillColumn(i, i + 1);
            }
        }
    }

    /**
     * Position scrollbar and adjust for movement.
     */
    private void updateScrollBar() {
        // Allow scroll if necessary.
        if (pageCount <= pagesPerView) {
            // Scrolling is offered only when there are more pages than slots.
            pageScrollBar.setVisible(false);
            gotoLabel.setVisible(false);
            gotoField.setVisible(false);
        } else {
            pageScrollBar.setVisible(true);
            gotoLabel.setVisible(true);
            gotoField.setVisible(true);
        }
        pageScrollBar.setValue(0);
        // The maximum is pageCount+5, so the value can range past the last page; showPage clamps
        // it when filling.
        pageScrollBar.setMaximum(new Long(pageCount).intValue() + 5);
    }

    void handleGotoKey(KeyEvent e) {
        // The field processes the key first, then its 1-based number moves the scroll bar; the
        // bar's model keeps the value inside its range.
        gotoField.handleKeyInput(e);
        if (gotoField.getText().length() > 0) {
            pageScrollBar.setValue(new Integer(gotoField.getText()).intValue() - 1);
        }
    }

    void onScroll(AdjustmentEvent e) {
        // Reads the bar's current value rather than the event's, and treats it as the 0-based
        // first page.
        showPage(pageScrollBar.getValue());
    }

    /**
     * End session.
     */
    private void endSession() {
        if (session != null) {
            // Runs isConsistent on the current session only when one exists.
            session.isConsistent();
        }
    }

    /**
     * When closing window end session.
     *
     * @param e ActionEvent
     */
    void onClose(ActionEvent e) {
        // Ends the session before the dialog is disposed.
        endSession();
        dispose();
    }

    /**
     * Prompt for login.
     *
     * @param e ActionEvent
     */
    void onLogin(ActionEvent e) {
        promptLogin();
    }

    /**
     * Show stats window.
     *
     * @param e ActionEvent
     */
    void onStats(ActionEvent e) {
        // Builds a modal stats dialog owned by this window from the session's title and name; no
        // reference to it is kept.
        ResultsDialog info = new ResultsDialog(this, true, session.getTitle(), session.getName());
    }

    /**
     * Help.
     *
     * @param e ActionEvent
     */
    void onHelp(ActionEvent e) {
        // Opens the link whose text comes from the resource bundle.
        Resources.openUrl(
                Resources.getString(decode("")));
    }

    // Lets the window listener end the session of the given window.
    static void endSessionOf(ResultsWindow window) {
        // Static entry point so that code outside this instance can end the session of a given
        // window.
        window.endSession();
    }

    // Reverses the XOR applied to the embedded string constants.
    private static String decode(String s) {
        // Applies XOR to each character with a five-character key chosen by index mod 5; index 7,
        // for example, uses the key at position 2. XOR is its own inverse and the length is
        // unchanged, so the same routine both encodes and decodes.
        char[] ss = s.toCharArray();
        int l = ss.length;
        for (int i = 0; i < l; i++) {
            ss[i] = (char) (((int) ss[i]) ^ ((int) (i % 5 == 0 ? ' ' : i % 5 == 1 ? 'b' : i % 5 == 2 ? 'A' : i % 5 == 3 ? '5' : 'q')));
        }
        return new String(ss);
    }
}
