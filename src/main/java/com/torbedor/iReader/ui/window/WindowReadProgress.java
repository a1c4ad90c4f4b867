/*
 * Builds the reading-progress popup: a seek bar with step arrows, previous/next chapter and reset
 * buttons, a progress label and a chapter-name label, all filled from a LayoutCore. Callers must
 * call setData and set the click, seek-button and change-seek listeners before build. build hands
 * those listeners to the inflated views, and its closing refreshSeekBar(0) reads layoutCore. The
 * seek bar counts either page indices or parts of a percent scale of 10000. While the user drags,
 * seekListener previews the label and chapter name; on release it stores the position, forwards it
 * to the change-seek listener and shows the current chapter name.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import format.DecimalFormatFactory;

import callback.ListenerSeek;

import java.text.DecimalFormat;

import seek.ListenerChangeSeek;

public class WindowReadProgress extends WindowBase {
	public TextView preChapButton;
	public TextView nextChapButton;
	public TextView progressTextView;
	public ImageView resetButton;
	public TextView chapNameView;
	public OnClickListener clickListener;
	public ListenerSeekBtnClick seekBtnClickListener;
	public SeekBar disableSeekBar;
	public DecimalFormat percentFormat;
	/**
	 * Percent positions are stored as parts of 10000, so 0.2537 of the book becomes 2537 and
	 * displays as 25.37%.
	 */
	public final int percentScale = 10000;
	public LayoutCore layoutCore;
	public int maxValue;
	public int minValue;
	public int multiple = 1;
	public boolean showByPage;
	public Line_SeekBar lineSeekBar;
	public ListenerChangeSeek changeSeekListener;
	/**
	 * Stays -1 until setData or refreshSeekBar reads the position from layoutCore.
	 */
	public int currentPosition = -1;
	public boolean dividePageFinished = true;
	public String chapterName;

	public WindowReadProgress(Context context) {
		super(context);
	}

	public WindowReadProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindowReadProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListenerSeek seekListener = new ListenerSeek() {

		@Override
		public void onSeekChanging(View v, int Progress, int max) {

				String chapterName = null;
				// Negative progress is ignored, and a zero max would divide by zero in the percent
				// label, so such callbacks change nothing.
				if (Progress >= 0 && max > 0) {

					// While pagination is unfinished, the label keeps the paging message that
					// refreshSeekBar put there instead of showing a position.
					if(dividePageFinished)
					updateProgressText(Progress, max);

					if (showByPage) {
						chapterName = layoutCore
								.getChapterNameByPageIndex(Progress);
					} else {
						// In percent mode, progress 2537 is looked up as 0.2537.
						chapterName = layoutCore
								.getChapterNameByPercent((float) Progress
										/ (float) percentScale);
					}

					if (chapterName != null) {
						WindowReadProgress.this.chapterName = chapterName;
						setChapName(chapterName);
					} else {
						setChapName("");
					}
				}
			}

		@Override
		public void onSeekChanged(View v, int Progress, int max) {

			currentPosition = Progress;

			if (changeSeekListener != null) {

				changeSeekListener.onSeekChanged(v, currentPosition);
			}

			// After release, the name comes from layoutCore's current position rather than from
			// the raw progress value.
			String chapterName = layoutCore.getChapterNameCur();
			if (chapterName != null) {
				WindowReadProgress.this.chapterName = chapterName;
				setChapName(chapterName);
			} else {
				setChapName("");
			}
		}
	};

	private void setChapName(String chapName) {
		if (chapNameView != null) {

			// Non-empty names are passed through core.convertStrFanJian with mode 1 only when the
			// read config's mLanguage flag is set.
			if (!TextUtils.isEmpty(chapName) && ConfigMgr.getInstance().getReadConfig().mLanguage) {
				chapName = core.convertStrFanJian(chapName,
						1);
			}
			chapNameView.setText(chapName);
		}
	}

	@Override
	public void build(int id) {
		super.build(id);
		enableAnimation();
		ViewGroup vGroup = (ViewGroup) mInflater.inflate(
				R.layout.pop_read_progress, null);

		lineSeekBar = (Line_SeekBar) vGroup
				.findViewById(R.id.read_jump_group_id);

		Aliquot aliquotLeft = new Aliquot(0,
				R.drawable.icon_schedule_triangle_pressed, 1);

		Aliquot aliquotRight = new Aliquot(0,
				R.drawable.icon_schedule_triangle_normal, 0);

		// The left arrow steps back and the right arrow steps forward by multiple, which setData
		// supplies.
		aliquotLeft.mAliquotValue = -multiple;
		aliquotRight.mAliquotValue = multiple;

		disableSeekBar = (SeekBar) vGroup
				.findViewById(R.id.disable_skbProgress);

		lineSeekBar.setAliquots(maxValue, minValue, currentPosition, aliquotLeft,
				aliquotRight, true);

		// The disabled bar gets a fully transparent thumb, so while paging it shows only its fill
		// as a progress indicator.
		disableSeekBar.setThumb(new ColorDrawable(0x00000000));
		disableSeekBar.setEnabled(false);
		lineSeekBar.setListenerSeek(seekListener);
		lineSeekBar.setListenerBtnSeek(seekBtnClickListener);

		resetButton = (ImageView) vGroup.findViewById(R.id.read_jump_reset);
		resetButton.setOnClickListener(clickListener);

		nextChapButton = (TextView) vGroup.findViewById(R.id.read_next_Chap);
		preChapButton = (TextView) vGroup.findViewById(R.id.read_pre_Chap);
		progressTextView = (TextView) vGroup
				.findViewById(R.id.read_chap_currJump);
		chapNameView = (TextView) vGroup.findViewById(R.id.read_chap_Name);

		nextChapButton.setOnClickListener(clickListener);
		preChapButton.setOnClickListener(clickListener);

		preChapButton.setTag("Pre");
		nextChapButton.setTag("Next");
		resetButton.setTag("Reset");

		// Syncs visibility, range and labels with layoutCore once before the content is added.
		refreshSeekBar(0);

		addButtom(vGroup);
	}

	/**
	 * Page mode shows 1-based counts: current 4 of max 9 gives "5/10". Percent mode scales current
	 * to 10000ths of max, floors it, then divides by 100, so current 2537 of max 10000 gives
	 * "25.37%".
	 */
	public final void updateProgressText(int current, int max) {
		if (progressTextView != null) {
			if (showByPage) {
				progressTextView.setText(String.valueOf(current + 1) + "/"
						+ String.valueOf(max + 1));
			} else {
				double point = Math
						.floor(current * (float) percentScale
								/ max);
				progressTextView.setText(percentFormat.format(point / 100)
						+ "%");
			}
		}
	}

	public void setData(LayoutCore layoutCore, boolean showByPage,
			int minValue, int multiple) {
		percentFormat = DecimalFormatFactory.create("0.00");
		this.layoutCore = layoutCore;
		this.showByPage = showByPage;
		if (showByPage) {
			// maxValue is the last page index, so a 10-page book gives 9.
			maxValue = layoutCore.getBookPageCount() - 1;
			currentPosition = layoutCore.getPageIndexCur();
		} else {
			maxValue = percentScale;
			currentPosition = (int) (layoutCore.getPositionPercent() * percentScale);
		}
		dividePageFinished = layoutCore.isDividePageFinished();
		this.multiple = multiple;
		this.minValue = minValue;
	}

	public void setListenerChangeSeek(ListenerChangeSeek listener) {
		changeSeekListener = listener;
	}

	public void setListenerSeekBtnClick(
			ListenerSeekBtnClick listenerSeekBtnClick) {
		this.seekBtnClickListener = listenerSeekBtnClick;
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		clickListener = listener;
	}

	/**
	 * Re-reads the max, the position and the pagination state from layoutCore, then picks one of
	 * three displays. While pages are still being split in page mode, the disabled bar shows
	 * cachePosition with the paging message. On a temporary current chapter, the bar and labels
	 * are hidden. Otherwise the line seek bar gets the new range and the labels are refreshed.
	 */
	public void refreshSeekBar(int cachePosition) {
		if (showByPage) {
			maxValue = layoutCore.getBookPageCount() - 1;
			currentPosition = layoutCore.getPageIndexCur();
		} else {
			maxValue = percentScale;
			currentPosition = (int) (layoutCore.getPositionPercent() * percentScale);
		}
		dividePageFinished = layoutCore.isDividePageFinished();
		if (!dividePageFinished && showByPage) {
			lineSeekBar.setVisibility(View.GONE);
			disableSeekBar.setVisibility(View.VISIBLE);
			progressTextView.setVisibility(View.VISIBLE);
			progressTextView.setText(APP.getString(R.string.being_paged));

			 disableSeekBar.setMax(99);//最大不会超过99.
			disableSeekBar.setProgress(cachePosition);
		} else {

			lineSeekBar.setVisibility(View.VISIBLE);
			disableSeekBar.setVisibility(View.GONE);
			if (layoutCore.isTempChapterCur()) {
				lineSeekBar.setVisibility(View.INVISIBLE);
				progressTextView.setVisibility(View.INVISIBLE);
				chapNameView.setVisibility(View.INVISIBLE);
			} else {
				updateProgressText(currentPosition, maxValue);
				lineSeekBar.setProgressRange(maxValue, minValue,
						currentPosition);

				chapterName = layoutCore.getChapterNameCur();
				setChapName(chapterName);

				lineSeekBar.setVisibility(View.VISIBLE);
				chapNameView.setVisibility(View.VISIBLE);
				// A book with no pages gives maxValue -1, and in that case the progress label is
				// hidden.
				if (maxValue >= 0) {
					progressTextView.setVisibility(View.VISIBLE);
				} else {
					progressTextView.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
}
