package task;

/**
 * Receives task results and due notifications keyed by id, version and file path.
 */
public interface TaskCallback {

    void onTaskResult(int id, String version, String filePath, String data, String extra);

    void onTaskDue(int id, int interval, String version, String filePath, String param);
}
