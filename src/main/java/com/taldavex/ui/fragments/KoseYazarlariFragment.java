/*
 * Loads the columnist list from the web service and shows it, or shows a status message instead;
 * tapping a row opens that columnist's article list. onCreateView builds the views, creates a
 * private Bus, registers this fragment on it and gives the bus to a WebServiceController before
 * asking for the list. The reply reaches handleWebServiceData, which either fills the list or
 * writes a message, and hides the loading bar in both cases. onItemClick uses the adapter that
 * handler creates, and onDestroy takes the fragment off the bus.
 */
package com.taldavex.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldavex.R;
import com.taldavex.WebServiceController;
import com.taldavex.adapter.KoseYazarListAdapter;
import com.taldavex.pojo.Yazar;
import com.taldavex.ui.MakaleListActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Köşe yazarlarını gösteren fragmenttir
 */
public class KoseYazarlariFragment extends Fragment implements AdapterView.OnItemClickListener{

    private TextView statusTV;
    private ProgressBar loadingBar;

    private ListView koseYazarListLV;
    private KoseYazarListAdapter koseYazarListAdapter;

    private WebServiceController webServiceController;
    private Bus eventBus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout root's own layout attributes are not applied, because there
        // is no parent to build layout params from.
        View view = inflater.inflate(R.layout.fragment_koseyazarlari, null);

        statusTV = (TextView) view.findViewById(R.id.statusTV);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);

        koseYazarListLV = (ListView) view.findViewById(R.id.koseYazarListLV);
        koseYazarListLV.setOnItemClickListener(this);

        // Registration comes before the request, so the fragment is already a subscriber whenever
        // the reply is posted.
        eventBus = new Bus();
        eventBus.register(this);
        webServiceController = new WebServiceController(getActivity(), eventBus);
        webServiceController.getYazarList("http://newsportal.example/webservices/koseyazarlari.php");

        return view;
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * The parameter is Object, so Otto delivers every event posted on this bus here. An event that
     * is neither a VolleyError nor an ArrayMap is ignored and leaves the loading bar showing.
     */
    @Subscribe
    public void handleWebServiceData(Object object) {

        if(object instanceof VolleyError) {
            statusTV.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.INVISIBLE);

            statusTV.setText(getActivity().getResources().getString(R.string.sunucu_problemi));
        } else if (object instanceof ArrayMap) {
            // The cast is unchecked: the map is only taken to hold Yazar objects under
            // "KoseYazarList".
            ArrayMap<String, ArrayList> incomingData = (ArrayMap<String, ArrayList>) object;
            if(incomingData.get("KoseYazarList") != null) {
                ArrayList<Yazar> koseYazarListesi = incomingData.get("KoseYazarList");
                if(koseYazarListesi.size() > 0) {

                    koseYazarListAdapter = new KoseYazarListAdapter(getActivity(), koseYazarListesi);
                    koseYazarListLV.setAdapter(koseYazarListAdapter);

                    koseYazarListLV.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.INVISIBLE);
                } else {
                    statusTV.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.INVISIBLE);

                    statusTV.setText(getActivity().getResources().getString(R.string.koseyazar_bulunamadi));
                }
            } else {
                statusTV.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.INVISIBLE);

                statusTV.setText(getActivity().getResources().getString(R.string.bilinmeyen_problem));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list has no header views, so the tapped position is the adapter index. The adapter
        // is only set once a non-empty list arrives, and before that there are no rows to tap.
        Yazar clickedYazar = (Yazar) koseYazarListAdapter.getItem(position);
        Intent makaleIntent = new Intent(getActivity(), MakaleListActivity.class);
        // Yazar has to be Parcelable or Serializable for this putExtra overload to compile.
        makaleIntent.putExtra("clickedYazar", clickedYazar);

        getActivity().startActivity(makaleIntent);
    }
}
