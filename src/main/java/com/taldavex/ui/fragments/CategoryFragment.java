/*
 * Loads the news of one category and shows it as a list, or shows a status message instead.
 * onCreate reads the category from the arguments, creates a bus, registers this fragment on it and
 * asks WebServiceController for the category's news, limited by the kategoriHaberSayisi setting.
 * The answer arrives in handleWebServiceData as either a VolleyError or an ArrayMap with the list
 * under "GetHaberByKategoriId". The handler writes to the views found in onCreateView.
 */
package com.taldavex.ui.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldavex.R;
import com.taldavex.WebServiceController;
import com.taldavex.adapter.StandartHaberListAdapter;
import com.taldavex.pojo.Haber;
import com.taldavex.pojo.HaberKategori;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class CategoryFragment extends Fragment {

	private WebServiceController webServiceController;
	/**
	 * Created per fragment and handed to the controller, so this handler sees only what is posted
	 * on this bus.
	 */
	private Bus eventBus;
	private StandartHaberListAdapter standartHaberListAdapter;
	private ProgressBar loadingBar;
	private TextView statusTV;
	private ListView haberListLV;
	private HaberKategori kategori;
	private SharedPreferences sharedPreferences;
	
	
	/**
	 * Used when the system re-creates the fragment; onCreate reads the category back from the
	 * arguments.
	 */
	public CategoryFragment(){
		
	}
	
	/**
	 * Keeps the category in the arguments rather than in a field, so it survives re-creation
	 * through the empty constructor.
	 */
	public CategoryFragment(HaberKategori kategori){
		Bundle arguments = new Bundle();
		arguments.putParcelable("kategori", kategori);
		setArguments(arguments);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_category, container, false);
		
		haberListLV = (ListView) view.findViewById(R.id.haberListLV);
		loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
		statusTV = (TextView) view.findViewById(R.id.statusTV);
		
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the one-argument constructor to have been used; with the empty constructor alone
		// there are no arguments to read.
		kategori = getArguments().getParcelable("kategori");
		eventBus = new Bus();
		eventBus.register(this);
		webServiceController = new WebServiceController(getActivity(), eventBus);
		
		sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(getActivity());
		// Stored as text, so it is parsed here; the settings screen clamps this key to 15..30, and
		// 15 is used when the key is unset.
		int kategoriHaberLimit = Integer.parseInt(sharedPreferences.getString("kategoriHaberSayisi", "15"));
		
		// The category id goes in as a separate string, apart from the base address that ends in
		// katId=.
		webServiceController.getHaberByKategoriId("http://newsportal.example/webservices/gethaberbykategori.php?katId=", String.valueOf(kategori.getKategoriId()), kategoriHaberLimit);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		eventBus.unregister(this);
	}
	
	@Subscribe
	public void handleWebServiceData(Object object){
		// A network failure replaces the spinner with the server-problem text.
		if(object instanceof VolleyError){
			statusTV.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.INVISIBLE);
			statusTV.setText(getActivity().getResources().getString(R.string.sunucu_problemi));
		} else if (object instanceof ArrayMap){
			@SuppressWarnings("unchecked")
			ArrayMap<String, ArrayList<Haber>> arrayMap = (ArrayMap<String, ArrayList<Haber>>)object;
			// A map without this key is shown as an unknown problem.
			if(arrayMap.get("GetHaberByKategoriId") != null){
				ArrayList<Haber> haberList = arrayMap.get("GetHaberByKategoriId");
				// An empty list shows a message that names the category instead of an empty list.
				if(haberList.size() > 0){
					standartHaberListAdapter = new StandartHaberListAdapter(getActivity(), haberList);
					haberListLV.setAdapter(standartHaberListAdapter);
					haberListLV.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.INVISIBLE);
				}else{
					statusTV.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.INVISIBLE);
					statusTV.setText(kategori.getKategoriAdi() + " Kategorisine Ait Haber Bulunamamıştır");
				}
			}else{
				statusTV.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.INVISIBLE);
				statusTV.setText(getActivity().getResources().getString(R.string.bilinmeyen_problem));
			}
		}
	}
}
