package com.soldaza.tv.data.model

/**
 * Also drops "Infinity", which parses to a positive double but is not finite.
 */
object DoubanScore {
    /** "8.46" gives "8.5"; blank, unparseable or non-positive scores give null (nothing shown). */
    fun format(score: String): String? =
        score.trim().toDoubleOrNull()?.takeIf { it > 0 && it.isFinite() }?.let { String.format(java.util.Locale.US, "%.1f", it) }
}
