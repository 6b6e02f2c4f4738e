/*
 * Binds a list of Makale objects to list rows, each showing the title and the creation date run
 * through Constants.mFormatDate. getView inflates row_makalelist only when the list offers no
 * recycled row, caches its two TextViews in a ViewHolder kept as the row's tag, and rebinds both
 * on every call. The list passed to the constructor is held by reference, not copied.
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
import com.taldavex.pojo.Makale;

import java.util.ArrayList;

public class MakaleListAdapter extends BaseAdapter {


    private ArrayList<Makale> makaleList;
    private Context context;

    public MakaleListAdapter(Context context, ArrayList<Makale> makaleList) {
        this.context = context;
        this.makaleList = makaleList;
    }

    @Override
    public int getCount() {
        return makaleList.size();
    }

    @Override
    public Object getItem(int position) {
        return makaleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;


        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.row_makalelist, null);

            holder.makaleBaslikTV = (TextView) convertView.findViewById(R.id.makaleBaslikTV);
            holder.makaleTarihTV = (TextView) convertView.findViewById(R.id.makaleTarih);


            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder set when it was inflated, so findViewById is not
            // repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        Makale currentMakale = makaleList.get(position);

        holder.makaleBaslikTV.setText(currentMakale.getMakaleBaslik());
        holder.makaleTarihTV.setText(Constants.mFormatDate(currentMakale.getMakaleOlusturulma()));

        return convertView;
    }

    private class ViewHolder {
        private TextView makaleBaslikTV;
        private TextView makaleTarihTV;
    }

}
