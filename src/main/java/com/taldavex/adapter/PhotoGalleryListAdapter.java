/*
 * Binds PhotoGallery objects to rows that show the title and a cover image taken from the first
 * entry of getResimler(). Rows are recycled through a ViewHolder stored as the view's tag, so
 * row_photogallerylist is inflated only when no old row is passed in. Picasso loads the cover
 * asynchronously from a fixed base URL, with resimyok as both placeholder and error image.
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
import com.taldavex.pojo.PhotoGallery;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoGalleryListAdapter extends BaseAdapter {

    Context context;
    ArrayList<PhotoGallery> galeriList;

    public PhotoGalleryListAdapter(Context context, ArrayList<PhotoGallery> galeriList) {
        this.context = context;
        this.galeriList = galeriList;
    }

    @Override
    public int getCount() {
        return galeriList.size();
    }

    @Override
    public Object getItem(int position) {
        return galeriList.get(position);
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
            convertView = inflater.inflate(R.layout.row_photogallerylist, null);
            holder = new ViewHolder();
            holder.photoGalleryIV = (ImageView) convertView.findViewById(R.id.photoGalleryIV);
            holder.photoGalleryNameTV = (TextView) convertView.findViewById(R.id.photoGalleryNameTV);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getResimler() must not be null here, since its size is read before anything else.
        PhotoGallery currentPhotoGallery = galeriList.get(position);
        // Galleries without photos skip the load; a recycled row then drops the load it had pending
        // and shows resimyok instead of another gallery's cover.
        if (currentPhotoGallery.getResimler().size() > 0) {
            // Only the first photo's name is appended to the galeri base path; for a first photo
            // named a.jpg the request is that path plus a.jpg, and any later photos are ignored.
            Picasso.with(context).load("http://newsportal.example/images/galeri/" + currentPhotoGallery.getResimler().get(0).getPhotoResim()).placeholder(R.drawable.resimyok).error(R.drawable.resimyok).into(holder.photoGalleryIV);
        } else {
            Picasso.with(context).cancelRequest(holder.photoGalleryIV);
            holder.photoGalleryIV.setImageResource(R.drawable.resimyok);
        }
        // Set after the image branch on every call, so a recycled row always takes the new title.
        holder.photoGalleryNameTV.setText(currentPhotoGallery.getBaslik());
        return convertView;
    }

    private class ViewHolder {
        private ImageView photoGalleryIV;
        private TextView photoGalleryNameTV;
    }

}
