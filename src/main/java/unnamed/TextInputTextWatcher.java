package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brinedor.global.TCustomTextInputView;

/**
 * Keeps the input bar's text within its maximum length (when it has one), shows the length, and
 * passes each change on to the bar's listener.
 */
public class TextInputTextWatcher implements TextWatcher {
    final TCustomTextInputView view;

    public TextInputTextWatcher(TCustomTextInputView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (view.maxLength > 0 && s.length() > view.maxLength) {
            // Cutting the text calls this watcher again, with the cut text.
            s.delete(view.maxLength, s.length());
            return;
        }
        view.curLength = s.length();
        view.curTextView.setText("" + view.curLength);
        if (view.lisener != null) {
            view.lisener.onTextChanged(s.toString());
        }
    }
}
