package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ByteGene extends State {


    private static int typeId = PathUtils.limit200;
    private byte value;


    // ================================================================================================================================================================================================================================================================================================================================================================================================================================
    //
    //  Methods required by state type.


    /**
     * writeTo
     *
     * @param os ouput stream to write code to
     */
    protected boolean writeTo(ObjectOutputStream os) {

        try {
            os.writeInt(typeId);
            os.writeByte(this.value);
            return true;
        } catch (IOException ex) {
            System.out.println(xorString(""));
            return false;
        }

    }

    /**
     * readFrom
     *
     * @param is stream to read state from
     */
    protected boolean readFrom(ObjectInputStream is) {

        try {
            this.value = is.readByte();
            return true;
        } catch (IOException ex) {
            System.out.println(xorString(""));
            return false;
        }
    }


    /**
     * pruneCandidates
     *
     * @param markMask bitmap makestone is from
     * @return boolean status
     */
    public boolean pruneCandidates(long markMask) {

        byte[] byteArray = {1, 2, 4, 8, 16, 32};

        // Count the bits and the rows of the mark
        int n = countBits(markMask);
        int m = countRows(markMask);
        int diff = n - m;
        int a = m;
        int b = diff;

        if (m > 5) {
            a = 5;
        }
        if (diff > 5) {
            b = 5;
        }

        boolean[] h = new boolean[6];
        boolean[] l = new boolean[6];
        boolean[] s = new boolean[6];

        // Prepare array to imply which of six acceptable markers are in range
        for (int i = 0; i < 6; i += 1) {
            h[i] = false;
            l[i] = false;
        }

        for (int i = 5 - a; i < 6; i += 1) {
            h[i] = true;
        }

        for (int i = 0; i <= b; i += 1) {
            l[i] = true;
        }

        // Counter marks that could be from this table
        for (int i = 0; i < 6; i += 1) {
            if (h[i] & l[i]) {
                if (a >= 5 - i & b >= i) {
                    s[i] = true;
                } else {
                    s[i] = false;
                }
            } else {
                s[i] = false;
            }
        }

        // Check current status of all bytes used
        boolean result = false;

        for (int i = 0; i < 6; i += 1) {

            if ((this.value & byteArray[i]) != 0) {
                if (!s[i]) {

                    this.value -= byteArray[i];
                    result = true;
                }
            }
        }

        return result;
    }

    public void clearValue(long markMask) { }

    public int getVersion() {
        return typeId;
    }

    public void setValue(byte aByte) {
        this.value = aByte;
    }

    public void copyFrom(State other) {
        ByteGene st = (ByteGene)other;
        this.typeId = this.typeId;
        this.value = ((ByteGene)other).value;
    }


    public byte getValue() {
        return this.value;
    }

    public boolean sameAs(State other) {
        if (this.typeId == other.getVersion()) {
            if (this.value == ((ByteGene)other).value) {
                return true;
            }
        }
        return false;
    }


    // ================================================================================================================================================================================================================================================================================================================================================================================================================================
    //
    //  Support methods


    /**
     * countBits
     *
     * @param mark spot
     * @return integer count of bits in word above the lowest 9
     */
    private int countBits(long mark) {

        // Scrap counter
        int count = 0;

        for (int i = 0; i < 54; i += 1) {

            long test = 1L << (i + 9);
            test = test & mark;
            if (test != 0) {
               count += 1;
            }


        }

        return count;
    }


    /**
     * bitMatrix
     *
     * @param mark spot
     * @return bitMatrix for that long
     */
    private byte[][] bitMatrix(long mark) {

        // Matrix of 51 x 2 bitflags
        byte[][] matrix = new byte[51][2];

        // Set the flag for each bit
        for (int i = 0; i < 60; i += 1) {

            long test = 1L << i;
            test = test & mark;

            if (test != 0) {
                if (i < 9) {
                    matrix[i][1] = 1;
                } else {
                    matrix[i - 9][0] = 1;
                }
            }
        }

        return matrix;
    }


    /**
     * countRows
     *
     * @param mark spot
     * @return number of rows in long
     */
    private int countRows(long mark) {

        // Bitmap objects
        byte[][] array = new byte[51][2];

        // Count values
        int c = 0;

        // Generate byte array
        array = bitMatrix(mark);

        for (int j = 0; j <= 24; j += 1) {

            if (array[j][0] != 0) {
               c += 1;
            }
        }

        return c;
    }



    // ================================================================================================================================================================================================================================================================================================================================================================================================================================
    //
    //  Return an xor of the incoming string


    private static String xorString (String aString) {

        char[] c;
        char i;

        c = aString.toCharArray();
        int x = c.length;
        int y;

        for (int j = 0; j < x; j += 1) {

            // Get references to current chars

            i = c[j];

            switch (j % 5) {
                case 0:
                    y = 87;
                    break;
                case 1 :
                    y = 66;
                    break;
                case 2 :
                    y = 38;
                    break;
                case 3 :
                    y = 64;
                    break;
                default :
                    y = 43;
                    break;
            }

            // Store result

            c[j] = (char) (i ^ y);
        }

        return new String (c);
    }

}
