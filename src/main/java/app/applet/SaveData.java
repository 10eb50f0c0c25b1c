/*
 * Keeps an ordered Vector of record objects of several classes and exposes them by list index and
 * by type code, with a time-stamp RecordSet added as soon as the object is built. load reads a
 * stream of int type codes, each followed by a payload that the matching scratch field parses. It
 * then routes that payload to a setter that replaces a matching stored record in place or appends
 * a new one. save writes each record whose exact class is one of the seven handled classes, in
 * list order, into a zip entry through an ObjectOutputStream. The scratch fields also serve as
 * class tokens for exact getClass checks, and most lookups reassign them to the record they find,
 * so these fields and the list share objects.
 */
package app.applet;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// Holds an ordered list of typed records and reads and writes them as object streams.
public class SaveData {
    /**
     * Doubles as the loop state of load: any value other than -1 keeps reading, and -1 ends the
     * loop.
     */
    int recordType;                               // Type code of the sub-record being read
    public Vector records;                        // Ordered collection of record objects
    int recordCount;
    ZipOutputStream zipSink;
    InputStream inputStream;
    ZipOutputStream zipOutput;
    /**
     * Each of these scratch fields serves as the class token in getClass comparisons, not only as
     * a parse buffer. Getters and find methods reassign them to point at elements of records, so
     * after a lookup a field may alias a stored record rather than hold a private copy.
     */
    RecordSet timeRecord = new RecordSet(0L);     // Time-stamp record
    QuadInts rectRecord = new QuadInts(0, 0, 0, 0);          // Reusable rectangle payload record
    QuadInts altRectRecord = new QuadInts(0, 0, 0, 0);       // Alternate reusable rectangle payload record
    PairList tableRecord = new PairList(0, 0, (int[][]) null); // Reusable small table payload record
    PairTable gridRecord = new PairTable();       // Reusable pair table payload record
    Snapshot longRecord = new Snapshot();         // Reusable long-array payload record
    LongIntSnapshot arrayRecord = new LongIntSnapshot(); // Reusable combined array-and-payload record
    /**
     * Only its size is read, to set the length of the default arrays returned by getArrayLongs and
     * getArrayValues.
     */
    GrowableArrays historyBuffer = new GrowableArrays(20); // Supplies the length of default arrays
    BitMaskState settings = new BitMaskState();   // Reusable settings payload record

    public SaveData() {
        this.records = new Vector();
        // Seeds the empty list with a time record, so a fresh object holds exactly one RecordSet
        // at index 0.
        setTime(0L);
    }

