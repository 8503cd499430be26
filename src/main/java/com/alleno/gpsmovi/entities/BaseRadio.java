/*
 * Holds one radio base station as fourteen text fields and is Serializable so it can travel in
 * Intents. Every field is a final String, set once by one of three constructors and then only read
 * through the getters. One constructor copies all fourteen values as given, one builds a record
 * from just a name and site id and fills the rest with fixed text, and one reads each field from a
 * GeoJSON feature property whose key is the matching PROPERTY_ constant.
 */
package com.alleno.gpsmovi.entities;

import com.google.maps.android.geojson.GeoJsonFeature;

import java.io.Serializable;

/**
 * Entidad Radiobase con todos lo campos necesarios, serializable para los intents
 */
public class BaseRadio implements Serializable{
    /**
     * The PROPERTY_ keys are the GeoJSON property names the feature constructor reads, so each
     * must match the key spelled in the feature data exactly, or that field comes back empty.
     */
    public static final String PROPERTY_MTX_SITE_ID = "MTX_SITE_ID";
    public static final String PROPERTY_NAME = "NAME";
    public static final String PROPERTY_ADDRESS = "ADDRESS";
    public static final String PROPERTY_TECHNOLOGY = "TECHNOLOGY";
    public static final String PROPERTY_BAND = "BAND";
    public static final String PROPERTY_LATITUDE = "LATITUDE";
    public static final String PROPERTY_LONGITUDE = "LONGITUDE";
    public static final String PROPERTY_PLATFORM_AZIMUTH = "PLATFORM_AZIMUTH";
    public static final String PROPERTY_REFERENCE_ANTENNA = "REFERENCE_ANTENNA";
    public static final String PROPERTY_MECHANIC_TILT = "MECHANIC_TILT";
    public static final String PROPERTY_ELECTRIC_TILT = "ELECTRIC_TILT";
    public static final String PROPERTY_RADIATION_CENTER = "RADIATION_CENTER";
    public static final String PROPERTY_BEAM_WIDTH = "BEAM_WIDTH";
    public static final String PROPERTY_REGIONAL_ZONE = "REGIONAL_ZONE";
    public static final String TECHNOLOGY_LTE = "LTE";
    public static final String TECHNOLOGY_UMTS = "UMTS";
    public static final String TECHNOLOGY_GSM = "GSM";
    /**
     * Coordinates, angles, band and width are all kept as raw text, so any caller needing numbers
     * must parse them and deal with values that do not parse.
     */
    private final String MTX_SITE_ID;
    private final String NAME;
    private final String ADDRESS;
    private final String TECHNOLOGY;
    private final String BAND;
    private final String LATITUDE;
    private final String LONGITUDE;
    private final String PLATFORM_AZIMUTH;
    private final String REFERENCE_ANTENNA;
    private final String MECHANIC_TILT;
    private final String ELECTRIC_TILT;
    private final String RADIATION_CENTER;
    private final String BEAM_WIDTH;
    private final String REGIONAL_ZONE;

    /**
     * rellena los datos de la radio base
     * @param MTX_SITE_ID
     * @param NAME
     * @param ADDRESS
     * @param TECHNOLOGY
     * @param BAND
     * @param LATITUDE
     * @param LONGITUDE
     * @param PLATFORM_AZIMUTH
     * @param REFERENCE_ANTENNA
     * @param MECHANIC_TILT
     * @param ELECTRIC_TILT
     * @param RADIATION_CENTER
     * @param BEAM_WIDTH
     * @param REGIONAL_ZONE
     */
    public BaseRadio(String MTX_SITE_ID, String NAME, String ADDRESS, String TECHNOLOGY, String BAND, String LATITUDE, String LONGITUDE, String PLATFORM_AZIMUTH, String REFERENCE_ANTENNA, String MECHANIC_TILT, String ELECTRIC_TILT, String RADIATION_CENTER, String BEAM_WIDTH, String REGIONAL_ZONE) {
        // Each argument is stored unchanged with no checks; null or non-numeric text is kept as
        // given, and the argument order must follow the field order of this signature.
        this.MTX_SITE_ID = MTX_SITE_ID;
        this.NAME = NAME;
        this.ADDRESS = ADDRESS;
        this.TECHNOLOGY = TECHNOLOGY;
        this.BAND = BAND;
        this.LATITUDE = LATITUDE;
        this.LONGITUDE = LONGITUDE;
        this.PLATFORM_AZIMUTH = PLATFORM_AZIMUTH;
        this.REFERENCE_ANTENNA = REFERENCE_ANTENNA;
        this.MECHANIC_TILT = MECHANIC_TILT;
        this.ELECTRIC_TILT = ELECTRIC_TILT;
        this.RADIATION_CENTER = RADIATION_CENTER;
        this.BEAM_WIDTH = BEAM_WIDTH;
        this.REGIONAL_ZONE = REGIONAL_ZONE;
    }

