/*
 * Declares MyBatis queries on t_application_setting that fetch one row by its FKEY, or every row
 * whose CACHE column equals 1.
 */
package org.elrovik.idea.dao;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.elrovik.idea.model.ApplicationSetting;

public interface ApplicationSettingDao {

     String SELECT = "SELECT * from t_application_setting";

     @Select("SELECT * from t_application_setting where FKEY=#{key}")
    ApplicationSetting selectOne(@Param("key") String key);

     @Select("SELECT * from t_application_setting where CACHE=1")
     List<ApplicationSetting> listAllByCache();

}
