/*
 * Builds the full-screen main frame for the applet's program and drives it from a shared static
 * state in Resources. The constructor stores the applet context and base URL there, loads the
 * resource labels, and lays out a menu bar and toolbar on a null-layout content pane. It then
 * starts a one-second Timer and a worker thread running an AppInitializer behind a splash label.
 * The frame stays disabled, and nearly every handler only beeps, until setReady turns the ready
 * flag on. After that, handlers open dialogs over the current session in Resources.frame and
 * usually rebuild the title. Static bridge methods at the end let other package classes reach this
 * window's private members.
 */
package obbevia;

import adjuntosdespacho.datos;
import app.core.PathUtils;
import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.TextFormat;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.Timer;

public class MainWindow extends JFrame {
    /**
     * The hosting applet. The constructor reads its context, and onAppletDialog hands the applet
     * itself to DownloadDialog2.
     */
    private Applet applet = null;
    /**
     * Used by openUrl. The constructor also copies the same object into Resources.appletContext,
     * which openPortalUrl reads instead.
     */
    private AppletContext appletContext;
    // Set once the background initialisation has finished; most actions only beep until then.
    private boolean ready = false;
    /**
     * The Runnable that the worker thread runs. getTask hands it to other classes.
     */
    private AppInitializer task;
    private Thread worker;
    /**
     * Ticks every 1000 ms into a TimerTickListener. refreshView repaints only while this timer is
     * running, and getRefreshTimer gives the timer itself out.
     */
    private Timer refreshTimer;
    /**
     * Passed to EurolottoEntryDialog. Nothing in this class changes it from its initial false.
     */
    private boolean flagOn = false;
    /**
     * Created in the constructor with the full bounds of the content panel, so it covers the whole
     * window area below the menu bar.
     */
    JLabel splashLabel;
    JPanel contentPanel;
    /**
     * Field initialisers run before the constructor body. These fourteen loads therefore happen
     * before the constructor sets Resources.baseUrl and the applet context, and all of them name
     * the same image file.
     */
    ImageIcon iconNew = Resources.loadImage("blank.gif");
    ImageIcon iconOpen = Resources.loadImage("blank.gif");
    ImageIcon iconSave = Resources.loadImage("blank.gif");
    ImageIcon iconPrint = Resources.loadImage("blank.gif");
    ImageIcon iconCopy = Resources.loadImage("blank.gif");
    ImageIcon iconPaste = Resources.loadImage("blank.gif");
    ImageIcon iconCut = Resources.loadImage("blank.gif");
    ImageIcon iconUndo = Resources.loadImage("blank.gif");
    ImageIcon iconSettings = Resources.loadImage("blank.gif");
    ImageIcon iconHelp = Resources.loadImage("blank.gif");
    ImageIcon iconExport = Resources.loadImage("blank.gif");
    ImageIcon iconImport = Resources.loadImage("blank.gif");
    ImageIcon iconAbout = Resources.loadImage("blank.gif");
    ImageIcon iconExit = Resources.loadImage("blank.gif");
    /**
     * Menu items receive only their icons here. Their texts come from applyMenuTexts, and their
     * colours, accelerators, listeners and menu placement come from buildMenus.
     */
    JMenuBar menuBar = new JMenuBar();
    JMenu menuFile = new JMenu();
    JMenuItem menuItemNew = new JMenuItem(this.iconNew);
    JMenuItem menuItemOpen = new JMenuItem(this.iconOpen);
    JMenuItem menuItemSave = new JMenuItem(this.iconSave);
    JMenuItem menuItemSaveAs = new JMenuItem();
    JMenuItem menuItemPrint = new JMenuItem(this.iconSettings);
    JMenuItem menuItemSettings = new JMenuItem(this.iconHelp);
    JMenuItem menuItemClose = new JMenuItem();
    JMenuItem menuItemExit = new JMenuItem();
    JMenu menuData = new JMenu();
    JMenuItem menuItemDataAdd = new JMenuItem(this.iconPrint);
    JMenuItem menuItemDataEdit = new JMenuItem(this.iconCopy);
    JMenuItem menuItemDataDelete = new JMenuItem(this.iconExport);
    JMenu menuReports = new JMenu();
    JMenuItem menuItemReportA = new JMenuItem();
    JMenuItem menuItemReportB = new JMenuItem();
    JMenu menuCalc = new JMenu();
    JMenuItem menuItemCalcRun = new JMenuItem(this.iconPaste);
    JMenuItem menuItemCalcA = new JMenuItem();
    JMenuItem menuItemCalcB = new JMenuItem();
    JMenuItem menuItemCalcC = new JMenuItem();
    JMenuItem menuItemCalcReset = new JMenuItem(this.iconCut);
    JMenu menuEdit = new JMenu();
    JMenuItem menuItemEditUndo = new JMenuItem(this.iconImport);
    JMenuItem menuItemEditCut = new JMenuItem();
    JMenuItem menuItemEditCopy = new JMenuItem();
    JMenu menuView = new JMenu();
    JMenuItem menuItemViewA = new JMenuItem();
    JMenuItem menuItemViewB = new JMenuItem();
    JMenuItem menuItemViewC = new JMenuItem();
    JMenuItem menuItemViewD = new JMenuItem();
    JMenu menuTools = new JMenu();
    JMenuItem menuItemToolA = new JMenuItem(this.iconAbout);
    JMenuItem menuItemToolB = new JMenuItem();
    JMenu menuHelp = new JMenu();
    JMenuItem menuItemHelpContents = new JMenuItem(this.iconExit);
    JMenuItem menuItemHelpAbout = new JMenuItem();
    /**
     * The buttons start empty. buildMenus gives each one a tooltip, an icon and a listener, and
     * the constructor sizes the toolbar to the screen width and 31 pixels high.
     */
    JToolBar toolBar = new JToolBar();
    JButton toolButtonNew = new JButton();
    JButton toolButtonOpen = new JButton();
    JButton toolButtonSave = new JButton();
    JButton toolButtonPrint = new JButton();
    JButton toolButtonCopy = new JButton();
    JButton toolButtonPaste = new JButton();
    JButton toolButtonCut = new JButton();
    JButton toolButtonUndo = new JButton();
    JButton toolButtonSettings = new JButton();
    JButton toolButtonHelp = new JButton();
    JButton toolButtonExport = new JButton();
    JButton toolButtonImport = new JButton();
    JButton toolButtonAbout = new JButton();
    JButton toolButtonExit = new JButton();
    JPanel footerPanel = new JPanel();
    JLabel logoLabel = new JLabel(datos.Logo());