    /**
     * rellena los datos con valores genericos
     * @param SITE_NAME
     * @param MTX_SITE_ID
     */
    public BaseRadio(String SITE_NAME, String MTX_SITE_ID) {
        // The argument order here is name first and site id second, the reverse of how the fields
        // are laid out in the full constructor.
        this.MTX_SITE_ID = MTX_SITE_ID;
        this.NAME = SITE_NAME;
        this.ADDRESS = "Calle 32C";
        this.TECHNOLOGY = "12345";
        this.BAND = "350";
        this.LATITUDE = "12";
        this.LONGITUDE = "DECI_LON";
        // The unqualified names read fields already assigned above, since no parameter shares
        // them, so TECHNOLOGY's "12345" flows down the chain: azimuth, both tilts, radiation
        // center, beam width and regional zone all end up "12345".
        this.PLATFORM_AZIMUTH = TECHNOLOGY;
        this.REFERENCE_ANTENNA = "147";
        this.MECHANIC_TILT = PLATFORM_AZIMUTH;
        this.ELECTRIC_TILT = MECHANIC_TILT;
        this.RADIATION_CENTER = ELECTRIC_TILT;
        this.BEAM_WIDTH = RADIATION_CENTER;
        this.REGIONAL_ZONE = BEAM_WIDTH;
    }


    /**
     * Crea un Radiobase a partir de un Feature de GeoJSON
     * @param baseRadio GeoJson Feature
     */
    public BaseRadio (GeoJsonFeature baseRadio){
        // Values come only from the feature's properties, not from its geometry; a property
        // missing from the feature leaves that field null, so latitude and longitude here are
        // whatever the LATITUDE and LONGITUDE properties hold.
        this.MTX_SITE_ID = baseRadio.getProperty(PROPERTY_MTX_SITE_ID);
        this.NAME = baseRadio.getProperty(PROPERTY_NAME);
        this.ADDRESS = baseRadio.getProperty(PROPERTY_ADDRESS);
        this.TECHNOLOGY = baseRadio.getProperty(PROPERTY_TECHNOLOGY);
        this.BAND = baseRadio.getProperty(PROPERTY_BAND);
        this.LATITUDE = baseRadio.getProperty(PROPERTY_LATITUDE);
        this.LONGITUDE = baseRadio.getProperty(PROPERTY_LONGITUDE);
        this.PLATFORM_AZIMUTH = baseRadio.getProperty(PROPERTY_PLATFORM_AZIMUTH);
        this.REFERENCE_ANTENNA = baseRadio.getProperty(PROPERTY_REFERENCE_ANTENNA);
        this.MECHANIC_TILT = baseRadio.getProperty(PROPERTY_MECHANIC_TILT);
        this.ELECTRIC_TILT = baseRadio.getProperty(PROPERTY_ELECTRIC_TILT);
        this.RADIATION_CENTER = baseRadio.getProperty(PROPERTY_RADIATION_CENTER);
        this.BEAM_WIDTH = baseRadio.getProperty(PROPERTY_BEAM_WIDTH);
        this.REGIONAL_ZONE = baseRadio.getProperty(PROPERTY_REGIONAL_ZONE);
    }

    /**
     * The getters return the stored strings as they are, which can be null for a record built from
     * a feature that lacked the property.
     */
    public String getMTX_SITE_ID() {
        return MTX_SITE_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getTECHNOLOGY() {
        return TECHNOLOGY;
    }

    public String getBAND() {
        return BAND;
    }

    public String getLATITUDE() {
        return LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public String getPLATFORM_AZIMUTH() {
        return PLATFORM_AZIMUTH;
    }

    public String getREFERENCE_ANTENNA() {
        return REFERENCE_ANTENNA;
    }

    public String getMECHANIC_TILT() {
        return MECHANIC_TILT;
    }

    public String getELECTRIC_TILT() {
        return ELECTRIC_TILT;
    }

    public String getRADIATION_CENTER() {
        return RADIATION_CENTER;
    }

    public String getBEAM_WIDTH() {
        return BEAM_WIDTH;
    }

    public String getREGIONAL_ZONE() {
        return REGIONAL_ZONE;
    }
}
