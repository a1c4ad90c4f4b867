/*
 * A dialog that collects an author name and a book name, keeping its confirm view enabled only
 * while the book field has text. setConfirmListener makes a confirm tap with an empty book name do
 * nothing. Otherwise it hides the keyboard, dismisses the dialog and then runs the caller's
 * listener, which reads the fields through authorName and bookName. show sets the window to five
 * sixths of the screen width before the dialog is first shown.
 */
package searchui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torbedor.iReader.search.R;

import java.lang.reflect.Field;

public class FeedbackDialog extends Dialog
{
    public Context context;
    public EditText authorNameInput;
    public EditText bookNameInput;
    public View dialogView;
    public View confirmButton;
    public String initialText;

    public FeedbackDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        this.context = context;
        // initViews must run here, before setInitialText or setConfirmListener, because both use
        // the views it looks up.
        initViews(context);
    }
    
    public final void initViews(final Context context) {
        dialogView = LayoutInflater.from(context).inflate(R.layout.feedback_dialog_layout, null);
        authorNameInput = (EditText)dialogView.findViewById(R.id.feedback_author_name);
        bookNameInput = (EditText)dialogView.findViewById(R.id.feedback_book_name);
        confirmButton = dialogView.findViewById(R.id.feedback_edit_dialog_confirm);
        // Because the watcher is attached here, a later setInitialText also toggles the confirm
        // view; until any text changes, its enabled state is whatever the layout gives it.
        bookNameInput.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    confirmButton.setEnabled(false);
                }
                else {
                    confirmButton.setEnabled(true);
                }
            }
        });
        // On API 12 and up, sets the author field's cursor drawable through a private TextView
        // field; if the field is missing or not accessible, the exception is swallowed and the
        // default cursor stays.
        try {
            // 修改提示光标颜色 反射法 
            if (Build.VERSION.SDK_INT >= 12) {
                Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.set(authorNameInput, R.drawable.feedback_dialog_editview_cursor);
            }
        } catch (Exception e) { }
        
        setContentView(dialogView);
    }
    
    @Override
    public void show(){
        if(!isShowing()){
            android.view.WindowManager.LayoutParams layoutParams = getWindow().getAttributes();  
            // The division happens before the multiply, so a 1080 px screen gives 180 * 5 = 900,
            // and a 1085 px screen also gives 900.
            layoutParams.width = ViewUtil.screenWidth(getContext())/6*5;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes((android.view.WindowManager.LayoutParams)layoutParams);
        }
        
        super.show();
    }
    
    public void setInitialText(String text){
        this.initialText = text;
        try {
            bookNameInput.setText(text);
            if (!TextUtils.isEmpty(text)) {
                // Moves the cursor to the end of the new text; skipped for null or empty text.
                bookNameInput.setSelection(text.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void setConfirmListener(final View.OnClickListener onConfirm) {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // An empty book name leaves the dialog open and skips the callback.
                if (TextUtils.isEmpty(bookNameInput.getText())) {
                    return;
                }
                ViewUtil.hideKeyboard(context, authorNameInput);
                
                // The dialog is dismissed before the callback runs, but the EditText contents can
                // still be read afterwards.
                dismiss();
                onConfirm.onClick(v);
            }
        });
        
    }
    
    public String authorName() {
        return authorNameInput.getText().toString();
    }
    
    public String bookName() {
        return bookNameInput.getText().toString();
    }
}
