/*
 * Holds a small array of integer masks, sized by a kind code, and narrows them against a byte
 * array of packed four-bit entries; in pruneWithCounts and the decoders each set bit k stands for
 * the value k. loadChecked picks the strategy from the other block's kind code: pruneWithCounts
 * for 100/1100, pruneWithRanges for 200/1200 and pruneWithMask for 300/1300. Each strategy clears
 * bits in the other block's masks in place, reports whether anything changed, and copies the
 * result into this block when its flag is set. The decoders turn the bytes into allowed masks or
 * bounds through tallyBits and BitCounter. writeState and readState serialise the fields in one
 * fixed order, and readState expects kind to be set already.
 */
package app.bits;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Equality comes in two levels: containsState compares kind, subtype, extra and every mask entry,
 * and sameAs also requires equal count and level.
 */
public class Block extends AbstractState
{

  /**
   * Kind code; it alone decides the mask array length in allocateMasks, and the accessor that
   * returns it is getCount.
   */
  private int kind = -1;
  private int subtype = -1;
  /**
   * Stays null until allocateMasks sees one of the six known kind codes; every method that indexes
   * it assumes that has happened.
   */
  private int[] masks = null;
  /**
   * In pruneWithCounts the number of its set bits among the first rowLength*2 positions is the
   * target sum; zero means the target is rowLength*2.
   */
  private int extra = 0;
  /**
   * Returned by getKind and written by setCount, while level is written by setKind; both take part
   * in sameAs and serialisation but not in containsState.
   */
  private int count = 0;
  private int level = 0;
  /**
   * Highest bit position the pruning loops inspect; they run from 0 to maxBit inclusive.
   */
  private int maxBit = Constants.rowLength * 2;

  @Override
  public boolean sameAs(AbstractState o)
  {
    Block v = (Block) o;
    // The structural match must hold before count and level are compared.
    if (containsState(o) == false) {
      return false;
    }

    if (count == v.count && level == v.level)
      return true;
    return false;
  }

