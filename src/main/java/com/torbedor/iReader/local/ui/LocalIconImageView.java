/*
 * Image view that shows the cover drawable as a placeholder and paints an image loaded from a file
 * path over it. setSrcBitmapPath starts an asynchronous load, sized to the placeholder, and each
 * response is checked against a request counter, so a view reused for another path ignores late
 * results for the old one. onDraw copies only srcRect of the loaded bitmap, set up by init in each
 * constructor, into the clip bounds.
 */
package com.torbedor.iReader.local.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

import BitmapCache.BitmapUtil;

public class LocalIconImageView extends AppCompatImageView
{

	public Bitmap	bitmap;
	public Rect		srcRect;
	public boolean	loaded;
	/**
	 * Raised on every setSrcBitmapPath call. Example: path A gets id 1, then path B gets id 2; A's
	 * late response carries 1 and is dropped.
	 */
	private int		mRequestId;

	public LocalIconImageView(Context context)
	{
		super(context);
		init(context);
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		// A recycled bitmap is skipped, so the placeholder drawn by super stays visible.
		if (bitmap != null && !bitmap.isRecycled())
		{
			Rect dst = canvas.getClipBounds();
			canvas.drawBitmap(bitmap, srcRect, dst, null);
		}
	}

	public final void init(Context context)
	{
		Bitmap coverImg = VolleyLoader.getInstance().get(getContext(), R.drawable.cover);
		Rect rect = new Rect();
		// Source rect has the cover drawable's size, shifted 2dp right and down by
		// BookImageView.COVER_TOP. Only that part of the loaded bitmap is drawn into the clip
		// bounds.
		srcRect = rect;
		srcRect.left = Util.dipToPixel2(getContext(), 2);
		srcRect.top = BookImageView.COVER_TOP;
		srcRect.right = srcRect.left + coverImg.getWidth();
		srcRect.bottom = srcRect.top + coverImg.getHeight();
	}

	public void setSrcBitmap(int imgResId)
	{
		if (bitmap != null && !bitmap.isRecycled())
		{
			// The field is recycled but not cleared; the isRecycled check in onDraw keeps it from
			// being drawn.
			bitmap.recycle();
		}
		setImageBitmap(VolleyLoader.getInstance().get(getContext(), imgResId));
		invalidate();
	}

	public void setSrcBitmapPath(String bitmapPath)
	{
		loaded = false;
		// Clearing the field makes onDraw show only the placeholder until this request's response
		// arrives.
		bitmap = null;
		final int requestId = ++mRequestId;
		final Bitmap coverImg = VolleyLoader.getInstance().get(getContext(), R.drawable.cover);
		setImageBitmap(coverImg);
		VolleyLoader.getInstance().get("", bitmapPath, new ImageListener()
		{
			@Override
			public void onResponse(ImageContainer response, boolean isImmediate)
			{
				Bitmap temp = null;

				temp = response.bitmap;

				if (requestId == mRequestId && !BitmapUtil.isNullOrRecycled(temp))
				{
					bitmap = temp;
					// postInvalidate is used because it may be called from a thread other than the
					// UI thread.
					postInvalidate();
				}

			}

			@Override
			public void onErrorResponse(ErrorVolley error)
			{
			}
		}, coverImg.getWidth(), coverImg.getHeight());

		setImageBitmap(coverImg);
	}

	public void reset()
	{
	}

	public LocalIconImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public LocalIconImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}
}
