/*
 * Keeps bitmaps in memory keyed by URL, each held through a soft reference so the garbage
 * collector may reclaim it under memory pressure. put wraps a bitmap and stores it; get unwraps it
 * and treats a cleared or recycled bitmap as a miss.
 */
package nh;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Hashtable;

import oh.BitmapCache;

public class BitmapMemoryCache implements BitmapCache
{
    public class SoftBitmapRef extends SoftReference<Bitmap>
    {

        public SoftBitmapRef(Bitmap bmp, ReferenceQueue<? super Bitmap> q)
        {
            super(bmp, q);
        }

    }

    public Hashtable<String, SoftBitmapRef> cache;
    public ReferenceQueue<Bitmap> queue;

    public BitmapMemoryCache()
    {
        cache = new Hashtable<String, SoftBitmapRef>();
        queue = new ReferenceQueue<Bitmap>();
    }

    @Override
    public Bitmap get(String url)
    {
        Bitmap bitmap = null;
        try
        {
            // Hashtable throws NullPointerException for a null key, which the catch turns into a
            // null result.
            SoftBitmapRef ref = cache.get(url);
            bitmap = (ref == null ? null : ref.get());
            if (bitmap == null || bitmap.isRecycled())
            {
                return null;
            }
        } catch (Exception e)
        {

        }
        return bitmap;
    }

    @Override
    public Bitmap put(String url, Bitmap b)
    {
        // Registering with queue enqueues the reference there once its bitmap is cleared; a second
        // put for the same URL replaces the earlier entry.
        SoftBitmapRef ref = new SoftBitmapRef(b, queue);
        cache.put(url, ref);
        return ref.get();
    }

    @Override
    public void trim(int per)
    {

    }

    @Override
    public void clear()
    {

    }

    @Override
    public Bitmap remove(String url)
    {
        return null;
    }

}
