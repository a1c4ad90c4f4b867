/*
 * Builds a book price model from JSON, turning the price and coupon price strings into negated
 * amounts and a list of styled text pieces for a CustomFontTextView. The voucher pair, if any,
 * comes first and the coin pair follows. When neither amount is positive, a single label is chosen
 * by whether the coin or coupon count is nonzero. Book details are copied after the fee list is
 * built.
 */
package purchase;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import pm.StringUtil;

public class BookPriceInfo extends LoadMoreBean {
	
	public String picUrl;//图片地址
	public String price;//价格
	public String couPrice;
	public int coin;//币数量
	public int coupon;//券数量
	
	public String discountText;
	public String lastDownTime;//最后下载时间
	public String bookType;//图书分类
	public int feeUnit;
	public String bookName;//书籍名称
	public String bookId;//书籍id
	public String completeState;//完结属性
	public String bookAuthor;//书籍作者
	public String copyrightCode;//书籍版权code
	public int lang;//语言
	public List<CustomFontTextView.FontText> feeItems;//付费价格类数据
	
	public static BookPriceInfo fromJson(JSONObject json){
		
		if(json == null){
			return null;
		}
		BookPriceInfo priceInfo = new BookPriceInfo();
		priceInfo.picUrl = json.optString("picUrl");
		priceInfo.price = json.optString("price");
		priceInfo.couPrice = json.optString("couPrice");
		int oldPrice = 0;
		priceInfo.coin = json.optInt("coin");
		priceInfo.coupon = json.optInt("coupon");
		int price_hna = 0;
		try {
			// Prices are scaled by 100 or 600 depending on APP.useHundredCoinRate(), then
			// truncated, so a price of "1.5" gives 150 or 900. If a string fails to parse, for
			// example an empty one, any amount not yet assigned stays 0, and the checks below
			// treat 0 as no charge.
			if(APP.useHundredCoinRate()){
				oldPrice =  (int) (100 * Float.parseFloat(priceInfo.price));
				price_hna = (int) (100 * Float.parseFloat(priceInfo.couPrice));

			}else {
				oldPrice =  (int) (600 * Float.parseFloat(priceInfo.price));
				price_hna = (int) (600 * Float.parseFloat(priceInfo.couPrice));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// With a coupon price, the list starts with the negated amount and the voucher label, for
		// example -300 followed by the voucher text. discountText is set only when there is no
		// coupon price.
		if (price_hna > 0) {
			priceInfo.feeItems = new ArrayList<>();
			CustomFontTextView.FontText customItem = new CustomFontTextView.FontText();
			customItem.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			customItem.text = String.valueOf(-price_hna);
			CustomFontTextView.FontText normalItem = new CustomFontTextView.FontText();
			normalItem.fontType = CustomFontTextView.FontType.NORMAL_FONT;
			normalItem.text = APP.getString(R.string.fee_vouchers);
			priceInfo.feeItems.add(customItem);
			priceInfo.feeItems.add(normalItem);
		}else{
			priceInfo.discountText = "";
		}

		if(oldPrice > 0){
			CustomFontTextView.FontText customItem = new CustomFontTextView.FontText();
			customItem.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			// The coin amount gets two leading spaces only when it follows a voucher pair.
			// Otherwise the list is created here and holds just the coin pair.
			if(price_hna > 0){
				customItem.text = "  "+ -oldPrice;
			}else {
				customItem.text = String.valueOf(-oldPrice);
				priceInfo.feeItems = new ArrayList<>();
			}
			CustomFontTextView.FontText normalItem = new CustomFontTextView.FontText();
			normalItem.fontType = CustomFontTextView.FontType.NORMAL_FONT;
			normalItem.text = APP.getString(R.string.icoins);
			priceInfo.feeItems.add(customItem);
			priceInfo.feeItems.add(normalItem);
		}

		// A list that is still null means neither amount was positive, so a single label stands
		// in: one string when coin or coupon is nonzero, another when both are zero.
		if(priceInfo.feeItems == null){
			priceInfo.feeItems = new ArrayList<>();
			CustomFontTextView.FontText customItem = new CustomFontTextView.FontText();
			customItem.fontType = CustomFontTextView.FontType.CUSTOM_FONT;
			if(priceInfo.coin != 0 || priceInfo.coupon!=0){
				customItem.text = APP.getAppContext().getString(R.string.ad_gift);
			}else{
				customItem.text = APP.getAppContext().getString(R.string.asset_transfer);
			}

			priceInfo.feeItems.add(customItem);
		}


		priceInfo.lastDownTime = json.optString("lastDownTime");
		priceInfo.bookType = json.optString("bookType");
		priceInfo.feeUnit = json.optInt("feeUnit");
		priceInfo.bookName = StringUtil.formatBookName(json.optString("bookName"));
		priceInfo.bookId = json.optString("bookId");
		priceInfo.completeState = json.optString("completeState");
		priceInfo.bookAuthor = json.optString("bookAuthor");
		priceInfo.copyrightCode = json.optString("copyrightCode");
		priceInfo.lang = json.optInt("lang");

		return priceInfo;

	}

}
