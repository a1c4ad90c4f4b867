/*
 * A ZyDialog that adds a row of selectable buttons (GroupButtonUnSelected) to the bottom
 * container. init runs the base setup and then setupButtons, which finds the group, right-aligns
 * it, sizes the buttons and sets the dialog width. The other setters fill in labels, per-button
 * item values, colors or backgrounds, and the click listener. If no button group was found, every
 * setter that uses buttonGroup returns without doing anything. The exception is
 * setCompoundListener, which still stores its listener.
 */
package im;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

public class ButtonDialog extends ZyDialog {

    /**
     * 按钮选择框
     */
    public GroupButtonUnSelected buttonGroup;
    public Listener_CompoundChange compoundListener;

    public ButtonDialog(Context context, boolean isCancelable, DialogInterface.OnCancelListener cancelListener, int layout) {
        super(context, isCancelable, cancelListener, layout);
    }

    /**
     * 普通按钮风格
     */
    public void setDefaultButtons(int btnArray, Object[] itemValue, boolean isLineColor) {
        // The same guard appears in each setter, so these calls do nothing when setupButtons found
        // no group.
        if (buttonGroup == null) return;
        buttonGroup.setItemValue(itemValue);
        buttonGroup.populateButtons(btnArray, isLineColor);
    }

    public void setColorButtons(CharSequence[] btnArray, Object[] itemValue, int colorRight, int colorMiddle, int colorLeft) {
        if (buttonGroup == null) return;
        buttonGroup.setColor(R.color.color_font_alert_hint);
        buttonGroup.setButtonBackgrounds(R.drawable.ripple_rect_bg, R.drawable.ripple_rect_bg, R.drawable.ripple_rect_bg);
        buttonGroup.setColorLeft(colorLeft);
        buttonGroup.setColorRight(colorRight);
        buttonGroup.setColorMiddle(colorMiddle);
        buttonGroup.setItemValue(itemValue);
        buttonGroup.setItems(btnArray);
    }

    public void setButtonArray(int btnArray, Object[] reSels, int colorRight, int colorMiddle, int colorLeft) {
        // Loads the labels as a CharSequence array from the resource id. reSels are matched to the
        // labels by position as item values.
        setColorButtons(APP.getResources().getTextArray(btnArray), reSels, colorRight, colorMiddle, colorLeft);
    }

    public void setButtons(int btnArray, Object[] reSels, int colorRight, int colorMiddle, int colorLeft) {
        setButtonArray(btnArray, reSels, colorRight, colorMiddle, colorLeft);
    }

    public void setCompoundListener(Listener_CompoundChange compoundListener) {
        // The listener is stored even when the group is missing, but it is only forwarded when the
        // group exists.
        this.compoundListener = compoundListener;

        if (buttonGroup != null) {
            buttonGroup.setCompoundChangeListener(compoundListener);
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // super.init must run first because setupButtons looks up the group inside buttomLayout.
        setupButtons();
    }

    /**
     * 得到弹窗的外层
     */
    @Nullable
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * 得到按钮所在的容器
     */
    @Nullable
    public LinearLayout getContentLayout() {
        return buttomLayout;
    }

    /**
     * @return 得到选择按钮
     */
    public GroupButtonUnSelected getButtonGroup() {
        return buttonGroup;
    }

    /**
     * 设置选择按钮
     */
    public void setupButtons() {
        // Without the bottom container, buttonGroup stays null, and the setters above become
        // no-ops.
        if (buttomLayout == null) return;
        buttonGroup = (GroupButtonUnSelected) buttomLayout.findViewById(R.id.alert_group_btn_id);
        if (buttonGroup.getBottomLayout() != null) {
            // Gravity.END aligns the buttons to the end edge, which is the right in left-to-right
            // layouts.
            buttonGroup.getBottomLayout().setGravity(Gravity.END);
            RelativeLayout.LayoutParams relParams = (RelativeLayout.LayoutParams) buttonGroup
                    .getBottomLayout().getLayoutParams();
            if (relParams != null) {
                buttonGroup.getBottomLayout().setLayoutParams(relParams);
            }
        }

        int padding = APP.getResources().getDimensionPixelOffset(
                R.dimen.zy_dialog_btn_width);
        int padding2 = APP.getResources().getDimensionPixelOffset(
                R.dimen.zy_dialog_btn_height);
        // Both params use wrap-content width and the button-height dimension. Only lp gets the
        // padding_margin_12 left margin.
        LinearLayout.LayoutParams lpBin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, padding2);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                padding2);
        lp.leftMargin = APP.getResources().getDimensionPixelOffset(R.dimen.padding_margin_12);
        buttonGroup.setBottomLayoutParams(lpBin, lp);
        // Width is the display width minus 50 dp as converted by Util.dipToPixel. For example, if
        // that conversion gives 150, a 1080-pixel display yields 930.
        setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
    }

    public void setButtonsWithColor(int btnArray, Object[] itemValue) {
        if (buttonGroup == null) return;
        buttonGroup.setColor(R.color.color_font_alert_hint);
        buttonGroup.setButtonBackgrounds(R.drawable.online_title_bar_item_bg_sel, R.drawable.online_title_bar_item_bg_sel, R.drawable.online_title_bar_item_bg_sel);
        buttonGroup.setItemValue(itemValue);
        buttonGroup.setItemsByResId(btnArray);
    }

    public void setButtonsWithBackgrounds(int btnArray, Object[] itemValue, int rightBg, int leftBg, int middleBg) {
        if (buttonGroup == null) return;
        buttonGroup.setColor(R.color.color_font_alert_hint);
        // The arguments are passed in a different order from the parameters: leftBg goes first,
        // then rightBg, then middleBg.
        buttonGroup.setButtonBackgrounds(leftBg, rightBg, middleBg);
        buttonGroup.setItemValue(itemValue);
        buttonGroup.setItemsByResId(btnArray);
    }

    /**
     * Uses the DialogYesDimEnabled theme. AlertDialogHelper builds its dialogs through this
     * constructor.
     */
    public ButtonDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
    }

    public ButtonDialog(Context context, int theme) {
        super(context, theme);
    }

    public ButtonDialog(Context context, int theme, int animationId) {
        super(context, theme, animationId);
    }

    public ButtonDialog(Context context, int theme, int animationId, int gravity) {
        super(context, theme, animationId, gravity);
    }


}
