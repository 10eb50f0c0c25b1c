/*
 * Pairs a long key with a fixed-size array of Triple objects, each starting at 0, 0, 0, and reads
 * or writes single bytes of a chosen Triple through a byte index. matches compares the key, then
 * the size, then each Triple in order.
 */
package solver;

// Referenced classes of package solver:
//            Triple

public class TripleRow
{

    public TripleRow(long l, byte count)
    {
        key = l;
        size = count;
        // count fixes the array length for the object's whole life; a negative count throws
        // NegativeArraySizeException.
        triples = new Triple[count];
        for(int i = 0; i < count; i++)
            triples[i] = new Triple((new Integer(0)).byteValue(), (new Integer(0)).byteValue(), (new Integer(0)).byteValue());

    }

    public void setTriple(byte index, byte first, byte second, byte third)
    {
        // index must lie between 0 and size - 1, or the array access throws.
        triples[index].setAll(first, second, third);
    }

    public void setFirst(byte index, byte value)
    {
        triples[index].setFirst(value);
    }

    public void setSecond(byte index, byte value)
    {
        triples[index].setSecond(value);
    }

    public void setThird(byte index, byte value)
    {
        triples[index].setThird(value);
    }

    public long getKey()
    {
        return key;
    }

    public byte getSize()
    {
        return size;
    }

    public byte getFirst(byte index)
    {
        return triples[index].getFirst();
    }

    public byte getSecond(byte index)
    {
        return triples[index].getSecond();
    }

    public byte getThird(byte index)
    {
        return triples[index].getThird();
    }

    public boolean matches(TripleRow other)
    {
        // Size is checked before the loop so that both arrays have the same length when they are
        // indexed together.
        if(key != other.key || size != other.size)
            return false;
        for(int i = 0; i < size; i++)
            if(!triples[i].matches(other.triples[i]))
                return false;

        return true;
    }

    private long key;
    private byte size;
    private Triple triples[];
}
