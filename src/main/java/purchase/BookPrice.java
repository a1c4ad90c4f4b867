/*
 * Maps a JSON object to name, id and price strings; a null object gives null, and missing keys
 * become empty strings through optString.
 */
package purchase;

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;

import org.json.JSONObject;

public class BookPrice extends LoadMoreBean {
	
	public String name;//名称
	public String id;//id
	public String price;//价格
	
	public static BookPrice fromJson(JSONObject json){
		if(json == null){
			return null;
		}
		BookPrice bookPrice = new BookPrice();
		bookPrice.name = json.optString("name");
		bookPrice.id = json.optString("id");
		bookPrice.price = json.optString("price");
		return bookPrice;
	}

}
