package app.core;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Abstract base class representing a game state.
 * Subclasses must implement serialization and comparison logic.
 */

public abstract class State {

    /** Serialize state to output stream. */
    protected abstract boolean writeTo(ObjectOutputStream out);

    /** Deserialize state from input stream. */
    protected abstract boolean readFrom(ObjectInputStream in);

    /** Clear a state field for the given mask. */
    public abstract void clearValue(long mask);

    /** Apply constraint to filter board states. */
    public abstract boolean pruneCandidates(long mask);

    /** Return version identifier. */
    public abstract int getVersion();

    /** Copy state from another instance. */
    public abstract void copyFrom(State other);

    /** Check equality with another state. */
    public abstract boolean sameAs(State other);

}
