/*
 * One gallery image, made of a caption string and an image reference string. It travels inside
 * PhotoGallery across Intents as a Parcelable.
 */
package com.taldavex.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Foto galerideki bir resim ve aciklamasi.
 */
public class Photo implements Parcelable {

    private String photoAciklama;
    private String photoResim;

    public Photo(String photoAciklama, String photoResim) {
        this.photoAciklama = photoAciklama;
        this.photoResim = photoResim;
    }

    public String getPhotoAciklama() {
        return photoAciklama;
    }

    public String getPhotoResim() {
        return photoResim;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The caption is written first, then the image. The private constructor must read them in
        // the same order.
        dest.writeString(photoAciklama);
        dest.writeString(photoResim);
    }

    /**
     * When PhotoGallery's readArrayList resolves each element, it finds this CREATOR through the
     * class loader it is given.
     */
    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * Mirrors writeToParcel field by field. Any reordering would swap the caption and the image.
     */
    private Photo(Parcel in) {
        photoAciklama = in.readString();
        photoResim = in.readString();
    }
}
