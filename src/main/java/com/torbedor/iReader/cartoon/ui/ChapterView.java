/*
 * Declares the callbacks a chapter screen must handle: mode change, item and full refresh,
 * selection and download-result notices, list setting, loading and error states, and reset.
 */
package com.torbedor.iReader.cartoon.ui;

import qh.TaskResult;

import java.util.ArrayList;
import java.util.List;

public abstract class ChapterView {

	public enum Mode {
		EDIT, NORMAL
	}

	public abstract void setMode(Mode mode);

	public abstract void refreshItems(); // 刷新所有章节项

	public abstract void refreshAll(); // 刷新整个界面状态

	public abstract void updateSelection(ArrayList<Integer> selection); // 选择更改通知

	public abstract void onDownloadResult(TaskResult result); // 下载结果回调

	public abstract void updateStartButton(); // 更新开始按钮

	public abstract void setItems(List paints, List comments); // 设置目录

	public abstract void showLoadError(); // 显示章节加载错误

	public abstract void showLoading(); // 显示章节加载中

	public abstract void hideLoading(); // 隐藏加载提示

	public abstract void onReset(); // 界面重置事件
}
