/*
 * Each constructor sets one of the two fields. onClick takes the collage branch when that field is
 * set and the compose branch otherwise. Both branches copy the editor's text into the label being
 * edited, hide the editor bar and close the keyboard.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrodor.amazingphotoeditor.link.CollageLinkFragement;
import com.obrora.activity.compose.LinkComposeFragement;

/**
 * The confirm button of the text editor bar: the edited text goes into the label; each constructor
 * names the strip editor it serves.
 */
public class TextModifyClickListener implements View.OnClickListener {
    CollageLinkFragement collageFragement;
    LinkComposeFragement composeFragement;

    public TextModifyClickListener(CollageLinkFragement fragement) {
        this.collageFragement = fragement;
    }

    public TextModifyClickListener(LinkComposeFragement fragement) {
        this.composeFragement = fragement;
    }

    @Override
    public void onClick(View v) {
        if (collageFragement != null) {
            // The editing view must be a TextView; the cast below throws otherwise.
            EditText editor = CollageLinkFragement.getTextEditor(collageFragement);
            ((TextView) CollageLinkFragement.getEditingView(collageFragement)).setText(editor.getText());
            // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
            CollageLinkFragement.getTextEditorBar(collageFragement).setVisibility(View.INVISIBLE);
            collageFragement.hideKeyboard(editor);
        } else {
            EditText editor = LinkComposeFragement.getTextEditor(composeFragement);
            ((TextView) LinkComposeFragement.getSelectedTextView(composeFragement)).setText(editor.getText());
            LinkComposeFragement.getTextEditorBar(composeFragement).setVisibility(View.INVISIBLE);
            composeFragement.hideSoftKeyboard(editor);
        }
    }
}
