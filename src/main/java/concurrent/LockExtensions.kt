/*
 * Inline helpers that run a block while holding a lock and release it in finally. The write
 * variant first drops this thread's read holds, because a ReentrantReadWriteLock cannot upgrade a
 * read hold to a write hold.
 */
package concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantReadWriteLock

internal inline fun <T> ReentrantReadWriteLock.withReadLock(action: () -> T): T {
    return readLock().runLocked(action)
}

internal inline fun <T> ReentrantReadWriteLock.withWriteLock(action: () -> T): T {
    val readLock = readLock()
    val writeLock = writeLock()
    // Read holds are dropped only when no write hold exists. For example, two nested read holds
    // mean two unlocks before taking the write lock and two relocks after it, which would
    // otherwise block forever.
    var releaseCount = if (writeHoldCount == 0) readHoldCount else 0
    repeat(releaseCount) { readLock.unlock() }
    return writeLock.runLocked {
        try {
            action()
        } finally {
            repeat(releaseCount) { readLock.lock() }
        }

    }
}


internal inline fun <T> Lock.runLocked(action: () -> T): T {
    lock()
    try {
        return action()
    } finally {
        unlock()
    }
}
