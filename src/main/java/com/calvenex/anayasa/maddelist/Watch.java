/*
 * Holds one article's number, title, text, part-and-chapter code and justification as strings,
 * each tied to its JSON key by SerializedName.
 */
package com.calvenex.anayasa.maddelist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for one article. Gson fills it from tummaddeler.json and FavoriteDbHelper from the
 * "favorite" columns; both use FavoriteContract's column names as keys.
 */
public class Watch {

    /**
     * MaddeNo is text, so the filter matches it by string equality and MaddeNoComparator orders it
     * character by character.
     */
    @SerializedName("MaddeNo")
    @Expose
    private String maddeno;
    @SerializedName("Baslik")
    @Expose
    private String baslik;
    @SerializedName("Detay")
    @Expose
    private String detay;
    /**
     * IcDetay holds the part-and-chapter code, such as "B00" or "II0", which the adapter's filter
     * also matches.
     */
    @SerializedName("IcDetay")
    @Expose
    private String icdetay;
    /**
     * Gerekce can be an empty string, as it is for article 1 in the test data.
     */
    @SerializedName("Gerekce")
    @Expose
    private String gerekce;

    public String getMaddeno() {
        return maddeno;
    }

    public void setMaddeno(String maddeno) {
        this.maddeno = maddeno;
    }

    public String getBaslik() {
        return baslik;
    }

    public void setBaslik(String baslik) {
        this.baslik = baslik;
    }

    public String getDetay() {
        return detay;
    }

    public void setDetay(String detay) {
        this.detay = detay;
    }

    public String getIcdetay() {
        return icdetay;
    }

    public void setIcdetay(String icdetay) {
        this.icdetay = icdetay;
    }

    public String getGerekce() {
        return gerekce;
    }

    public void setGerekce(String gerekce) {
        this.gerekce = gerekce;
    }

}
