/*
 * Measures and empties the app's internal and external cache directories on the IO dispatcher.
 * clear sums their size first, so the count it returns is the size before deletion. It then
 * deletes everything except Glide's own disk cache folder, which it empties through Glide, and
 * clears Glide's memory cache on the main thread, as Glide requires.
 */
package com.soldaza.tv.data.local

import android.content.Context
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale

/** 磁盘统计 + 清理应用缓存目录与 Glide 缓存。 */
object CacheCleaner {
    private fun cacheDirs(context: Context): List<File> =
        listOfNotNull(context.cacheDir, context.externalCacheDir)

    suspend fun measureBytes(context: Context): Long = withContext(Dispatchers.IO) {
        cacheDirs(context).sumOf { d ->
            dirSize(d)
        }
    }

    private fun dirSize(dir: File?): Long {
        // A missing external cache dir, or a folder that has already been deleted, counts as 0
        // bytes.
        if (dir == null || !dir.exists()) return 0L
        return dir.walkTopDown()
            .filter { it.isFile }
            .sumOf { it.length() }
    }

    suspend fun clear(context: Context): Long = withContext(Dispatchers.IO) {
        var total = 0L
        cacheDirs(context).forEach { d -> total += dirSize(d) }

        // Glide 的磁盘缓存目录交给 Glide 自己清理
        val glideDiskName = Glide.getPhotoCacheDir(context)?.name
        cacheDirs(context).forEach { root ->
            root.listFiles()?.forEach { child ->
                if (child.name != glideDiskName) {
                    // Bottom-up, so each folder is emptied before it is deleted.
                    child.walkBottomUp()
                        .fold(true) { ok, f -> (f.delete() || !f.exists()) && ok }
                }
            }
        }

        Glide.get(context).clearDiskCache()
        withContext(Dispatchers.Main) {
            Glide.get(context).clearMemory()
        }
        total
    }

    fun formatSize(bytes: Long): String = when {
        // The thresholds are binary; for example, 1,572,864 bytes gives "1.5 MB".
        bytes >= 1024 * 1024 * 1024 -> String.format(Locale.US, "%.1f GB", bytes / (1024.0 * 1024 * 1024))
        bytes >= 1024 * 1024 -> String.format(Locale.US, "%.1f MB", bytes / (1024.0 * 1024))
        bytes >= 1024 -> String.format(Locale.US, "%.0f KB", bytes / 1024.0)
        else -> "$bytes B"
    }
}
