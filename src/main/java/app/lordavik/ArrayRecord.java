/*
 * Abstract contract for records that copy and compare themselves, write and read object streams,
 * report a version, and apply or reset a long mask.
 */
package app.lordavik;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class ArrayRecord
{
    public abstract void copyFrom(ArrayRecord r);
    public abstract boolean sameAs(ArrayRecord r);
    protected abstract boolean write(ObjectOutputStream os);
    protected abstract boolean read(ObjectInputStream is);
    public abstract int getVersion();
    public abstract boolean applyMask(long l);
    public abstract void resetMask(long l);
}
