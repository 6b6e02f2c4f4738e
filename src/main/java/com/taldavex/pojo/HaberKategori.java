/*
 * Holds kategoriId, kategoriAdi and an isSub flag; it extends DrawerListAdapter.Row so it can
 * serve as a drawer entry, and is Parcelable. writeToParcel writes kategoriAdi, kategoriId and the
 * flag, and the Parcel constructor reads them in that same order.
 */
package com.taldavex.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.taldavex.adapter.DrawerListAdapter;

public class HaberKategori extends DrawerListAdapter.Row implements Parcelable {

    private String kategoriAdi;
    private int kategoriId;
    private boolean isSub;

    public HaberKategori(int kategoriId, String kategoriAdi, boolean isSub) {
        this.kategoriId = kategoriId;
        this.kategoriAdi = kategoriAdi;
        this.isSub = isSub;
    }

    public int getKategoriId() {
        return kategoriId;
    }

    public void setKategoriId(int kategoriId) {
        this.kategoriId = kategoriId;
    }

    public String getKategoriAdi() {
        return kategoriAdi;
    }

    public void setKategoriAdi(String kategoriAdi) {
        this.kategoriAdi = kategoriAdi;
    }


    public boolean isSub() {
        return isSub;
    }

    public void setIsSub(boolean isSub) {
        this.isSub = isSub;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kategoriAdi);
        dest.writeInt(kategoriId);
        // The flag is stored as one byte, 1 for true and 0 for false; reading treats any nonzero
        // byte as true.
        dest.writeByte((byte) (isSub ? 1 : 0));
    }

    public static final Parcelable.Creator<HaberKategori> CREATOR = new Parcelable.Creator<HaberKategori>() {
        @Override
        public HaberKategori createFromParcel(Parcel in) {
            return new HaberKategori(in);
        }

        @Override
        public HaberKategori[] newArray(int size) {
            return new HaberKategori[size];
        }
    };

    /**
     * Public, so code outside CREATOR can also build an instance straight from a Parcel.
     */
    public HaberKategori(Parcel in) {
        kategoriAdi = in.readString();
        kategoriId = in.readInt();
        isSub = in.readByte() != 0;
    }
}
