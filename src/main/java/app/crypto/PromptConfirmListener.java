/*
 * Dialog click handler that confirms a WebView JavaScript prompt with the text the EditText holds
 * at click time, not when the listener was built.
 */
package app.crypto;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class PromptConfirmListener implements DialogInterface.OnClickListener {
    public final JsPromptResult result;
    public final EditText input;

    public PromptConfirmListener(JsPromptResult jsPromptResult, EditText editText) {
        this.result = jsPromptResult;
        this.input = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.result.confirm(this.input.getText().toString());
    }
}
