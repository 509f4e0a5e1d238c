/*
 * A home page click handler that passes the key "instabeauty" and its page to
 * PageItemClickListener.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

public class InstaBeautyClickListener extends PageItemClickListener {

    public InstaBeautyClickListener(ViewMainPage1 page) {
        super(page, "instabeauty");
    }
}