    public boolean load(ObjectInputStream inStream) {
        try {
            // Clears everything before reading, so the result holds only the re-added time record
            // plus what the stream supplies.
            this.records.removeAllElements();
            // Puts the previous time stamp back as the first record when it is non-zero; a time
            // record read from the stream later replaces it in place.
            if (this.timeRecord.key != 0L) {
                setTime(this.timeRecord.key);
            }
            this.recordType = 0;
            while (this.recordType != -1) {
                // Stops as soon as available() reports nothing buffered, even when no terminating
                // code was read.
                if (inStream.available() > 0) {
                    this.recordType = inStream.readInt();
                    switch (this.recordType) {
                        case 1:
                            this.timeRecord.readState(inStream);
                            setTime(this.timeRecord.key);
                            break;
                        case 2:
                        case 3:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                        case 13:
                            // These type codes share one rectangle layout. The code itself becomes
                            // the header passed to setRect, so each distinct code keeps its own
                            // QuadInts record.
                            this.rectRecord.readFrom(inStream);
                            setRect(this.recordType, this.rectRecord.second,
                                    this.rectRecord.third, this.rectRecord.fourth);
                            break;
                        case 12:
                            this.tableRecord.readFrom(inStream);
                            setTable(this.recordType, this.tableRecord.size,
                                    this.tableRecord.pairs);
                            break;
                        case 14:
                            // Unlike the other cases, a fresh PairTable is parsed and appended
                            // directly with no replace step, so several grid records can pile up
                            // in the list.
                            PairTable grid = new PairTable();
                            grid.readFrom(inStream);
                            records.add(grid);
                            break;
                        case 15:
                        case 18:
                            // Codes 15 and 18 both go through setLongRecord, which replaces any
                            // existing Snapshot whatever its header, so the later of the two wins.
                            this.longRecord.readFrom(inStream);
                            setLongRecord(this.recordType, this.longRecord.size,
                                    this.longRecord.values, this.longRecord.pairs);
                            break;
                        case 16:
                        case 17:
                            // As with Snapshot, setArrayRecord replaces the first LongIntSnapshot
                            // found regardless of header, so codes 16 and 17 share one slot.
                            this.arrayRecord.readFrom(inStream);
                            setArrayRecord(this.recordType, this.arrayRecord.size,
                                    this.arrayRecord.values, this.arrayRecord.payload);
                            break;
                        case 19:
                            this.settings.readState(inStream);
                            setSettings(this.settings);
                            break;
                        default:
                            // Trace: a stream holding code 2 with its QuadInts payload and then an
                            // int 0 stores or replaces the header-2 rectangle. Next it reads 0,
                            // lands here, sets -1 and returns true.
                            this.recordType = -1;
                    }
                } else {
                    this.recordType = -1;
                }
            }
            return true;
        } catch (StreamCorruptedException streamcorruptedexception) {
            streamcorruptedexception.printStackTrace();
            return false;
        } catch (EOFException eofexception) {
            eofexception.printStackTrace();
            return true;
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            return false;
        }
    }

    public boolean save(ZipOutputStream zipoutputstream) {
        xorDecode("");
        // All records go into a single zip entry. The caller supplies the ZipOutputStream and
        // stays responsible for closing the entry and the stream.
        ZipEntry entry = new ZipEntry("journal");
        try {
            zipoutputstream.putNextEntry(entry);
            ObjectOutputStream ostream = new ObjectOutputStream(zipoutputstream);

            // Uses exact class equality, so an element whose class is a subclass of a handled
            // type, or any other class, is skipped without being written.
            for (int i = 0; i < this.records.size(); i++) {
                if (this.records.elementAt(i).getClass() == this.timeRecord.getClass()) {
                    ((RecordSet) this.records.elementAt(i)).writeState(ostream);
                } else if (this.records.elementAt(i).getClass()
                        == this.rectRecord.getClass()) {
                    ((QuadInts) this.records.elementAt(i)).writeTo(ostream);
                } else if (this.records.elementAt(i).getClass()
                        == this.tableRecord.getClass()) {
                    ((PairList) this.records.elementAt(i)).writeTo(ostream);
                } else if (this.records.elementAt(i).getClass()
                        == this.gridRecord.getClass()) {
                    ((PairTable) this.records.elementAt(i)).writeTo(ostream);
                } else if (this.records.elementAt(i).getClass()
                        == this.longRecord.getClass()) {
                    ((Snapshot) this.records.elementAt(i)).writeTo(ostream);
                } else if (this.records.elementAt(i).getClass()
                        == this.arrayRecord.getClass()) {
                    ((LongIntSnapshot) this.records.elementAt(i)).writeTo(ostream);
                } else if (this.records.elementAt(i).getClass()
                        == this.settings.getClass()) {
                    ((BitMaskState) this.records.elementAt(i)).writeState(ostream);
                }
            }

            // Flushes without closing, because closing the ObjectOutputStream would also close the
            // caller's zip stream.
            ostream.flush();
            return true;
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            return false;
        }
    }

    public long getTime() {
        // An empty list gives 0. If index 0 holds another class, the key comes from whatever
        // RecordSet the timeRecord field last referenced.
        if (this.records.size() > 0) {
            if (this.records.elementAt(0).getClass() == this.timeRecord.getClass()) {
                this.timeRecord = (RecordSet) this.records.elementAt(0);
            }
            return this.timeRecord.getKey();
        }
        return 0L;
    }

