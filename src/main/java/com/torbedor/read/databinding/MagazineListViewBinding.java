/*
 * Binds the magazine_list_view layout, whose MagazineView root contains a ListView, three
 * LinearLayout containers, title and order TextViews and a RotateMagazineImageView. Inflation goes
 * through bind, which resolves the seven children in a fixed order and throws at the first one
 * absent. A binding returned from bind therefore holds all eight views, and getRoot hands back the
 * MagazineView for adding the whole tree to a parent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.guide.RotateMagazineImageView;
import com.torbedor.iReader.ui.extension.view.MagazineView;
import com.torbedor.read.R;

/**
 * A view binding representing the layout file magazine_list_view.xml
 */
@SuppressWarnings("all")
public final class MagazineListViewBinding implements ViewBinding {

    /**
     * This view is also what getRoot returns. bind casts the inflated root to MagazineView, so the
     * layout's top element must be of that type.
     */
    @NonNull
    public final MagazineView rootMagazineView;

    @NonNull
    public final LinearLayout listNullLayout;

    @NonNull
    public final ListView magazineListView;

    @NonNull
    public final LinearLayout magazineLayout;

    @NonNull
    public final LinearLayout magazineTitleLayout;

    @NonNull
    public final TextView magazineTitleText;

    @NonNull
    public final TextView orderTextView;

    @NonNull
    public final RotateMagazineImageView rotateRightArrow;

    public MagazineListViewBinding(
            @NonNull MagazineView rootMagazineView,
            @NonNull LinearLayout listNullLayout,
            @NonNull ListView magazineListView,
            @NonNull LinearLayout magazineLayout,
            @NonNull LinearLayout magazineTitleLayout,
            @NonNull TextView magazineTitleText,
            @NonNull TextView orderTextView,
            @NonNull RotateMagazineImageView rotateRightArrow) {
        this.rootMagazineView = rootMagazineView;

        this.listNullLayout = listNullLayout;
        this.magazineListView = magazineListView;
        this.magazineLayout = magazineLayout;
        this.magazineTitleLayout = magazineTitleLayout;
        this.magazineTitleText = magazineTitleText;
        this.orderTextView = orderTextView;
        this.rotateRightArrow = rotateRightArrow;
    }

    @Override
    @NonNull
    public MagazineView getRoot() {
        return rootMagazineView;
    }

    @NonNull
    public static MagazineListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the returned root carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MagazineListViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params, which leaves attachment to this method. With
        // attachToParent true, the parent must be non-null.
        View root = inflater.inflate(R.layout.magazine_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MagazineListViewBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so the exception names the first missing view.
        int id;
        String missingId;
        missingId: {
            id = R.id.magazine_list_null_ll;
            // The recorded name follows the layout id, not the field name. A missing view is
            // reported as "magazineListNullLl" even though the field is listNullLayout, and the
            // same applies to magazineListview, magazineLl, magazineTitleLl and orderTextview.
            missingId = "magazineListNullLl";
            LinearLayout listNullLayout = rootView.findViewById(id);
            if (listNullLayout == null) {
                break missingId;
            }

            id = R.id.magazine_listview;
            missingId = "magazineListview";
            ListView magazineListView = rootView.findViewById(id);
            if (magazineListView == null) {
                break missingId;
            }

            id = R.id.magazine_ll;
            missingId = "magazineLl";
            LinearLayout magazineLayout = rootView.findViewById(id);
            if (magazineLayout == null) {
                break missingId;
            }

            id = R.id.magazine_title_ll;
            missingId = "magazineTitleLl";
            LinearLayout magazineTitleLayout = rootView.findViewById(id);
            if (magazineTitleLayout == null) {
                break missingId;
            }

            id = R.id.magazine_title_text;
            missingId = "magazineTitleText";
            TextView magazineTitleText = rootView.findViewById(id);
            if (magazineTitleText == null) {
                break missingId;
            }

            id = R.id.order_textview;
            missingId = "orderTextview";
            TextView orderTextView = rootView.findViewById(id);
            if (orderTextView == null) {
                break missingId;
            }

            id = R.id.rotate_right_arrow;
            missingId = "rotateRightArrow";
            // The assignment casts the result to RotateMagazineImageView. A view with id
            // rotate_right_arrow of another class throws ClassCastException instead of the
            // missing-view NullPointerException.
            RotateMagazineImageView rotateRightArrow = rootView.findViewById(id);
            if (rotateRightArrow == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The MagazineView cast of rootView
            // happens here, after the child checks, so a wrong root type is reported only once
            // every child exists.
            return new MagazineListViewBinding((MagazineView) rootView, listNullLayout,
                    magazineListView, magazineLayout, magazineTitleLayout, magazineTitleText,
                    orderTextView, rotateRightArrow);
        }
        // For example, if magazine_list_null_ll, magazine_listview and magazine_ll are found but
        // magazine_title_ll is not, the message ends with "magazineTitleLl".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
