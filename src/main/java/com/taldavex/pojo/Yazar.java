/*
 * Holds one author's id, full name, image reference and email, and lets it move between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must use the same
 * field order.
 */
package com.taldavex.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class Yazar implements Parcelable {
	private String yazarAdSoyad, yazarResim, yazarEmail;
	private int yazarId;

	public Yazar(int yazarId, String yazarAdSoyad, String yazarResim,
			String yazarEmail) {
		this.yazarId = yazarId;
		this.yazarAdSoyad = yazarAdSoyad;
		this.yazarResim = yazarResim;
		this.yazarEmail = yazarEmail;
	}

	public String getYazarAdSoyad() {
		return yazarAdSoyad;
	}

	public void setYazarAdSoyad(String yazarAdSoyad) {
		this.yazarAdSoyad = yazarAdSoyad;
	}

	public String getYazarResim() {
		return yazarResim;
	}

	public void setYazarResim(String yazarResim) {
		this.yazarResim = yazarResim;
	}

	public String getYazarEmail() {
		return yazarEmail;
	}

	public void setYazarEmail(String yazarEmail) {
		this.yazarEmail = yazarEmail;
	}

	public int getYazarId() {
		return yazarId;
	}

	public void setYazarId(int yazarId) {
		this.yazarId = yazarId;
	}

	

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order is name, email, image, id, and the Parcel constructor reads them back in that
		// order. Changing one side alone would put strings into the wrong fields.
		dest.writeString(yazarAdSoyad);
		dest.writeString(yazarEmail);
		dest.writeString(yazarResim);
		dest.writeInt(yazarId);

	}

	private Yazar(Parcel in) {
		yazarAdSoyad = in.readString();
		yazarEmail = in.readString();
		yazarResim = in.readString();
		yazarId = in.readInt();

	}

	/**
	 * Android looks up this static field to rebuild Yazar instances, and it delegates to the
	 * private Parcel constructor.
	 */
	public static final Parcelable.Creator<Yazar> CREATOR = new Parcelable.Creator<Yazar>() {
		public Yazar createFromParcel(Parcel in) {
			return new Yazar(in);
		}

		public Yazar[] newArray(int size) {
			return new Yazar[size];
		}
	};

}
