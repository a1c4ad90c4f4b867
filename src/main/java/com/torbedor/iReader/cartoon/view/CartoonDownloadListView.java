/*
 * Extends ListView for download management: every constructor runs initView, which builds and
 * styles a header TextView, while the public fields hold the book, adapter, tip views and scroll
 * bookkeeping for other code to set and read.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.Util;

import app.cartoon.page.ChapterAdapter;

import ph.CartoonInfo;

/**
 * 下载管理ListView
 * 
 */
public class CartoonDownloadListView extends ListView
{
	public TextView headerText;
	
	public CartoonInfo bookInfo; // book信息
	
	public ChapterAdapter downloadAdapter;
	public View tipView;
	public TextView tipText;		//tip文本框
	
	public int scrollOffset;
	/**
	 * pendingPosition starts at -1, while the other int fields start at 0 and inflater starts
	 * null.
	 */
	public int pendingPosition = -1;
	public int touchSlop;
	public int dividerHeight;
	public int headerOffset;
	public int footerOffset;
	public int firstVisibleOffset;
	public LayoutInflater inflater = null;
	public BookHighLight bookHighLight;
	
	
	public CartoonDownloadListView(Context context, AttributeSet attrs,int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public CartoonDownloadListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}
	
	public CartoonDownloadListView(Context context)
	{
		super(context);
		initView(context);
	}
	
	public final void initView(Context context)
	{
		headerText = new TextView(context);
		// The header is full width and 45 dp tall, with vertically centered text, 15 dp of left
		// padding, an 11 sp size and a gray color.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, Util.dipToPixel2(context, 45));
		headerText.setGravity(Gravity.CENTER_VERTICAL);
		headerText.setPadding(Util.dipToPixel2(context, 15), 0, 0, 0);
		headerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
		headerText.setTextColor(Color.parseColor("#bbbbbb"));
		headerText.setLayoutParams(params);
	}

}
