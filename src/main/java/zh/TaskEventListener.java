/*
 * Callback taking an int event type and its data; MultipartUploader forwards channel events here.
 */
package zh;

public interface TaskEventListener {
    void onEvent(int eventType, Object data);
}
