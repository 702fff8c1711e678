package org.elrovik.idea.config;

import java.io.IOException;
import java.io.InputStream;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionManager;

public class SqlSessionUtil {

    /**
     * Built once from the classpath resource that SqlSessionConfig.FILE_NAME names. Each mapper
     * call on it opens, commits and closes a session of its own, so callers never close it.
     */
    private static SqlSessionManager sqlSessionManager;

    private SqlSessionUtil() {
    }

    public static synchronized SqlSession getSqlSession() {
        if (sqlSessionManager == null) {
            try (InputStream inputStream = Resources.getResourceAsStream(SqlSessionConfig.FILE_NAME)) {
                sqlSessionManager = SqlSessionManager.newInstance(inputStream);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read MyBatis config " + SqlSessionConfig.FILE_NAME, e);
            }
        }
        return sqlSessionManager;
    }
}
