package unnamed;

import com.brinedor.global.TCustomTextInputView;

/**
 * Dims the input bar's OK text while it is pressed.
 */
public class TextInputOkTouchListener extends TextInputDeleteTouchListener {

    public TextInputOkTouchListener(TCustomTextInputView view) {
        super(view.okTextView);
    }
}
