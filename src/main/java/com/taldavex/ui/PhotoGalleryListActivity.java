/*
 * Loads the photo galleries of the category passed in the Intent, up to a limit that the user sets
 * in the settings screen. Loading and the list itself come from WebServiceListActivity. A tap
 * sends the whole chosen gallery on to PhotoGalleryActivity.
 */
package com.taldavex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.taldavex.R;
import com.taldavex.adapter.PhotoGalleryListAdapter;
import com.taldavex.pojo.Kategori;
import com.taldavex.pojo.PhotoGallery;

import java.util.ArrayList;

/**
 * Secilen kategorideki foto galerileri listeler; tiklanan galerinin resimleri PhotoGalleryActivity'de
 * sayfalanir.
 */
public class PhotoGalleryListActivity extends WebServiceListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Kategori kategori = getIntent().getExtras().getParcelable("clickedKategori");
        // The limit is stored as a string preference, so it is parsed here. The default "15"
        // applies until the user changes it, and a non-numeric value would throw
        // NumberFormatException.
        int limit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("fotoGaleriSayisi", "15"));
        // The category name becomes the title, and galeri_bulunamadi is the message for an empty
        // result.
        startLoading(kategori.getKategoriAdi(), "PhotoGalleryListByCategory", R.string.galeri_bulunamadi)
                .getPhotoGalleryListByKategori("http://newsportal.example/webservices/getphotogallerylist.php", kategori.getKategoriId(), limit);
    }

    @Override
    protected BaseAdapter createAdapter(ArrayList list) {
        return new PhotoGalleryListAdapter(this, list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, PhotoGalleryActivity.class);
        // The full gallery, with its photo list, is parcelled into the Intent, so the pager screen
        // makes no request of its own.
        intent.putExtra("clickedGallery", (PhotoGallery) listAdapter.getItem(position));
        startActivity(intent);
    }
}
