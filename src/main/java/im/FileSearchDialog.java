/*
 * A ButtonDialog whose center shows a search text from the file_search_wait layout, with one
 * button from R.array.cancel that dismisses the dialog. onCreateContent inflates the text view.
 * onCreate sets the button backgrounds and installs the dismissing listener. setSearchText updates
 * the text view afterwards.
 */
package im;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public class FileSearchDialog extends ButtonDialog {
    public TextView fileSearchView;

    public FileSearchDialog(Context context, boolean isCancelable,
                            DialogInterface.OnCancelListener cancelListener, int layout) {
        super(context, isCancelable, cancelListener, layout);
    }

    @Override
    public void onCreateContent(Context context) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.file_search_wait, null);
        // fileSearchView is assigned only here, so setSearchText throws NullPointerException if
        // called before onCreateContent has run.
        fileSearchView = (TextView) view.findViewById(R.id.fileSearch);
        appendCenterView(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int R_Top = R.drawable.common_buttons_l_selector;
        int R_Bottom = R.drawable.common_buttons_r_selector;
        int R_Middel = R.drawable.common_buttons_r_selector;
        // After ButtonDialog reorders the arguments, the group receives the r selector first, the
        // l selector second and the r selector as the middle background. Item values are null.
        setButtonsWithBackgrounds(R.array.cancel, null, R_Top, R_Bottom,
                R_Middel);
        // Replaces any earlier listener, so every button press here just dismisses the dialog.
        setCompoundListener(cancelListener);
    }

    public Listener_CompoundChange cancelListener = new Listener_CompoundChange() {

        @Override
        public void onCompoundChangeListener(View v, CharSequence text,
                                             int index, Object obj) {
            dismiss();
        }
    };

    public void setSearchText(CharSequence cs) {
        fileSearchView.setText(cs);
    }

    public FileSearchDialog(Context context) {
        super(context);
    }

    public FileSearchDialog(Context context, int theme) {
        super(context, theme);
    }

    public FileSearchDialog(Context context, int theme, int animationId) {
        super(context, theme, animationId);
    }

    public FileSearchDialog(Context context, int theme, int animationId, int gravity) {
        super(context, theme, animationId, gravity);
    }

}
