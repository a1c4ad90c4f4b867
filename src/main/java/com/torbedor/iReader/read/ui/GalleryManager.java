/*
 * Shows the images of one gallery, looked up by id from the layout core, in a pager over the
 * reading page. It runs in two modes. Reading mode places a small overlay exactly on the image's
 * rectangle in the page, with a page badge. Gallery mode is full screen, with pinch-zoom pages, a
 * caption bar and download/share buttons. A tap or a second finger in reading mode calls
 * dismissGallery and then showGallery in gallery mode at the same position. Page changes are
 * written back to the layout core so the page behind stays in step, and dismissGallery resets the
 * shared state so the next showGallery can build a fresh overlay.
 */
package com.torbedor.iReader.read.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

/**
 * Owns the single open overlay; layout, viewPager and the bottom-bar views are rebuilt by each
 * showGallery and cleared by dismissGallery.
 */
public class GalleryManager implements View.OnClickListener {
    public static final int MODE_READING = 1;
    public static final int MODE_GALLERY = 2;
    /**
     * Copied from showGallery's argument and handed only to the first page built in gallery mode.
     */
    public boolean needAnimationOnShow = true;
    /**
     * True until the first gallery-mode page is instantiated, so only that page gets the opening
     * animation; dismissGallery sets it back.
     */
    public boolean needOpenAnim = true;
    public Activity_BookBrowser_TXT activity;
    public LayoutCore layoutCore;
    public GalleryRelativeLayout layout;

    public JNIGalleryImageInfo galleryInfo;
    /**
     * Shared debounce timestamp for both the download and the share buttons.
     */
    public long lastClickTime = 0;

    /**
     * 是正在显示图片
     */
    public boolean showing;
    /**
     * 打开模式 阅读中打开 OR 点击图酷页打开
     */
    public int openMode = MODE_READING;
    /**
     * 图片容器
     */
    public GalleryViewPager viewPager;

    /**
     * 当前显示的是那张图
     */
    public int currentIndex = 0;

    /**
     * 源控件位置  动画播放时要用到
     */
    public Rect sourceRect;

