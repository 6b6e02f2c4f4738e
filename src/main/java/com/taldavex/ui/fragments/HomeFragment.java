package com.taldavex.ui.fragments;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.taldavex.ApplicationController;
import com.taldavex.R;
import com.taldavex.WebServiceController;
import com.taldavex.adapter.HaberListAdapter;
import com.taldavex.adapter.MansetHaberAdapter;
import com.taldavex.ui.HomeActivity;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.LinePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.Timer;
import java.util.TimerTask;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Home fragmentinde manşet ve son dakika haberleri yer almaktadır
 */

public class HomeFragment extends Fragment implements StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, StickyListHeadersListView.OnStickyHeaderChangedListener, SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener {

    /**
     * When true, the sticky header fades out as it is pushed up, see onStickyHeaderOffsetChanged.
     */
    private boolean fadeHeader = true;

    /* Manset haberlerini tutacak viewpager */
    private ViewPager mansetHaberPager;
    /* Manset haber adapteri */
    private MansetHaberAdapter mansetHaberAdapter;
    /* Manset pager için Line indicator */
    private PageIndicator mIndicator;

    /* Son dakika haberlerini tutacak listview */
    private StickyListHeadersListView sonDakikaHaberLV;
    /* Son dakika haber adapteri */
    private HaberListAdapter sonDakikaHaberAdapter;

    /* Web servisten gelen verileri islemeye yonelik bus */
    private Bus eventBus;
    /* Web servis kontrolcusu */
    private WebServiceController webServiceController;
    /* Uygulama için kullanıcı tercihleri */
    private SharedPreferences sharedPreferences;

    /* Manset haberleri otomatik gecis yapacak sourceları için gerekli olanlar */
    private Timer swipeTimer;
    /**
     * Index of the next headline page for the auto-advance timer; onPageSelected also sets it so
     * the timer continues from a page the user swiped to.
     */
    int currentPage = 0;

    /* Aşağıdaki değişkenler web servisten gelen verilerin indirildiğini takip etmek için kullanılır */
    private boolean mansetStatus;
    /**
     * Each flag is set once its request reports back; the refresh ends when all three are true,
     * or when a request fails.
     */
    private boolean sonDakikaStatus;
    private boolean kategoriStatus;

    /* Aşağıdaki nesne swipe to refresh layout için kullanılmaktadır */
    private SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        /* Manset haberleri için gerekli işlemlerin yapılması */
        View mansetHeader = getActivity().getLayoutInflater().inflate(R.layout.manset_header, null);

        /* Manset haber listesi için her bir haberin bulundugu viewpager tanımlamaları */
        mansetHaberPager = (ViewPager) mansetHeader.findViewById(R.id.pager);
        mIndicator = (LinePageIndicator) mansetHeader.findViewById(R.id.indicator);

