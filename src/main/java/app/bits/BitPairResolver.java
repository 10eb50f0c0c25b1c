package app.bits;

/**
 * Resolves the 600 and 700 blocks against each other: every bit of the
 *  700 block's flags that no slot of the 600 block uses is cleared.
 */
public class BitPairResolver {
  /**
   * Do the bit pair resolution
   * @param callers the set of calls as marked in the file
   * @param blocks the set of blocks
   * @return set of flags saying which blocks have changed
   */
  public boolean [] resolve(byte [] callers, AbstractState [] blocks) {
    /** the invocation method block (600) */
    BitPattern invocationMethodBlock = null;
    
    /** the block holding the limit flags (700) */
    BitCell limitsBlock = null;

    /** a temp hold the blocks array */
    AbstractState[] temp = blocks;

    /** get the 600 and 700 block */
    for (int i=0; i<temp.length; i++)
      if (temp[i]!=null)
        switch (temp[i].getCount()) {
          case 600:
          case 1600:
            invocationMethodBlock = (BitPattern) temp[i];
            break;
          case 700:
          case 1700:
            limitsBlock = (BitCell) temp[i];
            break;
      }
    /** flags which will say which blocks have changed */
    boolean[] sectionsChanged = new boolean[2];

    if (invocationMethodBlock != null)
      sectionsChanged[0] = invocationMethodBlock.loadChecked(
                               true, callers, invocationMethodBlock);
    if (limitsBlock!=null)
      sectionsChanged[1] = limitsBlock.loadChecked(
                               true, callers, limitsBlock);
                               
    /** we have both blocks, now we use them against each other */
    if (invocationMethodBlock!= null && limitsBlock!=null) {
      /** flags of the limits block */
      byte spanMask = limitsBlock.getFlags();

      /** the bits set in the invocation block */
      byte[] invocationMasks = invocationMethodBlock.getBits();

      /** a new combined mask block */
      byte[] finalInvocationMasks = new byte[invocationMasks.length];

      /** the invocation block's bits expanded for the callers */
      int []norspan=invocationMethodBlock.expandBits(callers);
        
      for (int i = 0; i < finalInvocationMasks.length; i++) {
        /** if we have a set mask for the slot, we use that */
        if (invocationMasks[i] != 0)
          finalInvocationMasks[i] = invocationMasks[i];
        else
          /** else we use the expanded call mask */
          finalInvocationMasks[i] = (byte) norspan[i];
      }

      /** whether the current span bit was found in the combined masks */
      int isk = 0;

      /** for each bit in the span mask */
      for (int bitCount = 0; bitCount <= 12; bitCount++) {
        isk = 0;
        /** if the indexed bit is set, see if it is set in the combined block */
        if ((spanMask & (int) Math.pow(2, bitCount)) != 0) {
          for (int i = 0; i < finalInvocationMasks.length; i++)
            /** if the block has it then move on */
            if ((finalInvocationMasks[i] & (int) Math.pow(2, bitCount)) != 0) {
              isk = 1;
              i = finalInvocationMasks.length;
            }
          /** no slot uses the bit */
          if (isk == 0) {
            /** the bit is cleared  */
            spanMask -= Math.pow(2, bitCount);
            /** and we changed the span mask block */
            sectionsChanged[1] = true;
          }
        }
      }/** end for */
      /** we have corrected the limit */
      limitsBlock.setCount(spanMask);
    }
    return sectionsChanged;
  }

  /**
   * Get the lowest set bit. Is stored in a byte array for each maximum
   *  bit slot.
   * @param block the block of spans
   * @return the lowest set bit for the given span block
   */
  private byte[] lowestSetBits(byte[] block) {
    /** the lowest bits we had */
    byte[] lowestBits = new byte[block.length];

    /** for each bit in the block... */
    for (int i = 0; i < block.length; i++) {
      /** default is we say it is not set */
      lowestBits[i] = (byte) 255;
      for (int bitCount = 0; bitCount <= 12; bitCount++) {
        /** the indexed bit is set */
        if ((block[i] & (int) Math.pow(2, bitCount)) > 0) {
          /** note the bit index */
          lowestBits[i] = (byte) bitCount;

          /** if we found one, the for loop stops */
          bitCount = 12;
        }
      }
    }
    return lowestBits;
  }

  /**
   * Get the highest set bit. Is stored in a byte array for each maximum
   *  bit slot.
   * @param block the block of spans
   * @return the highest set bit for the given span block
   */
  private byte[] highestSetBits(byte[] block) {
    /** the highest bits we found */
    byte[] highestBits = new byte[block.length];

    /** for each bit in the block... */
    for (int i = 0; i < block.length; i++) {
      /** default is we say it is not set */
      highestBits[i] = (byte) 255;
      for (int bitCount = 12; bitCount >= 0; bitCount--) {
        /** the indexed bit is set  */
        if ((block[i] & (int) Math.pow(2, bitCount)) > 0) {
          /** note the bit index */
          highestBits[i] = (byte) bitCount;

          /** if we found one, the for loop stops */
          bitCount = 0;
        }
      }
    }
    return highestBits;
  }
}
