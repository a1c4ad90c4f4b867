/*
 * Extends the context menu into a dialog with a content text, a switch button and up to three
 * bottom buttons. The constructor gets the vibrator service, configures the buttons through
 * setButtons and tints the right button. Subclasses set contentView, switchButton and rootView;
 * setContent, setSwitchListener, isSwitchOn and setSwitchLabel dereference them, so they work only
 * after a subclass has set them. show vibrates for 300 ms before showing.
 */
package switchdialog;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import listener.ListenerCheck;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.read.R;

public class SwitchMenuDialog extends ZYContextMenu{
	public Vibrator vibrator;

	public SwitchMenuDialog(Context context, int id) {
		super(context);
		// May be null; show checks it before vibrating.
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		initButtons(id);
		if (getRightButton() != null) {
			getRightButton().setTextColor(
					getContext().getResources().getColorStateList(
							R.color.select_color_enable_mdcolor_alphamd));
		}
	}
	
	/** Finds the button group, without the cancel button of ZYContextMenu; initButtons fills it. */
	@Override
	public void setupButtons() {
		// The lookup runs only once; later calls keep the group already found.
		if (buttonGroup == null && buttomLayout != null)
			buttonGroup = (GroupButtonUnSelected) buttomLayout.findViewById(R.id.alert_group_btn_id);
	}
	public void initButtons(int id) {
		setButtons(id,new Boolean[]{false,false,true},getContext().getResources().getColor(R.color.select_color_enable_mdcolor_alphamd),APP.getResources().getColor(R.color.color_font_default_hint_dialog),APP.getResources().getColor(R.color.color_font_default_title_dialog));
	}
	
	@Override
	public void show() {
		if (vibrator != null) {
			vibrator.vibrate(300l);
		}
		super.show();
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	public void setSwitchListener(ListenerCheck listener) {
		switchButton.setListenerCheck(listener);
	}

	/**
	 * A lookup that throws yields a new detached TextView, so clicks set on it never fire; a
	 * missing id can still give null, hence the null checks in setButtonClickListener.
	 */
	public TextView getRightButton() {
		try {
			return (TextView) buttomLayout.findViewById(R.id.dialog_bottom_right);
		} catch (Exception e) {
			return new TextView(getContext());
		}
	}

	/**
	 * Falls back to the left button when the layout has no middle one. Example: with only left and
	 * right buttons, this returns the left button while getLeftButton returns a detached view, so
	 * the left button gets a listener once.
	 */
	public TextView getMiddleButton() {
		try {
			if (buttomLayout.findViewById(R.id.dialog_bottom_middle) != null) {
				return (TextView) buttomLayout.findViewById(R.id.dialog_bottom_middle);
			} else
				return (TextView) buttomLayout.findViewById(R.id.dialog_bottom_left);
		} catch (Exception e) {
			return new TextView(getContext());
		}
	}

	public TextView getLeftButton() {
		try {
			if (buttomLayout.findViewById(R.id.dialog_bottom_middle) != null) {
				return (TextView) buttomLayout.findViewById(R.id.dialog_bottom_left);
			} else {
				return new TextView(getContext());
			}
		} catch (Exception e) {
			return new TextView(getContext());
		}
	}

	public boolean isSwitchOn() {
		return switchButton.isChecked();
	}

	public void setSwitchLabel(String label, boolean state) {
		switchButton.setTitle(label);
		switchButton.setChecked(state);
	}

	/**
	 * All three buttons share one listener, so it must tell them apart by the clicked view.
	 */
	public void setButtonClickListener(View.OnClickListener listener) {
		if (getRightButton() != null)
			getRightButton().setOnClickListener(listener);
		if (getMiddleButton() != null)
			getMiddleButton().setOnClickListener(listener);
		if (getLeftButton() != null)
			getLeftButton().setOnClickListener(listener);
	}

	public TextView contentView;
	public Line_SwitchButton switchButton;
	public View rootView;
}
