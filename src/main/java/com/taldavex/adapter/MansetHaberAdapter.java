/*
 * Feeds a ViewPager one page per headline item. Each page fragment is built from the shared list
 * at the moment the pager asks for it.
 */
package com.taldavex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.taldavex.pojo.Haber;
import com.taldavex.ui.fragments.MansetFragment;

import java.util.ArrayList;

/**
 * Manset pager adapteri: her manset haberi icin bir MansetFragment.
 */
public class MansetHaberAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Haber> mansetHaberList;

    public MansetHaberAdapter(FragmentManager fm, ArrayList<Haber> mansetHaberList) {
        super(fm);
        // Held by reference, so filling this same list and then notifying shows the new items.
        this.mansetHaberList = mansetHaberList;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment on every call. The state pager destroys pages that are far from
        // the current one and calls this again to rebuild them.
        return new MansetFragment(mansetHaberList.get(position));
    }

    @Override
    public int getCount() {
        return mansetHaberList.size();
    }

    /**
     * Yenilemeden sonra sayfalar yeni haberlerle yeniden olusturulsun diye.
     */
    @Override
    public int getItemPosition(Object object) {
        // This forces every page to be rebuilt on each notify, including pages whose news did not
        // change.
        return POSITION_NONE;
    }
}
