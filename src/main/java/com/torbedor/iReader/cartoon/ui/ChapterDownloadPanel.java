/*
 * Builds a grid of a book's chapters for batch download. Tapping a chapter adds or removes its id
 * under the chapter-edit key of SelectionStore, and updateStartButton sums the selected sizes into
 * totalSize to enable the start control and show the count and size. Tapping start builds a
 * comma-separated list of selected ids that are neither queued nor on disk. It checks free space
 * against totalSize and passes through the network check before opening the batch order URL.
 * setItems replaces the list and clears the shared selection, and retry reloads the list through a
 * thread that reports to the listener set by setListener.
 */
package com.torbedor.iReader.cartoon.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import ph.CartoonBookHelper;
import ph.LoadListener;
import ph.CartoonPaintListThread;
import chapter.ChapterItem;

import qh.DownloadManager;
import qh.TaskResult;

import app.cartoon.page.ChapterAdapter;

/**
 * 书籍批量下载管理器，对应布局 cartoon_download_layout
 */
public class ChapterDownloadPanel extends ChapterView {

	public Context context;
	public String bookId;
	public List<ChapterItem> items; // 当前目录数据
	public ArrayList<Integer> selectedIds; // 全部数据中，未被选中的集合
	public int spacing;
	public GridView gridView;
	public ChapterAdapter adapter;
	public View rootView;
	public CartoonDownloadDetailView layout;
	public TextView startButton;
	public TextView sizeText;
	public LinearLayout startLayout;
	/**
	 * Sum of size over the currently selected chapters, recomputed by updateStartButton and
	 * compared with free storage by checkStorageSpace.
	 */
	public long totalSize;

	public LoadListener listener;

