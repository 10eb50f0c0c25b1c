/*
 * Abstract contract for small stream-serialized entries that expose an int value plus flag and
 * kind bytes, with copy and equality between entries.
 */
package app.lordavik;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class Config
{
    protected abstract boolean write(ObjectOutputStream os);
    protected abstract boolean read(ObjectInputStream is);
    public abstract int getValue();
    public abstract byte getFlag();
    public abstract byte getKind();
    protected abstract void copyFrom(Config c);
    protected abstract boolean sameAs(Config c);
}
