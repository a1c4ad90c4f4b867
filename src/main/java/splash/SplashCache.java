/*
 * Holds one public static, unsynchronized map from string keys to SplashInfo.
 */
package splash;

import java.util.HashMap;

public class SplashCache {

    public static HashMap<String, SplashInfo> splashes = new HashMap<>();
}
