/*
 * Shows one gallery photo with the gallery title and the photo's description. The two-argument
 * constructor puts the photo and title into the arguments, onCreateView reads them back, fills the
 * texts and loads the image through Picasso.
 */
package com.taldavex.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.R;
import com.taldavex.pojo.Photo;
import com.squareup.picasso.Picasso;

public class GalleryImageFragment extends Fragment{

	Photo resim;
	String galeriBaslik; 
	
	/**
	 * Used when the system re-creates the fragment; the photo and title come back from the
	 * arguments that the other constructor sets.
	 */
	public GalleryImageFragment() {
	}

	/**
	 * Stores both values in the arguments so they survive re-creation through the empty
	 * constructor.
	 */
	public GalleryImageFragment(Photo resim, String galeriBaslik) {
		Bundle arguments = new Bundle();
		arguments.putParcelable("resim", resim);
		arguments.putString("galeriBaslik", galeriBaslik);
		setArguments(arguments);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent, so the layout root gets no layout parameters from a
		// container.
		View view = inflater.inflate(R.layout.fragment_galleryimage, null);
		resim = getArguments().getParcelable("resim");
		galeriBaslik = getArguments().getString("galeriBaslik");
		ImageView galleryImage = (ImageView) view.findViewById(R.id.galleryImage);
		TextView photoBaslikTV = (TextView) view.findViewById(R.id.photoBasliKTV);
		TextView photoOzetTV = (TextView) view.findViewById(R.id.photoOzetTV);
		
		
		// The title is the galeri_baslik text with the gallery title appended directly; no
		// separator is added here.
		photoBaslikTV.setText(getActivity().getResources().getString(R.string.galeri_baslik) + galeriBaslik);
		photoOzetTV.setText(resim.getPhotoAciklama());
		
		// The photo's file name is appended to the gallery image path, and resimyok is shown both
		// while loading and when loading fails.
		Picasso.with(getActivity())
		.load("http://newsportal.example/images/galeri/" + resim.getPhotoResim())
		.placeholder(R.drawable.resimyok)
		.error(R.drawable.resimyok)
		.into(galleryImage);
		
		
		return view;
	}
	
	
	
	

}
