package org.elrovik.idea;

import org.elrovik.idea.service.ApplicationSettingService;
import org.elrovik.idea.task.TaskSwitch;

/**
 * Starts the cache refresh with the sample config, prints key=value for each argument, then exits.
 */
public class Example {

    public static void main(String[] args) {
        new TaskSwitch().startTask("mybatis-config.xml");
        for (String key : args) {
            System.out.println(key + "=" + ApplicationSettingService.getValue(key));
        }
        System.exit(0);
    }
}
