package obbevia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;
import java.util.Vector;
import app.db2.DbSession;

/**
 * Generates necessary data for Euromillions algorithms.
 */
public class DrawData
{

	/** Default value for the oldest draw year */
	protected static final int START_YEAR = 2004;
	/** Default value for the most recent draw year */
	protected static final int END_YEAR = 9999;
	/** the number range variant passed to the last {@link #randomMask} call */
	private int variant = 0;
	/** random number generator */
	private Random random = new Random();
	/** DB connection object */
	private DbSession conn = null;
	/** the group to follow in group combination A */
	protected int groupA = 0;
	/** the group to follow in group combination B */
	protected int groupB = 0;
	/** the group index to follow in group combination A */
	protected int indexA = 0;
	/** the group index to follow in group combination B */
	protected int indexB = 0;
	/** number of draws statistics were computed from */
	protected int drawCount = 0;
	
	/*
	 * For arrays below (tuple of two elements, number and counter):
	 * el[][0] - the number
	 * el[][1] - the counter: for frequency arrays it is increased every time
	 *           the number appears in a draw, for gap arrays it is increased
	 *           every draw and set back to 0 when the number is drawn
	 * 
	 * For mask arrays below:
	 * el[0] - the mask
	 * el[1] - the history mask (logic OR to be more precize)
	 */

	/** most frequent main draw numbers, descending order */
	protected int[][] mainCounts = null;
	/** most/least rarely drawn main numbers, descending order by draw gaps */
	protected int[][] mainGaps = null;
	/** the most frequent bonus numbers (star slots), descending order */
	protected int[][] bonusCounts = null;
	/** most/least rarely drawn bonus numbers (star slots), descending order by draw gaps */
	protected int[][] bonusGaps = null;
	
	/** mask of the most frequent main numbers + history mask */
	protected long[] lowMaskA = null;
	/** mask of the least frequent main numbers + history mask */
	protected long[] lowMaskB = null;
	/** mask of the main numbers with the longest gaps + history mask */
	protected long[] midMaskA = null;
	/** mask of the main numbers with the shortest gaps + history mask */
	protected long[] midMaskB = null;
	/** the label of group B data */
	protected String label = "";

	/** forbidden mask of group B + history mask */
	protected long[] highMaskA = null;
	/** history mask of group B (element 1) */
	protected long[] highMaskB = null;
	/** bonus number masks of group A: mask + history mask */
	protected long[] sliceMaskA = null, sliceMaskB = null, sliceMaskC = null, sliceMaskD = null;
	/** the label of group A data */
	protected String note = "";
	/** forbidden mask of group A + history mask */
	protected long[] fiveMaskA = null;
	/** history mask of group A (element 1) */
	protected long[] fiveMaskB = null;

	/*
	 * Stores last 6 line-building slices.
	 */
	
	/** last slice arguments of {@link #updateSliceB} */
	protected int[] lastPicks = new int[6];
	/** last slice arguments of {@link #updateSliceA} */
	protected int[] lastSlots = new int[6];
	

	/**
	 * Default constructor.
	 */
	public DrawData()
	{
		allocateTables();
		allocateMasks();
	}

	/**
	 * Copies common draw statistics counters. Does not touch data specific
	 * to algorithm groups.
	 *
	 * @param ref the object to copy from
	 */
	protected void copyFrom(DrawData ref)
	{
		this.indexA = ref.indexA;
		this.groupA = ref.groupA;
		this.indexB = ref.indexB;
		this.groupB = ref.groupB;
		this.drawCount = ref.drawCount;

		for (int i = 0; i < ref.mainCounts.length; ++i)
			this.mainCounts[i] = ref.mainCounts[i];
		for (int i = 0; i < ref.mainGaps.length; ++i)
			this.mainGaps[i] = ref.mainGaps[i];
		for (int i = 0; i < ref.bonusCounts.length; ++i)
			this.bonusCounts[i] = ref.bonusCounts[i];
		for (int i = 0; i < ref.bonusGaps.length; ++i)
			this.bonusGaps[i] = ref.bonusGaps[i];
	}

