/*
 * Holds six ints and a kind byte as one header entry, with static accessors for other package
 * code. The stream form is the six ints followed by the kind byte, and readState reads them back
 * in that order. kind starts at -1 when the constructor is not given one.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class IntArrayByteState extends HeaderEntry
{
	private int[] values;
	private byte kind = -1;
	private final Board2 owner;
	
	protected IntArrayByteState(Board2 owner)
	{
		this.owner = owner;
		this.values = new int[6];
	}
	
	/**
	 * Copies values.length elements into a new six-element array, so a shorter array leaves the
	 * remaining slots at 0 and one longer than six throws ArrayIndexOutOfBoundsException.
	 */
	protected IntArrayByteState(Board2 owner,int[] values,byte kind)
	{
		this.owner = owner;
		this.values = new int[6];
		for (int i = 0; i < values.length; i++)
			this.values[i] = values[i];
		this.kind = kind;
	}
			
	protected boolean writeState(ObjectOutputStream out)
	{
		try {
			for (int i = 0; i < this.values.length; i++)
				out.writeInt(this.values[i]);
			out.writeByte(this.kind);
			return true;
		} catch (IOException ioe) {
			System.out.println(unscramble("") + ioe.getMessage());
			return false;
		}
	}
	
	
	protected boolean readState(ObjectInputStream in)
	{
		try {
			for (int i = 0; i < this.values.length; i++)
				this.values[i] = in.readInt();
			this.kind = in.readByte();
			return true;
		} catch (IOException ioe) {
			System.out.println(unscramble("") + ioe.getMessage());
			return false;
		}
	}
	
	protected void copyFrom(HeaderEntry src)
	{
		IntArrayByteState from = (IntArrayByteState)src;
		for (int i = 0; i < this.values.length; i++)
			this.values[i] = from.values[i];
		this.kind = from.kind;
	}
	
	/**
	 * Only the ints are compared, so two entries with equal values and different kinds match.
	 */
	protected boolean matches(HeaderEntry src)
	{
		IntArrayByteState from = (IntArrayByteState)src;
		for (int i = 0; i < this.values.length; i++) {
			if (this.values[i] != from.values[i])
				return false;
		}
		return true;
	}

	/**
	 * Returns the internal array itself, so writes through it change this entry.
	 */
	static int[] getValues(IntArrayByteState state)
	{
		return (state.values);
	}
	
	static byte getKind(IntArrayByteState state)
	{
		return (state.kind);
	}
	
	private static String unscramble(String str)
	{
		char[] cr = str.toCharArray();
		int len = cr.length;
		for (int i = 0; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 0x2c; //ascii decimal 44
					break;
				case 1:
					key = 0x55;	//ascii decimal 85
					break;
				case 2:
					key = 0x3b;	//ascii decimal 59
					break;
				case 3:
					key = 0x32;	//ascii decimal 50
					break;
				default:
					key = 0x2e;	//ascii decimal 46
					break;
			}
			cr[i] ^= key;
		}
		return (new String(cr));
	}

}
