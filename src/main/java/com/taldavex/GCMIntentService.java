/*
 * Handles push callbacks from Google Cloud Messaging. A new registration id is forwarded to
 * ServerUtilities for the app server, and each incoming message is turned into a notification that
 * opens the news detail screen for the pushed item.
 */
package com.taldavex;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMBaseIntentService;
import com.taldavex.pojo.Haber;
import com.taldavex.ui.HaberDetailActivity;

/**
 * GCM'den gelen kayit id'sini sunucuya bildirir, gelen haber bildirimini gosterir.
 */
public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
        // The boolean result is ignored here. register blocks for up to 30 seconds, which this
        // callback can afford because the GCM base service calls it off the main thread.
        ServerUtilities.register(context, registrationId);
    }

    /**
     * Mesaj haberin id'sini ve basligini tasir; bildirime tiklaninca haber detay ekrani id ile
     * haberi indirir.
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        Haber haber = new Haber();
        // parseInt throws NumberFormatException if the haberId extra is missing or not numeric.
        // Only the id and the title are filled in.
        haber.setHaberId(Integer.parseInt(intent.getStringExtra("haberId")));
        haber.setHaberBaslik(intent.getStringExtra("haberBaslik"));

        Intent detailIntent = new Intent(context, HaberDetailActivity.class);
        detailIntent.putExtra("clickedHaber", haber);
        detailIntent.putExtra("ref", "pushNotification");
        // NEW_TASK is required to start an activity from a service context. CLEAR_TOP removes any
        // activities above an existing detail screen in that task.
        detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using the news id as the request code gives each news item its own PendingIntent.
        // FLAG_UPDATE_CURRENT makes a repeat push for the same id refresh that intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, haber.getHaberId(), detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The notification id below is also the news id, so a second push for the same item
        // replaces its notification instead of adding another. Auto-cancel removes the
        // notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.home1)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(haber.getHaberBaslik())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(haber.getHaberId(), builder.build());
    }
}
