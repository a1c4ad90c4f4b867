/*
 * Minimal HTTP/1.x server. start spawns a thread that binds to the configured port, and each
 * accepted socket is recorded in the shared sockets list and handled on a cached thread pool.
 * handleConnection reads the request head byte by byte up to the blank line, builds an HttpContext
 * with the socket streams and parsed headers, and passes the path to every registered handler that
 * matches it. Any exception produces a JSON 500 reply. Every connection then waits five seconds
 * before it is closed and removed from the list. stop closes the tracked sockets and then the
 * server socket, which ends the accept loop.
 */
package server;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import rm.RequestReader;
import sm.HttpContext;
import sm.HttpHeadersCollection;
import sm.RequestHandler;
import sm.ServerConfig;

public class HttpServer {


    /**
     * The port is read only when acceptLoop binds, but the read timeout is read for each accepted
     * socket, so setConfig changes the timeout for later connections only.
     */
    public ServerConfig config;

    /**
     * The cached pool gives each concurrent connection its own thread. Because of the five-second
     * wait at the end of handleConnection, each thread stays busy at least that long.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    public boolean running;
    public List<RequestHandler> handlers;
    /**
     * Shared by the accept thread, the worker threads and stop. Every access is synchronized on
     * the list itself.
     */
    public ArrayList<Socket> sockets;

    public ServerSocket serverSocket;

