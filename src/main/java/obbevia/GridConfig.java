package obbevia;

/**
 * Layout of a LottoPanel grid: pool size, cell height (delay), panel size, rows per column (draw size)
 * and the fill order (column by column when auto play is on, else row by row).
 */
class GridConfig
{
	private boolean soundOn;
	private int poolSize;
	private int delay;
	private int levelCount;
	private int panelWidth;
	private int panelHeight;
	private int drawSize;

	void setSoundOn(boolean on) { soundOn = on; }

	boolean isAutoPlay() { return soundOn; }

	void setPoolSize(int size) { poolSize = size; }

	int getPoolSize() { return poolSize; }

	void setDelay(int d) { delay = d; }

	int getDelay() { return delay; }

	void setLevelCount(int count) { levelCount = count; }

	void setPanelWidth(int w) { panelWidth = w; }

	int getPanelWidth() { return panelWidth; }

	void setPanelHeight(int h) { panelHeight = h; }

	int getPanelHeight() { return panelHeight; }

	void setDrawSize(int rows) { drawSize = rows; }

	int getDrawSize() { return drawSize; }

	/** the number of columns: the pool laid out in columns of draw-size rows */
	int getPageCount() { return (poolSize + drawSize - 1) / drawSize; }
}
