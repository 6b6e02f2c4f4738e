/*
 * Binds Yorum objects to rows showing getAdSoyad(), the getYorum() text and a date formatted by
 * Constants.mFormatDate. A ViewHolder stored as the view's tag holds the three TextViews, so
 * row_yorumlist is inflated and searched only for rows the list has not offered for reuse.
 */
package com.taldavex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.Constants;
import com.taldavex.R;
import com.taldavex.pojo.Yorum;

import java.util.ArrayList;

public class YorumListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Yorum> yorumList;

    public YorumListAdapter(Context context, ArrayList<Yorum> yorumList) {
        this.context = context;
        this.yorumList = yorumList;
    }

    @Override
    public int getCount() {
        return yorumList.size();
    }

    @Override
    public Object getItem(int position) {
        return yorumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id equals the position, so it is only stable while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.row_yorumlist, null);
            holder.adSoyadTV = (TextView) convertView.findViewById(R.id.adSoyadTV);
            holder.yorumTV = (TextView) convertView.findViewById(R.id.yorumTV);
            holder.tarihTV = (TextView) convertView.findViewById(R.id.tarihTV);
            convertView.setTag(holder);
        } else {
            // The tag is cast straight to ViewHolder, so every convertView passed in must come
            // from this adapter's own getView.
            holder = (ViewHolder) convertView.getTag();
        }
        Yorum currentYorum = yorumList.get(position);
        // A null entry is left unbound rather than throwing; the TextViews are only written for a
        // non-null Yorum.
        if (currentYorum != null) {
            holder.adSoyadTV.setText(currentYorum.getAdSoyad());
            holder.yorumTV.setText(currentYorum.getYorum());
            holder.tarihTV.setText(Constants.mFormatDate(currentYorum.getTarih()));
        }

        return convertView;
    }

    class ViewHolder {
        TextView adSoyadTV;
        TextView yorumTV;
        TextView tarihTV;
    }
}
