/*
 * Place picker panel made of a text input, a close button, and a list whose header is a
 * TagPlaceListHeadView. Place results are fetched through a PoiManager and the device position
 * through a LocationManager2; init builds these and creates each listener and callback object with
 * this view. UpdateListData starts a session: it resets the input, header and list, then
 * startBusiness chooses, from curGeometry and curCity, between asking for a location first or
 * searching right away. returnPlaceData records the typed text in the shared history and passes it
 * to the PlaceSelectListener.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.PlaceItemClickListener;
import unnamed.InputTextWatcher;
import unnamed.EditorActionListener;
import unnamed.CloseClickListener;
import unnamed.HeadViewListener;
import unnamed.LocationCallback;
import unnamed.PoiCallback;
import unnamed.PlaceSelectListener;
import unnamed.Geometry;
import unnamed.PoiManager;
import unnamed.LocationManager2;

public class TagPlaceListView extends LinearLayout {
    private ListView placeListView;

    private ArrayList<TagPlaceItemInfo> placeListIteminfos = new ArrayList<TagPlaceItemInfo>();

    public TagEditText editTextPlace;
    private TextView btnClose;

    private Context mContext;

    public TagPlaceListAdapter placeListAdapter;
    public TagPlaceListHeadView mPlaceHeadView;

    public PlaceSelectListener mListener;

    public LocationManager2 locationManager;

    private PoiManager poiManager;

    public Geometry curGeometry;

    public ArrayList<TagPlaceItemInfo> placeListIteminfoNear = new ArrayList<TagPlaceItemInfo>();
    public ArrayList<TagPlaceItemInfo> placeListIteminfoKeyword = new ArrayList<TagPlaceItemInfo>();

    public boolean isHistory = false;
    public boolean isLocating = false;
    public boolean hasInputTxt = false;
    private boolean hasSearchKeyword = false;
    public boolean isSearchByKeyword = false;
    public String curCity;
    public String Keyword = "";
    private boolean hasImageGeo = false;


    public void setListener(PlaceSelectListener listener) {
        this.mListener = listener;
    }

    public TagPlaceListView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public TagPlaceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_tag_place_list, this, true);

        placeListView = (ListView) findViewById(R.id.tag_history_place_list);
        editTextPlace = (TagEditText) findViewById(R.id.txt_place_input);
        btnClose = (TextView) findViewById(R.id.txt_place_ok);
        // The header is created with a null AttributeSet and added before setAdapter, which older
        // Android versions require for ListView headers.
        mPlaceHeadView = new TagPlaceListHeadView(mContext, null);
        placeListView.addHeaderView(mPlaceHeadView);

        placeListAdapter = new TagPlaceListAdapter(mContext);
        placeListView.setAdapter(placeListAdapter);
        placeListView.setOnItemClickListener(new PlaceItemClickListener(this));

        editTextPlace.addTextChangedListener(new InputTextWatcher(this));
        editTextPlace.setOnEditorActionListener(new EditorActionListener(this));

        btnClose.setOnClickListener(new CloseClickListener(this));

        // Both managers are created only once per view, since their init methods check for null;
        // the header's listener is wired last, after every part exists.
        initLocationManager();
        initBusinessManager();

        mPlaceHeadView.setListener(new HeadViewListener(this));
    }

    public final void returnPlaceData() {
        String imageInputTxt = editTextPlace.getText().toString();
        // Empty text or a missing listener makes this a no-op, so nothing is saved to history
        // either; otherwise the text is saved before the listener is told.
        if (imageInputTxt.length() > 0 && mListener != null) {
            saveToHistory(imageInputTxt);
            mListener.onPlaceSelected(imageInputTxt);
        }
    }

    public void UpdateListData(Geometry geometry) {
        // The header and both views' flags are reset before startBusiness, so any search it starts
        // runs as a nearby search because isSearchByKeyword is false.
        editTextPlace.setText("");
        mPlaceHeadView.updateListHeadData();
        isHistory = false;
        mPlaceHeadView.setIsHistory(false);
        hasInputTxt = false;
        isLocating = true;
        mPlaceHeadView.setIsLocating(true);
        isSearchByKeyword = false;
        mPlaceHeadView.setIsSearchByKeyword(false);
        // Clears the displayed results with a fresh empty list while the new request runs.
        placeListAdapter.setDataList(new ArrayList<TagPlaceItemInfo>());
        startBusiness(geometry);
    }

    public final void saveToHistory(String inputTxt) {
        // Builds a history item holding only the raw input text and hands it to the object
        // returned by TTagManager.instance().
        TagPlaceItemInfo placeItemInfo = new TagPlaceItemInfo();
        placeItemInfo.typeId = 1;
        placeItemInfo.inputHisContent = inputTxt;
        TTagManager.instance().addPlaceHistoryToArray(placeItemInfo);
    }

    /**
     * 定位管理
     */
    private void initLocationManager() {
        if (locationManager == null) {
            locationManager = new LocationManager2(new LocationCallback(this));
        }
    }

    /**
     * 请求定位信息
     */
    private void startBusiness(Geometry geometry) {
        // The photo's position is adopted only once per view, and only when its longitude is
        // nonzero; later calls keep the first curGeometry even if a different geometry is passed.
        if (geometry != null && geometry.getLongitude() != 0 && !hasImageGeo) {
            hasImageGeo = true;
            curGeometry = geometry;
            mPlaceHeadView.setHasImageGeo(hasImageGeo);
        }
        // Without a stored position, a device location is requested first, and the search waits
        // for it; the photo's position waits for its city.
        if (curGeometry == null) {
            locationManager.startLocation();
        } else if (hasImageGeo && curCity == null) {
            locationManager.startLocation(curGeometry);
        } else {
            startRequestBusiness();
        }
    }

    public final void restartLocation() {
        // Unlike startBusiness, this never waits for a city: with a stored position it searches
        // immediately.
        if (curGeometry == null) {
            locationManager.startLocation();
        } else {
            startRequestBusiness();
        }
    }

    /**
     * 开始请求对应业务
     */
    public final void startRequestBusiness() {

        // Keyword mode searches by curCity and the current input text; otherwise a nearby search
        // runs, which needs curGeometry to be non-null.
        if (isSearchByKeyword) {
            requestPOiByGeometry(curCity, editTextPlace.getText().toString());
            return;
        }

        // 根据经纬度获取POI列表信息
        requestPOiByGeometry(curGeometry);

    }

    private void initBusinessManager() {
        if (poiManager == null) {
            poiManager = new PoiManager(new PoiCallback(this));
        }
    }

    private void requestPOiByGeometry(String city, String keyword) {

        // Without a city, or with an empty keyword, no request is made and Keyword keeps its
        // previous value; otherwise Keyword records the text actually searched.
        if (city == null || keyword.length() < 1) {
            return;
        }
        Keyword = keyword;
        poiManager.searchPoi(city, keyword);
    }

    private void requestPOiByGeometry(Geometry geometry) {
        // A zero longitude skips the request, e.g. latitude 31.2 with longitude 0 sends nothing;
        // the country code comes from the default locale, such as "US" for en_US.
        if (geometry.getLongitude() != 0)
            poiManager.searchPoi(geometry.getLatitude(), geometry.getLongitude(), Locale.getDefault().getCountry());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches this panel, so it is not passed on to
        // the parent's handling.
        return true;
    }
}