	public View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// A selection that was never created or was cleared comes back null and counts as zero
			// length, so the loop below is skipped.
			ArrayList<Integer> selection = SelectionStore
					.getSelection(SelectionStore.CHAPTER_EDIT_KEY);
			int length = selection == null ? 0 : selection.size();
			if (v == startLayout) {
				StringBuilder builder = new StringBuilder();
				// Keeps only ids not yet queued and not yet saved; e.g. selection [3,5,8] with 5
				// queued leaves the builder as "3,8,".
				for (int i = 0; i < length; i++) {
					Integer value = selection.get(i);
					/* 不在下载队列里面，如果已经下载了，就不用下载了 */
					if (!DownloadManager.getInstance().containsTask(bookId, value)
							&& !FILE.isExist(PATH.getEpubPath(bookId, String.valueOf(value)))) {
						builder.append(value).append(",");
					}
				}
				int size = builder.length();
				// Drops the trailing comma; when nothing was appended the length is 0, the string
				// stays empty and no request is sent.
				if (size > 0) {
					builder.deleteCharAt(size - 1);
				}
				String chapterIds = builder.toString();

				/* 发出下载请求 */
				if (!TextUtils.isEmpty(chapterIds)) {
					startDownload(chapterIds);
				}
			}
			// Runs after any click, so the button and visible cells are redrawn even when no
			// download starts.
			updateStartButton();
			refreshItems();
		}
	};

	public ChapterDownloadPanel(Context context, String bookId, CartoonDownloadDetailView layout) {
		super();
		this.context = context;
		this.bookId = bookId;
		this.layout = layout;
		// init must come last because bindViews uses context and the layout, and the click
		// handlers read bookId.
		init();
	}

	@Override
	public void hideLoading() {
		rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.GONE);
	}

	@Override
	public void onReset() {
		// do nothing
	}

	@Override
	public void setMode(Mode mode) {
		// do nothing
	}

	public final void init() {
		// 15dp in pixels, used for both the horizontal and vertical grid gaps.
		spacing = Util.dipToPixel2(context, 15);
		items = new ArrayList<ChapterItem>();
		selectedIds = new ArrayList<Integer>();
		// Inflated without a parent; the caller gets it through getRootView and attaches it.
		rootView = View.inflate(context, R.layout.cartoon_download_layout, null);
		bindViews();
	}

	/* 收集未在布局选中列表中的章节 */
	public final void refreshSelection() {
		selectedIds.clear();
		// Nested scan: an item whose id matches any id checked in the layout is left out, so
		// selectedIds ends with the unchecked ids in list order.
		ArrayList<Integer> checkItems = layout.getSelectedChapterIds();

		int checkSize = checkItems == null ? 0 : checkItems.size();
		int itemSize = items == null ? 0 : items.size();

		for (int i = 0; i < itemSize; i++) {
			ChapterItem paint = items.get(i);
			boolean isSelect = false;
			for (int j = 0; j < checkSize; j++) {
				if (paint.chapterId == checkItems.get(j)) {
					isSelect = true;
					break;
				}
			}
			if (!isSelect) {
				selectedIds.add(paint.chapterId);
			}
		}
	}

	public final void bindViews() {
		gridView = (GridView) rootView.findViewById(R.id.cartoon_download_gv);
		startButton = (TextView) rootView.findViewById(R.id.cartoon_download_start);
		sizeText = (TextView) rootView.findViewById(R.id.cartoon_download_start_size);
		startLayout = (LinearLayout) rootView.findViewById(R.id.cartoon_download_start_layout);
		// Stays disabled until updateStartButton finds a non-empty selection.
		startLayout.setOnClickListener(clickListener);
		/* first,button disable */
		startLayout.setEnabled(false);

		gridView.setNumColumns(CartoonBookHelper.calcColumnCount(context));
		gridView.setHorizontalSpacing(spacing);
		gridView.setVerticalSpacing(spacing);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The grid position indexes straight into the adapter's list.
				ChapterItem paint = adapter.getItem(position);
				toggleItem(paint);
			}
		});
		/* true:show orders */
		adapter = new ChapterAdapter(context);
		adapter.setSelectable(true);
		adapter.setShowDownDetail(false);
		gridView.setAdapter(adapter);

		/* 初始化列表按钮状态 */
		setItems(new ArrayList<>(), null);
		updateStartButton();
	}

	public final void toggleItem(ChapterItem paint) {
		if (paint == null) {
			return;
		}
		// Chapters already saved or in progress cannot be selected, so they never add to
		// totalSize.
		if (paint.isDownloaded() || paint.isDownloading()) {
			return;
		}
		// Flips membership in the shared selection, then redraws cells and the button from that
		// store.
		if (SelectionStore.isSelected(SelectionStore.CHAPTER_EDIT_KEY, paint.chapterId)) {
			SelectionStore.removeSelection(SelectionStore.CHAPTER_EDIT_KEY, paint.chapterId);
		} else {
			SelectionStore.addSelection(SelectionStore.CHAPTER_EDIT_KEY, paint.chapterId);
		}
		refreshItems();
		updateStartButton();
	}

	/**
	 * 重新加载数据
	 */
	public void retry() {
		// Without a listener the reload result would have nowhere to go, so nothing is started.
		if (listener == null) {
			return;
		}
		if (TextUtils.isEmpty(bookId)) {
			APP.showToast(R.string.online_net_error_tip);
			return;
		}

		// Shows the spinner only while no chapters are loaded.
		showLoading();
		/* refresh data */
		CartoonPaintListThread chapterIndexRunnable = new CartoonPaintListThread(
				new CartoonPaintListThread.Request(true, false, bookId));
		chapterIndexRunnable.setListener(listener);
		chapterIndexRunnable.start();
	}

	public final void startDownload(final String chapterIds) {
		// Uses totalSize from the last updateStartButton, which counts every selected chapter,
		// including those just filtered out as queued or present.
		if (!checkStorageSpace()) {
			return;
		}
	
		Activity activity = APP.getCurrActivity();
		// Both the confirmed and direct paths clear the selection, refresh the button and open the
		// same order URL built from bookId and the id list.
		SelectionStore.checkNetworkThenDownload(activity, R.array.cartoon_download_net_alert,
				new SelectionStore.DownloadCallback() {
					
					@Override
					public void onNoNetwork() {
						APP.showToast(R.string.cartoon_download_network_prompt);
					}
					
					@Override
					public void onDialogShown() {
					}
					
					@Override
					public void onContinue() {
						SelectionStore.clearSelection(SelectionStore.CHAPTER_EDIT_KEY);
						updateStartButton();
						CartoonBookHelper.openReFee(URL
								.buildUrl(URL.orderBatchIndex + "&bid=" + bookId + "&chapters=" + chapterIds));
					}
					
					@Override
					public void onCancel() {
					}

					@Override
					public void onNetworkReady() {
						SelectionStore.clearSelection(SelectionStore.CHAPTER_EDIT_KEY);
						updateStartButton();
						CartoonBookHelper.openReFee(URL
								.buildUrl(URL.orderBatchIndex + "&bid=" + bookId + "&chapters=" + chapterIds));
					}
				}, new Boolean[] { false, false, true });
	}

	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void showLoading() {
		// A reload over an existing list keeps the grid visible instead of covering it with the
		// spinner.
		if (items == null || items.size() < 1) {
			rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
			TextView tv = (TextView) rootView.findViewById(R.id.loading_anim_txt);
			ImageView img = (ImageView) rootView.findViewById(R.id.loading_anim_image);
			View progress = rootView.findViewById(R.id.loading_progress);
			tv.setVisibility(View.GONE);
			img.setVisibility(View.GONE);
			progress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void refreshItems() {
		// Rebinds only cells currently attached to the grid; each cell carries its ChapterItem
		// under tag_key.
		for (int i = 0, count = gridView.getChildCount(); i < count; i++) {
			View child = gridView.getChildAt(i);
			if (child instanceof CartoonDownloadView) {
				CartoonDownloadView startView = (CartoonDownloadView) child;
				ChapterItem paint = (ChapterItem) startView
						.getTag(R.id.tag_key);
				adapter.bindView(startView, paint, null);
			}
		}
	}

	@Override
	public void refreshAll() {
		refreshSelection();
		refreshItems();
		updateStartButton();
	}

	@Override
	public void updateSelection(ArrayList<Integer> selection) {
		// Recomputes from the store and the layout, in the same order as refreshAll.
		refreshSelection();
		refreshItems();
		updateStartButton();
	}

	@Override
	public void onDownloadResult(TaskResult result) {
		if (result == null) {
			return;
		}
		// A null grid gives a count of zero, so the result is ignored.
		int childCount = gridView == null ? 0 : gridView.getChildCount();

		for (int i = 0; i < childCount; i++) {
			View child = gridView.getChildAt(i);
			if (child instanceof CartoonDownloadView) {
				CartoonDownloadView itemView = (CartoonDownloadView) child;
				ChapterItem paint = (ChapterItem) itemView
						.getTag(R.id.tag_key);
				// A cell matches only when both chapter id and cartoon id agree; the scan stops at
				// the first match.
				if (result.paintId == paint.chapterId && paint.cartoonId.equals(result.cartoonId)) {
					adapter.bindView(itemView, paint, result.info);
					break;
				}
			}
		}
	}

	@Override
	public void setItems(List paints, List comments) {
		// Clears first so ids from a previous list cannot stay selected.
		SelectionStore.clearSelection(SelectionStore.CHAPTER_EDIT_KEY);
		items = paints;
		adapter.setItems(paints);
		refreshSelection();
	}

	@Override
	public void showLoadError() {
		if (items == null || items.size() < 1) {
			ImageView tipView = (ImageView) rootView.findViewById(R.id.loading_anim_image);
			TextView tipText = (TextView) rootView.findViewById(R.id.loading_anim_txt);
			View progress = rootView.findViewById(R.id.loading_progress);

			progress.setVisibility(View.GONE);

			tipView.setVisibility(View.VISIBLE);
			tipView.setImageResource(R.drawable.cartoon_chapter_error_prompt);

			String msgTip = APP.getString(R.string.cartoon_chapter_load_error);
			SpannableStringBuilder builder = new SpannableStringBuilder(msgTip);
			ForegroundColorSpan errorSpan = new ForegroundColorSpan(Color.parseColor("#e8554d"));
			// Colors the text after the first comma; with no comma indexOf gives -1, so tipIndex
			// is 0 and the whole message is colored.
			int tipIndex = msgTip.indexOf(',') + 1;
			builder.setSpan(errorSpan, tipIndex, msgTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tipText.setText(builder);
			tipText.setVisibility(View.VISIBLE);
			tipText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the error text reloads the chapter list.
					retry();
				}
			});
			this.rootView.findViewById(R.id.layout_loading_anim).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void updateStartButton() {
		ArrayList<Integer> selection = SelectionStore
				.getSelection(SelectionStore.CHAPTER_EDIT_KEY);
		int length = selection == null ? 0 : selection.size();
		// Each selected id is looked up in the adapter; e.g. selection [2,4] with sizes 100 and
		// 250 gives totalSize 350.
		int listSize = adapter.getCount();
		totalSize = 0;
		if (length > 0) {
			/* 获取总大小 */
			for (int i = 0; i < length; i++) {
				Integer value = selection.get(i);
				for (int j = 0; j < listSize; j++) {
					ChapterItem paint = adapter.getItem(j);
					if (paint.chapterId == value) {
						totalSize = totalSize + paint.size;
					}
				}
			}
			startLayout.setEnabled(true);
			startButton.setEnabled(true);

			String sizeStr = CartoonBookHelper
					.formatSizeText(totalSize);
			sizeText.setVisibility(View.VISIBLE);
			// The format receives the number of selected chapters, then the formatted total size.
			sizeText.setText(String.format(context.getString(R.string.chapter_start_download_size),
					length, sizeStr));

		} else {
			startLayout.setEnabled(false);
			startButton.setEnabled(false);
			sizeText.setText("");
			sizeText.setVisibility(View.GONE);
		}
	}

	/**
	 * 剩余空间判断。
	 */
	public final boolean checkStorageSpace() {
		// Blocks the download with a dialog when the selected total exceeds free storage.
		long residueSize = SDCARD.getFreeSpace();
		if (totalSize > residueSize) {
			APP.showDialog_OK(context.getString(R.string.tanks_tip),
					context.getString(R.string.storage_not_min_freeSpcae), null, Boolean.TRUE);
			return false;
		}
		return true;
	}

	public View getRootView() {
		return rootView;
	}

	public void setListener(LoadListener listener) {
		this.listener = listener;
	}
}
