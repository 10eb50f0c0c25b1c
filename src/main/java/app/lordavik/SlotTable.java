/*
 * Holds a list of 64-bit values plus six left and six right bytes, and prunes them against a
 * score. applyMask masks each value with the score shifted right by 10 and zeroes duplicates. When
 * entries collapse or the bytes no longer fit, it caps the bytes at per-level tallies from
 * countLevels, compacts the values and records the outcome in status. write emits kind, count, the
 * values and the twelve bytes; read takes the same layout minus the leading kind.
 */
package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

public class SlotTable extends ArrayRecord {

	private static int kind = Settings.cacheSize;
	private byte[] leftBytes = new byte[6];
	private byte[] rightBytes = new byte[6];
	// count is the length of values-array
	private int count;
	private long[] values;
	/**
	 * -1 until applyMask runs; then 0 when nothing changed, 1 when values were compacted and bytes
	 * hold data, 2 otherwise.
	 */
	private int status = -1; 
	/**
	 * Per-level tallies indexed by bit count, rebuilt at the start of each applyMask.
	 */
	private int[] levelCounts;

	public SlotTable() {

	}

	/**
	 * count is raised to at least intValues.length; both byte arrays need at least six entries, as
	 * six are copied from each.
	 */
	public SlotTable(int intCount, long[] intValues, byte[] intLeftBytes, byte[] intRightBytes) {
		count = intCount;

		if ( count < intValues.length ) {
			count = intValues.length;
		}

		values = new long[ count ];

		for ( int i = 0; i < count; i++ ) {
			values[i] = intValues[i];
		}

		for ( int i = 0; i < leftBytes.length; i++ ) {
			leftBytes[i] = intLeftBytes[i];
			rightBytes[i] = intRightBytes[i];
		}
	}

