package diagnosedata;

/**
 * The device's DNS server and how long it took to find it.
 */
public class DnsServerResult {
    public String dnsServer;
    public long elapsed;

    public String getDnsServer() {
        return dnsServer;
    }

    public void setDnsServer(String dnsServer) {
        this.dnsServer = dnsServer;
    }

    public long getElapsed() {
        return elapsed;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }
}
