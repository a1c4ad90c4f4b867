/*
 * Looks up the device's DNS servers and returns the first one that is a public dotted IPv4
 * address. getRandomDnsServer reads the properties in DNS_PROPERTIES through reflection on
 * android.os.SystemProperties, in the listed order. ipToLong turns each value into a number, and
 * isPrivateAddress uses inRange to test that number against the 10/8, 172.16/12 and 192.168/16
 * blocks. Reflection failures are logged, and the method then returns null.
 */
package lk;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DnsUtils {

    public static final String TAG = "IReader";
    /**
     * Read in this order, so net.dns1 wins whenever it qualifies.
     */
    public static final String[] DNS_PROPERTIES = {"net.dns1", "net.dns2", "net.dns3", "net.dns4",};

    /**
     * IP转long
     */
    public static long ipToLong(String ipAddress) {
        // The split yields the four octets of a dotted quad, and a non-numeric octet makes
        // parseInt throw NumberFormatException.
        String[] ipAddressInArray = ipAddress.split("\\.");
        return Integer.parseInt(ipAddressInArray[0]) * 256L * 256L * 256L + Integer.parseInt(ipAddressInArray[1]) * 256L * 256L
                + Integer.parseInt(ipAddressInArray[2]) * 256L + Integer.parseInt(ipAddressInArray[3]);
    }

    public static boolean isPrivateAddress(String ipAddress) {
        long userIp = ipToLong(ipAddress);
        long aBegin = ipToLong("10.0.0.0");
        long aEnd = ipToLong("10.255.255.255");
        long bBegin = ipToLong("172.16.0.0");
        long bEnd = ipToLong("172.31.255.255");
        long cBegin = ipToLong("192.168.0.0");
        long cEnd = ipToLong("192.168.255.255");
        return inRange(userIp, aBegin, aEnd) || inRange(userIp, bBegin, bEnd) || inRange(userIp, cBegin, cEnd) || ipAddress.equals("127.0.0.1");
    }

    /**
     * 判断用户IP是否在其范围内
     */
    public static boolean inRange(long ip, long ipStart, long ipEnd) {
        return (ip >= ipStart && ip <= ipEnd);
    }

    /**
     * 获取首个非内网DNS地址
     */
    public static String getRandomDnsServer() {
        try {
            // The class is looked up by name at runtime, and its static get(String) is then called
            // with a null receiver.
            Class spClass = Class.forName("android.os.SystemProperties");
            Method spGet = spClass.getMethod("get", new Class[]{String.class});
            for (String dnsProperty : DNS_PROPERTIES) {
                String dnsAddressValue = (String) spGet.invoke(null, dnsProperty);
                try {
                    // Empty values are skipped. A value such as an IPv6 address throws
                    // NumberFormatException from parseInt, which moves the loop on to the next
                    // property.
                    if (!TextUtils.isEmpty(dnsAddressValue) && !isPrivateAddress(dnsAddressValue)) {
                        return dnsAddressValue;
                    }
                } catch (NumberFormatException e) {
                    // Not a dotted IPv4 value (for example IPv6); move on to the next property.
                    Log.w(TAG, "getRadomDNSServer::skip " + dnsProperty, e);
                }
            }
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "getRadomDNSServer::", e);
        }
        // Reached when no property holds a public IPv4 address or when the reflective lookup
        // fails.
        return null;
    }
}
