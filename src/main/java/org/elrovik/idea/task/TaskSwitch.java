/*
 * Configures and starts the cache refresher. Fluent setters write static fields, so values are
 * shared by all instances and must be set before startTask, which reads them when scheduling.
 */
package org.elrovik.idea.task;

import java.util.concurrent.TimeUnit;

import org.elrovik.idea.config.SqlSessionConfig;

public class TaskSwitch {

    /**
     * With these defaults, the first refresh runs after 5 seconds and then every 5 seconds on one
     * thread. A period of zero or less makes scheduleAtFixedRate throw IllegalArgumentException.
     */
    private static Integer THREAD_COUNT = 1;
    private static Integer DELAY_TIME = 5;
    private static Integer PERIOD = 5;
    private static TimeUnit timeUnit = TimeUnit.SECONDS;


    private static String CONFIG_FILE_PATH ;
    public boolean startTask(String configFilePath) {
        CONFIG_FILE_PATH = configFilePath;
        if(CONFIG_FILE_PATH==null || "".equals(CONFIG_FILE_PATH)){
            System.out.println("*************缓存同步器启动失败，配置文件地址为空********************");
            return false;
        }
        SqlSessionConfig.setFileName(CONFIG_FILE_PATH);
        // Each call builds a new CacheTask with its own executor, so calling startTask twice runs
        // two refresh loops.
        new CacheTask();
        System.out.println("***************缓存同步器开启*****************");
        return true;
    }

    public TaskSwitch threadCount(Integer threadCount) {
        THREAD_COUNT = threadCount;
        return this;
    }

    public TaskSwitch delayTime(Integer delayTime) {
        DELAY_TIME = delayTime;
        return this;
    }

    /**
     * The parameter shadows the static field, which is why the assignment names the class.
     */
    public TaskSwitch period(Integer PERIOD) {
        TaskSwitch.PERIOD = PERIOD;
        return this;
    }

    public TaskSwitch timeUnit(TimeUnit timeUnit) {
        TaskSwitch.timeUnit = timeUnit;
        return this;
    }

    public static Integer getThreadCount() {
        return THREAD_COUNT;
    }

    public static Integer getDelayTime() {
        return DELAY_TIME;
    }

    public static Integer getPERIOD() {
        return PERIOD;
    }

    public static TimeUnit getTimeUnit() {
        return timeUnit;
    }

}
