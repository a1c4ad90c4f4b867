/*
 * A dialog showing a GridView of labels, with spacing, an item-click listener and an adapter. The
 * adapter and listener are stored first and only attached to the grid in onCreate. The column
 * count follows the screen orientation and is recomputed on every show.
 */
package im;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import mj.LabelGridAdapter;

public class FileGridDialog extends Dialog {
    public GridView gridView;
    public AdapterView.OnItemClickListener itemClickListener;
    public LabelGridAdapter adapter;
    /**
     * 5 raw pixels when built with a theme. The listener constructor replaces it with 5 dp
     * converted to pixels.
     */
    public int spacing = 5;
    public Context context;

    public FileGridDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public FileGridDialog(Context context, AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.labelDialog);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.spacing = Util.dipToPixel(getContext(), 5);
    }

    public LabelGridAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_grid_fast);
        gridView = (GridView) findViewById(R.id.gridview_label);
        gridView.setVerticalSpacing(spacing);
        gridView.setHorizontalSpacing(spacing);
        gridView.setGravity(Gravity.CENTER);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setOnItemClickListener(itemClickListener);
        // The adapter is attached only here, so calling setAdapter after the first onCreate stores
        // it without reaching the grid.
        gridView.setAdapter(adapter);
        updateColumns();
        setCanceledOnTouchOutside(true);
    }

    public void setAdapter(LabelGridAdapter adapter) {
        this.adapter = adapter;
    }

    public void updateColumns() {
        if (gridView != null) {
            // Orientation 2 is landscape and gets 7 columns; 1 is portrait and gets 4. Any other
            // value keeps the current count. The call does nothing before onCreate has created
            // gridView.
            if (context.getResources().getConfiguration().orientation == 2) {
                gridView.setNumColumns(7);
            } else if (context.getResources().getConfiguration().orientation == 1) {
                gridView.setNumColumns(4);
            }
        }
    }

    @Override
    public void show() {
        // Runs before every show, so a rotation between shows updates the column count.
        updateColumns();
        super.show();
    }
}
