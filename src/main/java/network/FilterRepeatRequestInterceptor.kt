/*
 * Makes concurrent GET or form-body requests with the same key run one after another. The first
 * request stores a lock under its key and proceeds, while later ones register a condition on that
 * lock and wait up to ten seconds. When a request finishes or throws, it drops its lock entry and
 * signals one registered waiter, which then stores the lock again and proceeds. The key-to-lock
 * and key-to-conditions maps live in the companion object, so every instance shares them, and each
 * access goes through a method synchronized on that companion.
 */
package network

import com.torbedor.iReader.tools.LOG
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import util.pickItem
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

// Lets an identical request wait until the one already in flight has finished
class FilterRepeatRequestInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!isFilterable(request)) {
            return chain.proceed(request)
        }
        val key = buildKey(request)
        // Fair lock, so threads blocked in lock() acquire it roughly in arrival order.
        val newLock = ReentrantLock(true)
        // Returns null when no lock was stored and newLock has just been stored, so this request
        // goes first; otherwise returns the lock of the same-key request in flight.
        var lock: ReentrantLock? = putLockIfAbsent(key, newLock)
        if (lock == null) {
            lock = newLock
        } else {
            // The condition must come from the stored lock, because the finishing request signals
            // it while holding that same lock.
            val condition = lock.newCondition()
            lock.lock()
            // Waits only while the lock is still stored, so a request that finished before this
            // condition was added is not waited for.
            // runCatching absorbs an interrupt, so unlock always runs. A timeout only makes await
            // return false, which is ignored.
            if (addCondition(key, lock, condition)) runCatching {
                LOG.I(
                    TAG,
                    "thread:${Thread.currentThread().id}, condition: $condition is waiting"
                )
                condition.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            }
            // Cleared whether the wait ended by signal, timeout or interrupt, so a later
            // findCondition cannot pick a condition that nobody waits on.
            removeCondition(key, condition)
            lock.unlock()
            LOG.I(
                TAG,
                "thread:${Thread.currentThread().id}, condition: $condition is running"
            )
        }
        // Stores the shared lock again, so same-key requests arriving while this one runs wait on
        // it too; for the first request this rewrites the same entry.
        putLock(key, lock)
        try {
            val response = chain.proceed(request)
            // Removed before signaling, so a request arriving from now on finds no lock, stores
            // its own and proceeds at once.
            removeLock(key)
            // Only one waiter is woken; the others keep waiting until that one finishes and
            // signals the next, or until their timeout.
            val condition = findCondition(key)
            if (condition != null) {
                // signal requires holding the lock, and runCatching keeps unlock reachable if it
                // throws.
                lock.lock()
                runCatching {
                    condition.signal()
                    LOG.I(
                        TAG,
                        "thread:${Thread.currentThread().id}, condition: $condition is signaled"
                    )
                }
                lock.unlock()
            }
            return response
        } catch (e: Throwable) {
            // Same wake-up as on success, so waiters do not sit out the whole timeout after a
            // failure; the exception is rethrown afterwards.
            removeLock(key)
            val condition = findCondition(key)
            if (condition != null) {
                lock.lock()
                runCatching {
                    condition.signal()
                    LOG.I(
                        TAG,
                        "thread:${Thread.currentThread().id}, condition: $condition is signaled"
                    )
                }
                lock.unlock()
            }
            throw e
        }
    }

    // URL plus form fields plus method identify a repeated request
    fun buildKey(request: Request): String {
        var result = request.url().toString()
        val body = request.body()
        if (body is FormBody) {
            for (i in 0 until body.size()) {
                result += "&${body.name(i)}=${body.value(i)}"
            }
        }
        return "${result}_${request.method()}"
    }

    /**
     * GET in any letter case, or any method whose body is a FormBody; all other requests bypass
     * the waiting entirely.
     */
    fun isFilterable(request: Request): Boolean {
        return "GET".equals(request.method(), ignoreCase = true) || request.body() is FormBody
    }

    companion object {
        /**
         * Per key, the conditions of requests waiting on that key's lock; a key is dropped once
         * its list is empty.
         */
        private val conditionsStore = HashMap<String, MutableList<Condition>>()
        /**
         * Per key, the lock of the request currently in flight; there is no entry while none runs.
         */
        private val locksStore = HashMap<String, ReentrantLock>()
        /**
         * Longest time a waiting request blocks before it proceeds without a signal.
         */
        private const val TIMEOUT_SECONDS = 10L
        private const val TAG = "ZYFilterRepeatRequestInterceptor"

        /**
         * Registers only if the stored lock is the very object the caller will wait on; if the
         * lock was removed or replaced, returns false and the caller proceeds without waiting.
         */
        @Synchronized
        private fun addCondition(key: String, lock: ReentrantLock, condition: Condition): Boolean {
            if (locksStore[key] !== lock) return false
            conditionsStore.getOrPut(key) { ArrayList() }.add(condition)
            return true
        }

        /**
         * Returns null when no list or an empty list is stored; otherwise returns the condition
         * chosen by pickItem.
         */
        @Synchronized
        private fun findCondition(key: String): Condition? {
            val conditions = conditionsStore[key] ?: return null
            val condition = conditions.takeIf { it.isNotEmpty() }?.pickItem()
            if (conditions.isEmpty()) conditionsStore.remove(key)
            return condition
        }

        @Synchronized
        private fun removeCondition(key: String, condition: Condition) {
            val conditions = conditionsStore[key] ?: return
            conditions.remove(condition)
            if (conditions.isEmpty()) conditionsStore.remove(key)
        }

        /**
         * The check and the store happen under one monitor, so of two same-key requests arriving
         * together, exactly one gets null.
         */
        @Synchronized
        private fun putLockIfAbsent(key: String, lock: ReentrantLock): ReentrantLock? {
            val existing = locksStore[key]
            if (existing == null) locksStore[key] = lock
            return existing
        }

        @Synchronized
        private fun putLock(key: String, lock: ReentrantLock) {
            locksStore[key] = lock
        }

        @Synchronized
        private fun findLock(key: String): ReentrantLock? {
            return locksStore[key]
        }

        @Synchronized
        private fun removeLock(key: String) {
            locksStore.remove(key)
        }

        @JvmStatic
        fun create(): Interceptor {
            return FilterRepeatRequestInterceptor()
        }
    }
}
