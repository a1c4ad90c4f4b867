/*
 * Holds on/off and verbose switches plus a DetectState; Holder builds one shared instance when it
 * is first accessed.
 */
package detect;

import state.DetectState;

public class DetectConfig {
    public boolean enabled;
    public boolean verbose;
    public DetectState monitor = new DetectState();
    public static final class Holder {
        public static final DetectConfig INSTANCE = new DetectConfig();
    }
}
