/*
 * Stacks one Line_Aliquots row per Aliquot vertically; each row receives the current spacing and
 * click listener when populate builds it.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

import listener.OnAliquotClickListener;

public class MenuVerticals_IMG extends ABSPluginView
{
	public OnAliquotClickListener aliquotListener;
	public int paddingSpace;

	public MenuVerticals_IMG(Context context)
	{
		this(context, null);
	}

	public MenuVerticals_IMG(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void init(Context context, AttributeSet attrs, int defStyle)
	{
		super.init(context, attrs, defStyle);
		setOrientation(LinearLayout.VERTICAL);
	}

	public void populate(ArrayList<Aliquot> items, int gravity)
	{
		int size = items == null ? 0 : items.size();
		// Rows are appended without clearing earlier ones; a null list adds nothing.
		for(int i = 0; i < size; i++)
		{
			Aliquot it = items.get(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			params.gravity = gravity;
			Line_Aliquots aliquots = new Line_Aliquots(getContext());
			// A spacing of 0 leaves the row's own default spacing untouched.
			if(paddingSpace != 0 ){
				aliquots.setSpace(paddingSpace);
			}
			aliquots.setSingleAliquot(it, true, gravity);
			// The listener is copied into each row here, so setListenerAliquot must be called
			// before populate for the rows to use it.
			aliquots.setListenerAliquot(aliquotListener);
			addView(aliquots, params);
		}
	}

	public void setListenerAliquot(OnAliquotClickListener aliquotListener)
	{
		this.aliquotListener = aliquotListener;
	}

	public void setSpace(int paddingSpace){
		this.paddingSpace = paddingSpace;
	}
}
