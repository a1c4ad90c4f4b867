/*
 * Wraps a titled Gallery. initView inflates read_group_gallery into this vertical layout, hides
 * the subject value view, sets the title color from the theme and routes the gallery's raw touches
 * through a GestureDetector. The setters pass adapter, spacing, selection, background and item
 * listeners on to the gallery, so they rely on initView having found it. Touches that reach this
 * layout itself are always consumed.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class GroupGallery extends ThemeLinearLayout {
    public TextView titleView;
    public Gallery gallery;
    public LayoutInflater inflater;
    public AdapterView.OnItemClickListener itemClickListener;
    public AdapterView.OnItemLongClickListener itemLongClickListener;
    /**
     * Swallows exceptions from gesture handling and reports the event as handled. initView
     * replaces this detector.
     */
    public GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener()) {

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

    };

    /**
     * Adds no behavior over GestureDetector: onTouchEvent only delegates, so exceptions from
     * gesture handling are not caught here, unlike in the field's initial detector.
     */
    public class TouchDetector extends GestureDetector {
        public TouchDetector(OnGestureListener listener) {
            super(listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return super.onTouchEvent(ev);
        }
    }

    public GroupGallery(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public GroupGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    /**
     * Chains to the two-argument constructor so initView has found the gallery before the spacing
     * is applied.
     */
    public GroupGallery(Context context, int spaceColWid) {
        this(context, null);
        setSpaceWid(spaceColWid);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.read_group_gallery, this, true);
        setOrientation(LinearLayout.VERTICAL);

        titleView = (TextView) findViewById(R.id.box_subject);
        this.findViewById(R.id.box_subject_value).setVisibility(View.GONE);
        gallery = (Gallery) findViewById(R.id.group_gallery_id);
        // The anonymous detector from the field initializer is dropped here, before the touch
        // listener below starts reading the field.
        gestureDetector = new TouchDetector(new GestureDetector.SimpleOnGestureListener());
        gallery.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reads the field on every touch, so a detector assigned later is the one used.
                // SimpleOnGestureListener callbacks return false, so the result is normally false
                // and the Gallery still handles scrolling and clicks itself.
                return gestureDetector.onTouchEvent(event);
            }
        });
        titleView.setTextColor(APP.mITheme.loadColor(R.color.color_font_box_Subject));
    }

    public void setAdapter(BaseAdapter adapter) {
        // A null adapter is ignored; it does not clear the gallery's current adapter.
        if (adapter != null && gallery !=null) {
            gallery.setAdapter(adapter);
            // Tells the adapter's observers, including the gallery just registered, to refresh.
            adapter.notifyDataSetChanged();
        }
    }

    public void setGalleryBg(int id) {
        gallery.setBackgroundResource(id);
    }

    public void setSelection(int position) {
        gallery.setSelection(position);
    }

    public void setSpaceWid(int spaceWid) {
        gallery.setSpacing(spaceWid);
    }

    public void setTitle(int id) {
        // Both title setters also make the title view visible.
        if (titleView !=null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(id);
        }
    }

    public void setTitle(String title) {
        if (titleView !=null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /***
     * 事件监听
     * 
     * @param itemClickListener
     *            点击事件
     * @param itemLongClickListener
     *            长按事件
     */
    public void setItemListeners(AdapterView.OnItemClickListener itemClickListener,
            AdapterView.OnItemLongClickListener itemLongClickListener) {
        this.itemClickListener = itemClickListener;
        this.itemLongClickListener = itemLongClickListener;
        gallery.setOnItemClickListener(itemClickListener);
        gallery.setOnItemLongClickListener(itemLongClickListener);
        // Reinstalls the same delegation to gestureDetector that initView set up.
        gallery.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch delivered to this layout, so none passes on to the
        // parent's onTouchEvent.
        return true;
    }
}
