/*
 * Lets a caller block on an asynchronous request. It implements the request's success and error
 * listeners, and get waits on this object's monitor until onSuccess or onErrorResponse records an
 * outcome and calls notifyAll. setRequest attaches the request so that cancel can abort it and
 * isCancelled can report it; without it, both return false. An error takes precedence over a
 * result.
 */
package mh;

import com.torbedor.iReader.cache.base.BaseRequest;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.base.Response;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * 同步请求
 * 你可以用RequestFuture 代替 Listener.
 * 如果调用get方法并且返回值已经准备了,会立即返回,否则阻塞直到返回值准备好
 */
public class RequestFuture<T>
        implements Future<T>, Response.Listener<T>, Response.ErrorListener
{
    /** Request 完成的标识. */
    public boolean done = false;
    public T result;
    public ErrorVolley error;
    /** 这个请求可以被取消 */
    public BaseRequest<?> request;

    public static <E> RequestFuture<E> newFuture() {
        return new RequestFuture<E>();
    }

    public RequestFuture() {
    }

    @Override
    public synchronized void onSuccess(T result) {
        done = true;
        this.result = result;
        notifyAll();
    }

    public void setRequest(BaseRequest<?> request) {
        this.request = request;
    }

    @Override
    public synchronized boolean cancel(boolean mayInterruptIfRunning) {
        if (request == null) {
            return false;
        }

        if (!isDone()) {
            request.abort();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        try {
            // Passing null waits without limit, and the loop in doGet exits only once done or
            // error is set, so the TimeoutException branch cannot be reached here.
            return doGet(null);
        } catch (TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public T get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout is converted to milliseconds, so 2 SECONDS waits up to 2000 ms, while 500
        // MICROSECONDS becomes 0 and does not wait at all.
        return doGet(TimeUnit.MILLISECONDS.convert(timeout, unit));
    }

    @Override
    public boolean isCancelled() {
        if (request == null) {
            return false;
        }
        return request.isCanceled();
    }

    @Override
    public synchronized boolean isDone() {
        // A cancelled request counts as done even though no result exists.
        return done || error != null || isCancelled();
    }

    @Override
    public synchronized void onErrorResponse(ErrorVolley error) {
        this.error = error;
        notifyAll();
    }

    public final synchronized T doGet(Long timeoutMs)
            throws InterruptedException, ExecutionException, TimeoutException
    {
        // Checked before waiting so that a request that already failed throws at once.
        if (error != null) {
            throw new ExecutionException(error);
        }

        if (done) {
            return result;
        }

        // A positive timeout waits only once, so a wakeup before any outcome ends in
        // TimeoutException; zero or a negative value skips waiting.
        if (timeoutMs == null) {
            // Wait until a result or an error has been delivered; spurious wakeups wait again.
            while (!done && error == null) {
                wait(0);
            }
        } else if (timeoutMs > 0) {
            wait(timeoutMs);
        }

        if (error != null) {
            throw new ExecutionException(error);
        }

        if (!done) {
            throw new TimeoutException();
        }

        return result;
    }
}
