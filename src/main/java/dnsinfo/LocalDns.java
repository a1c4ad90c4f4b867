package dnsinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.torbedor.iReader.app.APP;

import java.net.InetAddress;
import java.util.List;

/**
 * The DNS server of the network the device is on.
 */
public class LocalDns {

    /** The first DNS server of the active network, or null when there is none. */
    public static String getServer() {
        try {
            ConnectivityManager cm = (ConnectivityManager) APP.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = cm == null ? null : cm.getActiveNetwork();
            LinkProperties properties = network == null ? null : cm.getLinkProperties(network);
            List<InetAddress> servers = properties == null ? null : properties.getDnsServers();
            if (servers == null || servers.isEmpty()) {
                return null;
            }
            return servers.get(0).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }
}
