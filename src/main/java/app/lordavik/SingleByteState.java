/*
 * Holds a single flag byte and prunes its low six bits against a 64-bit mask. applyMask counts set
 * mask bits at odd and at even positions from 10 upward. It turns the two counts into a window of
 * allowed bit indices and clears value bits outside it. write emits the class-wide kind int and
 * then the byte, while read takes only the byte.
 */
package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SingleByteState extends ArrayRecord {

	private static int kind = Settings.smallSize;
	private byte value = 0;

	@Override
	protected boolean write(ObjectOutputStream objectOutputStream) {

		try {
			// write first 4 bytes: kind 
			objectOutputStream.writeInt(kind);

			// write after 4 bytes: byteValue
			objectOutputStream.writeByte ( value );

		} catch (IOException ex) {
			System.out.println( xorText("") );
			return false;
		}

		return true;
	}

	@Override
	protected boolean read(ObjectInputStream objectInputStream) {

		try {
			// do not store kind-integer into object's kind
			value = objectInputStream.readByte();

		} catch (IOException ex) {
			System.out.println( xorText("") );
			return false;
		}

		return true;
	}

	@Override
	public boolean applyMask(long vMask) {

		byte[] powerOf2 = new byte[] { 1, 2, 4, 8, 16, 32 };
		// countLowBits counts set bits at odd positions 11 to 63 and countHighBits all set bits 10
		// to 63, so levelData counts even positions 10 to 62; both are capped at 5 below.
		int levelMask = countLowBits( vMask );
		int levelData = countHighBits( vMask ) - countLowBits( vMask ); 

		// Trim levels larger than 5
		if ( countLowBits( vMask ) > 5 ) {
			levelMask = 5;
		}
		if ( countHighBits( vMask ) - countLowBits( vMask ) > 5 ) {
			levelData = 5;
		}

		boolean[] tarDataMask = new boolean[] { false, false, false, false, false, false };
		boolean[] tarDataVal = new boolean[] { false, false, false, false, false, false };
		boolean[] lol = new boolean[] { false, false, false, false, false, false };

		for ( int t = 5 - levelMask; t < 6; t++ ) {
			tarDataMask[t] = true;
		}

		for ( int t = 0; t <= levelData; t++ ) {
			tarDataVal[t] = true;
		}

		// lol[t] ends up true exactly when 5 - levelMask <= t <= levelData. Example: levelMask 2
		// and levelData 4 allow only bits 3 and 4, so a value of 9 becomes 8 and true is returned.
		for ( int t = 0; t < 6; t++ ) {
			if ( tarDataMask[t] & tarDataVal[t] ) {
				if ( levelMask >= 5 - t & levelData >= t ) {
					lol[t] = true;
				} else {
					lol[t] = false;
				}
			} else {
				lol[t] = false;
			}
		}


		boolean rojjaa = false;
		// Remove flag bits whose level is not reachable
		for ( int t = 0; t < 6; t++ ) {
			// Bits 6 and 7 of the byte are never touched.
			if ( ( value & powerOf2[t] ) != 0 ) {
				if ( !lol[t] ) {
					value -= powerOf2[t];
					rojjaa = true;
				}
			}
		}		

		return rojjaa;
	}

	@Override
	public void resetMask(long score) {
	}

	@Override
	public void copyFrom(ArrayRecord cell) {
		kind = this.kind;
		// kind is static, so only value is actually copied.
		value = ( (SingleByteState) cell).value;
	}

	@Override
	public boolean sameAs(ArrayRecord cell) {

		if ( this.kind == ( (SingleByteState) cell).kind && this.value == ( (SingleByteState) cell).value ) {
			return true;
		}

		return false;
	}

	public int getVersion() {
		return kind;
	}

	public void setValue(byte newValue) {
		value = newValue;
	}

	public byte getValue() {
		return value;
	}

	/**
	 * Reads column 0 of expandBits at even indices only, where index t holds mask bit t + 9, so it
	 * counts odd mask bits 11 to 63.
	 */
	private int countLowBits( long vMask ) {
		int c = 0;
		byte[][] array = new byte[55][2];
		array = expandBits( vMask );

		for ( int t = 0; t < 55; t++, t++ ) {
			if ( array[t][0] != 0 ) {
				c++;	
			}
		}			

		return c;
	}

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
	 * XORs each character with the key entry at its index modulo the key length, so applying it
	 * twice returns the input.
	 */
	private static String xorText(String input) {
		final int[] key = {5, 17, 104, 31, 65};
		char[] chars = input.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		return new String(chars);
	}

}
