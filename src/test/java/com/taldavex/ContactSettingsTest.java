/*
 * Exercises the contact page and the settings screen against NewsService. The contact page shows
 * the firm's details, opens each social address in a browser or toasts when one is missing, and
 * checks and posts its form. Settings values are clamped as they are saved and then bound the list
 * sizes the app loads on its next start.
 */
package com.taldavex;

import static com.taldavex.GalleryTest.shownList;
import static com.taldavex.NewsTest.openDrawerRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.stub.NewsService;
import com.taldavex.ui.ApplicationSettingsActivity;
import com.taldavex.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

public class ContactSettingsTest extends AppTest {

    /**
     * Drawer row 10 is the contact page. Its content layout turns visible only after loading, so
     * this waits for it before any field is read.
     */
    static Fragment contactPage() throws Exception {
        Fragment contact = openDrawerRow(startHome(), 10);
        waitFor(() -> contact.getView().findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        return contact;
    }

    static String field(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void contactPageShowsTheFirmAndItsSocialAddresses() throws Exception {
        Fragment contact = contactPage();
        assertEquals("Taldavex Haber", field(contact, R.id.firmaAdi));
        assertEquals("Cumhuriyet Cad. No:1 İstanbul", field(contact, R.id.firmaAdres));
        assertEquals("bilgi@news.example", field(contact, R.id.firmaEmail));
        assertEquals("0212 000 00 00", field(contact, R.id.firmaTelefon));
        assertEquals("0212 000 00 01", field(contact, R.id.firmaFax));

        // The loop pairs each button with its expected address by index. Each tap must start an
        // ACTION_VIEW intent for that address.
        String[] opened = {"https://www.facebook.com/taldavexhaber", "https://twitter.com/taldavexhaber", "http://instagram.example/taldavex"};
        int[] buttons = {R.id.facebookButton, R.id.twitterButton, R.id.instragramButton};
        for (int i = 0; i < buttons.length; i++) {
            contact.getView().findViewById(buttons[i]).performClick();
            Intent browser = nextStarted();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(opened[i], browser.getDataString());
        }
        // These two buttons have no address in the data, so they show a toast instead of starting
        // anything.
        contact.getView().findViewById(R.id.youtubeButton).performClick();
        assertEquals("Youtube adresi bulunamadı.", ShadowToast.getTextOfLatestToast());
        contact.getView().findViewById(R.id.googleplusButton).performClick();
        assertEquals("Google+ adresi bulunamadı.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactFormIsCheckedAndPosted() throws Exception {
        Fragment contact = contactPage();
        View send = contact.getView().findViewById(R.id.mesajGonder);
        // With every field empty, the empty-field check is the first to fire.
        send.performClick();
        assertEquals("Lütfen boş alan bırakmayın.", ShadowToast.getTextOfLatestToast());
        ((EditText) contact.getView().findViewById(R.id.adSoyadED)).setText("Deniz Su");
        ((EditText) contact.getView().findViewById(R.id.emailED)).setText("deniz@");
        ((EditText) contact.getView().findViewById(R.id.konuED)).setText("Öneri");
        ((EditText) contact.getView().findViewById(R.id.mesajED)).setText("Spor haberleri artsın");
        // All fields are now filled, but an address with nothing after the at sign fails the
        // address check.
        send.performClick();
        assertEquals("Lütfen geçerli bir e-posta adresi girin.", ShadowToast.getTextOfLatestToast());

        ((EditText) contact.getView().findViewById(R.id.emailED)).setText("deniz@example.com");
        // Putting a script name into NewsService.failing makes its requests fail, so the form
        // reports the server problem.
        NewsService.failing.add("mesajgonder.php");
        send.performClick();
        waitFor(() -> "Sunucuya ulaşılamıyor. Lütfen daha sonra tekrar deneyin.".equals(ShadowToast.getTextOfLatestToast()));

        NewsService.failing.clear();
        HomeActivity home = (HomeActivity) contact.getActivity();
        // The form is sent, and the user leaves for row 0 straight away. The success toast and the
        // stored message below show that the reply is still handled after the page has gone.
        send.performClick();
        home.onItemClick(null, null, 0, 0);
        // Runs the page switch now rather than later, so it happens before the reply arrives.
        home.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> "Mesajınız gönderildi.".equals(ShadowToast.getTextOfLatestToast()));
        // NewsService records each posted form. The message travels as mesaj and the address as
        // emailAdres.
        assertEquals("Spor haberleri artsın", NewsService.messages.get(0).get("mesaj"));
        assertEquals("deniz@example.com", NewsService.messages.get(0).get("emailAdres"));
    }

    @Test
    public void settingsAreClampedAndTheListsLoadWithThem() throws Exception {
        HomeActivity home = startHome();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        ApplicationSettingsActivity settings = launch(nextStarted());
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        // Each case is key, typed value, stored value. For example, 50 headlines are stored as 20,
        // 40 breaking news as 30, and 16 stays 16. An empty or too small gallery count becomes 15,
        // and 31 videos become 30.
        String[][] cases = {{"mansetHaberSayisi", "50", "20"}, {"sonDakikaHaberSayisi", "40", "30"},
                {"kategoriHaberSayisi", "16", "16"}, {"fotoGaleriSayisi", "", "15"}, {"fotoGaleriSayisi", "3", "15"}, {"videoListeSayisi", "31", "30"}};
        for (String[] c : cases) {
            ((EditTextPreference) fragment.findPreference(c[0])).setText(c[1]);
            // The value is read back straight from the default preferences, so the clamping has
            // already happened when the text was set.
            assertEquals(c[2], PreferenceManager.getDefaultSharedPreferences(settings).getString(c[0], null));
        }

        // A fresh start loads with the stored limits. The headline and breaking-news lists come
        // out at 16 and 20, within their limits of 20 and 30.
        startHome();
        DataModel model = ApplicationController.getInstance().getDataModel();
        assertEquals(16, model.getMansetHaberList().size());
        assertEquals(20, model.getSonDakikaHaberList().size());
        // Drawer row 1 is a news category, and its list stops at the stored category limit of 16.
        ListView gundem = shownList(openDrawerRow(startHome(), 1).getView(), R.id.haberListLV);
        assertEquals(16, gundem.getAdapter().getCount());
    }
}
