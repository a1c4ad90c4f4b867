/*
 * List view that, in sort mode 1, draws a sticky header naming the label above the first visible
 * row. dispatchDraw finds the first visible label row, takes its height for the header, and pushes
 * the header up as that row scrolls into it. The header view is inflated once in init, then
 * measured, laid out and drawn by hand on every frame. A tap in the top labelHeight pixels goes
 * through the gesture detector installed by setListenerLabelCall to the LabelClickListener.
 */
package com.torbedor.iReader.local.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

import model.FileItem;

import filebrowser.FileListAdapter;
import filelist.LabelClickListener;

public class LocalListView extends ListView
{

	// list中的点击事件
	public LabelClickListener labelListener;

	/**
	 * Stays -1 until a label row is drawn; a tap's y is never below -1, so header taps are ignored
	 * until then.
	 */
	public int labelHeight = -1;

	public int labelOffsetY; // label偏移量
	/**
	 * Like stickyChild, this is kept from an earlier frame when no label row is on screen.
	 */
	public int stickyChildTop;

	public int labelLeft;
	public int labelRight;
	public int labelBottom;
	public int labelTop;
	public View labelView; // 目录
	public TextView labelText; // 目录文件
	public LayoutInflater inflater = null; // 用于转载布局
	public FileItem labelItem;
	public FileListAdapter listAdapter;
	public int sortType;
	public View stickyChild;
	public LabelGestureDetector gestureDetector;

	public LocalListView(Context context)
	{
		super(context);
		init(context);
	}

	public LocalListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public LocalListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	/** 初始化. */
	public final void init(Context context)
	{
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
		labelText = (TextView) labelView.findViewById(R.id.file_list_label_text);
		labelView.setTag(labelView);
	}

	/** 绘制列表的目录. */
	@Override
	public void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);
		// The header is only drawn for sort type 1, which setSortType receives from the activity.
		if (sortType != 1)
		{
			return;
		}

		if (getChildCount() <= 0)
		{
			return;
		}

		try
		{
			int count = getChildCount();
			for (int i = 0; i < count; i++)
			{
				// The first visible child whose item is ready is taken as the next label row; its
				// measured height becomes the header height.
				View view = getChildAt(i);
				labelItem = (FileItem) view.getTag();
				if (labelItem.isReady())
				{
					stickyChild = view;
					labelHeight = stickyChild.getMeasuredHeight();
					break;
				}
			}

			listAdapter = (FileListAdapter) getAdapter();
			labelItem = (FileItem) getChildAt(0).getTag();
			// The header shows the label found before the first visible item.
			labelItem = listAdapter.findPreviousLabel(labelItem);

			labelLeft = getLeft() + getLeftPaddingOffset();
			labelTop = getTop() + getTopPaddingOffset();
			labelRight = getRight() - getRightPaddingOffset();
			labelBottom = labelTop + labelHeight;
			labelOffsetY = 0;

			if (stickyChild != null)
			{
				stickyChildTop = stickyChild.getTop();
			}

			if (stickyChildTop > 0 && stickyChildTop < labelHeight)
			{
				// Example: labelHeight 60 and label row top at 20 give an offset of -40, so the
				// header's bottom meets the row's top.
				labelOffsetY = stickyChildTop - labelHeight;
			}

			final int firstVisiblePosition = getFirstVisiblePosition();
			// At the very start of the list, with the label row below the top edge, no header is
			// drawn.
			if (firstVisiblePosition == 0 && stickyChildTop > 0)
			{
				return;
			}

			if (labelItem != null)
			{
				labelText.setText(labelItem.name);
			}

			// The header is not attached to any parent, so it has to be measured exactly and laid
			// out by hand before draw.
			labelView.measure(View.MeasureSpec.makeMeasureSpec(labelRight - labelLeft, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(labelHeight, View.MeasureSpec.EXACTLY));
			labelView.layout(labelLeft, labelTop, labelRight, labelBottom);

			// Drawing after super.dispatchDraw puts the header over the rows; save and restore
			// keep the translation from leaking into later drawing.
			canvas.save();
			canvas.translate(0, labelOffsetY);
			labelView.draw(canvas);
			canvas.restore();
		} catch (Exception e)
		{
			// Any exception is logged and only this frame's header is lost.
			e.printStackTrace();
		}

	}

	public void setListenerLabelCall(LabelClickListener listener)
	{
		labelListener = listener;
		gestureDetector = new LabelGestureDetector(new LabelGestureListener());
		// When onSingleTapUp returns true the up event is consumed, so the row under the header
		// does not also get an item click.
		this.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		return super.onInterceptTouchEvent(event);
	}

	public class LabelGestureDetector extends GestureDetector
	{

		public LabelGestureDetector(OnGestureListener listener)
		{
			super(listener);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			return super.onTouchEvent(event);
		}

	}

	/**
	 * 手势回调
	 */
	public class LabelGestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onSingleTapUp(MotionEvent event)
		{
			final ListView listView = LocalListView.this;
			final Adapter listAdapter = listView.getAdapter();
			// Taps below the header height, and taps with an empty adapter or another sort type,
			// fall through to the default handling.
			if (event.getY() < labelHeight)
			{
				if (labelListener != null)
				{
					if (listAdapter == null || listAdapter.getCount() <= 0)
					{
						return super.onSingleTapUp(event);
					}
					if (sortType == 1)
					{
						labelListener.onLabelClick();
						return true;
					}
				}
			}
			return super.onSingleTapUp(event);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return super.onSingleTapConfirmed(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY)
		{
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

	}

	public int getLabelHeight()
	{
		return labelHeight;
	}

	public void setSortType(int sortType)
	{
		this.sortType = sortType;
	}

}
