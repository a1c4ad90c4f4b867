package popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * A dialog with a grid of index labels; tapping one is handed to the listener given.
 */
public class LabelPopup extends Dialog {
    public GridView gridView;
    public LabelAdapter adapter;

    public LabelPopup(Activity activity, AdapterView.OnItemClickListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        gridView = new GridView(activity);
        gridView.setNumColumns(7);
        gridView.setOnItemClickListener(listener);
        setContentView(gridView);
        setCanceledOnTouchOutside(true);
    }

    public LabelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(LabelAdapter adapter) {
        this.adapter = adapter;
        gridView.setAdapter(adapter);
    }
}
