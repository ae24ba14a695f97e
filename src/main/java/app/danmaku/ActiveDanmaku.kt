/*
 * Immutable value holding one danmaku's text, styling, y position, x range, width and timing
 * window.
 */
package app.danmaku

data class ActiveDanmaku(
    val text: String,
    val color: Int,
    val fontSizePx: Float,
    val opacity: Float,
    val y: Float,
    val startX: Float,
    val endX: Float,
    val width: Float,
    val startTime: Double,
    val duration: Double,
)
