/*
 * Adapts a list of Video items for a ListView. Each row recycles a ViewHolder, loads the thumbnail
 * with Picasso from the video image folder, and shows the title and a view count prefixed with a
 * localized label.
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
import com.taldavex.pojo.Video;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Videolari resim, baslik ve izlenme sayisiyla listeler.
 */
public class VideoListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Video> videoList;

    public VideoListAdapter(Context context, ArrayList<Video> videoList) {
        this.context = context;
        // The caller's list is kept as is. After changing it, call notifyDataSetChanged.
        this.videoList = videoList;
    }

    @Override
    public int getCount() {
        return videoList.size();
    }

    @Override
    public Object getItem(int position) {
        return videoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout params of the row's root are ignored.
            convertView = inflater.inflate(R.layout.row_videolist, null);
            holder = new ViewHolder();
            holder.videoResim = (ImageView) convertView.findViewById(R.id.videoResim);
            holder.videoBaslik = (TextView) convertView.findViewById(R.id.videoBaslik);
            holder.videoIzlenme = (TextView) convertView.findViewById(R.id.videoIzlenme);
            // Keeping the holder in the tag avoids three findViewById calls on each recycle.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Video currentVideo = videoList.get(position);
        // Picasso cancels the pending load for this ImageView before starting a new one, so fast
        // scrolling does not leave the wrong thumbnail on a row. The placeholder shows during the
        // load, and the error drawable shows if it fails.
        Picasso.with(context).load("http://newsportal.example/images/video/" + currentVideo.getVideoResim()).placeholder(R.drawable.resimyok).error(R.drawable.resimyok).into(holder.videoResim);
        holder.videoBaslik.setText(currentVideo.getVideoBaslik());
        // The label and the count are simply concatenated. For example, a label "Views: " and a
        // count of 120 give "Views: 120", so any spacing must come from the string resource.
        holder.videoIzlenme.setText(context.getResources().getString(R.string.izlenme) + currentVideo.getVideoIzlenme());
        return convertView;
    }

    private class ViewHolder {
        private ImageView videoResim;
        private TextView videoBaslik;
        private TextView videoIzlenme;
    }
}
