/*
 * Draws a pinned label over the top of a ListView whose rows carry CloudBook tags, keeping it
 * visible while the list scrolls. dispatchDraw scans the visible rows for the first one whose tag
 * has ifFlag 1, takes its height plus two dividers as headerHeight, and shifts the label up as
 * that row nears the top so it pushes the label out. The label text comes from the first visible
 * row's tag. dispatchTouchEvent also forwards touches that fall inside the label to it. After
 * setListenerLabelCall, a single tap above headerHeight calls the LabelClickListener.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.read.R;

import cloudbook.CloudBook;
import filelist.LabelClickListener;

public class CloudBookListView extends ListView
{
	public TextView                labelText  = null         ;
	public View                    labelView  = null         ;
	public LayoutInflater          inflater   = null         ;

	/**
	 * Top of the first flagged row minus one divider, or 0 when no visible row is flagged;
	 * recomputed on each draw.
	 */
	public int                     headerTop                 ;
	public int                     contentLeft               ;
	public int                     contentTop                ;
	public int                     contentRight              ;
	public int                     contentBottom             ;

	/**
	 * Vertical shift applied to the label when drawn; it is never positive.
	 */
	public int                     headerOffset              ;
	/**
	 * Stays -1 until a flagged row is measured, so no tap can count as a label tap before then.
	 */
	public int                     headerHeight = -1         ;

	// 排序类型
	public int                     sortType                  ;

	// 侦听按钮回调
	public LabelClickListener listLabelCall   = null       ;

	/**
	 * Null until setListenerLabelCall; only the label's touch listener uses it.
	 */
	public TouchGestureDetector    gestureDetector           ;      // 手势响应
	/**
	 * Reused on every touch event instead of allocating a rectangle per event.
	 */
	public Rect                    hitRect    = new Rect()   ;      // 用于事件获取hit位置

	public CloudBook headerItem = null    ;

	/*********
	 * 自定义手势响应
	 *********/
	public class TouchGestureDetector extends GestureDetector
	{
		public TouchGestureDetector(OnGestureListener listener)
		{
			super(listener);
		}
		@Override
		public boolean onTouchEvent(MotionEvent e)
		{
			return super.onTouchEvent(e);
		}
	}

	/*********
	 * 自定义手势操作回调
	 *********/
	public class TapListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
		@Override
		public boolean onSingleTapUp(MotionEvent e)
		{
			Adapter adapter = getAdapter();
			// A tap counts as a label tap only above headerHeight, with a listener set and a
			// non-empty adapter; any other tap gets default handling.
			if (e.getY() < headerHeight && listLabelCall != null && adapter != null && adapter.getCount() > 0)
			{
				listLabelCall.onLabelClick();
				return true;
			}

			return super.onSingleTapUp(e);
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e)
		{
			return super.onSingleTapConfirmed(e);
		}
	}

	/***************************************************************************
	 * 以下为重写方法函数
	 **************************************************************************/
	public CloudBookListView(Context context)
	{
		super(context);
		this.initViews(context);
	}

	public CloudBookListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.initViews(context);
	}

	public CloudBookListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.initViews(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		boolean bReturn = super.onInterceptTouchEvent(ev);

		return bReturn;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		boolean bReturn = false;
		try
		{
			// The list sees the event first. If the point also falls within the label's laid-out
			// bounds, the label receives it too and true is returned whatever the list returned;
			// when dispatchDraw collapsed the label to an empty rectangle, nothing is forwarded.
			bReturn = super.dispatchTouchEvent(ev);
			labelView.getHitRect(this.hitRect);
			if (this.hitRect.contains((int) ev.getX(), (int) ev.getY()))
			{
				this.labelView.dispatchTouchEvent(ev);
				return true;
			}
		}
		catch (Exception e)
		{
			// Failures are logged and the list's own result is returned.
			e.printStackTrace();
		}

		return bReturn;
	}

	@Override
	public void dispatchDraw(Canvas canvas)
	{
		super.dispatchDraw(canvas);

		// With no children there is nothing to label.
		if (this.getChildCount() <= 0)
		{
			return;
		}

		View subView = null;

		try
		{
			int first = this.getFirstVisiblePosition();
			// Every child's tag must be a CloudBook; any other tag throws, and the catch below
			// skips the label for that frame.
			this.headerItem = (CloudBook) this.getChildAt(0).getTag();
			// 获取数据
			int nLast = this.getChildCount();
			// Only the first flagged row counts; if none is visible, headerHeight keeps its last
			// value and headerTop stays 0.
			for (int i = 0; i < nLast; i++)
			{
				View childView = this.getChildAt(i);
				if (((CloudBook) childView.getTag()).ifFlag == 1)
				{
					// For example, a 100 px row with 2 px dividers gives a 104 px header.
					headerHeight = childView.getMeasuredHeight() + this.getDividerHeight() * 2;
					subView = childView;
					break;
				}
			}
			this.contentLeft = this.getLeftPaddingOffset();
			this.contentTop = this.getTopPaddingOffset();
			this.contentRight = this.getWidth() - this.getRightPaddingOffset();
			this.contentBottom = this.contentTop + this.headerHeight;

			this.headerTop = 0;
			if (subView != null)
			{
				this.headerTop = subView.getTop() - this.getDividerHeight();
			}

			// With headerHeight 104, a flagged row whose top is at 40 gives an offset of -64, so
			// the label is drawn 64 px higher; a top of 0, or of 104 and more, leaves it in place.
			if ( headerTop > 0 && headerTop < headerHeight) {
				headerOffset = headerTop - headerHeight;
			} else {
				headerOffset = 0;
			}

			// 设置显示数据
			if (this.headerItem != null)
			{
				labelText.setText( this.headerItem.coverPath);
			}

			// At the very top of the list, with the flagged row below the top edge, the label is
			// collapsed and not drawn.
			if (first == 0 && this.headerTop > 0)
			{
				this.labelView.layout(0, 0, 0, 0);
				return;
			}
			
			// Sized exactly to the content width and headerHeight before every draw.
			this.labelView.measure(View.MeasureSpec.makeMeasureSpec(contentRight - contentLeft, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(this.headerHeight, View.MeasureSpec.EXACTLY));
			this.labelView.layout(contentLeft, contentTop, contentRight, this.contentBottom);
			// Save and restore keep the translation from affecting the rest of the canvas.
			canvas.save();
			canvas.translate(0, headerOffset);
			this.labelView.draw(canvas);
			canvas.restore();

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/***************************************************************************
	 * 以下为本类扩展函数
	 **************************************************************************/
	/*********
	 * 初始化界面及视图组件
	 *********/
	public final void initViews(Context context)
	{
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; the label is never added as a child, and dispatchDraw lays it
		// out and draws it by hand.
		this.labelView = inflater.inflate(R.layout.file_browser_label_layout, null);
		this.labelText = (TextView) labelView.findViewById(R.id.file_list_label_text);
		
	}

	/*********
	 * 设置显示头View的回调
	 * @param call
	 *********/
	public void setListenerLabelCall(LabelClickListener call)
	{
		this.listLabelCall = call;
		this.gestureDetector = new TouchGestureDetector(new TapListener());
		this.labelView.setClickable(true);
		// The touch listener returns true, so the label consumes every touch it gets and passes
		// each one to the gesture detector.
		this.labelView.setOnTouchListener(new OnTouchListener()
		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				gestureDetector.onTouchEvent(event);
				return true;
			}
		}
		);
	}

	public int getSortType()
	{
		return sortType;
	}

	public void setSortType(int sortType)
	{
		this.sortType = sortType;
	}
}
