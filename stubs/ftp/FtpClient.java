// Stand-in for the old sun.net.ftp.FtpClient (new FtpClient(host), login, binary, cd,
// get, put), which Java 17 no longer has. Each member hands on to commons-net's FTPClient.
// The port is the setting obbevia.ftp.port (21 when unset).
package ftp;

import java.io.FileNotFoundException;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class FtpClient {
    private final FTPClient client = new FTPClient();

    public FtpClient(String host) throws IOException {
        client.connect(host, Integer.getInteger("obbevia.ftp.port", 21));
        client.enterLocalPassiveMode();
    }

    public void login(String user, String password) throws IOException {
        if (!client.login(user, password)) {
            throw new IOException(client.getReplyString());
        }
    }

    public void binary() throws IOException {
        client.setFileType(FTP.BINARY_FILE_TYPE);
    }

    public void cd(String dir) throws IOException {
        if (!client.changeWorkingDirectory(dir)) {
            throw new IOException(client.getReplyString());
        }
    }

    // The transfer ends when the caller closes the stream, as with the old client.
    public InputStream get(String name) throws IOException {
        InputStream in = client.retrieveFileStream(name);
        if (in == null) {
            throw new FileNotFoundException(client.getReplyString());
        }
        return new FilterInputStream(in) {
            public void close() throws IOException {
                super.close();
                client.completePendingCommand();
            }
        };
    }

    public OutputStream put(String name) throws IOException {
        OutputStream out = client.storeFileStream(name);
        if (out == null) {
            throw new IOException(client.getReplyString());
        }
        return new FilterOutputStream(out) {
            public void write(byte[] b, int off, int len) throws IOException {
                out.write(b, off, len);
            }

            public void close() throws IOException {
                super.close();
                client.completePendingCommand();
            }
        };
    }
}
