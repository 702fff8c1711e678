/*
 * Carries one row of t_application_setting as a serializable bean. Its field names match the
 * column names, so MyBatis can map SELECT * results onto it by name.
 */
package org.elrovik.idea.model;

import java.io.Serializable;

public class  ApplicationSetting implements Serializable {
    private static final long serialVersionUID = -7560420256790801052L;
    private int ID;
    private String FKEY;
    private String FVALUE;
    /**
     * A value of exactly 1 marks the row for the local cache, both in listAllByCache and in
     * ApplicationSettingService.
     */
    private int CACHE;
    private String DES;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getFKEY() {
        return FKEY;
    }

    public void setFKEY(String FKEY) {
        this.FKEY = FKEY;
    }

    public String getFVALUE() {
        return FVALUE;
    }

    public void setFVALUE(String FVALUE) {
        this.FVALUE = FVALUE;
    }

    public int getCACHE() {
        return CACHE;
    }

    public void setCACHE(int CACHE) {
        this.CACHE = CACHE;
    }

    public String getDES() {
        return DES;
    }

    public void setDES(String DES) {
        this.DES = DES;
    }

}
