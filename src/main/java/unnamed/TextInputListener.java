package unnamed;

/**
 * Hears of the text input bar (TCustomTextInputView): every change of its text, cleared text
 * included, and its OK button with the text.
 */
public interface TextInputListener {
    void onTextChanged(String text);

    void onTextInputOk(String text);
}
