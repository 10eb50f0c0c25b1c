package app.bits;

/**
 * Resolves the 100, 200 and 300 blocks against each other, clearing
 *  limits and bits that the other blocks rule out.
 */
public class TripleBitResolver {
  /**
   * Do the triple bit resolution
   * @param callers the set of calls as marked in the file
   * @param blocks the set of 3 blocks
   * @return set of flags saying which blocks have changed
   */
  public boolean [] resolve(byte [] callers, Block [] blocks) {

      /** The proc/thread block (100) */
      Block processBlock = null;

      /** The block of limits (200) */
      Block limitsBlock = null;

      /** The invocation method block (300) */
      Block invocationMethodBlock = null;

      /** A temp hold the 3 blocks array */
      Block[] temp = blocks;

      /** Get the 100, 200 and 300 block */
      for (int i=0; i<temp.length; i++)
        if (temp[i]!=null)
          switch (temp[i].getCount()) {
            case 100:
            case 1100:
               processBlock = temp[i];
               break;  
            case 200:
            case 1200:
                limitsBlock = temp[i];
                break;
            case 300:
            case 1300:
              invocationMethodBlock = temp[i];
              break;
      }

      /** Flags which will say which blocks have changed */
      boolean[] sectionsChanged = new boolean[3];

      if (processBlock!=null)
          /** Counts have been filled but now we check */
          sectionsChanged[0] = processBlock.loadChecked(
                                 true, callers, processBlock);

      if (limitsBlock!=null)
          sectionsChanged[1] = limitsBlock.loadChecked(true,
                                callers, limitsBlock);

      if (invocationMethodBlock!=null)
          sectionsChanged[2] = invocationMethodBlock.loadChecked(
                                  true, callers, invocationMethodBlock);
    

      /**
       * Scan through the columns and see what proc/thread the
       *  column might be spanning.
       */
      if (limitsBlock!=null && processBlock!=null &&
          reconcile(processBlock, limitsBlock, invocationMethodBlock, callers)){
            /** The limits block has changed */
            sectionsChanged[1] = true;

            /**
             * If block 100 has no slots set in its first three rows and
             *  block 200 has no limits left, all three blocks are dropped.
             */
            int[] columns = processBlock.getMasks();
      
            int[] spans = limitsBlock.getMasks();

            if (columns[0]==0 && columns[1]==0 && columns[2]==0 &&
                spans[0]==-1 && spans[1]==-1) {
                sectionsChanged[0]=true;
                sectionsChanged[1]=true;
                sectionsChanged[2]=true;
                blocks[0]=null;
                blocks[1]=null;
                blocks[2]=null;
            }
      }

      if (invocationMethodBlock != null) {
        int[] invocationMasks = invocationMethodBlock.getMasks();

        /**
         * bits of the first invocation mask that no slot of the process
         *  block uses are removed from the invocation block
         */
        if (processBlock != null) {
          /** obtain all possible slots in the process block */
          int [] columns = processBlock.getMasks();

          /** the blended slots of the process block */
          int [] columnsBlend = new int [columns.length];

          /** the process block's masks decoded for the callers */
          int [] blockMasks = processBlock.decodeMasks(callers);

          for (int i=0; i<columnsBlend.length; i++)
            /**
             * now if we have a process mask for the bit, we use that
             *  else we use the decoded block mask
             */
            if (columns[i]!=0)
             columnsBlend[i] = columns[i];
            else
              columnsBlend[i] = blockMasks[i];

          /**
           * if we couldn't find the bit in the blended columns
           *  then we mark it as not in the block
           */
          boolean isIt = false;

          /** for each bit in the invocation mask */
          for (int bitCount=0; bitCount<=12; bitCount++) {
            isIt=false;
            /** the slot we are checking */
            if ((invocationMasks[0] & (int)Math.pow(2,bitCount))!=0) {
              /** the blended columns has the potential locations */
              for (int i=0; i<columnsBlend.length; i++)
                /** if the blended columns has it then move on */
                if ((columnsBlend[i] & (int)Math.pow(2,bitCount))!=0) {
                  isIt = true;
                  i=columnsBlend.length;
                }

              /** if we could NOT find the bit */
              if (!isIt) {

                  /** we removed the bit */
                  invocationMasks[0] -= (int)Math.pow(2,bitCount);

                  /** set the request as having changed */
                  sectionsChanged[2] = true;
              }
            }
        }/** end for */
      }

    }

    return sectionsChanged;

  }
  
