/*
 * Holds one slot, either a plain HeaderEntry value or a FileEntry with kind and flag bytes. It
 * writes the slot after the class-wide kind int and hands pruning against a score to an Evaluator
 * built with that kind. read restores a FileEntry and turns it into a HeaderEntry when both bytes
 * are -1. sameAs and copyFrom work by the slot's concrete class.
 */
package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class TypedState extends ArrayRecord {

	/**
	 * Static, so one value serves every TypedState.
	 */
	private static int kind = Settings.largeSize;
	private Config slot;

	public void setIntValue(int intValue) {
		slot = null;
		slot = new HeaderEntry(intValue);
	}

	public void setPairValue(byte byteKind, byte byteFlag, int intValue) {
		slot = null;
		slot = new FileEntry( byteKind, byteFlag, intValue );	
	}

	public Config getSlot() {
		return slot;
	}

	/**
	 * cell must be a TypedState or the cast throws ClassCastException.
	 */
	@Override
	public boolean sameAs(ArrayRecord cell) {

		if ( kind != ((TypedState)cell).getVersion() ) {
			return false;
		}

		if ( !this.slot.getClass().equals ( ( ( (TypedState) cell).slot.getClass() ) ) ) {
			return false;
		}
		return this.slot.sameAs( ( (TypedState) cell).slot );
	}


	@Override
	public void copyFrom(ArrayRecord cell) {
		kind = this.kind;

		// A new slot of the source's concrete class is made before copying, so the two records do
		// not share one slot object.
		if ( ( (TypedState) cell).slot.getClass() == ( new HeaderEntry() ).getClass() ) {
			slot = new HeaderEntry();
		} else {
			slot = new FileEntry();
		}
		slot.copyFrom ( ( (TypedState) cell).slot );
	}

	public int getVersion() {
		return kind;
	}

	@Override
	public boolean applyMask(long score) {
		// A new Evaluator is created on each call and its result is returned unchanged.
		return new Evaluator( kind ).applyScore( score, slot );
	}

	@Override
	public void resetMask(long score) {
	}

	@Override
	protected boolean read(ObjectInputStream objectInputStream) {
		// Reads into a FileEntry; the kind int that write puts first is not read here.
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

	public int getValue() {
		return slot.getValue ();
	}
	
	private static String xorText(String input) {
		final int[] key = {104, 125, 44, 90, 117};
	    char[] chars = input.toCharArray();
	    for (int i = 0; i < chars.length; i++) {
	        chars[i] ^= key[i % key.length];
	    }
	    return new String(chars);
	}

}
