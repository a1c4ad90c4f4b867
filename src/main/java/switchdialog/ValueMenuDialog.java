/*
 * Adds an int selection to the switch dialog: after a vertical menu is shown, selectedValue takes
 * the mAliquotValue of the item drawn with the switch_on drawable.
 */
package switchdialog;

import android.content.Context;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.read.R;

import java.util.ArrayList;

public class ValueMenuDialog extends SwitchMenuDialog{

	public int selectedValue;

	public ValueMenuDialog(Context context, int id) {
		super(context, id);
	}
	public int getSelectedValue() {
		return selectedValue;
	}
	public void setSelectedValue(int selectedValue) {
		this.selectedValue = selectedValue;
	}
	
	@Override
	public void showVerticalMenu(String title, ArrayList<Aliquot> list,
			int itemLayoutid, int gravity, ListenerSlideText callback) {
		super.showVerticalMenu(title, list, itemLayoutid, gravity, callback);
		//设置初始选中项
		for(Aliquot s : list){
			if(s.mSrcRightDrawableId == R.drawable.switch_on){
				setSelectedValue(s.mAliquotValue);
			}
		}
	}
}
