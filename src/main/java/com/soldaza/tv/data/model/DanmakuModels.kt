/*
 * Converts raw danmaku times to seconds and sorts them, guessing whether they are milliseconds by
 * checking them against the video duration.
 */
package com.soldaza.tv.data.model

import kotlin.math.max

fun normalizeDanmakuItems(items: List<DanmakuItem>, duration: Double?): List<DanmakuItem> {
    if (items.isEmpty()) return emptyList()

    val times = items
        .map { it.rawTime }
        .filter { it.isFinite() && it >= 0.0 }

    val maxTime = times.maxOrNull() ?: 0.0
    val durationValue = duration ?: 0.0
    val canValidateByDuration = durationValue.isFinite() && durationValue > 0.0
    // For example, with a duration of 1200, tolerance is max(30, 60) = 60, so every time up to
    // 1260 counts as seconds.
    val tolerance = if (canValidateByDuration) max(30.0, durationValue * 0.05) else 0.0
    val maxAllowed = durationValue + tolerance

    val alreadySeconds = canValidateByDuration && times.all { it <= maxAllowed }
    // A raw time of 600000 fails the seconds check, but 600000 / 1000 = 600 fits, so every item is
    // divided by 1000.
    val alreadyMilliseconds = canValidateByDuration && !alreadySeconds && times.all { (it / 1000.0) <= maxAllowed }

    // Without a positive duration, any valid time of 10000 or more triggers the conversion.
    val shouldConvertFromMs = when {
        canValidateByDuration -> alreadyMilliseconds
        else -> maxTime >= 10_000.0
    }

    return items
        .map { item ->
            val normalizedTime = if (shouldConvertFromMs) item.rawTime / 1000.0 else item.rawTime
            item.copy(timeSeconds = normalizedTime)
        }
        .sortedBy { it.timeSeconds }
}
