/*
 * Refreshes the local draw database from an update file. run first copies four database files from
 * the base directory into the cache directory, then fetches the named file over FTP into the cache
 * and replays its records into the DRAWS and SHARES tables. If the fetch fails, the cached copies
 * are copied back and status becomes 2; a completed load sets status 1. init must be called before
 * run, and Resources.windowU supplies the database session. getProgress lets another thread follow
 * the fetch and then the load through shared byte counters.
 */
package obbevia;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Calendar;

import javax.swing.JDialog;

import app.core.PathUtils;
import app.db2.DbSession;
import app.ui.MessageDialogs;
import ftp.FtpClient;

class StreamDownloader implements Runnable {

    /**
     * Uppercased resource text, passed as the last argument of each message dialog.
     */
    private String upperKey = "";
    private ObjectInputStream dataReader = null;
    /**
     * One copier is reused for the four files; after the first use, setPaths retargets it.
     */
    private FileCopier fileSync = null;

    private String keyPrefix = new String();
    static final String EMPTY_PREFIX = "";
    static final String EMPTY_SUFFIX = "";
    static final String EMPTY_TAIL = ",";
    /**
     * The files copied in both directions; their order matches fullNames.
     */
    private String[] subNames = {
        "/draws.properties",
        "/draws.script",
        "/draws.log",
        "/draws.lck"
    };

    /**
     * Built at field initialisation while keyPrefix is still empty; only its length is used, to
     * bound the copy loops.
     */
    private String[] fullNames ={
    
        keyPrefix + subNames[0],
        keyPrefix + subNames[1],
        keyPrefix + subNames[2],
        keyPrefix + subNames[3]
    };


    InputStream inputStream;
    String sourceName = new String();

    /**
     * Stays 0 until run ends, then becomes 1 after records were loaded or 2 after a failure.
     */
    int status = 0;

    private int retryCount = 0;
    private int skipCount = 0;
    private int reservedCount = 0;
    private int lineCount = 0;
    private int byteCount = 0;
    private int rowCount = 0;
    private int errorFlag = 0;
    private int stageOne = 1;
    private int stageTwo = 2;
    private int stageThree = 0;
    private int pendingFiles = 0;
    private int doneFiles = 0;
    private int[] fieldCounts = new int[7];
    private float[] ratios = new float[5];

    private int attemptCount = 0;
    private double startTime = 0;
    private double endTime = 0;
    private Date drawDate;
    private int recordCount = 0;
    private int errorCount = 0;
    private JDialog dialog = null;
    private boolean cancelled = false; // flaga anulowania operacji przez u¿ytkownika

    DbSession dbSession = null;
    Settings cacheDirectory = new Settings();

    ObjectInputStream dataInput;

    String tableNameA =decode("");

    String tableNameB = decode("");

    /**
     * Name of the update file under the cache directory; loadRecords reads it and saveStream
     * writes it.
     */
    String fileSuffix = "/update.dat";

    /**
     * bytesExpected counts bytes written during the FTP fetch, bytesTotal is the HTTP content
     * length, and bytesRead approximates how much of the file loadRecords has consumed;
     * getProgress combines them.
     */
    int bytesExpected = 0;
    int bytesTotal = 0;
    int bytesRead = 0;

    public StreamDownloader()

