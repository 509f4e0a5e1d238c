/*
 * The adapter reads one flat row list, and setVisibility(VISIBLE) rebuilds it from TTagManager: an
 * optional history title, the history rows, then the online rows. Clicked rows, keyboard actions
 * and the ok button all go through selectText. selectText records the text as a history row,
 * clears the field, then notifies the listener. Only rowType 1 rows are enabled.
 */
package com.brinedor.fotoproedit.activity.tagtag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.R;

import java.util.ArrayList;

/**
 * Text-tag picker: an input field over the history and the online suggestion groups. A chosen or
 * typed text goes to the history, then to the listener. Touches do not reach the views behind it.
 */
public class TagListView extends FrameLayout implements AdapterView.OnItemClickListener, TextView.OnEditorActionListener, View.OnClickListener {

    /** Hears the chosen text. */
    public interface Listener {
        /**
         * Gets only non-empty text.
         */
        void onTagTextSelected(String text);
    }

    private final ArrayList<TagListItemInfo> rows = new ArrayList<TagListItemInfo>();
    private final EditText inputText;
    private Listener mListener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Title rows are disabled, so clicks on them never reach onItemClick.
            return rows.get(position).rowType == 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(getContext());
            TagListItemInfo info = rows.get(position);
            row.setText(info.rowType == 0 ? info.title : info.content);
            // The background is reset to 0 for text rows, because a recycled view may have been a
            // title row.
            row.setBackgroundResource(info.rowType == 0 ? R.color.tag_title_row : 0);
            return row;
        }
    };

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tag_list, this, true);
        inputText = (EditText) findViewById(R.id.txt_tag_input);
        inputText.setOnEditorActionListener(this);
        findViewById(R.id.txt_tag_ok).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.tag_text_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Package-visible so that TagPlaceListAdapter builds its rows the same way.
     */
    static TextView newRow(Context context) {
        TextView row = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /** Each showing lists the history and the suggestions as they are now. */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            rows.clear();
            ArrayList<TagListItemInfo> history = TTagManager.instance().getBasicHistoryArray();
            // The history title is added only when there is history. The online rows follow as
            // TTagManager gives them.
            if (!history.isEmpty()) {
                rows.add(new TagListItemInfo(getResources().getString(R.string.tag_history), "", 0, false));
                rows.addAll(history);
            }
            rows.addAll(TTagManager.instance().getBasicOnlineArray());
            adapter.notifyDataSetChanged();
        }
    }

    private void selectText(String text) {
        // Empty text is ignored. With no listener set, nothing happens at all, not even a history
        // entry.
        if (text.length() > 0 && mListener != null) {
            // Stored as a rowType 1 row, so on the next showing it lists as a clickable text row
            // under the history title.
            TTagManager.instance().addBasicHistoryToArray(new TagListItemInfo(getResources().getString(R.string.tag_history), text, 1, false));
            inputText.setText("");
            mListener.onTagTextSelected(text);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is always a text row here, since title rows are disabled.
        selectText(rows.get(position).content);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any action id counts as confirming the typed text. Returning true marks the action
        // handled.
        selectText(inputText.getText().toString());
        return true;
    }

    @Override
    public void onClick(View v) {
        selectText(inputText.getText().toString());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, the first down included, claims each touch that no child
        // took.
        return true;
    }
}
