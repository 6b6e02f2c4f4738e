/*
 * Shows a comment list handed over in the Intent, reusing the shared list layout and making no
 * network request.
 */
package com.taldavex.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;

import com.taldavex.R;
import com.taldavex.adapter.YorumListAdapter;
import com.taldavex.pojo.Yorum;

import java.util.ArrayList;

/**
 * Haber ya da makaleden gelen yorum listesini gosterir.
 */
public class ReadCommentActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        getSupportActionBar().setTitle(getResources().getString(R.string.yorumlari_oku));

        // The key must match the one the sender used. The Yorum CREATOR rebuilds each element.
        ArrayList<Yorum> yorumList = getIntent().getExtras().getParcelableArrayList("yorumList");
        ListView listLV = (ListView) findViewById(R.id.listLV);
        listLV.setAdapter(new YorumListAdapter(this, yorumList));
        // The data is already in hand, so the list is shown and the loading bar hidden at once.
        // INVISIBLE still keeps the bar's space in the layout.
        listLV.setVisibility(View.VISIBLE);
        findViewById(R.id.loadingBar).setVisibility(View.INVISIBLE);
    }
}
