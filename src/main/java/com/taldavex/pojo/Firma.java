/*
 * Holds ten String fields of a Firma, from firmaAdi to firmaInstragram, in a plain mutable object.
 * The constructor sets all ten at once and each can later be replaced through its setter; nothing
 * is checked, so any field may be null or empty. Unlike Haber, Makale and Video, it does not
 * implement Parcelable, so it cannot be put into an Intent as it stands.
 */
package com.taldavex.pojo;

public class Firma {

    private String firmaAdi;
    private String firmaMail;
    private String firmaAdres;
    private String firmaTel;
    private String firmaFax;
    private String firmaFacebook;
    private String firmaTwitter;
    private String firmaYoutube;
    private String firmaGooglePlus;
    private String firmaInstragram;

    /**
     * All ten parameters are Strings in field declaration order, so swapping two arguments
     * compiles without error and silently stores a value in the wrong field.
     */
    public Firma(String firmaAdi, String firmaMail, String firmaAdres, String firmaTel, String firmaFax, String firmaFacebook, String firmaTwitter, String firmaYoutube, String firmaGooglePlus, String firmaInstragram) {
        this.firmaAdi = firmaAdi;
        this.firmaMail = firmaMail;
        this.firmaAdres = firmaAdres;
        this.firmaTel = firmaTel;
        this.firmaFax = firmaFax;
        this.firmaFacebook = firmaFacebook;
        this.firmaTwitter = firmaTwitter;
        this.firmaYoutube = firmaYoutube;
        this.firmaGooglePlus = firmaGooglePlus;
        this.firmaInstragram = firmaInstragram;
    }

    public String getFirmaAdi() {
        return firmaAdi;
    }

    public void setFirmaAdi(String firmaAdi) {
        this.firmaAdi = firmaAdi;
    }

    public String getFirmaMail() {
        return firmaMail;
    }

    public void setFirmaMail(String firmaMail) {
        this.firmaMail = firmaMail;
    }

    public String getFirmaAdres() {
        return firmaAdres;
    }

    public void setFirmaAdres(String firmaAdres) {
        this.firmaAdres = firmaAdres;
    }

    public String getFirmaTel() {
        return firmaTel;
    }

    public void setFirmaTel(String firmaTel) {
        this.firmaTel = firmaTel;
    }

    public String getFirmaFax() {
        return firmaFax;
    }

    public void setFirmaFax(String firmaFax) {
        this.firmaFax = firmaFax;
    }

    public String getFirmaFacebook() {
        return firmaFacebook;
    }

    public void setFirmaFacebook(String firmaFacebook) {
        this.firmaFacebook = firmaFacebook;
    }

    public String getFirmaTwitter() {
        return firmaTwitter;
    }

    public void setFirmaTwitter(String firmaTwitter) {
        this.firmaTwitter = firmaTwitter;
    }

    public String getFirmaYoutube() {
        return firmaYoutube;
    }

    public void setFirmaYoutube(String firmaYoutube) {
        this.firmaYoutube = firmaYoutube;
    }

    /**
     * This getter drops the firma prefix its setter uses, so callers pair getGooglePlus with
     * setFirmaGooglePlus.
     */
    public String getGooglePlus() {
        return firmaGooglePlus;
    }

    public void setFirmaGooglePlus(String firmaGooglePlus) {
        this.firmaGooglePlus = firmaGooglePlus;
    }

    /**
     * Same pattern: getInstragram reads firmaInstragram, whose setter is setFirmaInstragram.
     */
    public String getInstragram() {
        return firmaInstragram;
    }

    public void setFirmaInstragram(String firmaInstragram) {
        this.firmaInstragram = firmaInstragram;
    }
}
