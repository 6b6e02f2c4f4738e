/*
 * Exercises photo and video galleries against NewsService, and holds two list helpers that the
 * other tests import. Photo categories open their galleries, and a gallery pages its photos,
 * including after a rotation. Video categories list their videos, and a video screen loads its
 * embed. Empty or failing category lists show their own messages.
 */
package com.taldavex;

import static com.taldavex.NewsTest.openDrawerRow;
import static com.taldavex.NewsTest.status;
import static com.taldavex.NewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.pojo.Kategori;
import com.taldavex.stub.NewsService;
import com.taldavex.ui.HomeActivity;
import com.taldavex.ui.PhotoGalleryActivity;
import com.taldavex.ui.VideoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class GalleryTest extends AppTest {

    /** Waits for the list to show and gives it. */
    static ListView shownList(View root, int id) {
        // In WebServiceListActivity a list turns visible only after its adapter is set. Waiting on
        // visibility therefore means the rows can be read.
        ListView list = (ListView) root.findViewById(id);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        return list;
    }

    static String rowText(ListView list, int position, int id) {
        // Builds a fresh row view through the adapter instead of reading an on-screen child, so
        // rows out of view can be checked too.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void photoGalleryCategoryOpensItsGalleriesAndAGalleryPagesItsPhotos() throws Exception {
        HomeActivity home = startHome();
        // The gallery with an empty Resimler field is added before the categories page is opened,
        // so the lists loaded afterwards include it.
        NewsService.data().getJSONArray("galleries").put(new JSONObject().put("KatId", "1").put("Baslik", "Boş galeri").put("Resimler", ""));
        ListView categories = shownList(openDrawerRow(home, 7).getView(), R.id.photoGalleryCategoryListLV);
        assertEquals("Doğa", rowText(categories, 0, R.id.kategoriAdi));
        assertEquals("Kent", rowText(categories, 1, R.id.kategoriAdi));
        categories.performItemClick(null, 0, 0);
        android.app.Activity galleries = launch(nextStarted());
        assertEquals("Doğa", ((android.support.v7.app.ActionBarActivity) galleries).getSupportActionBar().getTitle());
        ListView list = shownList(galleries.getWindow().getDecorView(), R.id.listLV);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Sonbahar renkleri", rowText(list, 0, R.id.photoGalleryNameTV));
        View row = list.getAdapter().getView(0, null, list);
        ImageView cover = (ImageView) row.findViewById(R.id.photoGalleryIV);
        // The cover is painted red, and then the same row view is reused for row 2. A red drawable
        // left over afterwards would mean the adapter kept the recycled row's image instead of
        // replacing it.
        cover.setImageDrawable(new ColorDrawable(Color.RED));
        list.getAdapter().getView(2, row, list);
        assertFalse(cover.getDrawable() instanceof ColorDrawable);

        list.performItemClick(null, 0, 0);
        PhotoGalleryActivity photos = launch(nextStarted());
        ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Pager pages are built during layout, so the test waits until a page's summary view
        // exists.
        waitFor(() -> pager.findViewById(R.id.photoOzetTV) != null);
        assertEquals("Galeri: Sonbahar renkleri", text(photos, R.id.photoBasliKTV));
        assertEquals("Ormanda sonbahar", text(photos, R.id.photoOzetTV));
        // recreate rebuilds the screen the way a rotation does, and the gallery title must come
        // back on the new instance.
        PhotoGalleryActivity rotated = recreate(photos);
        waitFor(() -> rotated.findViewById(R.id.photoOzetTV) != null);
        assertEquals("Galeri: Sonbahar renkleri", text(rotated, R.id.photoBasliKTV));

        categories.performItemClick(null, 1, 1);
        android.app.Activity empty = launch(nextStarted());
        View status = empty.findViewById(R.id.statusTV);
        // The second category yields no galleries, so that screen shows its status text and no
        // list.
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("Bu kategoride foto galeri bulunamadı.", ((TextView) status).getText().toString());
    }

    @Test
    public void videoCategoryListsItsVideosAndAVideoShowsItsEmbed() throws Exception {
        HomeActivity home = startHome();
        ListView categories = shownList(openDrawerRow(home, 8).getView(), R.id.videoGalleryCategoryListLV);
        assertEquals("Haber", rowText(categories, 0, R.id.kategoriAdi));
        categories.performItemClick(null, 0, 0);
        Intent intent = nextStarted();
        // The intent carries the Kategori parcel, whose id 1 is what VideoGalleryListActivity
        // sends to the service.
        assertEquals(1, intent.<Kategori>getParcelableExtra("clickedKategori").getKategoriId());
        android.app.Activity videos = launch(intent);
        ListView list = shownList(videos.getWindow().getDecorView(), R.id.listLV);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Meclisten görüntüler", rowText(list, 0, R.id.videoBaslik));
        assertEquals("İzlenme: 120", rowText(list, 0, R.id.videoIzlenme));

        list.performItemClick(null, 0, 0);
        VideoActivity video = launch(nextStarted());
        assertEquals("Meclisten görüntüler", text(video, R.id.videoBaslik));
        assertEquals("Günün özeti", text(video, R.id.videoIcerik));
        // getLastLoadData returns the markup that VideoActivity handed to loadData, which is the
        // video's embed field as stored.
        assertEquals("<iframe src=\"http://news.example/video/1\"></iframe>",
                shadowOf((WebView) video.findViewById(R.id.videoWV)).getLastLoadData().data);
    }

    @Test
    public void emptyAndFailingCategoryListsShowTheirMessages() throws Exception {
        HomeActivity home = startHome();
        // Data changes only show on the next load of a page, so each array is emptied before its
        // row is opened.
        NewsService.data().put("galleryCategories", new JSONArray());
        assertEquals("Foto galeri kategorisi bulunamadı.", status(openDrawerRow(home, 7)));
        NewsService.data().put("videoCategories", new JSONArray());
        assertEquals("Video galeri kategorisi bulunamadı.", status(openDrawerRow(home, 8)));
        NewsService.failing.add("getvideocategories.php");
        // Row 8 is already shown, and openDrawerRow waits for a different fragment. Visiting row 0
        // first makes row 8 load again with its script failing.
        openDrawerRow(home, 0);
        Fragment failed = openDrawerRow(home, 8);
        assertEquals("Sunucuya ulaşılamıyor. Lütfen daha sonra tekrar deneyin.", status(failed));
    }
}
