/*
 * Runs the background refresh every 300 ms and checks that LocalCache.LOCAL_CACHE ends up holding
 * exactly the CACHE=1 rows with a value, after inserts, deletes, flag changes, runs against a
 * missing table and a null value. awaitCache polls rather than waiting a fixed time because the
 * moment a refresh lands is not fixed.
 */
package org.elrovik.idea.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.elrovik.idea.TestDb;
import org.elrovik.idea.model.LocalCache;
import org.junit.jupiter.api.Test;

class TaskSwitchTest {

    private static void awaitCache(Map<String, String> expected) throws InterruptedException {
        // Up to 100 polls of 100 ms, about ten seconds, and the final assert reports both maps on
        // a mismatch.
        for (int i = 0; i < 100 && !expected.equals(LocalCache.LOCAL_CACHE); i++) {
            Thread.sleep(100);
        }
        assertEquals(expected, LocalCache.LOCAL_CACHE);
    }

    @Test
    void refreshReplacesCacheWithCachedRows() throws Exception {
        // An empty config name is refused and starts no task.
        assertFalse(new TaskSwitch().startTask(""));
        assertTrue(new TaskSwitch().delayTime(300).period(300).timeUnit(TimeUnit.MILLISECONDS)
                .startTask(TestDb.CONFIG));
        TestDb.reset();
        TestDb.insert("a", "1", 1);
        TestDb.insert("b", "2", 1);
        TestDb.insert("c", "3", 1);
        TestDb.insert("d", "4", 0);
        // Row d has CACHE=0, so it stays out.
        awaitCache(Map.of("a", "1", "b", "2", "c", "3"));

        TestDb.exec("DELETE FROM t_application_setting WHERE FKEY='a'");
        TestDb.exec("UPDATE t_application_setting SET CACHE=0 WHERE FKEY='b'");
        TestDb.exec("UPDATE t_application_setting SET FVALUE='33' WHERE FKEY='c'");
        // The map is replaced as a whole: the deleted row and the unflagged row both vanish.
        awaitCache(Map.of("c", "33"));

        // A failed run and a cached row without a value must not stop later refreshes.
        TestDb.exec("RENAME TABLE t_application_setting TO t_application_setting_away");
        // 700 ms spans at least two 300 ms periods, so refreshes run while the table is missing.
        Thread.sleep(700);
        TestDb.exec("RENAME TABLE t_application_setting_away TO t_application_setting");
        TestDb.insert("e", null, 1);
        TestDb.insert("f", "6", 1);
        // Row e holds null, so it is left out while f is picked up.
        awaitCache(Map.of("c", "33", "f", "6"));
    }
}
