package nc;

import model.CartoonInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a response JSON body into a ParseResult for one cartoon.
 */
public interface ResponseParser {
    /**
     * 解析响应json数据，返回解析结果。
     *
     * @param cartoon     漫画信息
     * @param bodyJson    响应体json
     * @return 解析结果
     */
    ParseResult parse(CartoonInfo cartoon, JSONObject bodyJson) throws JSONException;
}
