/*
 * A page item click listener fixed to the "tagtag" key for the given main page.
 */
package unnamed;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

public class TagTagClickListener extends PageItemClickListener {

    public TagTagClickListener(ViewMainPage1 page) {
        super(page, "tagtag");
    }
}
