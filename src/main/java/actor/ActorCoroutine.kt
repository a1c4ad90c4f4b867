/*
 * Runs an actor as a coroutine over a channel. Construction links it to the parent job found in
 * the context, cancellation is passed on to the channel, and job exceptions go to the context's
 * coroutine exception handler.
 */
package actor

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import coroutine.ExceptionHandlers
import coroutine.Job
import coroutine.DebugStrings
import coroutine.Exceptions

open class ActorCoroutine<E>(
    parentContext: CoroutineContext,
    channel: BookItem2<E>,
    active: Boolean
) : VipInfo2<E>(parentContext, channel, false, active), ActorScope<E> {

    init {
        // Links to the Job in the parent context, which is null when the context has none.
        initParentJob(parentContext[Job])
    }

    // Cancels the channel, wrapping a cause that is not a CancellationException
    override fun onCancelled(cause: Throwable?) {
        channel().cancel(cause?.let { it as? CancellationException ?: Exceptions.cancellationException("${DebugStrings.classSimpleName(this)} was cancelled", cause) })
    }

    override fun handleJobException(exception: Throwable): Boolean {
        ExceptionHandlers.handleCoroutineException(context, exception)
        // The exception is always reported as handled.
        return true
    }
}
