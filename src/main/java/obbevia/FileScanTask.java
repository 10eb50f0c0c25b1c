/*
 * Background scan that turns the data files of one directory into GameSession copies. A caller
 * sets the filter and directory with setParameters, runs the task, polls getFinished and then
 * reads getResults; cancel asks the scan to stop between files. scanDirectory picks file names
 * through PrefixSuffixFilter and retries with an empty filter when a non-empty one matches
 * nothing. collectResults logs each name in and stores a copy of each session that logs in.
 */
package obbevia;

import app.core.GameSession;
import app.core.PathUtils;
import java.io.File;
import java.util.Vector;
import app.ui.PrefixSuffixFilter;

class FileScanTask implements Runnable {

    String filter = "";
    String directory = "";
    /**
     * Stays null until an existing directory yields names, and keeps its previous list when the
     * directory is missing or an empty filter finds nothing.
     */
    Vector results = null;
    boolean finished = false;
    boolean cancelled = false;
    boolean retryUnfiltered = false;
    private final ResultsPanel owner;

    public FileScanTask(ResultsPanel owner) {
        this.owner = owner;
    }

    public void run() {
        // Cancellation is cleared at the start, so cancel only has effect while run is under way.
        cancelled = false;
        // scan directory
        scanDirectory(directory, EntryTableModel.columnNames.length, filter);        
        finished = true;
    }
    
    void setParameters(String name, String start) {
        this.filter = name;
        this.directory = start;
    }

    Vector getResults() {
      return results;
    }

    boolean getFinished() {
      return finished;
    }

    void cancel() {
      cancelled = true;
    }

    private void scanDirectory(String current, int count, String filter) {

        String d = current + "/";
        File dir = new File(d);
        
        if (!dir.exists()) return;

        String[] names = dir.list(new PrefixSuffixFilter(filter, PathUtils.prefixText));

        // if nothing matches the filter, fall back to all data files
        if (names.length > 0) {
            collectResults(names, d);
            if (results.size() == 0) {
            }
        }
        else
        if (!filter.equals("")) {
          // Records that the result list came from the unfiltered retry.
          retryUnfiltered = true;
          // looks for all matching items
          collectResults(dir.list(new PrefixSuffixFilter("", PathUtils.prefixText)), d);
        }
    }
    
    private Vector collectResults(String[] dataFiles, String currDir) {

        String fileName = "";
        String username = null;
        GameSession session = null;
        GameSession sessionCopy = null;
        File data = null;
        int count = 1;
        
        // Each call starts a fresh Vector, replacing any earlier results.
        results = new Vector();

        if (dataFiles.length <= 0) return results;
        
        // The cancelled flag is checked before each file, so a cancel stops after the current file
        // and leaves the partial list in results.
        for (int i = 0; i < dataFiles.length && !cancelled; i++) {         
   
                // The login name is the text before the first dot, so game.dat gives game.
                fileName = dataFiles[i].substring(0, dataFiles[i].indexOf("."));
                session = new GameSession();                
                boolean b = false;

                b = session.login(fileName, currDir);
                
                if (b) {
                    data = new File(PathUtils.joinPath(currDir,fileName) + PathUtils.suffixText);
                    // A session with a positive flags value but no file at the joined path plus
                    // suffix has its rank and flags set to -1, then is logged in again before it
                    // is copied.
                    if (session.getFlags() > 0 && !data.exists()) {
                        session.isConsistent();
                        session.setRank(-1); 
                        session.setFlags(-1); 
                        session.isValid();
                        session.isConsistent();
                        session.login(fileName, currDir);
                    }
                    // A separate copy is stored because session is replaced on the next iteration.
                    sessionCopy = new GameSession();
                    sessionCopy.copyFrom(session);
                    results.addElement(sessionCopy); // cache session values
                }
                
                if (b) {
                    session.isConsistent();
                    session = null;
                }
        }
        return results;
   }  
}
