/*
 * Reads one purchase record from JSON and builds items, the styled pieces that show its cost. A
 * positive coupon count adds its negated value with the voucher label. A positive coin count then
 * adds its negated value with the coin label. The integer counts are used as read, with no rate
 * scaling.
 */
package purchase;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BuyRecord extends LoadMoreBean {

	public String chapterId;//商品id
	public String displayName;//商品名称
	public int coin;//消费币数
	public int coupon;//消费券数
	public String rowKey;
	public String chargMode;
	public String orderId;
	public String createTime;//消费时间
	public String donateMsg; //消费类别
	public String favPrice;
	public String buyWay;
	public int count;//购买数量
	public String payAmount;
	public List<CustomFontTextView.FontText> items;
	public String feeText;
	public static BuyRecord fromJson(JSONObject json){
		BuyRecord record = new BuyRecord();
		record.chapterId = json.optString("chapter_id");//商品id
		record.displayName = json.optString("display_name");//商品名称
		record.coin = json.optInt("coin");//消费币，价格
		record.coupon = json.optInt("coupon");//消费券，价格
		record.rowKey = json.optString("row_key");
		record.chargMode = json.optString("charg_mode");
		record.orderId = json.optString("order_id");//订单id
		record.createTime = json.optString("create_time");//消费时间
		record.donateMsg = json.optString("donate_msg");//消费类别
		record.favPrice = json.optString("fav_price");
		record.buyWay = json.optString("buy_way");
		record.count = json.optInt("count");
		record.payAmount = json.optString("pay_amount");
		// feeText is set to empty only on this branch, so it stays null whenever there is a
		// coupon.
		if(record.coupon>0) {
			record.items = new ArrayList<>();
			CustomFontTextView.FontText customItem = new CustomFontTextView.FontText();
			customItem.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			customItem.text = String.valueOf(-record.coupon);
			CustomFontTextView.FontText normalItem = new CustomFontTextView.FontText();
			normalItem.fontType = CustomFontTextView.FontType.NORMAL_FONT;
			normalItem.text = APP.getString(R.string.fee_vouchers);
			record.items.add(customItem);
			record.items.add(normalItem);
		}else {
			record.feeText = "";
		}

		if(record.coin>0){

			CustomFontTextView.FontText customItem = new CustomFontTextView.FontText();
			customItem.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			// This follows the coupon pair's ordering: after a coupon, the coin text is spaced, as
			// in "  -50", and appended. Without a coupon, the list starts here.
			if (record.coupon>0){
				customItem.text = "  " + -record.coin;
			}else {
				customItem.text = String.valueOf(-record.coin);
				record.items = new ArrayList<>();
			}

			CustomFontTextView.FontText normalItem = new CustomFontTextView.FontText();
			normalItem.fontType = CustomFontTextView.FontType.NORMAL_FONT;
			normalItem.text = APP.getString(R.string.icoins);
			record.items.add(customItem);
			record.items.add(normalItem);

		}
		// When neither count is positive, a label is added only if donate_msg is non-empty;
		// otherwise items stays null. Reaching this point with a nonzero coin or coupon means that
		// value is negative, and that case picks the gift label over the transfer label.
		if(record.items==null && !TextUtils.isEmpty(record.donateMsg)){
			record.items = new ArrayList<>();
			CustomFontTextView.FontText customItem = new CustomFontTextView.FontText();
			customItem.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			if(record.coin != 0 || record.coupon!=0){
				customItem.text = APP.getAppContext().getString(R.string.ad_gift);
			}else{
				customItem.text = APP.getAppContext().getString(R.string.asset_transfer);
			}
			record.items.add(customItem);
		}
		return record;
	}

}
