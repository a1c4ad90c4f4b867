/*
 * Stand-in for the native time library (libnativelib.so, loaded by TsUtil), which no registry
 * serves: getTimesFromJni answers the current time as whole seconds and the microseconds past
 * them. Registered in robolectric.properties (shadows=...).
 */
package nativelib;

import com.torbedor.iReader.tools.TsUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = TsUtil.class, isInAndroidSdk = false)
public class ShadowTsUtil {

	@Implementation
	protected static long[] getTimesFromJni() {
		long micros = System.currentTimeMillis() * 1000L;
		return new long[] { micros / 1000000L, micros % 1000000L };
	}
}
