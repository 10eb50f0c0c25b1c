/*
 * Holds one int and two bytes, kind and level, as a header entry. Package code reads and changes
 * these fields through static get, set and decrement helpers that take the instance. The stream
 * record is the int, then kind, then level, and readState reads them back in that order. matches
 * requires all three fields to be equal.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class IntTwoByteState extends HeaderEntry
{
	
	private int number;
	private byte kind = 0;
	private byte level = 0;
	private final Board owner;
	
	/**
	 * number, kind and level all start at 0 here.
	 */
	protected IntTwoByteState(Board owner)
	{
		this.owner = owner;
	}
	
	protected IntTwoByteState(Board owner,int number,byte kind,byte level)
	{
		this.owner = owner;
		this.number = number;
		this.kind = kind;
		this.level = level;
	}
	
	protected boolean writeState(ObjectOutputStream out)
	{
		try {
			out.writeInt(this.number);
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
			this.number =  in.readInt();
			this.kind =  in.readByte();
			this.level = in.readByte();
			return true;
		} catch (IOException ioe) {
			System.out.println(unscramble("") + ioe.getMessage());
			return false;
		}
	}
	
	protected void copyFrom(HeaderEntry src)
	{
		IntTwoByteState from = (IntTwoByteState)src;
		this.number = from.number;
		this.kind = from.kind;
		this.level = from.level;
	}
	
	protected boolean matches(HeaderEntry src)
	{
		IntTwoByteState from = (IntTwoByteState)src;
		if (this.number == from.number && this.kind == from.kind && this.level == from.level)
			return true;
		return false;
	}
	
	static int getNumber(IntTwoByteState state)
	{
		return (state.number);
	}
	
	/**
	 * Each setter returns the value it just stored, so a call can be used inside an expression.
	 */
	static int setNumber(IntTwoByteState state,int number)
	{
		state.number = number;
		return (number);
	}
	
	/**
	 * number wraps on int overflow, so Integer.MIN_VALUE minus 1 gives Integer.MAX_VALUE.
	 */
	static int decrementNumber(IntTwoByteState state,int decr)
	{
		state.number -= decr;
		return(state.number);
	}
	
	static byte getKind(IntTwoByteState state)
	{
		return (state.kind);
	}
	
	static byte setKind(IntTwoByteState state,byte kind)
	{
		state.kind = kind;
		return (kind);
	}
	
	/**
	 * The compound assignment narrows the result to a byte, so it wraps: a kind of -128
	 * decremented by 1 becomes 127, and a decr of 256 leaves kind unchanged.
	 */
	static byte decrementKind(IntTwoByteState state,int decr)
	{
		state.kind -= decr;
		return(state.kind);
	}

	static byte getLevel(IntTwoByteState state)
	{
		return (state.level);
	}

	static byte setLevel(IntTwoByteState state, byte level)
	{
		state.level = level;
		return (level);
	}

	static byte decrementLevel(IntTwoByteState state,int decr)
	{
		state.level -= decr;
		return(state.level);
	}
	
	/**
	 * Each character is XORed with a key picked from five by its index modulo 5, and the result is
	 * returned as a new string.
	 */
	private static String unscramble(String str)
	{
		char[] cr = str.toCharArray();
		int len = cr.length;
		for (int i = 0; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 0x0d; //ascii decimal 13
					break;
				case 1:
					key = 0x75;	//ascii decimal 117
					break;
				case 2:
					key = 0x36;	//ascii decimal 54
					break;
				case 3:
					key = 0x7c;	//ascii decimal 124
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