  @Override
  public boolean containsState(AbstractState o)
  {
    if (o == null) return false;
    Block v = (Block) o;
    // getCount returns v.kind, so this compares the two kind codes.
    if (kind != v.getCount() || subtype != v.subtype) {
      return false;
    }
    // Lengths are checked first so the loop below cannot read past the shorter array.
    if (masks.length != v.masks.length || extra != v.extra)
      return false;
    for (int i = 0; i < masks.length; i++) {
      if (masks[i] != v.masks[i]) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void copyFrom(AbstractState o)
  {
    Block v = (Block) o;
    this.kind = v.kind;
    this.subtype = v.subtype;
    // Reallocates for the copied kind so masks has the source's length before the element copy;
    // this block gets its own array.
    this.allocateMasks(kind);
    for (int i = 0; i < masks.length; i++) {
      masks[i] = v.masks[i];
    }
    this.extra = v.extra;
    this.count = v.count;
    this.level = v.level;
  }

  /**
   * Masks start all zero at the length the kind dictates; subtype stays -1.
   */
  public Block(int c)
  {
    this.kind = c;
    this.allocateMasks(kind);
  }

  public Block(int e, int uc, int[] aUi)
  {
    this.kind = e;
    this.allocateMasks(kind);
    // setMasks copies at most masks.length entries, so a longer aUi is cut short and a shorter one
    // leaves the tail zero.
    this.setMasks(aUi);
    this.setExtra(uc);
  }

  /**
   * Returns the kind field, not count.
   */
  public int getCount()
  {
    return this.kind;
  }

  public int getSubtype()
  {
    return this.subtype;
  }

  public void setSubtype(int e)
  {
    this.subtype = e;
  }
  
  // Removes mask bits that are not allowed and trims the masks until their bit positions add up to the target sum.
  private boolean pruneWithCounts(boolean aGz, byte[] au, Block nbb)
  {
    // tp becomes true whenever any step removes or rewrites a bit, or a clearing loop runs, and it
    // is the return value.
    boolean tp = false;
    int nm = nbb.extra;
    int fe = 0;
    // The target sum fe is the number of set bits in extra; for example, extra with two set bits
    // gives fe = 2.
    if (nm != 0) {
      for (int k = 0; k < Constants.rowLength * 2; k++) {
        if ((nm & (int) Math.pow(2, k)) > 0) {
          fe++;
        }
      }
    } else
      fe = Constants.rowLength * 2;

    // puV comes from this block's kind, not nbb's; each nbb mask keeps only the bits also present
    // in the matching puV entry.
    int[] puV = this.decodeMasks(au);
    for (int h = 0; h < puV.length; h++) {
      for (int ih = 0; ih <= maxBit; ih++) {
        int k = (int) Math.pow(2, ih);
        if ((nbb.masks[h] & k) != 0 && (puV[h] & k) == 0) {
          tp = true;
          nbb.masks[h] -= k;
        }
      }
    }

    // rd and r hold the lowest and highest allowed bit of each puV entry, or 0 when it is empty;
    // they stand in for a slot whose nbb mask is already zero.
    int[] rd = new int[puV.length];
    int[] r = new int[puV.length];

    for (int h = 0; h < puV.length; h++) {
      for (int ih = 0; ih <= maxBit; ih++) {
        if ((puV[h] & (int) Math.pow(2, ih)) > 0) {
          rd[h] = ih;
          ih = maxBit;
        }
      }
    }

    for (int h = 0; h < puV.length; h++) {
      for (int ih = maxBit; ih >= 0; ih--) {
        if ((puV[h] & (int) Math.pow(2, ih)) > 0) {
          r[h] = ih;
          ih = 0;
        }
      }
    }

    // ocu is each slot's smallest possible value and ss their total, the least the slots can add
    // up to.
    int[] ocu = new int[masks.length];
    int ss = 0;
    for (int h = 0; h < nbb.masks.length; h++) {
      if (nbb.masks[h] != 0) {
        for (int ih = 0; ih <= maxBit; ih++) {
          if ((nbb.masks[h] & (int) Math.pow(2, ih)) > 0) {
            ocu[h] = (ih);
            ss += ocu[h];
            ih = maxBit;
          }
        }
      } else {
        ocu[h] = rd[h];
        ss += ocu[h];
      }
    }

    // While even the minimum exceeds the target, whole masks are cleared from the last slot
    // backwards, with the minima recomputed after each. Setting h = 0 ends the inner scan so the
    // while test runs again, and ot records where the next scan resumes.
    int op = 0;
    int ot = nbb.masks.length;
    while (ss > (fe) && ot > op) {
      tp = true;
      for (int h = ot - 1; h >= op; h--) {
        ot = h;
        if (nbb.masks[h] > 0) {
          nbb.masks[h] = 0;
          ss = 0;
          for (int ih = 0; ih < nbb.masks.length; ih++) {
            ocu[ih] = -1;
            if (nbb.masks[ih] != 0) {
              for (int k = 0; k <= maxBit; k++) {
                if ((nbb.masks[ih] & (int) Math.pow(2, k)) > 0) {
                  ocu[ih] = k;
                  ss += ocu[ih];
                  k = maxBit;
                }
              }
            } else {
              ocu[ih] = rd[ih];
              ss += ocu[ih];
            }
          }
          h = 0;
        }
      }
    }

    // When the minima hit the target exactly, every slot must take its minimum, so each nonzero
    // mask is pinned to that single bit.
    if (ss == (fe)) {
      for (int h = 0; h < nbb.masks.length; h++) {
        if (nbb.masks[h] != 0) {
          if (nbb.masks[h] != (int) Math.pow(2, ocu[h]))
            tp = true;
          nbb.masks[h] = (int) Math.pow(2, ocu[h]);
        }
      }
    }

    // um is each slot's highest remaining bit, or -1 for an empty mask.
    int[] uc = new int[nbb.masks.length];
    int[] um = new int[nbb.masks.length];
    for (int h = 0; h < nbb.masks.length; h++) {
      um[h] = -1;
      if (nbb.masks[h] != 0) {
        for (int ih = maxBit; ih >= 0; ih--) {
          if ((nbb.masks[h] & (int) Math.pow(2, ih)) > 0) {
            um[h] = ih;
            ih = 0;
          }
        }
      }
    }

    // A slot's top bit is dropped while that value plus the other slots' minima still exceeds the
    // target. For example, with fe = 2 and masks {0b1110,1,1,1}, slot 0's bit 3 gives 3+0+0+0 = 3
    // > 2, so bit 3 is removed; bit 2 then gives 2, which stays.
    for (int h = nbb.masks.length - 1; h >= 0; h--) {
      if (um[h] > -1) {
        uc[h] += (um[h]);
        for (int ih = 0; ih < nbb.masks.length; ih++) {
          if (h != ih && ocu[ih] > -1) {
            uc[h] += ocu[ih];
          }
        }
        while (uc[h] > fe) {
          tp = true;
          uc[h] = 0;
          nbb.masks[h] = nbb.masks[h] - (int) Math.pow(2, um[h]);
          um[h] = -1;
          for (int ih = maxBit; ih >= 0; ih--) {
            if ((nbb.masks[h] & (int) Math.pow(2, ih)) > 0) {
              um[h] = ih;
              ih = 0;
            }
          }
          if (um[h] > -1) {
            uc[h] += (um[h]);
          }

          for (int ih = 0; ih < nbb.masks.length; ih++) {
            if (h != ih && ocu[ih] > -1) {
              uc[h] += ocu[ih];
            }
          }
        }
      }
    }

    // These steps mirror the ones above using maxima: ouc is each slot's largest value, with r as
    // the fallback, and masks are cleared from the end while the maxima cannot reach the target.
    int[] ouc = new int[masks.length];
    ss = 0;
    for (int h = 0; h < nbb.masks.length; h++) {
      if (nbb.masks[h] != 0) {
        for (int ih = maxBit; ih >= 0; ih--) {
          if ((nbb.masks[h] & (int) Math.pow(2, ih)) > 0) {
            ouc[h] = ih;
            ss += ouc[h];
            ih = 0;
          }
        }
      } else {
        ouc[h] = r[h];
        ss += ouc[h];
      }
    }

    op = 0;
    ot = nbb.masks.length;
    while (ss < (fe) && ot > op) {
      tp = true;
      for (int h = ot - 1; h >= op; h--) {
        ot = h;
        if (nbb.masks[h] > 0) {
          nbb.masks[h] = 0;
          ss = 0;
          for (int ih = 0; ih < nbb.masks.length; ih++) {
            ouc[ih] = -1;
            if (nbb.masks[ih] != 0) {
              for (int k = maxBit; k >= 0; k--) {
                if ((nbb.masks[ih] & (int) Math.pow(2, k)) > 0) {
                  ouc[ih] = k;
                  ss += ouc[ih];
                  k = 0;
                }
              }
            } else {
              ouc[ih] = r[ih];
              ss += ouc[ih];
            }
          }
          h = 0;
        }
      }
    }

    // Maxima equal to the target force every slot to its top bit; in the example above ouc is
    // {2,0,0,0}, so slot 0 becomes 0b100.
    if (ss == (fe)) {
      for (int h = 0; h < nbb.masks.length; h++) {
        if (nbb.masks[h] != 0) {
          if (nbb.masks[h] != (int) Math.pow(2, ouc[h]))
            tp = true;
          nbb.masks[h] = (int) Math.pow(2, ouc[h]);
        }
      }
    }

    // ac is each slot's lowest bit; a slot drops that bit while it plus the other slots' maxima
    // stays below the target.
    int[] om = new int[nbb.masks.length];
    int[] ac = new int[nbb.masks.length];
    for (int h = 0; h < nbb.masks.length; h++) {
      ac[h] = -1;
      if (nbb.masks[h] != 0) {
        for (int ih = 0; ih <= maxBit; ih++) {
          if ((nbb.masks[h] & (int) Math.pow(2, ih)) > 0) {
            ac[h] = ih;
            ih = maxBit;
          }
        }
      }
    }

    for (int h = nbb.masks.length - 1; h >= 0; h--) {
      if (ac[h] > -1) {
        om[h] += (ac[h]);
        for (int ih = 0; ih < nbb.masks.length; ih++) {
          if (h != ih && ouc[ih] > -1) {
            om[h] += ouc[ih];
          }
        }
        while (om[h] < fe) {
          tp = true;
          om[h] = 0;
          nbb.masks[h] = nbb.masks[h] - (int) Math.pow(2, ac[h]);
          ac[h] = -1;
          for (int ih = 0; ih <= maxBit; ih++) {
            if ((nbb.masks[h] & (int) Math.pow(2, ih)) > 0) {
              ac[h] = ih;
              ih = maxBit;
            }
          }
          if (ac[h] > -1) {
            om[h] += (ac[h]);
          }

          for (int ih = 0; ih < nbb.masks.length; ih++) {
            if (h != ih && ouc[ih] > -1) {
              om[h] += ouc[ih];
            }
          }
        }
      }
    }

    // The narrowed masks overwrite this block's only when aGz is set; nbb is changed in place
    // either way.
    if (aGz) {
      this.setMasks(nbb.masks);
    }

    return tp;
  }

  /**
   * Treats nbb's first two mask entries as plain numbers and clamps them into the bounds from
   * countLevels; this block's kind plays no part.
   */
  private boolean pruneWithRanges(boolean aGz, byte[] au, Block nbb)
  {
    boolean tp = false;

    tp = this.clampRange(countLevels(au), nbb.masks);

    if (aGz)
      this.setMasks(nbb.masks);

    return tp;
  }

  /**
   * Steps aUi[0] and aUi[1] one unit at a time into [jj[0], jj[1]], leaving negative entries
   * alone, and reports whether either moved. For example, jj = {3,7} and aUi = {1,9} give {3,7}.
   */
  protected boolean clampRange(int[] jj, int[] aUi)
  {
    boolean tp = false;
    while (aUi[0] < jj[0] && aUi[0] >= 0) {
      aUi[0]++;
      tp = true;
    }

    while (aUi[0] > jj[1] && aUi[0] >= 0) {
      aUi[0]--;
      tp = true;
    }

    while (aUi[1] < jj[0] && aUi[1] >= 0) {
      aUi[1]++;
      tp = true;
    }

    while (aUi[1] > jj[1] && aUi[1] >= 0) {
      aUi[1]--;
      tp = true;
    }

    return tp;
  }

  private boolean pruneWithMask(boolean aGz, byte[] au, Block nbb)
  {
    boolean tp = false;
    // decodeSpan yields one allowed mask, so only nbb.masks[0] is filtered against it.
    int[] puV = this.decodeSpan(au);

    for (int h = 0; h < puV.length; h++) {
      for (int ih = 0; ih <= maxBit; ih++) {
        int k = (int) Math.pow(2, ih);
        if ((nbb.masks[h] & k) != 0 && (puV[h] & k) == 0) {
          tp = true;
          nbb.masks[h] -= k;
        }
      }
    }

    if (aGz)
      this.setMasks(nbb.masks);

    return tp;
  }

  /**
   * Writes kind, then subtype only for the three typed kinds, then extra, each mask, count and
   * level; readState must read in the same order. An IO failure is printed and reported as false
   * rather than thrown.
   */
  protected boolean writeState(ObjectOutputStream aClk)
  {
    try {

      aClk.writeInt(this.kind);
      if (this.kind == Constants.typedKindA || this.kind == Constants.typedKindB || this.kind == Constants.typedKindC)
        aClk.writeInt(subtype);
      aClk.writeInt(this.extra);
      for (int h = 0; h < this.masks.length; h++) {
        aClk.writeInt(this.masks[h]);
      }

      aClk.writeInt(this.count);
      aClk.writeInt(this.level);

      return true;
    } catch (IOException aKY) {
      System.out.println(xorTransform("") + this.kind + xorTransform("") + aKY.getMessage());
    }
    return false;
  }

  /**
   * Reads everything writeState wrote except kind, so kind must already hold the value written
   * before it; masks are reallocated for that kind before they are filled.
   */
  protected boolean readState(ObjectInputStream aaD)
  {
    try {
      if (this.kind == Constants.typedKindA || this.kind == Constants.typedKindB || this.kind == Constants.typedKindC)
        this.subtype = aaD.readInt();
      this.extra = aaD.readInt();
      this.allocateMasks(this.kind);
      for (int h = 0; h < this.masks.length; h++) {
        this.masks[h] = aaD.readInt();
      }

      this.count = aaD.readInt();
      this.level = aaD.readInt();
      return true;
    } catch (IOException aKY) {
      System.out.println(xorTransform("") + this.kind + xorTransform("") + aKY.getMessage());
    }
    return false;
  }

  /**
   * Only the six listed codes allocate; any other kind leaves masks as it was, which is null for a
   * new block.
   */
  private void allocateMasks(int e)
  {
    switch (e) {
      case 100:
      case 1100:
        this.masks = new int[4];
        break;
      case 200:
      case 1200:
        this.masks = new int[2];
        break;
      case 300:
      case 1300:
        this.masks = new int[1];
        break;
    }
  }

  /**
   * Returns the count field.
   */
  public int getKind()
  {
    return this.count;
  }

  public int getLevel()
  {
    return this.level;
  }

  public void setCount(int e)
  {
    this.count = e;
  }

  /**
   * Sets level, not kind.
   */
  public void setKind(int e)
  {
    this.level = e;
  }

  public void setExtra(int uc)
  {
    this.extra = uc;
  }

  public int getExtra()
  {
    return this.extra;
  }

  /**
   * Copies min(masks.length, aUi.length) entries into the existing array; the argument array
   * itself is not kept.
   */
  public void setMasks(int[] aUi)
  {
    int ji = masks.length;
    if (masks.length - aUi.length > 0)
      ji = aUi.length;
    for (int h = 0; h < ji; h++) {
      masks[h] = aUi[h];
    }
  }

  /**
   * Returns the live array, so writes by the caller change this block.
   */
  public int[] getMasks()
  {
    return this.masks;
  }

  /**
   * The decoder follows this block's kind; any other kind returns null.
   */
  public int[] decodeMasks(byte[] au)
  {
    switch (this.kind) {
      case 100:
      case 1100:
        return decodeRange(au);
      case 200:
      case 1200:
        return countLevels(au);
      case 300:
      case 1300:
        return this.decodeSpan(au);
    }
    return null;
  }

  // Index 0 gets the lower bound and index 1 the upper bound of the summed nibble levels.
  private int[] countLevels(byte[] au)
  {

    // Index 0 adds, for each nibble that lacks firstValue, 1, 2 or 3 for the first of the second,
    // third or fourth flags it carries. Index 1 adds 3, 2 or 1 for the first of the fourth, third
    // or second flags. Only the first rowLength bytes are read.
    int[] pfs = new int[2];
    new BitCounter();
    for (int h = 0; h < Constants.rowLength; h++) {

      if ((au[h] & BitCounter.firstValue) == 0) {

        if ((au[h] & BitCounter.secondValue) != 0) {

          pfs[0]++;
        } else if ((au[h] & BitCounter.thirdValue) != 0) {

          pfs[0] += 2;
        } else if ((au[h] & BitCounter.fourthValue) != 0) {

          pfs[0] += 3;
        }

      }

      // The same test is applied to the high nibble through the shift by 4.
      if ((au[h] & (BitCounter.firstValue << 4)) == 0) {

        if ((au[h] & (BitCounter.secondValue << 4)) != 0) {

          pfs[0]++;
        } else if ((au[h] & (BitCounter.thirdValue << 4)) != 0) {

          pfs[0] += 2;
        } else if ((au[h] & (BitCounter.fourthValue << 4)) != 0) {

          pfs[0] += 3;
        }

      }

      if ((au[h] & BitCounter.fourthValue) != 0) {

        pfs[1] += 3;
      } else if ((au[h] & BitCounter.thirdValue) != 0) {

        pfs[1] += 2;
      } else if ((au[h] & BitCounter.secondValue) != 0) {

        pfs[1]++;
      }

      if ((au[h] & (BitCounter.fourthValue << 4)) != 0) {

        pfs[1] += 3;
      } else if ((au[h] & (BitCounter.thirdValue << 4)) != 0) {

        pfs[1] += 2;
      } else if ((au[h] & (BitCounter.secondValue << 4)) != 0) {

        pfs[1]++;
      }
    }
    return pfs;
  }

  /**
   * Returns a 4x2 table: column 0 counts the nibbles exactly equal to each of the four BitCounter
   * values, and column 1 holds the countFirstBits through countFourthBits results for the whole
   * array.
   */
  protected byte[][] tallyBits(byte[] au)
  {
    byte[][] pf = new byte[4][2];

    BitCounter ab = new BitCounter();

    for (int h = 0; h < au.length; h++) {
      if ((au[h] & ab.lowMask) == BitCounter.firstValue) {
        pf[0][0]++;
      } else if ((au[h] & ab.lowMask) == BitCounter.secondValue) {
        pf[1][0]++;
      } else if ((au[h] & ab.lowMask) == BitCounter.thirdValue) {
        pf[2][0]++;
      } else if ((au[h] & ab.lowMask) == BitCounter.fourthValue) {
        pf[3][0]++;
      }

      // The high nibble is tested on its own, so one byte can add to two rows.
      if ((au[h] & ab.highMask) == (BitCounter.firstValue << 4)) {
        pf[0][0]++;
      }
      if ((au[h] & ab.highMask) == (BitCounter.secondValue << 4)) {
        pf[1][0]++;
      }
      if ((au[h] & ab.highMask) == (BitCounter.thirdValue << 4)) {
        pf[2][0]++;
      }
      if ((au[h] & ab.highMask) == (BitCounter.fourthValue << 4)) {
        pf[3][0]++;
      }
    }

    pf[0][1] = (byte) ab.countFirstBits(au);

    pf[1][1] = (byte) ab.countSecondBits(au);

    pf[2][1] = (byte) ab.countThirdBits(au);

    pf[3][1] = (byte) ab.countFourthBits(au);

    return pf;
  }

  /**
   * Each of the four rows sets the bits from column 0 through column 1 of tallyBits; for example,
   * {1,3} gives 2+4+8 = 14. A zero column 1, or column 0 above column 1, leaves 0.
   */
  private int[] decodeRange(byte[] au)
  {
    int[] puV = new int[4];
    new BitCounter();

    byte[][] cbb = this.tallyBits(au);

    for (int m = 0; m < 4; m++) {
      if (cbb[m][1] == 0)
        puV[m] = 0;
      else {
        for (int h = cbb[m][0]; h <= cbb[m][1]; h++) {
          puV[m] += (int) Math.pow(2, h);
        }
      }
    }

    return puV;
  }

  private int[] decodeSpan(byte[] au)
  {
    int[] pfs = new int[1];
    int bb = 0;
    int ve = 0;

    int decSum = 0;

    int tec = 0;

    BitCounter nbb = new BitCounter();

    // decSum counts the nonzero nibbles, two per byte at most.
    for (int h = 0; h < au.length; h++) {
      if ((au[h] & nbb.highMask) != 0) {
        decSum++;
      }
      if ((au[h] & nbb.lowMask) != 0) {
        decSum++;
      }
    }

    byte[][] cbb = this.tallyBits(au);

    for (int h = 0; h < cbb.length; h++) {
      if (cbb[h][1] > 0)
        tec++;

    }

    // If decSum or tec is zero, split returns four zeros and the rebalancing loop does nothing.
    int[] pVS = this.split(decSum, tec);

    byte[][] sbb = this.sortByDescending(cbb);

    int hhc = -1;
    // A share below a row's column 0 is raised by one and taken from a row with spare room above
    // its column 1, or above its column 0 if there is none. A share above column 1 is lowered and
    // given to the least loaded row. h-- rechecks the same row until its share fits.
    for (int h = 0; h < tec; h++) {

      if (sbb[h][0] > pVS[h]) {
        pVS[h]++;
        hhc = this.findDonor(sbb, pVS, h);
        if (hhc != -1)
          pVS[hhc]--;
        else {
          int g = this.findReceiver(sbb, pVS, h);
          if (g != -1)
            pVS[g]--;
        }
        h--;
        continue;
      }

      if (sbb[h][1] < pVS[h]) {
        pVS[h]--;
        int g = this.findLeastLoaded(sbb, pVS, h);
        if (g != -1)
          pVS[g]++;
        h--;
        continue;
      }
    }

    bb = pVS[0];
    for (int h = 1; h < pVS.length; h++) {
      if (bb < pVS[h]) {
        bb = pVS[h];
      }
    }

    int[] ac = new int[4];
    ac[0] = nbb.countFirstBits(au);
    ac[1] = nbb.countSecondBits(au);
    ac[2] = nbb.countThirdBits(au);
    ac[3] = nbb.countFourthBits(au);

    ve = ac[0];
    for (int h = 1; h < ac.length; h++) {
      if (ve < ac[h]) {
        ve = ac[h];
      }
    }

    // The result is the bit run from the largest share up to the largest countXBits value; for
    // example, bb = 2 and ve = 4 give 4+8+16 = 28, and bb above ve leaves 0.
    for (int h = bb; h <= ve; h++) {
      pfs[0] += (int) Math.pow(2, h);
    }

    if (ve == 0)
      pfs[0] = 0;

    return pfs;
  }

  /**
   * Returns the first and largest share of splitting afju over fqo parts; for example, 10 over 4
   * gives 3. A zero for either argument gives 0.
   */
  public int shareFor(int afju, int fqo)
  {
    if (afju != 0 && fqo != 0) {
      int[] eqc = this.split(afju, fqo);
      return eqc[0];
    }
    return 0;
  }

  /**
   * Counts the tallyBits rows with a nonzero column 1, so the result lies between 0 and 4.
   */
  public int countActive(byte[] au)
  {
    byte[][] pf = tallyBits(au);

    int tbd = 0;

    for (int h = 0; h < pf.length; h++) {
      if (pf[h][1] > 0)
        tbd++;
    }
    return tbd;
  }

  /**
   * Bubble-sorts a copy by column 1, largest first, moving column 0 along with it; the strict
   * comparison keeps equal rows in their order and leaves the input table untouched.
   */
  private byte[][] sortByDescending(byte[][] givenCounts)
  {
    byte[][] cbb = new byte[givenCounts.length][givenCounts[0].length];
    for (int m = 0; m < cbb.length; m++) {
      for (int h = 0; h < cbb[m].length; h++) {
        cbb[m][h] = givenCounts[m][h];
      }
    }

    byte old = 0;
    byte oct = 0;
    for (int j = 1; j < cbb.length; j++) {
      for (int k = 0; k < cbb.length - 1; k++)
        if (cbb[k][1] < cbb[(k + 1)][1]) {
          old = cbb[k][1];
          oct = cbb[k][0];
          cbb[k][1] = cbb[(k + 1)][1];
          cbb[k][0] = cbb[(k + 1)][0];
          cbb[(k + 1)][1] = old;
          cbb[(k + 1)][0] = oct;
        }
    }
    return cbb;
  }

  /**
   * Returns the index from 1 onward, other than begin, whose share exceeds column 1 by the largest
   * positive amount above index 0's surplus, or -1 if there is none; index 0 itself is never
   * returned.
   */
  private int findDonor(byte[][] cbb, int[] qfo, int begin)
  {
    int ebf = -1;

    int[] hc = new int[cbb.length];

    for (int j = 0; j < qfo.length; j++) {
      hc[j] = qfo[j] - cbb[j][1];
    }

    int hv = hc[0];
    for (int k = 1; k < hc.length; k++)
      if (hc[k] > 0 && hc[k] > hv && k != begin) {
        hv = hc[k];
        ebf = k;
      }
    return ebf;
  }

  // Spreads the total evenly over the parts, the first parts taking the remainder.
  private int[] split(int ihf, int pVS)
  {
    int[] pfs = null;

    // A zero total or zero parts gives four zeros whatever pVS is.
    if (ihf == 0 || pVS == 0) {
      pfs = new int[4];
    } else {
      pfs = new int[pVS];

      // For example, 10 over 4 gives rd = 2 and lrd = 2, so the result is {3,3,2,2}.
      int lrd = ihf % pVS;

      int rd = ihf / pVS;

      for (int h = 0; h < pVS; h++) {
        pfs[h] += rd;
      }

      for (int h = 0; h < lrd; h++) {
        pfs[h]++;
      }

    }

    return pfs;
  }

  /**
   * Same search as findDonor, but each share is measured against column 0.
   */
  private int findReceiver(byte[][] sbb, int[] qfo, int begin)
  {
    int ebf = -1;

    int[] hc = new int[sbb.length];

    for (int j = 0; j < qfo.length; j++) {
      hc[j] = qfo[j] - sbb[j][0];
    }

    int hv = hc[0];
    for (int k = 1; k < hc.length; k++)
      if (hc[k] > 0 && hc[k] > hv && k != begin) {
        hv = hc[k];
        ebf = k;
      }
    return ebf;
  }

  /**
   * Returns the index with the smallest share, excluding begin, whose share plus one stays within
   * column 1; ties go to the lower index. The value 100 marks excluded slots, so shares are
   * assumed to stay below it.
   */
  private int findLeastLoaded(byte[][] sbb, int[] qfo, int begin)
  {

    int[] hc = new int[qfo.length];
    for (int j = 0; j < qfo.length; j++) {
      hc[j] = qfo[j];
    }

    hc[begin] = 100;

    int uec = hc[0];
    int ob = 0;
    boolean go = true;
    while (go) {
      int k;
      for (k = 0; k < hc.length; k++)
        if (hc[k] < uec) {
          ob = k;
          uec = hc[k];
        }
      if (hc[ob] + 1 <= sbb[ob][1])
        go = false;
      else {
        hc[ob] = 100;
        ob = 0;
        uec = hc[0];
      }
    }
    return ob;
  }

  /**
   * Prunes nbb against au and also copies the narrowed masks into this block.
   */
  @Override
  public boolean saveTo(byte[] au, AbstractState nbb)
  {
    return this.loadChecked(true, au, nbb);
  }

  /**
   * Prunes nbb's masks in place and leaves this block's masks unchanged.
   */
  @Override
  public boolean loadFrom(byte[] au, AbstractState nbb)
  {
    return this.loadChecked(false, au, nbb);
  }
  /**
   * Depends only on nbb: the result is true when its masks are absent, empty or sum to zero.
   */
  @Override
  public boolean isOrderedBefore(AbstractState nbb) {
    Block nb = (Block) nbb;
    int[] pfs = nb.getMasks();
    if (pfs == null || pfs.length == 0) {
      return true;
    }

    int sum = 0;
    for (int h = 0; h < pfs.length; h++) {
      sum += pfs[h];
    }

    if (sum == 0) {
      return true;
    }
    return false;
  }
  /**
   * The strategy is chosen by nbb's kind, read through getCount, and an unknown kind returns false
   * with nothing changed.
   */
  @Override
  protected boolean loadChecked(boolean aGz, byte[] au, AbstractState nbb)
  {
    int lKS = ((Block) nbb).getCount();
    switch (lKS) {
      case 100:
      case 1100:
        return this.pruneWithCounts(aGz, au, (Block) nbb);
      case 200:
      case 1200:
        return this.pruneWithRanges(aGz, au, (Block) nbb);
      case 300:
      case 1300:
        return this.pruneWithMask(aGz, au, (Block) nbb);
    }
    return false;
  }

  // XORs each character with a repeating five-value key.
  private static String xorTransform(String aLE)
  {
    // XOR is its own inverse, so applying this twice returns the input, and the length never
    // changes.
    char[] atF = aLE.toCharArray();
    int ba = atF.length;
    for (int h = 0; h < ba; h++) {
      char k;
      switch (h % 5) {
        case 0:
          k = 38;
          break;
        case 1:
          k = 42;
          break;
        case 2:
          k = 105;
          break;
        case 3:
          k = 108;
          break;
        default:
          k = 33;
          break;
      }
      atF[h] ^= k;
    }
    return new String(atF);
  }
}
