/*
 * Form that posts one comment on a news item or an article. onCreate reads the target id and
 * comment type from the intent extras. Each tap on the send button checks the three fields and
 * then queues a form POST on the app-wide Volley queue. The JSON reply decides the outcome: a
 * result of "1" shows success and closes the screen, while any other result or an unparsable reply
 * shows failure. A network error shows the server-problem message.
 */
package com.taldavex.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.taldavex.ApplicationController;
import com.taldavex.R;
import com.taldavex.ui.fragments.ContactUsFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Habere (yorumTip 1) ya da makaleye (yorumTip 2) yorum gonderir; veriId haberin ya da makalenin
 * id'sidir.
 */
public class WriteCommentActivity extends ActionBarActivity implements View.OnClickListener {

    private EditText adSoyadED;
    private EditText emailED;
    private EditText yorumED;
    private int veriId;
    private int yorumTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writecomment);
        getSupportActionBar().setTitle(getResources().getString(R.string.yorum_yaz));

        // Bundle.getInt gives 0 for a missing key, so a caller that leaves out veriId or yorumTip
        // makes the form post 0 for it.
        veriId = getIntent().getExtras().getInt("veriId");
        yorumTip = getIntent().getExtras().getInt("yorumTip");

        adSoyadED = (EditText) findViewById(R.id.adSoyadED);
        emailED = (EditText) findViewById(R.id.emailED);
        yorumED = (EditText) findViewById(R.id.yorumED);
        findViewById(R.id.yorumGonder).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The texts are captured in final locals because the anonymous request reads them later in
        // getParams, after onClick has returned.
        final String adSoyad = adSoyadED.getText().toString();
        final String email = emailED.getText().toString();
        final String yorum = yorumED.getText().toString();

        // The empty check runs before the address check, so a form left fully blank gets only the
        // empty-field toast.
        if (TextUtils.isEmpty(adSoyad) || TextUtils.isEmpty(email) || TextUtils.isEmpty(yorum)) {
            toast(R.string.bosalan_birakmayin);
        } else if (!ContactUsFragment.isValidEmailAddress(email)) {
            toast(R.string.gecerli_eposta);
        } else {
            StringRequest postRequest = new StringRequest(Request.Method.POST,
                    "http://newsportal.example/webservices/yorumgonder.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                // getString turns a numeric value into its text, so a reply of
                                // {"result":1} also matches. A reply without a result key throws
                                // and ends in the catch below.
                                if ("1".equals(new JSONObject(response).getString("result"))) {
                                    toast(R.string.yorum_basarili);
                                    // The screen closes only on success; on any failure the typed
                                    // texts stay in place for another try.
                                    finish();
                                } else {
                                    toast(R.string.mesaj_basarisiz);
                                }
                            } catch (JSONException e) {
                                toast(R.string.mesaj_basarisiz);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            toast(R.string.sunucu_problemi);
                        }
                    }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("veriId", String.valueOf(veriId));
                    params.put("yorumTip", String.valueOf(yorumTip));
                    params.put("adSoyad", adSoyad);
                    params.put("email", email);
                    params.put("yorum", yorum);
                    return params;
                }
            };
            // Volley hands the reply to these listeners on the main thread, which is why they can
            // show toasts and call finish directly.
            ApplicationController.getInstance().addToRequestQueue(postRequest);
        }
    }

    private void toast(int text) {
        Toast.makeText(this, getResources().getString(text), Toast.LENGTH_SHORT).show();
    }
}
