/*
 * Adapts a list of Yazar items for a ListView. Each row recycles a ViewHolder, loads the author's
 * photo with Picasso from a fixed image folder plus the file name the Yazar holds, and shows the
 * full name beside it.
 */
package com.taldavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.R;
import com.taldavex.pojo.Yazar;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Kose yazarlarini fotograf ve ad soyadlariyla listeler.
 */
public class KoseYazarListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Yazar> yazarList;

    public KoseYazarListAdapter(Context context, ArrayList<Yazar> yazarList) {
        this.context = context;
        // The list is held, not copied, and position-based ids follow it.
        this.yazarList = yazarList;
    }

    @Override
    public int getCount() {
        return yazarList.size();
    }

    @Override
    public Object getItem(int position) {
        return yazarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the layout params of the row's root element.
            convertView = inflater.inflate(R.layout.row_koseyazar, null);
            holder = new ViewHolder();
            holder.yazarResim = (ImageView) convertView.findViewById(R.id.yazarResim);
            holder.yazarAdi = (TextView) convertView.findViewById(R.id.yazarAdi);
            // The holder stored in the tag lets a recycled view skip the child lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Yazar currentYazar = yazarList.get(position);
        // Picasso cancels any earlier load aimed at the same ImageView, so a recycled row does not
        // end up showing the previous author's photo. The placeholder covers the wait, and the
        // error drawable covers a failed load.
        Picasso.with(context).load("http://newsportal.example/images/yazarlar/" + currentYazar.getYazarResim()).placeholder(R.drawable.resimyok).error(R.drawable.resimyok).into(holder.yazarResim);
        // The name is set on every bind because a recycled view still holds the old text.
        holder.yazarAdi.setText(currentYazar.getYazarAdSoyad());
        return convertView;
    }

    private class ViewHolder {
        private ImageView yazarResim;
        private TextView yazarAdi;
    }
}
