package fk;

import retrofit2.Callback;

/**
 * A Retrofit callback that callers extend, answering both onResponse and onFailure.
 */
public abstract class ResultCallback<T> implements Callback<T> {
}