    /**
     * Returns the record's second value and 0 for any other class. Vector.elementAt throws
     * ArrayIndexOutOfBoundsException when i is outside the list, and the same holds for every
     * index-based getter here.
     */
    public int getRectLeft(int i) {
        if (this.records.elementAt(i).getClass() == this.rectRecord.getClass()) {
            this.rectRecord = (QuadInts) this.records.elementAt(i);
            return this.rectRecord.getSecond();
        }
        return 0;
    }

    public int getRectTop(int i) {
        if (this.records.elementAt(i).getClass() == this.rectRecord.getClass()) {
            this.rectRecord = (QuadInts) this.records.elementAt(i);
            return this.rectRecord.getThird();
        }
        return 0;
    }

    /**
     * The first argument is the new value and the second is the list index. The stored QuadInts is
     * changed in place, so any other holder of that object sees the change.
     */
    public void setRectValue(int i, int j) {
        if (this.records.elementAt(j).getClass() == this.rectRecord.getClass()) {
            ((QuadInts) this.records.elementAt(j)).setThird(i);
        }
    }

    public int getRectRight(int i) {
        if (this.records.elementAt(i).getClass() == this.rectRecord.getClass()) {
            this.rectRecord = (QuadInts) this.records.elementAt(i);
            return this.rectRecord.getFourth();
        }
        return 0;
    }

    /**
     * Yields the type code of the record at i: first for QuadInts, the header for the table and
     * snapshot classes and the version for BitMaskState. A RecordSet or any unknown class yields
     * 0.
     */
    public int getTypeAt(int i) {
        if (this.records.elementAt(i).getClass() == this.rectRecord.getClass()) {
            // Aliases altRectRecord instead of rectRecord, so calls to this method from inside
            // setRect's loop leave rectRecord unchanged.
            this.altRectRecord = (QuadInts) this.records.elementAt(i);
            return this.altRectRecord.getFirst();
        }
        else if (this.records.elementAt(i).getClass()
                == this.tableRecord.getClass()) {
            this.tableRecord = (PairList) this.records.elementAt(i);
            return this.tableRecord.getHeader();
        }
        else if (this.records.elementAt(i).getClass()
                == this.gridRecord.getClass()) {
            this.gridRecord = (PairTable) this.records.elementAt(i);
            return this.gridRecord.header;
        }
        else if (this.records.elementAt(i).getClass()
                == this.longRecord.getClass()) {
            this.longRecord = (Snapshot) this.records.elementAt(i);
            return this.longRecord.header;
        }
        else if (this.records.elementAt(i).getClass()
                == this.arrayRecord.getClass()) {
            this.arrayRecord = (LongIntSnapshot) this.records.elementAt(i);
            return this.arrayRecord.header;
        }
        else if (this.records.elementAt(i).getClass()
                == this.settings.getClass()) {
            this.settings = (BitMaskState) this.records.elementAt(i);
            return this.settings.getVersion();
        }
        else {
            return 0;
        }
    }

    public void setTime(long l) {
        boolean flag = true;
        // Replaces only the first RecordSet found, at the same index, and then jumps i to the end
        // to leave the loop.
        for (int i = 0; i < this.records.size(); i++) {
            if (this.records.elementAt(i).getClass() == this.timeRecord.getClass()) {
                this.timeRecord = new RecordSet(l);
                this.timeRecord.key = l;
                this.records.remove(i);
                RecordSet recordset = new RecordSet(this.timeRecord.key);
                this.records.insertElementAt(recordset, i);
                i = this.records.size();
                flag = false;
            }
        }

        if (flag) {
            RecordSet recordset = new RecordSet(this.timeRecord.key);
            this.records.addElement(recordset);
        }
    }

