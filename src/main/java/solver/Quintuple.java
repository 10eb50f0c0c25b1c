/*
 * Stores five bytes that can be written to and read back from an object stream in the order first
 * to fifth, and compared field by field with matches. Stream errors are caught and printed with a
 * decoded prefix instead of being thrown.
 */
package solver;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Quintuple
{

    public Quintuple(byte first, byte second, byte third, byte fourth, byte fifth)
    {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    public Quintuple()
    {
    }

    public void readState(ObjectInputStream in)
    {
        try
        {
            // On an IOException, the bytes read before the error keep their new values and the
            // rest keep their old ones.
            first = in.readByte();
            second = in.readByte();
            third = in.readByte();
            fourth = in.readByte();
            fifth = in.readByte();
        }
        catch(IOException e)
        {
            System.out.println(decode("") + e.getMessage());
        }
    }

    public void writeState(ObjectOutputStream out)
    {
        try
        {
            // The write order matches readState, so each value written here reads back into the
            // same field.
            out.writeByte(first);
            out.writeByte(second);
            out.writeByte(third);
            out.writeByte(fourth);
            out.writeByte(fifth);
        }
        catch(IOException e)
        {
            System.out.println(decode("") + e.getMessage());
        }
    }

    public boolean matches(Quintuple quintuple)
    {
        // All five bytes must be equal; the order of the comparisons does not change the result.
        if(first == quintuple.first && third == quintuple.third && second == quintuple.second && fourth == quintuple.fourth && fifth == quintuple.fifth)
            return true;
        else
            return false;
    }

    // XORs each character with a key that repeats every five characters.
    private static String decode(String s)
    {
        // Same scheme as the other decode helpers but with its own five key values; applying it
        // twice returns the input.
        char chars[] = s.toCharArray();
        int i = chars.length;
        for(int j = 0; j < i; j++)
        {
            int idx = j;
            char c = chars[idx];
            int k;
            switch(j % 5)
            {
            case 0: // '\0'
                k = 96;
                break;

            case 1: // '\001'
                k = 113;
                break;

            case 2: // '\002'
                k = 46;
                break;

            case 3: // '\003'
                k = 111;
                break;

            default:
                k = 53;
                break;
            }
            chars[idx] = (char)(c ^ k);
        }

        return new String(chars);
    }

    /**
     * Every field is 0 when the no-argument constructor is used.
     */
    private byte first;
    private byte second;
    private byte third;
    private byte fourth;
    private byte fifth;
}
