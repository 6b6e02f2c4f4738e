/*
 * Base for screens that download one list from a web service. A subclass calls startLoading from
 * onCreate and fires a request on the returned controller. The result comes back on a private
 * event bus that only this base listens to. A VolleyError becomes a server-problem message. An
 * ArrayMap is searched under dataKey, and a missing list, an empty list and a filled list each
 * lead to a different outcome. Subclasses supply the adapter through createAdapter and handle row
 * clicks.
 */
package com.taldavex.ui;

import android.support.v4.util.ArrayMap;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldavex.R;
import com.taldavex.WebServiceController;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Web servisten bir liste indirip gosteren ekranlarin ortak kismi: kendi Bus'i, yukleniyor
 * gostergesi ve fragmentlerdeki gibi hata, bos liste ve bilinmeyen problem mesajlari.
 */
public abstract class WebServiceListActivity extends ActionBarActivity implements AdapterView.OnItemClickListener {

    protected BaseAdapter listAdapter;
    private ListView listLV;
    private ProgressBar loadingBar;
    private TextView statusTV;
    /**
     * dataKey names the entry of the controller's result map that holds this screen's list;
     * emptyText is the string resource shown when that list has no rows.
     */
    private String dataKey;
    private int emptyText;

    /**
     * Ekrani kurar ve sonucu dataKey anahtariyla bekleyen bir WebServiceController doner.
     */
    protected WebServiceController startLoading(String title, String dataKey, int emptyText) {
        setContentView(R.layout.activity_list);
        getSupportActionBar().setTitle(title);
        this.dataKey = dataKey;
        this.emptyText = emptyText;

        listLV = (ListView) findViewById(R.id.listLV);
        loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
        statusTV = (TextView) findViewById(R.id.statusTV);
        listLV.setOnItemClickListener(this);

        // Otto alt siniflarin miras aldigi @Subscribe methodlarini bulmadigi icin abone ayri nesne
        Bus eventBus = new Bus();
        // The subscriber takes Object, so every event posted on this bus reaches
        // handleWebServiceData whatever its type, and the type checks happen there.
        eventBus.register(new Object() {
            @Subscribe
            public void handleWebServiceData(Object object) {
                WebServiceListActivity.this.handleWebServiceData(object);
            }
        });
        // Each call builds a new bus, so only the controller returned here can post results to
        // this screen.
        return new WebServiceController(this, eventBus);
    }

    protected abstract BaseAdapter createAdapter(ArrayList list);

    private void handleWebServiceData(Object object) {
        // The progress bar is hidden for any event, even one whose type matches neither branch
        // below.
        loadingBar.setVisibility(View.INVISIBLE);
        if (object instanceof VolleyError) {
            showStatus(R.string.sunucu_problemi);
        } else if (object instanceof ArrayMap) {
            ArrayList list = (ArrayList) ((ArrayMap) object).get(dataKey);
            // A null here means the map had no entry for dataKey. For example, a map filled under
            // "VideoGalleryListByCategory" that reaches a screen with another key ends up here.
            if (list == null) {
                showStatus(R.string.bilinmeyen_problem);
            } else if (list.size() > 0) {
                listAdapter = createAdapter(list);
                listLV.setAdapter(listAdapter);
                listLV.setVisibility(View.VISIBLE);
            } else {
                // The list arrived but has no rows, so the subclass's own empty text is shown in
                // place of the list.
                showStatus(emptyText);
            }
        }
    }

    private void showStatus(int text) {
        statusTV.setVisibility(View.VISIBLE);
        statusTV.setText(getResources().getString(text));
    }
}
