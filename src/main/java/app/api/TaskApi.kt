/*
 * Signs and builds the paid-task list and task-claim requests. Each signs its single parameter as
 * a string and passes the same value to the instance service.
 */
package app.api

import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.model.TaskItemBean
import retrofit2.Call

class TaskApi : BaseRepository() {
    //  付费任务领取 api
    fun drawAllTask(taskId: String = "0"): Call<Result<SuccessfulInt>> {
        // With the default, task_id "0" is both signed and sent.
        val sign = signParams(false, LinkedHashMap<String, String>().apply {
            put("task_id", taskId.toString())
        })
        return instance.getTaskDetailList(sign.timestamp, sign.nonce, sign.signature, taskId)
    }

    //  付费任务列表  api
    fun getTaskList(position: Int = 0): Call<Result<List<TaskItemBean>>> {
        val sign = signParams(false, LinkedHashMap<String, String>().apply {
            put("position", position.toString())
        })
        return instance.getTaskList(sign.timestamp, sign.nonce, sign.signature, position)
    }


}
