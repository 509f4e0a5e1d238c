/*
 * Passes the page and the fixed key "next_page" to PageItemClickListener.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

public class NextPageClickListener extends PageItemClickListener {

    public NextPageClickListener(ViewMainPage1 page) {
        super(page, "next_page");
    }
}
