/*
 * Reads a coin record's amount and time from JSON and always builds a two-piece items list: the
 * negated coin count, then the coin label. A null object gives null.
 */
package purchase;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CoinRecord extends LoadMoreBean {

	public String createTime;//消费时间
	public int coin;//消费数量
	public List<CustomFontTextView.FontText> items;
	public String text;
	public static CoinRecord fromJson(JSONObject json){
		if(json == null){
			return null;
		}
		CoinRecord record = new CoinRecord();
		record.coin = json.optInt("coin");
		record.createTime = json.optString("create_time");

		record.items = new ArrayList<>();
		CustomFontTextView.FontText customItem = new CustomFontTextView.FontText();
		customItem.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
		// The value is negated whatever its sign, so 30 shows as -30 and -30 shows as 30.
		customItem.text = String.valueOf(-record.coin);
		CustomFontTextView.FontText normalItem = new CustomFontTextView.FontText();
		normalItem.fontType = CustomFontTextView.FontType.NORMAL_FONT;
		normalItem.text = APP.getString(R.string.icoins);
		record.items.add(customItem);
		record.items.add(normalItem);

		return record;
	}

}
