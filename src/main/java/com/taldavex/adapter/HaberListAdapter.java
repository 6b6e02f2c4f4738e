/*
 * Adds a sticky header on top of the news rows that StandartHaberListAdapter binds, for use with a
 * StickyListHeadersListView.
 */
package com.taldavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldavex.R;
import com.taldavex.pojo.Haber;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Son dakika listesi: StandartHaberListAdapter satirlarinin ustunde tek bir yapiskan "Son Dakika"
 * basligi.
 */
public class HaberListAdapter extends StandartHaberListAdapter implements StickyListHeadersAdapter {

    public HaberListAdapter(Context context, ArrayList<Haber> haberList) {
        super(context, haberList);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing the parent with attachToRoot false applies the header's layout params
            // without adding the view. The sticky list does the attaching itself.
            convertView = inflater.inflate(R.layout.header_sondakika, parent, false);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // The same id for every position puts all rows in one section, so only a single header is
        // drawn and it stays pinned at the top.
        return 0;
    }
}
