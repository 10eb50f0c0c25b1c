package obbevia;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

// The token file TicketWindow sends with a results request: the String the file holds
// (object stream, as the program's other state files), "" when there is none.
class EncodedFileStore {
    private final String path;

    EncodedFileStore(String path) {
        this.path = path;
    }

    String load() {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(path));
            String token = (String) in.readObject();
            in.close();
            return token;
        } catch (IOException | ClassNotFoundException e) {
            return "";
        }
    }
}