	/**
	 * Copies draw data. Unlike {@link #copyFrom(DrawData)}, this method
	 * copies also algorithm masks data.
	 *
	 * @param ref the object to copy from
	 */
	protected void copyFullFrom(DrawData ref)
	{
		/* copy numbers occurrence and gap counters */
		this.indexA = ref.indexA;
		this.groupA = ref.groupA;
		this.indexB = ref.indexB;
		this.groupB = ref.groupB;
		this.drawCount = ref.drawCount;

		for (int i = 0; i < ref.mainCounts.length; ++i)
			this.mainCounts[i] = ref.mainCounts[i];
		for (int i = 0; i < ref.mainGaps.length; ++i)
			this.mainGaps[i] = ref.mainGaps[i];
		for (int i = 0; i < ref.bonusCounts.length; ++i)
			this.bonusCounts[i] = ref.bonusCounts[i];
		for (int i = 0; i < ref.bonusGaps.length; ++i)
			this.bonusGaps[i] = ref.bonusGaps[i];

		/* copy mask arrays */
		this.lowMaskA[0] = ref.lowMaskA[0];
		this.lowMaskA[1] = ref.lowMaskA[1];
		this.lowMaskB[0] = ref.lowMaskB[0];
		this.lowMaskB[1] = ref.lowMaskB[1];
		this.midMaskA[0] = ref.midMaskA[0];
		this.midMaskA[1] = ref.midMaskA[1];
		this.midMaskB[0] = ref.midMaskB[0];
		this.midMaskB[1] = ref.midMaskB[1];

		/* copy the label */
		this.label = ref.label;

		this.highMaskA[0] = ref.highMaskA[0];
		this.highMaskA[1] = ref.highMaskA[1];
		this.highMaskB[0] = ref.highMaskB[0];
		this.highMaskB[1] = ref.highMaskB[1];

		for (int i = 0; i < ref.lastPicks.length; ++i)
			this.lastPicks[i] = ref.lastPicks[i];

		this.label = ref.label;

		/* copy slice masks */
		this.sliceMaskA[0] = ref.sliceMaskA[0];
		this.sliceMaskA[1] = ref.sliceMaskA[1];
		this.sliceMaskB[0] = ref.sliceMaskB[0];
		this.sliceMaskB[1] = ref.sliceMaskB[1];
		this.sliceMaskC[0] = ref.sliceMaskC[0];
		this.sliceMaskC[1] = ref.sliceMaskC[1];
		this.sliceMaskD[0] = ref.sliceMaskD[0];
		this.sliceMaskD[1] = ref.sliceMaskD[1];

		this.label = ref.label;

		this.fiveMaskA[0] = ref.fiveMaskA[0];
		this.fiveMaskA[1] = ref.fiveMaskA[1];
		this.fiveMaskB[0] = ref.fiveMaskB[0];
		this.fiveMaskB[1] = ref.fiveMaskB[1];
		
		for (int i = 0; i < ref.lastSlots.length; ++i)
			this.lastSlots[i] = ref.lastSlots[i];

		this.note = ref.note;
	}

	/**
	 * Performs a full copy in the form of a new object.
	 *
	 * @return a copy of this object
	 */
	protected DrawData copy()
	{
		DrawData copy = new DrawData();
		copy.indexA = this.indexA;
		copy.groupA = this.groupA;
		copy.indexB = this.indexB;
		copy.groupB = this.groupB;
		copy.drawCount = this.drawCount;

		for (int i = 0; i < this.mainCounts.length; ++i)
			copy.mainCounts[i] = this.mainCounts[i];
		for (int i = 0; i < this.mainGaps.length; ++i)
			copy.mainGaps[i] = this.mainGaps[i];
		for (int i = 0; i < this.bonusCounts.length; ++i)
			copy.bonusCounts[i] = this.bonusCounts[i];
		for (int i = 0; i < this.bonusGaps.length; ++i)
			copy.bonusGaps[i] = this.bonusGaps[i];

		copy.lowMaskA[0] = this.lowMaskA[0];
		copy.lowMaskA[1] = this.lowMaskA[1];
		copy.lowMaskB[0] = this.lowMaskB[0];
		copy.lowMaskB[1] = this.lowMaskB[1];
		copy.midMaskA[0] = this.midMaskA[0];
		copy.midMaskA[1] = this.midMaskA[1];
		copy.midMaskB[0] = this.midMaskB[0];
		copy.midMaskB[1] = this.midMaskB[1];

		copy.label = this.label;

		copy.highMaskA[0] = this.highMaskA[0];
		copy.highMaskA[1] = this.highMaskA[1];
		copy.highMaskB[0] = this.highMaskB[0];
		copy.highMaskB[1] = this.highMaskB[1];

		for (int i = 0; i < this.lastPicks.length; ++i)
			copy.lastPicks[i] = this.lastPicks[i];

		copy.label = this.label;

		copy.sliceMaskA[0] = this.sliceMaskA[0];
		copy.sliceMaskA[1] = this.sliceMaskA[1];
		copy.sliceMaskB[0] = this.sliceMaskB[0];
		copy.sliceMaskB[1] = this.sliceMaskB[1];
		copy.sliceMaskC[0] = this.sliceMaskC[0];
		copy.sliceMaskC[1] = this.sliceMaskC[1];
		copy.sliceMaskD[0] = this.sliceMaskD[0];
		copy.sliceMaskD[1] = this.sliceMaskD[1];

		copy.label = this.label;

		copy.fiveMaskA[0] = this.fiveMaskA[0];
		copy.fiveMaskA[1] = this.fiveMaskA[1];
		copy.fiveMaskB[0] = this.fiveMaskB[0];
		copy.fiveMaskB[1] = this.fiveMaskB[1];
		
		for (int i = 0; i < this.lastSlots.length; ++i)
			copy.lastSlots[i] = this.lastSlots[i];

		copy.note = this.note;

		return copy;
	}

