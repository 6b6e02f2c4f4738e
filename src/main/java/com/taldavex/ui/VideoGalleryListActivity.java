/*
 * Lists the videos of the Kategori passed as "clickedKategori". onCreate has the
 * WebServiceListActivity base set up the screen, and then starts the request on the controller the
 * base returns. When the data arrives, the base builds the adapter through createAdapter. A tapped
 * row opens VideoActivity with that row's Video.
 */
package com.taldavex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.taldavex.R;
import com.taldavex.adapter.VideoListAdapter;
import com.taldavex.pojo.Kategori;
import com.taldavex.pojo.Video;

import java.util.ArrayList;

/**
 * Secilen kategorideki videolari listeler; tiklanan video VideoActivity'de gosterilir.
 */
public class VideoGalleryListActivity extends WebServiceListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Kategori kategori = getIntent().getExtras().getParcelable("clickedKategori");
        // The row limit comes from the videoListeSayisi setting, or 15 when nothing is stored. A
        // stored value that is not a whole number makes parseInt throw here.
        int limit = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("videoListeSayisi", "15"));
        startLoading(kategori.getKategoriAdi(), "VideoGalleryListByCategory", R.string.video_bulunamadi)
                .getVideoGalleryListByKategori("http://newsportal.example/webservices/getvideogallerylist.php", kategori.getKategoriId(), limit);
    }

    @Override
    protected BaseAdapter createAdapter(ArrayList list) {
        return new VideoListAdapter(this, list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, VideoActivity.class);
        // listAdapter is filled by the base only after a non-empty list arrives, so rows exist to
        // be tapped only once it is set.
        intent.putExtra("clickedVideo", (Video) listAdapter.getItem(position));
        startActivity(intent);
    }
}
