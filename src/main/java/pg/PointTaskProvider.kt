package pg

import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import readtask.ReadTimeTaskRepository

/**
 * The reading-point task shown as the reader's activity entry in VIP-only mode.
 */
object PointTaskProvider {

    private val repository = ReadTimeTaskRepository()

    suspend fun getPointTask(): ReadTimeTask? = repository.fetchReadTimeTask()
}
