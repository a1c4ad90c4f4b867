/*
 * Backs a file list in which FileItems whose isReady() is true act as section labels and the rest
 * as file rows, with each item's initialized flag serving as its checked state. selectedCount
 * tracks how many items are checked. sendUpdate pushes it to the optional Handler after a checkbox
 * click, toggleAll, selectAllItems, clearSelection, decreaseSelected or removal of a checked item.
 * Mode 1 gives editable rows with checkboxes; in other modes getView draws only labels.
 */
package filebrowser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.R;
import com.torbedor.iReader.app.MSG;

import java.io.File;
import java.util.ArrayList;

import model.FileItem;

public class FileListAdapter extends BaseAdapter {
	public ArrayList<FileItem> items;
	/**
	 * Mode 1 selects the editable row layout; the constructor replaces the default of 2.
	 */
	public int mode = 2;
	public LayoutInflater inflater = null;
	public Handler handler;
	public Context context;
	/**
	 * Kept in step with the initialized flags by this class; toggleAll and selectAllItems recount
	 * from scratch, the other methods add or subtract.
	 */
	public int selectedCount;
	
	/**
	 * Creates the list lazily, so an adapter built with null items can still be filled.
	 */
	public void addItem(FileItem story) {
		if(items == null)
			items = new ArrayList<FileItem>();
		items.add(story);
	}
	
	public FileListAdapter(Context context, Handler handler, ArrayList<FileItem> items, int mode) {
		this.items = items;
		this.mode = mode;
		this.context = context;
		this.handler = handler;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		if(items == null || items.size() <= 0)
			return 0;
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if(items == null)
			return null;
		
		if(position >= items.size())
			return null;
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(items == null || items.size() <= 0)
			return convertView;
		
		if(position >= items.size())
			return convertView;
		
		final FileItem story = items.get(position);
		
		// Labels render in every mode. A file row is built only in mode 1; otherwise the recycled
		// view is returned unchanged and may be null.
		if(story.isReady()) {
			convertView = getLabelView(position, convertView, parent);
		} else if(mode == 1) {
			convertView = getItemView(position, convertView, parent);
		}
		
		return convertView;
	}
	
	public FileItem findPreviousLabel(final FileItem story) {
		if(items == null)
			return null;
		
		// Scans backwards starting at the item itself, so passing a label returns that label. An
		// item not in the list gives -1, the loop never runs, and the result is null.
		final int index = items.indexOf(story);
		for(int i = index; i >= 0; i--) {
			FileItem tmpStory = items.get(i);
			
			if(tmpStory.isReady())
				return tmpStory;
		}
		
		return null;
	}
	
	// Removes the item, and its label too when the label would be left without items.
	public final void removeWithLabel(final FileItem story) {
		// The item must be in the list. With [L1, A, L2, B], removing B drops B and L2, because L2
		// directly precedes the last entry. Removing A drops A and then L1, since labels surround
		// it. Removing index first keeps index-1 pointing at the label.
		final int index = items.indexOf(story);
		if(index == (items.size() - 1)) {
			if(index - 1 >= 0) {
				FileItem tmp = items.get(index -1);
				if(tmp.isReady()) {
					items.remove(index);
					items.remove(index -1);
				} else {
					items.remove(index);	
				}
			} else {
				items.remove(index);	
			}
		} else {
			if(index - 1 >= 0 && index + 1 <= items.size() -1) {
				FileItem preTmp = items.get(index - 1);
				FileItem aftTmp = items.get(index + 1);
				if(preTmp.isReady() && aftTmp.isReady()) {
					items.remove(index);
					items.remove(index -1);
				} else {
					items.remove(index);
				}
			} else {
				items.remove(index);
			}
		}
	}
	
	public void removeItem(final FileItem story) {
		if(items == null || items.size() <= 0) 
			return;
		removeWithLabel(story);
		// initialized doubles as the checked flag, so only a checked item lowers the count and
		// triggers a report.
		if(story.initialized) {
			selectedCount--;
			sendUpdate();
		}
		notifyDataSetChanged();
	}
	
	public final void sendUpdate() {
		if(handler == null)
			return;
		
		// what is MSG_LOCAL_SHOW_CHECKED, obj is the mode boxed as an Integer, and arg1 is the current checked count.
		Message msg = new Message();
		msg.what = MSG.MSG_LOCAL_SHOW_CHECKED;
		msg.obj = mode;
		msg.arg1 = selectedCount;
		handler.sendMessage(msg);
	}
	
