/*
 * Gson model for one region entry, binding capitalised JSON keys such as RegionId to lower-case
 * fields through the annotations.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.statesmodel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class RegionListItem {

    /**
     * RegionId arrives as a string while RegionIdApp is a separate int; the class keeps them
     * independent and converts neither into the other.
     */
    @SerializedName("RegionId")
    private String regionId;

    @SerializedName("RegionIdApp")
    private int regionIdApp;

    /**
     * RegionName and RegionNameLocal are two independent strings, and an absent key leaves its
     * field null.
     */
    @SerializedName("RegionName")
    private String regionName;

    @SerializedName("RegionNameLocal")
    private String regionNameLocal;

    public String getRegionId() {
        return regionId;
    }

    public int getRegionIdApp() {
        return regionIdApp;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionNameLocal() {
        return regionNameLocal;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionIdApp(int regionIdApp) {
        this.regionIdApp = regionIdApp;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionNameLocal(String regionNameLocal) {
        this.regionNameLocal = regionNameLocal;
    }

}
