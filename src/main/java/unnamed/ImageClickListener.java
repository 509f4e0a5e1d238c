/*
 * Click handler for a caption library cell. It reads the cell's info at click time and tries, in
 * order: compose with an already downloaded caption, open the store page of another app that is
 * not installed, open this app's store page for a pending review, or download.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brinedor.fotoproedit.activity.zimu.TZiMuInfoManager;
import com.brinedor.fotoproedit.activity.zimu.TZiMuResInfo;
import com.brinedor.fotoproedit.activity.zimu.TZiMuViewCell;

/**
 * A tap on a library cell: a downloaded caption is used; otherwise its badge decides, as the cell
 * shows it: install the other app, rate this app, or download the caption.
 */
public class ImageClickListener implements View.OnClickListener {
    final TZiMuViewCell cell;

    public ImageClickListener(TZiMuViewCell cell, Object tag) {
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        TZiMuResInfo info = cell.mInfo;
        if (info == null) {
            return;
        }
        String storeId = info.otherAppStoreId;
        if (TZiMuInfoManager.getInstance().isInfoExistById(info.resId)) {
            cell.goComposeByInfo(info);
        } else if (storeId != null && !storeId.equalsIgnoreCase("null") && storeId.length() > 4
                && !DensityUtil2.isAppInstalled(cell.mContext, storeId)) {
            // A store id counts only when it is not the text "null", is longer than four
            // characters, and its app is not installed.
            openStorePage(storeId);
        } else if (info.needReviewing && !ReviewStatusChecker.isReviewPending()) {
            // Marked pending before the store opens; while it stays pending this branch is skipped
            // and a tap falls through to download.
            ReviewStatusChecker.setReviewPending();
            openStorePage(cell.mContext.getPackageName());
            cell.refreshUIByData(info);
        } else {
            cell.downloadInfo(info);
        }
    }

    private void openStorePage(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws when no app can handle the market intent; the failure is only
        // printed.
        try {
            cell.mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
