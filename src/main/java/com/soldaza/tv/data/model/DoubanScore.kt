package com.soldaza.tv.data.model

import java.util.Locale

object DoubanScore {
    /** A score with one decimal ("8" -> "8.0"); null for blank, unreadable or zero scores, which show nothing. */
    fun format(score: String): String? =
        score.trim().toDoubleOrNull()?.takeIf { it > 0 }?.let { String.format(Locale.US, "%.1f", it) }
}
