/*
 * Holds one decision's eight text fields with plain getters and setters, so it can be filled by
 * reflection from JSON or field by field from a database row.
 */
package com.calvenex.anayasa.ictihat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model for one court decision. Gson fills it from JSON using the SerializedName keys, and
 * FavoriteDbHelperIC fills it from favoriteic columns with the same names. Every field is a
 * String, including DAVAID and TurKodu. The adapter compares kod to "8", "9", "1" and "2" as text.
 */
public class BWatch {

    @SerializedName("DAVAID")
    @Expose
    private String davaid;
    @SerializedName("DETAY")
    @Expose
    private String detay;
    @SerializedName("ilgili")
    @Expose
    private String ilgili;
    /**
     * The Java field is kod but its JSON key is TurKodu, so JSON and column lookups must use
     * TurKodu while Java code goes through getKod.
     */
    @SerializedName("TurKodu")
    @Expose
    private String kod;
    @SerializedName("ESASNO")
    @Expose
    private String esasno;
    @SerializedName("KARARNO")
    @Expose
    private String kararno;
    /**
     * A key missing from the JSON leaves its field null, so code that compares or displays a field
     * must allow for null.
     */
    @SerializedName("Kavramlar")
    @Expose
    private String kavramlar;
    @SerializedName("Daire")
    @Expose
    private String daire;

    public String getDavaid() {
        return davaid;
    }

    public void setDavaid(String davaid) {
        this.davaid = davaid;
    }

    public String getDetay() {
        return detay;
    }

    public void setDetay(String detay) {
        this.detay = detay;
    }

    public String getIlgili() {
        return ilgili;
    }

    public void setIlgili(String ilgili) {
        this.ilgili = ilgili;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getEsasno() {
        return esasno;
    }

    public void setEsasno(String esasno) {
        this.esasno = esasno;
    }

    public String getKararno() {
        return kararno;
    }

    public void setKararno(String kararno) {
        this.kararno = kararno;
    }

    public String getKavramlar() {
        return kavramlar;
    }

    public void setKavramlar(String kavramlar) {
        this.kavramlar = kavramlar;
    }

    public String getDaire() {
        return daire;
    }

    public void setDaire(String daire) {
        this.daire = daire;
    }

}