  /**
   * Get the lowest set bit. Is stored in an int array for each maximum
   *  bit slot.
   * @param block the block of slots
   * @return the lowest set bit for the given slot block
   */
  private int[] lowestSetBits(int[] block) {
    /** the lowest bits we had */
    int[] lowestBits = new int[block.length];

    /** for each bit in the block... */
    for (int i = 0; i < block.length; i++) {
        /** default is we say it is not set */
        lowestBits[i]=-1;

      for (int bitCount=0; bitCount<=12; bitCount++)
        /** the indexed bit is set  */
        if ((block[i]&(int)Math.pow(2,bitCount))>0) {
          /** note the bit index */
          lowestBits[i] = bitCount;

          /** if we found one, the for loop stops */
          bitCount = 12;
        }
      }

  return lowestBits;
  }



  /**
   * Get the highest set bit. Is stored in an int array for each maximum
   *  bit slot.
   * @param block the block of slots
   * @return the highest set bit for the given slot block
   */
  private int[] highestSetBits(int[] block) {
    /** the highest bits we had */
      int[] highestBits = new int[block.length];

      /** for each bit in the block... */
      for (int i = 0; i < block.length; i++) {
        /** default is we say it is not set */
        highestBits[i]=-1;

        for (int bitCount=12; bitCount>=0; bitCount--)
          /** the indexed bit is set */
          if ((block[i]&(int)Math.pow(2,bitCount))>0) {
            /** note the bit index */
            highestBits[i] = bitCount;

            /** if we found one, the for loop stops */
            bitCount = 0;
          }
      }

      return highestBits;
  }
  /**
   * Since the counts and the claims made in block 100 and 200 may have
   *  changed the way block 200 is set we need to reconcile this.
   * @param block100 the master processes/thread/function block
   * @param block200 the block of limits
   * @param block300 the invocation method block
   * @param callers the set of calls as marked in the file
   * @return flags true if any changes
   */
  private boolean reconcile(Block block100, Block block200,
                            Block block300, byte[] callers) {

    /** whether the limits of block 200 were changed */
    boolean changed = false;

    /** the extra flags of block 100 */
    int extra = block100.getExtra();

    /** the spans */
    int spans = Constants.rowLength*2;

    /** if we had extra */
    if (extra!=0) {
      /** assume no spans */
      spans = 0;

      /** for each bit in the extra */
      for (int i=0; i<Constants.rowLength*2; i++)
        /** if this bit is set ... */
        if ((extra&(int)Math.pow(2,i))!=0)
          spans++;

    }
    /** get all bank line spans */
    int[] bankLines = block200.decodeMasks(callers);

    /** get invalids aka spans that were not found */
    int[] invalids = block200.getMasks();

    /** the slots table of block 100 decoded for the callers */
    int[] slots = block100.decodeMasks(callers);

    /** the slots table as set in block 100 */
    int[] detailedSlots = block100.getMasks();

    /** the slot masks used for the lowest and highest span */
    int[] lows = new int[slots.length];

    int[] highs = new int[slots.length];

    /** for each slot in block 100 */
    for (int i = 0; i < lows.length; i++) {
      /**
       * use the slot as set in block 100 if there is one, else the
       *  decoded slot
       */
      if (detailedSlots[i] > 0) {
        lows[i] = detailedSlots[i];
        highs[i] = detailedSlots[i];
      } else {
        lows[i] = slots[i];
        highs[i] = slots[i];
      }
    }
    /** get the column span for the highest slot found */
    int highestColumnSpan = maxSlotOffset(highs, spans);

    /** get the lowest column span found in all the slots */
    int lowestColumnSpan = minSlotOffset(lows, spans);

    /** clamp the highest span to the bank lines of block 200 */
    if (highestColumnSpan > bankLines[1] && highestColumnSpan != -1)
      highestColumnSpan = bankLines[1];

    /** clamp the lowest span to the bank lines of block 200 */
    if (lowestColumnSpan < bankLines[0])
      lowestColumnSpan  = bankLines[0];


    /**
     * We have a max and minimum bound for the spans in the block200.
     *  Limits outside of these bounds are removed.
     */

     /** the first limit is out of bounds, remove it */
      if (((  lowestColumnSpan > invalids[0] ||
              highestColumnSpan < invalids[0]
           ) && invalids[0] != -1)) {

      /** we removed the bit */
      invalids[0] = -1;

      /** set the request as having changed */
      changed = true;
     }

    /** we have no search space and no bank lines */
    if (highestColumnSpan == -1) {
      /** all slots of block 100 have to go */
      block100.setMasks(new int[4]);

      /** all spans have to go as well. */
      block200.setMasks(new int[] {-1, -1});

      if (block300 != null)
        block300.setMasks(new int[1]);

      return true;
    }

    if (((highestColumnSpan < invalids[1] ||
          lowestColumnSpan  > invalids[1])
         && invalids[1] != -1)) {
        /** we removed the bit */
        changed = true;

        /** remove the bit as being a possibility */
        invalids[1] = -1;
    }
    /** a change was made. */
    if (changed)
       block200.setMasks(invalids);

    /** return our result */
    return changed;
  }


