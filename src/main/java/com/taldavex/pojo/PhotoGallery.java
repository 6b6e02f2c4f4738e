/*
 * A titled list of Photo items. It is parcelled as the title followed by the photo list, so a
 * whole gallery can go in one Intent extra to PhotoGalleryActivity.
 */
package com.taldavex.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Baslik ve resimlerden olusan foto galeri.
 */
public class PhotoGallery implements Parcelable {

    private String baslik;
    private ArrayList<Photo> resimler;

    public PhotoGallery(String baslik, ArrayList<Photo> resimler) {
        this.baslik = baslik;
        // Stores the caller's list itself, without copying it.
        this.resimler = resimler;
    }

    public String getBaslik() {
        return baslik;
    }

    public ArrayList<Photo> getResimler() {
        return resimler;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(baslik);
        // writeList records each Photo as a typed value along with its class name, which
        // readArrayList uses to rebuild it.
        dest.writeList(resimler);
    }

    public static final Parcelable.Creator<PhotoGallery> CREATOR = new Parcelable.Creator<PhotoGallery>() {
        @Override
        public PhotoGallery createFromParcel(Parcel in) {
            return new PhotoGallery(in);
        }

        @Override
        public PhotoGallery[] newArray(int size) {
            return new PhotoGallery[size];
        }
    };

    private PhotoGallery(Parcel in) {
        baslik = in.readString();
        // Photo's class loader lets the parcel locate Photo.CREATOR. Without it, unparceling app
        // classes can fail with a BadParcelableException.
        resimler = in.readArrayList(Photo.class.getClassLoader());
    }
}
