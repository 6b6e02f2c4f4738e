/*
 * Drives push handling through the GCM stub and the local news service. runGcmService builds the
 * app's GCMIntentService under Robolectric and hands it one intent, whose action decides whether a
 * registration id is stored or a message is delivered. openPush sends a RECEIVE intent, waits for
 * the notification posted under the news id, and launches the intent saved in that notification's
 * content PendingIntent. The tests cover the retry of a failed server registration, the detail
 * fetched for a pushed id, and the ad unit and screen tracking.
 */
package com.taldavex;

import static com.taldavex.NewsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdView;
import com.taldavex.pojo.Haber;
import com.taldavex.stub.NewsService;
import com.taldavex.ui.HaberDetailActivity;
import com.taldavex.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the app's GCM service on an intent, as the system does when GCM hands it one. */
    static void runGcmService(Intent intent) {
        // create() runs onCreate before startCommand delivers the intent with flags 0 and start id
        // 1.
        Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
    }

    /** Hands the app a pushed message and opens its notification. */
    static HaberDetailActivity openPush(String haberId) throws Exception {
        // This action is the stub's ACTION_RECEIVE, so the intent goes to onMessage; the title
        // extra for "20" is "Son dakika: 20", which the test later checks as the action bar title.
        runGcmService(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("haberId", haberId).putExtra("haberBaslik", "Son dakika: " + haberId));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is haberId parsed as an int, so haberId must be numeric: "20" looks
        // up notification 20. The lookup waits because the notification may be posted after the
        // service returns.
        waitFor(() -> shadowOf(manager).getNotification(Integer.parseInt(haberId)) != null);
        Notification notification = shadowOf(manager).getNotification(Integer.parseInt(haberId));
        return launch(shadowOf(notification.contentIntent).getSavedIntent());
    }

    @Test
    public void newRegistrationIdReachesTheServiceAndIsRetriedFromHome() throws Exception {
        // Makes gcmkayit.php answer 500, so the first server registration fails while the id is
        // still stored on the device.
        NewsService.failing.add("gcmkayit.php");
        startHome();
        Intent registration = shadowOf(app()).getNextStartedService();
        // Skips started-service intents that have no explicit component, until the REGISTRATION
        // intent that register builds with the GCMIntentService component.
        while (registration.getComponent() == null) {
            registration = shadowOf(app()).getNextStartedService();
        }
        assertEquals("com.taldavex.GCMIntentService", registration.getComponent().getClassName());
        // Running the service stores the random id in the GCM preferences and calls the app's
        // onRegistered.
        runGcmService(registration);
        waitFor(() -> !GCMRegistrar.getRegistrationId(app()).isEmpty());
        String regId = GCMRegistrar.getRegistrationId(app());
        assertTrue(!GCMRegistrar.isRegisteredOnServer(app()));

        // With the endpoint answering again, a second home start must resend the stored id. The
        // first post got 500 before its answer was computed, so nothing was added and index 0
        // holds the retry.
        NewsService.failing.clear();
        startHome();
        waitFor(() -> GCMRegistrar.isRegisteredOnServer(app()));
        assertEquals(regId, NewsService.gcmIds.get(0));
    }

    @Test
    public void pushedNewsOpensTheDetailFetchedByIdOrTheServerProblem() throws Exception {
        HaberDetailActivity detail = openPush("20");
        assertEquals("pushNotification", detail.getIntent().getStringExtra("ref"));
        // The title comes from the pushed haberBaslik extra, while the fields below come from the
        // detail fetched by id.
        assertEquals("Son dakika: 20", detail.getSupportActionBar().getTitle());
        waitFor(() -> detail.findViewById(R.id.haberDetailLayout).getVisibility() == View.VISIBLE);
        assertEquals("Borsa günü yükselişle kapattı", text(detail, R.id.haberBaslik));
        assertEquals("Tarih: 20.11.2014 09:20", text(detail, R.id.haberBilgi));
        assertEquals("Yorumları Oku (1)", text(detail, R.id.yorumlariOku));

        // Id 999 is expected to match no news item, so the detail shows the status text instead of
        // the layout.
        HaberDetailActivity missing = openPush("999");
        waitFor(() -> missing.findViewById(R.id.statusTV).getVisibility() == View.VISIBLE);
        assertEquals("Sunucuya ulaşılamıyor. Lütfen daha sonra tekrar deneyin.", text(missing, R.id.statusTV));
    }

    @Test
    public void adsCodeIsTheBannerUnitAndScreensAreTracked() throws Exception {
        HomeActivity home = startHome();
        AdView banner = (AdView) ((RelativeLayout) home.findViewById(R.id.adsLayout)).getChildAt(0);
        assertEquals("ca-app-pub-0000000000000000/0000000000", banner.getAdUnitId());
        ApplicationController controller = ApplicationController.getInstance();
        // "&cd" is the Analytics screen-name field, so it holds the screen last reported by the
        // home screen.
        assertEquals("Ana sayfa", controller.getTracker(ApplicationController.TrackerName.APP_TRACKER).get("&cd"));

        NewsTest.tapBreakingNews(home, 0);
        assertEquals("Haber Detay", controller.getTracker(ApplicationController.TrackerName.APP_TRACKER).get("&cd"));
    }
}
