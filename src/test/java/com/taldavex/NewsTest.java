/*
 * Exercises the news screens against NewsService, and holds helpers that other tests import.
 * openDrawerRow switches pages through the drawer, status reads a page's status text, text reads a
 * view's text, and shareText reads what the share item would send. The tests cover pull to refresh
 * and its failure, category pages and their limits across a rotation, the detail screen and the
 * headline pager, reading and writing comments, search, and the back button.
 */
package com.taldavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.taldavex.pojo.Haber;
import com.taldavex.stub.NewsService;
import com.taldavex.ui.HaberDetailActivity;
import com.taldavex.ui.HomeActivity;
import com.taldavex.ui.ReadCommentActivity;
import com.taldavex.ui.WriteCommentActivity;
import com.taldavex.ui.fragments.HomeFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NewsTest extends AppTest {

    static StickyListHeadersListView breakingNews(HomeActivity home) {
        return (StickyListHeadersListView) home.findViewById(R.id.sonDakikaHaberLV);
    }

    /** Taps the breaking-news row at the position and opens the screen it starts. */
    static <T extends android.app.Activity> T tapBreakingNews(HomeActivity home, int position) throws Exception {
        StickyListHeadersListView list = breakingNews(home);
        // The adapter builds the row with the wrapped list as parent. Clicking that row view is
        // what starts the detail screen.
        list.getAdapter().getView(position, null, list.getWrappedList()).performClick();
        return launch(nextStarted());
    }

    /** Opens the drawer, taps the row and lets the drawer close. */
    static Fragment openDrawerRow(HomeActivity home, int position) {
        // The fragment shown before the tap is kept because the wait below ends only when a
        // different fragment is visible. Tapping the row of the page already shown would therefore
        // run into the timeout.
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        ListView rows = (ListView) home.findViewById(R.id.drawer_list);
        Fragment before = home.getVisibleFragment();
        // Drawer moves are made without animation, so no frames have to pass for them.
        drawer.openDrawer(GravityCompat.START, false);
        rows.performItemClick(null, position, position);
        drawer.closeDrawer(GravityCompat.START, false);
        // The new fragment's view must exist too, since callers look up views in it right away.
        waitFor(() -> home.getVisibleFragment() != before && home.getVisibleFragment().getView() != null);
        return home.getVisibleFragment();
    }

    static String status(Fragment fragment) {
        // The status text is set only when the reply arrives, so the view is waited on before it
        // is read.
        waitFor(() -> fragment.getView().findViewById(R.id.statusTV).getVisibility() == View.VISIBLE);
        return ((TextView) fragment.getView().findViewById(R.id.statusTV)).getText().toString();
    }

    @Test
    public void pullToRefreshReloadsTheListsWithTheDefaultCounts() throws Exception {
        HomeActivity home = startHome();
        // A copy of the first news item is added with a new id, a new title, a new date and the
        // headline flag set. After the refresh it must lead the breaking-news list and appear in
        // the headline pager.
        NewsService.data().getJSONArray("news").put(new JSONObject(NewsService.data().getJSONArray("news").getJSONObject(0).toString())
                .put("Id", "99").put("HaberBaslik", "Yeni dakika haberi").put("Olusturulma", "2014-12-01 10:00:00").put("Manset", "true"));
        HomeFragment fragment = (HomeFragment) home.getVisibleFragment();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refreshLayout);
        // setRefreshing(true) acts as the pull gesture, and onRefresh is called directly. The load
        // counts as finished once the spinner is turned off.
        refresh.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> !refresh.isRefreshing());

        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // With no counts stored, the pager holds 5 headlines and breaking news shows 10 rows.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(10, breakingNews(home).getAdapter().getCount());
        assertEquals("Yeni dakika haberi", ((Haber) breakingNews(home).getAdapter().getItem(0)).getHaberBaslik());
        pager.setCurrentItem(0, false);
        // Page 0 is selected without animation. The wait gives the pager time to bind the new
        // headline to its first child.
        waitFor(() -> "Yeni dakika haberi".equals(((TextView) pager.getChildAt(0).findViewById(R.id.haberBaslik)).getText().toString()));
    }

    @Test
    public void aFailedRefreshEndsAndALateOneLeavesNoTrace() throws Exception {
        HomeActivity home = startHome();
        HomeFragment fragment = (HomeFragment) home.getVisibleFragment();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refreshLayout);
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // With the breaking-news script failing, the refresh must still end: the spinner turns off
        // and the pager keeps its 5 headlines.
        NewsService.failing.add("sondakikahaber.php");
        refresh.setRefreshing(true);
        fragment.onRefresh();
        waitFor(() -> !refresh.isRefreshing() && pager.getAdapter().getCount() == 5);
        pager.setCurrentItem(1, false);

        NewsService.failing.clear();
        NewsService.data().getJSONArray("categories").put(new JSONObject()
                .put("Id", "5").put("Baslik", "teknoloji").put("isHaveSub", "false").put("isSub", "false"));
        PreferenceManager.getDefaultSharedPreferences(home).edit().putString("mansetHaberSayisi", "6").commit();
        // A second refresh starts with one more category and a headline limit of 6, and the user
        // leaves for row 10 at once. The late reply must still fill the data model.
        fragment.onRefresh();
        // onItemClick is called directly with position 10, the same as tapping the contact row in
        // the drawer.
        home.onItemClick(null, null, 10, 10);
        home.getSupportFragmentManager().executePendingTransactions();
        DataModel model = ApplicationController.getInstance().getDataModel();
        // The expected sizes follow the changes above: one added category makes 7, the new limit
        // gives 6 headlines, and breaking news keeps 10.
        waitFor(() -> model.getKategoriList().size() == 7 && model.getMansetHaberList().size() == 6
                && model.getSonDakikaHaberList().size() == 10);
    }

    @Test
    public void categoryRowShowsItsNewsUpToTheLimitOrItsEmptyMessage() throws Exception {
        HomeActivity home = startHome();
        Fragment gundem = openDrawerRow(home, 1);
        ListView list = (ListView) gundem.getView().findViewById(R.id.haberListLV);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The category page stops at 15 rows when no category limit is stored.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("Müzede yeni sergi", ((Haber) list.getAdapter().getItem(0)).getHaberBaslik());
        assertEquals("Gündem ", home.getSupportActionBar().getTitle());

        HomeActivity rotated = recreate(home);
        // After the rotation no HomeFragment is added again; the restored page is still the
        // category page, with its title and list.
        assertNull(rotated.getSupportFragmentManager().findFragmentByTag("HomeFragment"));
        assertEquals("Gündem ", rotated.getSupportActionBar().getTitle());
        ListView again = (ListView) rotated.getVisibleFragment().getView().findViewById(R.id.haberListLV);
        waitFor(() -> again.getVisibility() == View.VISIBLE);
        assertEquals(15, again.getAdapter().getCount());
        // Going back through row 0 shows a fragment tagged HomeFragment again.
        assertEquals("HomeFragment", openDrawerRow(rotated, 0).getTag());

        // Row 6 is a category without news, so its page shows its own empty message.
        assertEquals("Magazin Kategorisine Ait Haber Bulunamamıştır", status(openDrawerRow(rotated, 6)));
        // With the Thumb field removed from one news item, row 5's load ends in the server-problem
        // message, the same one a failed request shows.
        NewsService.data().getJSONArray("news").getJSONObject(18).remove("Thumb");
        assertEquals("Sunucuya ulaşılamıyor. Lütfen daha sonra tekrar deneyin.", status(openDrawerRow(rotated, 5)));
    }

    @Test
    public void newsRowAndHeadlineOpenTheDetailScreen() throws Exception {
        HomeActivity home = startHome();
        // Breaking-news row 0 opens its detail screen, and every field checked below comes from
        // that item.
        HaberDetailActivity detail = tapBreakingNews(home, 0);
        assertEquals("Borsa günü yükselişle kapattı", detail.getSupportActionBar().getTitle());
        assertEquals("Borsa günü yükselişle kapattı", text(detail, R.id.haberBaslik));
        assertEquals("Borsa günü yükselişle kapattı haberinin özeti.", text(detail, R.id.haberOzet));
        assertEquals("Borsa günü yükselişle kapattı. Haberin ayrıntıları burada yer alıyor.", text(detail, R.id.haberDetay).trim());
        // The date appears day first without seconds, after the "Tarih: " label.
        assertEquals("Tarih: 20.11.2014 09:20", text(detail, R.id.haberBilgi));
        assertEquals("Yorumları Oku (1)", text(detail, R.id.yorumlariOku));
        AdView ad = (AdView) ((LinearLayout) detail.findViewById(R.id.adsLayout)).getChildAt(0);
        assertEquals("ca-app-pub-0000000000000000/0000000000", ad.getAdUnitId());
        // The shared text is the title, a space, then the item's link.
        assertEquals("Borsa günü yükselişle kapattı http://news.example/haber-20", shareText(detail));

        ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
        // Pager children exist only after layout, so the test waits before clicking the first
        // headline.
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        Intent headline = nextStarted();
        // A headline tap sends "application" as ref, together with the tapped Haber parcel.
        assertEquals("application", headline.getStringExtra("ref"));
        assertEquals("Faiz kararı açıklandı", headline.<Haber>getParcelableExtra("clickedHaber").getHaberBaslik());
    }

    /** The text the share item hands on: ShareActionProvider keeps its intent in the chooser model. */
    static String shareText(android.app.Activity activity) throws Exception {
        // The chooser model and its get and getIntent methods are reached by reflection with
        // access checks turned off.
        Class<?> chooser = Class.forName("android.support.v7.widget.ActivityChooserModel");
        java.lang.reflect.Method model = chooser.getDeclaredMethod("get", android.content.Context.class, String.class);
        java.lang.reflect.Method intent = chooser.getDeclaredMethod("getIntent");
        model.setAccessible(true);
        intent.setAccessible(true);
        // The model is looked up under the provider's default history file name, and its intent
        // holds the text in EXTRA_TEXT.
        Intent share = (Intent) intent.invoke(model.invoke(null, activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME));
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void readCommentsListsThemOrToastsWhenThereAreNone() throws Exception {
        HomeActivity home = startHome();
        HaberDetailActivity detail = tapBreakingNews(home, 0);
        detail.findViewById(R.id.yorumlariOku).performClick();
        ReadCommentActivity comments = launch(nextStarted());
        // getView with a null parent builds the first comment row only to read its fields.
        View row = ((ListView) comments.findViewById(R.id.listLV)).getAdapter().getView(0, null, null);
        assertEquals("Ayşe Yılmaz", ((TextView) row.findViewById(R.id.adSoyadTV)).getText().toString());
        assertEquals("Çok güzel bir haber.", ((TextView) row.findViewById(R.id.yorumTV)).getText().toString());
        assertEquals("20.11.2014 10:00", ((TextView) row.findViewById(R.id.tarihTV)).getText().toString());

        // Breaking-news row 1 has no comments, so the read button shows a toast and starts no
        // screen.
        HaberDetailActivity withoutComments = tapBreakingNews(home, 1);
        withoutComments.findViewById(R.id.yorumlariOku).performClick();
        assertEquals("Bu habere henüz yorum yapılmamış.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void writtenCommentIsCheckedPostedAndStoredWithTheNews() throws Exception {
        HomeActivity home = startHome();
        HaberDetailActivity detail = tapBreakingNews(home, 1);
        detail.findViewById(R.id.yorumYaz).performClick();
        Intent intent = nextStarted();
        // Row 1's news item has id 19, which travels as veriId; yorumTip 1 marks a news comment.
        assertEquals(19, intent.getIntExtra("veriId", 0));
        assertEquals(1, intent.getIntExtra("yorumTip", 0));
        WriteCommentActivity write = launch(intent);

        // Tapping send on an empty form trips the empty-field check before the address is looked
        // at.
        write.findViewById(R.id.yorumGonder).performClick();
        assertEquals("Lütfen boş alan bırakmayın.", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.adSoyadED)).setText("Can Ak");
        ((EditText) write.findViewById(R.id.emailED)).setText("can.example.com");
        ((EditText) write.findViewById(R.id.yorumED)).setText("Güzel haber");
        write.findViewById(R.id.yorumGonder).performClick();
        // An address without an at sign fails the address check; the valid one that follows gets
        // the comment posted.
        assertEquals("Lütfen geçerli bir e-posta adresi girin.", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.emailED)).setText("can@example.com");
        write.findViewById(R.id.yorumGonder).performClick();
        waitFor(() -> "Yorumunuz gönderildi.".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh start reloads the data, so the comment count now includes the one NewsService
        // stored.
        HaberDetailActivity again = tapBreakingNews(startHome(), 1);
        assertEquals("Yorumları Oku (1)", text(again, R.id.yorumlariOku));
    }

    @Test
    public void searchShowsMatchingNewsOrNoNewsFound() throws Exception {
        HomeActivity home = startHome();
        // A query in capitals still finds the title containing the word in lower case, and that
        // title is the only match.
        home.onQueryTextSubmit("GÜNÜ");
        // The search page is told apart from the others by its fragment tag.
        waitFor(() -> home.getVisibleFragment() != null && "SearchHaberFragment".equals(home.getVisibleFragment().getTag()));
        ListView list = (ListView) home.getVisibleFragment().getView().findViewById(R.id.haberListLV);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Borsa günü yükselişle kapattı", ((Haber) list.getAdapter().getItem(0)).getHaberBaslik());

        // The results must show again after a rotation.
        HomeActivity rotated = recreate(home);
        ListView again = (ListView) rotated.getVisibleFragment().getView().findViewById(R.id.haberListLV);
        waitFor(() -> again.getVisibility() == View.VISIBLE);
        assertEquals("Borsa günü yükselişle kapattı", ((Haber) again.getAdapter().getItem(0)).getHaberBaslik());

        // A word with no match leaves the search page showing its not-found status.
        rotated.onQueryTextSubmit("deprem");
        waitFor(() -> rotated.getVisibleFragment() != null && rotated.getVisibleFragment().getView().findViewById(R.id.statusTV).getVisibility() == View.VISIBLE);
        assertEquals("Aradığınız kelimeyle ilgili haber bulunamadı.", status(rotated.getVisibleFragment()));
    }

    @Test
    public void backReturnsHomeFromAnotherPageAndLeavesFromHome() throws Exception {
        HomeActivity home = startHome();
        openDrawerRow(home, 10);
        // Back from another page returns to the home page.
        home.onBackPressed();
        waitFor(() -> home.getVisibleFragment() != null && "HomeFragment".equals(home.getVisibleFragment().getTag()));
        home.onBackPressed();
        // Back on the home page finishes the activity.
        assertTrue(home.isFinishing());
    }
}
