/*
 * Holds five String fields of a Video and implements Parcelable. The Parcel order is videoBaslik,
 * videoEmbed, videoIcerik, videoIzlenme, videoResim, which is not the constructor's argument
 * order; writeToParcel and the Parcel constructor both follow it, and CREATOR calls that
 * constructor.
 */
package com.taldavex.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Video implements Parcelable {

    private String videoBaslik;
    private String videoIcerik;
    private String videoEmbed;
    private String videoResim;
    private String videoIzlenme;

    /**
     * Arguments run videoBaslik, videoIcerik, videoEmbed, videoResim, videoIzlenme; as all are
     * Strings, a mix-up compiles and stores values in the wrong fields.
     */
    public Video(String videoBaslik, String videoIcerik, String videoEmbed, String videoResim, String videoIzlenme) {
        this.videoBaslik = videoBaslik;
        this.videoIcerik = videoIcerik;
        this.videoEmbed = videoEmbed;
        this.videoResim = videoResim;
        this.videoIzlenme = videoIzlenme;
    }

    public String getVideoBaslik() {
        return videoBaslik;
    }

    public void setVideoBaslik(String videoBaslik) {
        this.videoBaslik = videoBaslik;
    }

    public String getVideoIcerik() {
        return videoIcerik;
    }

    public void setVideoIcerik(String videoIcerik) {
        this.videoIcerik = videoIcerik;
    }

    public String getVideoEmbed() {
        return videoEmbed;
    }

    public void setVideoEmbed(String videoEmbed) {
        this.videoEmbed = videoEmbed;
    }

    public String getVideoResim() {
        return videoResim;
    }

    public void setVideoResim(String videoResim) {
        this.videoResim = videoResim;
    }

    public String getVideoIzlenme() {
        return videoIzlenme;
    }

    public void setVideoIzlenme(String videoIzlenme) {
        this.videoIzlenme = videoIzlenme;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Since every field is a String, a mismatch between this order and the reader's would not
     * fail; it would just swap values, for example videoEmbed landing in videoIcerik.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoBaslik);
        dest.writeString(videoEmbed);
        dest.writeString(videoIcerik);
        dest.writeString(videoIzlenme);
        dest.writeString(videoResim);
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            return new Video(in);
        }
        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * Public, so it can be called outside CREATOR; it reads strictly in the written order.
     */
    public Video(Parcel in){
        videoBaslik = in.readString();
        videoEmbed = in.readString();
        videoIcerik = in.readString();
        videoIzlenme = in.readString();
        videoResim = in.readString();
    }
}
