package melrario;

import org.json.JSONObject;

/**
 * 包装类，将回调转发给内部的监听器
 */
public class JsonConsumerWrapper implements MonitorListener {
    // 包装的消费者接口
    public MonitorListener consumer;

    // 构造方法，初始化包装类
    public JsonConsumerWrapper(MonitorListener consumer) {
        // consumer may be null; accept then drops the data.
        this.consumer = consumer;
    }

    // 接收 JSON 对象并调用实际的消费者处理
    @Override
    public void accept(JSONObject json) {
        // 如果 consumer 不为 null，则调用 consumer 的 accept 方法
        if (consumer != null) {
            consumer.accept(json);
        }
    }
}
