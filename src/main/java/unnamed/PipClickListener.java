package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

public class PipClickListener implements View.OnClickListener {
    final ViewMainPage1 page;

    public PipClickListener(ViewMainPage1 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.clickerListener != null) {
            page.clickerListener.onItemClicked(v, "pip");
        }
    }
}
