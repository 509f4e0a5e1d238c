/*
 * Keeps the current size filter and the template list it selects. setCurType refreshes both and
 * swaps in a new grid adapter that draws each template's icon bitmap at full width and 150dp high.
 * getStyleList offers only the sizes that have templates, plus ALL_SIZE_TYPE. A tap sends the
 * template's resId and a photo limit to the photo picker.
 */
package com.obrora.activity.library.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.calmedex.ResourceOnlineLibrary.compose.ObroRaType;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoComposeInfo;
import com.calmedex.ResourceOnlineLibrary.compose.TPhotoMagComposeManager;
import com.garrodor.amazingphotoeditor.R;
import com.obrora.activity.library.activity.MagPhotoSelectorActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;

/**
 * The magazine templates of the current size as a grid of icons. A tapped template asks for as
 * many photos as it can hold, then opens with them.
 */
public class NewMagLibraryFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Starts at ALL_SIZE_TYPE; onCreateView reapplies it, so a recreated view shows the last
     * chosen size.
     */
    private ObroRaType curType = ObroRaType.ALL_SIZE_TYPE;
    private GridView gridView;
    private List<TPhotoComposeInfo> infos = new ArrayList<TPhotoComposeInfo>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) inflater.inflate(R.layout.fragment_mag_library, container, false);
        gridView.setOnItemClickListener(this);
        // Must come after gridView is assigned, because setCurType sets the new adapter on it.
        setCurType(curType);
        return gridView;
    }

    private TPhotoMagComposeManager getComposeManager() {
        return AnalyticsTracker.getInstance().getMagComposeManager();
    }

    public ObroRaType getCurType() {
        return curType;
    }

    /** All, then each size that has templates. */
    public List<ObroRaType> getStyleList() {
        List<ObroRaType> styles = new ArrayList<ObroRaType>();
        for (ObroRaType type : ObroRaType.values()) {
            // ALL_SIZE_TYPE is always kept; the other sizes appear in enum order and only when the
            // manager has at least one template for them.
            if (type == ObroRaType.ALL_SIZE_TYPE || !getComposeManager().getComposeInfos(type).isEmpty()) {
                styles.add(type);
            }
        }
        return styles;
    }

    /** Lists the templates of this size. */
    public void setCurType(ObroRaType type) {
        curType = type;
        // infos and the adapter share one list, so onItemClick indexes the same templates the grid
        // shows.
        infos = getComposeManager().getComposeInfos(type);
        gridView.setAdapter(new ArrayAdapter<TPhotoComposeInfo>(getActivity(), 0, infos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled view is reused as it is; its layout params and bitmap are set again
                // each time, since another template may have used it.
                ImageView icon = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                icon.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(getContext(), 150)));
                icon.setImageBitmap(getItem(position).getBitmapByPath(getItem(position).icon));
                return icon;
            }
        });
    }

    public List<TPhotoComposeInfo> getInfos() {
        return infos;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), MagPhotoSelectorActivity.class);
        TPhotoComposeInfo info = infos.get(position);
        intent.putExtra("SelectedComposeInfoResId", info.resId);
        // A strip has no windows and repeats its bodies, so it takes as many photos as the picker allows.
        intent.putExtra("PhotoMaxCount", info.photoMaskInfoArray == null ? 9 : info.photoMaskInfoArray.size());
        startActivity(intent);
    }
}
