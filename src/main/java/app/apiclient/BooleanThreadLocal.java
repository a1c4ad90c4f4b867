/*
 * A raw ThreadLocal whose value is Boolean.FALSE on each thread until that thread sets it.
 */
package app.apiclient;

public final class BooleanThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }
}
