/*
 * Works as a splash screen. It starts four web service requests, for categories, headline news,
 * breaking news and the ad code, then waits for their replies on the app's event bus before
 * opening HomeActivity. Each object posted to the bus raises replyCount. A reply whose text is one
 * of the four marker strings sets its flag, while a VolleyError only prints its trace. Once all
 * four flags are set, HomeActivity starts and this activity finishes. If four replies arrive
 * without all the flags set, an error dialog appears and the progress bar is hidden.
 */
package com.taldavex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.android.volley.VolleyError;
import com.taldavex.ApplicationController;
import com.taldavex.Constants;
import com.taldavex.R;
import com.taldavex.WebServiceController;
import com.squareup.otto.Subscribe;

public class MainActivity extends ActionBarActivity {

	private boolean mansetStatus;
	private boolean kategoriStatus;
	private boolean sonDakikaStatus;
	private boolean adsStatus=false;
	private WebServiceController webServiceController;
	private SharedPreferences sharedPreferences;
	private ProgressBar loadingBar;
	/**
	 * Counts every bus event, success or failure; the failure check in handleActivity compares it
	 * with 4, one for each request.
	 */
	private int replyCount = 0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		loadingBar= (ProgressBar)findViewById(R.id.loadingBar);
		
		// Registered before any request starts, so no reply can arrive before this subscriber is
		// on the bus.
		ApplicationController.getInstance().getEventBus().register(this);

		webServiceController = new WebServiceController(this);

		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);

		// Both limits are kept as strings in preferences with a default of 15; a stored value that
		// is not a whole number makes parseInt throw.
		int mansetLimit=Integer.parseInt(sharedPreferences.getString("mansetHaberSayisi", "15"));
		
		int sonDakikaLimit=Integer.parseInt(sharedPreferences.getString("sonDakikaHaberSayisi", "15"));
		
		//kategoriler çekiliyor
		webServiceController
				.getCategoryList("http://news.example/webservices/getcategorylist.php");
		
		//Manşet Haberler çekiliyor
		webServiceController
			 	.getMansetHaberList("http://news.example/webservices/mansethaber.php", mansetLimit);
		
		webServiceController
				.getSonDakikaHaberList("http://news.example/webservices/sondakikahaber.php",
						sonDakikaLimit);
		
		webServiceController.getAdsCode("http://news.example/webservices/getadscode.php");
		
	}

	/**
	 * Gets every object sent on the shared bus while registered, so anything posted other than a
	 * VolleyError or one of the four marker strings still counts toward replyCount.
	 */
	@Subscribe
	public void handleWebServiceData(Object responseResult) {
		replyCount++;
		
		// Replies are told apart by their toString text; a non-error reply matching none of the
		// four markers sets no flag but still counts.
		if (!(responseResult instanceof VolleyError)) {
			if (responseResult.toString().equals("Kategori"))
				kategoriStatus = true;

			else if (responseResult.toString().equals("Manset"))
				mansetStatus = true;
			
			else if (responseResult.toString().equals("SonDakika"))
				sonDakikaStatus=true;
			else if (responseResult.toString().equals("AdsCode"))
				adsStatus=true;

		}

		else {
			VolleyError error = (VolleyError) responseResult;
			error.printStackTrace();
		}

		handleActivity();
	}

	public void handleActivity() {
		// Success needs all four flags at once; this check runs after every reply.
		if (mansetStatus && kategoriStatus && sonDakikaStatus && adsStatus) {

			Intent anaEkranIntent = new Intent(getApplicationContext(),
					HomeActivity.class);
			// NEW_TASK is set because the intent is started from the application context rather
			// than from this activity.
			anaEkranIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			startActivity(anaEkranIntent);
			finish();

		}
		
		else if ((!mansetStatus || !kategoriStatus || !sonDakikaStatus || !adsStatus)
				&& replyCount == 4) {
			Constants.mShowErrorDialog(this, getResources().getString(
					R.string.splash_hatabaslik), getResources().getString(
					R.string.splash_mesaj), getResources().getString(
					R.string.splash_buttonyazi));
			loadingBar.setVisibility(View.INVISIBLE);

			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops bus events from reaching this activity after it is gone.
		ApplicationController.getInstance().getEventBus().unregister(this);
	}

}
