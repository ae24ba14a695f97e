package app.util

/**
 * clampIndex applies last first, so with last -1 the result is 0, never -1.
 */
object IndexUtils {
    /** index limited to 0..last; 0 when the list is empty (last -1). */
    fun clampIndex(index: Int, last: Int): Int = index.coerceAtMost(last).coerceAtLeast(0)
}
