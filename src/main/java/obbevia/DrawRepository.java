/*
 * Reads and writes draw rows in the DRAWS table through the statement shared in Resources.windowU,
 * limited to the game Resources.timeout, and turns each row into a DrawRecord with estimated
 * per-tier payouts. A load reads the row into the reused number, odds and payouts arrays and
 * fetches tier shares into currentOdds through RecordLoader. It derives each payout as half the
 * sales times the tier's percentage share, divided by its WIN value, then rounds the payouts and
 * copies all arrays into the record. currentDraw and currentOdds keep the last load, and
 * recalculatePayouts and computePayouts need an earlier load to have set them.
 */
package obbevia;

import app.ui.TextFormat;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;

public class DrawRepository
{

	/**
	 * Created anew by each load for the draw number being read.
	 */
	RecordLoader oddsCalculator = null;

	/**
	 * Tier shares for the last loaded draw, or null when none were found. Both recalculatePayouts
	 * and computePayouts return early without it.
	 */
	Result currentOdds = null;
	DrawRecord currentDraw = null;
	
	/**
	 * Scratch arrays refilled by every load. DrawRecord setters copy them, so a returned record
	 * keeps its values after the next load overwrites these.
	 */
	int[] mainNumbers = new int[5];
	int[] bonusNumbers = new int[2] ;

	double[] odds = new double[12];
	/**
	 * Also the only array roundPayouts works on, rounding it in place.
	 */
	double[] payouts = new double[12];