        /* Home fragmentinin root view'ı üzerindeki refresh layout ile ilgili tanımlamaları */
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);

        // The adapter wraps the shared headline list from the data model, so updateAdapter only
        // needs notifyDataSetChanged after that list is refilled.
        mansetHaberAdapter = new MansetHaberAdapter(getActivity().getSupportFragmentManager(), ApplicationController.getInstance().getDataModel().getMansetHaberList());
        mansetHaberPager.setAdapter(mansetHaberAdapter);

        // The indicator takes over as the pager's page listener, so page changes are heard through
        // it and not by a listener set on the pager.
        mIndicator.setViewPager(mansetHaberPager);
        mIndicator.setOnPageChangeListener(this);

        /* Tanımlanan zaman da manset haberlerinin otomatik ilerlemesini sağlamak */
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // Wraps to the first page after the last, so with 5 headlines the timer shows
                // 0,1,2,3,4,0,... When the adapter holds no pages the count is 0 and currentPage
                // is reset to 0 on every tick.
                if (currentPage == mansetHaberAdapter.getCount()) {
                    currentPage = 0;
                }
                // Post-increment: the page shown is currentPage, and the next tick moves to the
                // one after it.
                mansetHaberPager.setCurrentItem(currentPage++, true);
            }
        };

        // Timer runs on a background thread; the page change is posted through the Handler so it
        // runs on the main thread that owns the ViewPager.
        swipeTimer = new Timer();
        // First advance after 2500 ms, then every 2500 ms until onDestroy cancels the timer.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 2500,2500);

        sonDakikaHaberLV = (StickyListHeadersListView) view.findViewById(R.id.sonDakikaHaberLV);
        sonDakikaHaberLV.setOnStickyHeaderChangedListener(this);
        sonDakikaHaberLV.setOnStickyHeaderOffsetChangedListener(this);
        sonDakikaHaberLV.setDrawingListUnderStickyHeader(true);
        sonDakikaHaberLV.setAreHeadersSticky(true);

        // The headline pager is added as a list header view, so it scrolls together with the
        // breaking-news list.
        sonDakikaHaberLV.addHeaderView(mansetHeader);

        /* Son dakika haber listviewına adapterin set edilmesi */
        sonDakikaHaberAdapter = new HaberListAdapter(getActivity(), ApplicationController.getInstance().getDataModel().getSonDakikaHaberList());
        sonDakikaHaberLV.setAdapter(sonDakikaHaberAdapter);
        // Negative offset shifts the sticky header 20 px up from the top of the list.
        sonDakikaHaberLV.setStickyHeaderTopOffset(-20);
        
        /* Gerekli web servis işlemlerinin gerçekleştirilmesi */
        eventBus = new Bus();
        webServiceController = new WebServiceController(getActivity() , eventBus);
        // Registered after the controller is built so that results published on this bus reach
        // handleWebServiceData.
        eventBus.register(this);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        return view;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
        // Restores full opacity when a new header becomes sticky, since the previous one may have
        // been faded.
        header.setAlpha(1);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
        if (fadeHeader && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Alpha falls in step with the offset; for a 100 px header at offset 40 it is 1 -
            // 40/100 = 0.6. View.setAlpha exists only from API 11, hence the version check.
            header.setAlpha(1 - (float) offset / header.getMeasuredHeight());
        }
    }

    @Override
    public void onDestroy() {

        /* Home fragmenti kapatıldığında timer durdurulur sorun çıkmasın deye */
        swipeTimer.cancel();
        // Replies of a refresh still under way no longer reach this fragment.
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Bu methot haber adaptserlerinin verilerini yenileyip view üzerinde göstermek için çağrılır
     */
    public void updateAdapter() {
        mansetHaberAdapter.notifyDataSetChanged();
        sonDakikaHaberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        /* Swipe işlemi yapıldığı zaman yeni verileri indirmeyi sağlayan kod bloğu */
        // A refresh that failed may have left some flags set; this one waits for its own replies.
        kategoriStatus = mansetStatus = sonDakikaStatus = false;
        int mansetSayisi = Integer.parseInt(sharedPreferences.getString("mansetHaberSayisi", "5"));
        // Counts are kept as strings in preferences and parsed, so a non-numeric stored value
        // throws NumberFormatException. Defaults are 5 headlines and 10 breaking items.
        int sonDakikaSayisi = Integer.parseInt(sharedPreferences.getString("sonDakikaHaberSayisi", "10"));

        // Three independent requests; refreshActivity waits for all three replies before stopping
        // the spinner, unless one of them fails first.
        webServiceController.refreshCategoryList("http://newsportal.example/webservices/getcategorylist.php");
        webServiceController.refreshMansetHaberList("http://newsportal.example/webservices/mansethaber.php" , mansetSayisi);
        webServiceController.refreshSonDakikaHaberList("http://newsportal.example/webservices/sondakikahaber.php" , sonDakikaSayisi);
    }

    @Subscribe
    public void handleWebServiceData(Object object) {
        if (!(object instanceof VolleyError)) {

            if (object.toString().equals("Kategori")) {
                kategoriStatus = true;
            } else if (object.toString().equals("Manset")) {
                mansetStatus = true;
            } else if (object.toString().equals("SonDakika")) {
                sonDakikaStatus = true;
            }
            // The reply has refilled a list the adapters hold, so the views are told at once, even
            // if another request of this refresh fails.
            updateAdapter();
        } else {
            VolleyError error = (VolleyError) object;
            error.printStackTrace();
            // A failed request ends the refresh: its flag never comes, so the spinner stops here.
            refreshLayout.setRefreshing(false);
        }

        // Called on every event, but it acts only once all three flags are set.
        refreshActivity();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the auto-advance in step with the page shown, by hand or by the timer: the next
        // tick moves to the page after it.
        currentPage = position + 1;
    }

    private void refreshActivity() {
        if (kategoriStatus && mansetStatus && sonDakikaStatus) {

            // Runs only after all three responses have arrived; the flags are then cleared so the
            // next pull-to-refresh waits for a fresh set.
            refreshLayout.setRefreshing(false);

            /* Bir sonraki yenileme için takip değişkenleri sıfırlanır */
            kategoriStatus = false;
            mansetStatus = false;
            sonDakikaStatus = false;

            /* Ana activity içerisindeki adapterin yenilenmesi çağrılıyor */
            ((HomeActivity) getActivity()).updateAdapter();
        }
    }
}
