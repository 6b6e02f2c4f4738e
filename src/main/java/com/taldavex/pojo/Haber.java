/*
 * Holds a Haber record, two int ids, seven strings and a list of Yorum, and implements Parcelable
 * so it can travel in an Intent, as StandartHaberListAdapter does under clickedHaber.
 * writeToParcel packs the fields and CREATOR hands the Parcel to the private constructor, which
 * must read them back in exactly the same order and types. The no-argument constructor leaves
 * every field at its default, so strings and yorumList stay null until set.
 */
package com.taldavex.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Haber implements Parcelable {

    private int haberId;
    private String haberBaslik;
    private String haberOzet;
    private String haberIcerik;
    private int kategoriId;
    private String olusturulma;
    private String resim;
    private String thumbResim;
    private String sefLink;
    private ArrayList<Yorum> yorumList;

    public Haber() {

    }

    public Haber(int haberId, String haberBaslik, String haberOzet, String haberIcerik, int kategoriId, String olusturulma, String resim, String thumbResim, String sefLink, ArrayList<Yorum> yorumList) {
        this.haberId = haberId;
        this.haberBaslik = haberBaslik;
        this.haberOzet = haberOzet;
        this.haberIcerik = haberIcerik;
        this.kategoriId = kategoriId;
        this.olusturulma = olusturulma;
        this.resim = resim;
        this.thumbResim = thumbResim;
        this.sefLink = sefLink;
        this.yorumList = yorumList;
    }


    public int getHaberId() {
        return haberId;
    }

    public void setHaberId(int haberId) {
        this.haberId = haberId;
    }

    public String getHaberBaslik() {
        return haberBaslik;
    }

    public void setHaberBaslik(String haberBaslik) {
        this.haberBaslik = haberBaslik;
    }

    public String getHaberOzet() {
        return haberOzet;
    }

    public void setHaberOzet(String haberOzet) {
        this.haberOzet = haberOzet;
    }

    public String getHaberIcerik() {
        return haberIcerik;
    }

    public void setHaberIcerik(String haberIcerik) {
        this.haberIcerik = haberIcerik;
    }

    public int getKategoriId() {
        return kategoriId;
    }

    public void setKategoriId(int kategoriId) {
        this.kategoriId = kategoriId;
    }

    public String getOlusturulma() {
        return olusturulma;
    }

    public void setOlusturulma(String olusturulma) {
        this.olusturulma = olusturulma;
    }

    public String getResim() {
        return resim;
    }

    public void setResim(String resim) {
        this.resim = resim;
    }

    public String getThumbResim() {
        return thumbResim;
    }

    public void setThumbResim(String thumbResim) {
        this.thumbResim = thumbResim;
    }

    public String getSefLink() {
        return sefLink;
    }

    public void setSefLink(String sefLink) {
        this.sefLink = sefLink;
    }

    public ArrayList<Yorum> getYorumList() {
        return yorumList;
    }

    public void setYorumList(ArrayList<Yorum> yorumList) {
        this.yorumList = yorumList;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Write order differs from declaration order: haberId and kategoriId first, then the seven
     * strings, then yorumList. Any new field has to be added at the same position here and in the
     * Parcel constructor, or every later read gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(haberId);
        dest.writeInt(kategoriId);
        dest.writeString(haberBaslik);
        dest.writeString(haberOzet);
        dest.writeString(haberIcerik);
        dest.writeString(olusturulma);
        dest.writeString(resim);
        dest.writeString(thumbResim);
        dest.writeString(sefLink);
        // writeList writes each element with its own type, so every Yorum in the list must be a
        // type Parcel can write; a null list is written as a marker and read back as null.
        dest.writeList(yorumList);
    }

    public static final Parcelable.Creator<Haber> CREATOR = new Parcelable.Creator<Haber>() {
        @Override
        public Haber createFromParcel(Parcel in) {
            return new Haber(in);
        }
        @Override
        public Haber[] newArray(int size) {
            return new Haber[size];
        }
    };

    private Haber(Parcel in) {
        haberId = in.readInt();
        kategoriId = in.readInt();
        haberBaslik = in.readString();
        haberOzet = in.readString();
        haberIcerik = in.readString();
        olusturulma = in.readString();
        resim = in.readString();
        thumbResim = in.readString();
        sefLink = in.readString();
        // Yorum's class loader is passed so the element class can be found when the list is read.
        yorumList = in.readArrayList(Yorum.class.getClassLoader());
    }
}