	/**
	 * Generates a random mask with up to <code>required</code> bits on, chosen
	 * among the bits of <code>lowerLimit</code> that are not on in
	 * <code>notInMask</code>. Bit zero is never chosen.
	 * 
	 * @param	required	the number of bits on in the desired mask
	 * @param	notInMask	the mask to avoid setting the same bits as in that mask
	 * @param	lowerLimit	the mask of the numbers that may be chosen
	 * @param	mainLimit	1 for main numbers (up to 50), 2 for bonus numbers (up to 9)
	 * 
	 * @return	unique random mask distinct from the given one
	 */
	@SuppressWarnings("unchecked")
	protected long randomMask(int required, long notInMask, long lowerLimit, int mainLimit)
	{
		int upperLimit = 0;
		int index = 0;
		long result = 0;
		long unreservedValues = 0;
		Vector unavailableNumbers = new Vector();
		Vector indexer = new Vector();

		/* check which bounds to set */
		variant = mainLimit;
		if (variant == 1)		upperLimit = 50;
		else if (variant == 2)	upperLimit = 9;
		
		/* select numbers to leave available */
		unreservedValues = (lowerLimit & ~notInMask);
		
		for (int i = 0; i <= upperLimit; ++i)
		{
			if ((unreservedValues & (1l << i)) != 0 && i > 0)
				unavailableNumbers.addElement(new Integer(i));
		}

		/* 
		 * Generate as indicated in <code>required</code>.
		 * Avoid choosing more numbers if there is no
		 * possible number left.
		 */
		for (int i = 0; i < required && (unavailableNumbers.size() > 0); ++i)
		{
			index = random.nextInt(unavailableNumbers.size());
			indexer.addElement(unavailableNumbers.get(index));
			unavailableNumbers.remove(index);
		}

		for (int i = 0; i < indexer.size(); ++i)
			result |= (1l << ((Integer)indexer.get(i)));
		return result;
	}

	/**
	 * Computes statistics from the draws loaded from the database.
	 * 
	 * @return number of draws loaded from the db
	 */
	protected int getDrawCount()
	{
		this.computeStatistics();
		return this.drawCount;
	}