    /**
     * The order of steps matters. Resources must hold the context and base URL before reloadBundle
     * runs, and the bundle must be loaded before loadLabels and buildMenus look up texts.
     * Resources.text is then taken from names[2], the label read with key suffix 3, so names needs
     * at least three slots. If buildMenus throws, the exception is printed and construction
     * continues with whatever was already built.
     */
    public MainWindow(Applet applet, String baseURL, int version) {
        this.applet = applet;
        this.appletContext = applet.getAppletContext();
        Resources.appletContext = this.appletContext;
        Resources.baseUrl = baseURL;
        Resources.reloadBundle();
        loadLabels();
        Resources.text = Resources.names[2];
        Resources.version = version;
        try {
            buildMenus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The frame takes the full screen width and the screen height less 25 pixels. For a 1920
        // by 1080 screen it is 1920 by 1055, and the toolbar is 1920 by 31. The content panel has
        // a null layout, so the panel and toolbar need these explicit bounds to appear at all.
        Dimension screenSize = getToolkit().getScreenSize();
        setBounds(0, 0, screenSize.width, screenSize.height - 25);
        this.contentPanel.setBounds(0, 0, screenSize.width, screenSize.height);
        this.toolBar.setBounds(new Rectangle(0, 0, screenSize.width, 31));
        setIconImage(getToolkit().getImage(Resources.getResourceUrl("blank.gif")));
        // Paints once now, before input is blocked and the splash label is added.
        update(getGraphics());
        // Input stays blocked until enableApp runs, which this class does only through
        // enableFromStatic.
        setEnabled(false);
        this.refreshTimer = new Timer(1000, new TimerTickListener(this));
        this.task = new AppInitializer();
        this.worker = new Thread(this.task);
        // The splash label gets exactly the bounds of the content panel set a few lines above.
        this.splashLabel = new JLabel(Resources.loadIcon(decodeString("")));
        this.splashLabel.setBounds(this.contentPanel.getBounds());
        this.contentPanel.add(this.splashLabel);
        // The timer starts before the worker thread, so its ticks can run while the AppInitializer
        // is still working.
        this.refreshTimer.start();
        this.worker.start();
        setTitle(buildTitle());
    }

    /**
     * Closing the window follows the same path as the exit action, including the unsaved-work
     * prompt and the early return before ready is set.
     */
    void onWindowClosing(WindowEvent e) {
        exitApplication();
    }

    /**
     * These short handlers forward to private methods. Each of those methods repeats the ready
     * check itself, so the forwarders need no check of their own.
     */
    void onProfile(ActionEvent e) {
        showProfileDialog();
    }

    void onOpenFile(ActionEvent e) {
        openFileDialog();
    }

    void onOpenCurrentRecord(ActionEvent e) {
        openCurrentRecord();
    }

    void onRecordDialog(ActionEvent e) {
        showRecordDialog();
    }

    void onLotteryDialog(ActionEvent e) {
        showLotteryDialog();
    }

    void onExit(ActionEvent e) {
        exitApplication();
    }

    void onGamePanel(ActionEvent e) {
        showGamePanel();
    }

    void onLottoDialog(ActionEvent e) {
        showLottoDialog();
    }

    void onDateRange(ActionEvent e) {
        showDateRangeDialog();
    }

    /**
     * Builds the window with the shared timeout and the values 0, 10, 5 and 1. Its draw panel is
     * refreshed, then init runs, then the window is shown, in that order.
     */
    void onDrawTenByFive(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        DrawWindow drawWindow = new DrawWindow(this, Resources.timeout, true, 0, 10, 5, 1);
        drawWindow.drawPanel.refresh();
        drawWindow.init();
        drawWindow.show();
    }

    /**
     * Same sequence as onDrawTenByFive, but with the values 0, 3, 3 and 2 passed to DrawWindow.
     */
    void onDrawThreeByThree(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        DrawWindow drawWindow = new DrawWindow(this, Resources.timeout, true, 0, 3, 3, 2);
        drawWindow.drawPanel.refresh();
        drawWindow.init();
        drawWindow.show();
    }

    void onRecordInfo(ActionEvent e) {
        showRecordInfo();
    }

    /**
     * The stats dialog gets the shared counters and the current session. It is shown only when its
     * getResult reports 1 right after construction; any other value drops it unseen.
     */
    void onSessionDialog(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        LottoStatsDialog statsDialog = new LottoStatsDialog(this, "", true, Resources.counters, Resources.frame);
        if (statsDialog.getResult() == 1) {
            statsDialog.show();
        }
    }

    /**
     * Opens the result dialog only if the shared matrix holds at least one entry in its first
     * column.
     */
    void onResultDialog(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        // Only the first 15 rows of Resources.matrix are checked, so the matrix must have at least
        // that many. For example, if only matrix[3][0] is 2, counterTotal becomes 1 and the dialog
        // is built. If column 0 is zero in all 15 rows, a message is shown and nothing opens.
        int counterTotal = 0;
        for (int drawNumber = 0; drawNumber < 15; drawNumber++) {
            if (Resources.matrix[drawNumber][0] != 0) {
                counterTotal = 1;
            }
        }
        if (counterTotal == 0) {
            MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString("")));
            return;
        }
        ResultDialog2 resultDialog = new ResultDialog2(this, "", true, Resources.frame, Resources.matrix);
        // As with the stats dialog, the result dialog is shown only when its constructor leaves a
        // status of 1.
        if (resultDialog.getStatus() == 1) {
            resultDialog.show();
        }
    }

    /**
     * The history dialog is shown only when its dismissed field is still 0 after construction. The
     * title is rebuilt in both cases.
     */
    void onHistorySelect(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        HistorySelectDialog historyDialog = new HistorySelectDialog(this, true, Resources.frame);
        if (historyDialog.dismissed == 0) {
            historyDialog.show();
        }
        setTitle(buildTitle());
    }

    void onLotteryPlay(ActionEvent e) {
        showLotteryPlayDialog();
    }

    /**
     * The ticket dialog is built from the shared timeout and current session and shown at once.
     */
    void onTicket(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new EuroLotoDialog(this, Resources.timeout, true, Resources.frame).show();
    }

    void onTicketChecked(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        showTicketDialog();
    }

    void onSecondLotteryDialog(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new EurolottoEntryDialog(this, "", true, this.flagOn).show();
    }

    void onDeleteRecord(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new DeleteRecordDialog(this, true, Resources.timeout, Resources.frame).show();
    }

    void onCopyFile(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new CopyFileDialog(this, true, Resources.timeout, Resources.frame).show();
    }

    void onCopySetup(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new CopySetupDialog(this, true, false).show();
    }

    void onDirectorySetup(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new DirectorySetupDialog(this, true, false).show();
    }

    void onDrawDownload(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        showDrawDownloadDialog();
    }

    void onPurchase(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        showPurchaseDialog();
    }

    void onPortal(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        openPortalUrl();
    }

    /**
     * Unlike most handlers, this one does not call show on the DownloadDialog2 it builds.
     */
    void onAppletDialog(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new DownloadDialog2(this, true, this.applet);
    }

    void onInactiveFirst(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
    }

    void onInactiveSecond(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
    }

    void onInactiveThird(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
    }

    void onInactiveFourth(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
    }

    void onInactiveFifth(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
    }

    void onInactiveSixth(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
    }

    void onFirstLink(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        openUrl(decodeString(""));
    }

    void onSecondLink(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        openUrl(decodeString(""));
    }

    /**
     * Forwards to resetData, which opens the page addressed by the help resource string.
     */
    void onResetData(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        resetData();
    }

    void onInfoDialog(ActionEvent e) {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new AboutDialog(this, true).show();
    }

    /**
     * Saves the current session in one of three ways, chosen from its name and title. With both
     * set, a session with checkStatus 0 and no total returns quietly. A status other than 1 gets
     * rank and flags reset and a message, and status 1 counts as done. With either one empty but a
     * total present, it loops asking for a name and folder. With neither a name and title nor a
     * total, the closing message appears.
     */
    public void saveRecord() {
        // result keeps the prompt loop running until a save succeeds. accepted says whether the
        // chosen file may be written in the current pass. done suppresses the closing message.
        int result = 1;
        int accepted = 0;
        int done = 0;
        // record is the shared Resources.frame object itself, so every change below is seen by
        // everything that reads Resources.frame.
        GameSession record = Resources.frame;
        String name = record.getName();
        String type = record.getTitle();
        if (name.length() > 0 && type.length() > 0) {
            if (record.checkStatus() == 0 && !record.hasTotal()) {
                return;
            }
            if (record.checkStatus() != 1) {
                // A rank of -1 makes buildTitle leave out its number when the title is refreshed.
                record.setRank(-1);
                record.setFlags(-1);
                record.isChecked();
                record.isCheckerReady();
                record.isConsistent();
                record.isValid();
                record.isConsistent();
                MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString("")));
                return;
            }
            done = 1;
        } else if (record.hasTotal()) {
            // Each pass builds a fresh SaveNameDialog with 100. Cancelling, or leaving the name or
            // folder empty, leaves the method at once and skips the title refresh at the end.
            while (result != 0) {
                SaveNameDialog filenameDialog = new SaveNameDialog(this, true, 100, Resources.getString(decodeString("")));
                if (filenameDialog.getResult() == 0) {
                    return;
                }
                String newName = filenameDialog.getSelectedName();
                String dirPath = filenameDialog.getSelectedPath();
                if (newName.length() == 0 || dirPath.length() == 0) {
                    return;
                }
                // The chosen folder text is compared with the title of each FolderList entry. On
                // the first match it is replaced by that entry's url; with no match, the typed
                // text itself is used as the path.
                FolderList folderIndex = new FolderList(100);
                int size = folderIndex.entries.size();
                int entryIndex = 0;
                while (true) {
                    if (entryIndex >= size) {
                        break;
                    }
                    new Settings();
                    Settings setting = (Settings) folderIndex.entries.elementAt(entryIndex);
                    if (setting.title.compareTo(dirPath) == 0) {
                        dirPath = setting.url;
                        break;
                    }
                    entryIndex++;
                }
                // This branch can only be reached when a matched entry has an empty url, because
                // an empty choice already returned above. The loop then asks again.
                if (dirPath.length() == 0) {
                    MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString("")));
                    accepted = 0;
                } else {
                    File dir = new File(dirPath);
                    // A missing path, or one that names a plain file, re-prompts through continue
                    // without touching done.
                    if (!dir.exists() || !dir.isDirectory()) {
                        MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString("")));
                        accepted = 0;
                        continue;
                    }
                    // A trailing slash is added so the name joins cleanly. For example, folder
                    // C:/data and name abc give C:/data/abc followed by PathUtils.prefixText.
                    if (dirPath.charAt(dirPath.length() - 1) != '/') {
                        dirPath = new StringBuffer().append(dirPath).append("/").toString();
                    }
                    File file = new File(new StringBuffer().append(dirPath).append(newName).append(PathUtils.prefixText).toString());
                    // An existing directory with that name shows a message and re-prompts. An
                    // existing file is replaced only after a yes answer; its companion ending in
                    // PathUtils.suffixText is then deleted too. A no answer leaves accepted at 0,
                    // so the loop asks again.
                    if (file.exists()) {
                        if (file.isDirectory()) {
                            MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString("")));
                            accepted = 0;
                        } else if (MessageDialogs.showConfirmDialog(this, new StringBuffer().append(Resources.getString(decodeString(""))).append(decodeString("")).append(newName).append(decodeString("")).append(Resources.getString(decodeString(""))).append("").append(Resources.getString(decodeString(""))).append("").toString(), Resources.getString(decodeString(""))) == MessageDialogs.YES_RESULT) {
                            file.delete();
                            File backupFile = new File(new StringBuffer().append(dirPath).append(newName).append(PathUtils.suffixText).toString());
                            if (backupFile.exists()) {
                                backupFile.delete();
                            }
                            accepted = 1;
                        }
                    } else {
                        accepted = 1;
                    }
                    // A new session is logged in under the new name and folder, filled from the
                    // current one, and then copied back into the shared object. Resources.frame
                    // keeps pointing at the same session. Setting result to 0 ends the loop after
                    // the success message.
                    if (accepted != 0) {
                        GameSession newRecord = new GameSession();
                        newRecord.login(newName, dirPath);
                        newRecord.updateFrom(record, newName, dirPath);
                        record.copyFrom(newRecord);
                        newRecord.isConsistent();
                        record.isValid();
                        record.isChecked();
                        record.isCheckerReady();
                        record.isConsistent();
                        result = 0;
                        MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString("")));
                    }
                    // done is set even when this pass did not save. The loop still ends only
                    // through result or a return, so the closing message never appears on this
                    // path.
                    done = 1;
                }
            }
        }
        // Reached with done still 0 only when the name or title is empty and the session has no
        // total.
        if (done == 0) {
            MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString("")));
        }
        setTitle(buildTitle());
    }

    /**
     * Does nothing, not even a beep, until initialisation has finished. With unsaved work (a
     * positive total and checkStatus other than 1) it asks the user. On yes, an unnamed session
     * goes through showSaveDialog, and a result of 0 cancels the exit. A named session goes
     * through saveRecord, and the exit then goes ahead whatever happened there. A no answer exits
     * without saving.
     */
    private void exitApplication() {
        if (!this.ready) {
            return;
        }
        boolean state = false;
        if (Resources.frame.getTotal() > 0 && Resources.frame.checkStatus() != 1) {
            String text2;
            // The question shown depends only on whether the session has a name yet.
            if (Resources.frame.getName().equals("")) {
                text2 = Resources.getString(decodeString(""));
            } else {
                text2 = Resources.getString(decodeString(""));
            }
            if (MessageDialogs.showConfirmDialog(this, Resources.getString(decodeString("")), text2) == MessageDialogs.YES_RESULT) {
                if (Resources.frame.getName().equals("")) {
                    if (showSaveDialog() == 0) {
                        state = true;
                    }
                } else {
                    saveRecord();
                }
            }
        }
        // Before leaving, each of the four shared windows that is non-null is closed, and
        // Settings.deleteDirectory runs. Cursor 0 is the default cursor. System.exit ends the
        // whole VM, not just this frame.
        if (!state) {
            if (Resources.windowU != null) {
                Resources.windowU.close();
            }
            if (Resources.windowV != null) {
                Resources.windowV.close();
            }
            if (Resources.windowW != null) {
                Resources.windowW.close();
            }
            if (Resources.windowX != null) {
                Resources.windowX.close();
            }
            Settings cacheDirectory = new Settings();
            cacheDirectory.deleteDirectory();
            setCursor(new Cursor(0));
            System.exit(0);
        }
    }

    /**
     * The TicketWindow is built but not shown from here.
     */
    private void showDrawDownloadDialog() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new TicketWindow(this, "", true);
    }

    /**
     * The PurchaseDialog is built but not shown from here.
     */
    private void showPurchaseDialog() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new PurchaseDialog(this, "", true);
    }

    /**
     * Uses the portal URL from datos and the context stored in Resources. The constructor set that
     * context to the same object as this.appletContext.
     */
    private void openPortalUrl() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        URL url = datos.URLPortal();
        Resources.appletContext.showDocument(url, decodeString(""));
    }

    /**
     * After a confirmed selection, a current session with a positive total is first passed to
     * FileSaveHandler. The shared session is then replaced by a fresh GameSession logged in with
     * the selected value and code. The shared arrays, list and holder are cleared only after the
     * new session exists. The title is rebuilt even when the selection was cancelled.
     */
    private void openFileDialog() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        SelectionDialog selectionDialog = new SelectionDialog(this, true, Resources.timeout, true);
        selectionDialog.show();
        if (selectionDialog.getResult() == 1) {
            if (Resources.frame.getTotal() > 0) {
                new FileSaveHandler(this, Resources.frame, decodeString(""));
                Resources.frame.isConsistent();
                Resources.frame = null;
            }
            Resources.frame = new GameSession();
            Resources.frame.login(selectionDialog.getSelectedValue(), selectionDialog.getSelectedCode());
            Resources.resetArrays();
            Resources.clearList();
            Resources.holder.reset();
        }
        setTitle(buildTitle());
    }

    /**
     * With a total of zero only a message appears. Otherwise a LottoDrawDialog for the current
     * session opens, and the title is rebuilt either way.
     */
    private void showRecordInfo() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        if (Resources.frame.getTotal() == 0) {
            MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString("")));
        } else {
            new LottoDrawDialog(this, Resources.getString(decodeString("")), true, Resources.frame).show();
        }
        setTitle(buildTitle());
    }

    /**
     * Each text is a prefix, either a single space or a decodeString result, followed by the
     * resource string whose key also goes through decodeString. The last item gets a suffix as
     * well. buildMenus calls this, so the bundle must already be loaded.
     */
    private void applyMenuTexts() {
        this.menuFile.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemNew.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemOpen.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemSave.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemSaveAs.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuItemPrint.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemSettings.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemClose.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuItemExit.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuData.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemDataAdd.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemDataEdit.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemDataDelete.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuReports.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuItemReportA.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemReportB.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuCalc.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemCalcRun.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemCalcA.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuItemCalcB.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuItemCalcC.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuItemCalcReset.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuEdit.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemEditUndo.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemEditCut.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuItemEditCopy.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuView.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemViewA.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemViewB.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemViewC.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemViewD.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuTools.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemToolA.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemToolB.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).toString());
        this.menuHelp.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemHelpContents.setText(new StringBuffer().append(" ").append(Resources.getString(decodeString(""))).toString());
        this.menuItemHelpAbout.setText(new StringBuffer().append(decodeString("")).append(Resources.getString(decodeString(""))).append(decodeString("")).toString());
    }

    /**
     * InfoDialog works on the shared holder, which openFileDialog and showProfileDialog reset.
     */
    private void showDateRangeDialog() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new InfoDialog(this, true, Resources.holder).show();
    }

    /**
     * The only place in this class that re-enables the frame disabled by the constructor.
     */
    private void enableApp() {
        setEnabled(true);
    }

    private void showTicketDialog() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        // The ticket dialog gets the shared timeout and current session.
        new TicketDialog(this, Resources.timeout, true, Resources.frame).show();
    }

    private boolean isFeatureLocked() {
        return false;
    }

    /**
     * Beeps twice when not ready, unlike most handlers. The LotteryDialog is built but not shown
     * from here, and the title is rebuilt afterwards.
     */
    private void showLotteryDialog() {
        if (!this.ready) {
            getToolkit().beep();
            getToolkit().beep();
            return;
        }
        new LotteryDialog(this, true, Resources.frame);
        setTitle(buildTitle());
    }

    /**
     * When the profile dialog reports 1, the shared arrays, list and holder are cleared in the
     * same order as after opening a file. The title is rebuilt either way.
     */
    private void showProfileDialog() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        ProfileDialog profileDialog = new ProfileDialog(this, true, Resources.timeout);
        profileDialog.show();
        if (profileDialog.getResult() == 1) {
            Resources.resetArrays();
            Resources.clearList();
            Resources.holder.reset();
        }
        setTitle(buildTitle());
    }

    /**
     * Turns the content pane into a null-layout deep-blue panel, sets the close behaviour, and
     * assembles every menu and toolbar entry. setDefaultCloseOperation(2) is
     * WindowConstants.DISPOSE_ON_CLOSE. ClosedListener and each item or button listener is built
     * with this window, so the window can be called back. Menu texts are applied before the items
     * are added to their menus.
     */
    private void buildMenus() throws Exception {
        this.contentPanel = (JPanel) getContentPane();
        this.contentPanel.setBackground(Colors.colorDeepBlue);
        this.contentPanel.setLayout(null);
        setDefaultCloseOperation(2);
        addWindowListener(new ClosedListener(this));
        this.menuBar.setBackground(Colors.colorDeepBlue);
        this.menuBar.setForeground(Colors.colorWhite);
        applyMenuTexts();
        this.menuItemNew.addActionListener(new NewItemListener(this));
        this.menuItemOpen.addActionListener(new OpenItemListener(this));
        this.menuItemSave.addActionListener(new CloseClickListener(this));
        this.menuItemSaveAs.addActionListener(new RefreshClickListener(this));
        this.menuItemClose.addActionListener(new CloseMenuListener(this));
        this.menuItemPrint.addActionListener(new PrintMenuListener(this));
        this.menuItemSettings.addActionListener(new SettingsMenuListener(this));
        this.menuItemExit.addActionListener(new MenuItemFListener(this));
        this.menuItemDataAdd.addActionListener(new DataAddItemListener(this));
        this.menuItemDataEdit.addActionListener(new DataEditItemListener(this));
        this.menuItemDataDelete.addActionListener(new DataDeleteItemListener(this));
        this.menuItemReportA.addActionListener(new ReportAItemListener(this));
        this.menuItemReportB.addActionListener(new ReportBItemListener(this));
        this.menuItemEditCut.addActionListener(new EditCutItemListener(this));
        this.menuItemEditCopy.addActionListener(new CopyMenuListener(this));
        this.menuItemCalcRun.addActionListener(new CalcRunItemListener(this));
        this.menuItemCalcA.addActionListener(new CalcAItemListener(this));
        this.menuItemCalcB.addActionListener(new CalcBItemListener(this));
        this.menuItemCalcC.addActionListener(new CalcCItemListener(this));
        this.menuItemCalcReset.addActionListener(new CalcResetItemListener(this));
        this.menuItemViewA.addActionListener(new ViewAItemListener(this));
        this.menuItemViewB.addActionListener(new ViewBItemListener(this));
        this.menuItemViewC.addActionListener(new ViewCItemListener(this));
        this.menuItemViewD.addActionListener(new ViewDItemListener(this));
        this.menuItemEditUndo.addActionListener(new EditUndoItemListener(this));
        this.menuItemToolA.addActionListener(new ToolAItemListener(this));
        this.menuItemToolB.addActionListener(new ToolBItemListener(this));
        this.menuItemHelpContents.addActionListener(new HelpContentsItemListener(this));
        this.menuItemHelpAbout.addActionListener(new HelpAboutItemListener(this));
        this.menuFile.setBackground(Colors.colorDeepBlue);
        this.menuFile.setForeground(Colors.colorWhite);
        // Accelerators pair a key code with modifier 2, which is InputEvent.CTRL_MASK. For
        // example, 73 is KeyEvent.VK_I, so this item answers to Ctrl+I, the same letter as the
        // menu's mnemonic.
        this.menuFile.setMnemonic('I');
        this.menuItemNew.setBackground(Colors.colorDeepBlue);
        this.menuItemNew.setForeground(Colors.colorWhite);
        this.menuItemNew.setAccelerator(KeyStroke.getKeyStroke(73, 2));
        this.menuItemOpen.setBackground(Colors.colorDeepBlue);
        this.menuItemOpen.setForeground(Colors.colorWhite);
        this.menuItemOpen.setAccelerator(KeyStroke.getKeyStroke(65, 2));
        this.menuItemSave.setBackground(Colors.colorDeepBlue);
        this.menuItemSave.setForeground(Colors.colorWhite);
        this.menuItemSave.setAccelerator(KeyStroke.getKeyStroke(71, 2));
        this.menuItemSaveAs.setBackground(Colors.colorDeepBlue);
        this.menuItemSaveAs.setForeground(Colors.colorWhite);
        this.menuItemPrint.setBackground(Colors.colorDeepBlue);
        this.menuItemPrint.setForeground(Colors.colorWhite);
        this.menuItemPrint.setAccelerator(KeyStroke.getKeyStroke(86, 2));
        this.menuItemSettings.setBackground(Colors.colorDeepBlue);
        this.menuItemSettings.setForeground(Colors.colorWhite);
        this.menuItemSettings.setAccelerator(KeyStroke.getKeyStroke(80, 2));
        this.menuItemClose.setBackground(Colors.colorDeepBlue);
        this.menuItemClose.setForeground(Colors.colorWhite);
        this.menuItemExit.setBackground(Colors.colorDeepBlue);
        this.menuItemExit.setForeground(Colors.colorWhite);
        this.menuData.setBackground(Colors.colorDeepBlue);
        this.menuData.setForeground(Colors.colorWhite);
        this.menuData.setMnemonic('L');
        this.menuItemDataAdd.setBackground(Colors.colorDeepBlue);
        this.menuItemDataAdd.setForeground(Colors.colorWhite);
        this.menuItemDataAdd.setAccelerator(KeyStroke.getKeyStroke(78, 2));
        this.menuItemDataEdit.setBackground(Colors.colorDeepBlue);
        this.menuItemDataEdit.setForeground(Colors.colorWhite);
        this.menuItemDataEdit.setAccelerator(KeyStroke.getKeyStroke(70, 2));
        this.menuItemDataDelete.setBackground(Colors.colorDeepBlue);
        this.menuItemDataDelete.setForeground(Colors.colorWhite);
        this.menuItemDataDelete.setAccelerator(KeyStroke.getKeyStroke(83, 2));
        this.menuReports.setBackground(Colors.colorDeepBlue);
        this.menuReports.setForeground(Colors.colorWhite);
        this.menuItemReportA.setBackground(Colors.colorDeepBlue);
        this.menuItemReportA.setForeground(Colors.colorWhite);
        this.menuItemReportB.setBackground(Colors.colorDeepBlue);
        this.menuItemReportB.setForeground(Colors.colorWhite);
        this.menuCalc.setBackground(Colors.colorDeepBlue);
        this.menuCalc.setForeground(Colors.colorWhite);
        this.menuCalc.setMnemonic('C');
        this.menuItemCalcRun.setBackground(Colors.colorDeepBlue);
        this.menuItemCalcRun.setForeground(Colors.colorWhite);
        this.menuItemCalcRun.setAccelerator(KeyStroke.getKeyStroke(67, 2));
        this.menuItemCalcA.setBackground(Colors.colorDeepBlue);
        this.menuItemCalcA.setForeground(Colors.colorWhite);
        this.menuItemCalcB.setBackground(Colors.colorDeepBlue);
        this.menuItemCalcB.setForeground(Colors.colorWhite);
        this.menuItemCalcC.setBackground(Colors.colorDeepBlue);
        this.menuItemCalcC.setForeground(Colors.colorWhite);
        this.menuItemCalcReset.setBackground(Colors.colorDeepBlue);
        this.menuItemCalcReset.setForeground(Colors.colorWhite);
        this.menuItemCalcReset.setAccelerator(KeyStroke.getKeyStroke(82, 2));
        this.menuEdit.setBackground(Colors.colorDeepBlue);
        this.menuEdit.setForeground(Colors.colorWhite);
        this.menuEdit.setMnemonic('E');
        this.menuItemEditUndo.setBackground(Colors.colorDeepBlue);
        this.menuItemEditUndo.setForeground(Colors.colorWhite);
        this.menuItemEditUndo.setAccelerator(KeyStroke.getKeyStroke(84, 2));
        this.menuItemEditCut.setBackground(Colors.colorDeepBlue);
        this.menuItemEditCut.setForeground(Colors.colorWhite);
        this.menuItemEditCut.setAccelerator(KeyStroke.getKeyStroke(69, 2));
        this.menuItemEditCopy.setBackground(Colors.colorDeepBlue);
        this.menuItemEditCopy.setForeground(Colors.colorWhite);
        this.menuView.setBackground(Colors.colorDeepBlue);
        this.menuView.setForeground(Colors.colorWhite);
        this.menuView.setMnemonic('F');
        this.menuItemViewA.setBackground(Colors.colorDeepBlue);
        this.menuItemViewA.setForeground(Colors.colorWhite);
        this.menuItemViewB.setBackground(Colors.colorDeepBlue);
        this.menuItemViewB.setForeground(Colors.colorWhite);
        this.menuItemViewC.setBackground(Colors.colorDeepBlue);
        this.menuItemViewC.setForeground(Colors.colorWhite);
        this.menuItemViewD.setBackground(Colors.colorDeepBlue);
        this.menuItemViewD.setForeground(Colors.colorWhite);
        this.menuTools.setBackground(Colors.colorDeepBlue);
        this.menuTools.setMnemonic('T');
        this.menuTools.setForeground(Colors.colorWhite);
        this.menuItemToolA.setBackground(Colors.colorDeepBlue);
        this.menuItemToolA.setForeground(Colors.colorWhite);
        this.menuItemToolA.setAccelerator(KeyStroke.getKeyStroke(77, 2));
        this.menuItemToolB.setBackground(Colors.colorDeepBlue);
        this.menuItemToolB.setForeground(Colors.colorWhite);
        this.menuHelp.setBackground(Colors.colorDeepBlue);
        this.menuHelp.setForeground(Colors.colorWhite);
        this.menuHelp.setMnemonic('Y');
        this.menuItemHelpContents.setBackground(Colors.colorDeepBlue);
        this.menuItemHelpContents.setForeground(Colors.colorWhite);
        this.menuItemHelpContents.setAccelerator(KeyStroke.getKeyStroke(89, 2));
        this.menuItemHelpAbout.setBackground(Colors.colorDeepBlue);
        this.menuItemHelpAbout.setForeground(Colors.colorWhite);
        this.menuFile.add(this.menuItemNew);
        this.menuFile.add(this.menuItemOpen);
        this.menuFile.addSeparator();
        this.menuFile.add(this.menuItemSave);
        this.menuFile.add(this.menuItemSaveAs);
        this.menuFile.addSeparator();
        this.menuFile.add(this.menuItemPrint);
        this.menuFile.add(this.menuItemSettings);
        this.menuFile.addSeparator();
        this.menuFile.add(this.menuItemClose);
        this.menuFile.addSeparator();
        this.menuFile.add(this.menuItemExit);
        this.menuData.add(this.menuItemDataAdd);
        this.menuData.add(this.menuItemDataEdit);
        this.menuData.addSeparator();
        this.menuData.add(this.menuItemDataDelete);
        this.menuData.addSeparator();
        this.menuData.add(this.menuReports);
        // menuReports has just been added as a submenu, so its parent is the data menu's popup,
        // and that popup is coloured here. Calling getParent before the add would return null.
        this.menuReports.getParent().setBackground(Colors.colorDeepBlue);
        this.menuReports.add(this.menuItemReportA);
        this.menuReports.add(this.menuItemReportB);
        this.menuCalc.add(this.menuItemCalcRun);
        this.menuCalc.addSeparator();
        this.menuCalc.add(this.menuItemCalcA);
        this.menuCalc.add(this.menuItemCalcB);
        this.menuCalc.addSeparator();
        this.menuCalc.add(this.menuItemCalcC);
        this.menuCalc.addSeparator();
        this.menuCalc.add(this.menuItemCalcReset);
        this.menuEdit.add(this.menuItemEditUndo);
        this.menuEdit.addSeparator();
        this.menuEdit.add(this.menuItemEditCut);
        this.menuEdit.addSeparator();
        this.menuEdit.add(this.menuItemEditCopy);
        // View items go in B before A, and that is the order they appear in on screen.
        this.menuView.add(this.menuItemViewB);
        this.menuView.add(this.menuItemViewA);
        this.menuView.addSeparator();
        this.menuView.add(this.menuItemViewC);
        this.menuView.add(this.menuItemViewD);
        this.menuTools.add(this.menuItemToolA);
        this.menuTools.add(this.menuItemToolB);
        this.menuHelp.add(this.menuItemHelpContents);
        this.menuHelp.addSeparator();
        this.menuHelp.add(this.menuItemHelpAbout);
        this.menuBar.add(this.menuFile);
        this.menuBar.add(this.menuData);
        this.menuBar.add(this.menuCalc);
        this.menuBar.add(this.menuEdit);
        this.menuBar.add(this.menuView);
        this.menuBar.add(this.menuTools);
        this.menuBar.add(this.menuHelp);
        // Buttons copy the content pane background, so the deep-blue setting at the top of this
        // method must run first.
        this.toolButtonNew.setBackground(getContentPane().getBackground());
        this.toolButtonNew.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonNew.setIcon(this.iconNew);
        this.toolButtonNew.setBorderPainted(false);
        this.toolButtonNew.addActionListener(new NewButtonListener(this));
        this.toolButtonOpen.setBackground(getContentPane().getBackground());
        this.toolButtonOpen.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonOpen.setIcon(this.iconOpen);
        this.toolButtonOpen.setBorderPainted(false);
        this.toolButtonOpen.addActionListener(new OpenButtonListener(this));
        this.toolButtonSave.setBackground(getContentPane().getBackground());
        this.toolButtonSave.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonSave.setIcon(this.iconSave);
        this.toolButtonSave.setBorderPainted(false);
        this.toolButtonSave.addActionListener(new SaveButtonListener(this));
        this.toolButtonSettings.setBackground(getContentPane().getBackground());
        this.toolButtonSettings.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonSettings.setIcon(this.iconSettings);
        this.toolButtonSettings.setBorderPainted(false);
        this.toolButtonSettings.addActionListener(new SettingsButtonListener(this));
        this.toolButtonHelp.setBackground(getContentPane().getBackground());
        this.toolButtonHelp.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonHelp.setIcon(this.iconHelp);
        this.toolButtonHelp.setBorderPainted(false);
        this.toolButtonHelp.addActionListener(new HelpToolButtonListener(this));
        this.toolButtonPrint.setBackground(getContentPane().getBackground());
        this.toolButtonPrint.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonPrint.setIcon(this.iconPrint);
        this.toolButtonPrint.setBorderPainted(false);
        this.toolButtonPrint.addActionListener(new PrintButtonListener(this));
        this.toolButtonCopy.setBackground(getContentPane().getBackground());
        this.toolButtonCopy.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonCopy.setIcon(this.iconCopy);
        this.toolButtonCopy.setBorderPainted(false);
        this.toolButtonCopy.addActionListener(new CopyButtonListener(this));
        this.toolButtonExport.setBackground(getContentPane().getBackground());
        this.toolButtonExport.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonExport.setIcon(this.iconExport);
        this.toolButtonExport.setBorderPainted(false);
        this.toolButtonExport.addActionListener(new PlayClickListener(this));
        this.toolButtonPaste.setBackground(getContentPane().getBackground());
        this.toolButtonPaste.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonPaste.setIcon(this.iconPaste);
        this.toolButtonPaste.setBorderPainted(false);
        this.toolButtonPaste.addActionListener(new ResetClickListener(this));
        this.toolButtonCut.setBackground(getContentPane().getBackground());
        this.toolButtonCut.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonCut.setIcon(this.iconCut);
        this.toolButtonCut.setBorderPainted(false);
        this.toolButtonCut.addActionListener(new SaveClickListener(this));
        this.toolButtonUndo.setBackground(getContentPane().getBackground());
        this.toolButtonUndo.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonUndo.setIcon(this.iconUndo);
        this.toolButtonUndo.setBorderPainted(false);
        this.toolButtonUndo.addActionListener(new ShowClickListener(this));
        this.toolButtonImport.setBackground(getContentPane().getBackground());
        this.toolButtonImport.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonImport.setIcon(this.iconImport);
        this.toolButtonImport.setBorderPainted(false);
        this.toolButtonImport.addActionListener(new DrawClickListener(this));
        this.toolButtonAbout.setBackground(getContentPane().getBackground());
        this.toolButtonAbout.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonAbout.setIcon(this.iconAbout);
        this.toolButtonAbout.setBorderPainted(false);
        this.toolButtonAbout.addActionListener(new ClearClickListener(this));
        this.toolButtonExit.setBackground(getContentPane().getBackground());
        this.toolButtonExit.setToolTipText(Resources.getString(decodeString("")));
        this.toolButtonExit.setIcon(this.iconExit);
        this.toolButtonExit.setBorderPainted(false);
        this.toolButtonExit.addActionListener(new SortClickListener(this));
        this.toolBar.setBackground(getContentPane().getBackground());
        // An etched border with a white highlight and a grey shadow. Rollover makes the borderless
        // buttons highlight under the mouse.
        this.toolBar.setBorder(BorderFactory.createEtchedBorder(Color.white, new Color(151, 165, 175)));
        this.toolBar.setRollover(true);
        this.toolBar.add(this.toolButtonNew);
        this.toolBar.add(this.toolButtonOpen);
        this.toolBar.add(this.toolButtonSave);
        this.toolBar.add(this.toolButtonPrint);
        this.toolBar.add(this.toolButtonCopy);
        this.toolBar.add(this.toolButtonPaste);
        this.toolBar.add(this.toolButtonCut);
        this.toolBar.add(this.toolButtonUndo);
        this.toolBar.add(this.toolButtonSettings);
        this.toolBar.add(this.toolButtonHelp);
        this.toolBar.add(this.toolButtonExport);
        this.toolBar.add(this.toolButtonImport);
        this.toolBar.add(this.toolButtonAbout);
        this.toolBar.add(this.toolButtonExit);
        // The toolbar joins a null-layout panel, so it has no visible size until the constructor
        // gives it bounds.
        setJMenuBar(this.menuBar);
        this.contentPanel.add(this.toolBar, null);
    }

    private void showLottoDialog() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new LottoDialog(this, Resources.frame).show();
        setTitle(buildTitle());
    }

    /**
     * Fills every slot of Resources.names from the bundle. The key for slot i ends in i + 1, so
     * names[0] uses suffix 1, and names[2], which the constructor uses as the title base, uses
     * suffix 3.
     */
    private void loadLabels() {
        for (int i = 0; i < Resources.names.length; i++) {
            StringBuffer sb = new StringBuffer();
            String key = decodeString("");
            Resources.names[i] = Resources.getString(sb.append(key).append(i + 1).toString());
        }
    }

    /**
     * Opens the page whose address is the help resource string, through Resources.openUrl.
     */
    private void resetData() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        Resources.openUrl(Resources.getString("help"));
    }

    /**
     * A malformed address is only printed to standard output, and no dialog or exception reaches
     * the caller. Unlike openPortalUrl, this method uses this window's own context field.
     */
    private void openUrl(String addr) {
        try {
            URL url = new URL(addr);
            this.appletContext.showDocument(url, decodeString(""));
        } catch (MalformedURLException e) {
            System.out.println(decodeString(""));
        }
    }

    /**
     * Does nothing when Resources.isFlagSet is true. Otherwise it disables 18 menu items and
     * toolbar buttons, and nothing in this class turns them back on.
     */
    private void disableButtons() {
        if (Resources.isFlagSet()) {
            return;
        }
        this.menuItemSettings.setEnabled(false);
        this.toolButtonHelp.setEnabled(false);
        this.menuItemCalcRun.setEnabled(false);
        this.toolButtonPaste.setEnabled(false);
        this.menuItemCalcReset.setEnabled(false);
        this.toolButtonCut.setEnabled(false);
        this.menuItemCalcA.setEnabled(false);
        this.menuItemCalcB.setEnabled(false);
        this.menuItemCalcC.setEnabled(false);
        this.menuItemEditCut.setEnabled(false);
        this.toolButtonUndo.setEnabled(false);
        this.menuItemViewA.setEnabled(false);
        this.menuItemViewB.setEnabled(false);
        this.menuItemViewC.setEnabled(false);
        this.menuItemViewD.setEnabled(false);
        this.menuItemEditUndo.setEnabled(false);
        this.toolButtonImport.setEnabled(false);
        this.toolButtonAbout.setEnabled(false);
    }

    /**
     * Starts from Resources.text, adds the session name when there is one, then adds a rank part.
     * A rank of -1 leaves totalValue at -1, so no number is shown. Any other rank is used as is:
     * 1234 adds TextFormat.formatInt(1234) between two labels. A negative rank other than -1 fails
     * the >= 0 test and falls to the name branch. With a null session the title is just
     * Resources.text.
     */
    private String buildTitle() {
        String title;
        if (Resources.frame != null && Resources.frame.getName().length() > 0) {
            title = new StringBuffer().append(Resources.text).append(decodeString("")).append(Resources.getString(decodeString(""))).append(decodeString("")).append(Resources.frame.getName()).toString();
        } else {
            title = Resources.text;
        }
        int totalValue = -1;
        if (Resources.frame != null) {
            if (Resources.frame.getRank() != -1) {
                totalValue = Resources.frame.getRank();
            }
            if (totalValue >= 0) {
                String label = new StringBuffer().append(title).append(decodeString("")).append(Resources.getString(decodeString(""))).append(decodeString("")).toString();
                title = new StringBuffer().append(label).append(TextFormat.formatInt(totalValue)).append(" ").append(Resources.getString(decodeString(""))).append("").toString();
            } else if (Resources.frame.getName().length() > 0) {
                title = new StringBuffer().append(title).append(decodeString("")).append(Resources.getString(decodeString(""))).append(decodeString("")).toString();
            }
        }
        return title;
    }

    private void showLotteryPlayDialog() {
        if (!this.ready) {
            getToolkit().beep();
            getToolkit().beep();
            return;
        }
        new LotteryPlayDialog(this, "", true, Resources.frame).show();
    }

    private void showGamePanel() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new GamePanel(this, true, Resources.frame);
        setTitle(buildTitle());
    }

    /**
     * Repaints only while the refresh timer runs, but always rebuilds the title.
     */
    private void refreshView() {
        if (this.refreshTimer.isRunning()) {
            update(getGraphics());
        }
        setTitle(buildTitle());
    }

    private void showRecordDialog() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        new RecordDialog(this, Resources.timeout, true).show();
    }

    /**
     * Returns the SaveDialog's result. It returns 0 when the app is not ready, or when the session
     * has no total, after showing a message. exitApplication treats 0 as a reason to stay open.
     */
    private int showSaveDialog() {
        int status = 0;
        if (!this.ready) {
            getToolkit().beep();
            return status;
        }
        if (Resources.frame.hasTotal()) {
            SaveDialog saveDialog = new SaveDialog(this, true, Resources.timeout, Resources.frame);
            saveDialog.show();
            status = saveDialog.getResult();
        } else {
            MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString("")));
        }
        setTitle(buildTitle());
        return status;
    }

    /**
     * Opens a ResultsWindow for the shared session, and does nothing if the session is null. Only
     * a session with a total, a name and checkStatus above 1 takes the long path: the user
     * confirms, then picks an entry in a SelectionDialog built with 100. Picking the current name
     * and title while the status is still above 1 restarts the method, so confirmation is asked
     * again. Any other pick opens the two-argument ResultsWindow, and all other cases open the
     * four-argument one directly.
     */
    private void openCurrentRecord() {
        if (!this.ready) {
            getToolkit().beep();
            return;
        }
        if (Resources.frame != null) {
            if (Resources.frame.hasTotal()) {
                if (Resources.frame.getName().length() > 0) {
                    if (Resources.frame.checkStatus() > 1) {
                        if (MessageDialogs.showConfirmDialog(this, Resources.getString(decodeString("")), Resources.getString(decodeString(""))) != MessageDialogs.YES_RESULT) {
                            return;
                        }
                        SelectionDialog eraseDialog = new SelectionDialog(this, true, 100);
                        eraseDialog.show();
                        if (eraseDialog.getResult() == 1) {
                            String selectedName = eraseDialog.getSelectedValue();
                            String selectedDate = eraseDialog.getSelectedCode();
                            if (selectedName.equals(Resources.frame.getName()) && selectedDate.equals(Resources.frame.getTitle()) && Resources.frame.checkStatus() > 1) {
                                openCurrentRecord();
                                return;
                            }
                            new ResultsWindow(selectedName, selectedDate);
                        }
                    } else {
                        new ResultsWindow(this, Resources.frame.getName(), Resources.frame.getTitle(), Resources.frame.getTotal());
                    }
                } else {
                    new ResultsWindow(this, Resources.frame.getName(), Resources.frame.getTitle(), Resources.frame.getTotal());
                }
            } else {
                new ResultsWindow(this, Resources.frame.getName(), Resources.frame.getTitle(), Resources.frame.getTotal());
            }
        }
    }

    /**
     * Static bridges: each takes a window and calls one of its private members. Go by each body
     * rather than its name; for example, closeFromStatic runs openFileDialog and
     * showHelpFromStatic runs showLottoDialog.
     */
    static int getCheckResult(MainWindow w) {
        return w.showSaveDialog();
    }

    static void showSearchFromStatic(MainWindow w) {
        w.showProfileDialog();
    }

    static void showDialogFromStatic(MainWindow w) {
        w.showTicketDialog();
    }

    static void showDrawDownloadFromStatic(MainWindow w) {
        w.showDrawDownloadDialog();
    }

    static void showPurchaseFromStatic(MainWindow w) {
        w.showPurchaseDialog();
    }

    static void resetFromStatic(MainWindow w) {
        w.resetData();
    }

    static AppInitializer getTask(MainWindow w) {
        return w.task;
    }

    /**
     * The only writer of ready in this class. It returns the value it stored.
     */
    static boolean setReady(MainWindow w, boolean value) {
        w.ready = value;
        return value;
    }

    static void enableFromStatic(MainWindow w) {
        w.enableApp();
    }

    static void refreshFromStatic(MainWindow w) {
        w.refreshView();
    }

    static void disableFromStatic(MainWindow w) {
        w.disableButtons();
    }

    /**
     * Hands out the timer object itself, so stopping it elsewhere also stops the repaints in
     * refreshView.
     */
    static Timer getRefreshTimer(MainWindow w) {
        return w.refreshTimer;
    }

    static void closeFromStatic(MainWindow w) {
        w.openFileDialog();
    }

    static void openRecordFromStatic(MainWindow w) {
        w.openCurrentRecord();
    }

    static void showLotteryFromStatic(MainWindow w) {
        w.showLotteryDialog();
    }

    static void showGamePanelFromStatic(MainWindow w) {
        w.showGamePanel();
    }

    static void showHelpFromStatic(MainWindow w) {
        w.showLottoDialog();
    }

    static void showDateRangeFromStatic(MainWindow w) {
        w.showDateRangeDialog();
    }

    static void showRecordInfoFromStatic(MainWindow w) {
        w.showRecordInfo();
    }

    static void showLotteryPlayFromStatic(MainWindow w) {
        w.showLotteryPlayDialog();
    }

    // Reverses the XOR obfuscation applied to string literals (repeating 5-value key).
    private static String decodeString(String input) {
        // Each char is XORed with one of five values picked by its index modulo 5, so the pattern
        // repeats every five chars. For example, index 7 gives 7 % 5 = 2 and uses 73. The length
        // never changes, and because XOR undoes itself, passing the output through again returns
        // the input.
        char[] output = input.toCharArray();
        int length = output.length;
        for (int index = 0; index < length; index++) {
            char value = output[index];
            byte offset = 0;
            switch (index % 5) {
                case 0:
                    offset = 100;
                    break;
                case 1:
                    offset = 48;
                    break;
                case 2:
                    offset = 73;
                    break;
                case 3:
                    offset = 120;
                    break;
                default:
                    offset = 21;
                    break;
            }
            output[index] = (char) (value ^ offset);
        }
        return new String(output);
    }
}
