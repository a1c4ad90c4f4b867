/*
 * Keeps a thread-safe in-memory list of the most recent event lines and appends them to a log file
 * in the app work directory. record adds a line and trims the list to MAX_EVENTS. writeToFile
 * joins the current list into newline-separated text and appends it to the file, creating the file
 * first if it is missing.
 */
package statistic

import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.tools.FILE
import java.io.FileWriter
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

object EventLog {

    @JvmField
    val eventList = CopyOnWriteArrayList<String>()

    const val MAX_EVENTS = 20

    const val FILE_NAME = "event.log"

    fun events(): CopyOnWriteArrayList<String> {
        return eventList
    }

    @Throws(IOException::class)
    fun writeToFile() {
        val sb = StringBuilder()
        for (s in eventList) {
            sb.append(s)
            sb.append("\n")
        }
        if (!FILE.isExist(PATH.getWorkDir() + FILE_NAME)) {
            FILE.createEmptyFile(PATH.getWorkDir() + FILE_NAME)
        }
        FileWriter(PATH.getWorkDir() + FILE_NAME, true).use { fileWriter ->
            fileWriter.write(sb.toString())
        }
    }

    fun record(event: String, json: String) {
        // Keeps the newest MAX_EVENTS lines for writeToFile.
        eventList.add(json)
        while (eventList.size > MAX_EVENTS) {
            eventList.removeAt(0)
        }
    }

}
