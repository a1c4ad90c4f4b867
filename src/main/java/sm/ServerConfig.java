package sm;

/**
 * Plain settings holder with the port, the read and write timeouts and a connection limit, each
 * with a getter and a setter. Only readTimeout has a starting value, 15000; the other fields start
 * at 0 until they are set.
 */
public class ServerConfig {

    public int port;
    public int writeTimeout;
    public int readTimeout = 15000;
    public int maxConnections;

    public int getMaxConnections() {
        return this.maxConnections;
    }

    public int getWriteTimeout() {
        return this.writeTimeout;
    }

    public void setWriteTimeout(int writeTimeOut) {
        this.writeTimeout = writeTimeOut;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setReadTimeout(int readTimeOut) {
        this.readTimeout = readTimeOut;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    public int getPort() {
        return this.port;
    }

    public void setMaxConnections(int maxParallelConnectionsNum) {
        this.maxConnections = maxParallelConnectionsNum;
    }
}
