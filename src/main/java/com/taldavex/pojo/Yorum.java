/*
 * Four strings per comment: the text, the author name, the email and the timestamp. The email is
 * parcelled along with the others but has no getter here, so it is only carried through.
 */
package com.taldavex.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bir habere ya da makaleye yapilmis yorum. Yorum listeleri Intent ile tasindigi icin Parcelable.
 */
public class Yorum implements Parcelable {

    private String yorum;
    private String adSoyad;
    private String email;
    private String tarih;

    public Yorum(String yorum, String adSoyad, String email, String tarih) {
        this.yorum = yorum;
        this.adSoyad = adSoyad;
        this.email = email;
        this.tarih = tarih;
    }

    public String getYorum() {
        return yorum;
    }

    public String getAdSoyad() {
        return adSoyad;
    }

    public String getTarih() {
        return tarih;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is text, name, email, timestamp. The private constructor must read in this
        // exact order, or the values land in the wrong fields without any error.
        dest.writeString(yorum);
        dest.writeString(adSoyad);
        dest.writeString(email);
        dest.writeString(tarih);
    }

    /**
     * Android looks up this CREATOR by name when it rebuilds the list that ReadCommentActivity
     * reads.
     */
    public static final Parcelable.Creator<Yorum> CREATOR = new Parcelable.Creator<Yorum>() {
        @Override
        public Yorum createFromParcel(Parcel in) {
            return new Yorum(in);
        }

        @Override
        public Yorum[] newArray(int size) {
            return new Yorum[size];
        }
    };

    /**
     * Reads back in the same order that writeToParcel wrote.
     */
    private Yorum(Parcel in) {
        yorum = in.readString();
        adSoyad = in.readString();
        email = in.readString();
        tarih = in.readString();
    }
}
