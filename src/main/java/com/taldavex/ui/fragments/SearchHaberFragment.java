/*
 * Searches news by headline text and lists the matches, or shows a status message when the search
 * fails, finds nothing or the reply lacks the expected key. The text travels in the fragment
 * arguments. onCreate reads it, creates a private Bus, registers this fragment on it and sends the
 * request through a WebServiceController. onCreateView only looks up the views, and the reply
 * reaches handleWebServiceData, which fills the list or writes the message. onDestroy unregisters
 * the fragment from the bus.
 */
package com.taldavex.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.taldavex.R;
import com.taldavex.WebServiceController;
import com.taldavex.adapter.StandartHaberListAdapter;
import com.taldavex.pojo.Haber;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Aranacak haber başlığı için kullanılacak fragmenttir
 */

public class SearchHaberFragment extends Fragment {

    private Bus eventBus;

    private ListView haberListLV;
    private StandartHaberListAdapter standartHaberListAdapter;

    private ProgressBar loadingBar;
    private TextView statusTV;

    private WebServiceController webServiceController;

    private String searchText;

    /**
     * Used when the system re-creates the fragment; onCreate reads the search text back from the
     * arguments.
     */
    public SearchHaberFragment() {}
    /**
     * Storing the text in the arguments, not only in a field, keeps it across re-creation. A null
     * text is stored as null.
     */
    public SearchHaberFragment(String searchText) {
        Bundle arguments = new Bundle();
        arguments.putString("searchText", searchText);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_searchhaber, container, false);

        haberListLV = (ListView) view.findViewById(R.id.haberListLV);
        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);
        statusTV = (TextView) view.findViewById(R.id.statusTV);

        return view;
    }

    /**
     * The request is sent here rather than in onCreateView, so it runs once per fragment instance
     * and is not repeated when only the view is rebuilt.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null if the fragment was built with the no-argument constructor and no
        // arguments were set, and this line would then throw.
        searchText = getArguments().getString("searchText");

        eventBus = new Bus();
        eventBus.register(this);

        webServiceController = new WebServiceController(getActivity(), eventBus);
        webServiceController.getHaberByBaslik("http://newsportal.example/webservices/haberarabybaslik.php?baslik=", searchText);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * Being an Object subscriber, this gets every event posted on the bus. Types other than
     * VolleyError and ArrayMap are ignored.
     */
    @Subscribe
    public void handleWebServiceData(Object object) {
        if(object instanceof VolleyError) {
            statusTV.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.INVISIBLE);

            statusTV.setText(getActivity().getResources().getString(R.string.sunucu_problemi));
        } else if (object instanceof ArrayMap) {
            // The cast is unchecked: the "SearchHaber" list is only taken to hold Haber objects.
            ArrayMap<String, ArrayList> incomingData = (ArrayMap<String, ArrayList>) object;

            if(incomingData.get("SearchHaber") != null) {
                ArrayList<Haber> searchHaberList = incomingData.get("SearchHaber");

                // An empty result is not an error. It gets the not-found message, while a missing
                // key gets the unknown-problem one.
                if(searchHaberList.size() > 0) {
                    standartHaberListAdapter = new StandartHaberListAdapter(getActivity(), searchHaberList);
                    haberListLV.setAdapter(standartHaberListAdapter);

                    haberListLV.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.INVISIBLE);
                } else {
                    statusTV.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.INVISIBLE);

                    statusTV.setText(getActivity().getResources().getString(R.string.haber_bulunamadi));
                }
            } else {
                statusTV.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.INVISIBLE);

                statusTV.setText(getActivity().getResources().getString(R.string.bilinmeyen_problem));
            }
        }
    }
}
