/*
 * Holds an array of Sample cells, of which only the first count take part in masking and writing,
 * with a version shared by all instances. applyMask narrows each counted cell's value with bits 10
 * to 63 of a long and zeroes values that collide with another cell. It then clears tag bits that
 * fall outside a window computed from bit counts and reports whether anything changed, using
 * extractBits, countBits and computeFlags for the bit work.
 */
package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PairRecord extends ArrayRecord
{
    private int count; ///number of ranges
    /**
     * This field is static, so the assignment in copyFrom changes the version every PairRecord
     * reports.
     */
    private static int version=Settings.maxSize;
    private Sample cells[];
    public PairRecord()
    {
    }
    public PairRecord(int count, Sample[] r)
    {
        // setCells sets count to r.length and deep-copies each Sample; the requested count is then
        // applied but capped at r.length, so a count of 5 with 3 samples gives 3.
        setCells(r);
        this.count=count;
        if(this.count>r.length)
        {
            this.count=r.length;
        }
    }
    public void setCells(Sample[] r)
    {
        this.count=r.length;
        cells=new Sample[r.length];
        for(int i=0;i<cells.length;i++)
        {
            this.cells[i]=new Sample();
            this.cells[i].copyFrom(r[i]);

        }
    }
    public void setCount(int count)
    {
        this.count=count;
    }
    public int getCount()
    {
        return this.count;
    }
    public Sample[] getCells()
    {
        return this.cells;
    }
    public boolean sameAs(ArrayRecord r)
    {
        if((int)this.count!=((PairRecord)r).count)return false;
        if(this.cells.length!=((PairRecord)r).cells.length)
        {
            return false;
        }
        for(int i=0;i<this.cells.length;i++)
        {
                if(!this.cells[i].isSameAs(((PairRecord)r).cells[i]))
                {
                    return false;
                }

        }
        return true;
    }

    public void copyFrom(ArrayRecord r)
    {
        this.version=((PairRecord)r).getVersion();
        this.count=((PairRecord)r).count;
        this.cells=new Sample[((PairRecord)r).cells.length];
        for(int i=0;i<this.cells.length;i++)
        {
            this.cells[i]=new Sample();
            this.cells[i].copyFrom(((PairRecord)r).cells[i]);
        }
    }
    public int getVersion()
    {
        return this.version;
    }
    public void resetMask(long l){}
    public boolean applyMask(long l)
    {
        byte [] cellMask = new byte[]{1, 2, 4, 8, 16, 32};
        boolean changed=false;
        long result=0;
        int numConflicts=0;
        for(int c=0;c<this.count;c++)
        {
            // Keeps only the bits of the cell value that appear in bits 10 to 63 of l; for
            // example, value 0b110 with l = 0b100 << 10 gives 0b100.
            result=this.cells[c].getValue()&this.extractBits(l);
            if(result!=this.cells[c].getValue())
            {
                // Only a narrowed value is checked: a zero result counts as a change, and a result
                // equal to another counted cell's value is zeroed and the scan stops.
                for(int z=0;z<this.count;z++)
                {
                    if(result==0){
                    changed=true;
                    }
                    if(result==this.cells[z].getValue()&&z!=c){result=0;z=this.count;
                    changed=true;
                    }
                }
            }
            this.cells[c].setValue(result);
            boolean m[] = this.computeFlags(l,result);
           byte addresses=this.cells[c].getTag();
            // Each tag bit i (mask 1 << i) whose flag is false is cleared; a tag left empty forces
            // the value to 0 without marking a change.
            for(int i=0;i<m.length;i++)
            {
                if((addresses&cellMask[i])!=0&&!m[i])
                {
                    changed=true;
                    addresses-=cellMask[i];
                }
            }
            this.cells[c].setTag(addresses);
            if(addresses==0)
            {
                this.cells[c].setValue(0);
            }


        }
        return changed;
    }
    /**
     *
     * @param is ObjectInputStream
     * @return boolean
     */
    public boolean read(ObjectInputStream is)
    {
        try
        {
            // Reading starts at the count, which also sizes the new array; the version int that
            // write emits first is not read here.
            this.count = is.readInt();
            this.cells=new Sample[this.count];
            for(int i=0;i<this.count;i++)
            {
                this.cells[i]=new Sample();
                if(!this.cells[i].readFrom(is))
                {
                    return false;
                }
            }
        }
        catch (IOException ioe)
        {
            System.out.println(decode(""));
            ioe.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean write(ObjectOutputStream os)
    {
        try
        {
            os.writeInt(this.version);
            os.writeInt(this.count);
            for(int i=0;i<this.count;i++)
            {
                this.cells[i].writeTo(os);
            }
        }
        catch (IOException ioe)
        {
            System.out.println(decode(""));
            ioe.printStackTrace();
            return false;
        }
        return true;
    }
    public long extractBits(long l)
    {
        // pump ends up with the low 54 bits set, so after the arithmetic shift any copied sign
        // bits are cleared and bits 10 to 63 of l land in bits 0 to 53.
        long pump=0;
        for(int i=0;i<54;i++)
        {
            pump=pump|1L<<i;
        }
        long result=0;
        result=l>>10;
        result=result&pump;
        return result;
    }
    private boolean[] computeFlags(long mask, long result)
    {
        // Shifting result left by 10 lets countBits, which tests bits 10 to 63, count bits 0 to 53
        // of result.
        long resultSize=this.countBits(result<<10);
        long maskSize=this.countBits(mask);
        boolean[] flags = new boolean[6];
        int x=0;
        int x2=5;
        // Flags x through x2 become true and the rest false. For example, 7 mask bits and 3 result
        // bits give r = 4, x = 1 and x2 = 3, so the flags are false, true, true, true, false,
        // false, while a zero result gives x2 = -1 and all false. r must not be negative, or the
        // loop below it indexes past the array.
        int r=(int)(maskSize-resultSize);
        if(r<5)
        {
            x=5-r;
        }
        if(resultSize<5)
        {
            if(resultSize>0)
            {
                x2=(int)resultSize;
            }else
            {
                x2=-1;
            }
        }
        for(int i=x;i<=x2;i++)
        {
            flags[i]=true;
        }
        for(int i=0;i<x;i++)
        {
            flags[i]=false;
        }
        for(int i=x2+1;i<=5;i++)
        {
            flags[i]=false;
        }

        return flags;

    }

    public int countBits(long mask)
    {
        int c=0;
        for(int i=0;i<54;i++)
        {
            // The shift amount is i + 10 because + binds tighter than <<, so bits 10 to 63 are the
            // ones tested.
            if((mask&(1L<<i+10))!=0)
            {
                c++;
            }
        }
        return c;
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
                case 0: key = 50; break;
                case 1: key = 22; break;
                case 2: key = 6; break;
                case 3: key = 109; break;
                default: key = 28; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }
}
