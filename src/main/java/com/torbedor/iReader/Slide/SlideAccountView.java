/*
 * Shows the signed-in account's avatar in a circular image view. invalidateHeadPic reads the
 * avatar URL from the Account singleton. It shows the default avatar drawable when that URL is
 * empty or the load fails. Otherwise it asks VolleyLoader for the image and shows the bitmap it
 * returns.
 */
package com.torbedor.iReader.Slide;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

import BitmapCache.BitmapUtil;

public class SlideAccountView extends CircleImageView
{
    public int    pendingIndex;

    public SlideAccountView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public SlideAccountView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SlideAccountView(Context context)
    {
        super(context);
    }

    public void invalidateHeadPic()
    {
        String url = Account.getInstance().getUserAvatar();
        LOG.I("LOG", "avatar:" + url);
        // With a null or empty URL no request is made and the default avatar is shown at once.
        if (TextUtils.isEmpty(url))
        {
            setImageResource(R.drawable.user_profile_default_avatar);
            invalidate();
            return;
        }
        // The callbacks below replace the image asynchronously, and the cache path passed with the
        // request is computed from the same URL.
        VolleyLoader.getInstance().get(url, PATH.getCacheFilePath(url), new ImageListener()
        {
            @Override
            public void onErrorResponse(ErrorVolley error)
            {
                setImageResource(R.drawable.user_profile_default_avatar);
                invalidate();
            }

            @Override
            public void onResponse(ImageContainer material, boolean isImmediate)
            {
                // A null or recycled bitmap is skipped, so the image already on screen stays.
                if (!BitmapUtil.isNullOrRecycled(material.bitmap))
                {
                    setImageBitmap(material.bitmap);
                    invalidate();
                }
            }
        });
    }

}
