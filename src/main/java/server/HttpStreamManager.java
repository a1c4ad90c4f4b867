/*
 * Manages one local HTTP Listener thread that serves an HttpStreamSource on 127.0.0.1. start
 * creates and starts the Listener, or, if one is already bound, swaps in the new stream and keeps
 * it. stop shuts the Listener down and clears it. getInstance hands out one shared instance
 * created on first use.
 */
package server;

/**
 * http流管理类
 * 在这里通过http的方式读流
 */
public class HttpStreamManager {

    public static HttpStreamManager instance;
    public Listener listener;
    public ThreadGroup group;
    public int port;
    public static final int DEFAULT_PORT = 0;

    public static HttpStreamManager getInstance() {
        if (instance == null)
            instance = new HttpStreamManager();
        return instance;
    }

    public HttpStreamManager() {
        group = new ThreadGroup(HttpStreamManager.class.getName());

    }

    /**
     * 获取服务器网址
     *
     * @return String，服务器网址
     */
    public String getUrl() {
        // Before a successful start, port is 0.
        return "http://127.0.0.1:" + port;
    }

    /**
     * 打开一个服务
     *
     * @param stream 被请求数据的读取，在这里，如果有多次请求，会不断更新
     * @param port   服务端口号，为0时使用随机端口
     * @return boolean 成功/失败。 不论是否已打开，结果true
     */
    public boolean start(HttpStreamSource stream, int port) {
        boolean result;
        // DEFAULT_PORT is also 0, so the ServerSocket picks a free port, and port is then read
        // back from the Listener so getUrl gives the real one.
        if (port == 0)
            port = DEFAULT_PORT;
        this.port = port;
        try {
            if (listener != null) {
                if (listener.isRunning()) {
                    this.port = listener.getLocalPort();
                    listener.setStream(stream);
                    return true;
                } else
                    listener.shutdown();
            }

            listener = new Listener(stream, group, port);
            this.port = listener.getLocalPort();
            listener.start();
            result = true;
        } catch (final Exception e) {
            // Any failure, such as the port being taken, clears listener so isRunning reports
            // false.
            listener = null;
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void finalize() throws Throwable {
        stop();
    }

    public boolean isRunning() {
        return listener != null;
    }

    public void stop() {
        if (listener != null) {
            listener.shutdown();
            listener = null;
        }
    }

    public HttpStreamManager(HttpStreamSource stream, int port) {
        this.port = port;
        group = new ThreadGroup(HttpStreamManager.class.getName());
    }

}
