/*
 * Packs a 9-bit low mask and a high number into one long, with the low part in bits 0 to 8 and the
 * high part from bit 9 up. It also splits such a value apart again and counts set bits in either
 * part. The byte-wise counters read a popcount table filled by the constructor, and the
 * combination helpers build on the loop counters.
 */
package obbevia;

public class BitmaskCombinatorics {
	/**
	 * Set-bit count of each byte value, e.g. 0xB5 (10110101) maps to 5.
	 */
	int bitCounts[] = new int[256];
	
	public BitmaskCombinatorics() {
		initBitCounts();
	}
	
	private void initBitCounts() {
		int number = 0;
		for (int i = 0;i < 256;i++) {
			number = 0;
			bitCounts[i] = 0;
			for (int j = 0;j < 8;j++)
				if ((i & (1 << j)) != 0)
					number++;
			bitCounts[i] = new Integer(number).byteValue(); 
		}
	}
	
	/**
	 * bitmask must fit in 9 bits or it spills into the number part; number 3 with bitmask 5 gives
	 * (3 << 9) | 5 = 1541.
	 */
	public long combineWithInt(long number, int bitmask) {
		long status = 0;
		status |= bitmask;
		status |= (number << 9);
		return status;
	}
	
	public long combineWithMask(long status, long bitmask) {
		long number = 0;
		number |= bitmask;
		number |= (status << 9);
		return number;
	}
	
	public long getHighBits(long number) {
		long status = 0;
		status = number >> 9;
		return status;
	}

	public long getLowBits(long status) {
		long bitmask = 0;
		bitmask = status & 0x1FF;
		return bitmask;
	}
	
	/**
	 * Counts bits set in both arguments above bit 8, a byte at a time: (3 << 9) | 3 and (1 << 9) |
	 * 1 share (1 << 9) | 1, giving 1.
	 */
	public int bitCountSum(long status, long number) {
		int result = 0;
		long a = status & number;
		a = a >> 9;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) a];		
		return result;
	}

	/**
	 * Counts over all bytes, low part included, so the same example gives 2.
	 */
	public int andBitCount(long status, long number) {
		int result = 0;
		long a = status & number;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) a];		
		return result;
	}
	
	/**
	 * After the first byte only bit 8 remains, since the AND was cut to 9 bits.
	 */
	public int lowBitCountAnd(long value, long status) {
		int result = 0;
		long a = value & status;
		a = a & 0x1FF;
		result += bitCounts[(int) (a & 0xFF)];
		a = a >> 8;
		result += bitCounts[(int) (a & 0xFF)];
		return result;
	}
	
	/**
	 * @param status
	 * @return array [51][2]: [i][1] marks low bit i (i < 9), [i][0] marks bit i + 9
	 */
	public byte[][] toBoardGrid(long status) {
		// Bits 60 and up are not mapped; bits 9 to 59 fill rows 0 to 50.
		byte[][] result = new byte[51][2];
		for (int i = 0;i < 60;i++)
		if ((status & (1L << i)) != 0) {
			if (i < 9)
				result[i][1] = 1;
			else
				result[i - 9][0] = 1;
		}
		return result;
	}
	
	/**
	 * Inverse of toBoardGrid for bits 0 to 59; only cells holding exactly 1 count.
	 */
	public long fromBoardGrid(byte[][] matrix) {
		long result = 0;
		for (int i = 0;i < 9;i++)
			if (matrix[i][1] == 1)
				result |= 1 << i;
		for (int i = 0;i < 51;i++) {
			if (matrix[i][0] == 1)
				result |= 1L << (i + 9);
		}
		return result;
	}

	public int countHighBits(long status) {
		int result = 0;
		for (int i = 0;i < 54;i++)
			if ((status & (1L << (9 + i))) != 0)
				result++;
		return result;
	}

	public int countLowBits(long status) {
		int result = 0;
		for (int i = 0;i < 9;i++)
			if ((status & (1 << i)) != 0)
				result++;
		return result;
	}

	public int countAllBits(long status) {
		int result = 0;
		for (int i = 0;i < 63;i++)
			if ((status & (1L << i)) != 0)
				result++;
		return result;
	}
	
	/**
	 * Ways to pick 5 of the high-part set bits: for 7 bits, 7*6*5*4*3 = 2520 divided by 5! = 120
	 * gives 21.
	 */
	public int combinations5(long number) {
		int n = countHighBits(number);
		if (n < 5)
			return 0;
		long result = 1;
		for (int i = 0;i < 5;i++) {
			result *= n - i;
		}
		return (int) (result / factorial(5));
	}
	
	public int pairCombinations(long number) {
		int n = countLowBits(number);
		if (n < 2)
			return 0;
		long result = 1;
		for (int i = 0;i < 2;i++) {
			result *= n - i;
		}
		return (int) (result / factorial(2));
	}

	/**
	 * Low-bit count halved and rounded up (5 gives 3, 4 gives 2).
	 */
	public int majorityCount(long state) {
		int n = countLowBits(state);
		if (n < 2)
			return 0;
		else {
			if (n % 2 == 0) {
				return n / 2;
			} else {
				return (n + 1) / 2;
			}
		}
	}

	/**
	 * Gives -1 when no low bit is set.
	 */
	public int countMinusOne(long state) {
		int n = countLowBits(state);
		return n - 1;
	}
	
	private long factorial(int n) {
		if (n == 0) {
			return 1;
		} else {
			long result = 1;
			for (int i = 1;i <= n;i++)
				result *= i;
			return result;
		}
	}
}
