/*
 * Dialog with a grid of letters backed by a LetterAdapter, passing taps to the listener given to
 * the constructor. The adapter and listener reach the GridView only in onCreate, which runs on the
 * first show, so setAdapter must be called before that; the theme constructor sets no listener.
 * The column count follows screen orientation and is rechecked on every show.
 */
package localfile;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class LetterDialog extends Dialog {
	public LetterAdapter adapter;
	public Context ownerContext;
	public GridView gridView;
	public AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Pixels between cells: the theme constructor keeps the raw 5, while the other constructor
	 * converts 5 dip to pixels.
	 */
	public int spacing = 5;

	public LetterDialog(Context context, int theme) {
		super(context, theme);
		this.ownerContext = context;
	}

	public LetterDialog(Context context, AdapterView.OnItemClickListener itemClickListener) {
		super(context, R.style.labelDialog);
		this.ownerContext = context;
		this.itemClickListener = itemClickListener;
		spacing = Util.dipToPixel(getContext(), 5);
	}

	/** 获取适配器 */
	public LetterAdapter getAdapter() {
		return this.adapter;
	}

	/* (non-Javadoc)
	 * @see android.app.Dialog#onCreate(android.os.Bundle) */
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
		gridView.setAdapter(adapter);
		updateColumns();
		setCanceledOnTouchOutside(true);
	}

	public void setAdapter(LetterAdapter adapter) {
		this.adapter = adapter;
	}

	public void updateColumns() {
		// gridView is null until onCreate, so the call from show before the first create does
		// nothing and onCreate repeats it.
		if ( gridView != null ) {
			if ( ownerContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
				this.gridView.setNumColumns(7);
			} else if ( ownerContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ) {
				this.gridView.setNumColumns(4);
			}
		}
	}

	@Override
	public void show() {
		updateColumns();
		super.show();
	}
}
