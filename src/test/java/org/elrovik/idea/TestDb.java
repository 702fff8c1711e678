/*
 * Gives tests plain JDBC access to the same pooled data source that the MyBatis session manager
 * holds, so rows written here are the rows the service code reads. Each helper opens its own
 * connection and closes it before returning, so none stays checked out between calls.
 */
package org.elrovik.idea;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.elrovik.idea.config.SqlSessionUtil;

/**
 * Writes test rows through the data source of the config that startTask was given.
 */
public final class TestDb {

    public static final String CONFIG = "mybatis-config.xml";

    private TestDb() {
    }

    public static DataSource dataSource() {
        // The shared session manager is built on first use, so this works even before any mapper
        // call.
        return SqlSessionUtil.getSqlSession().getConfiguration().getEnvironment().getDataSource();
    }

    private static Connection connect() throws SQLException {
        return dataSource().getConnection();
    }

    /** Creates the table from the shipped schema and empties it. */
    public static void reset() throws Exception {
        try (Connection connection = connect()) {
            ScriptRunner runner = new ScriptRunner(connection);
            // Autocommit keeps each schema statement in effect without a separate commit, and a
            // null log writer silences the runner's echo of the script.
            runner.setAutoCommit(true);
            runner.setLogWriter(null);
            runner.runScript(Resources.getResourceAsReader("schema.sql"));
        }
        // Runs after the script, so rows left by an earlier test are gone whatever the script does
        // to an existing table.
        exec("DELETE FROM t_application_setting");
    }

    public static void exec(String sql, Object... params) throws SQLException {
        try (Connection connection = connect(); PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                // JDBC placeholders count from 1, so params[0] binds the first question mark.
                statement.setObject(i + 1, params[i]);
            }
            statement.executeUpdate();
        }
    }

    public static void insert(String key, String value, int cache) throws SQLException {
        // As the tests use it, cache 1 marks a row for the local cache and 0 leaves it out.
        exec("INSERT INTO t_application_setting (FKEY, FVALUE, CACHE) VALUES (?, ?, ?)", key, value, cache);
    }
}
