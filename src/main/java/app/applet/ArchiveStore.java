package app.applet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ArchiveStore
{
    private ArchiveEntry settings = null;
    private SaveData journal = null;
    private ZipStreamIo index = null;
   
    String baseName = new String("");
    String extension = AppletSupport.getFileSuffix();
    String key = new String("");
    int version = 6;
    ZipOutputStream zipOut = null;

    public ZipFile zipFile = null;
    File file = null;

    ArchiveEntry loadedSettings = null;
    SaveData loadedJournal = new SaveData();
   
    public ArchiveStore(String baseName, String key, int version) {
        setNames(baseName,key);
        this.version = version;
    }

    public ArchiveStore(String baseName, String key) {        
        setNames(baseName,key);
    }        

    private void setNames(String baseName, String key) {        
        this.baseName = baseName;        
        this.key = key;
    }
                    
    protected boolean openOutput() {        
        try {  
            zipOut = new ZipOutputStream( new FileOutputStream( AppletSupport.joinPath(baseName,this.key) + this.extension, true));
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;    
    }

   
    public boolean open(  )
    {
        // The constructor does not check that the directory given by baseName exists.
        if ( new File( baseName) == null ) {
            return false;
        }
        File file = new File( AppletSupport.joinPath(baseName,this.key) + this.extension);
       
        settings = new ArchiveEntry(this.key);
        journal = new SaveData();
        index = new ZipStreamIo();
       
        if (!file.exists()) {
            openOutput();            
            return true;
        }
        try {            
            // open the existing file
            zipFile = new ZipFile(file);
           
        } catch (java.io.IOException e) {            
            return false;
        }
        if (zipFile == null) {
            return true;
        }
        loadStreams();
        // The stored name must match the key and the stored level the version.
        boolean codeOK = true;
        if (!settings.name.toUpperCase().equals(this.key.toUpperCase())) {
            codeOK = false;
        }
        if (!codeOK || settings.level != this.version ) {
            return false;
        }
        return true;
    }

    // Load existing streams from an Archive with a preexisting file
    protected void loadStreams( )
    {
        try {
            if (openEntry("entry") != null) {                
                readSettings (new ObjectInputStream(openEntry("entry") ));
                readJournal (new ObjectInputStream(openEntry("journal") ));
            } else if (openEntry("entry.locked") != null) {
                readSettings (new ObjectInputStream(openEntry("entry.locked") ));
                readJournal (new ObjectInputStream(openEntry("journal") ));
            }
        }
        catch (StreamCorruptedException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
                   
    }

    protected boolean saveSettings( ArchiveEntry settings)
    {        
        applySettings(settings);
        return this.settings.writeTo( this.zipOut );
    }

    protected boolean readSettings( ObjectInputStream in )
    {        
        this.settings.readFrom( in );
        return true;
    }    

    protected boolean saveJournal( SaveData journal )
    {  
        applyJournal(journal);
        return this.journal.save ( this.zipOut );
    }
   
    protected boolean readJournal( ObjectInputStream in )
    {       
        journal.load( in );
       
        return true;
    }

    // Deletes the archive, reopens it for writing and starts the index.
    public boolean commit()
    {
        this.deleteFiles();
        this.openOutput();
        this.index.beginWriting(this.zipOut);
        return true;
    }
   
    public boolean addEntry(long[] feature, int length)
    {    
        this.index.writeLongs( feature, length );
        return true;
    }

    public boolean save( ArchiveEntry settings, SaveData journal ){
        this.index.flush();
        journal.checkLimits(settings);
        this.saveSettings(settings);            
        this.saveJournal(journal);        
        try {
            zipOut.flush();
            zipOut.close();
       
        } catch (IOException e2) {
            System.out.println( ArchiveStore.xorDecode(""));
        }
        return true;
    }

    public boolean writeIndex()
    {
        this.index.openObjectInput( this.zipFile );
        return true;
    }
   
    public InputStream openEntry(String entryName)
    {          
        InputStream myInput = null;
        ZipEntry myEntry;
        try {
            // The archive is reopened for every entry that is read.
            if (zipFile != null) {
                zipFile.close();
            }
            zipFile = null;
            zipFile = new ZipFile(new File( AppletSupport.joinPath(baseName,this.key) + this.extension) );
            myEntry = zipFile.getEntry ( entryName );
            if( myEntry!= null)
            {
                myInput = zipFile.getInputStream(myEntry);
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return myInput;
    }
   
    // A way to add or rewrite
    public boolean update( ArchiveEntry settings, SaveData journal )
    {
        int length;
       
        if (settings.getStartOffset() != -1)
        {
           return true;
        }
        journal.checkLimits(settings);
        this.deleteFiles();
        this.openOutput();
        return this.saveSettings (settings) && this.saveJournal (journal);
    }
   
    /* Copies newJournal into loadedJournal and compares it record by record with this journal. */
    protected boolean matchesJournal( SaveData newJournal )
    {
        loadedJournal.copyFrom( newJournal);
        // If the loadedJournal is not the same size as this one, then return false;
        if ( loadedJournal.records.size() != this.journal.records.size() ) {
            return false;
        }
        for ( int i = 0; i < loadedJournal.records.size(); i++ ) {
            if ( loadedJournal.records.elementAt( i ).getClass() == journal.timeRecord.getClass() )
            {
                RecordSet old = (RecordSet)loadedJournal.records.elementAt(i);
                RecordSet curr = (RecordSet)journal.records.elementAt(i);
                if ( old.key != curr.key )
                    return false;
            } else if ( loadedJournal.records.elementAt( i ).getClass() == journal.rectRecord.getClass() ) {
                QuadInts old = (QuadInts)loadedJournal.records.elementAt(i);
                QuadInts curr = (QuadInts)journal.records.elementAt(i);
                if ( curr.first != old.first ) {
                    return false;
                } else if (curr.second != old.second) {
                    return false;
                }
            } else if ( loadedJournal.records.elementAt( i ).getClass() == journal.tableRecord.getClass() ) {
                PairList old = (PairList)loadedJournal.records.elementAt( i );
                PairList curr = (PairList)journal.records.elementAt( i );
                if (curr.getHeader() != old.getHeader()) {
                    return false;
                }
                else if (curr.getSize() != old.getSize()) {
                    return false;
                }
                for (int j=0; j < curr.getSize(); j++) {
                    if (curr.copyPairs()[j][0] != old.copyPairs()[j][0]) {
                        return false;
                    } else if (curr.copyPairs()[j][1] != old.copyPairs()[j][1]) {
                        return false;
                    }
                }
            } else if ( loadedJournal.records.elementAt( i ).getClass() == journal.gridRecord.getClass() ) {
                PairTable old = (PairTable)loadedJournal.records.elementAt( i );
                PairTable curr = (PairTable)journal.records.elementAt( i );
                if ( curr.header != old.header) {
                    return false;
                } else if (curr.size != old.size) {
                    return false;
                } for (int j=0; j < curr.size; j++) {
                    if (curr.pairs[j][0] != old.pairs[j][0]) {
                        return false;
                    } else if (curr.pairs[j][1] != old.pairs[j][1]) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
   
    /* Compares two journals record by record, in order. */
    public boolean journalsEqual( SaveData first, SaveData second )
    {
        if (first.records.size() != second.records.size()) {
            return false;
        }
        for ( int i = 0; i < first.records.size(); i++ )
        {
            if ( first.records.elementAt( i ).getClass() == second.timeRecord.getClass() )
            {
                RecordSet old = (RecordSet)first.records.elementAt(i);
                RecordSet curr = (RecordSet)second.records.elementAt(i);
                if ( old.key != curr.key )
                    return false;
            } else if ( first.records.elementAt( i ).getClass() == second.rectRecord.getClass() ) {
                QuadInts old = (QuadInts)first.records.elementAt(i);
                QuadInts curr = (QuadInts)second.records.elementAt(i);
                if ( curr.first != old.first ) {
                    return false;
                } else if (curr.second != old.second) {
                    return false;
                }
            } else if ( first.records.elementAt( i ).getClass() == second.tableRecord.getClass() ) {
                if ( second.records.elementAt( i ).getClass() != second.tableRecord.getClass() )
                    return false;
                PairList old = (PairList)first.records.elementAt( i );
                PairList curr = (PairList)second.records.elementAt( i );
                if (curr.getHeader() != old.getHeader()) {
                    return false;
                }
                else if (curr.getSize() != old.getSize()) {
                    return false;
                }
                for (int j=0; j < curr.getSize(); j++) {
                    if (curr.copyPairs()[j][0] != old.copyPairs()[j][0]) {
                        return false;
                    } else if (curr.copyPairs()[j][1] != old.copyPairs()[j][1]) {
                        return false;
                    }
                }
            } else if ( first.records.elementAt( i ).getClass() == second.gridRecord.getClass() ) {
                if ( second.records.elementAt( i ).getClass() != second.gridRecord.getClass() )
                    return false;
                PairTable old = (PairTable)first.records.elementAt( i );
                PairTable curr = (PairTable)second.records.elementAt( i );
                if ( curr.header != old.header) {
                    return false;
                } else if (curr.size != old.size) {
                    return false;
                } for (int j=0; j < curr.size; j++) {
                    if (curr.pairs[j][0] != old.pairs[j][0]) {
                        return false;
                    } else if (curr.pairs[j][1] != old.pairs[j][1]) {
                        return false;
                    }
                }
            } else if ( first.records.elementAt( i ).getClass() == second.longRecord.getClass() ) {
                if ( second.records.elementAt( i ).getClass() != second.longRecord.getClass() )
                    return false;
                Snapshot old = (Snapshot)first.records.elementAt( i );
                Snapshot curr = (Snapshot)second.records.elementAt( i );
                if ( curr.header != old.header) {
                    return false;
                } else if (curr.size != old.size) {
                    return false;
                } for (int j=0; j < curr.size; j++) {
                    if (curr.values[j] != old.values[j]) {
                        return false;
                    }
                }
                for (int h=0; h < 7; h++) {
                        if (curr.pairs[h][0] != old.pairs[h][0]) {
                            return false;
                        } else if (curr.pairs[h][1] != old.pairs[h][1]) {
                            return false;
                        }
                   }
            } else if ( first.records.elementAt( i ).getClass() == second.arrayRecord.getClass() ) {
                    if ( second.records.elementAt( i ).getClass() != second.arrayRecord.getClass() )
                        return false;
                    LongIntSnapshot old = (LongIntSnapshot)first.records.elementAt( i );
                    LongIntSnapshot curr = (LongIntSnapshot)second.records.elementAt( i );
                    if ( curr.header != old.header) {
                        return false;
                    } else if (curr.size != old.size) {
                        return false;
                    } for (int j=0; j < curr.size; j++) {
                        if (curr.values[j] != old.values[j]) {
                            return false;
                        }
                        if (curr.payload[j] != old.payload[j]) {
                            return false;
                        }
                    }
            } else if ( first.records.elementAt( i ).getClass() == second.settings.getClass() ) {
                    if ( second.records.elementAt( i ).getClass() != second.settings.getClass() )
                        return false;
                    BitMaskState bms1 = (BitMaskState)first.records.elementAt( i );
                    BitMaskState bms2 = (BitMaskState)second.records.elementAt( i );
                    if ( bms1.getBitCount() != bms2.getBitCount() ) {
                        return false;
                    } else if (bms1.getByteCount() != bms2.getByteCount()) {
                        return false;
                    }
                    // Compare each long and each byte.
                    long[] oldBits = bms1.getLongs();
                    long[] currBits = bms2.getLongs();
                    for (int k=0; k < oldBits.length; k++) {
                        if ( oldBits[k] != currBits[k] ) {
                            return false;
                        }
                    }
                    byte[] oldBytes = bms1.getBytes();
                    byte[] currBytes = bms2.getBytes();
                    for (int k=0; k < oldBytes.length; k++) {
                        if ( oldBytes[k] != currBytes[k] ) {
                            return false;
                        }
                    }
            }
        }
        return true;
    }
   
    public int indexOf(long feature[], int start, int end)
    {
        return index.readLongsAt(feature,start, end);
    }

    public int lastIndexOf(long feature[], int index)
    {
        return this.index.readLongs(feature,index);
    }
    
    public void finalize() { // called when object garbage is collected
        try {
            if (zipOut != null) {
                zipOut.close();
            }
        }
        catch (IOException e) {
            }            
        }

    public ArchiveEntry getSettings() { return settings; }    
   
    public SaveData getJournal() { return journal; }
   
    public void setSettings( ArchiveEntry settings ) {
        this.settings.copyFrom( settings ); }
    public void setJournal( SaveData journal ) {
        this.journal.copyFrom( journal ); }

    protected boolean applySettings( ArchiveEntry settings ) {
        this.settings.copyFrom( settings );
        return true;
    }
   
    protected boolean applyJournal( SaveData journal ) {
        this.journal.copyFrom( journal );
        return true;
    }
    
       
    public boolean deleteFiles()
    {
        try {      
            if (zipFile != null) {
                zipFile.close();
                zipFile = null;
            }
            if (inStream != null) {
                inStream.close();
            }
            if (zipOut != null) {
                // An empty archive gets the settings written before it is closed.
                long len = new File( AppletSupport.joinPath(baseName,this.key) + this.extension).length();
                if  (len == 0) {
                    this.saveSettings(settings);
                }                       
                zipOut.close();              
                zipOut = null;
            }
        } catch (IOException ioe) {
            System.out.println( ArchiveStore.xorDecode("")+ioe.getMessage());
        }
         
        File deleteFile = new File( AppletSupport.joinPath(baseName,this.key) + this.extension);
        boolean success=false;
        try {
            if ( deleteFile.exists() ) {
                success = deleteFile.canRead();
                success = deleteFile.canWrite();
                success = deleteFile.delete();
                deleteFile = null;
            }
        }
        catch (SecurityException se) {
            se.printStackTrace();
        }
        return success;
       
 }
                 
    public void closeStreams(){
        try {         
            if (zipFile != null) {
                zipFile.close();
            }
            if (inStream != null) {
                inStream.close();
            }
            
        } catch (IOException ioe) {            
        }    
    }
    
    FileInputStream inStream = null;
                     
    /* Use a simple encoding system for decoding strings. */
   
    private static String xorDecode(String param) {
        char[] array = param.toCharArray();
        int length;

        for (int n = (length = array.length), i = 0; i < n; ++i) {
            final int pos = i;
            int modulus;
            switch (i % 5) {
                case 0:
                    modulus = '=';
                    break;
                case 1:
                    modulus = '\u000b';
                    break;
                case 2:
                    modulus = 'U';
                    break;
                case 3:
                    modulus = 'Z';
                    break;
                default:
                    modulus = 'K';
                    break;
            }
            array[pos] ^= modulus;
        }

        return new String(array);
    }
}