    public boolean copyFrom(SaveData source) {
        // Any time record set here is dropped again by removeAllElements below, so afterwards the
        // list matches the source's elements exactly.
        setTime(source.getTime());
        // Resets every scratch field so none still aliases a record of the list about to be
        // cleared.
        this.rectRecord = new QuadInts(0, 0, 0, 0);
        this.altRectRecord = new QuadInts(0, 0, 0, 0);
        this.tableRecord = new PairList(0, 0, (int[][]) null);
        this.gridRecord = new PairTable();
        this.longRecord = new Snapshot();
        this.arrayRecord = new LongIntSnapshot();
        this.historyBuffer = new GrowableArrays(20);
        this.settings = new BitMaskState();
        this.records.removeAllElements();

        for (int i = 0; i < source.records.size(); i++) {
            // Adds the source's element references, not copies, so both objects share record
            // instances. For example, setRectValue on one changes the other.
            this.records.addElement(source.records.elementAt(i));
        }

        return true;
    }

    public void setRect(int i, int j, int k, int l) {
        boolean flag = true;
        for (int i1 = 0; i1 < this.records.size(); i1++) {
            // Matches on class and header, so one QuadInts is kept per type code. Only the first
            // match is replaced, and a later duplicate with the same header stays as it is.
            if (this.records.elementAt(i1).getClass() == this.rectRecord.getClass()
                    && this.getTypeAt(i1) == i) {
                this.rectRecord = new QuadInts(i, j, k, l);
                this.rectRecord.second = j;
                this.rectRecord.first = i;
                this.rectRecord.third = k;
                this.rectRecord.fourth = l;
                this.records.remove(i1);
                QuadInts quadints =
                        new QuadInts(this.rectRecord.first, this.rectRecord.second,
                                     this.rectRecord.third, this.rectRecord.fourth);
                this.records.insertElementAt(quadints, i1);
                flag = false;
                i1 = this.records.size();
            }
        }

        if (flag) {
            QuadInts quadints = new QuadInts(i, j, k, l);
            this.records.addElement(quadints);
        }
    }

    public void removeRecordsOfType(int i) {
        for (int j = 0; j < this.records.size(); j++) {
            // Matching goes through getTypeAt, so type 0 also removes any RecordSet and any record
            // whose class getTypeAt does not handle.
            if (getTypeAt(j) == i) {
                this.records.remove(j);
                // The next record has moved into this slot; check it as well.
                j--;
            }
        }
    }

    public void setTable(int i, int j, int ai[][]) {
        boolean flag = true;
        for (int k = 0; k < this.records.size(); k++) {
            if (this.records.elementAt(k).getClass() == this.tableRecord.getClass()
                    && this.getTypeAt(k) == i) {
                this.tableRecord = new PairList(i, j, ai);
                this.tableRecord.header = i;
                this.tableRecord.size = j;
                // The loop runs over the new PairList's pairs rows, so ai must have at least that
                // many rows, each with two columns.
                for (int l = 0; l < this.tableRecord.pairs.length; l++) {
                    this.tableRecord.pairs[l][0] = ai[l][0];
                    this.tableRecord.pairs[l][1] = ai[l][1];
                }

                this.records.remove(k);
                PairList pairlist =
                        new PairList(this.tableRecord.header, this.tableRecord.size,
                                     this.tableRecord.pairs);
                this.records.insertElementAt(pairlist, k);
                flag = false;
                // Setting k to the size ends the scan after the first PairList match. The
                // PairTable branch below has no such exit, so every PairTable with this header is
                // replaced.
                k = this.records.size();
            }
            else if (this.records.elementAt(k).getClass() == this.gridRecord.getClass()
                    && this.getTypeAt(k) == i) {
                // Builds the new table from the old gridRecord.pairs and then overwrites its first
                // five rows from ai, so ai needs at least five rows of two values.
                this.gridRecord = new PairTable(i, j, this.gridRecord.pairs);
                this.gridRecord.header = i;
                this.gridRecord.size = j;

                for (int i2 = 0; i2 < 5; i2++) {
                    this.gridRecord.pairs[i2][1] =
                            this.gridRecord.pairs[i2][0] = 0;
                    this.gridRecord.pairs[i2][0] = ai[i2][0];
                    this.gridRecord.pairs[i2][1] = ai[i2][1];
                }

                this.records.remove(k);
                PairTable pairtable =
                        new PairTable(this.gridRecord.header, this.gridRecord.size,
                                      this.gridRecord.pairs);
                this.records.insertElementAt(pairtable, k);
                flag = false;
            }
        }

        if (flag) {
            // A missing record is appended only for these two type codes, PairList for one and
            // PairTable for the other. Any other code with no existing match is dropped.
            if (i == AppletSupport.CODE_10 + 2) {
                PairList pairlist = new PairList(i, j, ai);
                this.records.addElement(pairlist);
            }
            if (i == AppletSupport.CODE_12 + 2) {
                PairTable pairtable = new PairTable(i, j, ai);
                this.records.addElement(pairtable);
            }
        }
    }

