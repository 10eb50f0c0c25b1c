package app.core;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A state object that stores a Slot as its allele.
 */
public class WrapperGene extends State {

	// Type identifier for this kind of State
    private static int typeId = PathUtils.limit400;

	// The variant of Slot stored in this state
    private Slot allele;


    /**
     * singleConstructor
     *
     * This method allows you to create a gene with an allele int
     *
     * @param anInt value of allele
     */
    public void setIntAllele(int anInt) {
        this.allele = null;
        this.allele = new IntSlot(anInt);
    }


    /**
     * pairConstructor
     *
     * @param i first byte value
     * @param j second byte value
     * @param k int value
     */
    public void setPairAllele (byte i, byte j, int k) {
        this.allele = null;
        this.allele = new ByteSlot(i, j, k);
    }


    /**
     * getAllele
     *
     * @return Slot current slot contents
     */
    public Slot getAllele() {
        return allele;
    }


    /**
     * Look at incoming WrapperGene to see if its allele matches this one
     * @return boolean true if attributes are identical
     */
    public boolean sameAs(State other) {

        boolean result = false;

        if (this.typeId == ((WrapperGene)other).getVersion()) {
            if (this.allele.getClass().equals(((WrapperGene)other).allele.getClass())) {
                result = this.allele.sameAs(((WrapperGene)other).allele);
            }
        }

        return result;
    }


    /**
     * Copy incoming State to this State's allele
     * @param other a WrapperGene
     */
    public void copyFrom(State other) {

        WrapperGene otherState = (WrapperGene)other;
        this.typeId = this.typeId;

        if (((WrapperGene)other).allele.getClass() == new IntSlot().getClass()) {
            this.allele = new IntSlot();
        } else {
            this.allele = new ByteSlot();
        }

        this.allele.copyFrom(((WrapperGene)other).allele);
    }


    public int getVersion() {
        return this.typeId;
    }


    /**
     * pruneCandidates
     * @param markMask bitmap from detection keymark
     * @return boolean status
     */
    public boolean pruneCandidates(long markMask) {
        HandEvaluator eval = new HandEvaluator(this.typeId);
        return eval.adjust(markMask, this.allele);
    }


    public void clearValue(long markMask) {}


    protected boolean readFrom(ObjectInputStream iStream) {

        this.allele = new ByteSlot();
        
        boolean check = this.allele.readFrom(iStream);

        // Both bytes at -1 mark an int allele
        if (check && ((ByteSlot)this.allele).getSecondByte() == -1 && ((ByteSlot)this.allele).getFirstByte() == -1) {
            int i = ((ByteSlot)this.allele).getValue();
            this.allele = null;
            this.allele = new IntSlot(i);
        }
        return check;        
    }


    /**
     * writeTo
     * @param oStream ouput stream to write code to
     */
    protected boolean writeTo(ObjectOutputStream oStream) {

        try{
            oStream.writeInt(this.typeId);
            return this.allele.writeTo(oStream);

        }catch(IOException ex){
            System.out.println(xorString(""));
            ex.printStackTrace();
            return false;
        }
    }


    /**
     * getAlleleValue
     * Exposes the current allele value
     */
    public int getAlleleValue() {
        return this.allele.getValue();
    }


    // ================================================================================================================================================================================================================================================================================================================================================================================================================================
    //
    //  String decryption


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
                case 0 :
                    y = 87;
                    break;
                case 1 :
                    y = 45;
                    break;
                case 2 :
                    y = 63;
                    break;
                case 3 :
                    y = 45;
                    break;
                default :
                    y = 34;
                    break;
            }

            // Store result

            c[j] = (char) (i ^ y);
        }

        return new String (c);
    }
}
