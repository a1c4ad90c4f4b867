/*
 * Reports device memory and this process's CPU share. getMem_mp divides available memory from
 * ActivityManager by MemTotal from /proc/meminfo, both in kilobytes. cpuUsage keeps handles to the
 * /proc stat files and the previous call's totals, so each reading covers the interval since the
 * previous call.
 */
package com.torbedor.read.kt.statistic.model.tech

import android.app.ActivityManager
import android.content.Context
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.io.RandomAccessFile

object MemUtil {

    fun getMem_mp(mContext: Context): Float {
        val free = getmem_UNUSED(mContext)
        val total = getmem_TOLAL()
        // Both values are in KB, so 1048576 free of 4194304 total gives 25.0, the free rather than
        // used share.
        val percent = ((free * 1.0f / total) * 100).toFloat()
        return percent
    }

    /**
     * 得到剩余内存
     */
    fun getmem_UNUSED(mContext: Context): Long {
        val MEM_UNUSED: Long
        // 得到ActivityManager
        val am = mContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // 创建ActivityManager.MemoryInfo对象
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // 取得剩余的内存空间
        MEM_UNUSED = mi.availMem / 1024
        return MEM_UNUSED
    }

    /**
     * 得到总内存
     */
    fun getmem_TOLAL(): Long {
        var mTotal: Long? = null
        var br: BufferedReader? = null
        val content: String?
        try {
            br = BufferedReader(FileReader("/proc/meminfo"), 8)
            content = br.readLine()
            // 取首行 ':' 与 'k' 之间的数值
            content?.apply {
                        // For "MemTotal:  3882364 kB" this takes the text between ':' and 'k' and
                        // trims it to 3882364.
                        mTotal = substring(indexOf(':') + 1, indexOf('k')).trim { it <= ' ' }.toInt().toLong()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                br?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // A failed read leaves mTotal null, so this throws NullPointerException.
        return mTotal!!
    }

    private var mLastCpuTime: Long? = null
    private var mLastAppCpuTime: Long? = null
    private var mProcStatFile: RandomAccessFile? = null
    private var mAppStatFile: RandomAccessFile? = null

    /**
     * This process's share of the CPU time, in percent, since the previous reading, from
     * /proc/stat and /proc/<pid>/stat. The first reading, and any that cannot be read, give 0.
     */
    val cpuUsage: Float
        @Synchronized get() {
            return try {
                // The files open once and stay open; seeking to 0 makes each call read the current
                // contents.
                val procStatFile = mProcStatFile ?: RandomAccessFile("/proc/stat", "r").also { mProcStatFile = it }
                val appStatFile = mAppStatFile
                    ?: RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r").also { mAppStatFile = it }
                procStatFile.seek(0)
                appStatFile.seek(0)
                // "cpu  user nice system idle iowait irq softirq ...": fields 2 to 8 after the
                // double space; utime and stime are fields 13 and 14 of the process line.
                val procStats = procStatFile.readLine().split(" ")
                val appStats = appStatFile.readLine().split(" ")
                val cpuTime = (2..8).sumOf { procStats[it].toLong() }
                val appCpuTime = appStats[13].toLong() + appStats[14].toLong()
                // The old totals are taken before the new ones are stored, and this shared state
                // is why the getter is synchronized.
                val lastCpuTime = mLastCpuTime
                val lastAppCpuTime = mLastAppCpuTime
                mLastCpuTime = cpuTime
                mLastAppCpuTime = appCpuTime
                // Totals of 1000 then 1200 with process time 50 then 80 give 30 * 100 / 200 = 15;
                // equal totals return 0 instead of dividing by zero.
                if (lastCpuTime == null || lastAppCpuTime == null || cpuTime == lastCpuTime) 0f
                else (appCpuTime - lastAppCpuTime) * 100f / (cpuTime - lastCpuTime)
            } catch (e: Exception) {
                0f
            }
        }
}
