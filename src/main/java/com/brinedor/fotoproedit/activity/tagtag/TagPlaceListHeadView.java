/*
 * Header row of the place-picking list that switches between two modes. With an empty input it
 * shows the history and location rows. Once the owner passes typed text to UpdateWhenTxtChanged,
 * it hides those rows and shows "add" and "search" rows built from that text. init inflates the
 * layout and attaches click listeners, each built with this view. The owner drives the state
 * through the setters: updateListHeadData returns the rows to the empty-input layout, and
 * setIsLocating swaps the location row between a spinner and its icon.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import unnamed.HistoryContainerClickListener;
import unnamed.CancelHistoryClickListener;
import unnamed.LocationContainerClickListener;
import unnamed.AddPlaceClickListener;
import unnamed.SearchPlaceClickListener;
import unnamed.TagPlaceListHeadListener;

public class TagPlaceListHeadView extends FrameLayout {
    private TextView btnHistory;

    private FrameLayout btnHisContainer;
    private ImageView imgLocation;
    private TextView txtLocation;
    private ProgressBar locatingProgressBar;

    public FrameLayout btnLocContainer;
    public TextView btnCancelHistory;

    private LinearLayout PlaceAddContainer;
    private TextView txtPlaceAdd;

    public LinearLayout PlaceSearchContainer;
    private TextView txtPlaceSearch;

    private Context mContext;

    public TagPlaceListHeadView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TagPlaceListHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * State flags kept public so code holding this view can read them; writing a flag alone
     * changes nothing on screen, and only setIsLocating and setHasImageGeo also update views.
     */
    public boolean isHistory = false;
    public boolean isLocating = false;
    private boolean hasInputTxt = false;
    private boolean hasSearchKeyword = false;
    public boolean isSearchByKeyword = false;
    public boolean hasImageGeo = false;


    public void setIsHistory(boolean his) {
        isHistory = his;
    }

    public void setIsSearchByKeyword(boolean bv) {
        isSearchByKeyword = bv;
    }

    /**
     * Hides the location row on every call, whatever bv is; updateListHeadData and
     * UpdateWhenTxtChanged with empty text make it visible again.
     */
    public void setHasImageGeo(boolean bv) {
        hasImageGeo = bv;
        btnLocContainer.setVisibility(View.GONE);
    }

    public TagPlaceListHeadListener mListener;

    public void setListener(TagPlaceListHeadListener listener) {
        this.mListener = listener;
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // which is why the findViewById calls below find them; the listeners can only be attached
        // after those lookups.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tag_place_list_head, this, true);

        btnHisContainer = (FrameLayout) findViewById(R.id.history_container);
        btnLocContainer = (FrameLayout) findViewById(R.id.location_container);

        btnHistory = (TextView) findViewById(R.id.txt_history);

        PlaceAddContainer = (LinearLayout) findViewById(R.id.add_place_container);
        txtPlaceAdd = (TextView) findViewById(R.id.txt_place_add);

        PlaceSearchContainer = (LinearLayout) findViewById(R.id.search_place_container);
        txtPlaceSearch = (TextView) findViewById(R.id.txt_place_search);


        btnCancelHistory = (TextView) findViewById(R.id.history_cancel);
        imgLocation = (ImageView) findViewById(R.id.image_location);

        txtLocation = (TextView) findViewById(R.id.txt_location);

        locatingProgressBar = (ProgressBar) findViewById(R.id.locationing_progressBar);

        btnHisContainer.setOnClickListener(new HistoryContainerClickListener(this));
        btnCancelHistory.setOnClickListener(new CancelHistoryClickListener(this));

        btnLocContainer.setOnClickListener(new LocationContainerClickListener(this));
        PlaceAddContainer.setOnClickListener(new AddPlaceClickListener(this));
        PlaceSearchContainer.setOnClickListener(new SearchPlaceClickListener(this));
    }

    //位置状态（update/...）设置
    public void setIsLocating(boolean bv) {
        isLocating = bv;
        // While locating, the spinner takes the icon's place; INVISIBLE rather than GONE keeps
        // both in the layout, so the row does not shift when they swap.
        if (bv) {
            locatingProgressBar.setVisibility(View.VISIBLE);
            imgLocation.setVisibility(View.INVISIBLE);
            txtLocation.setText(R.string.tag_isLocating);
        } else {
            locatingProgressBar.setVisibility(View.INVISIBLE);
            imgLocation.setVisibility(View.VISIBLE);
            txtLocation.setText(R.string.tag_updateLoc);
        }
    }

    public void updateListHeadData() {
        // Resets the header to the empty-input layout without touching the flags: add and search
        // rows are emptied and hidden, the cancel button is hidden but keeps its space, and the
        // history and location rows are shown.
        txtPlaceAdd.setText("");
        txtPlaceAdd.setText("");
        txtPlaceSearch.setText("");
        PlaceAddContainer.setVisibility(View.GONE);
        PlaceSearchContainer.setVisibility(View.GONE);

        btnCancelHistory.setVisibility(View.INVISIBLE);

        btnHisContainer.setVisibility(View.VISIBLE);
        btnLocContainer.setVisibility(View.VISIBLE);
    }

    // 输入框文字变化
    public void UpdateWhenTxtChanged(String pviewContent) {
        // pviewContent must be non-null. Example: typing "Cafe" shows the tag_add text followed by
        // "Cafe" and the tag_search text followed by "Cafe", and hides the history and location
        // rows.
        if (pviewContent.length() > 0) {
            String strAdd = getResources().getString(R.string.tag_add);
            String strAddContent = strAdd + pviewContent;
            PlaceAddContainer.setVisibility(View.VISIBLE);
            txtPlaceAdd.setText(strAddContent);

            PlaceSearchContainer.setVisibility(View.VISIBLE);
            String strSearchContent = getResources().getString(R.string.tag_search) + pviewContent;
            txtPlaceSearch.setText(strSearchContent);

            btnHisContainer.setVisibility(View.GONE);
            btnLocContainer.setVisibility(View.GONE);
        } else {
            txtPlaceAdd.setText("");
            PlaceAddContainer.setVisibility(View.GONE);

            txtPlaceSearch.setText("");
            PlaceSearchContainer.setVisibility(View.GONE);

            // Clearing the input also leaves history mode, both on screen by hiding the cancel
            // button and in isHistory.
            btnCancelHistory.setVisibility(View.INVISIBLE);
            isHistory = false;

            btnHisContainer.setVisibility(View.VISIBLE);
            btnLocContainer.setVisibility(View.VISIBLE);
        }
    }
}
