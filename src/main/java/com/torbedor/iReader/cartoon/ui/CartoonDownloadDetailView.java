/*
 * Drives a cartoon chapter download-management screen: an expandable list with a downloading group
 * and a downloaded group, plus three buttons whose meaning depends on the shared mode field
 * (NORMAL or EDIT). setData fills the downloaded group from the caller's list and rebuilds the
 * downloading group from the DownloadManager's active tasks for cartoonId, then expands both
 * groups and refreshes the buttons. In EDIT mode, row clicks toggle chapter ids in SelectionStore
 * under "Cartoon_Download_Edit", and every mode switch clears that selection. Delete actions only
 * send a message after a confirm dialog; onChaptersDeleted later removes those ids from the
 * adapter. Download callbacks either move a finished item from the downloading group to the
 * downloaded group or push progress text to the visible rows.
 */
package com.torbedor.iReader.cartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ph.CartoonBookHelper;
import chapter.ChapterItem;

import download.DownloadItem;
import qh.DownloadManager;
import qh.TaskResult;
import qh.PageLoader;

import app.cartoon.page.DownloadGroup;

import gh.DownloadState;

/**
 * 漫画下载管理(删除,编辑,批量操作)
 * keyword 漫画,下载,管理,批量操作,删除
 */
public class CartoonDownloadDetailView extends BaseCartoonDownloadView {
	
	// 漫画下载分组
	public static final int TYPE_DOWNLOADED = 2; // 已下载
	/**
	 * These values are DownloadGroup.groupId values; addGroup sorts groups by ascending id, so the
	 * downloading group sits at position 0 and the downloaded group at position 1.
	 */
	public static final int TYPE_DOWNLOADING = 1; // 下载中
	
	// 下载适配
	public DownloadAdapter adapter;
	
	// 上下文环境
	public Context context;
	
	// 根布局
	public View rootView;
	
	// 任务(目录id)
	public String cartoonId;
	
	// 下载明细
	public List<ChapterItem> books;
	/**
	 * books is only read to find the size and chapter name of each downloading item;
	 * downloadedItems is copied into the downloaded group by buildDownloadedGroup.
	 */
	public List<DownloadItem> downloadedItems;
	
	// 列表界面
	public ExpandableListView listView;
	
	// 管理模式
	public Mode mode = Mode.NORMAL;
	
	// 全部下载
	public TextView startAllButton;
	
	// 全部暂停, 批量删除
	public TextView pauseAllButton;
	
	// 编辑
	public TextView editButton;
	
