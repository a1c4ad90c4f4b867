/*
 * Shows an input dialog prefilled with a file's display name. On confirm, it renames the file
 * inside its directory, keeping the old extension, and passes the new path to the listener. The
 * constructor opens the dialog, so creating an instance is all a caller needs to do. An empty
 * name, an existing target or a failed rename shows a toast and ends without a callback; an
 * unchanged name ends silently.
 */
package localfile;

import android.content.Context;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import kj.BookSession;
import im.InputDialog;

public class RenameDialog {
	public String filePath;// 文件路径
	public String fileDir;// 所在目录
	public String showName;// 显示名
	public Context context;

	public RenameDialog(Context context, String filePath, String fileDir, String showName, OnRenameListener callback) {
		this.context = context;
		this.filePath = filePath;
		this.fileDir = fileDir;
		this.showName = showName;
		this.callback = callback;
		showRenameDialog();
	}

	public OnRenameListener callback;

	public final void showRenameDialog() {
		// If any of the three fields is null, no dialog is shown.
		if ( filePath == null || fileDir == null || showName == null )
			return;
		final InputDialog dialog;
		dialog = new InputDialog(context);
		dialog.setTitle(R.string.rename);
		// The Boolean array gives each button the value the listener later receives as checked:
		// false for the first button, true for the second.
		dialog.setButtons(R.array.alert_btn_d, new Boolean[] { Boolean.FALSE, Boolean.TRUE },
				APP.getResources().getColor(R.color.color_font_default_title_dialog),
				APP.getResources().getColor(R.color.color_font_default_hint_dialog),
				APP.getResources().getColor(R.color.color_font_default_hint_dialog));
		dialog.setCompoundListener(new Listener_CompoundChange() {
			@Override
			public void onCompoundChangeListener(View view, CharSequence operate, int type,
					Object checked) {
				boolean which = (Boolean) checked;
				// The dialog is closed before the input is checked, so an empty name or a clash
				// closes it too.
				dialog.dismiss();
				if ( which ) {
					String newName = dialog.getText();
					if ( newName == null || newName.trim().equals("") ) {
						APP.showToast(APP.getString(R.string.tip_input_null));
						return;
					}
					// The comparison is exact; trim is used only for the empty check, so "a "
					// differs from "a".
					if ( !showName.equals(newName) ) {
						BookSession book;
						book = new BookSession();
						// 取原文件名以获得扩展名
						String oldPath = FILE.getName(filePath);
						// The extension comes from the old file name: filePath "/sdcard/a.txt",
						// fileDir "/sdcard/" and newName "b" give "/sdcard/b.txt".
						String newPath = fileDir + newName + "." + FILE.getExt(oldPath);
						// 目标文件已存在则提示失败
						if ( FILE.isExist(newPath) ) {
							APP.showToast(APP.getString(R.string.tip_local_file_rename_fail));
							return;
						}
						// 重命名
						if ( !book.renameBook(filePath, newPath) ) {
							APP.showToast(R.string.tip_local_file_rename_fail);
							return;
						}
						if ( callback != null )
							callback.onRenamed(newPath);
					}
				}
			}
		});
		dialog.showWithText(showName);
	}

	public static interface OnRenameListener {
		public void onRenamed(String newPath);
	}
}
