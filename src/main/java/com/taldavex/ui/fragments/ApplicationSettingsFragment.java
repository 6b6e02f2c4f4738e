/*
 * Shows the preference screen from the application_settings resource and keeps five count settings
 * within bounds. Whenever one of those keys changes, its stored text is read as a number, clamped
 * and written back as text. The listener is registered on the default shared preferences in
 * onCreate and removed in onDestroy, so clamping happens only while this fragment exists.
 */
package com.taldavex.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.taldavex.R;

public class ApplicationSettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener{

	/**
	 * Set in onCreate and needed again in onDestroy to unregister, so onDestroy relies on onCreate
	 * having run.
	 */
	SharedPreferences sharedPreferences;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.application_settings);
		
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		sharedPreferences.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDestroy() {
		// Removes the listener added in onCreate, so changes made after this point are no longer
		// clamped here.
		sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * The stored count; a cleared field or text that is no number counts as 15, the lowest allowed.
	 */
	private static int parseSayi(SharedPreferences sharedPreferences, String key) {
		try {
			// A number outside int range, such as "99999999999", also throws and yields 15.
			return Integer.parseInt(sharedPreferences.getString(key, "15"));
		} catch (NumberFormatException e) {
			return 15;
		}
	}

	/**
	 * @see android.content.SharedPreferences.OnSharedPreferenceChangeListener#onSharedPreferenceChanged(android.content.SharedPreferences, java.lang.String)
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		// Each branch handles its own key: mansetHaberSayisi is held to 15..20 and the other four
		// keys to 15..30. For example, "25" becomes "20" here but stays "25" for the others, and
		// "12" becomes "15" everywhere. Any other key is left alone.
		if(key.equals("mansetHaberSayisi")){
			// Values are stored as strings; parseSayi gives 15 when the key is absent or the text
			// is no number.
			int haberSayisi = parseSayi(sharedPreferences, key);
			
			if(haberSayisi < 15){
				haberSayisi = 15;
			} else if (haberSayisi > 20){
				haberSayisi = 20;
			}
	
			// Written back as a string because the keys are read as strings, both here and by the
			// screens that use them.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, String.valueOf(haberSayisi));
			// If this commit notifies the listener again for the same key, the value is already in
			// range and is stored unchanged, so the calls do not repeat without end.
			editor.commit();
			
		} else if(key.equals("sonDakikaHaberSayisi")){
			int haberSayisi = parseSayi(sharedPreferences, key);
			if(haberSayisi < 15){
				haberSayisi = 15;
			} else if (haberSayisi > 30){
				haberSayisi = 30;
			}
	
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, String.valueOf(haberSayisi));
			editor.commit();

		} else if(key.equals("kategoriHaberSayisi")){
			int haberSayisi = parseSayi(sharedPreferences, key);
			if(haberSayisi < 15){
				haberSayisi = 15;
			} else if (haberSayisi > 30){
				haberSayisi = 30;
			}
	
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, String.valueOf(haberSayisi));
			editor.commit();

		} else if(key.equals("fotoGaleriSayisi")){
			int fotoGaleriSayisi = parseSayi(sharedPreferences, key);
			if(fotoGaleriSayisi < 15){
				fotoGaleriSayisi = 15;
			} else if (fotoGaleriSayisi > 30){
				fotoGaleriSayisi = 30;
			}
	
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, String.valueOf(fotoGaleriSayisi));
			editor.commit();	
		} else if(key.equals("videoListeSayisi")){
			int videoGaleriSayisi = parseSayi(sharedPreferences, key);
			if(videoGaleriSayisi < 15){
				videoGaleriSayisi = 15;
			} else if (videoGaleriSayisi > 30){
				videoGaleriSayisi = 30;
			}
	
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.putString(key, String.valueOf(videoGaleriSayisi));
			editor.commit();	
		}

		
	}
	
	
}