	/**
	 * Updates the cached bonus number masks of group A. A new mask is built for
	 * each slice argument that differs from the previous call.
	 * 
	 * @param	one	the number of most frequent bonus numbers
	 * @param	two	the number of least frequent bonus numbers
	 * @param	three	the number of bonus numbers from the start of the gap table
	 * @param	four	the number of bonus numbers from the end of the gap table
	 * @param	five	the slice value of the forbidden mask
	 * @param	star	the last slice value
	 * @param	forbiddenMask	the mask to prevent new numbers from obtaining forbidden flags
	 * @param	numbersMask	the initial history mask
	 */
	protected void updateSliceA(int one, int two, int three, int four, int five, int star,
		long forbiddenMask, long numbersMask)
	{
		long tSliceMask = numbersMask;
		
		if (lastSlots[0] != one && drawCount > 0)
		{
			sliceMaskA[0] = this.buildMask(one, 3, 0);
			sliceMaskA[1] = tSliceMask;
			tSliceMask = sliceMaskA[1] | sliceMaskA[0]; 
		}
		if (lastSlots[1] != two && drawCount > 0)
		{
			sliceMaskB[0] = this.buildMask(two, 3, 1);
			sliceMaskB[1] = tSliceMask;
			tSliceMask = sliceMaskB[1] | sliceMaskB[0]; 
		}

		if (lastSlots[2] != three && drawCount > 0)
		{
			sliceMaskC[0] = this.buildMask(three, 4, 0);
			sliceMaskC[1] = tSliceMask;
			tSliceMask = sliceMaskC[1] | sliceMaskC[0]; 
		}
		if (lastSlots[3] != four && drawCount > 0)
		{
			sliceMaskD[0] = this.buildMask(four, 4, 1);
			sliceMaskD[1] = tSliceMask;
			tSliceMask = sliceMaskD[1] | sliceMaskD[0]; 
		}

		if (lastSlots[4] != five)
		{
			fiveMaskA[0] = forbiddenMask;
			fiveMaskA[1] = tSliceMask;
			tSliceMask = fiveMaskA[1] | fiveMaskA[0]; 
		}

		this.fiveMaskB[1] = tSliceMask;
		
		this.lastSlots[0] = one;
		this.lastSlots[1] = two;
		this.lastSlots[2] = three;
		this.lastSlots[3] = four;
		this.lastSlots[4] = five;
		this.lastSlots[5] = star;
	}

	/**
	 * Update sliced algorithm with remembering previous slices. If any of the given arguments
	 * differ from previous state, masks for that arguments are computed and cached in the
	 * DrawData object.
	 * 
	 * @param	one	the number of most frequent main numbers
	 * @param	two	the number of least frequent main numbers
	 * @param	three	the number of main numbers from the start of the gap table
	 * @param	four	the number of main numbers from the end of the gap table
	 * @param	five	the slice value of the forbidden mask
	 * @param	star	the slice value of the history mask
	 * @param	forbiddenMask	the mask to prevent new numbers from obtaining forbidden flags
	 * @param	numbersMask	the initial history mask
	 */
	protected void updateSliceB(int one, int two, int three, int four, int five, int star,
		long forbiddenMask, long numbersMask)
	{
		long tSliceMask = numbersMask;
		
		if (lastPicks[0] != one && drawCount > 0)
		{
			lowMaskA[0] = this.buildMask(one, 1, 0);
			lowMaskA[1] = tSliceMask;
			tSliceMask = lowMaskA[1] | lowMaskA[0]; 
		}

		if (lastPicks[1] != two && drawCount > 0)
		{
			lowMaskB[0] = this.buildMask(two, 1, 1);
			lowMaskB[1] = tSliceMask;
			tSliceMask = lowMaskB[1] | lowMaskB[0]; 
		}

		if (lastPicks[2] != three && drawCount > 0)
		{
			midMaskA[0] = this.buildMask(three, 2, 0);
			midMaskA[1] = tSliceMask;
			tSliceMask = midMaskA[1] | midMaskA[0]; 
		}

		if (lastPicks[3] != four && drawCount > 0)
		{
			midMaskB[0] = this.buildMask(four, 2, 1);
			midMaskB[1] = tSliceMask;
			tSliceMask = midMaskB[1] | midMaskB[0];
		}

		if (lastPicks[4] != five)
		{
			highMaskA[0] = forbiddenMask;
			highMaskA[1] = tSliceMask;
			tSliceMask = highMaskA[1] | highMaskA[0]; 
		}

		if (lastPicks[5] != star)	this.highMaskB[1] = tSliceMask;

		this.lastPicks[0] = one;
		this.lastPicks[1] = two;
		this.lastPicks[2] = three;
		this.lastPicks[3] = four;
		this.lastPicks[4] = five;
		this.lastPicks[5] = star;
	}

	/**
	 * Resets statistics and cache data to empty state (just like after calling a constructor).
	 * Useful for forcing recalculation of statistics and generating cached masks. */
	protected void reset()
	{
		this.groupA = 0;
		this.groupB = 0;
		this.indexA = 0;
		this.indexB = 0;
		this.drawCount = 0;

		this.mainCounts = null;
		this.mainGaps = null;
		this.bonusCounts = null;
		this.bonusGaps = null;
		this.resetMasksA();
		this.resetMasksB();

		this.allocateTables();
		this.allocateMasks();
	}

