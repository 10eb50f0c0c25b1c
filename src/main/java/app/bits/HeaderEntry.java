package app.bits;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

abstract class HeaderEntry
{
	protected abstract boolean writeState(ObjectOutputStream out);
	protected abstract boolean readState(ObjectInputStream in);
	protected abstract void copyFrom(HeaderEntry src);
	protected abstract boolean matches(HeaderEntry src);
}
