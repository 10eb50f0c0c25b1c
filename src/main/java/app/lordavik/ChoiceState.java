/*
 * Holds one slot and prunes it against a 64-bit mask. The slot is either a plain HeaderEntry value
 * or a FileEntry with a kind byte, a flag byte and a value. applyMask turns the mask's bits 10 to
 * 63 into positions and lets a Ruler measure the gaps between them. It then clears value bits,
 * raises the kind and lowers the flag to match. read and write move the slot through object
 * streams, with write putting the class-wide kind int first. sameAs and copyFrom work by the
 * slot's concrete class.
 */
package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ChoiceState extends ArrayRecord {

	/**
	 * Static, so every ChoiceState shares one value; it is written before the slot and compared in
	 * sameAs.
	 */
	private static int kind = Settings.hugeSize;
	private Config slot;

	/**
	 * Replaces any slot with a HeaderEntry, the same form read builds when both bytes of a stored
	 * triple are -1.
	 */
	public void setIntValue(int intValue) {
		slot = null;
		slot = new HeaderEntry(intValue);
	}

	public void setPairValue(byte byteKind, byte byteFlag, int intValue) {
		slot = null;
		slot = new FileEntry( byteKind, byteFlag, intValue );	
	}

	/**
	 * cell must be a ChoiceState or the cast throws ClassCastException; slots of different
	 * concrete classes never match, otherwise the slot's own sameAs decides.
	 */
	@Override
	public boolean sameAs(ArrayRecord cell) {

		if ( kind != ((ChoiceState)cell).getVersion() ) {
			return false;
		}

		if ( !this.slot.getClass().equals ( ( ( (ChoiceState) cell).slot.getClass() ) ) ) {
			return false;
		}

		return this.slot.sameAs( ( (ChoiceState) cell).slot );
	}

	@Override
	public void copyFrom(ArrayRecord cell) {
		kind = this.kind;

		// A fresh slot of the source's concrete class is built before copying (an exact
		// HeaderEntry, else a FileEntry), so the two records do not share one slot object.
		if ( ( (ChoiceState) cell).slot.getClass() == ( new HeaderEntry() ).getClass() ) {
			slot = new HeaderEntry();
		} else {
			slot = new FileEntry();
		}
		slot.copyFrom ( ( (ChoiceState) cell).slot );
	}

	public int getVersion() {
		return kind;
	}

	/**
	 * Returns true when value bits were dropped; rojjaa can be set back to false at the end when
	 * the recomputed value still holds every bit of the original.
	 */
	@Override
	public boolean applyMask(long data) {
		boolean rojjaa = false;
		int[] powerOf2 = { 1, 2, 4, 8, 16, 32, 64 };
		int poolSize = 0; 
		int s = 0; 
		int memo = 0;
		boolean[] newMatchObjects = new boolean[7];

		// s3 keeps the original value and bKind and bFlag the original bytes, because the slot may
		// be rewritten below and the final maskSum check must use the starting state.
		int s2 = slot.getValue();
		int s3 = s2;
		byte bKind = slot.getKind();
		byte bFlag = slot.getFlag();

		byte[][] luckyNumberArray = new byte[55][2];
		// Only bits 10 to 63 mark positions 1 to 54 in column 0, and countHighBits counts exactly
		// those bits, so luckyPool is filled to its full length. Example: bits 10 and 12 set give
		// luckyPool {1, 3}.
		luckyNumberArray = expandBits ( data );
		poolSize = countHighBits ( data );
		int[] luckyPool = new int[poolSize];
		s = 0;		

		for ( int x = 0; x < 55; x++ ) {
			if ( luckyNumberArray[x][0] != 0 ) {
				luckyPool[s] = x;		
				s++;						
			} 
		} 

		Ruler ruler = new Ruler ( this, luckyPool );

		// sortDescending reorders the gap array in place, so recursionRequest[0] is the largest
		// gap.
		int[] recursionRequest = sortDescending( ruler.gapLengths() );

		if ( recursionRequest[0] > 9 ) {
			// gap too large: keep every match object

			for ( int c = 0; c < newMatchObjects.length; c++ ) {
				newMatchObjects[c] = true;
			}					

		} else {
			newMatchObjects = ruler.findSolutions( recursionRequest );
		}

		// adjust matchObjects + byte-values to be same
		for ( int i = 0; i < newMatchObjects.length; i++ ) {
			// Clears each of the seven low value bits whose match object is gone. Example: value 5
			// with newMatchObjects[2] false becomes 1 and rojjaa turns true.
			if ( (s2 &  powerOf2[i]) != 0 ) {

				if ( !newMatchObjects[i]  ) {
					rojjaa = true;
					s2 -= powerOf2[i];
				} 
			}
		}

		// The largest gap, capped at 5.
		byte highestGap = 0;

		if ( recursionRequest[0] <= 5 ) {
			highestGap = new Integer ( recursionRequest[0] ).byteValue();
		} else {
			highestGap = 5;
		}

		// && binds tighter than ||, so this runs when bits were cleared, or when the slot has a
		// kind or flag above -1 and maskSum over its range differs from the pruned value.
		if ( rojjaa || ( slot.getKind() > -1 || slot.getFlag() > -1 ) && maskSum( slot.getKind(), slot.getFlag(), newMatchObjects ) != s2 ) {
			rojjaa = true;

			// The cast relies on slots with both bytes at -1 being HeaderEntry instances, as read
			// builds them.
			if ( slot.getKind() <= -1 && slot.getFlag() <= -1 ) {					
				( (HeaderEntry) slot ).setValue ( s2 );
			} else {

				( (FileEntry) slot ).setCount( s2 );

				if ( slot.getKind() > -1 && s2 > 0 ) {
					// highestIndex maps the highest surviving match object to a kind, and the kind
					// is only raised. Example: with objects 0 to 3 surviving, index 3 maps to 3,
					// so a kind of 1 becomes 3.
					byte jo = new Integer ( highestIndex ( newMatchObjects ) ).byteValue();
					if ( slot.getKind() < jo ) {
						( (FileEntry) slot ).setCode( jo );
					}
				}

				// cap the level flag at the highest gap (at most 5)
				if ( slot.getFlag() > -1 && s2 > 0 ) {

					if ( recursionRequest[0] <= 5 ) {
						highestGap = new Integer ( recursionRequest[0] ).byteValue();
					}

					if ( slot.getFlag() > highestGap ) {
						( (FileEntry) slot ).setFlag( highestGap );
					}   									
				}

				// upi recomputes the value over the original bytes' range; if it differs from a
				// nonzero current value it replaces the count, and if it still holds every bit of
				// s3 the change is not reported.
				int upi = maskSum ( bKind, bFlag, newMatchObjects );
				if ( upi != slot.getValue() && slot.getValue () != 0 ) { 
					if ( ( upi & s3 ) == s3 ) {
						rojjaa = false;	
					}
					( (FileEntry) slot ).setCount( upi );
				}
			}
		}

		return rojjaa;
	}	

	@Override
	public void resetMask(long data) {
	}

	/**
	 * Reads into a FileEntry; the leading kind int that write emits is not consumed here.
	 */
	@Override
	protected boolean read(ObjectInputStream objectInputStream) {
		slot = new FileEntry();
		boolean rojjaa = slot.read ( objectInputStream );

		// A triple with both bytes at -1 is kept as a plain int value
		if ( !rojjaa ) {
			return false;
		} else if ( ( (FileEntry) slot ).getFlag() == -1 && ( (FileEntry) slot ).getKind() == -1 ) {
			int val = ( (FileEntry) slot ).getValue();
			slot = null;
			slot = new HeaderEntry ( val );
		}

		return true;
	}

	@Override
	protected boolean write(ObjectOutputStream objectOutputStream) {
		try {
			objectOutputStream.writeInt( kind );

			return slot.write ( objectOutputStream );	
		} catch (IOException e) {
			System.out.println( xorText("") );
			e.printStackTrace();
			return false;
		}
	}

	public Config getSlot() {
		return slot;
	}

	public int getValue() {
		return slot.getValue ();
	}

	/**
	 * Column 1 marks bits 0 to 9 at their own index, column 0 marks bit t of 10 to 63 at index t -
	 * 9, so column 0 index 0 is never set.
	 */
	public byte[][] expandBits(long vMask) {
		byte[][] array = new byte[55][2];

		for ( int t = 0; t < 64; t++ ) {
			long j = (long) 1 << t;

			if ( ( j & vMask ) != 0 ) {
				if ( t < 10 ) {
					// bit-mask
					array[ t ][1] = 1;
				} else {
					// data-mask
					array[ t - 9 ][0] = 1;
				}				
			}				
		}
		return array;
	} 

	/**
	 * Counts set bits 10 to 63, the same bits expandBits places in column 0.
	 */
	public int countHighBits( long vMask ) {
		int c = 0;
		for ( int r = 0; r < 54; r++ ) {
			long level = (long) 1 << ( r + 10 );
			if ( ( level & vMask ) != 0 ) {
				c++;
			}
		}
		return c;
	}


	/**
	 * Sorts in place and returns the same array object.
	 */
	private int[] sortDescending( int[] array ) {
		//bubble sort 
		int temp = 0;
		for( int i = 1; i < array.length; i++) {
			for( int j = 0; j < array.length - 1; j++ ) {
				if ( array[j] < array[j + 1] ) {
					temp = array[j];
					array[j] = array[j + 1];
					array[j + 1] = temp;
				}
			}
		}
		return array;
	}

	/**
	 * Scans from the last index down and maps the first true entry through asc, so index 0 gives 5
	 * and index 6 gives 1; with no true entry the result is 1.
	 */
	private int highestIndex( boolean[] array ) {

		int[] asc = new int[]{5, 4, 3, 3, 2, 2, 1};

		for ( int x = array.length - 1; x >= 0; x-- ) {
			if (array[x] ) {
				return asc[x];
			}
		}

		return 1;
	}

	/**
	 * Sums the powers of two of true entries in [tempRight, tempLeft), the flag picking the lower
	 * end and the kind the upper. Example: flag -1 gives 0 and kind 3 gives 4, so entries 0 to 3
	 * count; flag 0 gives 7, an empty range summing to 0.
	 */
	private int maskSum( int byteKind, int byteFlag, boolean[] array ) {

		int tempRight = 0;
		int tempLeft = 7;
		int tempSum = 0;

		int[] asc = new int[]{1, 2, 4, 8, 16, 32, 64};

		switch ( byteFlag ) {
		case 0: tempRight = 7; break;
		case 1: tempRight = 6; break;
		case 2: tempRight = 4; break;
		case 3: tempRight = 2; break;
		case 4: tempRight = 1; break;
		default: tempRight = 0;
		}

		switch ( byteKind ) {
		case 1: tempLeft = 7; break;
		case 2: tempLeft = 6; break;
		case 3: tempLeft = 4; break;
		case 4: tempLeft = 2; break;
		case 5: tempLeft = 1; break;

		default: tempLeft = 7;
		}

		for ( int r = tempRight; r < tempLeft; r++ ) {
			if ( array[r] ) {
				tempSum = tempSum + asc[r];
			}
		}

		return tempSum;
	}

	/**
	 * XORs each character with the key entry at its index modulo the key length, so applying it
	 * twice returns the input.
	 */
	private static String xorText(String input) {
		final int[] key = {17, 83, 110, 25, 5};
		char[] chars = input.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		return new String(chars);
	}
}
