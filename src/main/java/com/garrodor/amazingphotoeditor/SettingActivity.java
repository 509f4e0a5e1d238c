/*
 * Sets up a title bar whose back closes the screen, a row that opens FileSystemActivity, and a
 * high-quality checkbox. The save-folder text is refreshed in onResume, so a folder picked in
 * FileSystemActivity shows on return. The checkbox stores 0 when checked and 1 when cleared; the
 * value is read back when the screen is created, and a missing value counts as high.
 */
package com.garrodor.amazingphotoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brinedor.view.actionbar.CommonActionBarView;

import unnamed.AcceptListener;
import unnamed.StoragePath;

/**
 * Settings: the folder photos are saved in (chosen in FileSystemActivity) and the size photos are
 * edited at (preferences "SP", "setting_func_img_quality": 0 high, 1 normal).
 */
public class SettingActivity extends FullscreenActivity implements AcceptListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    private TextView savePathText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        CommonActionBarView actionBar = (CommonActionBarView) findViewById(R.id.actionBarView);
        actionBar.setActionBarTitle(getString(R.string.setting_title));
        // The save button is hidden, which is why acceptClicked does nothing.
        actionBar.setIsNextButtonShow(false);
        actionBar.setOnAcceptListener(this);
        savePathText = (TextView) findViewById(R.id.txt_save_path);
        findViewById(R.id.layout_save_path).setOnClickListener(this);
        CheckBox highQuality = (CheckBox) findViewById(R.id.chk_high_quality);
        // Any stored value other than 0 leaves the box unchecked.
        highQuality.setChecked(getSharedPreferences("SP", MODE_PRIVATE).getInt("setting_func_img_quality", 0) == 0);
        highQuality.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so the path is current again after returning from
        // the folder picker.
        savePathText.setText(StoragePath.getPath());
    }

    @Override
    public void onClick(View v) {
        // Only the save-path row is given this listener, so any click here opens the picker.
        startActivity(new Intent(this, FileSystemActivity.class));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply saves the change without waiting for the write to finish.
        getSharedPreferences("SP", MODE_PRIVATE).edit().putInt("setting_func_img_quality", isChecked ? 0 : 1).apply();
    }

    @Override
    public void acceptClicked() {
    }

    @Override
    public void backClicked() {
        finish();
    }
}
