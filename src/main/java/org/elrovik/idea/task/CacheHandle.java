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
     * FKEY keeps the last value. A row with a null value is left out, as the map cannot hold it.
     */
    private void updateCache(List<ApplicationSetting> applicationSettingList){

        ConcurrentHashMap<String , String> map = new ConcurrentHashMap<>();
        applicationSettingList.forEach(applicationSetting -> {
            if (applicationSetting.getFVALUE() != null) {
                map.put(applicationSetting.getFKEY(), applicationSetting.getFVALUE());
            }
        });

        LocalCache.LOCAL_CACHE= map;
    }

    @Override
    public void run() {

        // Runs on the scheduler thread; an exception escaping here would stop all later runs, so a
        // failed run keeps the old cache and the next run tries again.
        try {
            applicationSettingDao = SqlSessionUtil.getSqlSession().getMapper(ApplicationSettingDao.class);
            List<ApplicationSetting> applicationSettingList=applicationSettingDao.listAllByCache();

            updateCache(applicationSettingList);
        } catch (RuntimeException e) {
            System.out.println("*************缓存同步失败，保留旧缓存：" + e);
        }

    }
}
