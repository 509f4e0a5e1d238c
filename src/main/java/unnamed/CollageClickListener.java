package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

public class CollageClickListener implements View.OnClickListener {
    final ViewMainPage1 page;

    public CollageClickListener(ViewMainPage1 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.clickerListener != null) {
            page.clickerListener.onItemClicked(v, "collage");
        }
    }
}
