package com.brinedor.fotoproedit.activity;

import com.garrodor.amazingphotoeditor.FullscreenActivity;

/**
 * Pro editor hub; home opens it with the picked photo's uri in "uri". Shell written for the home
 * screen; its screen is written by its own issue.
 */
public class ProEditMainActivity extends FullscreenActivity {
}
