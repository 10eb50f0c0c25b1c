/*
 * Holds a code byte, a flag byte and an int count, and serializes them on object streams as a
 * six-byte sequence of byte, byte, then int. write and read use the same field order, so a value
 * written by one is restored by the other, while copyFrom and sameAs work field by field against
 * another FileEntry.
 */
package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class FileEntry extends Config
{
    private byte code;
    private byte flag;
    private int count;
    public FileEntry(){}
    public FileEntry(byte c, byte f, int count)
    {
        this.code=c;
        this.flag=f;
        this.count=count;
    }

    public void setCode(byte c)
    {
        this.code=c;
    }
    public void setFlag(byte f)
    {
        this.flag=f;
    }
    public void setCount(int c)
    {
        this.count=c;
    }
    public byte getKind()
    {
        return this.code;
    }
    public byte getFlag()
    {
        return this.flag;
    }
    public int getValue()
    {
        return this.count;
    }
    protected boolean write(ObjectOutputStream os)
    {
        try
        {
            // The order here must match read: code, flag, then count.
            os.writeByte(this.code);
            os.writeByte(this.flag);
            os.writeInt(this.count);
        }
        catch (IOException ioe)
        {
            System.out.println(decode(""));
            ioe.printStackTrace();
            return false;
        }
        return true;
    }
     protected boolean read(ObjectInputStream is)
     {
    try
     {
    this.code=is.readByte();
    this.flag=is.readByte();
    this.count=is.readInt();
    }
    catch (IOException ioe)
    {
    // On an IOException the stack trace is printed and false is returned, and any fields read
    // before the failure keep their new values.
    System.out.println(decode(""));
    ioe.printStackTrace();
    return false;
    }
    return true;
    }

    protected void copyFrom(Config c) {
        // The argument must be a FileEntry; any other Config subclass makes this cast throw
        // ClassCastException, and sameAs has the same requirement.
        this.code=((FileEntry)c).code;
        this.flag=((FileEntry)c).flag;
        this.count=((FileEntry)c).count;
    }

    protected boolean sameAs(Config c) {
        if(this.code!=((FileEntry)c).code)return false;
        if(this.flag!=((FileEntry)c).flag)return false;
        if(this.count!=((FileEntry)c).count)return false;
        return true;
    }

    // XOR-decodes an embedded message string with a repeating five-value key
    private static String decode(String s)
    {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 5)
            {
                case 0: key = 127; break;
                case 1: key = 90; break;
                case 2: key = 20; break;
                case 3: key = 6; break;
                default: key = 6; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
