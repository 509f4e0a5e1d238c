package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

public class NextPageClickListener implements View.OnClickListener {
    final ViewMainPage1 page;

    public NextPageClickListener(ViewMainPage1 page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page.clickerListener != null) {
            page.clickerListener.onItemClicked(v, "next_page");
        }
    }
}
