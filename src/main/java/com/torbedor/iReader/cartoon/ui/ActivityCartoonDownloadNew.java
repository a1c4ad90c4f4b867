/*
 * Lists a cartoon book's chapters in a selectable grid, lets the user pick chapters that are not
 * yet downloaded, shows their total size, and passes the chosen ids to BookOpener.startFeeFlow; a
 * menu pauses, resumes or clears the book's downloads. onCreate starts a background chapter-list
 * load whose LoadListener posts app messages, and onHandleMessage fills the adapter from them,
 * while refreshDownloadState queues chapters that have cached URLs in the DownloadManager
 * singleton. Selection is kept in SelectionStore under "Cartoon_Chapter_Edit", so title,
 * select-all and button updates all read it from there. downloadedIds records finished chapters so
 * select-all can skip them, and onDownloadUpdate rebinds the visible cell a download result
 * concerns.
 */
package com.torbedor.iReader.cartoon.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.MSG;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.cartoon.page.BaseActivity;
import app.cartoon.page.ChapterAdapter;

import ph.CartoonInfo;
import ph.CartoonBookHelper;
import ph.CartoonDeleteThread;
import chapter.ChapterItem;
import ph.CartoonPaintListThread;
import ph.LoadListener;

import qh.DownloadManager;
import qh.TaskResult;
import qh.ChapterUrlCache;
import qh.PageLoader;

import bookopen.BookOpener;

import gh.DownloadState;

import dialog.ProgressListener;

public class ActivityCartoonDownloadNew extends BaseActivity implements View.OnClickListener {

	public String bookId;
	public View rootView;
	public TextView titleView;
	public TextView selectAllButton;
	/**
	 * Tells toggleSelectAll which way to flip next; toggleSelectAll, updateSelectAllText and
	 * showEditMode all write it.
	 */
	public boolean allSelected = false;
	public TextView downloadButton;
	public ImageView cancelButton;
	public RelativeLayout editLayout;
	public ZYTitleBar titleBar;
	public GridView gridView;

	public ChapterAdapter adapter;
	public List<ChapterItem> chapterList;

	/**
	 * Used as a set of finished chapter ids, with each id stored as both key and value.
	 * refreshDownloadState and onDownloadUpdate fill it, and it is cleared after a delete
	 * completes.
	 */
	public SparseArray<Integer> downloadedIds;
	/**
	 * Held so that confirming the wait dialog can cancel the delete thread while it runs.
	 */
	public CartoonDeleteThread downloadTask;
	/**
	 * Read from the intent extras; when true, finish creates the book entry if it does not exist
	 * yet.
	 */
	public boolean isTipAdd = false;

	/**
	 * Returns at once when the book has no active tasks, so a network change with nothing
	 * downloading shows no prompt. In the callback, cancel, no network and dialog shown all pause
	 * the book's tasks, and continue resumes them.
	 */
	public final void showDownloadAlert() {
		DownloadManager manager = DownloadManager.getInstance();
		if (manager.countActiveTasks(bookId) <= 0) {
			return;
		}

		SelectionStore.DownloadCallback callback =
			new SelectionStore.DownloadCallback() {

				@Override
				public void onCancel() {
					DownloadManager.getInstance().pauseAll(bookId);
				}

				@Override
				public void onNoNetwork() {
					DownloadManager.getInstance().pauseAll(bookId);
				}

				@Override
				public void onDialogShown() {
					DownloadManager.getInstance().pauseAll(bookId);
				}

				@Override
				public void onContinue() {
					DownloadManager.getInstance().resumeAll(bookId);
				}

				@Override
				public void onNetworkReady() {
				}
			};
		Boolean[] values = new Boolean[] { false, true, false };
		SelectionStore.checkNetworkThenDownload(this, R.array.cartoon_download_net_alert2, callback, values);
	}

