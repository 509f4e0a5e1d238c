package unnamed;

import android.view.View;

import com.garrodor.amazingphotoeditor.link.view.LinkBaseView;

/**
 * Hears of a text label tapped in a strip block.
 */
public interface TextClickListener {

    void onTextClicked(View label, LinkBaseView linkView);
}
