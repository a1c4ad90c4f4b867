/*
 * Computes a value once with create and caches it; the arguments to get matter only on that first
 * call, and a null result is retried on the next call.
 */
package this_;

public abstract class Lazy<T> {
    public volatile T value;

    public abstract T create(Object... objArr);

    public final T get(Object... objArr) {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    this.value = create(objArr);
                }
            }
        }
        return this.value;
    }
}
