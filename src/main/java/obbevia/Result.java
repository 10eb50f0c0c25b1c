package obbevia;

/**
 * One row of the prize-share table, as RecordLoader reads it: game id, record id (the year), first draw number,
 * the twelve tier shares, the bet price, the number of transfers and the date.
 */
public class Result
{
	/** number of the first draw this row applies to (RecordLoader.findRecord) */
	int level;

	float tier1Share;
	float tier2Share;
	float tier3Share;
	float tier4Share;
	float tier5Share;
	float tier6Share;
	float tier7Share;
	float tier8Share;
	float tier9Share;
	float tier10Share;
	float tier11Share;
	float tier12Share;

	/** price of one bet */
	float price;

	int numberOfTransfers;

	/** date of the first draw this row applies to (YYYY-MM-DD) */
	String firstDrawDate;

	public Result(int gameId, int recordId, int level, float tier1, float tier2, float tier3, float tier4,
			float tier5, float tier6, float tier7, float tier8, float tier9, float tier10, float tier11,
			float tier12, float price, int numberOfTransfers, String date)
	{
		this.level = level;
		this.tier1Share = tier1;
		this.tier2Share = tier2;
		this.tier3Share = tier3;
		this.tier4Share = tier4;
		this.tier5Share = tier5;
		this.tier6Share = tier6;
		this.tier7Share = tier7;
		this.tier8Share = tier8;
		this.tier9Share = tier9;
		this.tier10Share = tier10;
		this.tier11Share = tier11;
		this.tier12Share = tier12;
		this.price = price;
		this.numberOfTransfers = numberOfTransfers;
		this.firstDrawDate = date;
	}
}
