/*
 * Shows image files and folders: labels reuse the parent's label view, and other rows get a
 * thumbnail, a size and an apply button. Clicking the button toggles that image, unchecks every
 * other image through clearSelectionExcept, and posts message 808 to the handler. At most one
 * image therefore stays checked after a click.
 */
package filebrowser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.ui.LocalIconImageView;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;

import java.util.ArrayList;

import model.FileItem;

public class ImageListAdapter extends FileListAdapter {

	public ImageListAdapter(Context context, Handler handler, ArrayList<FileItem> items,
			int mode) {
		super(context, handler, items, mode);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(items == null || items.size() <= 0 || position >= items.size())
			return convertView;
		
		FileItem story = items.get(position);
		
		if(story.isReady()) {
			convertView = getLabelView(position, convertView, parent);
		} else {
			View v = convertView;
			
			// A recycled view is reused only if it holds the icon view, so label views are
			// replaced by the image row layout.
			if(v == null || v.findViewById(R.id.icon) == null)
				v = inflater.inflate(com.torbedor.read.R.layout.file_browser_item_image, null);
			
			bindImageItem(position, v, story);
			v.setTag(story);
			convertView = v;
		}
		
		return convertView;
	}

	public final void bindImageItem(final int position, View v, final FileItem story) {
		LocalIconImageView imgView = (LocalIconImageView) v.findViewById(R.id.icon);
		
		final CompoundButton_EX checkBox = (CompoundButton_EX) v.findViewById(com.torbedor.read.R.id.defualt_compoundButton);
		
		TextView text = (TextView) v.findViewById(com.torbedor.read.R.id.image_name_t);
		TextView sizeText = (TextView) v.findViewById(com.torbedor.read.R.id.image_type);
		
		text.setText(story.name);
		// Size in KB from the file length: 512 bytes shows "0.50KB", and 2,621,440 bytes is 2560
		// KB, which shows "2.50MB". Directories show story.size with the item string instead and
		// get no button.
		double ft = story.file.length()/1024.0;
		if(story.isDirectory()) {
			imgView.setSrcBitmap(com.torbedor.read.R.drawable.file_type_folder);
			checkBox.setVisibility(View.INVISIBLE);
			sizeText.setText(String.format("%d", story.size) + APP.getString(com.torbedor.read.R.string.item));
		} else {
			if(ft < 1024) {
				sizeText.setText(String.format("%.2fKB", ft));
			} else {
				sizeText.setText(String.format("%.2fMB", ft/1024));
			}
			checkBox.setVisibility(View.VISIBLE);
			imgView.setSrcBitmapPath(story.getPath());
			checkBox.setChecked(story.initialized);
			// Button text follows the checked state: btn_apply_ed when checked, btn_apply
			// otherwise.
			if(story.initialized)
				checkBox.setText(APP.getResources().getString(com.torbedor.read.R.string.btn_apply_ed));
			else
				checkBox.setText(APP.getResources().getString(com.torbedor.read.R.string.btn_apply));
			checkBox.invalidate();
			checkBox.setBackgroundResource(com.torbedor.read.R.drawable.default_btn_selector_c);
			checkBox.setFocusable(false);
			checkBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					story.initialized = !story.initialized;
					checkBox.setChecked(story.initialized);
					if(story.initialized)
						checkBox.setText(APP.getResources().getString(com.torbedor.read.R.string.btn_apply_ed));
					else
						checkBox.setText(APP.getResources().getString(com.torbedor.read.R.string.btn_apply));
					// Unchecks every other checked image and resets the count to zero without
					// calling sendUpdate.
					clearSelectionExcept(story.getPath());
					
					if(handler != null) {
						Message msg = new Message();
						// arg2 carries the button's view id, and obj carries the checked path, or
						// an empty string once unchecked.
						msg.what = 808;
						msg.arg2 = com.torbedor.read.R.id.defualt_compoundButton;
						msg.obj = story.initialized?story.getPath():"";
						handler.sendMessage(msg);
					}
				}
			});	
		}
	}
	
}
