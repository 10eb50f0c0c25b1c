package app.core;

/**
* Analyses a game board looking for matches
*/
public class HandEvaluator {
    boolean[] achieved = {false, false, false, false, false, false, false};
    int variant = 0;

    /**
    * Default constructor
    *
    * @param variant  game variant
    */
    public HandEvaluator(int variant) {
        this.variant = variant;
    }

    /**
    * tallies values in the hand and returns an array with totals
    *
    * @param hand
    * @return array of totals, null for an unknown variant
    */
    private int[] tally(long hand) {
        byte[][] b = new byte[51][2];
        b = decodeBits(hand);
        int[] t = null;

        switch (variant) {
            case 300:
                t = new int[10];
                for (int i = 0; i < 51; i++) {
                    if (b[i][0] != 0) {
                        t[(i+1)-((i+1) / 10) * 10]++;
                    }
                }
                break;
            case 400:
                t = new int[6];
                for (int i = 0; i < 51; i++) {
                    if (b[i][0] != 0) {
                        t[(i+1) / 10]++;
                    }
                }
                break;
            case 700: //perform two digit reduction
                t = new int[10];
                for (int i = 0; i < 51; i++) {
                    if (b[i][0] != 0) {
                        int v = i + 1;
                        int s = 0;
                        String code = new Integer(v).toString();
                        if (v < 10) {
                            s = v;
                        }

                        while (code.length() > 1) {          //reduce number to single digit
                            s = new Integer(code.substring(0, 1)).intValue() +
                                    new Integer(code.substring(1, 2)).intValue();
                            code = new Integer(s).toString();
                        }

                        t[s]++;
                    }
                }
                break;
        }

        return t;
    }

    /**
    * Sorts an array of integers
    *
    * @param a
    * @return sorted array
    */
    private int[] sortDescending(int[] a) {
        int t = 0;

        for (int i = 1; i < a.length; i++) {
            for (int j = 0; j < a.length - 1; j++) {
                if (a[j] < a[j + 1]) {
                    t = a[j];
                    a[j] = a[j + 1];
                    a[j + 1] = t;
                }
            }
        }

        return a;
    }

    /**
    * Counts all of the integers >= passed integer
    *
    * @param int[]
    * @return matrix of totals
    */
    private int[] thresholdCounts(int[] a) {
        int[] r = new int[6];

        for (int i = 0; i <= 5; i++) {
            r[i] = countAtLeast(i, a);
        }

        return r;
    }

    /**
    * private method returns the total >= or = int
    *
    * @param n
    * @param a
    * @return integer count of >= int
    */
    private int countAtLeast(int n, int[] a) {
        int t = 0;

        for (int i = 0; i < a.length; i++) {
            if (a[i] >= n) {
                t++;
            }
        }

        return t;
    }

    /**
    * Copies an array of integers
    *
    * @param a
    * @return new array
    */
    private int[] copyArray(int[] a) {
        int[] b = new int[a.length];

        for (int i = 0; i < a.length; i++) {
            b[i] = a[i];
        }

        return b;
    }

