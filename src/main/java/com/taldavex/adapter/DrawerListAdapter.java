/*
 * Adapts a mixed list of drawer rows for a ListView. Page rows show an icon and a label, and
 * HaberKategori rows show text only. getView recycles one layout for both kinds and picks the
 * branch by runtime type. Each branch sets the icon visibility, the text and the left padding
 * again, so a recycled view never keeps what the previous row left on it.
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
import com.taldavex.pojo.HaberKategori;

import java.util.ArrayList;

/**
 * Navigation drawer adapteri: sabit sayfalar ikon ve yaziyla, kategoriler adlariyla gosterilir; alt
 * kategoriler iceriden baslar.
 */
public class DrawerListAdapter extends BaseAdapter {

    /**
     * Drawer'daki her satirin ortak tipi.
     */
    public static class Row {
    }

    /**
     * Ana sayfa, galeriler, kose yazarlari ve iletisim gibi sabit sayfalar.
     */
    public static class Page extends Row {
        private String pageText;
        private int iconRes;

        public Page(String pageText, int iconRes) {
            this.pageText = pageText;
            this.iconRes = iconRes;
        }

        public String getPageText() {
            return pageText;
        }

        public int getIconRes() {
            return iconRes;
        }
    }

    private Context context;
    private ArrayList<Row> rows;

    public DrawerListAdapter(Context context, ArrayList<Row> rows) {
        this.context = context;
        // The caller's list is held, not copied, so changes to it appear after
        // notifyDataSetChanged.
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay tied to a row when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent, the layout params on the row's root element are ignored.
            convertView = inflater.inflate(R.layout.row_drawer, null);
            holder = new ViewHolder();
            holder.rowIcon = (ImageView) convertView.findViewById(R.id.rowIcon);
            holder.rowText = (TextView) convertView.findViewById(R.id.rowText);
            // Storing the holder in the tag spares findViewById calls when this view is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Row row = rows.get(position);
        // Converts 12dp to pixels. At density 2.0 this is 24 px, and subcategory rows get three
        // times that, 72 px.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        if (row instanceof Page) {
            // The icon is made visible again because a recycled view may come from a category row
            // that hid it.
            holder.rowIcon.setVisibility(View.VISIBLE);
            holder.rowIcon.setImageResource(((Page) row).getIconRes());
            holder.rowText.setText(((Page) row).getPageText());
            convertView.setPadding(padding, 0, 0, 0);
        } else if (row instanceof HaberKategori) {
            HaberKategori kategori = (HaberKategori) row;
            holder.rowIcon.setVisibility(View.GONE);
            holder.rowText.setText(kategori.getKategoriAdi());
            // Alt kategoriler ust kategorilerinin altinda iceriden gosterilir
            convertView.setPadding(kategori.isSub() ? padding * 3 : padding, 0, 0, 0);
        }
        return convertView;
    }

    /**
     * Caches the two child views of one row so that rebinding skips the lookups.
     */
    private class ViewHolder {
        private ImageView rowIcon;
        private TextView rowText;
    }
}
