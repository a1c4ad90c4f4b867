package component;

/** Defines a provider for instances of type {@code T}. */
public interface Provider<T> {

  /** Provides an instance of {@code T}. */
  T get();
}
