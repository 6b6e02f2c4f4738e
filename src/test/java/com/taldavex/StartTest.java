/*
 * Starts the app from MainActivity against the local service and checks that the data model and
 * home screen match the service data. It also checks that a failed or malformed reply stops at an
 * error dialog and starts no activity. Failures are set up by adding an endpoint to
 * NewsService.failing or editing NewsService.data() before the activity is built. Both work
 * because the service computes its answers when each request arrives.
 */
package com.taldavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.adapter.DrawerListAdapter;
import com.taldavex.pojo.HaberKategori;
import com.taldavex.stub.NewsService;
import com.taldavex.ui.HomeActivity;
import com.taldavex.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class StartTest extends AppTest {

    @Test
    public void startLoadsEverythingAndOpensHome() throws Exception {
        HomeActivity home = startHome();
        DataModel model = ApplicationController.getInstance().getDataModel();
        assertEquals(15, model.getMansetHaberList().size());
        assertEquals(15, model.getSonDakikaHaberList().size());
        // The ad code comes from getadscode.php, which wraps the data's adsCode in a Metin field.
        assertEquals("ca-app-pub-0000000000000000/0000000000", model.getADS_CODE());
        assertEquals("Taldavex Haber", home.getSupportActionBar().getTitle());
    }

    @Test
    public void oneFailedRequestShowsTheErrorDialogOnceAllFourReplied() {
        // Only the ad code endpoint fails; the test expects the dialog to wait until every request
        // has replied.
        NewsService.failing.add("getadscode.php");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Bağlantı Hatası", shadow.getTitle());
        assertEquals(main.getString(R.string.splash_mesaj), shadow.getMessage());
        // A null next activity shows that HomeActivity was never started after the failure.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button is expected to finish MainActivity, so the test waits for
        // isFinishing.
        waitFor(main::isFinishing);
    }

    @Test
    public void aMalformedCategoryReplyShowsTheErrorDialogToo() throws Exception {
        // getcategorylist.php returns the data array itself rather than a copy, so removing isSub
        // from the first category changes the very reply the app parses.
        NewsService.data().getJSONArray("categories").getJSONObject(0).remove("isSub");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeShowsDrawerHeadlinesAndBreakingNews() throws Exception {
        HomeActivity home = startHome();
        ListView drawer = (ListView) home.findViewById(R.id.drawer_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            Object row = drawer.getAdapter().getItem(i);
            rows.append(row instanceof HaberKategori ? ((HaberKategori) row).getKategoriAdi()
                    : ((DrawerListAdapter.Page) row).getPageText()).append('|');
        }
        // Pages and categories share one list in a fixed order. Each row appends a trailing "|",
        // so the expected string ends with one.
        assertEquals("Ana Sayfa|Gündem|Spor|Futbol|Basketbol|Ekonomi|Magazin|Foto Galeri|Video Galeri|Köşe Yazarları|İletişim|",
                rows.toString());

        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        assertEquals(15, pager.getAdapter().getCount());
        // Pager pages are inflated after layout, so the title view is waited for before child 0 is
        // read.
        waitFor(() -> pager.findViewById(R.id.haberBaslik) != null);
        // Child 0 is the newest headline, because the service sorts headlines by Olusturulma in
        // descending order before applying the limit.
        assertEquals("Faiz kararı açıklandı", ((TextView) pager.getChildAt(0).findViewById(R.id.haberBaslik)).getText().toString());

        StickyListHeadersListView list = (StickyListHeadersListView) home.findViewById(R.id.sonDakikaHaberLV);
        assertEquals(15, list.getAdapter().getCount());
        // Breaking news is also sorted newest first, so item 0 is the latest item in the data.
        assertEquals("Borsa günü yükselişle kapattı", ((com.taldavex.pojo.Haber) list.getAdapter().getItem(0)).getHaberBaslik());
    }
}