	public void setItems(ArrayList<FileItem> items) {
		this.items = items;
	}
	
	public int getMode() {
		return mode;
	}
	
	public View getLabelView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		
		if(position >= getCount() || position < 0)
			return null;
		
		FileItem story = (FileItem) getItem(position);
		
		// A recycled view is reused only if it contains the label text view; a file row is
		// replaced by a freshly inflated label layout.
		if(v == null || v.findViewById(com.torbedor.read.R.id.file_list_label_text) == null)
			v = inflater.inflate(com.torbedor.read.R.layout.file_browser_label_layout, null);
		
		TextView txtLabel = (TextView) v.findViewById(com.torbedor.read.R.id.file_list_label_text);
		txtLabel.setText(story.name);
		v.setTag(story);
		
		return v;
	}
	
	public void clearSelectionExcept(final String path) {
		// The count becomes zero whatever is unchecked. The loop unchecks every checked item whose
		// getPath() differs from path.
		selectedCount = 0;
		// Neither sendUpdate nor a data-set notification follows, so listeners and the display are
		// not refreshed here.
		if(items == null || items.size() <= 0)
			return;
		
		int len = items.size();
		for(int i = 0; i < len; i++) {
			FileItem tmpStroy = items.get(i);
			if(tmpStroy.getPath().equals(path))
				continue;
			
			if(tmpStroy.initialized) {
				tmpStroy.initialized = false;
			}
		}
	}
	
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		final FileItem story = (FileItem) getItem(position);
		View v = convertView;
		
		try {
			// A recycled label view lacks selectBox and is replaced. Any exception while binding
			// is printed, and the view is returned as it stands.
			if(v == null || v.findViewById(com.torbedor.read.R.id.selectBox) == null) 
				v = inflater.inflate(com.torbedor.read.R.layout.file_browser_edititem, null);
			
			bindEditItem(position, v, story);
			v.setTag(story);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return v;
	}

	public final void bindEditItem(final int position, View v, final FileItem story) {
		ImageView imgView = (ImageView) v.findViewById(R.id.icon);
		TextView fileSzieText = (TextView) v.findViewById(com.torbedor.read.R.id.item_size);
		final CheckBox chkbox = (CheckBox) v.findViewById(com.torbedor.read.R.id.selectBox);
		
		TextView readingText = (TextView) v.findViewById(R.id.text);
		TextView readingState = (TextView) v.findViewById(com.torbedor.read.R.id.item_type);
		TextView tvinclude = (TextView) v.findViewById(com.torbedor.read.R.id.tvinclude);
		
		// Outside mode 1, visibilities stay as the recycled view had them. Items with selected set
		// show tvinclude in place of the checkbox, so they cannot be ticked from this row.
		if(mode == 1) {
			if(story.isBook()) {
				readingState.setVisibility(View.VISIBLE);
				chkbox.setChecked(story.initialized);	
				readingState.setText(story.extension.toLowerCase());
				if(story.selected) {
					tvinclude.setVisibility(View.VISIBLE);
					chkbox.setVisibility(View.INVISIBLE);
				} else {
					tvinclude.setVisibility(View.INVISIBLE);
					chkbox.setVisibility(View.VISIBLE);	
				}
			} else {
				tvinclude.setVisibility(View.INVISIBLE);
				readingState.setVisibility(View.GONE);
				chkbox.setVisibility(View.INVISIBLE);
			}
		}
		
		int id = 0;
		// Types 3 and 6 leave id at 0; unlisted types fall back to the txt icon.
		switch (story.type) {
		case 2:
			id = com.torbedor.read.R.drawable.file_type_chm;
			break;
		case 3:
		case 6:
			break;
		case 5:
			id = com.torbedor.read.R.drawable.file_type_umd;
			break;
		case 8:
		case 11:
			id = com.torbedor.read.R.drawable.file_type_ebk;
			break;
		case 10:
			id = com.torbedor.read.R.drawable.file_type_epub;
			break;
		case 12:
			id = com.torbedor.read.R.drawable.file_type_pdf;
			break;
		case 13:
			id = com.torbedor.read.R.drawable.file_type_doc;
			break;
		case 14:
			id = com.torbedor.read.R.drawable.file_type_docx;
			break;
		case 15:
			id = com.torbedor.read.R.drawable.file_type_wps;
			break;
		case 16:
			id = com.torbedor.read.R.drawable.file_type_xls;
			break;
		case 17:
			id = com.torbedor.read.R.drawable.file_type_xlsx;
			break;
		case 18:
			id = com.torbedor.read.R.drawable.file_type_et;
			break;
		case 19:
			id = com.torbedor.read.R.drawable.file_type_ppt;
			break;
		case 20:
			id = com.torbedor.read.R.drawable.file_type_pptx;
			break;
		case 21:
			id = com.torbedor.read.R.drawable.file_type_dps;
			break;
		default:
			id = com.torbedor.read.R.drawable.file_type_txt;
			break;
		}
		imgView.setImageResource(id);
		readingText.setText(story.name);
		
		if(chkbox != null) {
			// A new listener is set on each bind and captures the item now shown, so a recycled
			// row toggles the right item. Each click moves the count by exactly one.
			chkbox.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					story.initialized = !story.initialized;
					if(story.initialized) 
						selectedCount++;
					else 
						selectedCount--;
					sendUpdate();
				}
			});
		}
	}

	/**
	 * @param mode the mode to set
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	
	/**
	 * Counts file rows only, skipping labels, directories and selected items, so [label, dir,
	 * A(selected), B] gives 1.
	 */
	public int countNormalItems() {
		if(items == null)
			return 0;
		
		int count = 0;
		final int len = items.size();
		for(int i = 0; i < len; i++) {
			final FileItem story = items.get(i);

			if(story.isReady()) //skip label
				continue;
			
			if(story.isDirectory())
				continue;
			
			if(story.selected)
				continue;
			
			count++;
		}
		
		return count;
	}
	
	public void removeLabels() {
		if(items == null)
			return ;
		
		int i = 0;
		// i advances only when nothing is removed, because a removal shifts the next entry into
		// slot i.
		while(items != null && i < items.size()) {
			FileItem tmp = items.get(i);
			if(tmp.isReady()) {
				items.remove(i);
			} else {
				i++;
			}
		}
	}
	
	public View createLabelView(FileItem item) {
		View v = inflater.inflate(com.torbedor.read.R.layout.file_browser_label_layout, null);
		TextView txtLabel = (TextView) v.findViewById(com.torbedor.read.R.id.file_list_label_text);
		txtLabel.setText(item.name);
		
		return v;
	}
	
	public void decreaseSelected(final int num) {
		selectedCount -= num;
		
		// Clamps at zero, so a count of 2 reduced by 5 becomes 0.
		if(selectedCount <= 0)
			selectedCount = 0;
		
		sendUpdate();
	}
	
	public void clearSelection() {
		selectedCount = 0;
		
		if(items != null && items.size() > 0) {
			int len = items.size();
			for(int i = 0; i < len; i++) {
				FileItem tmpStory = items.get(i);
				
				if(tmpStory.initialized)
					tmpStory.initialized = false;
			}
		}
		
		sendUpdate();
		notifyDataSetInvalidated();
	}
	
	public void toggleAll() {
		if(items == null || items.size() <= 0)
			return;
		int len = items.size();
		
		// Flips every book's flag and recounts from scratch. With A checked and B unchecked, A
		// ends unchecked, B checked, and the count is 1. Unlike selectAllItems, it does not skip
		// selected items.
		selectedCount = 0;
		for(int i = 0; i < len; i++) {
			FileItem tmpStory = items.get(i);
			
			if(tmpStory.isBook()) {
				tmpStory.initialized = !tmpStory.initialized;	
				if(tmpStory.initialized)
					selectedCount++;
			}
		}	
		
		sendUpdate();
		notifyDataSetChanged();
	}
	
	public void updatePath(final FileItem story, final String path) {
		if(items == null || items.size() <= 0)
			return;
		
		int len = items.size();
		for(int i = 0; i < len; i++) {
			FileItem tmp = items.get(i);
			// Matches by path. load is called on the story argument rather than on the matching
			// list entry, and only when a match exists.
			if(story.getPath().equals(tmp.getPath())) {
				story.load(new File(path), null);
				break;
			}
		}
		
		notifyDataSetChanged();
	}

	/**
	 * @return the items
	 */
	public ArrayList<FileItem> getItems() {
		return items;
	}
	
	public void selectAllItems() {
		selectedCount = 0;
		if(items == null || items.size() <= 0)
			return;
		
		int len = items.size();
		for(int i = 0; i < len; i++) {
			FileItem story = items.get(i);

			// Checks books not marked selected and unchecks everything else, so afterwards the
			// count equals the number of checked items.
			if(story.isBook() && !story.selected) {
				story.initialized = true;
				selectedCount++;
			} else {
				story.initialized = false;
			}
		}
	
		sendUpdate();
		notifyDataSetChanged();
	}
}
