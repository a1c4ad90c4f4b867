package media;

import java.io.IOException;
import java.io.OutputStream;

import server.HttpStreamManager;
import server.HttpStreamSource;
import server.ResourceHandler;

/**
 * Serves the open book's resources (audio, pages shown in the web view) through the local http
 * server, and gives the base URL that players and the web view load them from.
 */
public class PlayerUrls {

    public static PlayerUrls instance;

    public static synchronized PlayerUrls getInstance() {
        if (instance == null) {
            instance = new PlayerUrls();
        }
        return instance;
    }

    /**
     * Starts the local server (or swaps the source of the running one) on port, 0 for any free
     * port.
     */
    public boolean setResource(final ResourceHandler handler, int port) {
        return HttpStreamManager.getInstance().start(new HttpStreamSource() {
            @Override
            public boolean write(OutputStream outputStream, String uri, int start, int end) throws IOException {
                return handler != null && handler.handle(outputStream, uri, start, end);
            }

            @Override
            public boolean isOpen() {
                return handler != null && handler.isOpen();
            }

            @Override
            public boolean isReading() {
                return handler != null && handler.isEnabled();
            }
        }, port);
    }

    public String getBaseUrl() {
        return HttpStreamManager.getInstance().getUrl();
    }
}
