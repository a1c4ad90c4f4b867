/*
 * Shows a dialog where the user types a title to create a book list from the given book ids. The
 * constructor stores the context and ids, then builds the layout. The submit button trims the
 * title and refuses empty input. Otherwise it calls qk.BookListManager.createBookList, one request
 * at a time, guarded by the submitting flag. The callback posts its work to the context's main
 * looper: success dismisses the dialog and reports the new id to the BooklistCreateListener, while
 * an error shows the message either inline in promptView, reporting a rejection, or as a toast.
 */
package sk;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.read.R;

public class BooklistCreateDialog extends dialog.BaseDialog {

    /**
     * Set when a create request is sent and cleared only in onError, so repeated taps cannot send
     * a second request; after success it stays set because the dialog is dismissed.
     */
    public boolean submitting = false;


    /**
     * Passed to createBookList as given when the user submits.
     */
    public String[] bookIds;
    
    public EditText inputView;
    public View submitView;
    public TextView promptView;

    /**
     * May be null; both result callbacks check it before use.
     */
    public final BooklistCreateListener listener;

    public BooklistCreateDialog(final Context context, String[] bookIds, BooklistCreateListener l) {
        super(context, R.style.book_list__dialog_default);
        listener = l;
        setSize(-1, -2);

        // context must be assigned before buildLayout, which inflates with it, and the result
        // callbacks later build their Handlers on its main looper.
        this.context = context;
        this.bookIds = bookIds;
        
        buildLayout();
    }

    public final void buildLayout() {
        // Hides the base dialog's bar and bottom areas; the inflated layout supplies its own close
        // and submit controls.
        barLayout.setVisibility(View.GONE);
        buttomLayout.setVisibility(View.GONE);

        setAnimationStyle(R.style.Animation_menuAnim);

        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.book_list__create_book_list_dialog, null, false);

        ImageView close = (ImageView) layout.findViewById(R.id.book_list__create_book_list_dialog__close);

        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BooklistCreateDialog.this.dismiss();
            }
        });

        inputView = (EditText) layout.findViewById(R.id.book_list__create_book_list_dialog__input_view);
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hides the inline rejection message once the untrimmed title is 15 characters or
                // fewer, e.g. after deleting one character from a 16-character title; promptView
                // is null-checked because it is assigned after this watcher is built.
                if (inputView.getText().toString().length() <= 15) {
                    if (promptView != null && promptView.getVisibility() == View.VISIBLE)
                        promptView.setVisibility(View.GONE);
                }
            }
        };
        inputView.addTextChangedListener(watcher);

        submitView = layout.findViewById(R.id.book_list__create_book_list_dialog__submit);

        promptView = (TextView)layout.findViewById(R.id.booklist_filter_prompt_create_booklist_dialog);

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a title of only spaces counts as empty and is refused with a toast
                // before the submitting flag is checked or set.
                final String title = inputView.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    APP.showToast(R.string.book_list_general__input_null);
                    return;
                }

                if (submitting) return;

                submitting = true;
                // The result may arrive off the UI thread, so both callback branches post their
                // view work to a Handler on the main looper.
                qk.BookListManager.getInstance().createBookList(1, title, "", bookIds, new qk.BookListManager.BookListCallback() {

                    @Override
                    public void onSuccess(final int bookId) {
                       new Handler(context.getMainLooper()).post(new Runnable() {
                            public void run() {
                                promptView.setVisibility(View.GONE);
                                UiUtil.hideVirtualKeyboard(APP.getAppContext(), inputView);
                                dismiss();
                                APP.showToast(R.string.book_list__general__add_book_success_toast);
                                if(listener != null) {
                                    listener.onCreated(bookId);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(final int bookId, final String msg) {
                        new Handler(context.getMainLooper()).post(new Runnable() {
                            public void run() {
                                // Clearing the flag lets the user correct the title and submit
                                // again.
                                submitting = false;
                                // Codes 31213 to 31220 inclusive show msg inline in promptView and
                                // are reported through onCreateRejected; any other code only
                                // raises a toast with msg.
                                if (bookId >= 31213 && bookId <= 31220) {
                                    promptView.setVisibility(View.VISIBLE);
                                    promptView.setText(msg);
                                    if(listener != null) {
                                        listener.onCreateRejected();
                                    }
                                } else {
                                    APP.showToast(msg);
                                }
                            }
                        });
                    };
                });
            }
        });
        replaceCenterViewFullWidth(layout);
    }
}
