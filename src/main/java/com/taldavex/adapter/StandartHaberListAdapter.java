/*
 * Binds Haber objects to rows showing a thumbnail, the title and a formatted creation date, and
 * opens HaberDetailActivity for the tapped row. Rows are recycled through a ViewHolder kept as the
 * view's tag, while Picasso loads each thumbnail asynchronously from a fixed haberler base URL
 * with resimyok as placeholder and error image. The item reaches the detail screen inside the
 * Intent, which works because Haber is Parcelable.
 */
package com.taldavex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.Constants;
import com.taldavex.R;
import com.taldavex.pojo.Haber;
import com.taldavex.ui.HaberDetailActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StandartHaberListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Haber> haberList;

    public StandartHaberListAdapter(Context context, ArrayList<Haber> haberList) {
        this.context = context;
        this.haberList = haberList;
    }

    @Override
    public int getCount() {
        return haberList.size();
    }

    @Override
    public Object getItem(int position) {
        return haberList.get(position);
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
            convertView = inflater.inflate(R.layout.row_haberlist, null);

            holder = new ViewHolder();
            holder.haberResim = (ImageView) convertView.findViewById(R.id.haberResim);
            holder.haberBaslik = (TextView) convertView.findViewById(R.id.haberBaslik);
            holder.haberBilgi = (TextView) convertView.findViewById(R.id.haberBilgi);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // Declared final so the anonymous click listener below can capture it.
        final Haber haber = haberList.get(position);

        // Binding is skipped when the list holds null at this position.
        if (haber != null) {

            Picasso.with(context).load("http://newsportal.example/images/haberler/" + haber.getThumbResim()).placeholder(R.drawable.resimyok).error(R.drawable.resimyok).into(holder.haberResim);
            holder.haberBaslik.setText(haber.getHaberBaslik());
            holder.haberBilgi.setText(Constants.mFormatDate(haber.getOlusturulma()));
        }

        // Each call replaces the listener the recycled row had, so a tap opens the item now shown
        // at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent haberDetailIntent = new Intent(context, HaberDetailActivity.class);
                haberDetailIntent.putExtra("clickedHaber", haber);
                haberDetailIntent.putExtra("ref", "application");
                // Right after starting the activity, the context is cast to ActionBarActivity to
                // set the slide animations, so the adapter must be built with such an activity;
                // any other Context makes the cast throw ClassCastException.
                context.startActivity(haberDetailIntent);
                ((ActionBarActivity) context).overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);


            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView haberResim;
        TextView haberBaslik;
        TextView haberBilgi;
    }
}
