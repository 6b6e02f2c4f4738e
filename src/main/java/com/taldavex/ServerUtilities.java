/*
 * Sends the device's push registration id to the app server synchronously, by pairing a Volley
 * request with a RequestFuture, and records the success with GCMRegistrar.
 */
package com.taldavex;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * GCM kayit id'sini uygulamanin sunucusuna bildirir.
 */
public final class ServerUtilities {

    private static final String SERVER_URL = "http://news.example/webservices/gcmkayit.php";

    /**
     * Arka plan thread'inde cagrilir; sunucu {"result":"1"} donerse cihaz sunucuda kayitli
     * isaretlenir.
     *
     * @return kaydin basarili olup olmadigi
     */
    public static boolean register(Context context, final String regId) {
        // The future serves as both the success listener and the error listener, so get() either
        // returns the response body or throws with the Volley error as its cause.
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest request = new StringRequest(Request.Method.POST, SERVER_URL, future, future) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley form-encodes these params into the POST body.
                params.put("regId", regId);
                return params;
            }
        };
        // Uses the shared queue of ApplicationController, so the application's onCreate must
        // already have run.
        ApplicationController.getInstance().addToRequestQueue(request);
        try {
            // Waits up to 30 seconds. A timeout, a network error, malformed JSON or a missing
            // "result" key all land in the catch. Any result other than "1" also falls through, so
            // false is returned in every one of these cases.
            String result = new JSONObject(future.get(30, TimeUnit.SECONDS)).getString("result");
            if ("1".equals(result)) {
                GCMRegistrar.setRegisteredOnServer(context, true);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
