/*
 * Loads a Drawable from a string and reports the outcome as a Result instead of throwing. A string
 * that URLUtil sees as an https URL is read through the injected a_2, and any other string is
 * treated as a local file path. Any Exception thrown on either path is caught in a and returned as
 * Result.failure.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

class c_2 private constructor(connectionFactory: a_2) : d_2 {

    private val a: a_2 = connectionFactory

    constructor() : this(b_2.a)

    override fun a(url: String): Result<Drawable> {
        return try {
            if (URLUtil.isHttpsUrl(url)) {
                b(url)
            } else {
                val file = File(url)
                // A missing file is reported as a failure before decoding is tried, so it gets its
                // own message.
                if (!file.exists())
                    return Result.failure(Exception("file does not exists"))
                val drawable = Drawable.createFromPath(file.path)
                    ?: return Result.failure(Exception("failed to create a drawable"))
                Result.success(drawable)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    private fun b(url: String): Result<Drawable> {
        // use closes what a.a returns, even when decoding returns null or throws; the URL's last
        // path segment is passed as the source name.
        val drawable = a.a(url).use { stream ->
            Drawable.createFromStream(stream, File(url).name)
        } ?: return Result.failure(Exception("failed to create a drawable"))
        return Result.success(drawable)
    }
}
