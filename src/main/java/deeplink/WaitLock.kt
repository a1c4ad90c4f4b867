package deeplink

/**
 * The monitor that work waiting for the home page waits on; HomeActivity wakes it (notifyAll) once
 * it is created and on each new intent.
 */
class WaitLock {
    companion object {
        val monitor = Object()
    }
}
