/*
 * Adds an image location to a share request and loads it as a Bitmap. mImageURL may be an http(s)
 * URL or a local path; getImage picks a loader by that prefix, and hasImage, isLocal and isNet
 * classify the value the same way.
 */
package com.torbedor.iReader.Platform.Share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;

import BitmapCache.BitmapUtil;
import pm.StringUtil;

public class MessageReqImage extends MessageReq
{
	public String mImageURL;

	public MessageReqImage(String title, String content, String summay, String pos, String msgTpye, String iconURL)
	{
		super(title, content, summay, pos, msgTpye);
		mImageURL = iconURL;
	}

	public Bitmap getImage()
	{
		Bitmap bitmap = null;
		try
		{
			// No image location means no bitmap; the catch below likewise turns any failure into
			// null.
			if (StringUtil.isNullWord(mImageURL))
			{
				return null;
			}
			if (mImageURL.startsWith("http://") || mImageURL.startsWith("https://"))
			{
				// A link request that already has a local image path loads that path through
				// VolleyLoader instead of downloading the URL.
				if (this instanceof MessageReqLink)
				{
					if (!TextUtils.isEmpty(((MessageReqLink)this).mImageFilePath))
					{
						return VolleyLoader.getInstance().get(((MessageReqLink)this).mImageFilePath, 0, 0);
					}
				}
				bitmap = BitmapUtil.loadUrlBitmap(mImageURL);
			} else
			{
				// Values without an http(s) prefix, such as a local cover path, go straight to
				// VolleyLoader.
				bitmap = VolleyLoader.getInstance().get(mImageURL, 0, 0);
			}
		} catch (Exception e)
		{
		}

		return bitmap;
	}

	public boolean hasImage()
	{
		if (isLocal() == true)
		{
			return true;
		} else if (isNet() == true)
		{
			return true;
		}
		return false;
	}

	public boolean isLocal()
	{
		return StringUtil.isNullWord(mImageURL) ? false : FILE.isExist(mImageURL);
	}

	public boolean isNet()
	{
		return StringUtil.isNullWord(mImageURL) ? false : (mImageURL.startsWith("http://") || mImageURL.startsWith("https://"));
	}
}