  /**
   * Find the highest column span being used by the process/thread
   *  blocks rows
   * @param slotsLeft the slots we are interested in finding
   * @param slottedBlock the highest bit index to consider
   * @return The maximum (column) span that the block given can possible span
   */
   private int maxSlotOffset(int[] slotsLeft, int slottedBlock) {
    /** the return result for what the maximum offset could be */
    int[] rowOffsets = new int[4];

    /** the row block */
    int[][] rowBlock = new int[4][];

    for (int i = 3; i >= 0; i--)
      rowBlock[i] = setBitIndices(slotsLeft[i], slottedBlock);

    /** the starting line */
    int currentSpanIndex = slottedBlock;

    /** the process block has slots to */
    if (rowBlock[3].length > 0) {
      /** try and find all span possibles in the lines below */
      rowOffsets[3] = findCombination(currentSpanIndex - rowBlock[3][0],
                                      rowBlock[2],
                                      rowBlock[1],
                                      rowBlock[0], 3, 2, 1,
                                      rowBlock[3][0]);

      /** we pluck out the used bit and compute the indices again */
      slotsLeft[3] -= Math.pow(2, rowBlock[3][0]);

      rowBlock[3] = null;

      rowBlock[3] = setBitIndices(slotsLeft[3], slottedBlock);
    }
    /** the process block has slots to */
    if (rowBlock[2].length > 0) {
      /** try and find all span possibles in the lines below */
      rowOffsets[2] = findCombination(currentSpanIndex - rowBlock[2][0],
                                      rowBlock[3],
                                      rowBlock[1],
                                      rowBlock[0], 2, 3, 1,
                                      rowBlock[2][0]);

      /** we pluck out the used bit and compute the indices again */
      slotsLeft[2] -= Math.pow(2, rowBlock[2][0]);

      rowBlock[2] = null;

      rowBlock[2] = setBitIndices(slotsLeft[2], slottedBlock);
    }

    /** the process block has slots to */
    if (rowBlock[1].length > 0) {
      /** try and find all span possibles in the lines below */
      rowOffsets[1] = findCombination(currentSpanIndex - rowBlock[1][0],
                                      rowBlock[3],
                                      rowBlock[2],
                                      rowBlock[0], 1, 3, 2,
                                      rowBlock[1][0]);
    }

    /** we take the highest offset */
    int finalOffset = rowOffsets[3];

    for (int i = 2; i >= 1; i--)
      if (finalOffset < rowOffsets[i])
        finalOffset = rowOffsets[i];

      return finalOffset;

  }

