package obbevia;

import javax.swing.JScrollPane;

//////////////////////////////////////////////////////////////////////////////
//
// JScrollPane koji svoju velicinu prilagodjava tabeli tako da se
// tabela prikaze u potpunosti (kolone i redovi tabele).
//
//////////////////////////////////////////////////////////////////////////////
public class TableScrollPane extends JScrollPane {

  int rowCount;
  int columnCount;
  int xLoc;
  int yLoc;

  public TableScrollPane(int x, int y, FixedTable table) {

    rowCount = table.getRowCount();
    columnCount = table.getColumnCount();
    xLoc = x;
    yLoc = y;
    fitToTable(table);
    getViewport().add(table, null);
  }

  ////////////////////////////////////////////////////////////////////////////
  // velicina: sve kolone i svi redovi plus zaglavlje
  ////////////////////////////////////////////////////////////////////////////
  private void fitToTable(FixedTable table) {

    setBounds(xLoc, yLoc, table.getColumnModel().getColumn(0).getPreferredWidth() * columnCount, 7 + table.getRowHeight(0) * (rowCount + 1));
  }

}
/////////////////////////////////
//
// ~ TableScrollPane
/////////////////////////////////
