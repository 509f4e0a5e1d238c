package unnamed;

import android.view.View;

import com.brinedor.global.TCustomTextInputView;

/**
 * Clears the input bar's text; its watcher tells the listener.
 */
public class TextInputDeleteClickListener implements View.OnClickListener {
    final TCustomTextInputView view;

    public TextInputDeleteClickListener(TCustomTextInputView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.mEditText.setText("");
    }
}
