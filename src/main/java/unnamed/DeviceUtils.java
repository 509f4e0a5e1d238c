package unnamed;

import android.content.Context;

import com.calmedex.application.CalmedexApplication;

/**
 * Device class of the beauty editor: 1 for low-memory devices, 2 for the others.
 */
public class DeviceUtils {

    public static int getDeviceClass() {
        return CalmedexApplication.isLowMemoryDevice() ? 1 : 2;
    }

    public static EngineContext createEngineContext(Context context) {
        return new EngineContext(context);
    }
}
