/*
 * Declares the contract for a state that is written to and read from object streams, loaded from
 * and saved to a byte array together with another state, copied, compared and ordered, and that
 * carries a count, a kind and a level.
 */
package app.bits;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class AbstractState
{

	/**
	 * Both stream methods report success as a boolean instead of declaring IOException.
	 */
	protected abstract boolean writeState(ObjectOutputStream out);
	protected abstract boolean readState(ObjectInputStream in);

	public abstract boolean loadFrom(byte[] cands,AbstractState entry);
	public abstract boolean saveTo(byte[] cands,AbstractState entry);
	public abstract int getCount();
	public abstract void copyFrom(AbstractState src);
	public abstract boolean sameAs(AbstractState other);
	public abstract boolean containsState(AbstractState other);
	public abstract int getKind();
	public abstract int getLevel();
	public abstract void setCount(int in);
	public abstract void setKind(int kind);
	/**
	 * Package-private, so only classes in app.bits can implement or call it.
	 */
	abstract boolean loadChecked(boolean checked, byte[] board, AbstractState info);
	public abstract boolean isOrderedBefore(AbstractState state);

}