    /**
     * Number of image paths in the gallery, used for the "n / total" index text.
     */
    public int imageCount;
    /**
     * 定义输出位图的密度  ResampleScale宽高的缩放比例
     */
    public final int computeInSampleSize(BitmapFactory.Options bfo, int targetSizeW, int targetSizeH) {
        // Returns 1 unless both targets are non-zero and the image exceeds one of them. It starts
        // from the ratio of the shorter side and then raises the factor until the decoded pixel
        // count fits the target area. Example: 1000x1000 with target 400x200 gives round(2.5)=3,
        // then 1,000,000/9 > 80,000 so 4, and 62,500 fits.
        int outHeight = bfo.outHeight;
        int outWidth = bfo.outWidth;
        int inSampleSize = 1;
        if (targetSizeH != 0 && targetSizeW != 0 && (outHeight > targetSizeH || outWidth > targetSizeW)) {
            if (outWidth > outHeight) {
                inSampleSize = Math.round((float) outHeight / (float) targetSizeH);
            } else {
                inSampleSize = Math.round((float) outWidth / (float) targetSizeW);
            }
            float bmpSize = outWidth * outHeight;
            float targetSize = targetSizeW * targetSizeH;
            while (bmpSize / (inSampleSize * inSampleSize) > targetSize) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    // 遮罩的背景
    public Bitmap frameBg;
    public int galleryId;

    /**
     * Both arguments are kept for the lifetime of the manager; no view is built until showGallery.
     */
    public GalleryManager(Activity_BookBrowser_TXT activity, LayoutCore layoutCore) {
        this.activity = activity;
        this.layoutCore = layoutCore;
    }

    /**
     * Reset runs even with no layout, so the next page built animates again. layout and viewPager
     * are nulled only when the layout is still attached to a parent.
     */
    public void dismissGallery() {
        needOpenAnim = true;
        frameBg = null;
        showing = false;
        if (layout != null) {
            ViewParent parent = layout.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(layout);
                layout = null;
                viewPager = null;
            }
        }
    }

    /**
     * Null whenever the current page is not a PinchImageView, which is always the case in reading
     * mode.
     */
    public PinchImageView getCurrentImageView() {
        return getImageViewAt(currentIndex);
    }

    /**
     * Key format is "path_sampleSize", so one resource decoded at two sample sizes is cached
     * twice; an empty path yields an empty key.
     */
    public final String buildCacheKey(String oldPath, int scale) {
        if (!TextUtils.isEmpty(oldPath)) {
            return oldPath + "_" + scale;
        } else {
            return "";
        }
    }

    /**
     * Decodes in two passes over one stream: a bounds-only pass, then the real decode after
     * reset(). The target size comes from sourceRect, so a null rect means no downsampling. A
     * cached bitmap under the same key skips the second decode.
     */
    public final Bitmap loadBitmap(String resPath) {
        InputStream is = null;
        try {
            is = layoutCore.createResStream(resPath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        // Bounds under 1 px mean the data could not be read as an image.
        if (options.outWidth < 1 || options.outHeight < 1) {
            closeStream(is);
            return null;
        }
        // 根据options计算位图缩放比例
        int width = sourceRect == null ? 0 : sourceRect.width();
        int height = sourceRect == null ? 0 : sourceRect.height();
        options.inSampleSize = computeInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        // The first pass consumed the stream; reset() rewinds it so the real decode starts at the
        // image header.
        if (is != null) {
            try {
                is.reset();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String key = buildCacheKey(resPath, options.inSampleSize);
        // A bitmap already held under this key is reused; one that is missing or recycled is
        // decoded again.
        Bitmap bitmap = VolleyLoader.getInstance().get(key, 0, 0);
        if (BitmapCache.BitmapUtil.isNullOrRecycled(bitmap)) {
            bitmap = BitmapCache.BitmapUtil.decodeStreamSafe(is, options);
        }
        closeStream(is);
        // Stores the result under the key built from path and sample size, so the next page built
        // for the same path can skip decoding.
        VolleyLoader.getInstance().addCache(key, bitmap);
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    private static void closeStream(InputStream is) {
        if (is == null)
            return;
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 拦截返回、菜单、搜索及音量键
     */
    public boolean interceptKeyEvent(int keyCode, KeyEvent event) {
        // Only gallery mode consumes keys; in reading mode every key goes to the caller.
        if (openMode != MODE_GALLERY) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_SEARCH:
                // Volume and search are swallowed while the gallery shows so they do not turn the
                // page underneath.
                if (showing) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_MENU: {
                if (showing && viewPager != null) {
                    // Starts the image's own dismissal; the listener installed in instantiateItem
                    // calls dismissGallery on onImageViewDismiss.
                    dismissCurrentImage();
                    return true;
                }
                break;
            }
            case KeyEvent.KEYCODE_BACK: {
                if (showing && viewPager != null) {
                    dismissCurrentImage();
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Does nothing when the current page is not a PinchImageView or is not on screen.
     */
    public final void dismissCurrentImage() {
        PinchImageView iv = getCurrentImageView();
        if (iv != null) {
            if (iv.isShown()) {
                iv.dismiss();
            }
        }
    }

    public void showGallery(Rect sourceRect, int mode, int index, int galleryId, boolean needAnimationOnShow) {
        // A request for a different gallery first removes the one on screen, so the showing guard
        // below only blocks repeats of the same gallery.
        if (this.galleryId != galleryId) {
            dismissGallery();
        }
        if (showing)
            return;
        this.galleryInfo = layoutCore.getCurGalleryInfo(galleryId);
        // A missing gallery aborts before any field is changed.
        if (galleryInfo == null)
            return;
        this.needAnimationOnShow = needAnimationOnShow;
        this.currentIndex = index;
        this.openMode = mode;
        this.galleryId = galleryId;
        this.sourceRect = sourceRect;
        this.showing = true;
        layout = (GalleryRelativeLayout) View.inflate(activity, R.layout.gallery_viewpager, null);
        viewPager = (GalleryViewPager) layout.findViewById(R.id.gallery_viewpager);
        List<String> imagePathLsit = galleryInfo.getGalleryImages();
        imageCount = imagePathLsit.size();
        initBottomBar(layout);
        // Reading mode builds two pages each side so the first swipe is smooth; the limit drops to
        // 1 once scrolling goes idle.
        if (openMode == MODE_READING) {
            viewPager.setOffscreenPageLimit(2);
            layout.setShowIndex(true);
            // The badge is 1-based, so index 0 displays as "1 / total".
            layout.setIndex(index + 1, imageCount);
            layout.setBackgroundColor(0xFF000000);
        } else {
            BEvent.event("gallery_open");
            frameBg = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.image_frame_bg);
        }
        GalleryPagerAdaper adapter = new GalleryPagerAdaper(imagePathLsit);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GalleryViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the pager's idle state, reached after the first scroll settles.
                if (state == 0) {
                    viewPager.setOffscreenPageLimit(1);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int index) {
                if (openMode == MODE_READING)
                    BEvent.event("readingSlide");
                else
                    BEvent.event("gallerySlide");
                currentIndex = index;
                layout.setIndex(index + 1, imageCount);
                updateBottomBar(index);
                // Writes the new index to the layout core and redraws the book page, keeping the
                // inline image in step with the overlay.
                layoutCore.setGalleryIndex(GalleryManager.this.galleryId, currentIndex);
                layoutCore.onRefreshPage(false);
            }
        });
        // Runs after setAdapter so the pager has pages to move to.
        viewPager.setCurrentItem(index);
        FrameLayout.LayoutParams layoutParams = null;
        if (mode != MODE_READING)
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        else {
            // Reading mode sizes and positions the overlay to cover the source rectangle exactly,
            // so it looks like part of the page.
            layoutParams = new FrameLayout.LayoutParams(sourceRect.width(), sourceRect.height());
            layoutParams.leftMargin = sourceRect.left;
            layoutParams.topMargin = sourceRect.top;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        }
        activity.getWindow().addContentView(layout, layoutParams);
    }

    /**
     * Strict comparisons, so a touch on the rectangle's edge counts as outside; always false in
     * gallery mode.
     */
    public boolean isTouchInsideImage(MotionEvent event) {
        if (openMode != MODE_READING) {
            return false;
        }
        float touchX = event.getX();
        float touchY = event.getY();
        if (viewPager != null) {
            if (touchX > sourceRect.left && touchX < sourceRect.right && touchY > sourceRect.top && touchY < sourceRect.bottom) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds each page view on demand from its image path; pages are added to and removed from the
     * pager container here.
     */
    public class GalleryPagerAdaper extends PagerAdapter {
        public List<String> imagePaths;
        public LinkedList<View> viewCache = new LinkedList<View>();

        public GalleryPagerAdaper(List<String> imagePaths) {
            this.imagePaths = imagePaths;
            viewCache.clear();
        }

        public int getItemPosition(int position, Object object) {
            // Any position inside the list keeps its page; positions outside report POSITION_NONE.
            return position >= 0 && position < getCount() ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // Destroyed views are not kept, because instantiateItem always builds a new view.
        }

        @Override
        public int getCount() {
            return imagePaths == null ? 0 : imagePaths.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            Bitmap bookmap = null;
            // Loads synchronously on the calling thread, through the cache.
            bookmap = loadBitmap(imagePaths.get(position));
            View view;
            if (openMode == MODE_GALLERY) {
                PinchImageView singlePinchImageView = new PinchImageView(activity);
                view = singlePinchImageView;
                singlePinchImageView.setisHasOpenAnim(needOpenAnim);
                // Clears the flag after the first page, so pages created later by swiping open
                // without animation.
                if (needOpenAnim) {
                    needOpenAnim = false;
                    singlePinchImageView.setisNeedAnimationOnShow(needAnimationOnShow);
                }
                singlePinchImageView.setImageViewRect(sourceRect);
                singlePinchImageView.setImageViewBgNinePath(frameBg);
                singlePinchImageView.setStartingPosition(sourceRect.centerX(), sourceRect.centerY());
                if (bookmap != null) {
                    // Initial scale makes the image start at the source rectangle's width; a 300
                    // px rectangle over a 1200 px bitmap gives 0.25.
                    float scale = sourceRect.width() / (float) bookmap.getWidth();
                    singlePinchImageView.setInitalScale(scale);
                }
                singlePinchImageView.setonImageViewStateChangeListener(new PinchImageView.onImageViewStateChangeListener() {
                    @Override
                    public void onImageViewShow() {
                    }

                    @Override
                    public void onImageViewDismiss() {
                        dismissGallery();
                    }

                    @Override
                    public void onShareHide() {
                        // The position check keeps off-screen pages from hiding the caption bar of
                        // the visible one.
                        if (null != bottomLayout && bottomLayout.getVisibility() != View.GONE && position == currentIndex) {
                            bottomLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onShareShow() {
                        if (null != bottomLayout && bottomLayout.getVisibility() != View.VISIBLE && position == currentIndex) {
                            bottomLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } else {
                ImageView singlePinchImageView = new ImageView(activity);
                view = singlePinchImageView;
                ((View) singlePinchImageView).setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Same value as MotionEvent.ACTION_MASK; it strips the pointer index from
                        // the action.
                        final int ACTION_MASK = 0x000000ff;
                        int pcount = event.getPointerCount();
                        switch (event.getAction() & ACTION_MASK) {
                            // 第二根手指按下时切换到图库模式
                            case MotionEvent.ACTION_POINTER_DOWN:
                                if (pcount > 1) {
                                    // Exactly two pointers switch to gallery mode at the page now
                                    // selected; the listener returns false so the event still goes
                                    // on to other handlers.
                                    if (pcount == 2) {
                                        dismissGallery();
                                        showGallery(sourceRect, MODE_GALLERY, currentIndex, galleryId, true);
                                    }
                                }
                                break;
                        }
                        return false;
                    }
                });
            }
            // Using the position as the view id lets getImageViewAt find a page by index.
            view.setId(position);
            ((ImageView) view).setImageBitmap(bookmap);
            // Attaches a tap-to-open listener only in reading mode.
            bindOpenListener(view, position);
            container.addView(view);
            return view;
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(View me, Object object) {
            return me == object;
        }
    }

    /**
     * A tap reopens the gallery full screen at the tapped page, replacing the inline overlay.
     */
    public final void bindOpenListener(View view, final int pos) {
        if (openMode != MODE_READING)
            return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissGallery();
                showGallery(sourceRect, MODE_GALLERY, pos, galleryId, true);
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public View bottomLayout;
    public ScrollView bottomScrollView;
    public TextView bottomTitle, bottomContent, bottomIndex, bottomCount;

    /**
     * Only gallery-mode layouts wire up the caption bar; in reading mode the bottom-bar fields
     * keep whatever they held before.
     */
    public final void initBottomBar(View root) {
        if (openMode == MODE_GALLERY) {
            bottomLayout = root.findViewById(R.id.gallery_bottom_ll);
            bottomTitle = (TextView) root.findViewById(R.id.gallery_bottom_title);
            bottomContent = (TextView) root.findViewById(R.id.gallery_bottom_content);
            bottomIndex = (TextView) root.findViewById(R.id.gallery_bottom_index);
            bottomCount = (TextView) root.findViewById(R.id.gallery_bottom_count);
            bottomScrollView = (ScrollView) root.findViewById(R.id.gallery_bottom_scrollview);
            root.findViewById(R.id.gallery_bottom_download).setOnClickListener(this);
            root.findViewById(R.id.gallery_bottom_share).setOnClickListener(this);
            updateBottomBar(currentIndex);
        }
    }

    public final void updateBottomBar(int index) {
        if (openMode != MODE_GALLERY)
            return;
        if (null == bottomLayout || null == galleryInfo)
            return;
        PinchImageView iv = getImageViewAt(index);
        if (iv != null) {
            // The bar shows only while the image is at its minimum zoom and hides once the user
            // has zoomed in.
            if (iv.scale == iv.minScale) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
        bottomIndex.setText(String.valueOf(index + 1));
        bottomCount.setText(" / " + galleryInfo.getGalleryImages().size());
        // Captions are read with currentIndex, while the index text above uses the argument.
        String title = galleryInfo.getGalleryMainTitles().get(currentIndex);
        String content = galleryInfo.getGallerySubTitles().get(currentIndex);
        if (ConfigMgr.getInstance().getReadConfig().mLanguage) {
            title = core.convertStrFanJian(title, 1);
            content = core.convertStrFanJian(content, 1);
        }
        // The title line appears only when both title and content exist. With content missing, the
        // title moves into the content area instead; with both missing, both areas stay hidden.
        if ((TextUtils.isEmpty(title) || TextUtils.isEmpty(content))) {
            bottomTitle.setVisibility(View.GONE);
        } else {
            bottomTitle.setVisibility(View.VISIBLE);
            bottomTitle.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            bottomScrollView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(title)) {
                bottomScrollView.setVisibility(View.VISIBLE);
                bottomContent.setText(title);
            }
        } else {
            bottomScrollView.setVisibility(View.VISIBLE);
            bottomContent.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // Acts on the image at currentIndex, the page now shown.
        if (null == galleryInfo || null == galleryInfo.getGalleryImages())
            return;
        String path = galleryInfo.getGalleryImages().get(currentIndex);
        if (v.getId() == R.id.gallery_bottom_download) {
            // Clicks less than 250 ms after the last download or share click are ignored.
            if (System.currentTimeMillis() - lastClickTime > 250) {
                lastClickTime = System.currentTimeMillis();
                if (pm.StringUtil.isBlank(path))
                    return;
                // 把当前图片路径交给当前 Handler 下载
                if (APP.getCurrHandler() != null) {
                    // Removing a pending message of the same kind first keeps at most one request
                    // queued.
                    APP.getCurrHandler().removeMessages(10102);
                    Message msg = APP.getCurrHandler().obtainMessage();
                    msg.what = 10102;
                    msg.obj = path;
                    APP.getCurrHandler().sendMessage(msg);
                }
            }

        } else if (v.getId() == R.id.gallery_bottom_share) {
            if (System.currentTimeMillis() - lastClickTime > 250) {
                lastClickTime = System.currentTimeMillis();
                if (pm.StringUtil.isBlank(path))
                    return;
                // 把当前图片路径交给当前 Handler 分享
                if (APP.getCurrHandler() != null) {
                    APP.getCurrHandler().removeMessages(10101);
                    Message msg = APP.getCurrHandler().obtainMessage();
                    msg.what = 10101;
                    msg.obj = path;
                    APP.getCurrHandler().sendMessage(msg);
                }
            }
        }
    }

    public PinchImageView getImageViewAt(int position) {
        // Null when the pager is gone, no child carries that id, or the child is a plain
        // ImageView.
        return viewPager == null ? null : viewPager.findViewById(position) == null ? null : viewPager.findViewById(position) instanceof PinchImageView ? (PinchImageView) viewPager.findViewById(position) : null;
    }

    public boolean onViewPagerTouch(MotionEvent event) {
        // Requires an open gallery; viewPager is null before showGallery and after dismissGallery.
        return viewPager.onTouchEvent(event);
    }
}
