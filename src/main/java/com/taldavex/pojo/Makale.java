/*
 * Holds a Makale record with an int id, four strings and a list of Yorum, and implements
 * Parcelable so it can be passed between components. writeToParcel writes the strings, then the
 * list, then makaleId, and the private Parcel constructor reads them back in that order; CREATOR
 * is the entry point Android uses to call it.
 */
package com.taldavex.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Makale implements Parcelable {

    private String makaleBaslik;
    private String makaleIcerik;
    private String makaleOlusturulma;
    private String makaleSefLink;
    private ArrayList<Yorum> makaleYorumlar;
    private int makaleId;


    /**
     * makaleId is the first parameter here but the last value in the Parcel, so the two orders
     * must not be confused when editing either.
     */
    public Makale(int makaleId, String makaleBaslik, String makaleIcerik, String makaleOlusturulma, String makaleSefLink, ArrayList<Yorum> makaleYorum) {
        this.makaleBaslik = makaleBaslik;
        this.makaleIcerik = makaleIcerik;
        this.makaleOlusturulma = makaleOlusturulma;
        this.makaleSefLink = makaleSefLink;
        this.makaleYorumlar = makaleYorum;
        this.makaleId = makaleId;
    }

    public String getMakaleBaslik() {
        return makaleBaslik;
    }

    public void setMakaleBaslik(String makaleBaslik) {
        this.makaleBaslik = makaleBaslik;
    }

    public String getMakaleIcerik() {
        return makaleIcerik;
    }

    public void setMakaleIcerik(String makaleIcerik) {
        this.makaleIcerik = makaleIcerik;
    }

    public String getMakaleOlusturulma() {
        return makaleOlusturulma;
    }

    public void setMakaleOlusturulma(String makaleOlusturulma) {
        this.makaleOlusturulma = makaleOlusturulma;
    }

    public String getMakaleSefLink() {
        return makaleSefLink;
    }

    public void setMakaleSefLink(String makaleSefLink) {
        this.makaleSefLink = makaleSefLink;
    }

    public ArrayList<Yorum> getMakaleYorumlar() {
        return makaleYorumlar;
    }

    public void setMakaleYorumlar(ArrayList<Yorum> makaleYorumlar) {
        this.makaleYorumlar = makaleYorumlar;
    }

    public int getMakaleId() {
        return makaleId;
    }

    public void setMakaleId(int makaleId) {
        this.makaleId = makaleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(makaleBaslik);
        dest.writeString(makaleIcerik);
        dest.writeString(makaleOlusturulma);
        dest.writeString(makaleSefLink);
        // The list sits between the strings and the id; moving it in only one of the two methods
        // shifts the read position of makaleId.
        dest.writeList(makaleYorumlar);
        dest.writeInt(makaleId);

    }

    public static final Parcelable.Creator<Makale> CREATOR = new Parcelable.Creator<Makale>() {
        @Override
        public Makale createFromParcel(Parcel in) {
            return new Makale(in);
        }

        @Override
        public Makale[] newArray(int size) {
            return new Makale[size];
        }
    };

    private Makale(Parcel in) {
        makaleBaslik = in.readString();
        makaleIcerik = in.readString();
        makaleOlusturulma = in.readString();
        makaleSefLink = in.readString();
        // Yorum's class loader lets the list's elements be rebuilt; a list written as null reads
        // back as null.
        makaleYorumlar = in.readArrayList(Yorum.class.getClassLoader());
        // Read last, matching writeToParcel.
        makaleId = in.readInt();
    }

}
