/*
 * Shows a list of BookHighLight entries as rows with the highlighted summary and its remark.
 * getCount and getItem both accept a null list, so after clear the list shows as empty. getView
 * inflates a row only when no recycled view is passed in. It keeps that row's two text views in a
 * ViewHolder stored as the view's tag, so recycled rows skip the findViewById lookups.
 */
package booklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.read.R;

import java.util.ArrayList;

public class HighlightAdapter extends BookListAdapter {

	public ArrayList<BookHighLight> highlights;
	public HighlightAdapter(Context context, ArrayList<BookHighLight> highlights) {
		super();
		listType = TYPE_HIGHLIGHT;
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.highlights = highlights;
	}

	public void clear() {
		// Drops the adapter's reference instead of emptying the list, so the caller's list object
		// keeps its entries; getCount then reports 0.
		highlights 	= null;
	}

	public int getCount() {
		return highlights == null ? 0 : highlights.size();
	}

	public Object getItem(int position) {
		// A position at or beyond the size yields null instead of an IndexOutOfBoundsException.
		if (highlights != null && highlights.size() > position)
			return highlights.get(position);
		return null;
	}
	
	public void removeItem(Object obj){
		highlights.remove(obj);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pop_read_high_lighter_item, null);
			TextView contentView = (TextView) convertView.findViewById(R.id.item_content_id);	
			TextView noteView = (TextView) convertView.findViewById(R.id.read_note);
			TextView noteViewP = (TextView) convertView.findViewById(R.id.item_content_p_id);	
			// The label is set only once, at inflation, because it is the same on every row; on
			// reuse only the content and note are refreshed.
			noteViewP.setText(convertView.getResources().getString(R.string.read_bz) +" :");
			
			holder = new ViewHolder();
			holder.contentView = contentView;
			holder.noteView = noteView;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		BookHighLight highlight = (BookHighLight)getItem(position);
		if(highlight != null){
			holder.contentView.setText(highlight.summary);
			holder.noteView.setText(highlight.remark);
		}
		// Runs on every call, but it matters for a newly inflated view: later recycled calls read
		// the holder back through getTag.
		convertView.setTag(holder);
		return convertView;
	}
	
	public class ViewHolder {
		public TextView contentView;
		public TextView noteView;
	}
}
