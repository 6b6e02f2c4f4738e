/*
 * Stand-in for Google's GCM client library (com.google.android.gcm), which no registry serves.
 * It plays Google's part on this machine: it makes and keeps the registration id, keeps the
 * "registered on server" flag, and hands the new id to the app's GCMIntentService the way the GCM
 * framework does, with a REGISTRATION intent.
 */
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class GCMRegistrar {

    static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String EXTRA_REGISTRATION_ID = "registration_id";

    private static final String PREFERENCES = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";
    private static final String PROPERTY_ON_SERVER = "onServer";

    private GCMRegistrar() {
    }

    /** This machine stands in for the GCM framework, so every device here supports it. */
    public static void checkDevice(Context context) {
    }

    /** Fails when the app declares no GCMIntentService to receive registrations and messages. */
    public static void checkManifest(Context context) {
        try {
            context.getPackageManager().getServiceInfo(serviceComponent(context), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("No GCMIntentService declared in the manifest", e);
        }
    }

    public static String getRegistrationId(Context context) {
        return preferences(context).getString(PROPERTY_REG_ID, "");
    }

    /** Makes a new registration id and hands it to the app's GCMIntentService. */
    public static void register(Context context, String... senderIds) {
        Intent intent = new Intent(ACTION_REGISTRATION).setComponent(serviceComponent(context));
        // The library asks Google for the id; here a random UUID is made at once.
        intent.putExtra(EXTRA_REGISTRATION_ID, UUID.randomUUID().toString());
        context.startService(intent);
    }

    /** Lets go of what register kept for the screen; this stand-in keeps nothing there. */
    public static void onDestroy(Context context) {
    }

    public static boolean isRegisteredOnServer(Context context) {
        // Unlike the library, this flag never expires.
        return preferences(context).getBoolean(PROPERTY_ON_SERVER, false);
    }

    public static void setRegisteredOnServer(Context context, boolean flag) {
        preferences(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
    }

    static void setRegistrationId(Context context, String regId) {
        preferences(context).edit().putString(PROPERTY_REG_ID, regId).putBoolean(PROPERTY_ON_SERVER, false).commit();
    }

    private static ComponentName serviceComponent(Context context) {
        return new ComponentName(context.getPackageName(), context.getPackageName() + ".GCMIntentService");
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
