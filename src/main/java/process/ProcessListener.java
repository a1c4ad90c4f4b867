package process;

/**
 * Told by ProcessNameReceiver when a broadcast comes from another of the app's processes.
 */
public interface ProcessListener {
    void onOtherProcess();
}
