package ud;

import java.lang.reflect.AccessibleObject;

import rd.Sdk;

/**
 * Shared strategy for making reflected members accessible; callers should use INSTANCE rather than
 * construct one.
 */
public abstract class AccessBypass {

    // Chosen once, depending on the runtime level reported by Sdk.
    public static final AccessBypass INSTANCE = Sdk.level() < 9 ? new SetAccessibleBypass() : new NoopAccessBypass();

    public static AccessBypass getInstance() {
        return INSTANCE;
    }

    public abstract void makeAccessible(AccessibleObject object);

}
