package unnamed;

import android.os.Environment;

import com.calmedex.application.CalmedexApplication;

/**
 * What the device can do: memory and external storage.
 */
public class DeviceCapability {

    public static boolean isLowMemoryDevice() {
        return CalmedexApplication.isLowMemoryDevice();
    }

    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
