/*
 * Passes the input bar's current text to its listener when OK is clicked. The text is read at
 * click time, and nothing happens without a listener.
 */
package unnamed;

import android.view.View;

import com.brinedor.global.TCustomTextInputView;

public class TextInputOkClickListener implements View.OnClickListener {
    final TCustomTextInputView view;

    public TextInputOkClickListener(TCustomTextInputView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.lisener != null) {
            view.lisener.onTextInputOk(view.mEditText.getText().toString());
        }
    }
}