  /**
   * Find the lowest column span being used by the process/thread
   *  blocks rows
   * @param slotsLeft the slots we are interested in finding
   * @param slottedBlock the highest bit index to consider
   * @return The minimum (column) span that the block given can possible span
   */
   private int minSlotOffset(int[] slotsLeft, int slottedBlock) {
     /** new slots so we never mess with slot left */
     int[] newSlotsLeft = new int[slotsLeft.length];

     for (int i=0; i<newSlotsLeft.length; i++)
      newSlotsLeft[i] = slotsLeft[i];

     /** the return result for what the minimum offset could be */
     int[] rowOffsets = {-1, -1, -1, -1};

     /** the row block */
     int[][] rowBlock = new int[4][];

    /** the set bit indices of each row in ascending order */
    for (int i = 3; i >= 0; i--)
      rowBlock[i] = ascendingBitIndices(newSlotsLeft[i], slottedBlock);

    /** the starting line */
    int currentSpanIndex = slottedBlock;

    /** the process block has slots to */
    if (rowBlock[3].length > 0) {
      /** try and find all span possibles in the lines below */
      rowOffsets[3] = findCombination(
                          currentSpanIndex - rowBlock[3][0],
                                rowBlock[2],
                                rowBlock[1],
                                rowBlock[0], 3, 2, 1, rowBlock[3][0]);


      /** remove the starting span */
      newSlotsLeft[3]  -= Math.pow(2, rowBlock[3][0]);

      /**
       * a minimum of 0 only counts if the first bit of the row is set
       */
      if (rowOffsets[3]==0 && (slotsLeft[3]&1)==0)
        rowOffsets[3] = -1;

      rowBlock[3] = null;

      rowBlock[3] = ascendingBitIndices(newSlotsLeft[3], slottedBlock);

    }
    /** the process block has slots to */
    if (rowBlock[2].length > 0) {
      /** try and find all span possibles in the lines below */
      rowOffsets[2] = findCombination(
                          currentSpanIndex - rowBlock[2][0],
                                rowBlock[3],
                                rowBlock[1],
                                rowBlock[0], 2, 3, 1,
                                rowBlock[2][0]);

      /**
       * a minimum of 0 only counts if the first bit of the row is set
       */
      if (rowOffsets[2]==0 && (slotsLeft[2]&1)==0)
        rowOffsets[2] = -1;

      /** we pluck out the used bit and compute the indices again */
      newSlotsLeft[2]  -= Math.pow(2, rowBlock[2][0]);

      rowBlock[2] = null;

      rowBlock[2] = ascendingBitIndices(newSlotsLeft[2], slottedBlock);

  }

    /** the process block has slots to */
    if (rowBlock[1].length > 0) {

      /** try and find all span possibles in the lines below */
      rowOffsets[1] = findCombination(currentSpanIndex -
                                      rowBlock[1][0],
                                      rowBlock[3],
                                      rowBlock[2],
                                      rowBlock[0], 1, 3, 2,
                                      rowBlock[1][0]);

      /**
       * a minimum of 0 only counts if the first bit of the row is set
       */
      if (rowOffsets[1]==0 && (slotsLeft[1]&1)==0)
        rowOffsets[1] = -1;

    }

    /** we take the lowest offset */
    int finalOffset = rowOffsets[3];

    for (int i = 2; i >= 1; i--)
      if ((finalOffset > rowOffsets[i] || finalOffset == -1) && rowOffsets[i] != -1)
        finalOffset = rowOffsets[i];

      return finalOffset;
  }

