package obbevia;

/**
 * Layout of a LottoPanel grid: pool size, cell height, panel size, rows per column
 * and the fill order (column by column, else row by row).
 */
class GridConfig
{
	private boolean byColumn;
	private int poolSize;
	private int cellHeight;
	private int levelCount;
	private int panelWidth;
	private int panelHeight;
	private int rowsPerColumn;

	void setByColumn(boolean on) { byColumn = on; }

	boolean isByColumn() { return byColumn; }

	void setPoolSize(int size) { poolSize = size; }

	int getPoolSize() { return poolSize; }

	void setCellHeight(int height) { cellHeight = height; }

	int getCellHeight() { return cellHeight; }

	void setLevelCount(int count) { levelCount = count; }

	void setPanelWidth(int w) { panelWidth = w; }

	int getPanelWidth() { return panelWidth; }

	void setPanelHeight(int h) { panelHeight = h; }

	int getPanelHeight() { return panelHeight; }

	void setRowsPerColumn(int rows) { rowsPerColumn = rows; }

	int getRowsPerColumn() { return rowsPerColumn; }

	/** the number of columns: the pool laid out in columns of rowsPerColumn rows */
	int getColumnCount() { return (poolSize + rowsPerColumn - 1) / rowsPerColumn; }
}
