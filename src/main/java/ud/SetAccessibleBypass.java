/*
 * Makes the given reflective member usable regardless of its declared access.
 */
package ud;

import java.lang.reflect.AccessibleObject;

public final class SetAccessibleBypass extends AccessBypass {

    @Override
    public void makeAccessible(AccessibleObject object) {
        object.setAccessible(true);
    }

}
