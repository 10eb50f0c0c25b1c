/*
 * Holds six bytes and an int count as one header entry, and writes, reads, copies and compares
 * them. writeState and readState use one field order, the six bytes and then the count, so a
 * record written by one reads back through the other. copyFrom and matches cast their argument to
 * this class, so an entry of another subclass fails the cast.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

class ByteArrayIntState extends HeaderEntry
{
	byte[] bytes;
	int count;
	private final CandidateSet owner;
	
	protected ByteArrayIntState(CandidateSet owner)
	{
		this.owner = owner;
		this.bytes = new byte[6];
		this.count = 0;
	}
	
	/**
	 * Copies only the first six elements, so values needs at least six entries or an
	 * ArrayIndexOutOfBoundsException is thrown; later changes to values do not reach this entry.
	 */
	protected ByteArrayIntState(CandidateSet owner,byte[] values,int count)
	{
		this.owner = owner;
		this.bytes = new byte[6];
		this.count = 0;
		for (int i = 0; i < this.bytes.length; i++)
			this.bytes[i] = values[i];
		this.count = count;
	}
	
	protected boolean matches(HeaderEntry src)
	{
		ByteArrayIntState from = (ByteArrayIntState)src;
		for (int i = 0; i < this.bytes.length; i++) {
			if (this.bytes[i] != from.bytes[i])
				return false;
		}
		if (this.count != from.count)
			return false;
		return true;
	}
	
	protected void copyFrom(HeaderEntry src)
	{
		ByteArrayIntState from = (ByteArrayIntState)src;
		// A fresh array replaces the old one, so a reference to bytes taken earlier keeps the old
		// contents.
		this.bytes = null;
		this.bytes = new byte[6];
		for (int i = 0; i < this.bytes.length; i++)
			this.bytes[i] = from.bytes[i];
		this.count = from.count;
	}
	
	protected boolean readState(ObjectInputStream in)
	{
		try {
			// If a read fails partway, the bytes already read stay assigned and the method prints
			// the message and returns false.
			for (int i = 0; i < this.bytes.length; i++)
				this.bytes[i] = in.readByte();
			this.count = in.readInt();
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
			out.writeInt(this.count);
			return true;
		} catch (IOException ioe) {
			System.out.println(unscramble("") + ioe.getMessage());
			return false;
		}
	}
	
	private static String unscramble(String str)
	{
		char[] cr = str.toCharArray();
		int len = cr.length;
		for (int i = 0; i < len; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 0x66; //ascii decimal 102
					break;
				case 1:
					key = 0x5e;	//ascii decimal 94
					break;
				case 2:
					key = 0x0f;	//ascii decimal 15
					break;
				case 3:
					key = 0x7b;	//ascii decimal 123
					break;
				default:
					key = 0x7e;	//ascii decimal 126
					break;
			}
			cr[i] ^= key;
		}
		return (new String(cr));
	}

}