	/**
	 * Looks up the row whose DRAWYEAR equals number and WEEK equals year for the current game.
	 * Returns a new DrawRecord, or null when no row matches or an SQLException occurs.
	 */
	DrawRecord findDraw(int number, int year)
	{
		try
		{
			String query = new StringBuffer().append(
				"SELECT * FROM DRAWS WHERE DRAWYEAR="
			).append(
				number
			).append(
				" AND WEEK="
			).append(
				year
			).append(
				" AND GAME="
			).append(
				Resources.timeout
			).toString();
			// Uses the shared statement. Running another query on the same Statement closes this
			// result set, so the row is read before anything else uses it.
			ResultSet result = Resources.windowU.statement.executeQuery(query);
            if (result.next())
            {
				currentDraw = new DrawRecord();
				currentDraw.gameId = Resources.timeout;
				// drawNumber comes from the argument, while drawYear is read back from the WEEK
				// column.
				currentDraw.drawNumber = number;
				currentDraw.drawYear = result.getInt("WEEK");
				currentDraw.drawPeriod = result.getInt("PERIOD");
				currentDraw.totalSales = result.getDouble("SALES");
				currentDraw.fixedPrize = result.getDouble("JACKPOT");
				currentDraw.drawDate = decodeDate(result.getString("DRAWDATE"));
				mainNumbers[0] = result.getInt("N1");
				mainNumbers[1] = result.getInt("N2");
				mainNumbers[2] = result.getInt("N3");
				mainNumbers[3] = result.getInt("N4");
				mainNumbers[4] = result.getInt("N5");
				bonusNumbers[0] = result.getInt("S1");
				bonusNumbers[1] = result.getInt("S2");
				odds[0]  = result.getFloat("WIN1");
				odds[1]  = result.getFloat("WIN2");
				odds[2]  = result.getFloat("WIN3");
				odds[3]  = result.getFloat("WIN4");
				odds[4]  = result.getFloat("WIN5");
				odds[5]  = result.getFloat("WIN6");
				odds[6]  = result.getFloat("WIN7");
				odds[7]  = result.getFloat("WIN8");
				odds[8]  = result.getFloat("WIN9");
				odds[9]  = result.getFloat("WIN10");
				odds[10] = result.getFloat("WIN11");
				odds[11] = result.getFloat("WIN12");
				currentDraw.setMainNumbers(mainNumbers);
				currentDraw.setBonusNumbers(bonusNumbers);
				currentDraw.setOdds(odds);

				// Tier shares are fetched for every found row. A null result skips the payout step
				// below.
				oddsCalculator = new RecordLoader(number);
				currentOdds = oddsCalculator.findRecord(number, year);

				// Pool of tiers 2 to 12 with a zero WIN value, carried to the next tier that has
				// one. Example: sales 1,000,000 and tier2Share 10 give 10*1,000,000*0.5/100 =
				// 50,000. With WIN2 zero, that amount goes to the reserve. Then tier3Share 5 gives
				// 25,000, and with WIN3 at 100, tier 3 pays (25,000+50,000)/100 = 750.
				double payoutReserve = 0.0;
            	if (currentOdds != null)
            	{
            		// Obliczenie przybliżonych rozmiarów wygranych
            		if (odds[0] == 0.0)
            		{
            			// Unlike the later tiers, a tier 1 with no winners does not add its share
            			// to payoutReserve.
            			payouts[0] = 0.0;
            		}
					else
					{
						// Tier 1 alone adds the fixed prize to its pool before dividing.
						payouts[0] = (currentOdds.tier1Share*currentDraw.totalSales*0.50/100.0 + currentDraw.fixedPrize) / odds[0];
					}
					if (odds[1] == 0.0)
					{
						payouts[1] = 0.0;
						payoutReserve += currentOdds.tier2Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[1] = (currentOdds.tier2Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[1];
						// Reset after use, so a carried pool is paid into one tier only.
						payoutReserve = 0.0;
					}
					if (odds[2] == 0.0)
					{
						payouts[2] = 0.0;
						payoutReserve += currentOdds.tier3Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[2] = (currentOdds.tier3Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[2];
						payoutReserve = 0.0;
					}
					if (odds[3] == 0.0)
					{
						payouts[3] = 0.0;
						payoutReserve += currentOdds.tier4Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[3] = (currentOdds.tier4Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[3];
						payoutReserve = 0.0;
					}
					if (odds[4] == 0.0)
					{
						payouts[4] = 0.0;
						payoutReserve += currentOdds.tier5Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[4] = (currentOdds.tier5Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[4];
						payoutReserve = 0.0;
					}
					if (odds[5] == 0.0)
					{
						payouts[5] = 0.0;
						payoutReserve += currentOdds.tier6Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[5] = (currentOdds.tier6Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[5];
						payoutReserve = 0.0;
					}
					if (odds[6] == 0.0)
					{
						payouts[6] = 0.0;
						payoutReserve += currentOdds.tier7Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[6] = (currentOdds.tier7Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[6];
						payoutReserve = 0.0;
					}
					if (odds[7] == 0.0)
					{
						payouts[7] = 0.0;
						payoutReserve += currentOdds.tier8Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[7] = (currentOdds.tier8Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[7];
						payoutReserve = 0.0;
					}
					if (odds[8] == 0.0)
					{
						payouts[8] = 0.0;
						payoutReserve += currentOdds.tier9Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[8] = (currentOdds.tier9Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[8];
						payoutReserve = 0.0;
					}
					if (odds[9] == 0.0)
					{
						payouts[9] = 0.0;
						payoutReserve += currentOdds.tier10Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[9] = (currentOdds.tier10Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[9];
						payoutReserve = 0.0;
					}
					if (odds[10] == 0.0)
					{
						payouts[10] = 0.0;
						payoutReserve += currentOdds.tier11Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[10] = (currentOdds.tier11Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[10];
						payoutReserve = 0.0;
					}
					if (odds[11] == 0.0)
					{
						payouts[11] = 0.0;
						payoutReserve += currentOdds.tier12Share*currentDraw.totalSales*0.50/100.0;
					}
					else
					{
						payouts[11] = (currentOdds.tier12Share*currentDraw.totalSales*0.50/100.0 + payoutReserve) / odds[11];
						payoutReserve = 0.0;
					}
					// Whatever is still in payoutReserve after tier 12 is not paid to any tier.
					roundPayouts();
            	}
				// When currentOdds is null, the payouts array was not recomputed, so the record
				// receives the values left by the previous computation, which are zeros on a fresh
				// repository.
				currentDraw.setPrizeShares(payouts);
				result.close();
				return currentDraw;
            }
            else
            {
				// On a miss the tier shares are still loaded, so currentOdds follows the requested
				// draw, while currentDraw keeps the previous one.
				oddsCalculator = new RecordLoader(number);
				currentOdds = oddsCalculator.findRecord(number, year);
				return null;
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Finds the current game's draw on a DD/MM/YYYY date. The date is converted to YYYY-MM-DD and
	 * bound as a parameter. Returns null on no match or SQLException.
	 */
	DrawRecord loadDrawByDate(String date)
	{
		try
		{
			String query = new StringBuffer().append(
				"SELECT * FROM DRAWS WHERE DRAWDATE=?"
			).append(
				" AND GAME="
			).append(
				Resources.timeout
			).toString();
			PreparedStatement select = Resources.windowU.statement.getConnection().prepareStatement(query);
			select.setString(1, encodeDate(date));
			ResultSet result = select.executeQuery();

			// Cleared first, so a miss leaves no tier shares from an earlier draw.
			currentOdds = null;
            if (result.next())
            {
				currentDraw = new DrawRecord();
				currentDraw.gameId = Resources.timeout;
				// Here both drawNumber and drawYear come from the row, and they drive the
				// RecordLoader lookup below.
				currentDraw.drawNumber = result.getInt("DRAWYEAR");
				currentDraw.drawYear = result.getInt("WEEK");
				currentDraw.drawPeriod = result.getInt("PERIOD");
				currentDraw.totalSales = result.getDouble("SALES");
				currentDraw.fixedPrize = result.getDouble("JACKPOT");
				currentDraw.drawDate = decodeDate(result.getString("DRAWDATE"));
				mainNumbers[0] = result.getInt("N1");
				mainNumbers[1] = result.getInt("N2");
				mainNumbers[2] = result.getInt("N3");
				mainNumbers[3] = result.getInt("N4");
				mainNumbers[4] = result.getInt("N5");
				bonusNumbers[0] = result.getInt("S1");
				bonusNumbers[1] = result.getInt("S2");
				odds[0]  = result.getFloat("WIN1");
				odds[1]  = result.getFloat("WIN2");
				odds[2]  = result.getFloat("WIN3");
				odds[3]  = result.getFloat("WIN4");
				odds[4]  = result.getFloat("WIN5");
				odds[5]  = result.getFloat("WIN6");
				odds[6]  = result.getFloat("WIN7");
				odds[7]  = result.getFloat("WIN8");
				odds[8]  = result.getFloat("WIN9");
				odds[9]  = result.getFloat("WIN10");
				odds[10] = result.getFloat("WIN11");
				odds[11] = result.getFloat("WIN12");
				currentDraw.setMainNumbers(mainNumbers);
				currentDraw.setBonusNumbers(bonusNumbers);
				currentDraw.setOdds(odds);

				oddsCalculator = new RecordLoader(currentDraw.drawNumber);
				currentOdds = oddsCalculator.findRecord(currentDraw.drawNumber, currentDraw.drawYear);

				double totalPayoutsValue = currentDraw.totalSales / 2.0;
            	if (currentOdds != null)
            	{
                	// Obliczenie przybliżonych rozmiarów wygranych
						payouts[0] = (currentOdds.tier1Share*currentDraw.totalSales*0.50/100.0 + currentDraw.fixedPrize) / odds[0];
						// No reserve is carried here, unlike findDraw: each tier uses only its own
						// share, and tier 1 alone adds the fixed prize.
						payouts[1] = currentOdds.tier2Share*currentDraw.totalSales*0.50/100.0 / odds[1];
						payouts[2] = (currentOdds.tier3Share*currentDraw.totalSales*0.50/100.0) / odds[2];
						payouts[3] = (currentOdds.tier4Share*currentDraw.totalSales*0.50/100.0) / odds[3];
						payouts[4] = (currentOdds.tier5Share*currentDraw.totalSales*0.50/100.0) / odds[4];
						payouts[5] = (currentOdds.tier6Share*currentDraw.totalSales*0.50/100.0) / odds[5];
						payouts[6] = (currentOdds.tier7Share*currentDraw.totalSales*0.50/100.0) / odds[6];
						payouts[7] = (currentOdds.tier8Share*currentDraw.totalSales*0.50/100.0) / odds[7];
						payouts[8] = (currentOdds.tier9Share*currentDraw.totalSales*0.50/100.0) / odds[8];
						payouts[9] = (currentOdds.tier10Share*currentDraw.totalSales*0.50/100.0) / odds[9];
						payouts[10] = (currentOdds.tier11Share*currentDraw.totalSales*0.50/100.0) / odds[10];
						payouts[11] = (currentOdds.tier12Share*currentDraw.totalSales*0.50/100.0) / odds[11];
						// Dividing by a zero WIN value above gives Infinity or NaN. This loop
						// replaces those entries with 0.
						for (int i = 0; i < odds.length; i++)
						{
							if (odds[i] == 0.0) payouts[i] = 0.0; // a tier without winners pays nothing
						}
					roundPayouts();
            	}
				currentDraw.setPrizeShares(payouts);
				return currentDraw;
            }
            else
            {
				return null;
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return null;
		}
    }

	/**
	 * Replaces or adds the row for the record's game, DRAWYEAR and WEEK: an existing row is
	 * deleted first, then a new one is inserted. Returns 1 when a row was replaced, 0 when it was
	 * newly added, and -1 on SQLException, by which time the delete may already have run.
	 */
	int saveDraw(DrawRecord what)
	{
		int result = 0;
		try
		{
			String query = new StringBuffer().append(
				"SELECT * FROM DRAWS WHERE GAME="
			).append(
				what.gameId
			).append(
				" AND DRAWYEAR="
			).append(
				what.drawNumber
			).append(
				" AND WEEK="
			).append(
				what.drawYear
			).toString();
			ResultSet rs = Resources.windowU.statement.executeQuery(query);
			if (rs.next())
			{
				query = new StringBuffer().append(
					"DELETE FROM DRAWS WHERE GAME="
				).append(
					what.gameId
				).append(
					" AND DRAWYEAR="
				).append(
					what.drawNumber
				).append(
					" AND WEEK="
				).append(
					what.drawYear
				).toString();
				Resources.windowU.statement.execute(query);
				result = 1;
				rs.close();
			}
			// Values must follow the DRAWS column order: game, draw number, year, period, five
			// main numbers, a literal 0, two bonus numbers, twelve WIN values, sales, fixed prize,
			// and the date as the only bound parameter.
			query = new StringBuffer().append(
				"INSERT INTO DRAWS VALUES("
			).append(
				what.gameId
			).append(
				","
			).append(
				what.drawNumber
			).append(
				","
			).append(
				what.drawYear
			).append(
				","
			).append(
				what.drawPeriod
			).append(
				","
			).append(
				what.mainNumbers[0]
			).append(
				","
			).append(
				what.mainNumbers[1]
			).append(
				","
			).append(
				what.mainNumbers[2]
			).append(
				","
			).append(
				what.mainNumbers[3]
			).append(
				","
			).append(
				what.mainNumbers[4]
			).append(
				","
			).append(
				0
			).append(
				","
			).append(
				what.bonusNumbers[0]
			).append(
				","
			).append(
				what.bonusNumbers[1]
			).append(
				","
			).append(
				what.odds[0]
			).append(
				","
			).append(
				what.odds[1]
			).append(
				","
			).append(
				what.odds[2]
			).append(
				","
			).append(
				what.odds[3]
			).append(
				","
			).append(
				what.odds[4]
			).append(
				","
			).append(
				what.odds[5]
			).append(
				","
			).append(
				what.odds[6]
			).append(
				","
			).append(
				what.odds[7]
			).append(
				","
			).append(
				what.odds[8]
			).append(
				","
			).append(
				what.odds[9]
			).append(
				","
			).append(
				what.odds[10]
			).append(
				","
			).append(
				what.odds[11]
			).append(
				","
			).append(
				what.totalSales
			).append(
				","
			).append(
				what.fixedPrize
			).append(
				",?)"
			).toString();
			PreparedStatement insert = Resources.windowU.statement.getConnection().prepareStatement(query);
			// The date is stored as YYYY-MM-DD. A null or empty drawDate binds null.
			insert.setString(1, encodeDate(what.drawDate));
			insert.execute();
			return result;
		}
		catch (SQLException e)
		{
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Example: 07/03/2009 becomes 2009 + /03/ + 07, and the slashes then turn into dashes, giving
	 * 2009-03-07. Null or empty input returns null. A string of one to five characters throws
	 * StringIndexOutOfBoundsException.
	 */
	private String encodeDate(String yymmdd) // changes DD/MM/YYYY to YYYY-MM-DD
	{
		if (yymmdd == null || yymmdd.length() == 0) return null;
		return yymmdd.substring(yymmdd.length()-4, yymmdd.length()).concat(
			yymmdd.substring(2, yymmdd.length()-4)).concat(
				yymmdd.substring(0, 2)).replace('/','-');
	}

	/**
	 * Example: 2009-03-07 becomes 07 + -03- + 2009, and then 07/03/2009. Only null is passed
	 * through. A string shorter than six characters throws StringIndexOutOfBoundsException.
	 */
	String decodeDate(String ddmmyy) // changes YYYY-MM-DD to DD/MM/YYYY
	{
		if (ddmmyy == null) return null;
		return ddmmyy.substring(ddmmyy.length()-2, ddmmyy.length()).concat(
			ddmmyy.substring(4, ddmmyy.length()-2)).concat(
				ddmmyy.substring(0, 4)).replace('-','/');
	}

	/**
	 * Recomputes payouts for currentDraw from the odds array of the last load, with no reserve
	 * carry-over, and rounds them. The result stays in the payouts field and is not copied into
	 * currentDraw. Returns false when no draw or tier shares are loaded, or when sales are zero.
	 */
	public boolean recalculatePayouts()
	{
		if (currentOdds == null || currentDraw == null) return false;

		if (currentDraw.totalSales == 0.0) return false;

		payouts[0] = (currentOdds.tier1Share*currentDraw.totalSales*0.50/100.0 + currentDraw.fixedPrize) / odds[0];
		payouts[1] = currentOdds.tier2Share*currentDraw.totalSales*0.50/100.0 / odds[1];
		payouts[2] = currentOdds.tier3Share*currentDraw.totalSales*0.50/100.0 / odds[2];
		payouts[3] = currentOdds.tier4Share*currentDraw.totalSales*0.50/100.0 / odds[3];
		payouts[4] = currentOdds.tier5Share*currentDraw.totalSales*0.50/100.0 / odds[4];
		payouts[5] = currentOdds.tier6Share*currentDraw.totalSales*0.50/100.0 / odds[5];
		payouts[6] = currentOdds.tier7Share*currentDraw.totalSales*0.50/100.0 / odds[6];
		payouts[7] = currentOdds.tier8Share*currentDraw.totalSales*0.50/100.0 / odds[7];
		payouts[8] = currentOdds.tier9Share*currentDraw.totalSales*0.50/100.0 / odds[8];
		payouts[9] = currentOdds.tier10Share*currentDraw.totalSales*0.50/100.0 / odds[9];
		payouts[10] = currentOdds.tier11Share*currentDraw.totalSales*0.50/100.0 / odds[10];
		payouts[11] = currentOdds.tier12Share*currentDraw.totalSales*0.50/100.0 / odds[11];

		roundPayouts();
		return true;
	}

	/**
	 * Estimates payouts for any record, using the tier shares from the last load and the record's
	 * own sales, fixed prize and WIN values. It follows the carry-over rule of findDraw: unpaid
	 * shares of tiers 2 to 12 roll into the next tier with a positive WIN value. Tiers with no
	 * positive WIN value stay 0 in the new array. Returns null when no tier shares are loaded or
	 * sales are zero.
	 */
	public double[] computePayouts(DrawRecord what)
	{
		if (currentOdds == null) return null;

		double[] result = new double[12];

		double payoutReserve = 0.0;
		if (what.totalSales == 0.0) return null;

		// A WIN1 that is not positive drops tier 1's share rather than reserving it.
		if (what.odds[0] > 0.0)
		{
			result[0] = (currentOdds.tier1Share*what.totalSales*0.50/100.0 + what.fixedPrize) / what.odds[0];
		}
		if (what.odds[1] > 0.0)
		{
			result[1] = currentOdds.tier2Share*what.totalSales*0.50/100.0 / what.odds[1];
		}
		else payoutReserve += currentOdds.tier2Share*what.totalSales*0.50/100.0;
		if (what.odds[2] > 0.0)
		{
			result[2] = (currentOdds.tier3Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[2];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier3Share*what.totalSales*0.50/100.0;
		if (what.odds[3] > 0.0)
		{
			result[3] = (currentOdds.tier4Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[3];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier4Share*what.totalSales*0.50/100.0;
		if (what.odds[4] > 0.0)
		{
			result[4] = (currentOdds.tier5Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[4];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier5Share*what.totalSales*0.50/100.0;
		if (what.odds[5] > 0.0)
		{
			result[5] = (currentOdds.tier6Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[5];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier6Share*what.totalSales*0.50/100.0;
		if (what.odds[6] > 0.0)
		{
			result[6] = (currentOdds.tier7Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[6];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier7Share*what.totalSales*0.50/100.0;
		if (what.odds[7] > 0.0)
		{
			result[7] = (currentOdds.tier8Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[7];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier8Share*what.totalSales*0.50/100.0;
		if (what.odds[8] > 0.0)
		{
			result[8] = (currentOdds.tier9Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[8];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier9Share*what.totalSales*0.50/100.0;
		if (what.odds[9] > 0.0)
		{
			result[9] = (currentOdds.tier10Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[9];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier10Share*what.totalSales*0.50/100.0;
		if (what.odds[10] > 0.0)
		{
			result[10] = (currentOdds.tier11Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[10];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier11Share*what.totalSales*0.50/100.0;
		if (what.odds[11] > 0.0)
		{
			result[11] = (currentOdds.tier12Share*what.totalSales*0.50/100.0 + payoutReserve) / what.odds[11];
			payoutReserve = 0.0;
		}
		else payoutReserve += currentOdds.tier12Share*what.totalSales*0.50/100.0;

		roundPayouts();

		return result;
	}

	/**
	 * Formats each payout through TextFormat.formatDoubleDigits with 2 digits and parses it back
	 * with the default-locale NumberFormat. Any exception ends the loop silently, leaving that
	 * entry and every later one unrounded.
	 */
	private void roundPayouts()
	{
		NumberFormat rounder = NumberFormat.getInstance();
	    rounder.setMinimumFractionDigits(2);
	    rounder.setMaximumFractionDigits(2);
	    try
	    {
			for (int i = 0; i < payouts.length; i++)
			{
				payouts[i] = rounder.parse(TextFormat.formatDoubleDigits(payouts[i], 2)).doubleValue();
			}
	    }
		catch (Exception e) {}
	}

	private static String xorString(String what)
	{
	    /* Encrypt/decrypt */
	    char[] arrChar = what.toCharArray();
	    int arrCharSize = arrChar.length;
	    for (int i=0; i<arrCharSize; i++)
	    {
	      arrChar[i] = (char) (arrChar[i] ^ xorLiteralCharArr[i%5]);
	    }
	    return new String(arrChar);
	}
	private static final int[] xorLiteralCharArr =
	{
		0x55, 0x65, 0x44, 0x22, 0x22
	};
}