	protected boolean write(ObjectOutputStream objectOutputStream) {
		try {
			// write first 4 bytes: kind 
			objectOutputStream.writeInt(kind);

			// then count and the 64-bit values
			objectOutputStream.writeInt(count);

			for ( int x = 0; x < count; x++ ) {
				objectOutputStream.writeLong ( values[x] );
			}			

			// then 6 left bytes and 6 right bytes
			for ( int i = 0; i < leftBytes.length; i++ ) {
				objectOutputStream.writeByte ( leftBytes[i] );
			}

			for ( int i = 0; i < rightBytes.length; i++ ) {
				objectOutputStream.writeByte ( rightBytes[i] );
			}

		} catch (IOException ex) {
			System.out.println( xorText("") );
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	protected boolean read(ObjectInputStream objectInputStream) {
		try {
			// do not store kind-integer into object's kind
			int readCount = objectInputStream.readInt();
			// A negative count fails before any field changes.
			if ( readCount < 0 ) {
				return false;
			}

			// grow the array while reading, so a short stream ends before a large allocation
			long[] readValues = new long[ Math.min( readCount, 1024 ) ];

			for ( int x = 0; x < readCount; x++ ) {
				if ( x == readValues.length ) {
					// Doubles up to readCount. Example: readCount 3000 gives lengths 1024, 2048,
					// then 3000. count and values are replaced only after every value is read, so
					// a failure there leaves them as they were.
					readValues = Arrays.copyOf( readValues, (int) Math.min( (long) readCount, 2L * readValues.length ) );
				}
				readValues[x] = objectInputStream.readLong();
			}

			count = readCount;
			values = readValues;

			// read 6-left-byte + 6-right-byte
			for ( int i = 0; i < leftBytes.length; i++ ) {
				leftBytes[i] = objectInputStream.readByte();
			}

			for ( int i = 0; i < rightBytes.length; i++ ) {
				rightBytes[i] = objectInputStream.readByte();
			}

		} catch (IOException ex) {
			System.out.println( xorText("") );
			ex.printStackTrace();
			return false;
		}

		return true;
	}

	@Override
	public boolean applyMask(long score) {
		levelCounts = new int[55];

		int c = 0;
		long[] copiedValues = new long[values.length];		
		for ( int x = 0; x < copiedValues.length; x++ ) {
			copiedValues[x] = values[x];
		}

		// The shift drops the low 10 score bits; score bit 10 becomes mask bit 0.
		long mask = score >> 10;
		int reducedSize = 0;
		boolean rojjaa = false;

		for ( int i = 0; i < count; i++ ) {
			copiedValues[i] = copiedValues[i] & mask;

			// zeroing all duplicates 
			for ( int j = 0; j < i; j++ ) {
				// Each entry is compared with earlier entries already masked and possibly zeroed,
				// so the first copy of a value is kept.
				if ( copiedValues[j] == copiedValues[i] ) {
					copiedValues[i] = 0;
					break;
				}

			}

			if ( copiedValues[i] > 0 ) {
				reducedSize++;
			}
		}

		// Zero or one distinct positive entry leaves rojjaa false, ending in status 2 and a true
		// return with values and bytes untouched.
		if ( reducedSize == 0 || reducedSize == 1 ) {
			// nothing to adjust
		} else if ( reducedSize == count ) {
			// nothing removed, try adjusting only the bytes
			rojjaa = updateBytes ( copiedValues, mask  );

			// The only false return: nothing was dropped and no byte changed, so the values are
			// masked in place.
			if ( !rojjaa ) {
				for ( int x = 0; x < count; x++ ) {
					values[x] = (long) values[x] & mask;
				}
				status = 0;
				return false;
			}

		} else {
			rojjaa = true;
		}

		if ( rojjaa ) {
			// updateBytes runs here only when it did not run above, so levelCounts is tallied once
			// per call.
			if ( reducedSize != count ) {

				count = reducedSize;

				// update bytes with final Level counts once again
				updateBytes ( copiedValues, mask  );				
			}

			// set status to 1, if bytes have values otherwise to 2
			boolean hasBytes = false;
			for ( int x = 0; x < rightBytes.length; x++ ) {
				if ( rightBytes[x] != -1 ) {
					hasBytes = true;
					break;
				} 
			}

			for ( int x = 0; x < leftBytes.length; x++ ) {
				if ( leftBytes[x] != -1 ) {
					hasBytes = true;
					break;
				} 
			}

			// With every byte at -1 the method returns before compacting, so values keeps its
			// unmasked contents.
			if ( !hasBytes ) {
				status = 2;
				return true;
			}

			status = 1;
			values = null;
			values = new long[reducedSize];

			c = 0;
			// Copies positive entries in order; reducedSize counted exactly these, so values is
			// filled.
			for ( int i = 0; i < copiedValues.length; i++ ) {				
				if ( copiedValues[i] > 0 ) {
					values[c] = copiedValues[i];
					c++;
				}

			}	

			// store new size		
			count = reducedSize;
		} else {
			status = 2;
		}

		return true;
	}

	/**
	 * Works on copies of both byte arrays, stores them at the end, and returns true when any byte
	 * differs. Left bytes of -1 add nothing to the running sum. Example: count 3 with left bytes
	 * 2, 2 gives sums 2 and 4, so the second becomes 3 - 2 = 1.
	 */
	private boolean updateBytes(long[] array, long mask) {

		byte[] newRightBytes = new byte[this.rightBytes.length];
		byte[] newLeftBytes = new byte[this.leftBytes.length];

		for ( int t = 0; t < newRightBytes.length; t++ ) {
			newRightBytes[t] = this.rightBytes[t];
			newLeftBytes[t] = this.leftBytes[t];
		}

		countLevels( array, mask );

		// Apply left/right bytes
		int sum = 0;
		for ( int t = 0; t < leftBytes.length; t++ ) {
			sum += ( leftBytes[t] == -1 ) ? 0 : leftBytes[t];			

			if ( sum > count ) {
				newLeftBytes[t] =  ( count - (sum - leftBytes[t]) > 0 ) ? (byte) ( count - (sum - leftBytes[t]) ) : -1;
			}

			// Cap the byte at the level count, -1 when the level is empty
			if ( newLeftBytes[t] >= this.levelCounts[t] ) {
				newLeftBytes[t] = (byte) this.levelCounts[t];	
				if ( this.levelCounts[t] == 0 ) newLeftBytes[t] = -1;				
			}
		}

		for ( int t = 0; t < rightBytes.length; t++ ) {	
			// A right byte above its level tally drops to that tally, or to -1 when it is 0.
			if ( this.rightBytes[t] > this.levelCounts[t] ) {
				newRightBytes[t] = ( (byte) this.levelCounts[t] == 0 ) ? (byte) -1 : (byte) this.levelCounts[t];
			}
		}

		boolean rojjaa = false;
		for ( int x = 0; x < newRightBytes.length; x++ ) {
			if ( newRightBytes[x] != this.rightBytes[x] ) {
				rojjaa = true;
				break;
			} 
		}

		if ( !rojjaa ) {
			for ( int x = 0; x < newLeftBytes.length; x++ ) {
				if ( newLeftBytes[x] != this.leftBytes[x] ) {
					rojjaa = true;	
					break;
				} 
			}
		}

		// update bytes
		setRightBytes ( newRightBytes );
		setLeftBytes ( newLeftBytes );

		return rojjaa;
	}



	/**
	 * Each positive entry adds one at its own bit count and at every lower level down to its
	 * bitLevel. Example: a 1-bit entry under a 7-bit mask misses 6 bits, level 0, so levels 0 and
	 * 1 each gain one.
	 */
	private void countLevels( long[] array, long mask ) {
		// Count, per level, the values reaching it
		int memo = 0;

		for ( int t = 0; t < array.length; t++ ) {
			if ( 0 < array[t] ) {
				memo = countBits( array[t] );
				this.levelCounts[memo]++;
				int s = bitLevel( array[t], mask );
				// also count the levels below, down to the value's level
				for ( int q = memo - 1; q >= s; q-- ) {
					this.levelCounts[q]++;
				}
			}
		}
	}

	/**
	 * Looks only at bits 0 to 53; higher bits are ignored.
	 */
	public int countBits ( long val  ) {
		int count = 0;
		for ( int r = 0; r < 54; r++ ) {
			long level = (long) 1 << r;
			if ( (level & val) != 0 ) {
				count++;
			}
		}
		return count;
	}

	private int bitLevel( long val, long mask ) {
		/*
		 * Counts how many bits of mask are missing from val
		 * and turns that into a level.
		 * 
		 * Level runs from 0 (five or more bits missing)
		 * up to 5 (no bit missing), -1 when val has more bits
		 * 
		 */
		int missing = countBits (mask) - countBits (val);

		if ( missing >= 5 ) return 0;
		if ( missing == 4 ) return 1;
		if ( missing == 3 ) return 2;
		if ( missing == 2 ) return 3;
		if ( missing == 1 ) return 4;
		if ( missing == 0 ) return 5;

		return -1;
	}

	@Override
	public void resetMask(long score) {		
	}

	public int getStatus () {
		return status;
	}

	public int getVersion() {
		return kind;
	}

	/**
	 * kind is static, so taking the source's version sets it for every SlotTable.
	 */
	@Override
	public void copyFrom(ArrayRecord cell) {
		// cell must be now of SlotTable type
		kind = ( (SlotTable) cell).getVersion();
		count = ( (SlotTable) cell).count;

		values = new long[count];
		for ( int t = 0; t < count; t++ ) {
			values[t] = ( (SlotTable) cell).values[t];
		}

		for ( int t = 0; t < leftBytes.length; t++ ) {
			leftBytes[t] = ( (SlotTable) cell).leftBytes[t];
			rightBytes[t] = ( (SlotTable) cell).rightBytes[t];
		}
	}

	/**
	 * values.length is compared too, so equal counts over arrays of different length do not match.
	 */
	@Override
	public boolean sameAs(ArrayRecord cell) {

		// cell must be now of SlotTable type
		if ( this.kind != ( (SlotTable) cell).getVersion() ) {
			return false;
		}

		if ( this.count != ( (SlotTable) cell).count ) {
			return false;
		}

		if ( this.values.length != ( (SlotTable) cell).values.length ) {
			return false;
		}

		if ( this.leftBytes.length != ( (SlotTable) cell).leftBytes.length ) {
			return false;
		}

		if ( this.rightBytes.length != ( (SlotTable) cell).rightBytes.length ) {
			return false;
		}

		for ( int t = 0; t < values.length; t++ ) {
			if ( this.values[t] != ( (SlotTable) cell).values[t] ) {
				return false;
			}
		}

		for ( int t = 0; t < leftBytes.length; t++ ) {
			if ( this.leftBytes[t] != ( (SlotTable) cell).leftBytes[t] ) {
				return false;
			} else if ( this.rightBytes[t] != ( (SlotTable) cell).rightBytes[t] ) {
				return false;
			}
		}

		return true;
	}

	public void setLeftBytes( byte[] intLeftBytes ) {
		for ( int t = 0; t < intLeftBytes.length; t++ ) {
			this.leftBytes[t] = intLeftBytes[t];
		}
	}

	public void setRightBytes( byte[] intRightBytes ) {
		for ( int t = 0; t < intRightBytes.length; t++ ) {
			this.rightBytes[t] = intRightBytes[t];
		}
	}

	/**
	 * Changes count alone; write, applyMask and copyFrom read count entries of values, so it must
	 * not exceed values.length.
	 */
	public void setCount ( int intCount ) {		
		count = intCount;
	}

	public void setValues ( long[] intValues ) {		
		count = intValues.length;
		values = null;
		values = new long[count];
		for ( int t = 0; t < count; t++) {
			values[t] = intValues[t];
		}
	}

	/**
	 * Returns the internal array, so a caller's writes change this record; the byte getters below
	 * do the same.
	 */
	public long[] getValues( ) {
		return values;
	}


	public byte[] getRightBytes( ) {
		return rightBytes;
	}

	public byte[] getLeftBytes( ) {
		return leftBytes;
	}
	
	/**
	 * XORs each character with the key entry at its index modulo the key length, so applying it
	 * twice returns the input.
	 */
	private static String xorText(String input) {
        final int[] key = {94, 53, 40, 2, 102};
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= key[i % key.length];
        }
        return new String(chars);
    }

}
