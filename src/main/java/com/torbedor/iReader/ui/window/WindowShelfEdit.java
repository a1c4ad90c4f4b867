/*
 * Builds the bottom menu bar shown while editing the bookshelf and keeps two of its modules in
 * step with the current selection. build creates the module layout from IMenu's shelf-edit list
 * and registers it with ShelfEditHelper. updateMenuItems and setListener_Module act on that
 * layout, so build must run first.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

import menu.ModuleItem;

import km.ShelfEditHelper;

import callback.OnModuleClickListener;

public class WindowShelfEdit extends WindowBase {

    public AliquotLinearLayout_EX aliquotLayout;

    public WindowShelfEdit(Context context) {
        super(context);
    }

    public void updateMenuItems(int size, int selectedCount) {
        // Module 1 shows the move label with the selected count, and module 3 switches between
        // select-all and cancel-select-all. For example, size 5 with 5 selected shows
        // cancel-select-all, while size 0 shows select-all and disables that module.
        ModuleItem moveItem = aliquotLayout.getModule(1);
        moveItem.text = IMenu.file2ShelfHTML(APP.getString(R.string.Classification_move), selectedCount);

        ModuleItem selectAllView = aliquotLayout.getModule(3);
        selectAllView.text = APP.getString(size == selectedCount && size != 0 ? R.string.public_cancel_select_all : R.string.public_select_all);

        if (size == 0)
        {
            aliquotLayout.disableModule(selectAllView.id);
        }

        aliquotLayout.updateModule(moveItem);
        aliquotLayout.updateModule(selectAllView);

    }

    @Override
    public void build(int style) {
        super.build(style);
        enableAnimation();

        aliquotLayout = new AliquotLinearLayout_EX(getContext());
        aliquotLayout.initModules(IMenu.initModuleBookShelfEidt(),
                R.drawable.pop_buttom_bg, true);

        ShelfEditHelper.getInstance().register(aliquotLayout);

        addButtom(aliquotLayout);

        // Returning false consumes no touch, so the view's normal touch handling still runs.
        setOnTouchListener(new View.OnTouchListener() {
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    public AliquotLinearLayout_EX getAliquot() {
        return aliquotLayout;
    }

    public void setListener_Module(OnModuleClickListener itemClick) {
        if (aliquotLayout != null)
            aliquotLayout.setListener_Module(itemClick);
    }

    /**
     * Reports no point as being inside this window.
     */
    @Override
    public boolean contains(float x, float y) {
        return false;
    }

}
