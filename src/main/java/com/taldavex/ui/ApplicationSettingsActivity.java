/*
 * A settings screen that sets the action bar title and puts the settings fragment straight into
 * the content area.
 */
package com.taldavex.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.taldavex.R;
import com.taldavex.ui.fragments.ApplicationSettingsFragment;

/**
 * Liste boyutu ayarlarini ApplicationSettingsFragment ile gosterir.
 */
public class ApplicationSettingsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getResources().getString(R.string.menu_ayarlar));
        // Replacing into android.R.id.content needs no layout of its own. After a recreation this
        // runs again and puts a fresh fragment in place of the restored one.
        getFragmentManager().beginTransaction()
                .replace(android.R.id.content, new ApplicationSettingsFragment()).commit();
    }
}
