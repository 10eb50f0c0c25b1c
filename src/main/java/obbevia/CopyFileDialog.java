/*
 * A fixed-layout Swing dialog that lets the user pick an entry in an embedded ResultsPanel, type a
 * new name, and build a new GameSession from the selected one under that name. Enter in the panel,
 * a double click and the copy button all lead to copyFile. copyFile checks the name and the
 * selection, refuses a target equal to the main frame's current file or an existing file, then
 * copies the flags and bit blocks from a source session into a destination session. It then
 * deletes the file built from the source session's title and name, reruns the panel's search and
 * clears the name field. Each constructor must set folderId before initDialog, because buildLayout
 * hands it to the panel.
 */
package obbevia;

import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.core.GameSession;
import app.core.PathUtils;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.NumericTextField;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

public class CopyFileDialog extends JDialog implements KeyListener, MouseListener {

    private int result = 0;
    /**
     * Folder identifier given to ResultsPanel when the layout is built; it must be assigned before
     * initDialog runs.
     */
    private int folderId = 0;
    /**
     * Filled in buildLayout and reused as the caption of every message box and as the argument to
     * nameField.validateText.
     */
    private String title="";
    private GameSession fileCopier = null;
    /**
     * decodeString is static, so it can run here in field initialisers, before any constructor
     * body.
     */
    RolloverButton openFolderButton = new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton closeButton = new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton copyButton = new RolloverButton(Resources.loadIcon(decodeString("")));

    // UI elements
    JLabel statusLabel = new JLabel();
    /**
     * Holds the new name that copyFile reads; it is cleared after a name clash or a finished copy.
     */
    NumericTextField nameField = new NumericTextField(false);

    JPanel contentPanel = new JPanel();
    /**
     * Stays null until buildLayout creates it, so the key and copy handlers rely on the layout
     * having been built.
     */
    ResultsPanel folderView = null;

    /* Constructor */
    public CopyFileDialog(Dialog parent, boolean modal, int _folderId, GameSession file) {
        super(parent, modal);
        folderId = _folderId;
        fileCopier = file;
        // These two constructors never show the dialog themselves; the caller must make it
        // visible.
        initDialog(modal, false);
    }

    /* Constructor */
    public CopyFileDialog(Frame parent, boolean modal, int _folderId, GameSession file) {
        super(parent, modal);
        folderId = _folderId;
        fileCopier = file;
        initDialog(modal, false);
    }

    /* Constructor */
    public CopyFileDialog(boolean modal, boolean visible, int _folderId, GameSession file) {
        // The cast selects the Frame overload so that the dialog is built with no owner.
        super((Frame) null, modal);
        folderId = _folderId;
        fileCopier = file;
        // Only this constructor can show the dialog at once, through the visible flag.
        initDialog(modal, visible);
    }

   /* KeyTyped Event Handler */
    public void keyTyped(KeyEvent e) {
    }

