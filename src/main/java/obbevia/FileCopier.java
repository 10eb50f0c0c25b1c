/*
 * Copies one file to another byte for byte. The two paths are held as File objects set by the
 * constructor or by setPaths, and copyFile reports success as a boolean instead of throwing.
 */
package obbevia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopier
{
    File source = null;
    File target = null;

    /**
     * An empty argument leaves the matching File null, so such a copier needs setPaths before
     * copyFile runs.
     */
    public FileCopier(String from, String to)
    {
      if (from.length() > 0) source = new File(from);
      if (to.length() > 0) target = new File(to);
    }

    void setPaths(String from, String to) {
        source = null;
        target = null;
        source = new File(from);
        target = new File(to);
    }

    boolean sourceExists() {
        return source.exists();

    }

    boolean targetExists() {
        return target.exists();
    }

    // copy file contents
    boolean copyFile() {
        

        if (!sourceExists()) return false;
        // An existing target is deleted first, so the copy replaces it rather than adding to it.
        if (targetExists()) target.delete();

        FileInputStream sourceReader = null;
        FileOutputStream targetWriter = null;
        
        int size = 0;
        byte[] buffer = new byte[1024];

        try {
        sourceReader = new FileInputStream(source);
        targetWriter = new FileOutputStream(target);
        
        // Reads in 1024-byte chunks until read returns -1; a 2500-byte file is written as 1024,
        // 1024 and 452 bytes.
        while (true) {
            size = sourceReader.read(buffer);
            if (size == -1) break;
            targetWriter.write(buffer, 0, size);
        }
        sourceReader.close();
        targetWriter.close();
        } catch(FileNotFoundException e) {
            return false;
        } catch(IOException e) {            
            return false;
        }
        return true;
    }
}