    public void setSettings(BitMaskState newSettings) {
        boolean flag = true;
        for (int i = 0; i < this.records.size(); i++) {
            if (this.records.elementAt(i).getClass() == this.settings.getClass()
                    && getTypeAt(i) == AppletSupport.BASE_OFFSET + 2) {
                this.settings =
                        new BitMaskState(newSettings.getBitCount(),
                                       newSettings.getByteCount(),
                                       newSettings.getLongs(), newSettings.getBytes());
                this.records.remove(i);
                BitMaskState settingsRecord =
                        new BitMaskState(this.settings.getBitCount(), this.settings.getByteCount(),
                                       this.settings.getLongs(), this.settings.getBytes());
                this.records.insertElementAt(settingsRecord, i);
                flag = false;
                i = this.records.size();
            }
        }

        if (flag) {
            BitMaskState settingsRecord =
                    new BitMaskState(newSettings.getBitCount(), newSettings.getByteCount(),
                                   newSettings.getLongs(), newSettings.getBytes());
            this.records.addElement(settingsRecord);
        }
    }

    public void setLongRecord(int i, int j, long al[], int ai[][]) {
        boolean flag = true;
        for (int k = 0; k < this.records.size(); k++) {
            // Matches any Snapshot without checking its header, so at most the first Snapshot is
            // ever replaced.
            if (this.records.elementAt(k).getClass() == this.longRecord.getClass()) {
                this.longRecord = new Snapshot(i, j, al, ai);
                this.longRecord.header = i;
                this.longRecord.size = j;
                // Copies at least ten values. For size 4, ten entries are copied, and for size 15,
                // fifteen are, so both al and the new values array must hold that many.
                int l = 10;
                if (this.longRecord.size > 10) {
                    l = this.longRecord.size;
                }
                for (int j1 = 0; j1 < l; j1++) {
                    this.longRecord.values[j1] = al[j1];
                }

                // Copies two columns for each row of the new record's pairs, so ai must have at
                // least that many rows.
                for (int k1 = 0; k1 < this.longRecord.pairs.length; k1++) {
                    for (int l1 = 0; l1 < 2; l1++) {
                        this.longRecord.pairs[k1][l1] = ai[k1][l1];
                    }

                }

                this.records.remove(k);
                Snapshot snapshot =
                        new Snapshot(this.longRecord.header, this.longRecord.size,
                                   this.longRecord.values, this.longRecord.pairs);
                this.records.insertElementAt(snapshot, k);
                flag = false;
                k = this.records.size();
            }
        }

        if (flag) {
            Snapshot snapshot = new Snapshot(i, j, al, ai);
            this.records.addElement(snapshot);
        }
    }

    public void setArrayRecord(int i, int j, long al[], int ai[]) {
        boolean flag = true;
        for (int k = 0; k < this.records.size(); k++) {
            if (this.records.elementAt(k).getClass() == this.arrayRecord.getClass()) {
                this.arrayRecord = new LongIntSnapshot(i, j, al, ai);
                this.arrayRecord.header = i;
                this.arrayRecord.size = j;
                // Same rule with a minimum of 20. Size 5 copies 20 longs and 20 ints, and size 25
                // copies 25 of each, from al and from ai alike.
                int l = 20;
                if (this.arrayRecord.size > 20) {
                    l = this.arrayRecord.size;
                }
                for (int k1 = 0; k1 < l; k1++) {
                    this.arrayRecord.values[k1] = al[k1];
                }

                for (int l1 = 0; l1 < l; l1++) {
                    this.arrayRecord.payload[l1] = ai[l1];
                }

                this.records.remove(k);
                LongIntSnapshot newSnapshot =
                        new LongIntSnapshot(this.arrayRecord.header, this.arrayRecord.size,
                                  this.arrayRecord.values, this.arrayRecord.payload);
                this.records.insertElementAt(newSnapshot, k);
                flag = false;
                k = this.records.size();
            }
        }

        if (flag) {
            LongIntSnapshot newSnapshot =
                    new LongIntSnapshot(i, j, al, ai);

            this.records.addElement(newSnapshot);
        }
    }

