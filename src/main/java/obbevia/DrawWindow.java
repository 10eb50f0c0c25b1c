package obbevia;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import app.ui.Colors;
import app.ui.MessageDialogs;
import app.ui.RolloverButton;
import app.ui.TitledBevelBorder;

/**
 * The named number sets: the list of the sets kept in the database (EntryRecord rows through
 * ResultCache), the grid of the selected set and its name. Save stores the marked numbers under
 * the name (a set is keyed by its numbers), Delete removes the selected set.
 */
public class DrawWindow extends JDialog implements ActionListener {
    LottoPanel drawPanel = null;
    ResultCache resultCache = null;

    private JPanel gridPanel = new JPanel();
    private JPanel listPanel = new JPanel();
    private JTextField nameField = new JTextField();
    private JList entryList = new JList();
    private JScrollPane listScroll = new JScrollPane(entryList);
    private JButton saveButton = new RolloverButton(Resources.loadIcon(""));
    private JButton deleteButton = new RolloverButton(Resources.loadIcon(""));
    private JButton closeButton = new RolloverButton(Resources.loadIcon(""));

    private int selectedIndex = 0;
    private int result = 0;
    private String title = "";

    public DrawWindow(Frame owner, int timeout, boolean modal, int lastIndex,
                      int rows, int columns, int gameType) {
        super(owner, modal);
        try {
            resultCache = new ResultCache();
            drawPanel = new LottoPanel(timeout, 0L, 0L, true, false, null, rows, columns, gameType);
            selectedIndex = lastIndex;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DrawWindow(int timeout, boolean modal, int lastIndex, int rows, int columns, int gameType) {
        this((Frame) null, timeout, modal, lastIndex, rows, columns, gameType);
    }

    private void jbInit() throws Exception {
        title = Resources.getString("");
        setTitle(title);
        getContentPane().setLayout(null);
        getContentPane().setBackground(Colors.colorDeepBlue);
        addWindowListener(new StartupOpenListener(this));

        int w = drawPanel.getWidth() + 30;
        int h = Math.max(drawPanel.getHeight() + 40, 200);
        gridPanel.setLayout(null);
        gridPanel.setBackground(Colors.colorBlue);
        gridPanel.setBorder(new TitledBevelBorder("", Colors.colorWhite));
        gridPanel.setBounds(new Rectangle(15, 15, w, h));
        drawPanel.setLocation(15, 25);
        drawPanel.setTitle(title);
        gridPanel.add(drawPanel, null);

        listPanel.setLayout(null);
        listPanel.setBackground(Colors.colorBlue);
        listPanel.setBorder(new TitledBevelBorder("", Colors.colorWhite));
        listPanel.setBounds(new Rectangle(w + 25, 15, 200, h));
        nameField.setBounds(new Rectangle(10, 25, 180, 20));
        listScroll.setBounds(new Rectangle(10, 55, 180, h - 65));
        entryList.addKeyListener(new KeyReleaseReleaseHandler(this));
        entryList.addMouseListener(new MouseClickedRelayYeA(this));
        listPanel.add(nameField, null);
        listPanel.add(listScroll, null);

        int y = h + 25;
        saveButton.setBounds(new Rectangle(15, y, 85, 24));
        deleteButton.setBounds(new Rectangle(110, y, 85, 24));
        closeButton.setBounds(new Rectangle(w + 140, y, 85, 24));
        saveButton.addActionListener(this);
        deleteButton.addActionListener(this);
        closeButton.addActionListener(this);

        getContentPane().add(gridPanel, null);
        getContentPane().add(listPanel, null);
        getContentPane().add(saveButton, null);
        getContentPane().add(deleteButton, null);
        getContentPane().add(closeButton, null);

        Dimension screen = getToolkit().getScreenSize();
        int width = w + 250, height = y + 65;
        setBounds((screen.width - width) / 2, (screen.height - height) / 2, width, height);
        setResizable(false);
    }

    /** Loads the sets from the database and shows them. */
    void init() {
        resultCache.reload();
        initDisplay();
    }

    /** Lists the loaded sets and shows the selected one. */
    void initDisplay() {
        Vector names = new Vector();
        for (int i = 0; i < ResultCache.records.size(); i++) {
            names.addElement(((EntryRecord) ResultCache.records.elementAt(i)).name);
        }
        entryList.setListData(names);
        if (selectedIndex >= 0 && selectedIndex < names.size()) {
            entryList.setSelectedIndex(selectedIndex);
        }
        showEntry();
    }

    void selectEntry(int index) {
        selectedIndex = index;
    }

    int getResult() {
        return result;
    }

    private void showEntry() {
        drawPanel.clearAll();
        int i = entryList.getSelectedIndex();
        if (i < 0) {
            nameField.setText("");
            return;
        }
        selectedIndex = i;
        EntryRecord rec = (EntryRecord) ResultCache.records.elementAt(i);
        nameField.setText(rec.name);
        drawPanel.selectMask(new Long(rec.id).longValue(), false);
    }

    private void saveEntry() {
        long mask = drawPanel.getSelectedMask() << 1;
        if (mask == 0L || nameField.getText().trim().length() == 0) {
            MessageDialogs.showMessageDialog(this, Resources.getString(""), title);
            return;
        }
        EntryRecord rec = new EntryRecord();
        rec.id = String.valueOf(mask);
        rec.name = nameField.getText().trim();
        rec.amount = drawPanel.getSelectedCount();
        int answer = resultCache.updateRecord(rec);
        if (answer != 1 && answer != -1) {
            MessageDialogs.showMessageDialog(this, Resources.getString(""), title);
            return;
        }
        result = 1;
        resultCache.reload();
        selectedIndex = -1;
        for (int i = 0; i < ResultCache.records.size(); i++) {
            if (((EntryRecord) ResultCache.records.elementAt(i)).id.equals(rec.id)) {
                selectedIndex = i;
            }
        }
        initDisplay();
    }

    private void deleteEntry() {
        int i = entryList.getSelectedIndex();
        if (i < 0 || MessageDialogs.showConfirmDialog(this, Resources.getString(""), title)
                != MessageDialogs.YES_RESULT) {
            return;
        }
        if (resultCache.removeRecord(((EntryRecord) ResultCache.records.elementAt(i)).id) != -1) {
            MessageDialogs.showMessageDialog(this, Resources.getString(""), title);
            return;
        }
        result = 1;
        resultCache.reload();
        selectedIndex = 0;
        initDisplay();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == saveButton) {
            saveEntry();
        } else if (e.getSource() == deleteButton) {
            deleteEntry();
        } else {
            dispose();
        }
    }

    void handleKeyRelease(KeyEvent e) {
        if (entryList.getSelectedIndex() != selectedIndex) {
            showEntry();
        }
    }

    void onMouseClicked(MouseEvent e) {
        showEntry();
    }

    void onWindowOpened(WindowEvent e) {
        entryList.requestFocus();
    }
}
