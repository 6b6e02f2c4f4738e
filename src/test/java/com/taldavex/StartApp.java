/*
 * Runs in native graphics mode so that drawing the decor view into a bitmap gives real pixels. The
 * fixed wait lets loading settle before the drawer rows are read and the screen is captured.
 */
package com.taldavex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.taldavex.adapter.DrawerListAdapter;
import com.taldavex.pojo.HaberKategori;
import com.taldavex.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command: runs the app from MainActivity against the stub service until
 * HomeActivity shows, prints its title and drawer rows and saves the screen to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        HomeActivity home = startHome();
        // The deadline is fixed before the lambda, so the condition turns true 3000 ms after this
        // line.
        long end = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("Title: " + home.getSupportActionBar().getTitle());
        ListAdapter rows = ((ListView) home.findViewById(R.id.drawer_list)).getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItem(i);
            // Drawer rows are either categories or pages. Any other row type would throw
            // ClassCastException at the cast.
            System.out.println("Drawer: " + (row instanceof HaberKategori
                    ? ((HaberKategori) row).getKategoriAdi() : ((DrawerListAdapter.Page) row).getPageText()));
        }
        View screen = home.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist there.
        // try-with-resources closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/home.png");
    }
}
