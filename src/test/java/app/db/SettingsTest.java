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
    public void readsItsTypesRowAndGivesTheDefaultsForAMissingType() {
        Token.setValue("db/");
        // db/settings.script: type 2 = 25, 5, 90 (no value equal to a default)
        Settings settings = new Settings(2);
        assertEquals(25, settings.getPageSize());
        assertEquals(5, settings.getGroupSize());
        assertEquals(90, settings.getRowCount());
        settings = new Settings(99);
        assertEquals(10, settings.getPageSize());
        assertEquals(6, settings.getGroupSize());
        assertEquals(49, settings.getRowCount());
    }
}
