/*
 * Shows a GridModel in a headerless table where each row has one of three states: blank, marked or
 * crossed. The row's state picks its renderer colour. States live in an int array shared with the
 * caller. toggleState and setState change single rows, and setStates copies a whole array in and
 * tells the model to refresh. The state codes are exposed through static getters.
 */
package obbevia;

import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

import app.ui.Colors;

//////////////////////////////////////////////////////////////////////////////
//
// tabela u kojoj svaki red ima jedno od tri stanja (Blank, Marked i
// Crossed). Za svako stanje koristi poseban renderer.
//
//////////////////////////////////////////////////////////////////////////////
public class ToggleGridTable extends JTable {

  /**
   * Static codes 0, 1 and 2 for blank, marked and crossed; other classes read them through
   * getStateBlank, getStateMarked and getStateCrossed.
   */
  private static int STATE_BLANK = 0;
  private static int STATE_MARKED = 1;
  private static int STATE_CROSSED = 2;
  public int[] states;
  StatusCellRenderer blankRenderer = new StatusCellRenderer(this, Colors.colorWhite);
  StatusCellRenderer markedRenderer = new StatusCellRenderer(this, Colors.colorBabyBlue);
  StatusCellRenderer crossedRenderer = new StatusCellRenderer(this, Colors.colorCream);
  boolean editing = false;
  int lastRow = -1;
  int clickCount = 0;
  int[] savedStates;

  public ToggleGridTable(GridModel tableData, int[] settings, int tableSize) {

    super(tableData);
    // The new array is replaced at once by settings, so the table writes into the caller's array,
    // and tableSize does not set its length.
    states = new int[tableSize];
    states = settings;
    setShowHorizontalLines(false);
    setShowVerticalLines(false);
    // One pixel of vertical spacing between rows and none between columns.
    setIntercellSpacing(new Dimension(0, 1));
    setSelectionBackground(Colors.colorWhite);
    setSelectionForeground(Colors.colorBlack);
    setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    setRowHeight(28);
    setTableHeader(null);
    setBackground(Colors.colorWhite);
    setActionMap(null);
  }

  ////////////////////////////////////////////////////////////////////////////
  // menja stanje reda izmedju Marked i Crossed
  ////////////////////////////////////////////////////////////////////////////
  public int toggleState(int row) {

    // Selection is cleared before the check, so row -1 also clears it and then returns -1.
    clearSelection();
    if (row == -1)
      return -1;
    // Marked and crossed swap; blank and any other code stay as they are. Example: 1 becomes 2, 2
    // becomes 1, and 0 stays 0 and is returned.
    if (states[row] == STATE_MARKED)
      states[row] = STATE_CROSSED;
    else if (states[row] == STATE_CROSSED) states[row] = STATE_MARKED;
    return states[row];
  }

  public void setState(int status, int row) {

    states[row] = status;
  }

  ////////////////////////////////////////////////////////////////////////////
  // vraca stanje reda
  ////////////////////////////////////////////////////////////////////////////
  public int getState(int row) {

    return states[row];
  }

  ////////////////////////////////////////////////////////////////////////////
  // indikator: da li je neki od prvih sest redova u stanju Crossed
  ////////////////////////////////////////////////////////////////////////////
  public boolean hasCrossedState() {

    // Reads indexes 0 to 5 only, so states needs at least six entries.
    for (int i = 0; i < 6; i++) {
      if (states[i] == STATE_CROSSED)
        return true;
    }
    return false;
  }

  ////////////////////////////////////////////////////////////////////////////
  // vraca odgovarajuci renderer za stanje reda
  ////////////////////////////////////////////////////////////////////////////
  public TableCellRenderer getCellRenderer(int row, int column) {

    // A row whose code is not 0, 1 or 2 gets a null renderer.
    if (states[row] == STATE_BLANK)
      return blankRenderer;
    else if (states[row] == STATE_MARKED)
      return markedRenderer;
    else if (states[row] == STATE_CROSSED)
      return crossedRenderer;
    else
      return null;
  }

  public int[] getStates() {

    // Returns the live array, so the caller sees every later change.
    return states;
  }

  ////////////////////////////////////////////////////////////////////////////
  // postavlja stanja svih redova i osvezava model
  ////////////////////////////////////////////////////////////////////////////
  public void setStates(int[] settings) {

    // Copies element by element into the existing array, so settings must be at least as long as
    // states, and the constructor's caller sees the new values. It then fires a data change and a
    // structure change on the model so the table repaints with the renderers for the new states.
    for (int i = 0; i < this.states.length; i++) {
      states[i] = settings[i];
    }
    ((GridModel) getModel()).fireTableDataChanged();
    ((GridModel) getModel()).fireTableStructureChanged();
  }

  ////////////////////////////////////////////////////////////////////////////
  // vraca vrednost stanja Blank
  ////////////////////////////////////////////////////////////////////////////
  static int getStateBlank() {

    return STATE_BLANK;
  }

  ////////////////////////////////////////////////////////////////////////////
  // vraca vrednost stanja Marked
  ////////////////////////////////////////////////////////////////////////////
  static int getStateMarked() {

    return STATE_MARKED;
  }

  ////////////////////////////////////////////////////////////////////////////
  // vraca vrednost stanja Crossed
  ////////////////////////////////////////////////////////////////////////////
  static int getStateCrossed() {

    return STATE_CROSSED;
  }
}

/////////////////////////////////
//
// ~ ToggleGridTable
/////////////////////////////////
