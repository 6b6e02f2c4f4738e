/*
 * An id and name pair for a gallery category, with no setters. It is Parcelable so that it can
 * ride in an Intent, and PhotoGalleryListActivity reads it back under the clickedKategori key.
 */
package com.taldavex.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Foto ve video galeri kategorisi.
 */
public class Kategori implements Parcelable {

    private int kategoriId;
    private String kategoriAdi;

    public Kategori(int kategoriId, String kategoriAdi) {
        this.kategoriId = kategoriId;
        this.kategoriAdi = kategoriAdi;
    }

    public int getKategoriId() {
        return kategoriId;
    }

    public String getKategoriAdi() {
        return kategoriAdi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the private parcel constructor: the int id
        // first, then the name.
        dest.writeInt(kategoriId);
        dest.writeString(kategoriAdi);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a Kategori from a Parcel.
     */
    public static final Parcelable.Creator<Kategori> CREATOR = new Parcelable.Creator<Kategori>() {
        @Override
        public Kategori createFromParcel(Parcel in) {
            return new Kategori(in);
        }

        @Override
        public Kategori[] newArray(int size) {
            return new Kategori[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    private Kategori(Parcel in) {
        kategoriId = in.readInt();
        kategoriAdi = in.readString();
    }
}
