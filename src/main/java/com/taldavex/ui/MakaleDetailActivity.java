/*
 * Shows one article passed in the intent under "clickedMakale": its title in the action bar and in
 * a view, its HTML body with tappable links, a banner ad and a share action. Two underlined text
 * views act as links. The first opens the comment list when the article has comments, and shows a
 * toast otherwise. The second opens the comment form for this article. The action-bar home button
 * finishes the activity.
 */
package com.taldavex.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.taldavex.ApplicationController;
import com.taldavex.R;
import com.taldavex.pojo.Makale;

public class MakaleDetailActivity extends ActionBarActivity implements View.OnClickListener{
	
	private TextView yorumOkuTV;
	private TextView yorumYazTV;
	private TextView makaleBaslik;
	private TextView makaleIcerik;
	private Makale currentMakale;
	private ActionBar actionBar;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_makaledetail);
		
		// The article must be in the extras under "clickedMakale"; onCreate, the share menu and
		// the click handler all read it from this field.
		currentMakale = getIntent().getExtras().getParcelable("clickedMakale");

		actionBar = getSupportActionBar();
		actionBar.setTitle(currentMakale.getMakaleBaslik());
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		makaleBaslik=(TextView)findViewById(R.id.makaleBaslik);
		makaleIcerik=(TextView)findViewById(R.id.makaleIcerik);
		
		yorumOkuTV = (TextView) findViewById(R.id.yorumlariOku);
		yorumYazTV = (TextView) findViewById(R.id.yorumYaz);
		// OR-ing in the underline flag keeps the paint flags already set, so both views look like
		// links.
		yorumYazTV.setPaintFlags( yorumYazTV.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
		yorumOkuTV.setPaintFlags( yorumOkuTV.getPaintFlags() |   Paint.UNDERLINE_TEXT_FLAG);
		
		// Appends the comment count to the layout text; three comments turn the label into the
		// label followed by " (3)".
		yorumOkuTV.setText(yorumOkuTV.getText().toString()+" ("
				+currentMakale.getMakaleYorumlar().size()
				+ ")");

		yorumOkuTV.setOnClickListener(this);
		yorumYazTV.setOnClickListener(this);
		
		makaleBaslik.setText(currentMakale.getMakaleBaslik());
		// Html.fromHtml turns the body's markup into styled text, and LinkMovementMethod makes the
		// links in it respond to taps.
		makaleIcerik.setText(Html.fromHtml(currentMakale.getMakaleIcerik()));
		makaleIcerik.setMovementMethod(LinkMovementMethod.getInstance());
		
		// The banner is built the same way as on the home screen, with its unit id read from the
		// shared data model.
		adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ApplicationController.getInstance().getDataModel().getADS_CODE());

       LinearLayout layout = (LinearLayout) findViewById(R.id.adsLayout);    
       layout.addView(adView);

        //this will request ads
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        //google analytics
        Tracker t  =((ApplicationController)getApplication()).getTracker(ApplicationController.TrackerName.APP_TRACKER);
        t.setScreenName("Makale Detay");
        t.send(new HitBuilders.AppViewBuilder().build());
	}
	
	@Override
	protected void onDestroy() {
		// The ad view is released before the activity is torn down.
		adView.destroy();
		super.onDestroy();
	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu
        getMenuInflater().inflate(R.menu.menu_haberdetail, menu);

        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.action_share);

        // Fetch and store ShareActionProvider
        ShareActionProvider shareAction = (ShareActionProvider) MenuItemCompat.getActionProvider(item);

        // The shared text is the article title, a space, then the site base address followed by
        // the article's sef link.
        Intent shareIntent = new Intent(Intent.ACTION_SEND)
        .putExtra(Intent.EXTRA_TEXT, currentMakale.getMakaleBaslik()+" "+"http://news.example/"
        		+currentMakale.getMakaleSefLink())
        .setType("text/plain");
        shareAction.setShareIntent(shareIntent);

        return true;
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
       

    	switch (item.getItemId()) {
		// The up arrow only finishes this activity, going back to whichever screen opened it.
		case android.R.id.home:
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
			// The comment list opens only when there is at least one comment; with none, a short
			// toast appears instead.
			if(currentMakale.getMakaleYorumlar().size()>0)
			{
			Intent readCommentIntent= new Intent(MakaleDetailActivity.this,ReadCommentActivity.class);
			// The comments are passed on as a parcelable list under "yorumList".
			readCommentIntent.putParcelableArrayListExtra("yorumList", currentMakale.getMakaleYorumlar());
			startActivity(readCommentIntent);
			overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
			}
			
			else
			{
				Toast.makeText(MakaleDetailActivity.this, getResources().getString(R.string.makaledetay_yorumyok),Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.yorumYaz:
			Intent writeCommentIntent= new Intent(MakaleDetailActivity.this,WriteCommentActivity.class);
			// The form receives the article id under "veriId" and the constant 2 under "yorumTip".
			writeCommentIntent.putExtra("veriId", currentMakale.getMakaleId());
			writeCommentIntent.putExtra("yorumTip", 2);
			startActivity(writeCommentIntent);
			// Uses the same slide animations as the comment list.
			overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
			
			break;

		}
	}

	
	
}
