package transfer;

import server.HttpServer;
import sm.BookListHandler;
import sm.FileUploadHandler;
import sm.ServerConfig;
import sm.StaticFileHandler;

/**
 * Runs the Wi-Fi transfer server on port 10123: the page that is served to a browser, the list of
 * books already sent and the upload of a book file, which goes onto the shelf.
 */
public class WifiTransferManager {
    public static final int PORT = 10123;

    public static WifiTransferManager instance;
    public HttpServer server;

    public static synchronized WifiTransferManager getInstance() {
        if (instance == null) {
            instance = new WifiTransferManager();
        }
        return instance;
    }

    /** Starts the server unless it is already running. */
    public synchronized void show() {
        if (server != null && server.running) {
            return;
        }
        ServerConfig config = new ServerConfig();
        config.setPort(PORT);
        server = new HttpServer(config);
        server.addHandler(new StaticFileHandler());
        server.addHandler(new BookListHandler());
        server.addHandler(new FileUploadHandler());
        server.start();
    }
}
