package app.lordavik;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DemoTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  // A save file and its data file of longs, made the way the program makes them.
  static long[] make(String name, String dir) {
    Game g = new Game();
    g.authenticate(name, dir);
    assertTrue(g.isFinished());
    assertTrue(g.refresh());
    long[] v = new long[150];
    for (int i = 0; i < v.length; i++) v[i] = (1L << 40) + 7L * i;
    assertTrue(g.isMarked(v, v.length));
    g.verify();
    return v;
  }

  @Test
  public void demoPrintsTheFirstHundredLongsOfTheDataFile() throws Exception {
    File dir = tmp.getRoot();
    long[] v = make("demo", dir.getPath());
    Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
        System.getProperty("java.class.path"), "app.lordavik.Demo")
        .directory(dir).redirectErrorStream(true).start();
    List<String> lines = new String(p.getInputStream().readAllBytes()).lines().toList();
    assertEquals(0, p.waitFor());
    assertEquals(100, lines.size());
    for (int i = 0; i < 100; i++) assertEquals(i + " " + v[i], lines.get(i));
  }

  @Test
  public void dataFileWhoseHeaderNamesAnotherFileIsRefused() throws Exception {
    File dir = tmp.getRoot();
    make("demo", dir.getPath());
    make("other", dir.getPath());
    Files.copy(new File(dir, "other" + Settings.message).toPath(),
        new File(dir, "demo" + Settings.message).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    Game g = new Game();
    assertTrue(g.authenticate("demo", dir.getPath()));
    assertFalse(g.isMatched());
    g.verify();
  }
}
