/*
 * Connects the ad photo picker to the media scanner service. On connection, the service is stored
 * in the activity, a grid fragment tagged "collection" is added to the content container, and the
 * folder view is recorded as current. On disconnection, the stored service is cleared.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.brinedor.adClasses.ADPhotoSelectorActicity;
import com.brinedor.photoselector.MediaStoreScannerService;
import com.garrodor.amazingphotoeditor.R;
import com.garrodor.amazingphotoeditor.photoselector.CurFragment;
import com.garrodor.amazingphotoeditor.photoselector.PhotoSelectorGridFragment;

/**
 * The ad picker is bound to the photo scanner: the folders it found are listed.
 */
public class ScannerServiceConnection implements ServiceConnection {
    final ADPhotoSelectorActicity activity;

    public ScannerServiceConnection(ADPhotoSelectorActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        ADPhotoSelectorActicity.setScannerService(activity, ((MediaStoreScannerService.ScannerBinder) service).getService());
        // commitAllowingStateLoss lets the fragment be added even if the binding arrives after the
        // activity has saved its state; in that case the add is not restored later.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.encryptActivityContent, PhotoSelectorGridFragment.newInstance("collection"), "collection").commitAllowingStateLoss();
        ADPhotoSelectorActicity.setCurFragment(activity, CurFragment.folder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ADPhotoSelectorActicity.setScannerService(activity, null);
    }
}
