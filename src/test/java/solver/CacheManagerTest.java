package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bits.Clue;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CacheManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsASavedFileWithItsRecordsAsBetScannerDoes() {
        String dir = tmp.getRoot().getPath();
        CacheManager saved = new CacheManager("pool", dir);
        ItemList header = new ItemList();
        header.add(new Clue(1, 5, "first"));
        saved.setDataSet(header);
        saved.addEntry(new PairRecord(1, AppConfig.code8, 2, 3L, 4L, 5, 6));
        saved.save();
        assertTrue(new File(dir, "pool" + AppConfig.dataDir).exists());

        // BetScanner: the file name without its suffix, and the folder
        CacheManager loaded = new CacheManager("pool", dir);
        assertTrue(loaded.load());
        assertTrue(loaded.index.isModified());
        assertEquals("pool", loaded.index.getFirstName());
        assertEquals("first", loaded.getRow(1).getLabel());
        assertTrue(loaded.matchesIndex(saved));
        loaded.closeStreams();

        // A data file whose header names another key: the key check's answer
        // is not used, so the save file still loads.
        FileStore other = new FileStore("other", dir);
        other.createFile();
        other.closeFile();
        assertTrue(new File(dir, "other" + AppConfig.appName)
                .renameTo(new File(dir, "pool" + AppConfig.appName)));
        CacheManager mismatched = new CacheManager("pool", dir);
        assertFalse(mismatched.store.verifyKey());
        assertTrue(mismatched.load());
        assertTrue(mismatched.matchesIndex(saved));
        mismatched.closeStreams();
    }
}