    public int getTableRows(int i) {
        if (this.records.elementAt(i).getClass() == this.tableRecord.getClass()) {
            this.tableRecord = (PairList) this.records.elementAt(i);
            return this.tableRecord.getSize();
        }
        return 0;
    }
    public int[][] getTableData(int i) {
        if (this.records.elementAt(i).getClass() == this.tableRecord.getClass()) {
            this.tableRecord = (PairList) this.records.elementAt(i);
            // Returns whatever copyPairs yields, and null when the slot holds another class.
            return this.tableRecord.copyPairs();
        }
        return (int[][]) null;
    }

    public int getLongCount(int i) {
        if (this.records.elementAt(i).getClass() == this.longRecord.getClass()) {
            this.longRecord = (Snapshot) this.records.elementAt(i);
            return this.longRecord.getSize();
        }
        return 0;
    }

    public long[] getLongValues(int i) {
        // An empty array is the fallback for a non-Snapshot slot, so callers can loop over the
        // result without a null check.
        long al[] = {};
        if (this.records.elementAt(i).getClass() == this.longRecord.getClass()) {
            this.longRecord = (Snapshot) this.records.elementAt(i);
            return this.longRecord.copyValues();
        }
        return al;
    }

    public int[][] getLongTable(int i) {
        // The fallback for a non-Snapshot slot is a seven-row table with every cell set to -1.
        int[][] ai = new int[7][2];
        for (int j = 0; j < ai.length; j++) {
            for (int k = 0; k < 2; k++) {
                ai[j][k] = -1;
            }
        }

        if (this.records.elementAt(i).getClass() == this.longRecord.getClass()) {
            this.longRecord = (Snapshot) this.records.elementAt(i);
            return this.longRecord.copyPairs();
        }
        return ai;
    }

    public long[] getArrayLongs(int i) {
        // The fallback length follows historyBuffer.size, not the stored record.
        long al[] = new long[this.historyBuffer.size];
        for (int j = 0; j < al.length; j++) {
            al[j] = 0L;
        }

        if (this.records.elementAt(i).getClass() == this.arrayRecord.getClass()) {
            this.arrayRecord = (LongIntSnapshot) this.records.elementAt(i);
            return this.arrayRecord.copyValues();
        }
        return al;
    }

    public BitMaskState findSettings() {
        // Returns the first BitMaskState in list order, whatever its version, and null when there
        // is none; the other find methods below follow the same pattern for their own classes.
        int i = 0;
        do {
            if (i >= this.records.size()) {
                break;
            }
            if (this.records.elementAt(i).getClass() == this.settings.getClass()) {
                this.settings = (BitMaskState) this.records.elementAt(i);
                return this.settings;
            }
            i++;
        } while (true);
        return null;
    }

    public PairList findTable() {
        int i = 0;
        do {
            if (i >= this.records.size()) {
                break;
            }
            if (this.records.elementAt(i).getClass() == this.tableRecord.getClass()) {
                this.tableRecord = (PairList) this.records.elementAt(i);
                return this.tableRecord;
            }
            i++;
        } while (true);
        return null;
    }

    public PairTable findGrid() {
        int j = 0;
        do {
            if (j >= this.records.size()) {
                break;
            }
            if (this.records.elementAt(j).getClass() == this.gridRecord.getClass()) {
                this.gridRecord = (PairTable) this.records.elementAt(j);
                return this.gridRecord;
            }
            j++;
        } while (true);
        return null;
    }

