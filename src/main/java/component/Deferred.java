package component;

import androidx.annotation.NonNull;

import com.google.firebase.annotations.DeferredApi;

/**
 * Registers callbacks that are notified when a value is available.
 */
public interface Deferred<T> {
  /** Notified with a provider of the value. */
  public interface Handler<T> {
    /**
     * Handlers get a Provider and call get() on it to read the value.
     */
    @DeferredApi
    void onAvailable(Provider<T> provider);
  }
  /** Registers a handler to be notified when the value is available. */
  void whenAvailable(@NonNull Handler<T> handler);
}
