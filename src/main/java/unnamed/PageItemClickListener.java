package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

/**
 * A feature of the first home page: a tap is reported to the page's listener under the feature's key.
 */
public class PageItemClickListener implements View.OnClickListener {
    final ViewMainPage1 page;
    final String key;

    public PageItemClickListener(ViewMainPage1 page, String key) {
        this.page = page;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        if (page.clickerListener != null) {
            page.clickerListener.onItemClicked(v, key);
        }
    }
}
