package unnamed;

import android.content.Context;

import com.garrodor.amazingphotoeditor.link.view.LinkBaseView;

/**
 * Builds a strip block from its template: the layout resource of the template's name.
 */
public class LinkViewFactory {

    public static LinkBaseView createLinkView(String xibName, Context context) {
        int layout = context.getResources().getIdentifier(xibName, "layout", context.getPackageName());
        return new LinkBaseView(context, layout);
    }
}
