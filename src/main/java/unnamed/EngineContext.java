package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The engine's setup on this device: its folder is the app's files folder.
 */
public class EngineContext extends FaceBeautifyPrepareData {

    public EngineContext(Context context) {
        setDocumentDir(context.getFilesDir().getPath());
        setOutPutFilePath(new File(context.getFilesDir(), "beauty_result.jpg").getPath());
    }

    /** The folder BeautyEngine.configure is given. */
    public String getConfig() {
        return getDocumentDir();
    }
}