  /**
   * Find a combination of one index from each row block whose sum uses up
   *  the given range exactly, and compute the column span from it.
   * @param rangeLeft the number of slots we can use
   * @param rowBlock1 the first row block
   * @param rowBlock2 the second row block
   * @param rowBlock3 the third row block
   * @param weight1 the weight of the starting index
   * @param weight2 the weight of the first row block
   * @param weight3 the weight of the second row block
   * @param weight4 the starting index
   * @return A possible column span, or -1 if none was found
   */
  private int findCombination(int rangeLeft, int [] rowBlock1,
                               int [] rowBlock2, int [] rowBlock3,
                               int weight1, int weight2, int weight3,
                               int weight4) {
    /** the column index */
    int columnIndex = -1;

    if (rowBlock1.length==0)
      rowBlock1 = new int[] {};

    if (rowBlock2.length==0)
      rowBlock2 = new int[] {};

    if (rowBlock3.length==0)
      rowBlock3 = new int[] {};

    /**
     * do a combination and if we have a match
     *  then set the index and break out else keep -1
     */
    for (int r1=0; r1<rowBlock1.length; r1++) {
      /** have not eaten up too much place */
      if ((rangeLeft - rowBlock1[r1]) >= 0) {

        for (int r2=0; r2<rowBlock2.length; r2++)
          /** have not eaten up too much place */
          if ((rangeLeft - rowBlock1[r1] - rowBlock2[r2]) >= 0) {

            for (int r3=0; r3<rowBlock3.length; r3++) {

              /** the range is used up exactly */
              if ((rangeLeft - rowBlock1[r1] -
                   rowBlock2[r2] - rowBlock3[r3]) == 0)  {
                /** the row index we have found  */
                columnIndex = ((weight1 * weight4) + (weight2 * rowBlock1[r1])
                              + (weight3 * rowBlock2[r2]));

                /**
                 * get out of the loop searching for a better span, since
                 *  this works
                 */
                r1 = rowBlock1.length;

                r2 = rowBlock2.length;

                r3 = rowBlock3.length;
              }
            }
            /** fall back if the third block was not set */
            if (rowBlock3.length==0)
              if ((rangeLeft - rowBlock1[r1] -
                   rowBlock2[r2]) == 0) {
                /** the row index we have found. */
                columnIndex = ((weight1 * weight4) + (weight2 * rowBlock1[r1])
                              + (weight3 * rowBlock2[r2]));

                /**
                 * get out of the loop searching for a better span, since
                 *  this works
                 */
                r1 = rowBlock1.length;

                r2 = rowBlock2.length;
             }

          }

        /** fall back if second and third is not set */
        if (rowBlock2.length==0 && rowBlock3.length==0)
          if ((rangeLeft - rowBlock1[r1]) == 0) {
            /** the row index we have found */
            columnIndex = ((weight1 * weight4) +(weight2 * rowBlock1[r1]));

            /**
             * get out of the loop searching for a better span, since
             *  this works
             */
            r1 = rowBlock1.length;
          }
      }
    }

    return columnIndex;
  }
  
  /**
   * Get the descending indices of all the bits set up to the given index
   * @param block the block of slots
   * @param slottedBlock the highest bit index to consider
   * @return the bit indices that are set, highest first
   */
  private int[] setBitIndices(int block, int slottedBlock) {
    /** the indices for the column indexes */
    int[] cachedIndices = new int[slottedBlock+1];

    /** the count of the set indexes we found */
    int cachedIndexCount = 0;

    /** for each bit from the highest index down */
    for (int index=slottedBlock; index>=0; index--) {
      /** the current index is set */
      if ((block&(int)Math.pow(2,index))!=0) {
        /** store the slot */
        cachedIndices[cachedIndexCount]=index;

        /** we found a new set bit index */
        cachedIndexCount++;
      }
    }

    /** copied from our cache */
    int [] returnedIndices = new int[cachedIndexCount];

    for (int i=0; i<returnedIndices.length; i++)
        returnedIndices[i] = cachedIndices[i];

    return returnedIndices;
  }

  /**
   * Get the ascending indices of all the bits set up to the given index
   * @param block the block of slots
   * @param slottedBlock the highest bit index to consider
   * @return the bit indices that are set, lowest first
   */
  private int[] ascendingBitIndices(int block, int slottedBlock) {
     /** the indices for the column indexes */
      int[] cachedIndices = new int[slottedBlock+1];

      /** the count of the set indexes we found */
      int cachedIndexCount = 0;

      /** for each bit from bit 0 */
      for (int index=0; index<=slottedBlock; index++) {
         /** the current index is set */
        if ((block&(int)Math.pow(2,index))!=0) {
          /** store the slot */
          cachedIndices[cachedIndexCount]=index;

          /** we found a new set bit index */
          cachedIndexCount++;
        }
      }
    /** copied from our cache */
    int [] returnedIndices = new int[cachedIndexCount];

    for (int i=0; i<returnedIndices.length; i++)
      returnedIndices[i] = cachedIndices[i];

    return returnedIndices;
  }
}
