/*
 * Schedules CacheHandle at a fixed rate as soon as it is constructed, using TaskSwitch's current
 * thread count, delay, period and unit.
 */
package org.elrovik.idea.task;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class CacheTask {

    ScheduledExecutorService schedule = new ScheduledThreadPoolExecutor(
            TaskSwitch.getThreadCount());

    public CacheTask(){
        schedule.scheduleAtFixedRate(new CacheHandle(), TaskSwitch.getDelayTime(),
                TaskSwitch.getPERIOD(), TaskSwitch.getTimeUnit());
    }
}
