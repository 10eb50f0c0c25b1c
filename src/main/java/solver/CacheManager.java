package solver;

import app.bits.Clue;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheManager {

    //~ Instance/static variables ..............................................

    public SaveState index = new SaveState();
    public String name;
    File file;
    String fileSuffix = AppConfig.dataDir;
    ObjectInputStream objectIn;
    ObjectOutputStream objectOut;
    public RecordList data = new RecordList();
    public FileStore store;
    public String path = "";
    String key = "";
    FileInputStream fileIn;

    //~ Constructors ...........................................................

    public CacheManager(String newKey, String newDir) {

        index.setName(newKey);
        key = newKey;
        name = newDir;

        //Create a file manager instance:
        store = new FileStore(newKey, name);
        store.closeFile();
    }

    //~ Methods ................................................................

    public boolean load() {

        if (resolveFile()) {
            if (readIndex()) {

                //If the key is changed, change the key:
                if (!key.equalsIgnoreCase(index.getName())) {
                    index.setName(key);
                }

                //If there is value data for this object after the save-state
                // data position the file manager at that location to recover
                // values as required:
                if (this.getPosition() >= 0) {
                    store.closeFile();
                    store = new FileStore(key, name);
                    store.closeFile();

                    //If there is value data, but the data file doesn't exist
                    // something has gone wrong so return false:
                    if (store.fileExists()) {
                        store.verifyKey();
                    } else {
                        return false;
                    }
                }

                //Load the header data if the modified flag is set; if that
                // fails, clear the flag and reset the stored values:
                if (index.isModified()) {
                    if (!readData()) {
                        index.setModified(false);
                        index.setBestTime(-1);
                        index.setBestScore(-1);
                    }
                }

                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /** Saves the current state to disk.
	 * */
    public void save() {

        boolean flag = true;

        //The save method saves the current state of this object and its
        // contained data out to a file in sequence:
        //Delete saved objects if there are any:
        if (resolveFile()) {
            flag = deleteFiles();
        }

        if (flag) {

            //Open the file output stream and save object data:
            try {

                FileOutputStream f = new FileOutputStream(path);
                objectOut = null;
                objectOut = new ObjectOutputStream(f);

                //Flag whether there is header data to write:
                if (data != null) {
                    index.setModified(data.hasRecords());
                }

                //Write the index data:
                index.writeToStream(objectOut);

                //Write the header data if there is any:
                if (index.isModified()) {
                    writeData();
                }

                objectOut.flush();
                f.close();

                //Close the data file if no position is recorded:
                if ((index.getBestScore() == -1) && store.fileExists() &&
                                (store.file != null)) {
                    store.closeFile();
                }
            } catch (IOException ex) {
                System.out.println(new StringBuffer().append(unscramble(
                "")).append(ex.getMessage()).toString());
            }
        } else {
            System.out.println(unscramble(""));
        }
    }

    public boolean matchesIndex(CacheManager other) {

        if (!index.matches(other.index)) {
            return false;
        }

        if (!data.headerMatches(other.data.getHeader())) {
            return false;
        }

        if (!data.equalsRecords(other.data)) {
            return false;
        }

        return true;
    }

    public void closeStreams() {

        //Terminate data streams:
        try {
            if (objectIn != null) {
                objectIn.close();
                objectIn = null;
            }

            if (fileIn != null) {
                fileIn.close();
                fileIn = null;
            }

            store.closeFile();
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append(unscramble(
                    "")).append(ex.getMessage()).toString());
        }
    }

    public void mergeIndex(CacheManager other) {
        index.copyFrom(other.index);
    }

    public void appendLongs(long[] values, int endPoint) {

        //Append values to the data file:
        if (store != null) {
            this.store.writeLongs(values, endPoint);
        }
    }

    public void writeLongs(long[] longs, int endPoint) {

        //Encode the values as bytes and write them in one block:
        int dstOffset;
        byte[] buffer1 = new byte[endPoint * 8];
        byte[] buffer2 = new byte[8];
        byte[] result;
        BitCounter codec = new BitCounter();
        dstOffset = 0;

        for (int i = 0; i < endPoint; i++) {
            result = codec.toBytes(longs[i]);

            for (int j = 0; j < 8; j++) {
                buffer1[dstOffset++] = result[j];
            }
        }

        this.store.writeBytes(buffer1, endPoint);
    }

    public int readLongs(long[] buffer, int start, int count) {

        //Read from the data file if there is one:
        return ((this.store != null) ? this.store.readEncodedLongs(buffer, start,
                count) : 0);
    }

    public void copyFrom(CacheManager other) {

        //Copy the data values of another cache into this one:
        int count = 10000;
        int StartIndex = 0;
        int readCount = 0;

        long[] buffer = new long[count];

        do {

            //Read a value buffer from the source data file:
            readCount = other.readLongs(buffer, StartIndex, count);

            //Write the value buffer to the destination data file:
            this.appendLongs(buffer, readCount);

            //Increment the start index for the next read:
            if (readCount == count) {
                StartIndex += count;
            } else {
                StartIndex += readCount;
            }
        } while (readCount == 10000);
    }

    public long getLength() {
        return this.index.getBestTime();
    }

    public long getPosition() {
        return this.index.getBestScore();
    }

    public long getCapacity() {
        return this.index.getLastTime();
    }

    public void addEntry(Object entry) {
        index.setModified(true);
        data.addOrReplace(entry);
    }

    public void putValue(int row, int offset, int packedValue) {
        data.removeMatching(row, offset, packedValue);
    }

    public Object getValueAt(int row, int offset, int packedValue,
                             int readOnly) {
        return data.findRecordExact(row, offset, 0, packedValue, readOnly);
    }

    public void putValues(int dataType, int row, int offset, int column,
                          int packedValue) {
        data.removeExact(dataType, row, offset, column, packedValue);
    }

    public Object getValue(int row, int offset, int packedValue) {
        return data.findRecord(row, offset, packedValue);
    }

    public Object getValues(int dataType, int row, int offset, int column,
                            int packedValue) {
        return data.findRecordExact(dataType, row, offset, column, packedValue);
    }

    public boolean addData(RecordList source) {
        data.copyFrom(source);
        data.appendHeader(source);

        return true;
    }

    public ItemList getDataSet() {
        return data.getHeader();
    }

    public void setDataSet(ItemList newSet) {
        data.setHeader(newSet);
    }

    public Clue getRow(int rowIndex) {
        return data.getHeader().get(rowIndex);
    }

    public int getRowCount() {
        return data.getHeader().size();
    }

    private boolean resolveFile() {

        //Test if the save file exists:
        path = new StringBuffer().append(AppConfig.joinPath(name,
                index.getName())).append(fileSuffix).toString();
        file = new File(path);

        return file.exists();
    }

    private boolean openStreams() {

        //Open data streams:
        try {
            objectIn = null;
            fileIn = new FileInputStream(file);
            objectIn = new ObjectInputStream(fileIn);

            return true;
        } catch (IOException ex) {
            System.out.println(new StringBuffer().append(unscramble(
                    "")).append(ex.getMessage()).toString());

            return false;
        }
    }

    private boolean readIndex() {

        //Read the object index from disk:
        boolean flag = true;

        if (openStreams()) {
            flag = index.readFromStream(objectIn);
        } else {
            flag = false;
        }

        return flag;
    }

    private boolean readData() {

        //Read the object data from disk:
        boolean flag = true;

        if (index.isModified()) {
            flag = data.load(objectIn);
        } else {
            flag = false;
        }

        return flag;
    }

    public boolean deleteFiles() {

        boolean flag = false;

        //Terminate open file streams:
        closeStreams();

        //Delete the file:
        if (file != null) {
            flag = file.delete();
            file = null;
        }

        return flag;
    }

    private boolean writeData() {

        data.save(objectOut);

        return true;
    }

    public void replaceWith(CacheManager source) {

        //Copy the index from the source:
        mergeIndex(source);

        //Insert the data set:
        this.addData(source.data);

        //Alter the pointers to refer to the right files etc.:
        this.key = source.key;
        this.name = source.name;
        this.path = new StringBuffer().append(AppConfig.joinPath(name,
                key)).append(fileSuffix).toString();

        //Redirect any opened file stream
        if (store != null) {
            store.closeFile();
            store = null;
        }

        store = new FileStore(key, name);
        store.closeFile();
    }

    private static String unscramble(String data) {

        int[] salt = {
                96, 9, 1, 85, 59
        };
        char[] chars = data.toCharArray();
        int length = chars.length;
        int offset = 0;

        for (int i = 0; i < length; i++) {
            chars[i] = (char) (chars[i] ^ salt[offset++ % 5]);
        }

        return new String(chars);
    }
}
