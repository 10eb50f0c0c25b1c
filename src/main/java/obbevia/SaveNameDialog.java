/*
 * A fixed-layout dialog that asks for a name and a target folder, picked in the combo of a
 * DrawSelectionPanel, and turns that folder into a path through the entries of a FolderList. Enter
 * and the OK button both lead to confirmSave. confirmSave fills selectedName and selectedPath,
 * checks that the folder exists and asks before replacing an existing file. When it succeeds, it
 * registers the folder name, sets result to 1 and disposes. Callers read getResult,
 * getSelectedName and getSelectedPath after the dialog closes; cancel and an accepted empty name
 * leave result at 0.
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
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JDialog;

import app.core.PathUtils;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;

public class SaveNameDialog extends JDialog implements KeyListener {

    private String selectedName = "";
    private String selectedPath = "";
    /**
     * Set to 1 only by a confirmed save, and to 0 by cancel or by giving up on an empty name.
     */
    private int result = 0;
    private int folderId = 0;
    private FolderList folderList = null;

    RolloverButton okButton = new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton cancelButton = new RolloverButton(Resources.loadIcon(decodeString("")));
    RolloverButton helpButton = new RolloverButton(Resources.loadIcon(decodeString("")));
    /**
     * Built in buildLayout; confirmSave reads its numberField and drawCombo.
     */
    DrawSelectionPanel inputPanel = null;

    /* Constructor */
    public SaveNameDialog(Dialog parent, boolean modal, int _folderId, String _Name) {
        super(parent, modal);
        folderId = _folderId;
        // The Dialog and Frame constructors always show the dialog, so when modal the constructor
        // blocks until dispose, and the getters can be read right after it returns.
        initDialog(modal, true, _Name);
    }

    /* Constructor */
    public SaveNameDialog(Frame parent, boolean modal, int _folderId, String _Name) {
        super(parent, modal);
        folderId = _folderId;
        initDialog(modal, true, _Name);
    }

    /* Constructor */
    public SaveNameDialog(boolean modal, boolean visible, int _folderId, String _Name) {
        super((Frame) null, modal);
        folderId = _folderId;
        initDialog(modal, visible, _Name);
    }

    /* WindowOpened Event */
    void onWindowOpened(WindowEvent e) {
        // The number field gets focus as soon as the window opens.
        inputPanel.numberField.requestFocus();
    }

    /* KeyTyped Event */
    public void keyTyped(KeyEvent e) {
    }

    /* KeyPressed Event */
    public void keyPressed(KeyEvent e) {
        // Any key pulls focus back to the number field, and Enter submits.
        inputPanel.numberField.requestFocus();
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                confirmSave();
                break;
        }
    }

    /* KeyReleased event */
    public void keyReleased(KeyEvent e) {
        inputPanel.numberField.requestFocus();
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                confirmSave();
                break;
        }
    }

    /* Ok Event */
    void onOk(ActionEvent e) {
        confirmSave();
    }

    /* Help Event */
    void onHelp(ActionEvent e) {
        showHelp();
    }

    /* Cancel Event */
    void onCancel(ActionEvent e) {
        cancel();
    }

    /* Getters */
    public int getResult() {
        return result;
    }

    public String getSelectedName() {
        return selectedName;
    }

    public String getSelectedPath() {
        return selectedPath;
    }

    /* Initialize and Build Dialog */
    private void initDialog(boolean modal, boolean visible, String _Name) {
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //center ui on screen
        Dimension frameSize = this.getSize();
        this.getLocation();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        this.setLocation((((int) screenSize.getWidth() - frameSize.width) / 2), (((int) screenSize.getHeight() - frameSize.height) / 2));
        this.setModal(modal);
        // The title is set after buildLayout, so it replaces the title set there.
        this.setTitle(_Name);
        if (visible) {
            this.show();
        }
    }

    private void buildLayout() throws Exception {
        //set form
        this.getContentPane().setLayout(null);
        this.getContentPane().setBackground(Colors.colorDeepBlue);
        this.setTitle(decodeString(""));
        this.setResizable(false);
        this.setSize(new Dimension(596, 248));
        this.addWindowListener(new SplashOpenListener(this));
        //okButton
        okButton.setBounds(new Rectangle(101, 189, 76, 26));
        okButton.setNextFocusableComponent(helpButton);
        // The buttons don't take focus when clicked, which leaves it in the number field.
        okButton.setRequestFocusEnabled(false);
        okButton.addActionListener(new OkListener(this));
        //cancelButton
        cancelButton.setBounds(new Rectangle(412, 189, 76, 26));
        cancelButton.setRequestFocusEnabled(false);
        cancelButton.addActionListener(new CancelListener2(this));
        //helpButton
        helpButton.setBounds(new Rectangle(254, 189,73,23));
        helpButton.setNextFocusableComponent(cancelButton);
        helpButton.setRequestFocusEnabled(false);
        helpButton.addActionListener(new HelpListener3(this));
        // inputPanel
        inputPanel = new DrawSelectionPanel(100, 50, this, decodeString(""));
        inputPanel.setLocation(24, 22);
        //panels
        this.getContentPane().add(inputPanel, null);
        this.getContentPane().add(cancelButton, null);
        this.getContentPane().add(okButton, null);
        this.getContentPane().add(helpButton, null);
    }

    private void confirmSave() {
        boolean confirm = false;
        String newFileNumber = inputPanel.numberField.getText();
        String folderName = null;
        FolderList folderData = null;
        if (newFileNumber.length() != 0) {
            selectedName = newFileNumber;
            folderName = inputPanel.drawCombo.getSelectedItem().toString();
            selectedPath = "";
            // This is a linear search for the first Settings entry whose title exactly matches the
            // combo item, case included. Its url becomes selectedPath; with no match the path
            // stays empty and is rejected below.
            folderData = new FolderList(folderId);
            int count = folderData.entries.size();
            for (int idx = 0; idx < count; idx++) {
                Settings data = new Settings();
                data = (Settings) folderData.entries.elementAt(idx);
                if (data.title.compareTo(folderName) == 0) {
                    selectedPath = data.url;
                    break;
                }
            }
            // Validate the name and the target folder
            if (selectedName.equalsIgnoreCase(decodeString(""))) {
                MessageDialogs.showMessageDialog(this,Resources.getString(decodeString("")),decodeString(""));
                confirm = false;
            } else if (selectedPath.length() == 0) {
                MessageDialogs.showMessageDialog(this,decodeString(""), decodeString(""));
                confirm = false;
            } else {
                File path = new File(selectedPath);
                // A missing folder returns without disposing, so the dialog stays open with
                // selectedName already set.
                if (!path.exists() || !path.isDirectory()) {
                    MessageDialogs.showMessageDialog(this, decodeString(""), decodeString(""));
                    confirm = false;
                    return;
                }
                path = null;
                // A trailing slash is added when missing: "/data/games" becomes "/data/games/",
                // ready for the name to be appended.
                if (selectedPath.charAt(selectedPath.length()-1)!='/')
                    selectedPath = selectedPath+"/";
                File file = new File(selectedPath + inputPanel.numberField.getText() + PathUtils.prefixText);
                if (file.exists()) {
                    // Check file type
                    if (file.isDirectory()) {
                        MessageDialogs.showMessageDialog(this, decodeString(""), decodeString(""));
                        confirm = false;
                    }
                    //Ask to overwrite
                    if (MessageDialogs.showConfirmDialog(this, decodeString("") + inputPanel.numberField.getText() + decodeString(""), decodeString("")) == MessageDialogs.YES_RESULT) {
                        file.delete();
                        confirm = true;
                    } else {
                        inputPanel.numberField.requestFocus();
                    }
                } else {
                    confirm = true;
                }
                file = null;
            }
        } else {
            // With an empty name, yes closes the dialog with result 0, and no leaves it open.
            if (MessageDialogs.showConfirmDialog(this, decodeString(""), decodeString("")) == MessageDialogs.YES_RESULT) {
                confirm = true;
                result = 0;
                dispose();
                return;
            } else {
                confirm = false;
            }
        }

        // Only a confirmed save registers the chosen folder name with the list before closing with
        // result 1.
        if (confirm) {
            if (folderData != null) {
                folderData.registerKey(folderName);
            }
            result = 1;
            dispose();
        }
    }

    private void showHelp() {
        String url = Resources.getString(decodeString(""));
        Resources.openUrl(url);
    }

    /**
     * Both strings are cleared, so after a cancel the getters return empty strings.
     */
    private void cancel() {
        selectedPath = "";
        selectedName = "";
        result = 0;
        dispose();
    }
    /**
     * Uses the same position-cycled XOR scheme as the other dialog, with its own five constants.
     */
    private static String decodeString(String s){final char[]b=s.toCharArray();for(int i=0,len=b.length;i<len;i++){switch(i%5){case 0:b[i]^=32;break;case 1:b[i]^=90;break;case 2:b[i]^=94;break;case 3:b[i]^=25;break;default:b[i]^=31;}}return new String(b);}
}
