/*
 * Lays out twelve share targets in a vertical column of rows, four to a row, from three parallel
 * arrays: tag string, icon and label. Each target is a text view with its icon above its label,
 * wrapped in a frame so that a badge can sit on the Instagram frame's top-right corner. A tap
 * reads the target's tag and passes it to the callback, with null as the second argument.
 */
package com.brinedor.savepagescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.ShareItemListener;

/**
 * The share targets of the save page, four to a row, each its icon over its name. A tap hands the
 * target's name ("sync_facebook", ..., "sync_more") to the callback. Instagram can carry a "new"
 * mark.
 */
public class ShareScrolladView extends ScrollView implements View.OnClickListener {

    /**
     * ITEMS, ICONS and NAMES must keep the same length and order, because entry i of each array
     * belongs to the same target.
     */
    private static final String[] ITEMS = {"sync_facebook", "sync_instagram", "sync_twitter", "sync_tumblr",
            "sync_wechat", "sync_moment", "sync_sina", "sync_qq", "sync_qqzone", "sync_qqweibo", "sync_line", "sync_more"};

    private static final int[] ICONS = {R.drawable.sync_fb2x, R.drawable.sync_instagram2x, R.drawable.sync_twitter2x,
            R.drawable.sync_tumblr2x, R.drawable.sync_wechat2x, R.drawable.sync_moments2x, R.drawable.sync_sina2x,
            R.drawable.sync_qq2x, R.drawable.sync_qzone2x, R.drawable.sync_qqweibo2x, R.drawable.sync_line2x,
            R.drawable.sync_more2x};

    private static final int[] NAMES = {R.string.share_facebook, R.string.share_instagram, R.string.share_twitter,
            R.string.share_tumblr, R.string.share_wechat, R.string.share_moment, R.string.share_sina, R.string.share_qq,
            R.string.share_qzone, R.string.share_qqweibo, R.string.share_line, R.string.share_more};

    private ShareItemListener callback;

    private TextView instagramNewView;

    public ShareScrolladView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        LinearLayout row = null;
        // A new row starts at every index divisible by 4, so 12 items give rows holding indices
        // 0–3, 4–7 and 8–11; if the count were not a multiple of 4, the frames in the last row
        // would share the full width between them.
        for (int i = 0; i < ITEMS.length; i++) {
            if (i % 4 == 0) {
                row = new LinearLayout(context);
                rows.addView(row);
            }
            FrameLayout frame = new FrameLayout(context);
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablesWithIntrinsicBounds(0, ICONS[i], 0, 0);
            item.setTag(ITEMS[i]);
            item.setOnClickListener(this);
            frame.addView(item, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Width 0 with weight 1 gives every frame in a row an equal share of that row's width.
            row.addView(frame, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            // Only the Instagram frame gets the badge, which is visible from the start until
            // setInstagramNewViewVisibility(false) is called.
            if (ITEMS[i].equals("sync_instagram")) {
                instagramNewView = new TextView(context);
                instagramNewView.setText(R.string.share_new);
                instagramNewView.setBackgroundColor(0xFFE53935);
                instagramNewView.setTextColor(0xFFFFFFFF);
                frame.addView(instagramNewView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
        }
    }

    public void setCallback(ShareItemListener callback) {
        this.callback = callback;
    }

    public void setInstagramNewViewVisibility(boolean visible) {
        // Relies on the badge created in the constructor, which exists only while ITEMS contains
        // "sync_instagram".
        instagramNewView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            // The tag is the target's ITEMS string, for example "sync_line".
            callback.itemSelected((String) v.getTag(), null);
        }
    }
}
