/*
 * Holds one static file name, set only through setFileName; instances cannot be created.
 */
package org.elrovik.idea.config;

public class SqlSessionConfig {

    public static  String FILE_NAME ;
    private  SqlSessionConfig() {
    }

    public static void setFileName(String fileName) {
        FILE_NAME = fileName;
    }
}
