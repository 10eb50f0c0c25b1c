package app.core;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Abstract base class for a single record slot.
 * Each subclass defines its own serialization and matching logic.
 */

public abstract class Slot {

    /**
     * Serialize this slot's content into the output stream.
     * @param out ObjectOutputStream to write data into
     * @return true if successful, false on error
     */
    protected abstract boolean writeTo(ObjectOutputStream out);

    /**
     * Load this slot's content from the input stream.
     * @param in ObjectInputStream to read data from
     * @return true if successful, false on error
     */
    protected abstract boolean readFrom(ObjectInputStream in);

    /**
     * Copy data from another slot into this one.
     * @param other source slot to copy from
     */
    protected abstract void copyFrom(Slot other);

    /**
     * Check if this slot's data equals another slot's data.
     * @param other slot to compare with
     * @return true if equal, false otherwise
     */
    protected abstract boolean sameAs(Slot other);

    /** @return the slot's integer value */
    public abstract int getValue();

    /** @return second byte in slot */
    public abstract byte getSecondByte();

    /** @return first byte in slot */
    public abstract byte getFirstByte();
}
