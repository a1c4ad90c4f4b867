/*
 * Fetches reading-time tasks from the service in a chain, sending the sign type key and the
 * previous task's nextTaskIndex. The result is remembered in currentTask. A finished task with
 * nextTaskIndex 0 ends the chain: no request is made, a tip toast is shown, and null is returned.
 * After an ok fetch while today's reader entry came from sign, a toast describes the remembered
 * task and, if the step changed, the new one.
 */
package readtask

import app.api.BaseRepository
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import com.torbedor.read.kt.opt.readtime.ReadTimeTask

class ReadTimeTaskRepository() : BaseRepository() {
    /**
     * The last fetched task. It is null before the first fetch and after a non-ok result, and both
     * methods read it.
     */
    private var currentTask: ReadTimeTask? = null
    public suspend fun fetchReadTimeTask(): ReadTimeTask? {
        try {
            // In this end-of-chain case currentTask is left unchanged, so every later call also
            // returns null without a request.
            if (currentTask?.isFinished == true) {
                if (currentTask?.nextTaskIndex == 0) {
                    showSignTaskTip(null)
                    return null
                }
            }

            // A missing previous task requests index 0.
            val taskIndex = currentTask?.nextTaskIndex ?: 0
            val result =
                service().getReadTask(
                    ReadTimeTaskPrefs.signTypeKey(),
                    taskIndex.toString()
                )
            if (result.isOk) {
                if (ReadTimeTaskPrefs.enterFromSignState() != 0) {
                    // The tip is shown before currentTask is replaced, so the task held from the
                    // previous fetch is compared with the one just fetched.
                    showSignTaskTip(result.body)
                }
                currentTask = result.body
            } else {
                currentTask = null
            }
        } catch (e: Exception) {
            // An exception leaves currentTask as it was, and that earlier task is returned.
            e.printStackTrace()
        }
        return currentTask
    }

    /**
     * Does nothing when currentTask is null. readTimeConfig picks the plural form and is the first
     * format argument; amount is the second.
     */
    fun showSignTaskTip(nextTask: ReadTimeTask?) {
        currentTask?.let { task ->
            val resources = APP.getResources()
            val toastBuilder = StringBuilder(
                resources.getQuantityString(
                    R.plurals.read_time_task_tip_from_sign,
                    task.readTimeConfig,
                    task.readTimeConfig,
                    task.amount
                )
            )

            if (nextTask != null && nextTask.step != task.step) {
                toastBuilder.append(
                    resources.getQuantityString(
                        R.plurals.read_time_task_tip_from_sign_2,
                        nextTask.readTimeConfig,
                        nextTask.readTimeConfig,
                        nextTask.amount
                    )
                )
            }

            APP.showToast(toastBuilder.toString())
        }
    }
}
