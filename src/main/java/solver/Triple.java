/*
 * Mutable group of three bytes that can be set one at a time or all together, compared with
 * matches, and written to or read from an object stream in the order first, second, third.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Triple
{

    public Triple(byte first, byte second, byte third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fields stay 0 until they are set.
     */
    public Triple()
    {
    }

    public void readFromStream(ObjectInputStream in)
    {
        try
        {
            // On an IOException only the message is printed; bytes read before the error keep
            // their new values.
            first = in.readByte();
            second = in.readByte();
            third = in.readByte();
        }
        catch(IOException e)
        {
            System.out.println(e.getMessage());
        }
    }

    public void writeToStream(ObjectOutputStream out)
    {
        try
        {
            // Same order as readFromStream, so a triple written here reads back unchanged.
            out.writeByte(first);
            out.writeByte(second);
            out.writeByte(third);
        }
        catch(IOException e)
        {
            System.out.println(e.getMessage());
        }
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
