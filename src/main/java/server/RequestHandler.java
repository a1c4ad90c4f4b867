package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Serves one connection of the local http server: reads the request line and its Range header,
 * and has the source write the resource the URI names (start -1: all of it; end is exclusive).
 * A request the source does not serve gets a 404.
 */
public class RequestHandler extends Thread {

    public final HttpStreamSource stream;
    public final Socket socket;

    public RequestHandler(HttpStreamSource stream, Socket socket) {
        super("RequestHandler");
        this.stream = stream;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            String requestLine = reader.readLine();
            if (requestLine == null) {
                return;
            }
            String[] parts = requestLine.split(" ");
            String uri = parts.length > 1 ? parts[1] : "/";
            int start = -1;
            int end = Integer.MAX_VALUE;
            String line;
            while ((line = reader.readLine()) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Range")) {
                    String range = line.substring(colon + 1).trim();
                    if (range.startsWith("bytes=")) {
                        String[] bounds = range.substring(6).split("-", -1);
                        try {
                            if (bounds[0].trim().length() > 0) {
                                start = Integer.parseInt(bounds[0].trim());
                                if (bounds.length > 1 && bounds[1].trim().length() > 0) {
                                    end = Integer.parseInt(bounds[1].trim()) + 1;
                                }
                            }
                        } catch (NumberFormatException e) {
                            start = -1;
                            end = Integer.MAX_VALUE;
                        }
                    }
                }
            }
            OutputStream out = socket.getOutputStream();
            if (!stream.write(out, uri, start, end)) {
                HttpResponse.writeDefault(out, uri);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }
}
