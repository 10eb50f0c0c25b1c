package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SelectorState extends Cell {

	private static int kind = Settings.extraSize;
	private Snapshot slot;

	public void setIntValue(int intValue) {
		slot = null;
		slot = new IntSnapshot(intValue);
	}

	public void setPairValue(byte byteKind, byte byteFlag, int intValue) {
		slot = null;
		slot = new TripleSnapshot( byteKind, byteFlag, intValue );	
	}

	public Snapshot getSlot() {
		return slot;
	}

	@Override
	public boolean sameAs(Cell cell) {

		if ( kind != ((SelectorState)cell).getVersion() ) {
			return false;
		}

		if ( !this.slot.getClass().equals ( ( ( (SelectorState) cell).slot.getClass() ) ) ) {
			return false;
		}

		return this.slot.sameAs( ( (SelectorState) cell).slot );
	}

	@Override
	public void copyFrom(Cell cell) {
		kind = this.kind;

		if ( ( (SelectorState) cell).slot.getClass() == ( new IntSnapshot() ).getClass() ) {
			slot = new IntSnapshot();
		} else {
			slot = new TripleSnapshot();
		}
		slot.copyFrom ( ( (SelectorState) cell).slot );
	}

	public int getVersion() {
		return kind;
	}

	@Override
	public boolean applyMask(long score) {
		return new Evaluator( kind ).applyScore( score, slot );
	}

	@Override
	public void resetMask(long score) {
	}

	@Override
	protected boolean read(ObjectInputStream objectInputStream) {
		slot = new TripleSnapshot();
		boolean rojjaa = slot.read ( objectInputStream );

		// A triple with both bytes at -1 is kept as a plain int value
		if ( !rojjaa ) {
			return false;
		} else if ( ( (TripleSnapshot) slot ).getFlag() == -1 && ( (TripleSnapshot) slot ).getKind() == -1 ) {
			int val = ( (TripleSnapshot) slot ).getValue();
			slot = null;
			slot = new IntSnapshot ( val );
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
		final int[] key = {76, 101, 111, 57, 33};
		char[] chars = input.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % key.length];
		}
		return new String(chars);
	}

}
