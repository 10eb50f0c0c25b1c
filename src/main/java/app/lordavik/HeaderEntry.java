/*
 * Config entry holding a single int value, streamed in the same byte, byte, int layout as
 * FileEntry with both leading bytes fixed at -1. Its flag and kind are always -1, and copy and
 * equality look only at the value.
 */
package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class HeaderEntry extends Config
{
    int value;
    public HeaderEntry(){}
    public HeaderEntry(int v){this.value=v;}

    public void setValue(int v){this.value=v;}
    public int getValue(){return this.value;}

 protected boolean read(ObjectInputStream is)
    {
        try
        {
            // The two leading bytes are consumed and discarded, so whatever kind and flag were
            // written are not kept; only the trailing int is stored.
            is.readByte();
            is.readByte();
            this.value = is.readInt();
        }
        catch (IOException ioe)
        {
            System.out.println(decode(""));
            ioe.printStackTrace();
            return false;
        }
        return true;
    }
    protected boolean write(ObjectOutputStream os)
    {
         try
        {
            // Integer -1 narrows to byte -1, the same byte that getFlag and getKind return.
            byte headerVersion=new Integer(-1).byteValue();
            byte fileVersion=new Integer(-1).byteValue();
            os.writeByte(headerVersion);

            os.writeByte(fileVersion);
            os.writeInt(this.value);
        }
        catch (IOException ioe)
        {
            System.out.println(decode(""));
            ioe.printStackTrace();
            return false;
        }
        return true;
    }

    public byte getFlag() {
        return new Integer(-1).byteValue();
    }

    public byte getKind() {
        return new Integer(-1).byteValue();
    }

    protected void copyFrom(Config c) {
        // The argument must be a HeaderEntry or the cast throws ClassCastException, and sameAs has
        // the same requirement.
        this.value=((HeaderEntry)c).value;
    }

    protected boolean sameAs(Config c) {
        if(this.value!=((HeaderEntry)c).value)return false;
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
                case 0: key = 25; break;
                case 1: key = 59; break;
                case 2: key = 67; break;
                case 3: key = 37; break;
                default: key = 112; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
