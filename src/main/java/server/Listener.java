/*
 * Thread that accepts connections on a ServerSocket and hands each one to a new RequestHandler
 * thread together with the current stream. It closes the connection instead when no stream is set
 * or the stream is not open. setStream and run share the stream under this object's lock, and
 * shutdown ends the loop by closing the socket.
 */
package server;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ServerSocket;
import java.net.Socket;

public class Listener extends Thread {

    public ServerSocket serverSocket;
    public int port;
    public HttpStreamSource stream;
    public volatile boolean stopped;

    public Listener(HttpStreamSource stream, ThreadGroup group, int port)
            throws IOException {
        super(group, "Listener:" + port);
        this.stream = stream;
        this.port = port;
        serverSocket = new ServerSocket(port);
        //设置超过这个时间没接收到请求，则抛出 InterruptedIOException 异常
        serverSocket.setSoTimeout(600000);
        if (!serverSocket.getReuseAddress()) {
            serverSocket.setReuseAddress(true);
        }

    }

    public void shutdown() {
        stopped = true;
        this.interrupt();
        try {
            // Closing makes a blocked accept throw, so run wakes up, sees stopped and exits.
            serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void setStream(HttpStreamSource stream) {
        this.stream = stream;
    }

    public final boolean isRunning() {
        return serverSocket != null && serverSocket.isBound();
    }

    public final int getLocalPort() {
        if (serverSocket != null)
            return serverSocket.getLocalPort();
        else
            return 0;
    }

    @Override
    public void run() {
        while (!stopped) {
            try {
                Socket socket = serverSocket.accept();
                HttpStreamSource current;
                // Reading under the same lock as setStream gives this connection one consistent
                // stream even if it is replaced meanwhile.
                synchronized (this) {
                    current = stream;
                }
                boolean handled = false;
                if (current != null) {
                    synchronized (current) {
                        if (current.isOpen()) {
                            new RequestHandler(current, socket).start();//这里每连接一个，就开一个线程处理这个连接
                            handled = true;
                        }
                    }
                }
                if (!handled) {
                    socket.close();
                }

            } catch (InterruptedIOException exception) {
                continue;
            } catch (IOException exception) {
                exception.printStackTrace();
                continue;
            }
        }


    }


}
