package com.calmedex.application;

import android.app.Application;

/**
 * The application object of the photo editor.
 */
public class CalmedexApplication extends Application {
}
