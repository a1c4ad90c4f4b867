/*
 * Fills the switch dialog's center with the shake layout, a text view plus a switch button tinted
 * with the night color, and records an analytics event on every show. The constructor relies on
 * SwitchMenuDialog having set up the buttons first, then sets the fields that setContent and the
 * switch methods use.
 */
package switchdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public class ShakeSwitchDialog extends SwitchMenuDialog{
	public ShakeSwitchDialog(Context context, int id) {
		super(context, id);
		initViews(context);
	}

	public final void initViews(Context c) {
		// Inflated with no parent; appendCenterView attaches it.
		rootView = LayoutInflater.from(c).inflate(R.layout.shake_dialog_conent, null);
		contentView = (TextView) rootView.findViewById(R.id.shake_tv);
		switchButton = (Line_SwitchButton) rootView.findViewById(R.id.shake_switch);
		switchButton.setSubjectColor(c.getResources().getColor(R.color.night_color));

		appendCenterView(rootView);
		switchButton.setBackgroundDrawable(rootView.getResources().getDrawable(R.drawable.bg_list_selector));
	}

	@Override
	public void show() {
		// super.show vibrates through SwitchMenuDialog.show before the event below is recorded.
		super.show();
		// 打点：对话框展示
		BEvent.gaEvent("ActivityIReaderLab", "arrange_dialogtype", "openbook_dialog_show", null);
	}
}
