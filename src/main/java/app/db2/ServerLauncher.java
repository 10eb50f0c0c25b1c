/*
 * Starts an HSQLDB Server on run() from a copy of the command-line arguments taken at
 * construction, then records in an AppConfig instance's running flag whether the server came
 * online. The arguments become server properties under the "server" prefix. Start failures are
 * printed rather than thrown, so the state check still runs. With debugging enabled it echoes each
 * stored argument and the final flag.
 */
package app.db2;

import org.hsqldb.Server;
import org.hsqldb.persist.HsqlProperties;
import org.hsqldb.server.ServerConstants;

/**
 * Runs the database server with the stored arguments.
 */
public class ServerLauncher implements Runnable {
    private String[] args;
    private AppConfig log = new AppConfig();

    public ServerLauncher(String[] args) {
        storeArgs(args);
    }

    public void run() {
        Server server = new Server();
        try {
            server.setProperties(HsqlProperties.argArrayToProps(args, "server"));
            server.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is true only when the server reports the ONLINE state at this point.
        log.running = server.getState() == ServerConstants.SERVER_STATE_ONLINE;

        if (AppConfig.isDebugEnabled()) {
            System.out.println(decodeText("") + log.running);
        }
    }

    private void storeArgs(String[] args) {
        // Copies the arguments element by element into a new array, so later changes to the
        // caller's array don't reach the server arguments. Debug output prints each index with its
        // value.
        this.args = new String[args.length];

        for (int i = 0; i < args.length; i++) {
            this.args[i] = args[i];

            if (AppConfig.isDebugEnabled()) {
                System.out.println(decodeText("") + i + decodeText("") + this.args[i]);
            }
        }
    }

    // XOR-decodes an obfuscated string with a repeating five-value key.
    private static String decodeText(String str) {
        final char[] chars = str.toCharArray();

        for (int i = 0, limit = chars.length; i < limit; i++) {
            final char c;
            int x;
            switch (i % 5) {
                case 0:
                    x = 0x5B;
                    break;
                case 1:
                    x = 0x5D;
                    break;
                case 2:
                    x = 0x1A;
                    break;
                case 3:
                    x = 'Y';
                    break;
                default:
                    x = 0x2;
                    break;
            }
            c = (char) x;

            chars[i] ^= c;
        }

        return new String(chars);
    }
}