    /* KeyPressed Event Handler */
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        // Handle focus depending through the search
        // fields and table objects
        if (e.getComponent().getName().equals("searchField")) {
            folderView.setState(1);
            folderView.searchField.requestFocus();
        } else if (e.getComponent().getName().equals("resultTable") && folderView.resultTable.getSelectedRow() > -1) {
            folderView.setState(2);
            folderView.resultTable.requestFocus();
        }
        // Tab moves focus to the name field, Enter copies,
        // left and right arrow keys are swallowed
        switch (keyCode) {
            case KeyEvent.VK_TAB:
                // Focus is set on nameField explicitly, so Tab from the table always lands in the
                // name field whatever the focus order is.
                folderView.resultTable.transferFocus();
                nameField.requestFocus();
                break;
            case KeyEvent.VK_ENTER:
                // Changing the key code means later listeners and the component's own key bindings
                // no longer see Enter.
                e.setKeyCode(KeyEvent.VK_UNDEFINED);
                // A copy is started only when a table row is selected; otherwise a message made of
                // four resource strings is shown.
                if (folderView.resultTable.getSelectedRow() > -1) {
                    copyFile();
                } else
                    MessageDialogs.showMessageDialog(this,Resources.getString(decodeString(""))+ ""+ Resources.getString(decodeString(""))+" "+ Resources.getString(decodeString(""))+" "+ Resources.getString(decodeString("")).toLowerCase(),title);
                break;
                case KeyEvent.VK_LEFT:
                case KeyEvent.VK_RIGHT:
                    // The arrow keys are blanked the same way, so the component never acts on
                    // them.
                    e.setKeyCode(KeyEvent.VK_UNDEFINED);
                    break;
        }
    }

    /* KeyRealeased Event Handler */
    public void keyReleased(KeyEvent e) {
    }

    /* MouseClick Event Handler */
    public void mouseClicked(MouseEvent e) {
        // No selection check is made here; copyFile checks both the name and the selection itself.
        if (e.getClickCount() == 2) {
            copyFile();
        }
    }

    /* MousePressed Event Handler */
    public void mousePressed(MouseEvent e) {
    }

    /* MouseReleased Event Handler*/
    public void mouseReleased(MouseEvent e) {
    }

    /* MouseEntered Event Handler Handle Event */
    public void mouseEntered(MouseEvent e) {
    }

    /* MouseExited Event Handler */
    public void mouseExited(MouseEvent e) {
    }

    /* nameField KeyPressed Event Handler */
    void onNameKey(KeyEvent e) {
        nameField.validateText(title);
    }

    /* copyButton Click Event Handler */
    void onCopy(ActionEvent e) { copyFile(); }

    /* closeButton Click Event Handler */
    void onClose(ActionEvent e) { close(); }

    /* openFolderButton Click Event Handler */
    void onOpenFolder(ActionEvent e) { openTargetFolder(); }

    /* Getters */
    public int getResult() {
        return result;
    }

    // Build dialog
    private void initDialog(boolean modal, boolean visible) {
        // A layout failure is only printed, and the dialog is still centred and possibly shown.
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Center form on screen
        Dimension frameSize = this.getSize();
        this.getLocation();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation(((int) screenSize.getWidth() - frameSize.width) / 2, ((int) screenSize.getHeight() - frameSize.height) / 2);
        this.setModal(modal);
        if (visible) {
            this.show();
        }
    }

    private void buildLayout() throws Exception {
        // With a null layout, every component below needs absolute bounds, so a change in size
        // means moving them by hand.
        getContentPane().setLayout(null);
        title = Resources.getString(decodeString(""));
        setTitle(title);
        getContentPane().setBackground(Colors.colorDeepBlue);
        setResizable(false);
        setSize(new Dimension(590, 454));
        // FolderTablePanel
        folderView = new ResultsPanel(folderId, false, 22, this, title);
        folderView.setLocation(19, 26);
        folderView.setBackground(Colors.colorBlue);
        folderView.titleLabel.setForeground(Colors.colorWhite);
        folderView.hintLabel.setForeground(Colors.colorWhite);
        // contentPanel
        contentPanel.setLayout(null);
        contentPanel.setBackground(Colors.colorBlue);
        contentPanel.setBorder(new TitledBevelBorder(" "+ Resources.getString(decodeString(""))+" ", Colors.colorWhite));
        contentPanel.setRequestFocusEnabled(false);
        contentPanel.setBounds(new Rectangle(18, 18, 555, 347));
        //statusLabel
        statusLabel.setBounds(new Rectangle(30, 308, 184, 21));
        statusLabel.setHorizontalAlignment(SwingConstants.CENTER);
        statusLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        statusLabel.setFont(new Font(decodeString(""), Font.BOLD, 12));
        statusLabel.setRequestFocusEnabled(false);
        statusLabel.setForeground(Colors.colorWhite);
        statusLabel.setText(Resources.getString(decodeString(""))+ decodeString(""));
        //nameField
        nameField.setNextFocusableComponent(copyButton);
        nameField.setBounds(new Rectangle(215, 308, 192, 21));
        nameField.addKeyListener(new NameKeyListener2(this));
        //	copyButton
        copyButton.setFont(new java.awt.Font(decodeString(""), Font.BOLD, 12));
        copyButton.setBounds(new Rectangle(410, 306, 96, 22));
        copyButton.setNextFocusableComponent(closeButton);
        copyButton.addActionListener(new CopyListener(this));
        //	Panels
        contentPanel.add(folderView, null);
        contentPanel.add(statusLabel, null);
        contentPanel.add(nameField, null);
        contentPanel.add(copyButton, null);
        //closeButton
        closeButton.setBounds(new Rectangle(184, 385, 71, 18));
        closeButton.setNextFocusableComponent(openFolderButton);
        closeButton.addActionListener(new CloseListener4(this));
        //openFolderButton
        openFolderButton.setBounds(new Rectangle(333, 385, 71, 18));
        openFolderButton.addActionListener(new OpenFolderListener(this));
        this.getContentPane().add(contentPanel, null);
        this.getContentPane().add(openFolderButton, null);
        this.getContentPane().add(closeButton, null);
    }

    /* Copy Event Handler */
    private void copyFile() {
        // The panel's selected key is used as the target directory, and the typed text as the new
        // name.
        String targetDir = folderView.selectedKey();
        String targetFile = nameField.getText();
        //check name and destination
        if (targetFile.length() > 0) {
            String selectedFile = folderView.getSelectedValue();
            if (selectedFile == null || selectedFile.length() == 0) {
                MessageDialogs.showMessageDialog(this,Resources.getString(decodeString(""))+ " "+ Resources.getString(decodeString(""))+" "+ Resources.getString(decodeString(""))+" "+ Resources.getString(decodeString("")).toLowerCase()+"",title);
                return;
            }
            String testSource = "";
            String testTarget = "";
            // The source path is built from the main frame's title and name, and the separator S
            // is added only when it is missing: title T ending in S gives T+name, otherwise
            // T+S+name. The target is built the same way from targetDir.
            if (Resources.frame.getTitle().lastIndexOf(Resources.firstCharOfProperty()) == Resources.frame.getTitle().length() - 1)
                testSource = Resources.frame.getTitle() + Resources.frame.getName();
            else
                testSource = Resources.frame.getTitle() + Resources.firstCharOfProperty() + Resources.frame.getName();
            if (targetDir.lastIndexOf(Resources.firstCharOfProperty()) == targetDir.length() - 1)
                testTarget = targetDir + selectedFile;
            else
                testTarget = targetDir + Resources.firstCharOfProperty() + selectedFile;
            // The comparison ignores case, so a target matching the open file in any letter case
            // is refused and the name cleared.
            if (testTarget.toUpperCase().compareTo(testSource.toUpperCase()) == 0) {
                MessageDialogs.showMessageDialog(this,Resources.getString(decodeString(""))+decodeString("")+ Resources.getString(decodeString(""))+"",title);
                nameField.setText("");
            }
            else if (new File(PathUtils.joinPath(targetDir, targetFile) + PathUtils.prefixText).exists()) {
                // Long names are shortened only for the message: a 50-character name is shown as
                // its first 40 characters plus a decoded suffix.
                if (targetFile.length() > 45) {
                    targetFile = targetFile.substring(0, 40) + decodeString("");
                }
                // One particular name gets its own message instead of the general "exists" text.
                if (targetFile.equalsIgnoreCase(decodeString(""))) {
                    MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), title);
                } else {
                    MessageDialogs.showMessageDialog(this, Resources.getString(decodeString(""))+decodeString("")+targetFile+decodeString(""),title);
                }
                nameField.setText("");
                nameField.requestFocus();
            } else {
                // The wait cursor stays on until the refresh below has finished.
                this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
                GameSession srcFile = null;
                GameSession destFile = null;
                int ix = 0;
                srcFile=new GameSession();
                // The source session is opened from the selected entry inside targetDir, and the
                // destination copies it and then takes the new name.
                srcFile.login(selectedFile, targetDir);
                destFile=new GameSession();
                destFile.copyFrom(srcFile);
                destFile.setName(targetFile);

                // Copy the bit data from the source file to the new one in blocks
                if (srcFile.getFlags() >= 0) {
                    long[] Bits = new long[1000];
                    int c = 0 ;
                    srcFile.isChecked();
                    destFile.verifyChecksum();
                    do {
                        c= srcFile.scanBits(Bits, ix, 1000);
                        if (c > 0) {
                            destFile.matchesBits(Bits, c);
                            ix += c;
                        }
                    } while (c == 1000);
                }
                destFile.isValid();
                destFile.isConsistent();
                srcFile.isCheckerReady();
                String srcPathName = srcFile.getName();
                String srcFileName = srcFile.getTitle();
                // The file to delete is the source session's title joined with its name plus
                // prefixText.
                File oldFile = new File(PathUtils.joinPath(srcFileName, srcPathName + PathUtils.prefixText));
                srcFile.isConsistent();
                if (oldFile.exists()) {
                    oldFile.delete();
                }
                oldFile = null;
                srcFile = null;
                destFile = null;
                // Clearing the search text and rerunning the search refreshes the table, so the
                // new entry can appear; styleTable and layoutTable are then reapplied.
                folderView.searchField.setText("");
                folderView.startSearch();
                folderView.styleTable();
                folderView.layoutTable();
                nameField.setText("");
                closeButton.requestFocus();
                this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")), title);
            }

        } else {
            // With an empty name, the message and the focus depend on the selection: no selection
            // sends focus to the table, otherwise to the name field.
            String selectedFile = folderView.getSelectedValue();
            if (selectedFile == null || selectedFile.length() == 0) {
                MessageDialogs.showMessageDialog(this,Resources.getString(decodeString(""))+ " "+ Resources.getString(decodeString(""))+" "+ Resources.getString(decodeString(""))+" "+ Resources.getString(decodeString("")).toLowerCase()+"",title);
                folderView.resultTable.requestFocus();
            } else {
                MessageDialogs.showMessageDialog(this, Resources.getString(decodeString("")) + "", title);
                nameField.requestFocus();
            }
        }
    }

    /* Opens the URL taken from the resources */
    private void openTargetFolder() {
        // Opens a URL looked up among the resource strings, not a filesystem folder.
        String url = Resources.getString(decodeString(""));
        Resources.openUrl(url);
    }

    /* Close button event handler */
    private void close() {
        dispose();
    }

    /* Delete files */
    private boolean deleteExistingFiles(String path, String name) {
        File file = null;
        boolean deleted = false;
        file = new File(PathUtils.joinPath(name, path) + PathUtils.prefixText);
        if (file.exists()) {
            deleted = file.delete();
        }
        file = null;
        file = new File(PathUtils.joinPath(name, path) + PathUtils.suffixText);
        if (file.exists()){
            deleted = file.delete();
        }
        file = null;
        return deleted;
    }

    /**
     * Each character is XORed with one of five constants picked by its index mod 5. Because XOR
     * undoes itself, applying the method twice gives back its input.
     */
    private static String decodeString(String s){final char[]b=s.toCharArray();for(int i=0,len=b.length;i<len;i++){switch(i%5){case 0:b[i]^=38;break;case 1:b[i]^=62;break;case 2:b[i]^=115;break;case 3:b[i]^=32;break;default:b[i]^=70;}}return new String(b);}
}
