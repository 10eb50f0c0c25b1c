/*
 * Starts an HSQLDB server for a named database when that name is not yet registered, then connects
 * to it over the network with brief retries. The constructor registers the name in AppConfig,
 * takes its code as the port, runs ServerLauncher on a worker thread and calls connectWithRetry,
 * which leaves session null when no connection is made. The static helpers open direct sessions
 * into shared static fields, which are set to null when connecting fails.
 */
package app.db2;

public class DbManager {
    public static DbSession primarySession = null;
    public static DbSession secondarySession = null;
    public static DbSession tertiarySession = null;
    public DbSession session = null;

    private String basePath = "";
    /**
     * Static, so each new DbManager overwrites the path seen by all instances.
     */
    private static String configPath = "";
    private int code = 0;
    private Thread worker = null;
    private AppConfig config = new AppConfig();

    public DbManager() {
    }

    public DbManager(String path) {
        Object unused = null;
        // Launch the server if this path is not registered yet
        configPath = path;
        basePath = "";
        basePath = new StringBuffer().append(AppConfig.getBasePath()).append(configPath).toString();
        if (AppConfig.isDebugEnabled()) {
            System.out.println(decodeText(""));
        }
        if (!AppConfig.isRegistered(path)) {
            if (AppConfig.isDebugEnabled()) {
                System.out.println(decodeText(""));
            }
            AppConfig.register(path);
            if (AppConfig.isDebugEnabled()) {
                System.out.println(new StringBuffer().append(decodeText("")).append(path).toString());
            }
            code = AppConfig.lookupCode(path);
            if (AppConfig.isDebugEnabled()) {
                System.out.println(new StringBuffer().append(decodeText("")).append(code).toString());
            }
            // The port is the looked-up code, the database path is AppConfig's base path plus the
            // given path, and the bind address comes from db.host with localhost as the default,
            // matching the host DbSession connects to.
            String[] args = new String[]{"-port", new Integer(code).toString(),
                    "-database.0", basePath, "-dbname.0", "", "-address", System.getProperty("db.host", "localhost"),
                    "-no_system_exit", "true"};
            ServerLauncher remote = new ServerLauncher(args);
            if (AppConfig.isDebugEnabled()) {
                System.out.println(new StringBuffer().append(decodeText("")).append(remote).toString());
            }
            // The 100 ms pause runs before the thread starts; if config.running is false, the
            // server is never started and no connection is tried.
            AppConfig.pause();
            if (AppConfig.isDebugEnabled()) {
                System.out.println(decodeText(""));
            }
            if (!config.running) {
                return;
            }
            worker = new Thread(remote, decodeText(""));
            worker.start();
            
        }
        // Runs for both new and already registered paths, so a second manager for the same path
        // tries to reach the server started for it earlier.
        connectWithRetry(configPath);
    }

    public static void openPrimary() {
        primarySession = new DbSession();
        if (!primarySession.connect()) {
            primarySession = null;
        }
    }

    public static DbSession openSession(String driverURL) {
        DbSession localSession = null;
        localSession = new DbSession(driverURL);
        if (!localSession.connect()) {
            localSession = null;
        }
        return localSession;
    }

    /**
     * Makes one attempt, then up to 16 more with a 100 ms pause before each, about 1.6 seconds in
     * all; session ends null if the loop ends without a connection.
     */
    public void connectWithRetry(String configPath) {
        int tries = 0;
        int maxTries = 0;
        session = new DbSession(true);
        boolean connected = session.connectTo(configPath);
        while (tries <= 15 && !connected) {
            AppConfig.pause();
            connected = session.connectTo(configPath);
            tries++;
        }
        if (tries > 15 || !connected) {
            if (AppConfig.isDebugEnabled()) {
                System.out.println(decodeText(""));
            }
            session = null;
        } else if (AppConfig.isDebugEnabled()) {
            System.out.println(decodeText(""));
        }
    }

    public static void openSecondary() {
        secondarySession = new DbSession(decodeText(""));
        if (!secondarySession.connect()) {
            secondarySession = null;
        }
    }

    public static void openTertiary() {
        tertiarySession = new DbSession(decodeText(""));
        if (!tertiarySession.connect()) {
            tertiarySession = null;
        }
    }

    private static String decodeText(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++) {
            char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: key = 0x2c; break;
                case 1: key = 0x43; break;
                case 2: key = 0x48; break;
                case 3: key = 0x24; break;
                default: key = 0x1b; break;
            }
            chars[i] = (char)(c ^ key);
        }
        return new String(chars);
    }
}
