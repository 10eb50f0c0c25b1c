package app.db;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.After;
import org.junit.Test;

public class SettingsTest {

    @After
    public void stopServer() {
        try (Connection c = DriverManager.getConnection("jdbc:hsqldb:hsql://"
                + System.getProperty("db.host", "localhost") + ":9003", "SA", "")) {
            c.createStatement().execute("SHUTDOWN");
        } catch (SQLException notRunning) {
        }
    }

    @Test
    public void readsTheGameSettingsRowFromItsDatabase() {
        Token.setValue("db/");
        // a failed query or column read skips the reset to 10/6/49 and leaves the fields at 0
        Settings settings = new Settings(1);
        assertEquals(10, settings.getPageSize());
        assertEquals(6, settings.getGroupSize());
        assertEquals(49, settings.getRowCount());
    }
}