	/**
	 * Resets sliced algorithm mask cache of group A. Subalgorithm group is specified in
	 * the method name.
	 */
	protected void resetMasksA()
	{
		this.sliceMaskA = null;
		this.sliceMaskB = null;
		this.sliceMaskC = null;
		this.sliceMaskD = null;
		this.fiveMaskA = null;
		this.fiveMaskB = null;
		this.lastSlots = null;
		
		this.sliceMaskA = new long[2];
		this.sliceMaskB = new long[2];
		this.sliceMaskC = new long[2];
		this.sliceMaskD = new long[2];
		this.note = "";
		this.fiveMaskA = new long[2];
		this.fiveMaskB = new long[2];
		this.lastSlots = new int[6];
	}

	/**
	 * Resets sliced algorithm mask cache of group B. Subalgorithm group is specified in
	 * the method name.
	 */
	protected void resetMasksB()
	{
		this.lowMaskA = null;
		this.lowMaskB = null;
		this.midMaskA = null;
		this.midMaskB = null;
		this.highMaskA = null;
		this.highMaskB = null;
		this.lastPicks = null;

		this.lowMaskA = new long[2];
		this.lowMaskB = new long[2];
		this.midMaskA = new long[2];
		this.midMaskB = new long[2];
		this.label = "";
		this.highMaskA = new long[2];
		this.highMaskB = new long[2];
		this.lastPicks = new int[6];
	}

	/**
	 * Sorts descending the tab content according to the counter, placed at tab[x][1].
	 * 
	 * @param	tab	the array to sort descending
	 * @return	descendingly sorted by counter array
	 */
	private int[][] sortByCount(int[][] tab)
	{
		int[][] array = tab;
		boolean swapped = true;
		int temp = 0, temp2 = 0, size = 0;

		for (size = array.length-1; swapped; --size)
		{
			swapped = false;
			for (int i = 0; i < size; ++i)
			{
				if (array[i+1][1] > array[i][1])
				{
					temp = array[i][0];
					temp2 = array[i][1];
					array[i][0] = array[i+1][0];
					array[i][1] = array[i+1][1];
					array[i+1][0] = temp;
					array[i+1][1] = temp2;

					swapped = true;
				}
			}
		}

		return array;
	}

	/**
	 * Allocates space for number statistics arrays. Appropriate for these
	 * arrays - {@link #mainCounts}, {@link #mainGaps}, {@link #bonusCounts},
	 * {@link #bonusGaps}.
	 */
	private void allocateTables()
	{
		mainCounts = new int[51][2];
		mainGaps = new int[51][2];
		bonusCounts = new int[10][2];
		bonusGaps = new int[10][2];
	}

	/**
	 * Allocates two-element long array for mask-based algorithm data: masks
	 * for drawn numbers and history masks.
	 */
	private void allocateMasks()
	{
		lowMaskA = new long[2];
		lowMaskB = new long[2];
		midMaskA = new long[2];
		midMaskB = new long[2];
		highMaskA = new long[2];
		highMaskB = new long[2];
		sliceMaskA = new long[2];
		sliceMaskB = new long[2];
		sliceMaskC = new long[2];
		sliceMaskD = new long[2];
		fiveMaskA = new long[2];
		fiveMaskB = new long[2];
	}

