/*
 * Ties the first main page's item clicks to PageItemClickListener under the key "proedit".
 */
package unnamed;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

public class ProEditClickListener extends PageItemClickListener {

    public ProEditClickListener(ViewMainPage1 page) {
        super(page, "proedit");
    }
}
