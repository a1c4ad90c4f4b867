package task

import com.torbedor.iReader.tools.LOG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs background work (network calls and the like) in a coroutine off the main thread; a
 * failure is logged and ends only that task.
 */
object TaskLauncher {

    private const val TAG = "TaskLauncher"

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun launch(task: suspend CoroutineScope.() -> Unit): Job {
        return scope.launch {
            try {
                task()
            } catch (e: Exception) {
                LOG.E(TAG, "task failed: $e")
            }
        }
    }
}
