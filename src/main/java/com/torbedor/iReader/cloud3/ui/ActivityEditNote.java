/*
 * Lets the user edit the remark of a BookHighLight received under the "HighLight" extra and hands
 * that highlight back to the caller. onCreate binds the editor, title bar and bottom button group,
 * then calls init, which loads the highlight, fills the editor with the cursor at the end of the
 * text and wires the listeners. The bottom button with tag 1 copies the edited text into
 * highLight.remark before finishing. The title-bar icon and the back key clear highLight first.
 * Every exit goes through the finish override, which puts highLight, possibly null, into the
 * result with code 5.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import pm.StringUtil;

public class ActivityEditNote extends ActivityBase {

    public ZYTitleBar titleBar;
    public EditText noteEdit = null;

    // 取消或完成按钮
    public GroupButtonUnSelected groupButton = null;

    /**
     * Set from the launching intent in init and returned by finish; cancel and the back key null
     * it, so the result then carries no highlight.
     */
    public BookHighLight highLight = null;

    /*************************************************************************************
     * 事件响应函数区域
     ************************************************************************************/
    /*******
     * 取消按钮点击事件响应
     *****/
    private void cancel(View v)
    {
        // Clearing before finish makes the returned extra null, so no edited text is sent back.
        highLight = null;
        finish();
    }

    /*******
     * 按钮选择事件响应
     *****/
    private void onButtonChanged(View v, CharSequence selValues, int pos, Object tag)
    {
        // Unboxing assumes an Integer tag; init attaches only the value 1, and any other value
        // leaves the screen open.
        int tagV = (Integer) tag;
        switch (tagV)
        {
            // 完成
            case 1:
                // The remark is written in place on the object that finish returns; without a
                // highlight nothing is saved, but the screen still closes.
                if (highLight != null && noteEdit.getText() != null)
                {
                    highLight.remark = noteEdit.getText().toString();
                }

                finish();
                break;

            default:
                break;
        }
    }

    /*************************************************************************************
     * 界面流程函数区域
     ************************************************************************************/
    /*******
     * 完成activity函数
     *****/
    @Override
    public void finish()
    {
        // 返回笔记数据
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Null is put as-is when the edit was cancelled or no highlight arrived, so the caller has
        // to check the extra.
        bundle.putSerializable("HighLight", highLight);
        intent.putExtras(bundle);

        // The caller has to match result code 5, which is set even for cancels.
        this.setResult(5, intent);
        super.finish();
        // The slide-out animation is applied after super.finish so it replaces the default exit
        // transition.
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /*******
     * 初始化函数
     *****/
    public final void init()
    {
        // 获取传入数据
        Intent intent = getIntent();
        // Without an intent, or later without a highlight, the screen closes at once and returns a
        // null highlight.
        if (intent == null)
        {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle != null)
        {
            highLight = (BookHighLight) bundle.getSerializable("HighLight");
        }

        // 数据为空直接返回
        if (highLight == null)
        {
            finish();
            return;
        }

        // Puts the cursor at the end of an existing remark: a remark "abc" gives position 3, while
        // a blank remark keeps 0 and setSelection is skipped.
        int nPosCursor = 0;
        // 设置内容信息
        if (!StringUtil.isBlank(highLight.remark))
        {
            nPosCursor = highLight.remark.length();
        }
        noteEdit.setText(highLight.remark);
        if (nPosCursor > 0)
        {
            noteEdit.setSelection(nPosCursor);
        }
        // 设置标题
        titleBar.setTitleRes(R.string.cloud_my_notebook_item);
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

        // Value 1 is attached as the item value for the buttons loaded from R.array.cloudSave, and
        // onButtonChanged acts only on 1.
        Integer[] resId = null;
        resId = new Integer[]
                {
                1
        };
        // 创建底部按钮

        groupButton = (GroupButtonUnSelected) findViewById(R.id.buttom_unselected);
        groupButton.setColor(R.color.public_white);
        groupButton.setButtonBackgrounds(R.drawable.select_btn_selector, R.drawable.select_btn_selector,
                R.drawable.select_btn_selector);

        groupButton.setItemsByResId(R.array.cloudSave);
        groupButton.setItemValue(resId);

        // 设置监听
        titleBar.setIconOnClickListener(v -> cancel(v));
        groupButton.setCompoundChangeListener((v, selValues, pos, tag) -> onButtonChanged(v, selValues, pos, tag));

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /*************************************************************************************
     * 生命周期函数区域
     ************************************************************************************/
    /*******
     * 创建函数
     *****/
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_note_book_edit);

        // 1.创建编辑编辑控件， 取消或完成按钮
        // 获取编辑编辑控件, 取消或完成按钮
        this.noteEdit = ((EditText) this.findViewById(R.id.editNoteUpdate));
        this.groupButton = ((GroupButtonUnSelected) this.findViewById(R.id.buttom_unselected));
        this.titleBar = ((ZYTitleBar) this.findViewById(R.id.cloud_titleBar));

        // 2.设置数据和底部栏
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Clearing here runs before the default back handling, so a finish triggered by this
            // key returns no highlight.
            highLight = null;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        BEvent.gaSendScreen("ActivityEditNote");
    }

}
