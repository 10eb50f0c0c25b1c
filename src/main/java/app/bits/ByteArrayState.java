/*
 * Holds exactly six bytes as one header entry, with stream write and read, copy and equality over
 * those bytes only. The stream form is the six bytes in index order with no length prefix, so
 * readState depends on the fixed size of six.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class ByteArrayState extends HeaderEntry
{
	byte[] bytes;
	private final MaskSet owner;
	
	protected ByteArrayState(MaskSet owner)
	{
		this.owner = owner;
		this.bytes = new byte[6];
	}
	
	/**
	 * values must hold at least six bytes, and only the first six are copied.
	 */
	protected ByteArrayState(MaskSet owner,byte[] values)
	{
		this.owner = owner;
		this.bytes = new byte[6];
		for (int i = 0; i < this.bytes.length; i++)
			this.bytes[i] = values[i];
	}
	
	protected boolean matches(HeaderEntry src)
	{
		ByteArrayState from = (ByteArrayState)src;
		for (int i = 0; i < this.bytes.length; i++) {
			if (this.bytes[i] != from.bytes[i])
				return false;
		}
		return true;
	}
	
	protected void copyFrom(HeaderEntry src)
	{
		// Copies into the existing array, so a reference to bytes taken earlier sees the new
		// values.
		ByteArrayState from = (ByteArrayState)src;
		for (int i = 0; i < this.bytes.length; i++)
			this.bytes[i] = from.bytes[i];
	}
	
	protected boolean readState(ObjectInputStream in)
	{
		try {
			for (int i = 0; i < this.bytes.length; i++)
				this.bytes[i] = in.readByte();
			return true;
		} catch (IOException ioe) {
			System.out.println(unscramble("") + ioe.getMessage());
			return false;
		}
	}
	
	protected boolean writeState(ObjectOutputStream out)
	{
		try {
			for (int i = 0; i < this.bytes.length; i++)
				out.writeByte(this.bytes[i]);
			return true;
		} catch (IOException ioe) {
			System.out.println(unscramble("") + ioe.getMessage());
			return false;
		}
	}
	
	/**
	 * XORs each character with one of five keys chosen by its index modulo 5, so index 7 uses the
	 * key in case 2.
	 */
	private static String unscramble(String str)
	{
		char[] cr = str.toCharArray();
		int len = cr.length;
		for (int i = 0; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 0x13; //ascii decimal 19
					break;
				case 1:
					key = 0x57;	//ascii decimal 87
					break;
				case 2:
					key = 0x3b;	//ascii decimal 59
					break;
				case 3:
					key = 0x58;	//ascii decimal 88
					break;
				default:
					key = 0x42;	//ascii decimal 66
					break;
			}
			cr[i] ^= key;
		}
		return (new String(cr));
	}

}
