/*
 * Holds an int array plus a kind byte and a level byte as one header entry. A stream record is the
 * ints in index order followed by kind and then level, and readState consumes them in that same
 * order. An entry built without arguments has six zero ints, kind 0 and level -1.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class IntArrayBytePairState extends HeaderEntry
{
	int[] values;
	byte kind;
	byte level;
	private final CandidateGrid owner;
	
	protected IntArrayBytePairState(CandidateGrid owner)
	{
		this.owner = owner;
		this.values = new int[6];
		this.kind = 0;
		this.level = -1;
	}
	
	/**
	 * The six-element array made first is replaced by the caller's array itself, not a copy, so
	 * the entry and the caller share one array. The loops in readState, writeState, copyFrom and
	 * matches then run over that array's length.
	 */
	protected IntArrayBytePairState(CandidateGrid owner,int[] values,byte kind,byte level)
	{
		this.owner = owner;
		this.values = new int[6];
		this.kind = 0;
		this.level = -1;
		this.values = values;
		this.kind = kind;
		this.level = level;
	}
	
	protected boolean writeState(ObjectOutputStream out)
	{
		try {
			for (int i = 0; i < this.values.length; i++)
				out.writeInt(this.values[i]);
			out.writeByte(this.kind);
			out.writeByte(this.level);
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
			this.kind =  in.readByte();
			this.level =  in.readByte();
			return true;
		} catch (IOException ioe) {
			System.out.println(unscramble("") + ioe.getMessage());
			return false;
		}
	}
	
	/**
	 * Writes into the existing array, and reads from.values at every index of this array, so the
	 * source array must be at least as long.
	 */
	protected void copyFrom(HeaderEntry src)
	{
		IntArrayBytePairState from = (IntArrayBytePairState)src;
		for (int i = 0; i < this.values.length; i++)
			this.values[i] = from.values[i];
		this.kind = from.kind;
		this.level = from.level;
	}
	
	/**
	 * Compares the ints index by index over this entry's length, then requires kind and level to
	 * be equal as well.
	 */
	protected boolean matches(HeaderEntry src)
	{
		IntArrayBytePairState from = (IntArrayBytePairState)src;
		for (int i = 0; i < this.values.length; i++) {
			if (this.values[i] != from.values[i])
				return false;
		}
		if (this.kind == from.kind && this.level == from.level)
			return true;
		return false;
	}
	
	protected void setLevel(byte level)
	{
		this.level = level;
	}
	
	private static String unscramble(String str)
	{
		char[] cr = str.toCharArray();
		int len = cr.length;
		for (int i = 0; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 0x42; //ascii decimal 66
					break;
				case 1:
					key = 0x79;	//ascii decimal 121
					break;
				case 2:
					key = 0x4a;	//ascii decimal 74
					break;
				case 3:
					key = 0x44;	//ascii decimal 68
					break;
				default:
					key = 0x41;	//ascii decimal 65
					break;
			}
			cr[i] ^= key;
		}
		return (new String(cr));
	}

}
