/*
 * Holds a danmaku track's index, vertical offset y and last active item.
 */
package app.danmaku

data class Track(val index: Int, val y: Float, var last: ActiveDanmaku? = null)