	/* 所有控制按钮点击事件响应 */
	public View.OnClickListener actionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// The edit button toggles the mode, and the other two buttons hand off to
			// mode-dependent handlers; refreshView runs after each branch so button labels and
			// enabled states match the new state.
			if (view == editButton) { // 编辑
				Mode currMode = mode;
				Mode toMode = Mode.EDIT == currMode ? Mode.NORMAL : Mode.EDIT;
				setMode(toMode);
			} else if (view == pauseAllButton) { // 暂停 & 批量删除
				onPauseAllClick();
			} else if (view == startAllButton) { // 下载 & 删除
				// Despite its name, deleteAll starts every download in NORMAL mode and deletes
				// only the selected chapters in EDIT mode.
				deleteAll();
			}
			refreshView();
		}
	};
	
	// 列表项事件 (整项)
	public View.OnClickListener itemClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			// Rows carry their DownloadItem under R.id.tag_key, separate from the plain tag that
			// getChildView sets to the group; views without this keyed tag are ignored.
			Object tag = view.getTag(R.id.tag_key);
			if (tag == null) {
				return;
			}
			
			DownloadItem item = (DownloadItem)tag;
			Mode currMode = mode;
			switch (currMode) {
			case NORMAL: // 打开 & 下载中Item点击不响应
				onItemClick(item);
				break;
						
			case EDIT: // 编辑
				onItemEditClick(item);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * 构造并传入业务参数<br/>
	 * keyword 漫画,下载,管理,批量操作,删除
	 */
	public CartoonDownloadDetailView(Context ctx, String id) {
		// cartoonId and context must be set before initView, because initView calls setData, and
		// buildDownloadingGroup queries the DownloadManager with cartoonId.
		cartoonId = id;
		context = ctx;
		initView(ctx);
	}
	
	public View getRootView() {
		return rootView;
	}
	
	@Override
	public void setData(List paintItems, List downloadedItems) {
		// The raw lists are stored as they are, so callers must pass ChapterItem and DownloadItem
		// elements, or later reads fail with a ClassCastException.
		this.books = paintItems;
		this.downloadedItems = downloadedItems;
		
		// 构造已下载分组
		buildDownloadedGroup();
		// 构造下载中分组
		buildDownloadingGroup();
		
		// 展开列表
		int count = adapter.getGroupCount();
		// Both build methods create their group if it is absent, so after the first call this
		// expands exactly two groups.
		for (int i = 0; i < count; i++) {
			listView.expandGroup(i);
		}
		
		// 刷新前端显示视图树
		refreshView();
		
		// 分组列表刷新显示
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Only the downloading group is rebuilt from the DownloadManager; the downloaded group keeps
	 * its current items.
	 */
	@Override
	public void reloadDownloading() {
		// 构造下载中分组
		buildDownloadingGroup();
		
		// 刷新前端显示视图树
		refreshView();
		
		// 分组列表刷新显示
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void refreshItems() {
		// 可见项刷显
		int count = listView.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = listView.getChildAt(i);
			if (view.getTag() != null) {
				CartoonDownDetailListItem listItem = (CartoonDownDetailListItem)view;
				listItem.setEditMode(mode == Mode.EDIT);
				listItem.refreshAll();
			}
		}
	}
	
	public ArrayList<Integer> getSelectedChapterIds() {
		// Returns every chapter id in both groups, in group order, not the ids selected in
		// SelectionStore.
		return adapter.getAllChapterIds();
	}
	
	@Override
	public void onChaptersDeleted(ArrayList<Integer> chapterIds) {
		// A null list is treated as empty; each id is removed from whichever group holds it, and
		// the removed item returned by findReadingById is discarded.
		int count = chapterIds == null ? 0 : chapterIds.size();
		for (int i = 0; i < count; i++) {
			 int chapterId = chapterIds.get(i);
			 
			 // 查找下载分组中的数据
			 adapter.findReadingById(chapterId);
		}
		
		// 刷新显示
		adapter.notifyDataSetChanged();
		
		// 刷新当前前端
		refreshView();
		
		// 重置状态
		setMode(Mode.NORMAL);
	}
	
	@Override
	public void onDownloadChanged(TaskResult downloadResult) {
		// Status 4 is handled as completion: the item moves groups and no progress is drawn; every
		// other status only updates progress text in the visible rows.
		if (downloadResult.status == 4) {
			// 下载完成, 从下载中添加至已下载
			DownloadGroup downloadingGroup = adapter.findGroup(TYPE_DOWNLOADING);
			DownloadGroup downloadedGroup = adapter.findGroup(TYPE_DOWNLOADED);
			
			// removeById returns null when the chapter is not in the downloading group, for
			// example when it was already moved, and then nothing changes; sortById keeps the
			// downloaded group ordered after the append.
			DownloadItem item = downloadingGroup.removeById(downloadResult.paintId);
			if (item != null) {
				downloadedGroup.addItem(item);
				downloadedGroup.sortById();
				
				refreshView();
				adapter.notifyDataSetChanged();
			}
			return;
		}
		
		// 可见项刷新下载进度
		int count = listView.getChildCount();
		// The loop stops at the first visible row whose updateItemInfo reports it holds paintId;
		// if no visible row matches, nothing is redrawn until the list binds that row again.
		for (int i = 0; i < count; i++) {
			View view = listView.getChildAt(i);
			if (view.getTag() != null
					&& ((CartoonDownDetailListItem)view).updateItemInfo(downloadResult.paintId, downloadResult.info)) {
				break;
			}
		}
	}
	
	/**
	 * 全部下载(删除选中)
	 */
	public final void deleteAll() {
		Mode currMode = mode;
		switch (currMode) {
		case NORMAL: // 全部下载
			startAllDownload();
			break;
			
		case EDIT: // 删除选中
			ArrayList<Integer> downloadedChapterIds = SelectionStore.getSelection("Cartoon_Download_Edit");
			// A fresh ArrayList copy goes to the dialog, so the list sent later does not change if
			// the list returned by SelectionStore changes while the dialog is open.
			showDeleteConfirmDialog(new ArrayList<Integer>(downloadedChapterIds), false);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 单项删除/全部删除点击
	 * @param fromClearAll 是否是删除全部操作
	 */
	public final void showDeleteConfirmDialog(final ArrayList<Integer> chapterIds, boolean fromClearAll) {
		// fromClearAll only chooses the prompt text; both cases send the same message with the
		// given ids.
		String prompt = fromClearAll ?
			APP.getString(R.string.chapter_downloaded_clear_all) : 
				APP.getString(R.string.chapter_downloaded_delete_all);
	
		APP.showDialog_custom(APP.getString(R.string.tanks_tip), prompt, R.array.alert_btn_d, new ListenerDialogEvent() {
			@Override
			public void onEvent(int which, Object text, Object checkid, int itemId) // 弹菜单返回
			{
				// Nothing is deleted here. The ids are sent as MSG_BOOKSHELF_DELETEALL_BOOK_START, and only when the
				// dialog reports true.
				if ((Boolean) text) {
					APP.sendMessage(MSG.MSG_BOOKSHELF_DELETEALL_BOOK_START, chapterIds);
				}
			}
		}, false, null);
	}
	
	
	/**
	 * 全部暂停(全部删除)
	 */
	public final void onPauseAllClick() {
		Mode currMode = mode;
		switch (currMode) {
		case NORMAL: // 全部暂停
			// NORMAL pauses every task for this cartoon; EDIT asks to delete all chapter ids from
			// both groups, downloading ones included, with the clear-all prompt.
			DownloadManager.getInstance().pauseAll(cartoonId);
			break;
			
		case EDIT: // 全部删除
			// 所有章节ID
			ArrayList<Integer> downloadedChapterIds = adapter.getAllChapterIds();
			showDeleteConfirmDialog(new ArrayList<Integer>(downloadedChapterIds), true);
			break;

		default:
			break;
		}
		
		// 刷新显示
		refreshItems();
	}
	
	/**
	 * 下载点击
	 */
	public final void startAllDownload() {
		Activity activity = APP.getCurrActivity();
		// Both onNetworkReady and onContinue resume all tasks for cartoonId, onNoNetwork shows a
		// toast, and onCancel and onDialogShown do nothing.
		SelectionStore.DownloadCallback listener = new SelectionStore.DownloadCallback() {

			@Override
			public void onNetworkReady() {
				DownloadManager.getInstance().resumeAll(cartoonId);
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onContinue() {
				DownloadManager.getInstance().resumeAll(cartoonId);
			}

			@Override
			public void onNoNetwork() {
				// 权限提示(无网络等)
				APP.showToast(R.string.cartoon_download_network_prompt);
			}

			@Override
			public void onDialogShown() {
			}
		};
		Boolean[] booleans = new Boolean[] {false,false,true};
		SelectionStore.checkNetworkThenDownload(activity,R.array.cartoon_download_net_alert, listener, booleans);
	}
	
	/**
	 * 点击打开章节, 如果未下载, 开始章节下载任务
	 * @param item 章节条目信息
	 */
	public final void onItemClick(final DownloadItem item) {
		// 已下载, 打开
		String filePath = PATH.getEpubPath(item.bookId, String.valueOf(item.chapterId));
		// A chapter counts as downloaded only if its epub file exists at the PATH location; in
		// that case the current activity is finished before the chapter page opens, and
		// Integer.parseInt throws if bookId is not numeric.
		boolean fileExists = FILE.isExist(filePath);
		if (fileExists) {
			Activity activity = APP.getCurrActivity();
			if (activity != null) {
				// 关闭当前界面
				activity.finish();
			}
			CartoonBookHelper.openChapterPage(Integer.parseInt(item.bookId), item.chapterId, 1);
			
			return;
		}
		
		// 启动下载
		startDownloadWithNetworkCheck(item);
	}
	
	/**
	 * 启动下载(网络状况判断)
	 */
	public final void startDownloadWithNetworkCheck(final DownloadItem item) {
		// A chapter with no task in the DownloadManager is ignored.
		DownloadState task = DownloadManager.getInstance().getTaskReader(item.bookId, item.chapterId);
		if (task == null) {
			return;
		}
		
		// Tasks with status 0, 2 or 3 go through the network check before updateStatus; any other
		// status calls updateStatus directly with no network check.
		if (task.status == 0 
				|| task.status == 2
				|| task.status == 3) {
			
			Activity activity = APP.getCurrActivity();
			SelectionStore.DownloadCallback listener = new SelectionStore.DownloadCallback() {
				@Override
				public void onNetworkReady() {
					// 启动下载
					DownloadManager.getInstance().updateStatus(item.bookId, item.chapterId);
				}
				
				@Override
				public void onCancel() {
				}
				
				@Override
				public void onContinue() {
					// 启动下载
					DownloadManager.getInstance().updateStatus(item.bookId, item.chapterId);
				}
				
				@Override
				public void onNoNetwork() {
					// 权限提示(无网络等)
					APP.showToast(R.string.cartoon_download_network_prompt);
				}
				
				@Override
				public void onDialogShown() {
				}
			};
			Boolean[] booleans = new Boolean[] {false,false,true};
			SelectionStore.checkNetworkThenDownload(activity,R.array.cartoon_download_net_alert, listener, booleans);
		} else {
			// 启动下载
			DownloadManager.getInstance().updateStatus(item.bookId, item.chapterId);
		}
	}
	
	/**
	 * (编辑模式)项条目点击(选中)
	 * @param item 章节条目信息
	 */
	public final void onItemEditClick(DownloadItem item) {
		// Toggles membership: a selected chapter is removed, and an unselected one is added.
		if (SelectionStore.isSelected(
				"Cartoon_Download_Edit", item.chapterId)) {
			SelectionStore.removeSelection(
					"Cartoon_Download_Edit", item.chapterId);
		} else {
			// 选中
			SelectionStore.addSelection(
					"Cartoon_Download_Edit", item.chapterId);
		}
		
		// 全部下载状态刷显
		updateStartAllState();
		
		// 可见项更新
		int count = listView.getChildCount();
		// Only the first visible row whose selectChild reports it holds the chapter is updated;
		// rows scrolled out of view pick up the selection when they are bound again.
		for (int i = 0; i < count; i++) {
			View view = listView.getChildAt(i);
			if (view.getTag() != null) {
				if (((CartoonDownDetailListItem)view).selectChild(item.chapterId)) {
					break;
				}
			}
		}
		
		SelectionStore.getSelection("Cartoon_Download_Edit");
	}
	
	/**
	 * 刷新全部下载/全部删除显示状态
	 */
	public final void updateStartAllState() {
		ArrayList<Integer> downloadedChapterIds = SelectionStore.getSelection("Cartoon_Download_Edit");
		int size = downloadedChapterIds == null ? 0 : downloadedChapterIds.size();
		// In EDIT mode this button is the delete-selected action, so it is enabled only while at
		// least one chapter is selected; a null selection counts as zero.
		startAllButton.setEnabled(size > 0);
	}
	
	/**
	 * 通知刷显界面
	 * keyword 漫画,下载,管理,刷显,界面
	 */
	@Override
	public void refreshView() {
		if (mode == Mode.EDIT) {
			editButton.setText(R.string.plugin_finish); // 完成
			
			pauseAllButton.setText(R.string.bookshelf_dialog_deleteAll_book_title); // 全部删除
			
			startAllButton.setText(R.string.bookshelf_dialog_delete_book_title); // 删除
			
			// In EDIT mode, edit and delete-all are enabled when either group has rows, and
			// delete-selected needs a non-empty selection.
			boolean hasCache = adapter.getTotalChildCount() > 0;
			editButton.setEnabled(hasCache);
			pauseAllButton.setEnabled(hasCache);
			
			ArrayList<Integer> selectedChapterIds = SelectionStore.getSelection("Cartoon_Download_Edit");
			
			int selected = selectedChapterIds == null ? 0 : selectedChapterIds.size();
			startAllButton.setEnabled(selected > 0);
		} else {
			editButton.setText(R.string.cloud_my_notebook_eidt); // 编辑
			
			pauseAllButton.setText(R.string.chapter_downloaded_pause_all); // 全部暂停
			
			startAllButton.setText(R.string.chapter_downloaded_start_all); // 全部下载
			
			// In NORMAL mode, pause-all and start-all are enabled only while the downloading group
			// has rows; edit is enabled when either group has rows.
			boolean isDownloading = (adapter.getGroupChildCount(TYPE_DOWNLOADING) > 0);
			editButton.setEnabled(adapter.getTotalChildCount() > 0);
			pauseAllButton.setEnabled(isDownloading);
			startAllButton.setEnabled(isDownloading);
		}
		
		// 编辑区域布局
		View editRegion = (View)editButton.getParent();
		
		// 刷新loading view
		boolean hasCache = adapter.getTotalChildCount() > 0;
		// 等待提示UI
		LinearLayout loadingLayout = (LinearLayout)rootView.findViewById(R.id.layout_loading_anim);
		ImageView bgImageView = (ImageView) loadingLayout.findViewById(R.id.loading_anim_image);
		TextView promptText = (TextView) loadingLayout.findViewById(R.id.loading_anim_txt);
		
		// With no rows in either group, the list and the button region are hidden, and the loading
		// layout shows an error image and a no-data message.
		if (hasCache) {
			// 编辑有效时, 显示编辑区域
			editRegion.setVisibility(View.VISIBLE);
			// 列表
			listView.setVisibility(View.VISIBLE);
			
			bgImageView.setVisibility(View.GONE);
			promptText.setVisibility(View.GONE);
		} else {
			// 列表
			listView.setVisibility(View.GONE);
			// 编辑区域
			editRegion.setVisibility(View.GONE);
			
			bgImageView.setVisibility(View.VISIBLE);
			bgImageView.setImageResource(R.drawable.cartoon_chapter_error_prompt);
			
			promptText.setText(R.string.market_not_data_msg);
			promptText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 切换模式
	 * @param mode
	 */
	@Override
	public void setMode(Mode mode) {
		// 切换模式时重置编辑状态
		SelectionStore.clearSelection("Cartoon_Download_Edit");
		
		// Any other Mode value leaves the field as it was, but the selection is still cleared and
		// both refreshes still run.
		switch (mode) {
		case NORMAL: // 普通模式
			this.mode = Mode.NORMAL;
			break;
			
		case EDIT: // 编辑模式
			this.mode = Mode.EDIT;
			break;

		default:
			break;
		}
		
		// refreshItems runs first so visible rows switch their edit flag before the buttons are
		// relabelled.
		refreshItems();
		refreshView();
	}
	
	/**
	 * 单击返回事件, 是否被拦截
	 * 
	 * @return 是否被拦截
	 */
	public boolean onBackPressed() {
		// 编辑模式下直接返回到正常模式
		if (mode == Mode.EDIT) {
			// Returning true tells the caller the back press was consumed by leaving EDIT mode; in
			// NORMAL mode false lets normal back handling run.
			setMode(Mode.NORMAL);
			refreshView();
			return true;
		}
		return false;
	}
	
	/**
	 * 构造已下载分组
	 */
	public final void buildDownloadedGroup() {
		// 先查找已下载分组, 如果没有创建并添加, 如果存在, 刷新
		int size = adapter.getGroupCount();
		// The loop keeps the last group with the downloaded id; a missing group is created once,
		// so this path never adds a second one.
		DownloadGroup downloadedGroup = null;
		for (int i = 0; i < size; i++) {
			DownloadGroup group = adapter.getGroup(i);
			if (group.groupId == TYPE_DOWNLOADED) {
				downloadedGroup = group;
			}
		}
		if (downloadedGroup == null) { 
			downloadedGroup = new DownloadGroup(TYPE_DOWNLOADED);
			adapter.addGroup(downloadedGroup);
		}
		// The group is cleared and refilled each time, so calling setData again replaces the items
		// rather than appending to them.
		downloadedGroup.clear();
		
		int loadedSize = downloadedItems == null ? 0 : downloadedItems.size();
		for (int i = 0; i < loadedSize; i++) {
			downloadedGroup.addItem(downloadedItems.get(i));
		}
	}
	
	/**
	 * 构造下载中分组
	 */
	public final void buildDownloadingGroup() {
		// 先查找下载中分组, 如果没有创建并添加, 如果存在, 刷新
		int size = adapter.getGroupCount();
		DownloadGroup downloadingGroup = null;
		for (int i = 0; i < size; i++) {
			DownloadGroup group = adapter.getGroup(i);
			if (group.groupId == TYPE_DOWNLOADING) {
				downloadingGroup = group;
			}
		}
		
		// The active task list is read before restoreTasks is called, so the rows are built from
		// that earlier list.
		ArrayList<PageLoader> downLoadingSectionList = DownloadManager.getInstance()
				.getActiveTasks(cartoonId);
		if (downloadingGroup == null) {
			downloadingGroup = new DownloadGroup(TYPE_DOWNLOADING);
			adapter.addGroup(downloadingGroup);
		}
		
		DownloadManager.getInstance().restoreTasks(cartoonId, null);
		downloadingGroup.clear();
		
		int count = downLoadingSectionList == null ? 0 : downLoadingSectionList.size();
		int bookSize = books == null ? 0 : books.size();
		for (int i = 0; i < count; i++) {
			// Each task becomes a new DownloadItem whose default title is formatted from paintId;
			// a matching ChapterItem replaces the title with its chapterName and fills in size,
			// otherwise size keeps its default.
			DownloadItem item = new DownloadItem();
			PageLoader pageLoader = downLoadingSectionList.get(i);
			
			item.chapterId = pageLoader.paintId;
			item.bookId = pageLoader.cartoonId;
			
			item.title = String.format(APP.getString(R.string.cartoon_read_bookmark_chapter),
						pageLoader.paintId);
			
			// 获取章节下载信息
			for (int j = 0; j < bookSize; j++) {
				ChapterItem book = books.get(j);
				if (pageLoader.paintId == book.chapterId) {
					item.size = book.size;
					item.title = book.chapterName;
					break;
				}
			}
			
			downloadingGroup.addItem(item);
		}
	}

	@Override
	public void onShow() {
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onDestroy() {
	}
	
	/**
	 * Children here are pages, not single items: getChildrenCount uses getPageCount, and each
	 * child is an ArrayList of DownloadItems bound to one row view.
	 */
	public class DownloadAdapter extends BaseExpandableListAdapter {
		
		public ArrayList<DownloadGroup> groups = null;

		public DownloadAdapter() {
			groups = new ArrayList<DownloadGroup>();
		}
		
		/**
		 * 添加分组
		 * @param group
		 */
		public final void addGroup(DownloadGroup group) {
			groups.add(group);
			
			Collections.sort(groups, new Comparator<DownloadGroup>() {
				@Override
				public int compare(DownloadGroup lhs, DownloadGroup rhs) {
					// Orders groups by ascending groupId, so downloading (1) comes before
					// downloaded (2) whichever group is added first.
					return lhs.groupId > rhs.groupId ? 1 : -1;
				}
			});
		}
		
		/**
		 * 获取所有分组的章节ID
		 * @return
		 */
		public final ArrayList<Integer> getAllChapterIds() {
			// Concatenates each group's ids in group order, so downloading chapter ids come before
			// downloaded ones.
			ArrayList<Integer> selectedChapterIds = new ArrayList<Integer>();
			int groupSize = getGroupCount();
			for (int i = 0; i < groupSize; i++) { // 遍历组
				DownloadGroup group = getGroup(i);;
				
				ArrayList<Integer> chapterIds =  group.getIds();
				selectedChapterIds.addAll(chapterIds);
			}
			
			return selectedChapterIds;
		}
		
		/**
		 * 通过ID查找特定分组
		 * @param findGroupId
		 * @return
		 */
		public final DownloadGroup findGroup(int findGroupId) {
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				DownloadGroup group = getGroup(i);
				if (group.groupId == findGroupId) {
					return group;
				}
			}
			
			return null;
		}
		
		/**
		 * 通过ID查找特定项, 并将其移出所在分组
		 * @param findChapterId
		 * @return
		 */
		public final DownloadItem findReadingById(int findChapterId) {
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				DownloadGroup group = getGroup(i);
				
				// removeById both finds and removes the item, so the search stops at the first
				// group that held the chapter; null means no group had it.
				DownloadItem item = group.removeById(findChapterId);
				if (item != null) {
					return item;
				}
			}
			return null;
		}
		
		/**
		 * 获取特定分组的章节项
		 * @param findGroupId
		 * @return
		 */
		public final ArrayList<DownloadItem> getGroupChapterIds(int findGroupId) {
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				DownloadGroup group = getGroup(i);
				if (group.groupId == findGroupId) {
					// The group's own item list is returned, or null if no group has that id.
					return group.getItems();
				}
			}
			return null;
		}
		
		/**
		 * 获取特定分组的总数
		 * @param findGroupId
		 * @return
		 */
		public final int getGroupChildCount(int findGroupId) {
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				DownloadGroup group = getGroup(i);
				if (group.groupId == findGroupId) {
					// group.size() counts items; getTotalChildCount counts page rows instead.
					return group.size();
				}
			}
			return 0;
		}
		
		/**
		 * 获取所有分组包含的项总数
		 * @return
		 */
		public final int getTotalChildCount() {
			int count = 0;
			int size = getGroupCount();
			for (int i = 0; i < size; i++) {
				// Sums getChildrenCount, which is page rows rather than items; callers only test
				// whether the result is greater than zero.
				count += getChildrenCount(i);
			}
			return count;
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			DownloadGroup group = getGroup(groupPosition);
			// ArrayList.get in getGroup throws on a bad position, so the null branch only covers a
			// null stored group.
			return group == null ? null : group.getPageItems(childPosition);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {			
			View retView = null;
			
			DownloadGroup group = getGroup(groupPosition);
			@SuppressWarnings("unchecked")
			ArrayList<DownloadItem> objs = (ArrayList<DownloadItem>)getChild(groupPosition, childPosition);
			switch (group.groupId) {
			case TYPE_DOWNLOADING: // 下载中
				retView = createDownloadingChildView(group, objs, convertView);
				break;
				
			case TYPE_DOWNLOADED: // 已下载
				retView = createDownloadedChildView(group, objs, convertView);
				break;
			} 
			
			// The plain tag marks this view as a child row; refreshItems, onDownloadChanged and
			// onItemEditClick rely on it to skip header views.
			retView.setTag(group);
			return retView;
		}
		
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are just positions, and hasStableIds returns false to match.
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			DownloadGroup group = getGroup(groupPosition);
			return group == null ? 0 : group.getPageCount();
		}

		@Override
		public DownloadGroup getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			DownloadGroup group = getGroup(groupPosition);
			View retView = convertView;
			
			if (retView == null) {
				retView = View.inflate(context, R.layout.cartoon_download_detail_label, null);
			}
			
			String downloadingPrompt = APP.getString(R.string.chapter_downloading_size);
			String downloadedPrompt = APP.getString(R.string.chapter_downloaded_size);
			// The header shows the group's item count and formatted total size, using the
			// downloaded or downloading format string.
			int count = group.size();
			String prompt = group.groupId == TYPE_DOWNLOADED
					? String.format(downloadedPrompt, count, CartoonBookHelper.formatSizeText(group.getTotalSize()))
					: String.format(downloadingPrompt, count, CartoonBookHelper.formatSizeText(group.getTotalSize()));
			View line = retView.findViewById(R.id.cartoon_download_label_line);
			TextView label = (TextView)retView.findViewById(R.id.cartoon_download_label);
			// The divider is hidden for even positions, so with two groups it is hidden on the
			// downloading header at 0 and shown on the downloaded header at 1.
			line.setVisibility(groupPosition % 2 == 0 ? View.GONE : View.VISIBLE);
			label.setText(prompt);
			return retView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		/**
		 * 初始化&刷新已下载子项
		 * @param group 组
		 * @param chapterGroup 章节列表
		 * @return
		 */
		public final CartoonDownDetailListItem createDownloadedChildView(DownloadGroup group, ArrayList<DownloadItem> chapterGroup, View convertView) {
			// Both group types build the same row class, so a recycled view from either group can
			// be cast and rebound here.
			CartoonDownDetailListItem view = (CartoonDownDetailListItem)convertView;
			if (view == null) {
				view = new CartoonDownDetailListItem(context, itemClickListener);
			}
			
			// 多选模式
			view.setEditMode(mode == Mode.EDIT);
			view.setChildClickListener(itemClickListener);
			view.bindData(chapterGroup);
			
			return view;
		}
		
		/**
		 * 初始化&刷新下载中子项
		 * @param group 组
		 * @param chapterGroup 章节列表
		 * @return
		 */
		public final CartoonDownDetailListItem createDownloadingChildView(DownloadGroup group, ArrayList<DownloadItem> chapterGroup, View convertView) {
			CartoonDownDetailListItem view = (CartoonDownDetailListItem)convertView;
			if (view == null) {
				view = new CartoonDownDetailListItem(context, itemClickListener);
			}

			view.setEditMode(mode == Mode.EDIT);
			view.setChildClickListener(itemClickListener);
			view.bindData(chapterGroup);
			
			return view;
		}
	}
	
	/**
	 * 列表控件初始化布局
	 * @param context 上下文
	 */
	public final void initView(Context context) {
		// Order matters: the adapter and the three buttons must exist before setData, because the
		// build methods use the adapter and refreshView uses the buttons and the loading layout.
		rootView = View.inflate(context, R.layout.cartoon_download_delete_layout, null);
		
		// 列表加载
		listView = (ExpandableListView)rootView.findViewById(R.id.cartoon_download_lv);
		adapter = new DownloadAdapter();
		listView.setAdapter(adapter);
		
		// 编辑
		editButton = (TextView)rootView.findViewById(R.id.cartoon_download_edit);
		pauseAllButton = (TextView)rootView.findViewById(R.id.cartoon_download_pause_all);
		startAllButton = (TextView)rootView.findViewById(R.id.cartoon_download_start_all);
		
		// 编辑"左""中""右"按钮事件
		editButton.setOnClickListener(actionClickListener);
		pauseAllButton.setOnClickListener(actionClickListener);
		startAllButton.setOnClickListener(actionClickListener);
		
		// 初始化业务参数
		setData(new ArrayList<ChapterItem>(), new ArrayList<DownloadItem>());
		
		refreshView();
	}

}
