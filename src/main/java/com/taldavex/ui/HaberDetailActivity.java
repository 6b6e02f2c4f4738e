/*
 * Shows one news item, using the Haber and a ref string from the launching intent, and picks one
 * of two setups in onCreate. With "pushNotification" it inflates the push layout, creates its own
 * Otto bus, registers on it and asks WebServiceController for the full item by id;
 * handleWebServiceData later fills the views or shows an error. With "application" it fills the
 * views at once from the passed Haber and adds a banner ad. Both setups share the comment links in
 * onClick and the share menu, and onDestroy releases the bus and ad when they exist.
 */
package com.taldavex.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.taldavex.ApplicationController;
import com.taldavex.Constants;
import com.taldavex.R;
import com.taldavex.WebServiceController;
import com.taldavex.pojo.Haber;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import org.json.JSONException;

public class HaberDetailActivity extends ActionBarActivity implements
		View.OnClickListener {
	private TextView haberBilgiTV, yorumYazTV, yorumOkuTV, haberOzetTV,
			haberBaslikTV, haberDetayTV, statusTV;
	private ImageView haberIV;
	private ProgressBar loadingBar;
	/**
	 * On the push path this is replaced by the fetched item, so clicks made after the result
	 * arrives use the fetched copy.
	 */
	private Haber currentHaber;
	private ActionBar actionBar;// ActionBarActivity tarafindan maintain edilmis
								// actionBar
	private WebServiceController webServiceController;
	private Bus eventBus;
	private AdView adView;
	/**
	 * Any value other than the two constants below leaves no layout set and the view fields null.
	 */
	private String actRef;
	private final String REF_PUSHNTF = "pushNotification";
	private final String REF_APP = "application";
	private LinearLayout haberDetailLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 actionBar = getSupportActionBar();
		// Both extras are required: a missing bundle throws here, and a missing "ref" throws at
		// the equals calls below.
		currentHaber = getIntent().getExtras().getParcelable("clickedHaber");
		actRef = getIntent().getExtras().getString("ref");
		
		// Only the app path shows the Up arrow, which onOptionsItemSelected handles by finishing.
		if (actRef.equals(REF_PUSHNTF)) {
			actionBar = getSupportActionBar();
			actionBar.setTitle(currentHaber.getHaberBaslik());
			actionBar.setDisplayHomeAsUpEnabled(false);
		} else if (actRef.equals(REF_APP)) {
			 actionBar = getSupportActionBar();
			actionBar.setTitle(currentHaber.getHaberBaslik());
			actionBar.setDisplayHomeAsUpEnabled(true);
		}

		if (actRef.equals(REF_PUSHNTF)) {
			setContentView(R.layout.activity_haberdetailpush);
			currentHaber = getIntent().getExtras().getParcelable("clickedHaber");

			// The bus belongs to this activity and is registered before the request is issued, so
			// the posted result has a subscriber to reach.
			eventBus = new Bus();
			eventBus.register(this);
			webServiceController = new WebServiceController(HaberDetailActivity.this, eventBus);
			
			haberDetailLayout= (LinearLayout) findViewById(R.id.haberDetailLayout);
			loadingBar = (ProgressBar) findViewById(R.id.loadingBar);
			statusTV = (TextView) findViewById(R.id.statusTV);
			// The item id is passed with this base URL, and the result or error comes back through
			// eventBus to handleWebServiceData.
			webServiceController.getHaberByHaberId(
					"http://news.example/webservices/gethaberbyhaberid.php?haberId=",
					currentHaber.getHaberId());

			haberIV = (ImageView) findViewById(R.id.haberImg);
			haberBilgiTV = (TextView) findViewById(R.id.haberBilgi);
			haberDetayTV = (TextView) findViewById(R.id.haberDetay);
			haberBaslikTV = (TextView) findViewById(R.id.haberBaslik);
			haberOzetTV = (TextView) findViewById(R.id.haberOzet);

			yorumYazTV = (TextView) findViewById(R.id.yorumYaz);
			yorumOkuTV = (TextView) findViewById(R.id.yorumlariOku);

			// OR-ing in the underline flag keeps the view's existing paint flags while underlining
			// both comment links.
			yorumYazTV.setPaintFlags(yorumYazTV.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);
			yorumOkuTV.setPaintFlags(yorumOkuTV.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);

			yorumOkuTV.setOnClickListener(this);
			yorumYazTV.setOnClickListener(this);
		} else if (actRef.equals(REF_APP)) {
			setContentView(R.layout.activity_haberdetail);
			currentHaber = getIntent().getExtras().getParcelable("clickedHaber");
			

			haberIV = (ImageView) findViewById(R.id.haberImg);
			haberBilgiTV = (TextView) findViewById(R.id.haberBilgi);
			haberDetayTV = (TextView) findViewById(R.id.haberDetay);
			haberBaslikTV = (TextView) findViewById(R.id.haberBaslik);
			haberOzetTV = (TextView) findViewById(R.id.haberOzet);

			yorumYazTV = (TextView) findViewById(R.id.yorumYaz);
			yorumOkuTV = (TextView) findViewById(R.id.yorumlariOku);

			yorumYazTV.setPaintFlags(yorumYazTV.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);
			yorumOkuTV.setPaintFlags(yorumOkuTV.getPaintFlags()
					| Paint.UNDERLINE_TEXT_FLAG);
			// Appends the comment count from the passed item to the layout label; with 3 comments
			// the label becomes its text plus " (3)".
			String yorumTxt = yorumOkuTV.getText().toString();
			yorumTxt += " ("+currentHaber.getYorumList().size()+")";
			yorumOkuTV.setText(yorumTxt);
			yorumOkuTV.setOnClickListener(this);
			yorumYazTV.setOnClickListener(this);
			

			// The image file name is appended to the images base path, and resimyok shows while
			// loading and on failure.
			Picasso.with(HaberDetailActivity.this)
					.load("http://news.example/images/haberler/"
							+ currentHaber.getResim())
					.placeholder(R.drawable.resimyok)
					.error(R.drawable.resimyok).into(haberIV);

			
			
			
			haberBilgiTV.setText(getResources()
					.getString(R.string.haberdetay_tarih)
					+ Constants.mFormatDate(currentHaber.getOlusturulma()));
			haberDetayTV
					.setText(Html.fromHtml(currentHaber.getHaberIcerik())); // HTML
																	// kabul
																	// eden text
																	// goruntulemek
																	// icin
																	// kullanilir
			haberDetayTV.setMovementMethod(LinkMovementMethod.getInstance());
			haberBaslikTV.setText(currentHaber.getHaberBaslik());
			haberOzetTV.setText(currentHaber.getHaberOzet());
			
			//ADMOB
			adView = new AdView(this);
			adView.setAdSize(AdSize.BANNER);
			// The ad unit id comes from the application's shared data model.
			adView.setAdUnitId(ApplicationController.getInstance()
					.getDataModel().getADS_CODE());
			LinearLayout layout = (LinearLayout) findViewById(R.id.adsLayout);
			layout.addView(adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}

		// get tracker
		Tracker tracker = ((ApplicationController) getApplication())
				.getTracker(ApplicationController.TrackerName.APP_TRACKER);
		// Both paths report the same screen name to the analytics tracker.
		tracker.setScreenName("Haber Detay");
		tracker.send(new HitBuilders.AppViewBuilder().build());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_haberdetail, menu);

		// Locate MenuItem with ShareActionProvider
		MenuItem item = menu.findItem(R.id.action_share);

		// Fetch and store ShareActionProvider
		ShareActionProvider shareAction = (ShareActionProvider) MenuItemCompat
				.getActionProvider(item);

		// Shares the headline, the site base and the item's SEF link as plain text. On the push
		// path this uses whatever currentHaber holds when the menu is created.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND)
				.putExtra(
						android.content.Intent.EXTRA_TEXT,
						currentHaber.getHaberBaslik() + " "
								+ "http://news.example/"
								+ currentHaber.getSefLink())
				.setType("text/plain");
		shareAction.setShareIntent(shareIntent);

		return true;
	}

	@Override
	protected void onDestroy() {
		// The bus is created only on the push path.
		if (eventBus != null) {
			eventBus.unregister(this);
		}
		// The banner exists only on the app path.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Up closes this activity instead of starting a parent.
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.yorumlariOku:
			// With zero comments a toast is shown instead of opening an empty list.
			if (currentHaber.getYorumList().size() > 0) {
				Intent intent = new Intent(HaberDetailActivity.this,
						ReadCommentActivity.class);
				intent.putParcelableArrayListExtra("yorumList",
						currentHaber.getYorumList());

				startActivity(intent);
				overridePendingTransition(R.anim.left_to_right,
						R.anim.right_to_left);
			} else {
				Toast.makeText(HaberDetailActivity.this,
						getResources().getString(R.string.haberdetay_yorumyok),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.yorumYaz:
			Intent intent2 = new Intent(HaberDetailActivity.this,
					WriteCommentActivity.class);
			intent2.putExtra("veriId", currentHaber.getHaberId());
			// Sends the item id as veriId together with a fixed yorumTip of 1 for
			// WriteCommentActivity.
			intent2.putExtra("yorumTip", 1);
			startActivity(intent2);
			overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
			break;
		default:
			break;
		}
	}

	/**
	 * Because the parameter type is Object, Otto delivers every object posted on eventBus here,
	 * and the runtime type picks the branch.
	 */
	@Subscribe
	public void handleWebServiceData(Object wsdObj) {
		// Network failures and parse failures both hide the spinner and show the same
		// server-problem text.
		if (wsdObj instanceof VolleyError) {
			statusTV.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.INVISIBLE);
			statusTV.setText(getResources().getString(R.string.sunucu_problemi));
		} else if (wsdObj instanceof JSONException) {
			statusTV.setVisibility(View.VISIBLE);
			loadingBar.setVisibility(View.INVISIBLE);
			statusTV.setText(getResources().getString(R.string.sunucu_problemi));
		} else if (wsdObj instanceof ArrayMap) {
			ArrayMap<String, Object> requestType = (ArrayMap<String, Object>) wsdObj;

			// The result map is keyed by request name; a map without this key falls through to the
			// unknown-problem message.
			if (requestType.get("GetHaberByHaberId") != null) {
				currentHaber = (Haber) requestType.get("GetHaberByHaberId");

				// On this path the comment count is added only now, because the count is not known
				// until the fetched item arrives.
				String yorumTxt = yorumOkuTV.getText().toString();
				yorumTxt += " (" + currentHaber.getYorumList().size() + ")";
				yorumOkuTV.setText(yorumTxt);
				
				Picasso.with(HaberDetailActivity.this)
						.load("http://news.example/images/haberler/"
								+ currentHaber.getResim())
						.placeholder(R.drawable.resimyok)
						.error(R.drawable.resimyok).into(haberIV);

				haberBilgiTV.setText(getResources().getString(
						R.string.haberdetay_tarih)
						+ Constants.mFormatDate(currentHaber.getOlusturulma()));
				haberDetayTV.setText(Html.fromHtml(currentHaber
						.getHaberIcerik()));
				haberDetayTV
						.setMovementMethod(LinkMovementMethod.getInstance());
				haberBaslikTV.setText(currentHaber.getHaberBaslik());
				haberOzetTV.setText(currentHaber.getHaberOzet());

				loadingBar.setVisibility(View.INVISIBLE);
				// The detail layout is made visible only after every field has been filled.
				haberDetailLayout.setVisibility(View.VISIBLE);
			} else {
				statusTV.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.INVISIBLE);
				statusTV.setText(getResources().getString(
						R.string.bilinmeyen_problem));
			}

		}
	}
}
