/*
 * Exercises the columnist screens against NewsService. The drawer's columnists page lists authors
 * or shows an empty message. An author opens an article list or a status text. An article opens
 * its detail screen, where the read button lists comments or toasts when there are none. The write
 * button there posts a comment that NewsService stores.
 */
package com.taldavex;

import static com.taldavex.GalleryTest.rowText;
import static com.taldavex.GalleryTest.shownList;
import static com.taldavex.NewsTest.openDrawerRow;
import static com.taldavex.NewsTest.status;
import static com.taldavex.NewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.taldavex.stub.NewsService;
import com.taldavex.ui.HomeActivity;
import com.taldavex.ui.MakaleDetailActivity;
import com.taldavex.ui.ReadCommentActivity;
import com.taldavex.ui.WriteCommentActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ColumnistTest extends AppTest {

    /** From the drawer's columnists page to the author's article list. */
    static ActionBarActivity openAuthor(int position) throws Exception {
        // Drawer row 9 is the columnists page. Each call goes through startHome, so whatever
        // earlier screens were open are closed first.
        HomeActivity home = startHome();
        ListView authors = shownList(openDrawerRow(home, 9).getView(), R.id.koseYazarListLV);
        // The position is passed as the id too, matching a real tap. The next screen is then built
        // from the intent that tap started.
        authors.performItemClick(null, position, position);
        return launch(nextStarted());
    }

    @Test
    public void columnistsListOrEmptyMessage() throws Exception {
        HomeActivity home = startHome();
        ListView authors = shownList(openDrawerRow(home, 9).getView(), R.id.koseYazarListLV);
        assertEquals(2, authors.getAdapter().getCount());
        assertEquals("Zeynep Kaya", rowText(authors, 1, R.id.yazarAdi));

        // openDrawerRow waits for a different fragment to become visible, so the test leaves for
        // row 0 first. Reopening row 9 then loads the emptied author list.
        NewsService.data().put("authors", new JSONArray());
        openDrawerRow(home, 0);
        assertEquals("Köşe yazarı bulunamadı.", status(openDrawerRow(home, 9)));
    }

    @Test
    public void authorOpensHisArticlesOrAStatusText() throws Exception {
        ActionBarActivity articles = openAuthor(0);
        // The article screen's action bar title is the chosen author's name.
        assertEquals("Mehmet Demir", articles.getSupportActionBar().getTitle());
        ListView list = shownList(articles.getWindow().getDecorView(), R.id.listLV);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Ekonomide yeni dönem", rowText(list, 1, R.id.makaleBaslikTV));
        // Dates appear day first without seconds, the form ConstantsTest pins for mFormatDate.
        assertEquals("21.11.2014 08:00", rowText(list, 1, R.id.makaleTarih));

        ActionBarActivity none = openAuthor(1);
        View status = none.findViewById(R.id.statusTV);
        // The second author has no articles. The status view turns visible only after the reply
        // arrives, so it is waited on before reading.
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("Bu yazara ait makale bulunamadı.", ((TextView) status).getText().toString());
    }

    @Test
    public void articleDetailReadsAndWritesComments() throws Exception {
        ListView list = shownList(openAuthor(0).getWindow().getDecorView(), R.id.listLV);
        // Row 1 is an article with one comment. Row 0, used further down, has none.
        list.performItemClick(null, 1, 1);
        MakaleDetailActivity article = launch(nextStarted());
        assertEquals("Ekonomide yeni dönem", text(article, R.id.makaleBaslik));
        assertEquals("Ekonomi üzerine.", text(article, R.id.makaleIcerik).trim());
        assertEquals("Yorumları Oku (1)", text(article, R.id.yorumlariOku));
        // The shared text is the title, a space, then the article's address.
        assertEquals("Ekonomide yeni dönem http://news.example/ekonomide-yeni-donem", NewsTest.shareText(article));
        assertEquals("ca-app-pub-0000000000000000/0000000000",
                ((AdView) ((LinearLayout) article.findViewById(R.id.adsLayout)).getChildAt(0)).getAdUnitId());

        article.findViewById(R.id.yorumlariOku).performClick();
        ReadCommentActivity comments = launch(nextStarted());
        assertEquals("Ali Can", rowText((ListView) comments.findViewById(R.id.listLV), 0, R.id.adSoyadTV));

        list.performItemClick(null, 0, 0);
        MakaleDetailActivity withoutComments = launch(nextStarted());
        withoutComments.findViewById(R.id.yorumlariOku).performClick();
        assertEquals("Bu makaleye henüz yorum yapılmamış.", ShadowToast.getTextOfLatestToast());
        // No screen was started: when there are no comments, the toast is all the read button
        // does.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        withoutComments.findViewById(R.id.yorumYaz).performClick();
        Intent intent = nextStarted();
        // yorumTip 2 marks an article comment, while news comments send 1.
        assertEquals(2, intent.getIntExtra("yorumTip", 0));
        WriteCommentActivity write = launch(intent);
        ((EditText) write.findViewById(R.id.adSoyadED)).setText("Can Ak");
        ((EditText) write.findViewById(R.id.emailED)).setText("can@example.com");
        ((EditText) write.findViewById(R.id.yorumED)).setText("Yerinde tespitler");
        write.findViewById(R.id.yorumGonder).performClick();
        // The success toast only follows the service's success reply, so once it shows, the stored
        // data can be checked.
        waitFor(() -> "Yorumunuz gönderildi.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Yerinde tespitler", NewsService.data().getJSONArray("articles").getJSONObject(0)
                .getJSONArray("Yorumlar").getJSONObject(0).getString("Yorum"));
    }
}
