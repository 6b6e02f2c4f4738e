package com.taldavex;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.squareup.otto.Bus;

import java.util.HashMap;

/**
 * Uygulama nesnesi: tek olay yolu (Bus), veri modeli, Volley istek kuyrugu ve analytics tracker
 * buradan dagitilir.
 */
public class ApplicationController extends Application {

    /**
     * Tracker turleri; uygulama tek tracker kullanir.
     */
    public enum TrackerName {
        APP_TRACKER
    }

    /**
     * Set in onCreate, so getInstance() returns null until the Application object has been
     * created.
     */
    private static ApplicationController instance;

    private Bus eventBus;
    private DataModel dataModel;
    private RequestQueue requestQueue;
    private HashMap<TrackerName, Tracker> trackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        eventBus = new Bus();
        dataModel = new DataModel();
    }

    public static ApplicationController getInstance() {
        return instance;
    }

    public Bus getEventBus() {
        return eventBus;
    }

    public DataModel getDataModel() {
        return dataModel;
    }

    /**
     * Kuyruk ilk istekte olusturulur ve butun istekler ayni kuyruktan gider.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            // Created on first use with the application context, so the single queue never holds
            // on to an Activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }

    /**
     * Her tur icin tracker bir kez olusturulur, sonra ayni nesne doner.
     */
    public synchronized Tracker getTracker(TrackerName trackerName) {
        if (!trackers.containsKey(trackerName)) {
            trackers.put(trackerName, GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_trackingId)));
        }
        return trackers.get(trackerName);
    }
}
