/*
 * Contract between the bookshelf logic and the screen that shows it. It covers dialogs, toasts,
 * titles, refresh and loading state, edit and display modes, selection, and binding book covers.
 */
package ui;

import android.content.DialogInterface;
import android.os.Message;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

import com.torbedor.iReader.read.Book.BookItem;
import shelf.DisplayMode;

public interface BookshelfView {

	/**
	 * Filtering is either off (Normal) or on (Filter).
	 */
	public enum FilterMode {Normal, Filter};
	/**
	 * Edit_Normal and Edit_Drag are the two edit states besides Normal, and bindBookCover receives
	 * one of them.
	 */
	public enum EditMode  {Normal, Edit_Normal, Edit_Drag};
	
	/**
	 * Two-action callback passed to bindBookCover along with each cover.
	 */
	public interface Callback {
		void onPrimary();
		void onSecondary();
	}

	/** 显示Toast */
	void showToast(String hint);

	/** 显示或隐藏标题 */
	void showTitle(String title, boolean show);

	/** 显示对话框 */
	void showDialog(String title, DialogInterface.OnDismissListener onDismissListener);

	/** 是否正在显示对话框 */
	boolean isShowing();

	/**  关闭对话框 */
	void dismissDialog();

	/** 更新数据 */
	void refresh();

	/** 处理信息 */
	void handleMessage(Message msg);

	/** 设置书籍信息 */
	void setBook(BookItem book);

	/** 加载图片数据 */
	void bindBookCover(EditMode mode, BookImageView imageView, Callback callback);

	/** 是否处于编辑模式 */
	boolean isEditMode();

	/** 设置显示模式 */
	void setDisplayMode(DisplayMode mode);

	/** 设置是否正在加载 */
	void setLoading(boolean is);

	/** 清除选择列表 */
	void clearSelection();

	/** 获取是否可编辑 */
	boolean canEdit();

}
