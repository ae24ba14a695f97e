package app.util

object JsonParser {
    /** index limited to 0..last; 0 when the list is empty (last -1). */
    fun clampIndex(index: Int, last: Int): Int = index.coerceAtMost(last).coerceAtLeast(0)
}
