/*
 * Lists the articles of the columnist passed in the Intent, using the loading flow inherited from
 * WebServiceListActivity. startLoading is given the author's name, a key string and a not-found
 * message, and its result then fetches the articles by author id and name.
 */
package com.taldavex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.taldavex.R;
import com.taldavex.adapter.MakaleListAdapter;
import com.taldavex.pojo.Makale;
import com.taldavex.pojo.Yazar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * Secilen kose yazarinin makalelerini listeler; tiklanan makale MakaleDetailActivity'de acilir.
 */
public class MakaleListActivity extends WebServiceListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller must supply a Yazar under clickedYazar. Without extras, getExtras returns
        // null and onCreate throws.
        Yazar yazar = getIntent().getExtras().getParcelable("clickedYazar");
        try {
            startLoading(yazar.getYazarAdSoyad(), "MakaleList", R.string.makale_bulunamadi)
                    .getMakaleListByYazar("http://newsportal.example/webservices/makalelistbyyazar.php", yazar.getYazarId(), yazar.getYazarAdSoyad());
        } catch (UnsupportedEncodingException e) {
            // The fetch method declares this checked exception, and it is only printed here.
            e.printStackTrace();
        }
    }

    @Override
    protected BaseAdapter createAdapter(ArrayList list) {
        return new MakaleListAdapter(this, list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MakaleDetailActivity.class);
        intent.putExtra("clickedMakale", (Makale) listAdapter.getItem(position));
        startActivity(intent);
        // The transition override must follow startActivity directly for it to apply to this
        // launch.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
