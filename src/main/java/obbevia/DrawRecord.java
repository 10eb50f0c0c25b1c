/*
 * Holds one draw's figures: game and draw identifiers, five main and two bonus numbers, sales,
 * fixed prize, twelve per-tier WIN values, twelve prize amounts and the date text. Arrays are
 * filled by element-wise copy, so a record never shares an array with its source. differsFrom
 * compares every field by exact value.
 */
package obbevia;

public class DrawRecord
{
	int gameId;

	int drawNumber;
	int drawYear;
	int drawPeriod;

	int[] mainNumbers = new int[5];
	int[] bonusNumbers = new int[2];

	double totalSales;
	double fixedPrize;

	double[] odds = new double[12];

	double[] prizeShares = new double[12];

	String drawDate;

	/**
	 * Copies what.length entries from the front. A longer array throws
	 * ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining entries as they were.
	 * The other three setters follow the same rule.
	 */
	void setMainNumbers(int[] what)
	{
		for (int i = 0; i < what.length; i++) mainNumbers[i] = what[i];
	}

	void setBonusNumbers(int[] what)
	{
		for (int i = 0; i < what.length; i++) bonusNumbers[i] = what[i];
	}

	void setOdds(double[] what)
	{
		for (int i = 0; i < what.length; i++) odds[i] = what[i];
	}

	void setPrizeShares(double[] what)
	{
		for (int i = 0; i < what.length; i++) prizeShares[i] = what[i];
	}

	public void copyFrom(DrawRecord what)
	{
		setBonusNumbers(what.bonusNumbers);
		setMainNumbers(what.mainNumbers);
		setOdds(what.odds);
		setPrizeShares(what.prizeShares);

		fixedPrize = what.fixedPrize;
		drawPeriod = what.drawPeriod;
		drawDate = what.drawDate;
		drawYear = what.drawYear;
		totalSales = what.totalSales;
		drawNumber = what.drawNumber;
		gameId = what.gameId;
	}

	/**
	 * Returns true at the first mismatch, checking arrays before scalars. Doubles compare with !=,
	 * so 0.1 and 0.10000001 differ. This record's drawDate must be non-null, or equals throws
	 * NullPointerException.
	 */
	public boolean differsFrom(DrawRecord what)
	{
		for (int i = 0; i < bonusNumbers.length; i++)
		{
			if (bonusNumbers[i] != what.bonusNumbers[i]) return true;
		}
		for (int i = 0; i < mainNumbers.length; i++)
		{
			if (mainNumbers[i] != what.mainNumbers[i]) return true;
		}
		for (int i = 0; i < odds.length; i++)
		{
			if (odds[i] != what.odds[i]) return true;
		}
		for (int i = 0; i < prizeShares.length; i++)
		{
			if (prizeShares[i] != what.prizeShares[i]) return true;
		}
		if (fixedPrize != what.fixedPrize ||
			drawPeriod != what.drawPeriod ||
			!drawDate.equals(what.drawDate) ||
			drawYear != what.drawYear ||
			totalSales != what.totalSales ||
			drawNumber != what.drawNumber ||
			gameId != what.gameId) return true;
		return false;
	}
}