    /**
     * Runs on the thread created by start. The loop exits when accept throws, which is what
     * happens once stop closes the server socket, and a bind failure is only printed.
     */
    public void acceptLoop() {
        try {
            InetSocketAddress socketAddress
                    = new InetSocketAddress(config.getPort());
            serverSocket = new ServerSocket();
            serverSocket.bind(socketAddress);
            while (running) {
                final Socket socket = serverSocket.accept();
                synchronized (sockets) {
                    sockets.add(socket);
                }
                // The timeout covers the reads in handleConnection, so a client that sends nothing
                // raises an exception that leads to the 500 reply.
                socket.setSoTimeout(config.getReadTimeout());
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        HttpServer.dispatch(HttpServer.this, socket);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * running is cleared first so the loop cannot continue, client sockets are closed next, and
     * the server socket last to unblock accept. If serverSocket is still null, the method returns
     * before the executor is shut down.
     */
    public void stop() throws Exception {
        if (!running) {
            return;
        }
        running = false;
        closeSockets();
        if (serverSocket == null) {
            return;
        }
        if (!serverSocket.isClosed()) {
            serverSocket.close();
        }
        serverSocket = null;
        executor.shutdown();
    }

    public HttpServer(ServerConfig config) {
        this.config = config;
        handlers = new ArrayList<>();
        sockets = new ArrayList<>();
    }

    public void addHandler(RequestHandler handler) {
        handlers.add(handler);
    }

    /**
     * Returns at once, because binding happens later on the new thread.
     */
    public void start() {
        running = true;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        });
        thread.setName("thread." +"ireadersendbook" + ".serverlite");
        thread.start();

    }

    public void setConfig(ServerConfig config) {
        this.config = config;
    }

    /**
     * Closing a socket makes its worker's pending read fail. A failure to close one socket is
     * printed and the loop moves on to the rest.
     */
    public final void closeSockets() {
        synchronized (sockets) {
            for (int i = 0; i < sockets.size(); i++) {
                Socket socket = sockets.get(i);
                try {
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void clearHandlers() {
        handlers.clear();
    }


    public final void handleConnection(Socket socket) {
        HttpContext exchange = new HttpContext();
        try {

            InputStream inputStream = socket.getInputStream();
            RequestReader readLineInputStream = new RequestReader(inputStream);
            String line;
            ArrayList<String> headerLines = new ArrayList<>();
            StringBuilder rawHeaderBuilder = null;
            boolean finished = false;
            int b;
            // Collect CRLF-terminated lines until the empty line that ends the request head
            while ((b = readLineInputStream.read()) != -1) {
                // Each byte becomes one char, so the request head is treated as single-byte text.
                char c = (char) b;
                if (rawHeaderBuilder == null) {
                    rawHeaderBuilder = new StringBuilder();
                }
                rawHeaderBuilder.append(String.valueOf(c));

                if (b == '\n') {
                    line = rawHeaderBuilder.toString();
                    int lineSize = line.length();
                    // A line counts as complete only when it ends in \r\n. For example, "Host:
                    // x\r\n" is stored as "Host: x", while an empty line sets finished.
                    if ((lineSize >= 2) && "\r\n".equals(line.substring(lineSize - 2))) {
                        line = line.substring(0, Math.max(lineSize - 2, 0));
                        if (!TextUtils.isEmpty(line)) {
                            headerLines.add(line);
                        } else {
                            finished = true;
                        }
                        rawHeaderBuilder = null;
                    }
                }
                if (finished) {
                    break;
                }
            }
            // The stream ended before any complete line arrived. The method returns, but the
            // finally block still waits and closes the socket.
            if (headerLines.size() == 0) {
                return;
            }



            HttpHeadersCollection requestHeaders = new HttpHeadersCollection();


            exchange.setSocket(socket);
            exchange.setOutputStream(socket.getOutputStream());
            exchange.setBodyStream(socket.getInputStream());
            exchange.setRmReader(readLineInputStream);
            exchange.setRequestHeaders(requestHeaders);

            // For "GET /a HTTP/1.1" the path is "/a". A request line without a space throws here
            // and takes the 500 path.
            String[] requestLine = headerLines.get(0).split(" ");
            String path = requestLine[1];


            for (int i = 1; i < headerLines.size(); i++) {
                // The split limit of 2 keeps later colons in the value: "Host: h:8080" gives key
                // "Host" and, after trimming, value "h:8080". Lines without a colon are dropped.
                String[] pairs = headerLines.get(i).split(":", 2);
                if (pairs.length == 2) {
                    String key = pairs[0];
                    String value = headerLines.get(i).substring(key.length() + 1);
                    requestHeaders.addHeader(key, value.trim());
                }
            }

            // Every matching handler runs, in the order the handlers were added, and all of them
            // share the same exchange.
            for (RequestHandler handler : handlers) {
                if (handler.matches(path)) {
                    handler.handle(path, exchange);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

            String content = "";
            String responseMsg = "";


            // The error body is {"code":2,"msg":"Unknown error"}, and Content-Length counts its
            // encoded bytes rather than its chars.
            responseMsg += "HTTP/1.1 500 error\r\n";
            responseMsg += "Server: listserver" + " 1.0\r\n";
            responseMsg += "Connection:close\r\n";
            responseMsg += "Accept-Ranges:none\r\n";
            responseMsg += "Content-Type:application/json\r\n";
            try {
                JSONObject jo = new JSONObject();
                jo.put("code", 2);
                jo.put("msg", "Unknown error");
                content = jo.toString();
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            responseMsg += "Content-Length:" + content.getBytes().length + "\r\n";

            responseMsg += "\r\n";

            responseMsg += content;

            OutputStream os = exchange.getOutputStream();
            try {
                os.write(responseMsg.getBytes());

                os.flush();

            } catch (IOException ee) {
                ee.printStackTrace();
            }
            try {
                socket.close();
            } catch (IOException ee) {
                ee.printStackTrace();
            }

        } finally {
            // The socket is closed and removed from the tracked list only after five seconds. If
            // the sleep is interrupted, both the close and the removal are skipped.
            try {
                Thread.sleep(5000);
                socket.close();
                synchronized (sockets) {
                    sockets.remove(socket);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Static bridge that the pooled task calls to run handleConnection on a worker thread.
     */
    public static void dispatch(HttpServer server, Socket socket) {
        server.handleConnection(socket);
    }

}
