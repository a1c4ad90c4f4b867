package eg;

/**
 * The class whose lock PointStore takes while it creates its single instance.
 */
public final class LockHolder {
    private LockHolder() {
    }
}
