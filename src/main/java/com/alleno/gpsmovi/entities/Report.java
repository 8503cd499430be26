package com.alleno.gpsmovi.entities;

import java.io.Serializable;

/**
 * Entidad informe serializable para poder pasarla por los Intents
 */

public class Report implements Serializable {
    /**
     * Unlike BaseRadio, every field is mutable through setters.
     */
    private String id;
    private String radioBaseName;
    private String date;
    private String moreInfo;
    /**
     * Report can pass through an Intent only if this object is Serializable too; BaseRadio is.
     */
    private BaseRadio radioBase;

    /**
     * Constructor
     *
     * @param id identificador del informe
     * @param radioBaseName nombre de la radiobase
     * @param date fecha
     * @param moreInfo información extra
     * @param radioBase objeto radioBase
     */
    public Report(String id, String radioBaseName, String date, String moreInfo, BaseRadio radioBase) {
        this.id = id;
        // Stored separately from radioBase and never derived from it, so the two names can differ.
        this.radioBaseName = radioBaseName;
        this.date = date;
        this.moreInfo = moreInfo;
        this.radioBase = radioBase;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRadioBaseName() {
        return radioBaseName;
    }

    public void setRadioBaseName(String radioBaseName) {
        this.radioBaseName = radioBaseName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public BaseRadio getRadioBase() {
        return radioBase;
    }

    public void setRadioBase(BaseRadio radioBase) {
        this.radioBase = radioBase;
    }
}
