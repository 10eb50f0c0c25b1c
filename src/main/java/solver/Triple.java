package solver;

public class Triple
{

    public Triple(byte first, byte second, byte third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public byte getFirst()
    {
        return first;
    }

    public byte getSecond()
    {
        return second;
    }

    public byte getThird()
    {
        return third;
    }

    public void setFirst(byte value)
    {
        first = value;
    }

    public void setSecond(byte value)
    {
        second = value;
    }

    public void setThird(byte value)
    {
        third = value;
    }

    public void setAll(byte first, byte second, byte third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public boolean matches(Triple triple)
    {
        if(first == triple.first && second == triple.second && third == triple.third)
            return true;
        else
            return false;
    }

    private byte first;
    private byte second;
    private byte third;
}
