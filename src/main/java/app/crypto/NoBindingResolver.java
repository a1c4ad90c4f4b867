/*
 * A resolver that binds no class. canBind always returns false, so bind must never be reached, and
 * it throws if it is.
 */
package app.crypto;

public final class NoBindingResolver implements ClassResolver {
    @Override
    public final ClassBinding bind(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean canBind(Class cls) {
        return false;
    }
}
