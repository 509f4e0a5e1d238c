/*
 * Reads the chosen template and the photo uris from the launching intent once, hosts the editor
 * fragment, and hands both values to it through c() and d(). a(String) and a() show and hide one
 * progress dialog held in a field between calls.
 */
package com.obrora.activity.compose;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.garrodor.amazingphotoeditor.FullscreenActivity;
import com.garrodor.amazingphotoeditor.R;

import java.util.List;

import unnamed.AnalyticsTracker;

/**
 * The strip editor of a magazine template: LinkComposeFragement with the template of
 * "SelectedComposeInfoResId" and the photos of "SelectedImageUriStrings".
 */
public class LinkComposeActivity extends FullscreenActivity {
    private TPhotoComposeInfo composeInfo;
    private List<String> imageUris;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_compose);
        // A missing extra gives resource id 0, which goes to the lookup unchanged.
        composeInfo = AnalyticsTracker.getInstance().getMagComposeManager()
                .getComposeInfoByResId(getIntent().getIntExtra("SelectedComposeInfoResId", 0));
        imageUris = getIntent().getStringArrayListExtra("SelectedImageUriStrings");
        // On recreation the fragment manager restores the fragment it already had, so adding one
        // here too would put a second editor in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.link_compose_container, new LinkComposeFragement()).commit();
        }
    }

    /** The template. */
    public TPhotoComposeInfo c() {
        return composeInfo;
    }

    /** The photos' uris. */
    public List<String> d() {
        return imageUris;
    }

    /** Shows the progress with the message. */
    public void a(String message) {
        // At most one dialog exists at a time: a second call while one shows keeps the first
        // message, and no dialog opens once the activity is finishing.
        if (progressDialog == null && !isFinishing()) {
            progressDialog = ProgressDialog.show(this, "", message);
        }
    }

    /** Hides the progress. */
    public void a() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
