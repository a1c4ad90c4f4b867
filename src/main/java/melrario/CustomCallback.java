package melrario;

import org.json.JSONObject;

/**
 * 消费数据回调，支持 JSON 对象的消费操作
 */
public interface CustomCallback {

    /**
     * 接收到 JSON 数据的回调方法
     *
     * @param jsonObject 传入的 JSON 对象
     */
    void accept(JSONObject jsonObject);
}
