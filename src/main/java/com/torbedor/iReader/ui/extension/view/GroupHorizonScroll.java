/*
 * Shows a horizontally scrolling row of buttons, one per entry added. entries maps key.hashCode()
 * to a value in insertion order, and each button's view id is that same hash, which is how entries
 * and buttons are matched. Tapping a button keeps its entry and every earlier one, removes all
 * later entries and their buttons, and then reports the tapped value, position and id to the
 * listener. init runs in every constructor and creates both the container and the map that the
 * other methods use.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class GroupHorizonScroll extends HorizontalScrollView {
    public LinearLayout buttonLayout;
    public LinkedHashMap<Integer, String> entries;
    public Listener_CompoundChange listener;

    public View.OnClickListener clickListener = new OnClickListener() {
        public void onClick(View v) {
            // Position of the tapped button in buttonLayout; indexOfView also unchecks every
            // button, so none stays checked.
            int curId = GroupHorizonScroll.this.indexOfView(v);
            if (curId >= 0) {
                int id = v.getId();
                // Runs before the callback, so the listener sees the row already cut back to the
                // tapped entry.
                truncateAfter(id);
                if (listener != null) {
                    listener.onCompoundChangeListener(GroupHorizonScroll.this,
                                                      (CharSequence) entries.get(id), curId, id);
                }
            }
        }
    };

    public GroupHorizonScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public GroupHorizonScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupHorizonScroll(Context context) {
        super(context);
        init(context);
    }

    public void addEntry(String key, String value) {
        // Two keys with equal hash codes share one map entry, though each still gets its own
        // button.
        entries.put(key.hashCode(), value);
        addButton(key);
    }

    public int indexOfView(View v) {
        int result = -1;
        CompoundButton_EX ctb;
        for (int i = 0; i < buttonLayout.getChildCount(); i++) {
            ctb = (CompoundButton_EX) buttonLayout.getChildAt(i);
            if (v == ctb) {
                result = i;
                ctb.setChecked(false);
            } else {
                ctb.setChecked(false);
            }
        }
        return result;
    }

    public final void removeButtonById(int id) {
        // Only the first child with a matching id is removed.
        for (int i = 0, count = buttonLayout.getChildCount(); i < count; ++i) {
            View child = buttonLayout.getChildAt(i);
            if (child.getId() == id) {
                buttonLayout.removeViewAt(i);
                requestLayout();
                break;
            }
        }
    }

    public void removeButton(String key) {
        entries.remove(key.hashCode());
        removeButtonByName(key);
    }

    public void truncateAfter(int key) {
        // A null or empty map is left untouched.
        if (entries == null || entries.size() <= 0)
            return;
        Iterator<Integer> iter = entries.keySet().iterator();
        LinkedHashMap<Integer, String> newEntries = new LinkedHashMap<>();
        boolean truncating = false;
        // Example: with entries A, B, C and key equal to B's hash, A and B are copied, C's button
        // is removed, and C is left out of newEntries. If no key matches, every entry is kept.
        while (iter.hasNext() && entries.size() > 0) {
            Integer k = iter.next();
            boolean matched = k.intValue() == key;
            if (truncating && !matched) {
                removeButtonById(k);
            } else {
                // Entries up to and including the match are copied into the new map in their
                // original order.
                newEntries.put(k, entries.get(k));
            }
            // Once set, truncating stays true for the rest of the walk.
            truncating = truncating || matched;
        }
        // The map is replaced instead of edited during the walk, because removing from it would
        // break the live key-set iterator.
        entries = newEntries;
    }

    public final void init(Context context) {
        buttonLayout = new LinearLayout(context);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                    LinearLayout.LayoutParams.WRAP_CONTENT);
        p.weight = 1;
        buttonLayout.setLayoutParams(p);
        entries = new LinkedHashMap<Integer, String>();
        addView(buttonLayout, p);
    }

    public final void addButton(String key) {
        CompoundButton_EX btn = new CompoundButton_EX(getContext(), key);
        // Sizes are given in dp and converted to pixels: at least 80 dp wide and at most 40 dp
        // high.
        btn.setMinimumWidth(Util.dipToPixel(getContext(), 80));
        btn.setMaxHeight(Util.dipToPixel(getContext(), 40));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                     LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.weight = 1;
        btn.setId(key.hashCode());
        // The first button gets the left-edge selector and every later one the right-edge
        // selector.
        if (buttonLayout.getChildCount() > 0) {
            btn.setBackgroundResourceId(R.drawable.btn_right_selector);
        } else {
            btn.setBackgroundResourceId(R.drawable.btn_left_selector);
        }
        btn.setOnClickListener(clickListener);
        buttonLayout.addView(btn, lp);
        requestLayout();
    }

    public void setListener_CompoundChange(Listener_CompoundChange listener) {
        this.listener = listener;
    }

    public void scrollToEnd() {
        // Scrolls horizontally to the right edge of the button row; the scroll view clamps this to
        // its largest offset.
        super.scrollTo(buttonLayout.getRight(), this.getPaddingTop());
    }


    public final void removeButtonByName(String key) {
        for (int i = 0, count = buttonLayout.getChildCount(); i < count; ++i) {
            View child = buttonLayout.getChildAt(i);
            if (child.getId() == key.hashCode()) {
                buttonLayout.removeViewAt(i);
                requestLayout();
                break;
            }
        }
    }

    /**
     * Takes the hash key directly, the form the listener's last argument supplies.
     */
    public void removeEntry(int key) {
        entries.remove(key);
        removeButtonById(key);
    }
}
