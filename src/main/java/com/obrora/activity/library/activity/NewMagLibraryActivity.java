/*
 * Sets up the action bar with a title and no next button, starts loading all archive infos,
 * installs the library fragment and hands it to the filter bar. Back closes the screen and accept
 * does nothing.
 */
package com.obrora.activity.library.activity;

import android.os.Bundle;

import com.brinedor.global.TphotoArchiveAssitant;
import com.brinedor.view.actionbar.CommonActionBarView;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;
import com.obrora.activity.commonview.NewMagFilterActionBar;
import com.obrora.activity.library.fragment.NewMagLibraryFragment;

import unnamed.AcceptListener;

/**
 * The magazine template library, opened by home: the size buttons over the templates' grid.
 */
public class NewMagLibraryActivity extends FullscreenActivity implements AcceptListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mag_library);
        CommonActionBarView actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.mag_library_title));
        actionBar.setIsNextButtonShow(false);
        actionBar.setOnAcceptListener(this);
        // The stored extra styles join the templates now; the missing ones are fetched for later.
        TphotoArchiveAssitant archiveAssistant = new TphotoArchiveAssitant();
        archiveAssistant.requestAllInfos();
        NewMagLibraryFragment fragment = new NewMagLibraryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.mag_library_container, fragment).commit();
        // Runs the queued replace now instead of later, so the fragment is already added to the
        // manager when the filter bar receives it below.
        getSupportFragmentManager().executePendingTransactions();
        ((NewMagFilterActionBar) findViewById(R.id.mag_filter_bar)).setFragment(fragment);
    }

    @Override
    public void acceptClicked() {
    }

    @Override
    public void backClicked() {
        finish();
    }
}
