/*
 * Sets spacing around book store home page items from two view tags. A layout-type tag chooses a
 * spacing scheme, and for most schemes a position tag picks which sides get gaps. getItemOffsets
 * reads the tags each time RecyclerView asks for offsets, so the code that binds the views must
 * set them first; untagged views get no offset from the switch. The gap fields are pixel sizes
 * converted from dp once, when the decoration is created, and stay public so callers may change
 * them. A separate last-view tag adds an extra bottom gap on top of any scheme.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * description : 普通item间距设置
 */
public class ItemSpaceDecor extends RecyclerView.ItemDecoration {
    /**
     * Only the values used as switch cases select a scheme. A constant sharing a value with one,
     * such as TYPE_E and TYPE_C both being 4, gets that scheme.
     */
    public static final int TYPE_O = 1;
    public static final int TYPE_J = 0;
    public static final int TYPE_A = 2;
    public static final int TYPE_B = 3;
    public static final int TYPE_C = 4;
    public static final int TYPE_D = 5;

    public static final int POSITION_SECOND = 2;
    public static final int POSITION_FIRST = 1;

    public static final int TYPE_E = 4;
    public int sideGap = Util.dipToPixel(APP.getAppContext(), 10.0F);//左右侧间距
    public int cornerGap = Util.dipToPixel(APP.getAppContext(), 20.0F);
    public int horizontalGap = Util.dipToPixel(APP.getAppContext(), 12.0F);//左右侧间距
    public int verticalGap = Util.dipToPixel(APP.getAppContext(), 6.0F);//垂直间距
    public int narrowGap = Util.dipToPixel(APP.getAppContext(), 6.0F);
    public int wideGap = Util.dipToPixel(APP.getAppContext(), 16.0F);
    public int bottomGap = Util.dipToPixel(APP.getAppContext(), 11.0F);//底部间距
    public int footerGap = Util.dipToPixel(APP.getAppContext(), 15.0F);
    public static final int TYPE_F = 7;
    public static final int TYPE_G = 7;
    public static final int TYPE_H = 6;
    public static final int TYPE_I = 6;
    public static final int TYPE_L = 5;
    public static final int TYPE_N = 3;
    public int startGap = Util.dipToPixel(APP.getAppContext(), 7.0F);

    /**
     * Each branch calls outRect.set, which replaces all four sides. A branch that sets nothing
     * leaves the rect zeroed, as RecyclerView passes it in. Positions are compared with equals
     * against int literals, which autobox to Integer, so only an Integer tag of that value
     * matches.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (view.getTag(R.id.store_home_page_position_type) != null) {
            int type = (int) view.getTag(R.id.store_home_page_position_type);

            switch (type) {
                case TYPE_C:
                    outRect.set(0, 0, 0, bottomGap);
                    break;
                case TYPE_A:
                    Object positionObject = view.getTag(R.id.store_home_page_position);
                    // In TYPE_A every item gets the 12dp left gap, and only position 2 also gets
                    // it on the right.
                    if (positionObject.equals(1)) {
                        outRect.set(horizontalGap, 0, 0, 0);
                    } else if (positionObject.equals(2)) {
                        outRect.set(horizontalGap, 0, horizontalGap, 0);
                    } else {
                        outRect.set(horizontalGap, 0, 0, 0);
                    }
                    break;
                case TYPE_D:
                    Object positionObject2 = view.getTag(R.id.store_home_page_position);
                    if (positionObject2.equals(1)) {
                        outRect.set(horizontalGap, 0, horizontalGap, footerGap);
                    } else if (positionObject2.equals(2)) {
                        outRect.set(horizontalGap, footerGap, horizontalGap, 0);
                    } else if (positionObject2.equals(3)) {
                        // The shift doubles the footer gap for position 3, so 15dp becomes a 30dp
                        // bottom.
                        outRect.set(horizontalGap, 0, horizontalGap, footerGap << 1);
                    } else {
                        // Positions other than 1, 2 and 3 get footerGap above and below, so two
                        // such neighbours sit 30dp apart.
                        outRect.set(horizontalGap, footerGap, horizontalGap, footerGap);
                    }
                    break;
                case TYPE_O:
                    Object positionObject3 = view.getTag(R.id.store_home_page_position);
                    if (positionObject3.equals(1)) {
                        outRect.set(horizontalGap, 0, horizontalGap, verticalGap);
                    } else if (positionObject3.equals(2)) {
                        outRect.set(horizontalGap, verticalGap, horizontalGap, 0);
                    } else if (positionObject3.equals(3)) {
                        // Shifting by two multiplies verticalGap by four, turning 6dp into a 24dp
                        // bottom for position 3.
                        outRect.set(horizontalGap, 0, horizontalGap, verticalGap << 2);
                    } else {
                        outRect.set(horizontalGap, verticalGap, horizontalGap, verticalGap);
                    }
                    break;
                case TYPE_B:
                    Object positionObject4 = view.getTag(R.id.store_home_page_position);
                    if (positionObject4.equals(1)) {
                        // TYPE_B puts the 16dp wide gap on the outer side: on the left for
                        // position 1 and on the right for position 2. Every other position gets
                        // 6dp on both sides.
                        outRect.set(wideGap, 0, narrowGap, 0);
                    } else if (positionObject4.equals(2)) {
                        outRect.set(narrowGap, 0, wideGap, 0);
                    } else {
                        outRect.set(narrowGap, 0, narrowGap, 0);
                    }
                    break;
                case TYPE_J:
                    Object positionObject5 = view.getTag(R.id.store_home_page_position);
                    if (positionObject5.equals(POSITION_FIRST)) {
                        // POSITION_FIRST gets twice verticalGap on top (12dp) and one verticalGap
                        // (6dp) below.
                        outRect.set(horizontalGap, verticalGap << 1, horizontalGap, verticalGap);
                    } else if (positionObject5.equals(POSITION_SECOND)) {
                        outRect.set(horizontalGap, verticalGap, horizontalGap, 0);
                    } else {
                        outRect.set(horizontalGap, verticalGap, horizontalGap, verticalGap);
                    }
                    break;
                case TYPE_F:
                    // only positions 1, 5, 6 and 7 get offsets
                    Object positionObject6 = view.getTag(R.id.store_home_page_position);
                    // A missing or non-Integer position tag leaves the rect unchanged.
                    if (positionObject6 instanceof Integer) {
                        int position = (int) positionObject6;
                        switch (position) {
                            case 1:
                                // Positions 1 and 5 take the 20dp corner gap on the left, and 6
                                // and 7 take it on the right. Positions 1 and 7 also add it on
                                // top.
                                outRect.set(cornerGap, cornerGap, sideGap, 0);
                                break;
                            case 5:
                                outRect.set(cornerGap, 0, sideGap, 0);
                                break;
                            case 6:
                                outRect.set(sideGap, 0, cornerGap, 0);
                                break;
                            case 7:
                                outRect.set(sideGap, cornerGap, cornerGap, 0);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case TYPE_H:
                    outRect.set(startGap, 0, 0, 0);
                    break;
            }
        }
        // Runs after the switch and adds to the bottom rather than setting it. A last view's 10dp
        // therefore stacks on its scheme: TYPE_C's 11dp bottom becomes 21dp. This dp value is
        // converted on every call.
        if (view.getTag(R.id.store_tag_last_view) != null) {
            outRect.bottom += Util.dipToPixel(APP.getAppContext(), 10.0F);
        }

    }
}
