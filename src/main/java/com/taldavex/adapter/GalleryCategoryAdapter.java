/*
 * List adapter for gallery categories. Each row shows the category name beside one icon that every
 * row shares, and rows are recycled through a ViewHolder kept in the view's tag.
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
import com.taldavex.pojo.Kategori;

import java.util.ArrayList;

/**
 * Foto ve video galeri kategorileri; ikonu cagiran taraf verir.
 */
public class GalleryCategoryAdapter extends BaseAdapter {

    Context context;
    ArrayList<Kategori> kategoriList;
    /**
     * A drawable resource id that is applied identically to every row, so rows differ only by
     * their name.
     */
    int iconRes;

    public GalleryCategoryAdapter(Context context, ArrayList<Kategori> kategoriList, int iconRes) {
        this.context = context;
        // The list is held by reference. If callers change it, they must call
        // notifyDataSetChanged.
        this.kategoriList = kategoriList;
        this.iconRes = iconRes;
    }

    @Override
    public int getCount() {
        return kategoriList.size();
    }

    @Override
    public Object getItem(int position) {
        return kategoriList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A null parent means the row root's layout params are ignored.
            convertView = inflater.inflate(R.layout.row_gallerycategory, null);
            holder = new ViewHolder();
            holder.kategoriIcon = (ImageView) convertView.findViewById(R.id.kategoriIcon);
            holder.kategoriAdi = (TextView) convertView.findViewById(R.id.kategoriAdi);
            // The holder on the tag lets recycled views skip findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.kategoriIcon.setImageResource(iconRes);
        // getItem and getView index the list directly, so the position must stay below getCount or
        // get throws IndexOutOfBoundsException.
        holder.kategoriAdi.setText(kategoriList.get(position).getKategoriAdi());
        return convertView;
    }

    private class ViewHolder {
        private ImageView kategoriIcon;
        private TextView kategoriAdi;
    }
}