	/**
	 * Generates a mask from the numbers of the chosen statistics table.
	 * @param slot		the number of numbers to take
	 * @param slice		the table: 1 {@link #mainCounts}, 2 {@link #mainGaps},
	 *					3 {@link #bonusCounts}, 4 {@link #bonusGaps}
	 * @param sliceType the type of slice, 0 for the beginning slice, 1 for
	 *					the end slice
	 * @return			the generated mask
	 */
	private long buildMask(int slot, int slice, int sliceType)
	{
		long slotPlace = 0;
		switch (slice)
		{
		case 1:
			if (sliceType == 0)	/* most frequent main numbers */
			{
				for (int i = 0, j = 0; j < slot && i <= mainCounts.length-1; ++i)
				{
					if (mainCounts[i][0] != 0)
					{
						slotPlace |= (1l << mainCounts[i][0]);
						++j;
					}
				}
			}
			else if (sliceType == 1)	/* least frequent main numbers */
			{
				for (int i = mainCounts.length-1, j = mainCounts.length-1; j >= mainCounts.length-slot && i >= 0; --i)
					if (mainCounts[i][0] != 0)	{
						slotPlace |= (1l << mainCounts[i][0]);
						--j;
					}
			}
			break;
		case 2:
			if (sliceType == 0)	/* main gap table beginning */
			{
				for (int i = 1; i <= slot; ++i)
					slotPlace |= (1l << this.mainGaps[i][0]);
			}
			else if (sliceType == 1)	/* main gap table end */
			{
				for (int i = this.mainGaps.length-1; i >= this.mainGaps.length-slot; --i)
					slotPlace |= (1l << this.mainGaps[i][0]);
			}
			break;
		case 3:
			if (sliceType == 0)	/* most frequent bonus numbers */
			{
				for (int i = 0; i < slot; ++i)
					slotPlace |= (1l << this.bonusCounts[i][0]);
			}
			else if (sliceType == 1)	/* least frequent bonus numbers */
			{
				for (int i = this.bonusCounts.length-1, j = 0; i >= 0 && j < slot; --i)
				{
					if (bonusCounts[i][0] != 0)
					{
						slotPlace |= (1l << this.bonusCounts[i][0]);
						++j;
					}
				}
			}
			break;
		case 4:
			if (sliceType == 0)	/* bonus gap table beginning */
			{
				for (int i = 1; i <= slot; ++i)
					slotPlace |= (1l << this.bonusGaps[i][0]);
			}
			else
			{
				if (sliceType == 1)	/* bonus gap table end */
				{
					for (int i = this.bonusGaps.length-1; i >= this.bonusGaps.length-slot; --i)
						slotPlace |= (1l << this.bonusGaps[i][0]);
				}
			}
			break;
		default:
		}
		return slotPlace;
	}

	/**
	 * Builds the query for the given combination. Missing group and index
	 * values are read from the database first.
	 */
	private String buildKey(int queryCombination)
	{
		String query = "";
		String pointer = "";
		String values = null;

		switch (queryCombination)
		{
		case 100:
			pointer = "SELECT N1,N2,N3,N4,N5,S1,S2,WEEK,DRAWYEAR FROM DRAWS";
			query = pointer;

			try {
				if (this.indexA == 0)	{
					values = "SELECT MIN(WEEK) FROM DRAWS";
					ResultSet index = conn.statement.executeQuery(values);
					if (index.next())	this.indexA = index.getInt(1);
				}
				if (this.groupA == 0)	{
					values = "SELECT MIN(DRAWYEAR) FROM DRAWS";
					ResultSet set = conn.statement.executeQuery(values);
					if (set.next())	this.groupA = set.getInt(1);
				}
				if (this.indexB == 0)	{
					values = "SELECT MAX(WEEK) FROM DRAWS";
					ResultSet index = conn.statement.executeQuery(values);
					if (index.next())	this.indexB = index.getInt(1);
				}
				if (this.groupB == 0)	{
					values = "SELECT MAX(DRAWYEAR) FROM DRAWS";
					ResultSet set = conn.statement.executeQuery(values);
					if (set.next())	this.groupB = set.getInt(1);
				}
			}
			catch (SQLException e) {
			}

			query += " WHERE GAME="+Resources.timeout+" AND DRAWYEAR*100+WEEK>="+(this.groupA * 100 + this.indexA)+" AND DRAWYEAR*100+WEEK<="+(this.groupB * 100 + this.indexB)+" ORDER BY DRAWYEAR,WEEK";
			break;
		}
		return query;
	}