	public void showLoading() {
		// Only shown while the list is empty, so a reload does not cover chapters already on
		// screen; the error text and image left by showLoadError are hidden again.
		if (chapterList == null || chapterList.size() < 1) {
			rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
			TextView loadTxt = (TextView) rootView.findViewById(R.id.loading_anim_txt);
			ImageView loadBar = (ImageView) rootView.findViewById(R.id.loading_anim_image);
			View progressBar = rootView.findViewById(R.id.loading_progress);
			loadTxt.setVisibility(View.GONE);
			loadBar.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void hideLoading() {
		rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.GONE);
	}

	public void showLoadError() {
		if (chapterList == null || chapterList.size() < 1) {
			ImageView loadBar = (ImageView) rootView.findViewById(R.id.loading_anim_image);
			TextView loadTxt = (TextView) rootView.findViewById(R.id.loading_anim_txt);
			rootView.findViewById(R.id.loading_progress).setVisibility(View.GONE);
			loadBar.setVisibility(View.VISIBLE);
			loadBar.setImageResource(R.drawable.cartoon_chapter_error_prompt);
			String text = APP.getString(R.string.cartoon_chapter_load_error);
			SpannableStringBuilder sb = new SpannableStringBuilder(text);
			// Colours everything after the first comma. If the comma is at index 11, the colour
			// runs from index 12 to the end. With no comma, indexOf gives -1 and the whole text is
			// coloured.
			sb.setSpan(new ForegroundColorSpan(Color.parseColor("#e8554d")), text.indexOf(',') + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			loadTxt.setText(sb);
			loadTxt.setVisibility(View.VISIBLE);
			// Tapping the error text retries the load.
			loadTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loadChapters();
				}
			});
			rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
		}
	}

	public void loadChapters() {
		// The guard keeps a load from starting without a listener, since the thread reports only
		// through eventListener.
		if (eventListener == null) {
			return;
		}

		if (TextUtils.isEmpty(bookId)) {
			// An empty book id cannot be requested, so the user sees the network error toast
			// instead.
			APP.showToast(R.string.online_net_error_tip);
			return;
		}
		showLoading();
		CartoonPaintListThread task = new CartoonPaintListThread(new CartoonPaintListThread.Request(true, false, bookId));
		task.setListener(eventListener);
		task.start();
	}

	public void setChapters(List<ChapterItem> list) {
		// The selection is cleared first because ids picked from the previous list may not exist
		// in the new one.
		SelectionStore.clearSelection("Cartoon_Chapter_Edit");
		chapterList = list;
		adapter.setItems(list);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cartoon_download_new);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.bookId = extras.getString("bookId");
			this.isTipAdd = extras.getBoolean("isTipAdd", false);
		}

		initViews();
	}

	/**
	 * Finds the views, sizes the grid columns from the screen and sets 14dp spacing in both
	 * directions, then wires clicks to this activity.
	 */
	public final void initViews() {
		rootView = findViewById(R.id.cartoon_download_root_layout);
		titleBar = (ZYTitleBar) findViewById(R.id.public_top);
		editLayout = (RelativeLayout) findViewById(R.id.cartoon_download_edit_layout);
		cancelButton = (ImageView) findViewById(R.id.cartoon_download_cancle);
		titleView = (TextView) findViewById(R.id.cartoon_download_title);
		selectAllButton = (TextView) findViewById(R.id.cartoon_download_select);
		gridView = (GridView) findViewById(R.id.cartoon_download_gv);
		downloadButton = (TextView) findViewById(R.id.cartoon_download_btn);

		Util.setContentDesc(selectAllButton, "select_all_button");
		Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
		titleBar.setTitleRes(R.string.cartoon_download_title);
		titleBar.addIconButtonWithListener(R.id.cartoon_download_menu, R.drawable.cartoon_download_more, this);

		gridView.setNumColumns(CartoonBookHelper.calcColumnCount(this));
		int spacing = Util.dipToPixel2(this, 14);
		gridView.setHorizontalSpacing(spacing);
		gridView.setVerticalSpacing(spacing);

		adapter = new ChapterAdapter(this);
		adapter.setSelectable(true);
		adapter.setShowDownDetail(true);
		gridView.setAdapter(adapter);

		downloadButton.setOnClickListener(this);
		selectAllButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

																		 @Override
																		 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
																			 ChapterItem item = adapter.getItem(position);
																			 // Grid taps go through onItemClicked, which chooses
																			 // between resuming a task, opening a chapter and
																			 // toggling its selection.
																			 onItemClicked(item);
																		 }
																	 });
		// Must exist before loadChapters, because the load listener's refreshDownloadState clears
		// and fills this array.
		downloadedIds = new SparseArray<>();
		// An empty list gives the adapter items and clears any stale selection before the real
		// load finishes.
		setChapters(new ArrayList<ChapterItem>());
		loadChapters();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Copies the current task info onto the chapters, which picks up download progress made
		// while the screen was in the background.
		refreshItems();
		BEvent.gaSendScreen("ActivityCartoonDownloadNew");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clear();
		}
		if (downloadedIds != null) {
			downloadedIds.clear();
		}
	}

	@Override
	public void onHandleMessage(Message msg) {
		super.onHandleMessage(msg);
		// Handles messages posted by eventListener, by deleteChapters and by the app, so all UI
		// changes happen here.
		switch (msg.what) {
			case MSG.MSG_NETWORK_CHANGED:
				showDownloadAlert();
				break;
			case MSG.MSG_BOOKSHELF_DELETEALL_BOOK_START:
				APP.showWaitDialog(getString(R.string.dealing_tip), new ProgressListener() {
					@Override
					public void onConfirm(Object objResult) {
						if (downloadTask != null) {
							downloadTask.cancel();
						}
					}
				}, null);
				// msg.obj is the id list that deleteChapters posted; the thread deletes those
				// chapters and reports each one through onDeleted.
				downloadTask = new CartoonDeleteThread(bookId, (ArrayList<Integer>) msg.obj);
				downloadTask.setListener(new CartoonDeleteThread.DeleteListener() {
					@Override
					public void onDeleted(int chapterId) {
						if (adapter == null) {
							return;
						}

						ChapterItem item = adapter.getItemById(chapterId);
						if (item != null) {
							// Dropping the download info of a deleted chapter stops its view from
							// showing the old download state.
							item.downloadInfo = null;
						}
					}
				});
				downloadTask.start();
				break;
			case MSG.MSG_BOOKSHELF_DELETEALL_BOOK_OVER:
				// After the delete completes, waiting tasks are started, downloadedIds is emptied
				// and the grid is redrawn.
				hideProgressDialog();
				DownloadManager.getInstance().startWaitingTasks(bookId);
				adapter.notifyDataSetChanged();
				if (downloadedIds != null) {
					downloadedIds.clear();
				}
				adapter.notifyDataSetChanged();
				break;
			case MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS:
			case MSG.MSG_READ_CARTOON_PAINTLIST_ERROR:
				// Success and error are handled the same way; onChaptersLoaded decides from the
				// chapter list whether to show the error view.
				hideLoading();
				onChaptersLoaded((CartoonInfo) msg.obj);
				break;
			case MSG.MSG_READ_CARTOON_PAINTLIST_START:
				showLoading();
				break;
			default:
				break;
		}
	}

	public final void onChaptersLoaded(CartoonInfo bi) {
		// A null info or an empty chapter list shows the error view. showLoadError acts here
		// because setChapters has just set chapterList to that empty or null list.
		List<ChapterItem> chapters = (bi == null) ? null : bi.getChapters();
		setChapters(chapters);
		if (chapters == null || chapters.size() < 1) {
			showLoadError();
		}
	}

	/**
	 * Maps the thread's event codes to app messages: 1 posts the start message, 2 the error
	 * message and 4 the success message. Codes 2 and 4 first refresh the download state; any other
	 * code is ignored.
	 */
	public LoadListener eventListener = new LoadListener() {

		@Override
		public void onLoadEvent(int event, CartoonInfo bi, String extra) {
			switch (event) {
				case 1:
					APP.postMessage(MSG.MSG_READ_CARTOON_PAINTLIST_START, bi);
					break;
				case 2:
					refreshDownloadState(bi);
					APP.postMessage(MSG.MSG_READ_CARTOON_PAINTLIST_ERROR, bi);
					break;
				case 4:
					refreshDownloadState(bi);
					APP.postMessage(MSG.MSG_READ_CARTOON_PAINTLIST_SUCCESS, bi);
					break;
				default:
					break;
			}

		}
	};

	/**
	 * Rebuilds downloadedIds from the loaded chapters. Each chapter that is not downloaded, has no
	 * task yet and has a cached URL gets a new task, and all new tasks are added in a single call.
	 * Chapters without a cached URL are skipped. The URL cache is loaded for the book before the
	 * loop so lookups can find entries.
	 */
	public final void refreshDownloadState(CartoonInfo bi) {
		List<ChapterItem> chapters = (bi == null) ? null : bi.getChapters();
		final int count = (chapters == null) ? 0 : chapters.size();
		ArrayList<PageLoader> downloadList = new ArrayList<PageLoader>();
		DownloadManager downloadMgr = DownloadManager.getInstance();
		ChapterUrlCache cache = ChapterUrlCache.getInstance();
		downloadedIds.clear();
		cache.loadChapters(bookId);
		String cartoonName = "";
		for (int index = 0; index < count; index += 1) {
			ChapterItem item = chapters.get(index);
			if (item.isDownloaded()) {
				downloadedIds.put(item.chapterId, item.chapterId);
			} else {
				if (!downloadMgr.containsTask(bookId, item.chapterId)) {
					String path = cache.getChapterUrl(bookId, item.chapterId);
					if (!TextUtils.isEmpty(path)) {
						PageLoader downloadItem = downloadMgr.createTask(bookId, item.chapterId, cartoonName, path);
						downloadList.add(downloadItem);
					}
				}
			}
		}
		if (downloadList.size() > 0) {
			downloadMgr.addTasks(bookId, downloadList, 2);
		}
	}

	/**
	 * Selects every chapter that is neither downloaded nor being read, and skips ids already
	 * selected so none is added twice. The title shows the count of eligible chapters, including
	 * ones selected before. For example, 10 chapters with 3 downloaded and 1 being read gives 6.
	 * The second branch clears the selection.
	 */
	public final synchronized void toggleSelectAll() {
		if (allSelected == false) {
			List<ChapterItem> list = adapter.getItems();
			int selectCount = 0;
			if (list != null) {
				ArrayList<Integer> sel = SelectionStore.getSelection("Cartoon_Chapter_Edit");
				for (ChapterItem chapter : list) {
					if ((downloadedIds.get(chapter.chapterId) != null) || chapter.isReading()) {
						continue;
					}
					selectCount += 1;
					if ((sel == null) || !sel.contains(chapter.chapterId)) {
						SelectionStore.addSelection("Cartoon_Chapter_Edit", chapter.chapterId);
					}
				}
			}
			adapter.notifyDataSetChanged();
			updateTitle(selectCount);
			selectAllButton.setText(R.string.public_cancel_select_all);
			Util.setContentDesc(selectAllButton, "deselect_all_button");
		} else {
			if (adapter.getItems() != null) {
				SelectionStore.clearSelection("Cartoon_Chapter_Edit");
				adapter.notifyDataSetChanged();
			}
			selectAllButton.setText(R.string.public_select_all);
			Util.setContentDesc(selectAllButton, "select_all_button");
			updateTitle(0);
		}
		allSelected = !allSelected;

		updateDownloadButton();
	}

	/**
	 * Adds up the size of each selected id the adapter knows; ids not found add 0, and an empty or
	 * null selection returns 0.
	 */
	public final long computeSelectedSize() {
		final ArrayList<Integer> chapterIds = SelectionStore.getSelection("Cartoon_Chapter_Edit");
		final int count = (chapterIds == null) ? 0 : chapterIds.size();
		long totalSize = 0;
		for (int index = 0; index < count; index += 1) {
			Integer id = chapterIds.get(index);
			ChapterItem chapter = adapter.getItemById(id);
			if (chapter != null) {
				totalSize += chapter.size;
			}
		}
		return totalSize;
	}

	public final void updateDownloadButton() {
		// The download button is enabled only while at least one chapter is selected.
		List<Integer> selected = SelectionStore.getSelection("Cartoon_Chapter_Edit");
		if (selected != null && selected.size() > 0) {
			downloadButton.setEnabled(true);
		} else {
			downloadButton.setEnabled(false);
		}
	}

	public final void updateTitle(int selected) {
		String format = APP.getString(R.string.cartoon_download_edit_title);
		titleView.setText(String.format(format, selected));
	}

	/**
	 * Treats the list as fully selected when selected plus downloaded reaches the total. With 10
	 * chapters and 3 downloaded, 7 selected shows cancel-select-all, while 6 shows select-all. Any
	 * exception, such as a null item list, leaves the text and flag unchanged.
	 */
	public final void updateSelectAllText(int selected) {
		try {
			int total = adapter.getItems().size();
			if (total <= (selected + (downloadedIds == null ? 0 : downloadedIds.size()))) {
				selectAllButton.setText(R.string.public_cancel_select_all);
				this.allSelected = true;
			} else {
				selectAllButton.setText(R.string.public_select_all);
				this.allSelected = false;
			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onClick(View v) {
		if (v == selectAllButton) {
			toggleSelectAll();
		} else if (v == downloadButton) {
			showDownloadConfirm();
		} else if (v == cancelButton) {
			exitEditMode();
		} else if (v.getId() == R.id.cartoon_download_menu) {
			showMenu(v);
		}
	}

	/**
	 * 弹出menu
	 */
	public final void showMenu(View view) {
		// Positions 0, 1 and 2 follow the order of this array.
		final int[] menuRes = new int[] { R.string.cartoon_download_all_start, R.string.cartoon_download_all_pause, R.string.cartoon_download_all_clear };
		ZYMenuPopWindow menu = new ZYMenuPopWindow(this, menuRes);
		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				final String bookId = ActivityCartoonDownloadNew.this.bookId;
				DownloadManager dm = DownloadManager.getInstance();
				ArrayList<PageLoader> list = dm.getActiveTasks(bookId);
				// Start and pause need at least one active task and show a toast otherwise; clear
				// works even with none.
				if ((list == null || list.size() == 0) && (position == 0 || position == 1)) {
					APP.showToast(R.string.cartoon_no_download_tip);
					return;
				}
				switch (position) {
					case 0: {
						// Start goes through showClearAlert, which resumes the book's tasks once
						// the network check passes.
						showClearAlert();
						break;
					}
					case 1: {
						dm.pauseAll(bookId);
						break;
					}
					case 2: {
						dm = DownloadManager.getInstance();
						list = dm.getActiveTasks(bookId);
						int sz = (list == null) ? 0 : list.size();
						// Clear gathers the downloaded ids followed by the active task ids, and
						// asks for confirmation before anything is deleted.
						ArrayList<Integer> rist = new ArrayList<Integer>(sz + downloadedIds.size());
						for (int index = 0; index < downloadedIds.size(); index += 1) {
							rist.add(downloadedIds.keyAt(index));
						}
						if (list != null) {
							for (PageLoader item : list) {
								rist.add(item.paintId);
							}
						}
						deleteChapters(rist, true);
						break;
					}
					default:
						break;
				}
			}
		};
		menu.setOnItemClick(listener);
		menu.show(view, Gravity.TOP | Gravity.LEFT);
	}

	/**
	 * clearAll only picks the message text. Deletion starts when the confirmation posts the list,
	 * and onHandleMessage then runs the delete thread.
	 */
	public final void deleteChapters(final ArrayList<Integer> chapters, boolean clearAll) {
		String message = clearAll ? APP.getString(R.string.chapter_downloaded_clear_all) : APP.getString(R.string.chapter_downloaded_delete_all);
		APP.showDialog_custom(APP.getString(R.string.tanks_tip), message, R.array.alert_btn_d, new ListenerDialogEvent() {
			@Override
			public void onEvent(int what, Object result, Object data, int index) {
				// result is cast straight to Boolean. Only true posts the id list for deletion
				// through onHandleMessage.
				boolean ok = (Boolean) result;
				if (ok) {
					APP.postMessage(MSG.MSG_BOOKSHELF_DELETEALL_BOOK_START, chapters);
				}
			}

		}, false, null);
	}

	/**
	 * Resumes the book's tasks when the check reports continue or network ready; with no network
	 * it shows a toast.
	 */
	public final void showClearAlert() {
		SelectionStore.DownloadCallback callback =
			new SelectionStore.DownloadCallback() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onNoNetwork() {
				APP.showToast(R.string.cartoon_download_network_prompt);
			}

			@Override
			public void onDialogShown() {

			}

			@Override
			public void onContinue() {
				DownloadManager.getInstance().resumeAll(bookId);
			}

			@Override
			public void onNetworkReady() {
				DownloadManager.getInstance().resumeAll(bookId);
			}
		};

		Boolean[] values = new Boolean[] { false, false, true };
		SelectionStore.checkNetworkThenDownload(APP.getCurrActivity(), R.array.cartoon_download_net_alert, callback, values);
	}

	/**
	 * Swaps the title bar for the edit bar and resets select-all to its unselected state.
	 */
	public final void showEditMode() {
		editLayout.setVisibility(View.VISIBLE);
		titleBar.setVisibility(View.GONE);
		selectAllButton.setText(R.string.public_select_all);
		allSelected = false;
	}

	public final void onItemClicked(ChapterItem item) {
		if (item == null) {
			return;
		}
		final String bookId = this.bookId;
		DownloadState info = DownloadManager.getInstance().getTaskReader(bookId, item.chapterId);
		// A chapter whose task status is 0, 1, 2 or 3 goes through the network check in
		// showMobileAlert instead of being selected.
		if (info != null && (info.status == 2 ||
							 info.status == 0 ||
							 info.status == 3 ||
							 info.status == 1)) {
			showMobileAlert(item);
		} else {
			if (FILE.isExist(PATH.getEpubPath(bookId, String.valueOf(item.chapterId)))) {
				// finish runs first, so the URL cache is persisted and the book entry created
				// before the chapter opens. parseInt requires a numeric bookId.
				finish();
				CartoonBookHelper.openChapterPage(Integer.parseInt(bookId), item.chapterId, 1);
			} else {
				// A chapter with no matching task and no file on disk toggles its selection
				// instead.
				toggleItemSelection(item);
				refreshGrid();
			}
		}
	}

	public final void toggleItemSelection(ChapterItem item) {
		if (SelectionStore.isSelected("Cartoon_Chapter_Edit", item.chapterId)) {
			SelectionStore.removeSelection("Cartoon_Chapter_Edit", item.chapterId);
		} else {
			SelectionStore.addSelection("Cartoon_Chapter_Edit", item.chapterId);
		}
		List<Integer> list = SelectionStore.getSelection("Cartoon_Chapter_Edit");

		// The first selection made while the title bar is showing switches to edit mode.
		if (titleBar.getVisibility() == View.VISIBLE) {
			showEditMode();
		}
		// Title, select-all text and button state all follow the selection count in the store.
		updateTitle((list == null) ? 0 : list.size());
		updateSelectAllText((list != null) ? list.size() : 0);
		updateDownloadButton();
	}

	/**
	 * Rebinds only the cells currently on screen, reading each cell's ChapterItem from its tag_key
	 * tag; children that are not CartoonDownloadView are skipped.
	 */
	public void refreshGrid() {
		final int count = gridView.getChildCount();
		for (int index = 0; index < count; index += 1) {
			View view = gridView.getChildAt(index);
			if (view instanceof CartoonDownloadView) {
				CartoonDownloadView dView = (CartoonDownloadView) view;
				ChapterItem item = (ChapterItem) dView.getTag(R.id.tag_key);
				adapter.bindView(dView, item, item.downloadInfo);
			}
		}
	}

	public final boolean checkFreeSpace(long fileSize) {
		// The test is strictly greater-than, so a size equal to the free space still passes.
		if (fileSize > SDCARD.getAvailableBytes()) {
			APP.showDialog_OK(APP.getString(R.string.tanks_tip), APP.getString(R.string.storage_not_min_freeSpcae), null, true);
			return false;
		} else {
			return true;
		}
	}

	public final void showDownloadConfirm() {
		ArrayList<Integer> selected = SelectionStore.getSelection("Cartoon_Chapter_Edit");
		final int selectedCount = (selected == null) ? 0 : selected.size();
		if (selectedCount == 0) {
			return;
		}
		final StringBuilder chapterIds = new StringBuilder();
		final DownloadManager downloadMgr = DownloadManager.getInstance();
		for (int index = 0; index < selectedCount; index += 1) {
			Integer chapterId = selected.get(index);
			// Only chapters that are neither queued nor already on disk go into the id string.
			// Selected 5, 6 and 7 with 6 queued gives "5,7" once the trailing comma is removed.
			if (!downloadMgr.containsTask(bookId, chapterId) &&
				!FILE.isExist(PATH.getEpubPath(bookId, String.valueOf(chapterId)))) {
				chapterIds.append(chapterId);
				chapterIds.append(",");
			}
		}
		final int strLen = chapterIds.length();
		if (strLen > 0) {
			chapterIds.deleteCharAt(strLen - 1);
		}

		final long totalSize = computeSelectedSize();
		// Shows megabytes with three decimals below 0.01, two below 0.1, and one otherwise. 5,000
		// bytes is about 0.00477 MB and prints "0.005"; 60,000 bytes is about 0.0572 MB and prints
		// "0.06".
		float mbSize = (float) (totalSize / 1024.0 / 1024.0);
		String format = "%.1f";
		if (mbSize < 0.01) {
			format = "%.3f";
		} else if (mbSize < 0.1) {
			format = "%.2f";
		}
		String strSize = String.format(format, mbSize);
		SimpleMsgDialogUtil.showMsgSelectDialog(this,
												APP.getString(R.string.tts_dlg_restmind_title),
												String.format(APP.getString(R.string.cartoon_download_filesize_tip), selected.size(), strSize),
												new Listener_CompoundChange() {
			@Override
			public void onCompoundChangeListener(View view, CharSequence checkName, int position, Object objFlag) {
				// On confirm, the download starts only if some ids remain, but the title bar is
				// restored in either case.
				if ((objFlag instanceof Boolean) && (Boolean) objFlag) {
					if (chapterIds.length() > 0) {
						startDownload(chapterIds.toString(), totalSize);
					}
					showTitleBar();
				}

			}
		});
	}

	/**
	 * Clears the selection, redraws the visible cells without their marks, restores the title bar
	 * and disables the download button.
	 */
	public final void exitEditMode() {
		SelectionStore.clearSelection("Cartoon_Chapter_Edit");
		refreshGrid();
		showTitleBar();
		updateDownloadButton();
	}

	public final void showTitleBar() {
		editLayout.setVisibility(View.GONE);
		titleBar.setVisibility(View.VISIBLE);
	}

	public final void startDownload(final String chapterIds, long totalSize) {
		// The free-space check runs before any network prompt.
		if (!checkFreeSpace(totalSize)) {
			return;
		}

		SelectionStore.DownloadCallback callback = new SelectionStore.DownloadCallback() {
			@Override
			public void onContinue() {
				// Continue and network ready do the same work: clear the selection, refresh the
				// grid and hand the comma-separated ids to startFeeFlow.
				SelectionStore.clearSelection("Cartoon_Chapter_Edit");
				refreshGrid();
				updateDownloadButton();
				BookOpener.getInstance().startFeeFlow(ActivityCartoonDownloadNew.this,
														  0,
														  bookId,
														  null,
														  4,
														  chapterIds,
														  2);
			}

			@Override
			public void onNetworkReady() {
				SelectionStore.clearSelection("Cartoon_Chapter_Edit");
				refreshGrid();
				updateDownloadButton();
				BookOpener.getInstance().startFeeFlow(ActivityCartoonDownloadNew.this,
														  0,
														  bookId,
														  null,
														  4,
														  chapterIds,
														  2);
			}

			@Override
			public void onNoNetwork() {
				APP.showToast(R.string.cartoon_download_network_prompt);
			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onDialogShown() {

			}
		};
		Boolean[] values = new Boolean[] { false, false, true };
		SelectionStore.checkNetworkThenDownload(APP.getCurrActivity(), R.array.cartoon_download_net_alert, callback, values);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and ignored while BookOpener reports story mode.
		if (keyCode == KeyEvent.KEYCODE_BACK && BookOpener.getInstance().isStoryMode()) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		if (isTipAdd) {
			CartoonBookHelper.createBookIfAbsent(bookId, 1, 1);
		}

		// Persisting the book's URL cache keeps the URLs that refreshDownloadState reads when the
		// screen is opened again.
		ChapterUrlCache cache = ChapterUrlCache.getInstance();
		cache.persist(bookId);
		super.finish();
		Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
	}

	@Override
	public void onDownloadUpdate(TaskResult result) {
		// Results for other books are ignored.
		if ((result == null) || !bookId.equals(result.cartoonId)) {
			return;
		}

		// status 4: the chapter has finished downloading
		if (result.status == 4) {
			downloadedIds.put(result.paintId, result.paintId);
		}

		final GridView view = this.gridView;
		final int childCount = (view == null) ? 0 : view.getChildCount();
		// Only cells on screen are rebound, and the loop stops at the first cell matching both the
		// chapter id and the cartoon id.
		for (int index = 0; index < childCount; index += 1) {
			View child = view.getChildAt(index);
			if (!(child instanceof CartoonDownloadView)) {
				continue;
			}
			CartoonDownloadView cdView = (CartoonDownloadView) child;
			ChapterItem item = (ChapterItem) cdView.getTag(R.id.tag_key);
			if ((result.paintId == item.chapterId) &&
				item.cartoonId.equals(result.cartoonId)) {
				item.downloadInfo = result.info;
				adapter.bindView(cdView, item, item.downloadInfo);
				break;
			}
		}
	}

	/**
	 * Once the network check returns continue or network ready, it calls updateStatus for this
	 * chapter's task.
	 */
	public final void showMobileAlert(final ChapterItem chapter) {
		SelectionStore.DownloadCallback callback = new SelectionStore.DownloadCallback() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onNoNetwork() {
				APP.showToast(R.string.cartoon_download_network_prompt);
			}

			@Override
			public void onDialogShown() {

			}

			@Override
			public void onContinue() {
				DownloadManager.getInstance().updateStatus(bookId, chapter.chapterId);
			}

			@Override
			public void onNetworkReady() {
				DownloadManager.getInstance().updateStatus(bookId, chapter.chapterId);
			}
		};
		Boolean[] values = new Boolean[] { false, false, true };
		SelectionStore.checkNetworkThenDownload(APP.getCurrActivity(), R.array.cartoon_download_net_alert, callback, values);
	}

	/**
	 * Copies each active task's info onto the adapter item with the same chapter id, skipping
	 * tasks whose chapter is not listed, then redraws the grid once.
	 */
	public final void refreshItems() {
		ArrayList<PageLoader> list = DownloadManager.getInstance().getActiveTasks(bookId);
		if (list == null) {
			return;
		}
		for (PageLoader work : list) {
			ChapterItem item = adapter.getItemById(work.paintId);
			if (item != null) {
				item.downloadInfo = work.getInfo();
			}
		}
		adapter.notifyDataSetChanged();
	}
}
