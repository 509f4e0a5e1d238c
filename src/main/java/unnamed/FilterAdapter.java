/*
 * Feeds ADFilterListView one cell per TImageFilterInfo. At construction it shrinks
 * BitmapProcessor's current photo once to 60 by 60, and each cell then renders that small copy
 * through the engine with its own filter at full strength.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinedor.adClasses.adListView.ADFilterListView;
import com.calmedex.imagelib.filter.TImageFilterInfo;
import com.calmedex.imagerender.ImageGLSurfaceView;
import com.garrodor.amazingphotoeditor.R;

/**
 * Cells of the ad filter strip: each filter's name over the photo being edited rendered with it;
 * the cell of the strip's selected index is marked selected. A cell's tag is its filter.
 */
public class FilterAdapter extends ArrayAdapter<TImageFilterInfo> {
    final ADFilterListView listView;
    private Bitmap thumbnail;

    public FilterAdapter(ADFilterListView listView, Context context, TImageFilterInfo[] items) {
        super(context, R.layout.ad_filter_item, items);
        this.listView = listView;
        Bitmap photo = BitmapProcessor.getInstance().getCurrentBitmap();
        if (photo != null) {
            // With no current photo the thumbnail stays null, and the cells get no rendered
            // preview.
            thumbnail = BitmapUtils.createThumbnail(photo, 60, 60);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the list offers one, and inflates a new cell otherwise.
        View cell = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.ad_filter_item, parent, false);
        TImageFilterInfo info = getItem(position);
        cell.setTag(info);
        ((TextView) cell.findViewById(R.id.txt_filter_name)).setText(info.getName());
        if (thumbnail != null) {
            ((ImageView) cell.findViewById(R.id.bg_icon)).setImageBitmap(ImageGLSurfaceView.applyFilter(thumbnail, info.filterName, 1f));
        }
        // Both the icon and the selection background are set from mCurSelectedIndex on every call,
        // so a recycled cell does not keep the mark of its previous position.
        boolean selected = position == listView.mCurSelectedIndex;
        cell.findViewById(R.id.bg_icon).setSelected(selected);
        cell.findViewById(R.id.set_select_bg).setSelected(selected);
        return cell;
    }
}
