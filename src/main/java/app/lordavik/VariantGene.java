package app.lordavik;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * A state object that stores a Config as its allele.
 */
public class VariantGene extends ArrayRecord {

	// Type identifier for this kind of ArrayRecord
    private static int typeId = Settings.wideSize;

	// The variant of Config stored in this state
    private Config allele;


    /**
     * singleConstructor
     *
     * This method allows you to create a gene with an allele int
     *
     * @param anInt value of allele
     */
    public void setIntAllele(int anInt) {
        this.allele = null;
        this.allele = new HeaderEntry(anInt);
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
        this.allele = new FileEntry(i, j, k);
    }


    /**
     * getAllele
     *
     * @return Config current slot contents
     */
    public Config getAllele() {
        return allele;
    }


    /**
     * Look at incoming VariantGene to see if its allele matches this one
     * @return boolean true if attributes are identical
     */
    public boolean sameAs(ArrayRecord other) {

        boolean result = false;

        if (this.typeId == ((VariantGene)other).getVersion()) {
            if (this.allele.getClass().equals(((VariantGene)other).allele.getClass())) {
                result = this.allele.sameAs(((VariantGene)other).allele);
            }
        }

        return result;
    }


    /**
     * Copy incoming ArrayRecord to this ArrayRecord's allele
     * @param other a VariantGene
     */
    public void copyFrom(ArrayRecord other) {

        VariantGene otherState = (VariantGene)other;
        this.typeId = this.typeId;

        if (((VariantGene)other).allele.getClass() == new HeaderEntry().getClass()) {
            this.allele = new HeaderEntry();
        } else {
            this.allele = new FileEntry();
        }

        this.allele.copyFrom(((VariantGene)other).allele);
    }


    public int getVersion() {
        return this.typeId;
    }


    /**
     * applyMask
     * @param markMask bitmap from detection keymark
     * @return boolean status
     */
    public boolean applyMask(long markMask) {
        Evaluator eval = new Evaluator(this.typeId);
        return eval.applyScore(markMask, this.allele);
    }


    public void resetMask(long markMask) {}


    protected boolean read(ObjectInputStream iStream) {

        this.allele = new FileEntry();
        
        boolean check = this.allele.read(iStream);

        // Both bytes at -1 mark an int allele
        if (check && ((FileEntry)this.allele).getFlag() == -1 && ((FileEntry)this.allele).getKind() == -1) {
            int i = ((FileEntry)this.allele).getValue();
            this.allele = null;
            this.allele = new HeaderEntry(i);
        }
        return check;        
    }


    /**
     * write
     * @param oStream ouput stream to write code to
     */
    protected boolean write(ObjectOutputStream oStream) {

        try{
            oStream.writeInt(this.typeId);
            return this.allele.write(oStream);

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
