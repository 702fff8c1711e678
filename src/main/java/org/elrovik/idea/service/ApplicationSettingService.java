/*
 * Looks up setting values by key and converts them to numbers on request. It reads the shared
 * local cache first, queries the database on a miss, and caches rows flagged CACHE=1.
 */
package org.elrovik.idea.service;

import org.elrovik.idea.config.SqlSessionUtil;
import org.elrovik.idea.dao.ApplicationSettingDao;
import org.elrovik.idea.model.ApplicationSetting;
import org.elrovik.idea.model.LocalCache;

public  class ApplicationSettingService {

    private  static  ApplicationSettingDao applicationSettingDao;

    /**
     * Returns null when the key has no row or no value; only CACHE=1 values are kept in the cache.
     */
    public static  String getValue(String key) {
        if (LocalCache.LOCAL_CACHE.containsKey(key)) {
            return LocalCache.LOCAL_CACHE.get(key);
        }
        applicationSettingDao = SqlSessionUtil.getSqlSession().getMapper(ApplicationSettingDao.class);
        ApplicationSetting applicationSetting = applicationSettingDao.selectOne(key);
        if (applicationSetting == null) {
            return null;
        }
        String value =applicationSetting.getFVALUE();
        // Rows with any other CACHE value are returned but not stored, so every later call for
        // them queries the database again.
        if(applicationSetting.getCACHE()==1 && value != null){
            LocalCache.LOCAL_CACHE.put(key, value);
        }
        return value;
    }

    public static Integer getInteger(String key){
        // For example, "42" gives 42, and a missing key passes null, so Integer.valueOf throws
        // NumberFormatException.
        return Integer.valueOf(ApplicationSettingService.getValue(key));
    }

    public static Long getLong(String key){
        return Long.valueOf(ApplicationSettingService.getValue(key));
    }

    public static Double getDouble(String key){
        // Double.valueOf accepts forms such as "1e3" (1000.0), and throws NullPointerException for
        // a null value.
        return Double.valueOf(ApplicationSettingService.getValue(key));
    }

}
