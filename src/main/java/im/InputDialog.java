/*
 * Single-line text prompt dialog. Its content hook inflates an EditText, caps input at 50
 * characters, rejects any inserted chunk containing surrogate or other-symbol characters, and
 * places the field in the center area. showWithText shows the dialog, fills the field, attaches a
 * watcher that strips listed punctuation, places the cursor, and asks for the soft keyboard on a
 * later pass of the UI queue. onCreate fetches the input method manager, which both showing and
 * hiding the keyboard rely on.
 */
package im;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.read.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputDialog extends ButtonDialog {

    public InputMethodManager inputMethodManager;
    public EditText editText;
    private TextWatcher punctuationWatcher;

    public InputDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreateContent(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) {
        } else {
            editText = (EditText) inflater.inflate(R.layout.alert_simple_edit_confirm, null);
        }

        //限制输入长度
        InputFilter[] filters = {new InputFilter.LengthFilter(50), new InputFilter() {
            // Returning "" replaces the whole inserted range with nothing, so pasting "ab"
            // followed by an emoji inserts none of the three characters, while returning null
            // keeps the input unchanged. Characters outside the basic plane arrive as UTF-16
            // surrogate pairs, which is why SURROGATE is checked.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                       int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    int type = Character.getType(source.charAt(i));
                    if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                        return "";
                    }
                }
                return null;
            }
        }};

        // Filters run in array order and also apply to setText, so text passed to showWithText is
        // cut to 50 characters as well.
        editText.setFilters(filters);

        this.appendCenterView(editText);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        return editText.getText().toString();
    }

    /**
     * Same check as the inline filter, but with the InputFilter.filter signature so it can back a
     * filter. Only source between start and end is inspected; the destination arguments are not
     * read.
     */
    public static CharSequence filterEmoji(CharSequence source, int start, int end, Spanned dest,
                                           int dstart, int dend) {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                return "";
            }
        }
        return null;
    }

    @Override
    public void dismiss() {
        //隐藏对话框时隐藏键盘
        if (inputMethodManager != null) {
            // Uses the field's window token, so the keyboard is hidden while that window still
            // exists, before super.dismiss() removes it.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        super.dismiss();
    }


    /**
     * 延迟弹出键盘
     */
    public final void showKeyboardDelayed() {
        // Posting runs the request on a later pass of the UI message queue, after the newly shown
        // window has had a chance to attach and lay out the field.
        editText.post(() -> showKeyboard());
    }

    private void showKeyboard() {
        // Needs onCreate to have run first, since that is where inputMethodManager is set.
        inputMethodManager.showSoftInput(editText, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for use by dismiss() and showKeyboard().
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showWithText(String text) {
        // Showing first lets Dialog run onCreate on the first show, so inputMethodManager is
        // normally set before showKeyboardDelayed at the end.
        super.show();

        if (editText == null) {
            return;
        }

        // setText runs before this call's watcher is attached, so punctuation in the initial text
        // survives until the next edit fires the watcher. A watcher left from an earlier call does
        // see this text, because it is removed only after setText.
        editText.setText(text);
        // The watcher from an earlier call is replaced on every call.
        editText.removeTextChangedListener(punctuationWatcher);
        editText.addTextChangedListener(punctuationWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String regEx = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]";
                    // Compiled on every change, and each pass removes only the first match. For
                    // example, "a,b." loses "," on the first pass and "." on the rerun, leaving
                    // "ab".
                    Pattern p = Pattern.compile(regEx);
                    Matcher m = p.matcher(s.toString());
                    // When any listed punctuation is found anywhere in the text, the matched
                    // character is removed. The delete changes the text, so this watcher runs
                    // again.
                    if (m.find()) {
                        s.delete(m.start(), m.end());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The cursor goes to the end of the given text, capped first by the edit_Length resource
        // and then by what the field actually holds after filtering. For example, null text gives
        // 0, "hello" gives 5, and an 80-character string cut to 50 by the length filter ends at 50
        // at most.
        int startPosition = (text == null) ? 0 : text.length();
        if (startPosition > this.getContext().getResources().getInteger(R.integer.edit_Length)) {
            startPosition = this.getContext().getResources().getInteger(R.integer.edit_Length);
        }

        // This local shadows the field; this.editText is still the view.
        Editable editText = this.editText.getText();
        if (editText != null) {
            String endStr = editText.toString();
            if (startPosition > endStr.length()) {
                startPosition = endStr.length();
            }
        }
        this.editText.setSelection(startPosition);
        showKeyboardDelayed();
    }

}
