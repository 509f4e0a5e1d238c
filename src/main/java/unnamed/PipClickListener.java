/*
 * Reports a tap on the first home page's feature to the page's listener, under the key "pip".
 */
package unnamed;

import com.garrodor.amazingphotoeditor.mainpage.ViewMainPage1;

public class PipClickListener extends PageItemClickListener {

    public PipClickListener(ViewMainPage1 page) {
        super(page, "pip");
    }
}