    {
        upperKey = (Resources.getString(decode(""))).toUpperCase();
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Must precede run; Resources.baseUrl must be non-empty because its first character is taken.
     */
    public void init(JDialog dialog, InputStream inputStream, String name) {
        this.inputStream = inputStream;
        this.sourceName = name;
        this.dialog = dialog;

        keyPrefix = EMPTY_PREFIX;

        keyPrefix += Resources.baseUrl.charAt(0);
        keyPrefix += ((decode("")));
    }

    int getStatus() {
        return status;
    }

    int getRecordCount() {
        return recordCount;
    }

    int getErrorCount() {
        return errorCount;
    }

    private void readHeader(InputStream p) throws FileNotFoundException, IOException {
    }

    /**
     * Copies each file from baseUrl/db into the cache directory, stopping at the first copy that
     * fails; these copies let downloadFiles restore the database later.
     */
    private boolean uploadFiles() {
        Settings cache = new Settings();
        String keyPrefix2 = new String();
        String keyName2;
        String base10 = Resources.baseUrl;

        keyPrefix2 = base10 + "/db";

        for (int i = 0; i < fullNames.length; i++) {
            keyName2 = keyPrefix2;
            if (fileSync != null) {
                fileSync.setPaths(keyName2 + decode("") + subNames[i], cache.path + EMPTY_PREFIX + decode("") + subNames[i]);
            } else {
                fileSync = new FileCopier(keyName2 + decode("") + subNames[i], cache.path + EMPTY_PREFIX + decode("") + subNames[i]);
            }

            if (fileSync.copyFile() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * The reverse of uploadFiles: copies the cached files back over baseUrl/db, again stopping at
     * the first failure.
     */
    private boolean downloadFiles() {
        Settings cache = new Settings();
        String keyPrefix2 = new String();
        String keyName2;
        String base10 = Resources.baseUrl;

        keyPrefix2 = base10 + "/db";

        for (int i = 0; i < fullNames.length; i++) {
            keyName2 = keyPrefix2;
            if (fileSync != null) {
                fileSync.setPaths(cache.path + EMPTY_PREFIX + decode("") + subNames[i], keyName2 + decode("") + subNames[i]);
            } else {
                fileSync = new FileCopier(cache.path + EMPTY_PREFIX + decode("") + subNames[i], keyName2 + decode("") + subNames[i]);
            }

            if (fileSync.copyFile() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the stream one byte at a time until a read returns less than one byte, then closes
     * both streams; any IOException yields false.
     */
    boolean saveStream(InputStream p) {
        int size = 1;
        byte[] buffer = new byte[size];
        int len = size;
        int total = 0;

        try {
            FileOutputStream outStream = new FileOutputStream(new Settings().path + decode("") + fileSuffix);
            while (len == size) {
                len = p.read(buffer);
                total += len;
                if (len > 0) {
                    outStream.write(buffer, 0, len);
                }
            }
            p.close();
            outStream.close();
        } catch (java.io.IOException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when the FTP transfer finishes without an IOException.
     */
    public boolean downloadFile(String fname) {
        byte[] buffer = new byte[1024];
        int len = 0;

        Settings cache = new Settings();

        long modified;
        long size;
        
        try {
            // Host, user and password come from system properties, with built-in defaults.
            FtpClient ftpClient=new FtpClient(System.getProperty("obbevia.ftp.host", "127.0.0.1"));
            ftpClient.login(System.getProperty("obbevia.ftp.user", "obbevia"), System.getProperty("obbevia.ftp.password", "obbevia"));
            ftpClient.binary();
            ftpClient.cd("update");
            
            // The HTTP connection is used only for its headers: the last-modified time and the
            // content length, which becomes bytesTotal.
            URL url = new URL(System.getProperty("obbevia.update.url", "http://127.0.0.1/update/") + fname);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();

            modified = urlConnection.getLastModified();
            size = urlConnection.getContentLength();

            // getContentLength gives -1 when the length is unknown, and getProgress then reports 0
            // for the fetch.
            bytesTotal = new Long(size).intValue();

            Calendar cal1, cal2;
            cal1 = Calendar.getInstance();
            cal2 = Calendar.getInstance();
            cal1.setTime(new java.util.Date(modified));
            cal2.setTime(new java.util.Date());

            cal2.get(Calendar.DAY_OF_YEAR);
            cal1.get(Calendar.DAY_OF_YEAR);
            cal1.get(Calendar.HOUR_OF_DAY);

            FileOutputStream outStream = new FileOutputStream(PathUtils.joinPath(cache.path, "update.dat"));
            DataInputStream dataStream = new DataInputStream(ftpClient.get(fname));

            if (dataStream == null) {
                return false;
            }

            bytesExpected = 0;

            // Each pass reads up to 1024 bytes, then writes and counts them; the loop stops at the
            // first read of zero or fewer bytes.
            while (true) {
                if (len > 1024) {
                    len = 1024;
                }
                len = dataStream.read(buffer, 0, 1024);
                if (len > 0) {
                    bytesExpected += len;
                }
                if (len > 0) {
                    outStream.write(buffer, 0, len);
                }

                if (len <= 0) {
                    break;
                }
            }

            dataStream.close();
            outStream.close();

        } catch (FileNotFoundException e) {
            System.out.println(e.toString());
            return false;
        } catch (IOException e) {
            System.out.println(e.toString());
            return false;
        }

        return true;
    }

    /**
     * Replays the update file from the cache into the database; if the file is missing it returns
     * without any change.
     */
    void loadRecords() {
        int flag = 0;
        bytesRead = 0;


        try {
            File file = new File(cacheDirectory.path + EMPTY_PREFIX + fileSuffix);

            if (!file.exists()) {
                return;
            }

            dataInput = new ObjectInputStream(new FileInputStream(file));
            // record type markers until the end marker 99
            while (true) {
                flag = dataInput.readInt();
                bytesRead += 4;

                // Marker 1 is followed by a DRAWS record and marker 2 by a SHARES record. Any
                // other marker carries no payload and is skipped, and 99 ends the file. The fixed
                // amounts added here, plus each record's string length, feed getProgress.
                switch (flag) {
                    case 1:
                        insertDrawExtended();
                        bytesRead += 112;
                        break;

                    case 2:
                        insertDrawRecord();
                        bytesRead += 120;
                        break;

                    default:
                        break;
                }
                if (flag == 99) {
                    break;
                }
            }

            dataInput.close();
        } catch (IOException e) {
            // An end of stream before marker 99 arrives here as an IOException and is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * Reads one SHARES record in this order: draw id, year, month, twelve floats, one more float,
     * a lottery id and a serialized string; the order must match the writer. Any old row with the
     * same GAME, SHAREYEAR and FIRSTWEEK is deleted first, so reloading the file replaces rows
     * rather than duplicating them.
     */
    void insertDrawRecord() {
        String sqlMain = new String();
        String sqlIndex = new String();
        int year, month;

        int drawId;
        int lotteryId;
        // This local array shadows the ratios field.
        float[] ratios = new float[12];
        float ratio12;
        String numStr;

        try {
            drawId = dataInput.readInt();
            year = dataInput.readInt();
            month = dataInput.readInt();

            for (int i = 0; i < 12; i++) {
                ratios[i] = dataInput.readFloat();
            }
            ratio12 = dataInput.readFloat();

            lotteryId = dataInput.readInt();
            numStr = (String) dataInput.readObject();
            bytesRead += numStr.length();
            sqlMain = "INSERT INTO SHARES VALUES(";
            sqlMain += Integer.toString(drawId) + ",";
            sqlMain += Integer.toString(year) + ",";
            sqlMain += Integer.toString(month) + ",";

            for (int i = 0; i < 12; i++) {
                sqlMain += Float.toString(ratios[i]) + ",";
            }

            sqlMain += Float.toString(ratio12) + ",";
            // The string goes in through the placeholder, so its text is bound as a parameter
            // rather than spliced into the SQL.
            sqlMain += Integer.toString(lotteryId) + ",?)";
            sqlIndex = "DELETE FROM SHARES WHERE GAME=";
            sqlIndex += Integer.toString(drawId);
            sqlIndex += " AND SHAREYEAR=" + Integer.toString(year);
            sqlIndex += " AND FIRSTWEEK=" + Integer.toString(month);

            dbSession.statement.executeUpdate(sqlIndex);
            PreparedStatement insert = dbSession.statement.getConnection().prepareStatement(sqlMain);
            insert.setString(1, numStr);
            insert.executeUpdate();
        } catch (IOException ex) {
            System.out.println(ex.toString());
        } catch (SQLException ex) {
            // Only SQL errors with vendor code 23000 are printed; others are dropped.
            if (ex.getErrorCode() == 23000) {
                System.out.println(ex.toString());
            }
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads one DRAWS record: draw id, year, a value stored in WEEK, day, eight ints, fourteen
     * doubles and a string. It then replaces any row with the same GAME, DRAWYEAR and WEEK, and
     * the INSERT lists 26 values before the bound string.
     */
    void insertDrawExtended() {
        String sqlMain =new String();
        String sqlIndex =new String();
        int drawId, year, month, day;
        int numbers[] = new int[8];
        double ratios[] = new double[14];
        String numStr;

        try {
            drawId = dataInput.readInt();
            year = dataInput.readInt();
            month = dataInput.readInt();
            day = dataInput.readInt();

            for (int i = 0; i < 8; i++) {
                numbers[i] = dataInput.readInt();
            }

            for (int i = 0; i < 14; i++) {
                ratios[i] = dataInput.readDouble();
            }

            numStr = (String) dataInput.readObject();
            bytesRead += numStr.length();

            sqlMain = "INSERT INTO DRAWS VALUES("
                    + drawId
                    + EMPTY_TAIL + year
                    + EMPTY_TAIL + month
                    + EMPTY_TAIL + day
                    + EMPTY_TAIL + numbers[0]
                    + EMPTY_TAIL + numbers[1]
                    + EMPTY_TAIL + numbers[2]
                    + EMPTY_TAIL + numbers[3]
                    + EMPTY_TAIL + numbers[4]
                    + EMPTY_TAIL + numbers[5]
                    + EMPTY_TAIL + numbers[6]
                    + EMPTY_TAIL + numbers[7]
                    + EMPTY_TAIL + ratios[0]
                    + EMPTY_TAIL + ratios[1]
                    + EMPTY_TAIL + ratios[2]
                    + EMPTY_TAIL + ratios[3]
                    + EMPTY_TAIL + ratios[4]
                    + EMPTY_TAIL + ratios[5]
                    + EMPTY_TAIL + ratios[6]
                    + EMPTY_TAIL + ratios[7]
                    + EMPTY_TAIL + ratios[8]
                    + EMPTY_TAIL + ratios[9]
                    + EMPTY_TAIL + ratios[10]
                    + EMPTY_TAIL + ratios[11]
                    + EMPTY_TAIL + ratios[12]
                    + EMPTY_TAIL + ratios[13]
                    + ",?)";

            sqlIndex = "DELETE FROM DRAWS WHERE GAME=";
            sqlIndex += Integer.toString(drawId);
            sqlIndex += " AND DRAWYEAR=" + Integer.toString(year);
            sqlIndex += " AND WEEK=" + Integer.toString(month);

            dbSession.statement.executeUpdate(sqlIndex);
            PreparedStatement insert = dbSession.statement.getConnection().prepareStatement(sqlMain);
            insert.setString(1, numStr);
            insert.executeUpdate();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (SQLException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * During the fetch, bytesRead is 0 and the result is the percent of bytesTotal received; 512
     * of 2048 gives 25. During loading, it is the negated percent of bytesRead over bytesExpected;
     * 300 of 1200 gives -25, so the sign shows the phase. Zero denominators give 0.
     */
    public int getProgress() {
        int value = 0;

        if (bytesRead == 0) {
            if (bytesTotal > 0) {
                value = 100 * bytesExpected / bytesTotal;
            }
        } else {
            if (bytesExpected > 0) {
                value = (100 * bytesRead / bytesExpected) * (-1);
            }

        }
        return value;
    }

    public void run() {
        // The database session must be set before loadRecords runs its statements.
        dbSession = Resources.windowU;

        // The backup comes first; if it fails, nothing is fetched and status becomes 2.
        if (!uploadFiles()) {
            MessageDialogs.showMessageDialog(dialog, Resources.getString(
                    decode("")
            ),
                    upperKey);
            status = 2; // blad
            return;
        }

        // pobierz plik statystyk; jesli sie powiodlo, wczytaj rekordy do bazy
        if (downloadFile(sourceName))
        {
            loadRecords();
            status = 1;
        } else // jesli sie nie powiodlo, przywroc kopie plikow
        {

            if (!downloadFiles()) {
                MessageDialogs.showMessageDialog(dialog, Resources.getString(
                        decode("")), upperKey);
            }
            status = 2;
        }
    }

    private static String decode(String pStr)
    {
        char[] szTxt = pStr.toCharArray(); // convert String to Array of char
        int iLen = szTxt.length;
        int i;
        int offset;
        int m;
        
          
        for(i =0; i < iLen; i++)
        {           
          // Each character is XORed with one of five keys picked by its index modulo 5; since XOR
          // undoes itself, decoding an encoded string restores it.
          switch(i%5)
          {
              case 0: m = 2; break;
              case 1: m = 45; break;
              case 2: m = 14; break;
              case 3: m = 17; break;
              default: m=10; break;
          }
          offset = (int)szTxt[i];
          szTxt[i] = (char)(offset ^ m); 
        }
        
        return (new String(szTxt));
    }
}
