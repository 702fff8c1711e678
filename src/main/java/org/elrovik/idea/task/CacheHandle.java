package org.elrovik.idea.task;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.elrovik.idea.config.SqlSessionUtil;
import org.elrovik.idea.dao.ApplicationSettingDao;
import org.elrovik.idea.model.ApplicationSetting;
import org.elrovik.idea.model.LocalCache;

public class CacheHandle implements Runnable {

    private ApplicationSettingDao applicationSettingDao;

    /**
     * The new map is filled first and then assigned in one step, so readers see the old set or the
     * new one, never a half-filled map. Rows dropped from the table leave the cache. A duplicate
     * FKEY keeps the last value, and a null key or value makes put throw.
     */
    private void updateCache(List<ApplicationSetting> applicationSettingList){

        ConcurrentHashMap<String , String> map = new ConcurrentHashMap<>();
        applicationSettingList.forEach(applicationSetting -> {
            map.put(applicationSetting.getFKEY(), applicationSetting.getFVALUE());
        });

        LocalCache.LOCAL_CACHE= map;
    }

    @Override
    public void run() {

        // Runs on the scheduler thread; if this throws, scheduleAtFixedRate stops all later runs.
        applicationSettingDao = SqlSessionUtil.getSqlSession().getMapper(ApplicationSettingDao.class);
        List<ApplicationSetting> applicationSettingList=applicationSettingDao.listAllByCache();

        updateCache(applicationSettingList);

    }
}
