package melrario;

import org.json.JSONObject;

/**
 * WebView 异常监听接口
 *
 * 该接口用于监听 WebView 发生的异常事件，并通过 accept 方法回调传递异常的 JSON 数据。
 */
public interface MonitorListener {
    /**
     * 处理监听到的 WebView 异常事件
     *
     * @param data 一个包含异常信息的 JSON 对象
     */
    void accept(JSONObject data);
}
