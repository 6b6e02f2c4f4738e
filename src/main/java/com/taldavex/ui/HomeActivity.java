/*
 * Runs the main screen: a navigation drawer whose rows swap fragments into one content frame, plus
 * a banner ad, GCM push registration and an analytics screen hit. The drawer list holds a home
 * row, then the category rows from the shared data model, then four fixed page rows. onItemClick
 * picks a fragment from the tapped row's type, or, for a page row, from its text. menuItemPosition
 * and actTitle are shared state: they hold the drawer row and action-bar title now shown, survive
 * re-creation through the saved bundle, and are reset by back navigation and by search.
 */
package com.taldavex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.taldavex.ApplicationController;
import com.taldavex.R;
import com.taldavex.ServerUtilities;
import com.taldavex.adapter.DrawerListAdapter;
import com.taldavex.adapter.DrawerListAdapter.Page;
import com.taldavex.adapter.DrawerListAdapter.Row;
import com.taldavex.pojo.HaberKategori;
import com.taldavex.ui.fragments.CategoryFragment;
import com.taldavex.ui.fragments.ContactUsFragment;
import com.taldavex.ui.fragments.HomeFragment;
import com.taldavex.ui.fragments.KoseYazarlariFragment;
import com.taldavex.ui.fragments.PhotoGalleryFragment;
import com.taldavex.ui.fragments.SearchHaberFragment;
import com.taldavex.ui.fragments.VideoGalleryFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends ActionBarActivity implements
		OnItemClickListener, SearchView.OnQueryTextListener {
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerListAdapter drawerListAdapter;
	/**
	 * Rows in drawer order; a row's index here is the ListView position that onItemClick receives,
	 * so the order built in onCreate decides which position opens which page.
	 */
	private ArrayList<Row> drawerListItems;
	private AsyncTask<Void, Void, Void> registerTask;
	private Context context;
	/**
	 * Drawer position of the page now shown; it starts at 0, the home row, and is set to -1 after
	 * a search so that no row matches it.
	 */
	private int menuItemPosition;
	private SearchView searchView;
	private AdView adView;
	/**
	 * Title shown while the drawer is closed; onDrawerClosed puts it back after the open drawer
	 * has replaced it.
	 */
	private String actTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		context = this;

		// The first title is ust_name, matching the home fragment added below.
		actTitle = getResources().getString(R.string.ust_name);

		getSupportActionBar().setTitle(actTitle);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.drawer_list);

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {

				// Puts back the page title, since opening the drawer replaced it with drawer_open;
				// category taps rely on this to show their new title.
				getSupportActionBar().setTitle(actTitle);
				// Makes onPrepareOptionsMenu run again, so the settings item shows again once the
				// drawer is closed.
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {

				getSupportActionBar().setTitle(
						getResources().getString(R.string.drawer_open));
				invalidateOptionsMenu();
			}
		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Enable ActionBar app icon to behave as action to toggle nav drawer
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		drawerListItems = new ArrayList<Row>();

		// Home comes first, so position 0 is home; this matches the fragment added on a fresh
		// start and the default menuItemPosition of 0.
		drawerListItems
				.add(new Page(getResources().getString(R.string.menu_home),
						R.drawable.home1));

		// Category rows follow, and their count comes from the data model, so the fixed pages
		// after them move with it: with 5 categories, the photo gallery row sits at position 6.
		drawerListItems.addAll(ApplicationController.getInstance()
				.getDataModel().getKategoriList());

		drawerListItems.add(new Page(getResources().getString(
				R.string.menu_fotogaleri), R.drawable.photogallery));

		drawerListItems.add(new Page(getResources().getString(
				R.string.menu_videogaleri), R.drawable.videogallery));

		drawerListItems.add(new Page(getResources().getString(
				R.string.menu_koseyazarlari), R.drawable.kose_yazar));

		drawerListItems.add(new Page(getResources().getString(
				R.string.menu_iletisim), R.drawable.contactus));

		// The adapter is kept in a field so updateAdapter can redraw these same rows later.
		drawerListAdapter = new DrawerListAdapter(this, drawerListItems);

		mDrawerList.setAdapter(drawerListAdapter);
		mDrawerList.setOnItemClickListener(this);

		// On a fresh start the home fragment is added under the tag "HomeFragment", which the home
		// row and onBackPressed later look up.
		if (savedInstanceState == null) {
			HomeFragment homeFragment = new HomeFragment();

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.add(R.id.content_frame, homeFragment, "HomeFragment");
			ft.commit();
		} else {
			// Re-created, as after a rotation: the fragment manager has put back the page that was
			// shown, and the drawer position and title come back with it.
			menuItemPosition = savedInstanceState.getInt("menuItemPosition");
			actTitle = savedInstanceState.getString("actTitle");
			getSupportActionBar().setTitle(actTitle);
		}

		// The banner is built in code and added to adsLayout; its unit id is read from the shared
		// data model.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(ApplicationController.getInstance().getDataModel()
				.getADS_CODE());

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.adsLayout);
		layout.addView(adView);

		// this will request ads
		AdRequest adRequest = new AdRequest.Builder().build();
		// The ad view is kept in a field so onDestroy can release it.
		adView.loadAd(adRequest);

		// Check that the device supports GCM
		GCMRegistrar.checkDevice(this);

		// Check the manifest to be sure this app has all the required
		// permissions.
		GCMRegistrar.checkManifest(this);

		// An empty id means the device has no GCM registration yet, so registration starts. With
		// an id, only the app server may still need to be told about it.
		final String regId = GCMRegistrar.getRegistrationId(this);
		if (regId.equals("")) {
			// Automatically registers application on startup.
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		} else {
			// Device is already registered on GCM, check server.
			if (!GCMRegistrar.isRegisteredOnServer(this)) {
				// Try to register again, but not on the UI thread.
				registerTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						// Register on our server
						ServerUtilities.register(context, regId);

						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Clearing the field once the task is done means onDestroy has nothing to
						// cancel.
						registerTask = null;
					}

				};
				registerTask.execute(null, null, null);
			}
		}
		
		//google analytics ekleniyor
		
		 Tracker t=((ApplicationController) getApplication()).getTracker(ApplicationController.TrackerName.APP_TRACKER);
			// One screen view hit is sent for each creation of this activity, rotations included.
			t.setScreenName("Ana sayfa");
			t.send(new HitBuilders.AppViewBuilder().build());
		
	}

	/**
	 * Paired with onStop, so analytics sees when this activity becomes visible and when it is
	 * hidden.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		// Get an Analytics tracker to report app starts & uncaught exceptions
		// etc.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
		GoogleAnalytics.getInstance(this).reportActivityStop(this);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These two keys are read back in onCreate when savedInstanceState is not null.
		outState.putInt("menuItemPosition", menuItemPosition);
		outState.putString("actTitle", actTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle action buttons
		switch (item.getItemId()) {
		// The settings screen opens as a separate activity; the drawer page and fragment stay as
		// they are.
		case R.id.action_settings:
			Intent settingsIntent = new Intent(HomeActivity.this,
					ApplicationSettingsActivity.class);
			startActivity(settingsIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// If the nav drawer is open, hide action items related to the content
		// view
		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);
		// The settings item is hidden while the drawer is open; the drawer callbacks call
		// invalidateOptionsMenu so this runs on each open and close.
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_homescreen, menu);

		MenuItem searchItem = menu.findItem(R.id.action_search);
		// The search field is the action view of the search item; a submitted query arrives in
		// onQueryTextSubmit.
		searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setQueryHint(getResources().getString(
				R.string.anaekran_searchviewhint));
		searchView.setOnQueryTextListener(this);

		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Tapping the row already shown does nothing except close the drawer.
		if (menuItemPosition != position) {

			Row row = drawerListItems.get(position);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();

			// Category rows are HaberKategori objects from the data model; each tap builds a new
			// CategoryFragment for that category.
			if (row instanceof HaberKategori) {
				CategoryFragment categoryFragment = new CategoryFragment(
						(HaberKategori) row);

				ft.replace(R.id.content_frame, categoryFragment,
						"CategoryFragment");
				ft.commit();
				// The title gets a trailing space and is not set here; onDrawerClosed applies it
				// after closeDrawer at the end of this method.
				actTitle = ((HaberKategori) row).getKategoriAdi() + " ";

			} else if (row instanceof Page) {
				Page p = (Page) row;

				// Page rows are told apart only by their text, compared with the same string
				// resources used to build them in onCreate, so a page whose text matches none of
				// them changes nothing but menuItemPosition.
				if (p.getPageText().equals(
						getResources().getString(R.string.menu_home))) {

					// An existing home fragment is reused if the manager still has one under its
					// tag; otherwise a new one replaces the current content.
					HomeFragment homeFragment = (HomeFragment) fm
							.findFragmentByTag("HomeFragment");

					if (homeFragment == null) {

						homeFragment = new HomeFragment();
						ft.replace(R.id.content_frame, homeFragment,
								"HomeFragment");
						ft.commit();
					} else {
						ft.attach(homeFragment);
					}
					actTitle = getResources().getString(R.string.ust_name);

					getSupportActionBar().setTitle(actTitle);
				} else if (p.getPageText().equals(
						getResources().getString(R.string.menu_fotogaleri))) {
					PhotoGalleryFragment photoGalleryFragment = new PhotoGalleryFragment();

					ft.replace(R.id.content_frame, photoGalleryFragment,
							"PhotoGalleryFragment");
					ft.commit();

					actTitle = getResources().getString(
							R.string.menu_fotogaleri);

					getSupportActionBar().setTitle(actTitle);

				} else if (p.getPageText().equals(
						getResources().getString(R.string.menu_videogaleri))) {
					VideoGalleryFragment videoGalleryFragment = new VideoGalleryFragment();

					ft.replace(R.id.content_frame, videoGalleryFragment,
							"VideoGalleryFragment");
					ft.commit();

					actTitle = getResources().getString(
							R.string.menu_videogaleri);

					getSupportActionBar().setTitle(actTitle);
				} else if (p.getPageText().equals(
						getResources().getString(R.string.menu_koseyazarlari))) {

					KoseYazarlariFragment koseYazarlariFragment = new KoseYazarlariFragment();

					ft.replace(R.id.content_frame, koseYazarlariFragment,
							"KoseYazarlariFragment");
					ft.commit();

					actTitle = getResources().getString(
							R.string.menu_koseyazarlari);

					getSupportActionBar().setTitle(actTitle);
				} else if (p.getPageText().equals(
						getResources().getString(R.string.menu_iletisim))) {
					ContactUsFragment contactUsFragment = new ContactUsFragment();

					ft.replace(R.id.content_frame, contactUsFragment,
							"ContactUsFragment");
					ft.commit();

					actTitle = getResources().getString(R.string.menu_iletisim);

					getSupportActionBar().setTitle(actTitle);
				}

			}
			// Recorded after every tap on a different row, whichever branch ran.
			menuItemPosition = position;
		}
		// The drawer closes on every tap, including a tap on the row already shown.
		mDrawerLayout.closeDrawer(mDrawerList);

	}

	@Override
	public void onBackPressed() {

		// Back from any page other than home returns to home; only from home does back reach the
		// default behaviour and leave the activity.
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		Fragment activeFragment = getVisibleFragment();

		// Compares the tag of the first visible fragment with the tag used when the home fragment
		// was added.
		if (!activeFragment.getTag().equals("HomeFragment")) {

			HomeFragment homeFragment = (HomeFragment) fm
					.findFragmentByTag("HomeFragment");

			if (homeFragment == null) {

				homeFragment = new HomeFragment();
				ft.replace(R.id.content_frame, homeFragment, "HomeFragment");
				ft.commit();
			} else {
				ft.attach(homeFragment);
			}

			// Back sets the title from app_name, while the home row and onCreate use ust_name.
			actTitle = getResources().getString(R.string.app_name);

			getSupportActionBar().setTitle(actTitle);
			// Position 0 is the home row, so tapping home right after going back only closes the
			// drawer.
			menuItemPosition = 0;
		} else {
			super.onBackPressed();
		}

	}

	/**
	 * Walks the manager's fragment list in order and returns the first non-null fragment that is
	 * visible, or null when none is.
	 */
	public Fragment getVisibleFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		for (Fragment fragment : fragments) {
			if (fragment != null && fragment.isVisible())
				return fragment;
		}
		return null;
	}

	/**
	 * Returning false leaves typing to the SearchView itself; nothing happens until the query is
	 * submitted.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// Each submit replaces the content with a new result fragment without changing the title.
		// No drawer row is shown then, so a tap on any row, home too, leaves the results.
		SearchHaberFragment searchHaberFragment = new SearchHaberFragment(query);

		ft.replace(R.id.content_frame, searchHaberFragment,
				"SearchHaberFragment");
		ft.commit();
		menuItemPosition = -1;
		return true;
	}

	@Override
	protected void onDestroy() {
		// Cancels a server registration still running, then releases GCM and the ad view before
		// the activity goes away.
		if (registerTask != null) {
			registerTask.cancel(true);
		}
		GCMRegistrar.onDestroy(this);
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Lets other code redraw the drawer after the rows in drawerListItems have changed.
	 */
	public void updateAdapter() {
		drawerListAdapter.notifyDataSetChanged();
	}

}
