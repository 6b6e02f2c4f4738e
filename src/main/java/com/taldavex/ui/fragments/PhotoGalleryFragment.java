/*
 * Fetches the photo gallery categories and lists them, or shows a status message when the request
 * fails, the list is empty or the reply lacks the expected key. onCreateView creates a private
 * Bus, registers this fragment on it, hands the bus to a WebServiceController and sends the
 * request, then looks up the views. The reply reaches handleWebServiceData, which builds the
 * adapter. onItemClick reads the tapped Kategori from that adapter and opens the gallery list
 * activity with it. onDestroy unregisters the fragment from the bus.
 */
package com.taldavex.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldavex.R;
import com.taldavex.WebServiceController;
import com.taldavex.adapter.GalleryCategoryAdapter;
import com.taldavex.pojo.Kategori;
import com.taldavex.ui.PhotoGalleryListActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Fotograf galerisi kategorilerini listeleyen fragmenttir. Tıklanan galeri
 * PhotoGalleryListActivity'i açarak seçilen kategoriyi activity iletmek için kullanılır
 */

public class PhotoGalleryFragment extends Fragment implements AdapterView.OnItemClickListener {

    ListView photoGalleryCategoryListLV;
    GalleryCategoryAdapter photoGalleryCategoryAdapter;

    TextView statusTV;
    ProgressBar loadingBar;

    WebServiceController webServiceController;
    Bus eventBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout root's own layout attributes are not applied.
        View view = inflater.inflate(R.layout.fragment_photogallerycategory, null);

        eventBus = new Bus();
        // Registration comes before the request, so the fragment already listens when the reply is
        // posted.
        eventBus.register(this);

        webServiceController = new WebServiceController(getActivity(), eventBus);
        webServiceController.getPhotoGalleryCategoryList("http://newsportal.example/webservices/getgallerycategories.php");

        statusTV = (TextView) view.findViewById(R.id.statusTV);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);

        photoGalleryCategoryListLV = (ListView) view.findViewById(R.id.photoGalleryCategoryListLV);
        photoGalleryCategoryListLV.setOnItemClickListener(this);

        return view;
    }

    /**
     * Taking Object makes this receive any event posted on the bus. Only VolleyError and ArrayMap
     * change the screen; any other type leaves the loading bar showing.
     */
    @Subscribe
    public void handleWebServiceData(Object object) {
        if(object instanceof VolleyError) {
            statusTV.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.INVISIBLE);

            statusTV.setText(getActivity().getResources().getString(R.string.sunucu_problemi));
        } else if (object instanceof ArrayMap) {
            // The cast is unchecked: the list under "PhotoGalleryCategories" is only taken to hold
            // Kategori objects.
            ArrayMap<String, ArrayList> incomingData = (ArrayMap<String, ArrayList>) object;
            if(incomingData.get("PhotoGalleryCategories") != null) {
                ArrayList<Kategori> photoGalleryCategoryList = incomingData.get("PhotoGalleryCategories");

                if(photoGalleryCategoryList.size() > 0) {
                    // The video gallery fragment uses the same adapter class and differs only in
                    // the icon drawable it passes.
                    photoGalleryCategoryAdapter = new GalleryCategoryAdapter(getActivity(), photoGalleryCategoryList, R.drawable.photo_icon);
                    photoGalleryCategoryListLV.setAdapter(photoGalleryCategoryAdapter);

                    photoGalleryCategoryListLV.setVisibility(View.VISIBLE);
                    // statusTV is left as it is here, so only the list and the hidden loading bar
                    // change on success.
                    loadingBar.setVisibility(View.INVISIBLE);
                } else {
                    statusTV.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.INVISIBLE);

                    statusTV.setText(getActivity().getResources().getString(R.string.galeri_kategoribulunamadi));
                }
            } else {
                statusTV.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.INVISIBLE);

                statusTV.setText(getActivity().getResources().getString(R.string.bilinmeyen_problem));
            }
        }
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // No header views are added, so the position is the adapter index. The adapter exists once
        // a non-empty list has arrived, which is also when rows first appear.
        Kategori clickedGalleryKategori = (Kategori) photoGalleryCategoryAdapter.getItem(position);

        Intent galleryListIntent = new Intent(getActivity(), PhotoGalleryListActivity.class);
        // Kategori has to be Parcelable or Serializable for this putExtra overload to compile.
        galleryListIntent.putExtra("clickedKategori", clickedGalleryKategori);

        getActivity().startActivity(galleryListIntent);
    }
}