    public Snapshot findLongRecord() {
        int i = 0;
        do {
            if (i >= this.records.size()) {
                break;
            }
            if (this.records.elementAt(i).getClass() == this.longRecord.getClass()) {
                this.longRecord = (Snapshot) this.records.elementAt(i);
                return this.longRecord;
            }
            i++;
        } while (true);
        return null;
    }

    public LongIntSnapshot findArrayRecord() {
        int i = 0;
        do {
            if (i >= this.records.size()) {
                break;
            }
            if (this.records.elementAt(i).getClass() == this.arrayRecord.getClass()) {
                this.arrayRecord = (LongIntSnapshot) this.records.elementAt(i);
                return this.arrayRecord;
            }
            i++;
        } while (true);
        return null;
    }

    public int getArrayCount(int i) {
        if (this.records.elementAt(i).getClass() == this.arrayRecord.getClass()) {
            this.arrayRecord = (LongIntSnapshot) this.records.elementAt(i);
            return this.arrayRecord.getSize();
        }
        return 0;
    }

    public int[] getArrayValues(int i) {
        // Like getArrayLongs, the fallback is a zero-filled array sized by historyBuffer.size.
        int ai[] = new int[this.historyBuffer.size];
        for (int j = 0; j < ai.length; j++) {
            ai[j] = 0;
        }

        if (this.records.elementAt(i).getClass() == this.arrayRecord.getClass()) {
            this.arrayRecord = (LongIntSnapshot) this.records.elementAt(i);
            return this.arrayRecord.copyPayload();
        }
        return ai;
    }

    public boolean checkLimits(ArchiveEntry applettouchlock) {
        int flag = 0;
        for (int j = 0; j < this.records.size(); j++) {
            // Scans in list order and stops at the first record that triggers a lock. The flag is
            // set on the argument and the same value is returned.
            int i = this.getTypeAt(j);
            if (i == AppletSupport.CODE_15 + 2) {
                // The cast assumes a record with this type code is a LongIntSnapshot; any other
                // class throws ClassCastException. Sizes above 20 lock, matching the minimum copy
                // length in setArrayRecord.
                int k = ((LongIntSnapshot) this.records.elementAt(j)).getSize();
                if (k > 20) {
                    applettouchlock.locked = true;
                    return true;
                }
            } else if (i == AppletSupport.CODE_13 + 2) {
                // A Snapshot larger than 10 locks; for example, size 12 sets locked to true and
                // returns true, while size 10 passes.
                int l = ((Snapshot) this.records.elementAt(j)).getSize();
                if (l > 10) {
                    applettouchlock.locked = true;
                    return true;
                }
            } else
            if (i == AppletSupport.CODE_16 + 2 ||
                i == AppletSupport.CODE_14 + 2 ||
                i == AppletSupport.BASE_OFFSET + 2) {
                applettouchlock.locked = true;
                return true;
            }
        }
        // Reached only when no record triggered a lock, so an empty list unlocks.
        applettouchlock.locked = false;
        return false;
    }

    // XORs each character with a repeating five-value key.
    private static String xorDecode(String text) {
        char[] chars = text.toCharArray();
        int i = chars.length;
        for (int i1 = 0; i1 < i; i1++) {
            int i2 = i1;
            char c2 = chars[i2];
            // The key is picked by position modulo 5, so positions 0, 5 and 10 share a value. XOR
            // is its own inverse, so applying the method twice gives back the input.
            switch (i1 % 5) {
                case 0:
                    chars[i2] = (char)(c2 ^ 125);
                    break;
                case 1:
                    chars[i2] = (char)(c2 ^ 16);
                    break;
                case 2:
                    chars[i2] = (char)(c2 ^ 26);
                    break;
                case 3:
                    chars[i2] = (char)(c2 ^ 94);
                    break;
                default:
                    chars[i2] = (char)(c2 ^ 9);
                    break;
            }
        }
        return new String(chars);
    }
}
