/*
 * Mutable holder for three bytes with getters, setters and a matches test that requires all three
 * bytes to be equal.
 */
package solver;

public class Trio
{

    /**
     * There is no no-argument constructor, so every Trio starts with explicit values.
     */
    public Trio(byte first, byte second, byte third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void setFirst(byte value)
    {
        first = value;
    }

    public byte getFirst()
    {
        return first;
    }

    public void setSecond(byte value)
    {
        second = value;
    }

    public byte getSecond()
    {
        return second;
    }

    public void setThird(byte value)
    {
        third = value;
    }

    public byte getThird()
    {
        return third;
    }

    public boolean matches(Trio trio)
    {
        if(first == trio.first && second == trio.second && third == trio.third)
            return true;
        else
            return false;
    }

    private byte first;
    private byte second;
    private byte third;
}