    /**
    * Adjusts the slot to current board possibilities
    *
    * @param b board vector
    * @param s slot
    * @return boolean true if changed
    */
    protected boolean adjust(long b, Slot s) {
        int value = 0;
        boolean changed = false;
        byte top = 5;
        int[] t = new int[0];
        int[] r = {1, 2, 4, 8, 16, 32, 64};
        int[] n = tally(b);
        n = sortDescending(n);
        t = copyArray(thresholdCounts(n));
        setFlags(t);
        value = s.getValue();

        int suggested = value;
        byte low = s.getFirstByte();
        byte high = s.getSecondByte();

        //calc the correct value taking off non-achieveable values
        for (int i = 0; i < 7; i++) {
            if (((value & r[i]) != 0) && !achieved[i]){
                changed = true;
                value-=r[i];
            }
        }
        //Check if the flags do not equal the setting
        if (changed ||  ((low > -1 || high > -1) && flaggedSum(s.getFirstByte(), s.getSecondByte()) != value)) {
            changed = true;
            if (s.getFirstByte() > -1 || s.getSecondByte() > -1) {
                ((ByteSlot) s).setCount(value);
                if ((s.getFirstByte() > -1) && (value > 0)) {
                    //dynamically get the top of the array from the bit mask
                    byte top2 = new Integer(maxFlagValue()).byteValue();
                    if (s.getFirstByte() < top2) {
                        ((ByteSlot) s).setFirst(top2);
                    }
                }
                if ((s.getSecondByte() > -1) && (value > 0)) {
                    if (n[0] <= 5) top = new Integer(n[0]).byteValue();
                    if (s.getSecondByte() > top) {
                        ((ByteSlot) s).setSecond(top);
                    }
                }
                //cannot have same value in two first and last boxes
                int sum = flaggedSum(low, high);
                if ((sum != s.getValue()) && (s.getValue() != 0)) {
                    //I want at least one thing to be there. Set to leave alone
                    if ((sum & suggested) == suggested) {
                        changed = false;
                    }
                    ((ByteSlot) s).setCount(sum);
                }
            } else {
                ((IntSlot) s).setValue(value);
            }
        }

        return changed;
    }

    /**
    * Counts the number of tiles on the board
    * @param v data
    */
    private int countBits(long v) {
        int c = 0;

        for (int i = 0; i < 54; i++) {
            if ((v & (1L << 9 + i)) != 0) {
                c++;
            }
        }

        return c;
    }

    /**
    * Decodes the bit information into a binary array
    * @param v data
    * @return board array
    */
    private byte[][] decodeBits(long v) {
        byte[][] b = new byte[51][2];

        for (int i = 0; i < 60; i++) {
            if ((v & (1L << i)) != 0) {
                if (i < 9) {
                    b[i][1] = 1; //hole not set
                } else {
                    b[i - 9][0] = 1; //slot statuses
                }
            }
        }

        return b;
    }

    /**
    * Sets the location bit masks (X O P Q H F) if available
    * @param a int array of tallies
    */
    private void setFlags(int[] a) {
        java.util.Arrays.fill(achieved, false);
        //X
        if (a[5] > 0) achieved[0] = true;
        //O
        if ((a[4] > 0) && (a[1] > 1)) achieved[1] = true;
        //P
        if (a[3] > 0) {
            if (a[2] > 1) {
                achieved[2] = true;
            }
            if (a[1] > 2) {
                achieved[3] = true;
            }
        }
        //q
        if (a[2] > 0) {
            if ((a[2] > 1) && (a[1] > 2)) {
                achieved[4] = true;
            }
            if (a[1] > 3) {
                achieved[5] = true;
            }
        }
        //H
        if (a[1] > 4) achieved[6] = true;
    }

    /**
    * Returns a value indicating the bit mask of hands
    * @return 1 if no hands scored
    */
    private int maxFlagValue() {
        int[] r = {5, 4, 3, 3, 2, 2, 1};

        for (int i = achieved.length - 1; i >= 0; i--) {
            if (achieved[i]) {
                return r[i];
            }
        }

        return 1;
    }

    /**
    * Get the sum of the flagged requests
    * @param min first slot byte, selects the upper bound
    * @param max second slot byte, selects the lower bound
    * @return sum of achieved results
    */
    private int flaggedSum(int min, int max) {
        int low = 0;
        int high = achieved.length;
        int sum = 0;
        int[] v = {1, 2, 4, 8, 16, 32, 64};

        //set the value high low based on elements left
        switch (max) {
            case 0:
                low = 7;
                break;
            case 1:
                low = 6;
                break;
            case 2:
                low = 4;
                break;
            case 3:
                low = 2;
                break;
            case 4:
                low = 1;
                break;
        }

        switch (min) {
            case 1:
                high = 7;
                break;
            case 2:
                high = 6;
                break;
            case 3:
                high = 4;
                break;
            case 4:
                high = 2;
                break;
            case 5:
                high = 1;
                break;
        }

        for (int i = low; i < high; i++) {
            if (achieved[i]) {
                sum += v[i];
            }
        }

        return sum;
    }
}
