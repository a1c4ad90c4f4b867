/*
 * Uses reflection to report whether IPlatform declares a public no-argument getAppVersion method.
 */
package common;

import com.torbedor.iReader.Plug.IPlatform;

public class PlatformCompat {

	public static boolean hasAppVersionMethod() {
		try {
			// getMethod throws rather than returning null when the method is absent, so the catch
			// block returning false is the real "missing" path.
			return IPlatform.class.getMethod("getAppVersion") != null;
		} catch (Exception e) {
			return false;
		}
	}

}
