/*
 * Checks ApplicationSettingService against a real table: values of CACHE=1 rows are kept after
 * their first read, CACHE=0 rows are read fresh each time, lookups leave no pooled connection
 * active, and the typed getters parse or throw. All tests share the rows inserted once in start,
 * so a test that rewrites a row affects any test reading it later.
 */
package org.elrovik.idea.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.apache.ibatis.datasource.pooled.PooledDataSource;
import org.elrovik.idea.TestDb;
import org.elrovik.idea.task.TaskSwitch;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ApplicationSettingServiceTest {

    @BeforeAll
    static void start() throws Exception {
        // No refresh runs during these tests, so the cache changes only through getValue.
        new TaskSwitch().delayTime(3600).period(3600).startTask(TestDb.CONFIG);
        TestDb.reset();
        TestDb.insert("cached", "old", 1);
        TestDb.insert("uncached", "old", 0);
        TestDb.insert("int", "12", 0);
        TestDb.insert("long", "12345678901", 0);
        TestDb.insert("double", "1.5", 0);
        // A cached row holding null; getValue gives null for it just as for a missing key.
        TestDb.insert("empty", null, 1);
    }

    @Test
    void getValueCachesOnlyCachedRows() throws Exception {
        assertEquals("old", ApplicationSettingService.getValue("cached"));
        assertEquals("old", ApplicationSettingService.getValue("uncached"));
        // Changes the table directly; only the uncached key shows the new value afterwards.
        TestDb.exec("UPDATE t_application_setting SET FVALUE='new' WHERE FKEY IN ('cached', 'uncached')");
        assertEquals("old", ApplicationSettingService.getValue("cached"));
        assertEquals("new", ApplicationSettingService.getValue("uncached"));
        assertNull(ApplicationSettingService.getValue("no.such.key"));
        assertNull(ApplicationSettingService.getValue("empty"));
    }

    @Test
    void getValueHoldsNoConnectionPerCall() {
        // If each call kept a connection, the pool would run dry and the loop would block, and the
        // preemptive limit turns that stall into a failure instead of a hang.
        assertTimeoutPreemptively(Duration.ofSeconds(20), () -> {
            for (int i = 0; i < 300; i++) {
                ApplicationSettingService.getValue("int");
            }
        });
        // Checks that every connection borrowed by the 300 lookups was handed back to the pool.
        assertEquals(0, ((PooledDataSource) TestDb.dataSource()).getPoolState().getActiveConnectionCount());
    }

    @Test
    void typedGettersParseOrThrow() {
        assertEquals(12, ApplicationSettingService.getInteger("int"));
        assertEquals(12345678901L, ApplicationSettingService.getLong("long"));
        assertEquals(1.5, ApplicationSettingService.getDouble("double"));
        // A missing key yields null, and Integer.parseInt and Long.parseLong throw
        // NumberFormatException on null while Double.parseDouble throws NullPointerException,
        // which matches the three expectations.
        assertThrows(NumberFormatException.class, () -> ApplicationSettingService.getInteger("no.such.key"));
        assertThrows(NumberFormatException.class, () -> ApplicationSettingService.getLong("no.such.key"));
        assertThrows(NullPointerException.class, () -> ApplicationSettingService.getDouble("no.such.key"));
    }
}
