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
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import app.core.GameSession;
import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

/**
 * File picker: lists the combination files (save file + data file) of the
 * folders registered in FolderList and returns the name and the folder of
 * the file chosen (Enter, double click or OK).
 */
public class SelectionDialog extends JDialog implements KeyListener, MouseListener {

    private int result = 0;
    private int folderId = 0;
    private String title = "";

    // Name and folder of the chosen file
    public String selectedValue = "";
    public String selectedCode = "";

    RolloverButton okButton = new RolloverButton(Resources.loadIcon(""));
    RolloverButton cancelButton = new RolloverButton(Resources.loadIcon(""));
    JPanel contentPanel = new JPanel();
    ResultsPanel filePanel = null;

    public SelectionDialog(Dialog parent, boolean modal, int _folderId) {
        super(parent, modal);
        folderId = _folderId;
        initDialog(modal);
    }

    public SelectionDialog(Frame parent, boolean modal, int _folderId) {
        super(parent, modal);
        folderId = _folderId;
        initDialog(modal);
    }

    // The last flag is what the Open command passes; nothing in the picker reads it.
    public SelectionDialog(Frame parent, boolean modal, int _folderId, boolean unused) {
        this(parent, modal, _folderId);
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                e.setKeyCode(KeyEvent.VK_UNDEFINED);
                choose();
                break;
            case KeyEvent.VK_TAB:
                filePanel.resultTable.transferFocus();
                okButton.requestFocus();
                break;
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                e.setKeyCode(KeyEvent.VK_UNDEFINED);
                break;
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            choose();
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    void onWindowOpened(WindowEvent e) {
        filePanel.searchField.requestFocus();
    }

    void onOk(ActionEvent e) {
        choose();
    }

    void onCancel(ActionEvent e) {
        result = 0;
        dispose();
    }

    /* 1 when a file was chosen, 0 otherwise */
    public int getResult() {
        return result;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    public String getSelectedCode() {
        return selectedCode;
    }

    /* Loads the chosen file into the given session */
    public void fillForm(GameSession session) {
        session.isConsistent();
        session.login(selectedValue, selectedCode);
    }

    private void initDialog(boolean modal) {
        try {
            buildLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Center form on screen
        Dimension frameSize = getSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(((int) screenSize.getWidth() - frameSize.width) / 2, ((int) screenSize.getHeight() - frameSize.height) / 2);
        setModal(modal);
    }

    private void buildLayout() throws Exception {
        getContentPane().setLayout(null);
        title = Resources.getString("");
        setTitle(title);
        getContentPane().setBackground(Colors.colorDeepBlue);
        setResizable(false);
        setSize(new Dimension(590, 454));
        addWindowListener(new OpenWindowListener(this));
        filePanel = new ResultsPanel(folderId, false, 1, this, title);
        filePanel.setLocation(19, 26);
        filePanel.setBackground(Colors.colorBlue);
        filePanel.titleLabel.setForeground(Colors.colorWhite);
        filePanel.hintLabel.setForeground(Colors.colorWhite);
        contentPanel.setLayout(null);
        contentPanel.setBackground(Colors.colorBlue);
        contentPanel.setBorder(new TitledBevelBorder("", Colors.colorWhite));
        contentPanel.setRequestFocusEnabled(false);
        contentPanel.setBounds(new Rectangle(18, 18, 555, 347));
        contentPanel.add(filePanel, null);
        okButton.setBounds(new Rectangle(184, 385, 75, 20));
        okButton.setNextFocusableComponent(cancelButton);
        okButton.addActionListener(new SelectionOkListener(this));
        cancelButton.setBounds(new Rectangle(333, 385, 75, 20));
        cancelButton.addActionListener(new SelectionCancelListener(this));
        getContentPane().add(contentPanel, null);
        getContentPane().add(okButton, null);
        getContentPane().add(cancelButton, null);
    }

    private void choose() {
        String name = filePanel.getSelectedValue();
        if (name == null || name.length() == 0) {
            MessageDialogs.showMessageDialog(this, Resources.getString(""), title);
            return;
        }
        selectedValue = name;
        selectedCode = filePanel.selectedKey();
        result = 1;
        dispose();
    }
}
