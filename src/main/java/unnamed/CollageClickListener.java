/*
 * A main-page item listener that hands its page and the "collage" key to PageItemClickListener.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

public class CollageClickListener extends PageItemClickListener {

    public CollageClickListener(ViewMainPage1 page) {
        super(page, "collage");
    }
}
