/*
 * Book grid for the move-to-folder list: it uses the folder cover padding, reports no fingers, and
 * overrides cancelLongPress with an empty body.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 *  点击“移动书籍”按钮以后本地书籍移动到文件夹中列表
 */
public class ViewGridMoveToFolder extends AbsViewGridBookShelf {

	/**
	 * 点击“移动书籍”按钮以后不执行拖拽事件
	 */
	@Override
	public void cancelLongPress() {
	}

	@Override
	public int getFingureCount() {
		// Reports zero however many children are laid out.
		return 0;
	}

	@Override
	public int getImagePaddingTop() {
		return BookImageFolderView.paddingTopValue;
	}

	public ViewGridMoveToFolder(Context context) {
		super(context);
	}

	public ViewGridMoveToFolder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewGridMoveToFolder(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
}
