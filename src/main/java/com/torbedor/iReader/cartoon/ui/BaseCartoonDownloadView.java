package com.torbedor.iReader.cartoon.ui;

import java.util.ArrayList;
import java.util.List;

import qh.TaskResult;

/**
 * A page of the cartoon download screen that manages chapters already downloaded or downloading
 * (CartoonDownloadDetailView). It is a ChapterView, so the screen drives it like the chapter page:
 * the chapter list, download results and refreshes reach it through ChapterView's calls, and the
 * loading and selection calls that only the chapter page uses are ignored.
 */
public abstract class BaseCartoonDownloadView extends ChapterView {

	public abstract void setData(List paintItems, List downloadedItems); // 章节与已下载项

	public abstract void reloadDownloading(); // 重建下载中分组

	public abstract void onChaptersDeleted(ArrayList<Integer> chapterIds); // 章节删除完成

	public abstract void onDownloadChanged(TaskResult result); // 下载状态变化

	public abstract void refreshView(); // 刷新按钮与空提示

	public abstract void onShow();

	public abstract void onHide();

	public abstract void onResume();

	public abstract void onDestroy();

	@Override
	public void setItems(List paints, List comments) {
		setData(paints, comments);
	}

	@Override
	public void onDownloadResult(TaskResult result) {
		onDownloadChanged(result);
	}

	@Override
	public void refreshAll() {
		refreshView();
	}

	@Override
	public void updateSelection(ArrayList<Integer> selection) {
	}

	@Override
	public void updateStartButton() {
	}

	@Override
	public void showLoadError() {
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void hideLoading() {
	}

	@Override
	public void onReset() {
	}
}
