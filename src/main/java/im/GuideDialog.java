/*
 * A dialog that shows the bookshelf guide layout in a translucent window stretched to fill the
 * screen. Tapping the guide container dismisses the dialog.
 */
package im;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.torbedor.read.R;

public class GuideDialog extends Dialog {

    public GuideDialog(Context context, int theme) {
        super(context, theme);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guid_bookshelf);
        findViewById(R.id.linGuidBookShelf).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        GuideDialog.this.dismiss();
                    }
                });
    }

    @Override
    public void show() {
        // The match-parent size is applied only when the dialog is not already showing, and always
        // before super.show.
        if (!isShowing()) {
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(p);
        }
        super.show();
    }
}
