/*
 * A single downloader for PIP_SCENE materials. build turns an unpacked folder into a TDFSceneInfo,
 * and install then aligns it with the catalogue entry of the same name and hands it to the pip
 * resource manager.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.graphics.Point;

import com.calmedex.ResourceOnlineLibrary.EOnlineResType;
import com.calmedex.model.res.EResProcessType;
import com.calmedex.model.res.EResType;
import com.calmedex.model.res.TResInfo;
import com.calmedex.pip.model.TDFSceneInfo;
import com.calmedex.piprender.ESceneMode;

import java.io.File;

/**
 * Downloads a picture-in-picture scene: icon.png, the cover frame.png, whose size is the scene's,
 * and an optional mask.png. A scene the catalogue lists already keeps its photo window.
 */
public class PipSceneDownloader extends OnlineResDownloader {
    /**
     * Created eagerly. The private constructor makes this the only instance.
     */
    private static final PipSceneDownloader instance = new PipSceneDownloader();

    private PipSceneDownloader() {
        super(EOnlineResType.PIP_SCENE);
    }

    public static PipSceneDownloader getInstance() {
        return instance;
    }

    @Override
    protected Object build(TResInfo info, File folder) {
        String frame = file(folder, "frame.png");
        // Without a frame there is no scene size, so build gives up with null.
        if (frame == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the image's width and height into
        // outWidth and outHeight. No pixels are decoded, so its return value is ignored.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(frame, options);
        TDFSceneInfo scene = TDFSceneInfo.sceneByInfo(info.name, file(folder, "icon.png"), EResType.NETWORK,
                EResProcessType.OTHER, frame, new Point(options.outWidth, options.outHeight), null,
                file(folder, "mask.png"), ESceneMode.SCENE_MODE1);
        copyListing(info, scene, folder);
        return scene;
    }

    @Override
    protected void install(Object material) {
        TDFSceneInfo scene = (TDFSceneInfo) material;
        // The lookup uses the scene's name in SCENE_MODE1, the same mode the scene was built with.
        TDFSceneInfo listed = AnalyticsTracker.getInstance().getPipResourceManager()
                .getSceneInfoByName(scene.name, ESceneMode.SCENE_MODE1);
        if (listed != null) {
            scene.frameRect = listed.frameRect;
        }
        // This runs after the frameRect copy, so the manager receives the catalogue's photo window
        // when one exists.
        AnalyticsTracker.getInstance().getPipResourceManager().filterDownloadFinished(scene);
    }
}