	/**
	 * Loads draws from the database and computes number frequency and gap
	 * statistics, then sorts the statistics tables. */
	private void computeStatistics()
	{
		int[] nextDraw = null;
		Vector importedData = this.loadDraws();
		this.drawCount = importedData.size();

		/* calculate statistics */
		for (int i = 0; i < importedData.size(); ++i)
		{
			nextDraw = (int[])importedData.get(i);

			/* count main numbers' frequency in draws */
			for (int j = 0; j < this.mainCounts.length; ++j)
				this.mainCounts[j][0] = j;
			for (int j = 0; j < nextDraw.length-2; ++j)	{
				this.mainCounts[nextDraw[j]][0] = nextDraw[j];
				this.mainCounts[nextDraw[j]][1]++;
			}

			for (int j = 0; j < this.mainGaps.length; ++j)	{
				this.mainGaps[j][0] = j;
				this.mainGaps[j][1]++;
			}

			/* count gaps from last draw occurrences of main numbers */
			for (int j = 0; j < nextDraw.length-2; ++j)	{
				this.mainGaps[nextDraw[j]][0] = nextDraw[j];
				this.mainGaps[nextDraw[j]][1] = 0;
			}

			for (int j = 0; j < this.bonusCounts.length; ++j)
				this.bonusCounts[j][0] = j;

			/* count frequency of occurrence of bonus numbers in draws */
			this.bonusCounts[nextDraw[nextDraw.length-2]][0] = nextDraw[nextDraw.length-2];
			this.bonusCounts[nextDraw[nextDraw.length-2]][1]++;
			this.bonusCounts[nextDraw[nextDraw.length-1]][0] = nextDraw[nextDraw.length-1];
			this.bonusCounts[nextDraw[nextDraw.length-1]][1]++;

			/* count gap of bonus number since last draw */
			for (int j = 0; j < this.bonusGaps.length; ++j)	{
				this.bonusGaps[j][0] = j;
				this.bonusGaps[j][1]++;
			}
			this.bonusGaps[nextDraw[nextDraw.length-2]][0] = nextDraw[nextDraw.length-2];
			this.bonusGaps[nextDraw[nextDraw.length-2]][1] = 0;
			this.bonusGaps[nextDraw[nextDraw.length-1]][0] = nextDraw[nextDraw.length-1];
			this.bonusGaps[nextDraw[nextDraw.length-1]][1] = 0;

			nextDraw = null;
		}

		/* sort the arrays */
		this.mainCounts = this.sortByCount(this.mainCounts);
		this.mainGaps = this.sortByCount(this.mainGaps);
		this.bonusCounts = this.sortByCount(this.bonusCounts);
		this.bonusGaps = this.sortByCount(this.bonusGaps);
	}

	/**
	 * Loads draw numbers from the database and stores them in a vector as
	 * integer arrays of seven elements: five main numbers followed by two
	 * bonus numbers. The eighth and ninth columns of each row are stored in
	 * {@link #indexB} and {@link #groupB}.*/
	private Vector loadDraws()
	{
		int[] oneRecord = new int[7];
		Vector resultData = new Vector();
		ResultSet itemSet = null;
		String query = "";
		int num = 0;

		conn = Resources.windowU;

		if (conn != null)
		{
			query = this.buildKey(100);
			try {
				/* set the query to be executed */
				if (conn.statement.execute(query))
				{
					/* get the result set */
					itemSet = conn.statement.getResultSet();
					while (itemSet.next())
					{
						oneRecord[0] = itemSet.getInt(1);
						oneRecord[1] = itemSet.getInt(2);
						oneRecord[2] = itemSet.getInt(3);
						oneRecord[3] = itemSet.getInt(4);
						oneRecord[4] = itemSet.getInt(5);
						oneRecord[5] = itemSet.getInt(6);
						oneRecord[6] = itemSet.getInt(7);
						/* remember the index and group of the row */
						indexB = itemSet.getInt(8);
						groupB = itemSet.getInt(9);

						resultData.addElement(oneRecord);
						oneRecord = null;
						oneRecord = new int[7];
					}
					itemSet.close();
				}
			}
			catch (SQLException ex) {
				ex.printStackTrace();
			}
		}
		else	System.out.println(decodeString(""));

		return resultData;
	}

	/**
	 * Decodes strings previously encrypted.
	 * 
	 * @param	what	the string of characters to decode
	 * @return	original string
	 */
	private static String decodeString(String what)
	{
		char[] array = null;
		char mask = ' ';
		int len = 0;
		
		array = what.toCharArray();
		len = array.length;

		for (int i = 0; i < len; ++i)
		{
			switch (i % 5)
			{
			case 0:
				mask = 66;
				break;
			case 1:
				mask = 30;
				break;
			case 2:
				mask = '%';
				break;
			case 3:
				mask = 27;
				break;
			default:
				mask = 20;
				break;
			}
			array[i] = (char)(array[i] ^ mask);
		}

		return new String(array);
	}
}
