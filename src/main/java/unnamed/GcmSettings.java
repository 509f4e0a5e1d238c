package unnamed;

import com.calmedex.application.CalmedexApplication;

/**
 * Whether this device is registered for push messages.
 */
public class GcmSettings {

    public static void setRegistered(boolean registered) {
        PrefsHelper.putBoolean(CalmedexApplication.appContext, "GcmSettings", "registered", registered);
    }
}
