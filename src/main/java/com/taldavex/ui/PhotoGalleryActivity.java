/*
 * Pages through the photos of the gallery received in the Intent. It builds a ViewPager in code
 * and gives each page a GalleryImageFragment with one photo and the gallery title.
 */
package com.taldavex.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;

import com.taldavex.R;
import com.taldavex.pojo.PhotoGallery;
import com.taldavex.ui.fragments.GalleryImageFragment;

/**
 * Secilen galerinin resimlerini her biri bir GalleryImageFragment olarak sayfalar.
 */
public class PhotoGalleryActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final so that the anonymous adapter below can read it.
        final PhotoGallery gallery = getIntent().getExtras().getParcelable("clickedGallery");
        getSupportActionBar().setTitle(gallery.getBaslik());

        ViewPager pager = new ViewPager(this);
        // A state pager adapter needs a view id to attach its fragments to and to restore them
        // after recreation. A pager created in code has no id until one is set here.
        pager.setId(R.id.pager);
        setContentView(pager);
        // The adapter reads the gallery's list on each call. An empty list gives a count of 0 and
        // no pages.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return new GalleryImageFragment(gallery.getResimler().get(position), gallery.getBaslik());
            }

            @Override
            public int getCount() {
                return gallery.getResimler().size();
            }
        });
    }
}
