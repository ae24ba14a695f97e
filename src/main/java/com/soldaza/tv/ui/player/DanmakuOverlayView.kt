package com.soldaza.tv.ui.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import app.danmaku.ActiveDanmaku
import app.danmaku.Track
import com.soldaza.tv.data.model.DanmakuItem
import com.soldaza.tv.data.model.DanmakuSettings

/**
 * Danmaku over the video: each item enters at the right edge when the player reaches its time, on
 * the first track (within the display area) with room, and crosses to the left edge; an item that
 * finds no room is dropped.
 */
class DanmakuOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /** The player's position in ms (a Long). */
    var positionMs: () -> Any = { 0L }
    /**
     * New settings can change font size or display area, so the track layout is rebuilt on next
     * use.
     */
    var settings = DanmakuSettings()
        set(value) {
            field = value
            tracks.clear()
        }
    var items: List<DanmakuItem> = emptyList()
        private set
    /**
     * Index of the first item not yet placed; items must be sorted by time for this to hold.
     */
    private var next = 0
    /**
     * Starts at -1, so the first advance past 1 s counts as a jump and restarts from that
     * position.
     */
    private var lastSeconds = -1.0
    private val tracks = mutableListOf<Track>()
    val active = mutableListOf<ActiveDanmaku>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { setShadowLayer(2f, 1f, 1f, Color.BLACK) }
    private val frame = object : Runnable {
        override fun run() {
            // Redrawn only while something is, or just was, on screen.
            val shown = active.isNotEmpty()
            // positionMs must return a Long, or this cast throws.
            advance((positionMs() as Long) / 1000.0)
            if (shown || active.isNotEmpty()) invalidate()
            if (isShown) postDelayed(this, FRAME_MS)
        }
    }

    /** Items sorted by time; the screen starts again at the last position. */
    fun setItems(list: List<DanmakuItem>) {
        items = list
        // Before the first frame lastSeconds is -1, so the restart is from 0.
        restart(maxOf(lastSeconds, 0.0))
    }

    fun clear() {
        active.clear()
        // Tracks stay in place but forget their last item, so every track has room again.
        tracks.forEach { it.last = null }
        invalidate()
    }

    /** Empties the screen; items still crossing it at [seconds] come back on the next frame. */
    private fun restart(seconds: Double) {
        clear()
        // At speed 1 and 20 s, next is the first item timed at 12 s or later, the ones still
        // crossing; with none, items.size leaves nothing to place.
        next = items.indexOfFirst { it.timeSeconds >= seconds - CROSSING_SECONDS / settings.speed }.let { if (it < 0) items.size else it }
    }

    /** Brings the screen up to [seconds]: a seek back or more than 2 s ahead starts again from there. */
    fun advance(seconds: Double) {
        if (seconds < lastSeconds || seconds - lastSeconds > 2.0) restart(seconds)
        lastSeconds = seconds
        // Removes items whose crossing has ended.
        active.removeAll { seconds > it.startTime + it.duration }
        // Places every item due by now, including ones from the restart window that are already
        // part way across.
        while (next < items.size && items[next].timeSeconds <= seconds) place(items[next++], seconds)
    }

    /** Puts [item] where it is at [seconds], on the first track whose last item leaves it room. */
    private fun place(item: DanmakuItem, seconds: Double) {
        paint.textSize = fontPx()
        val textWidth = paint.measureText(item.text)
        val color = if (settings.forceWhiteColor) Color.WHITE else runCatching { Color.parseColor(item.color) }.getOrDefault(Color.WHITE)
        val danmaku = ActiveDanmaku(
            item.text, color, paint.textSize, settings.opacity, 0f,
            width.toFloat(), -textWidth, textWidth, item.timeSeconds, CROSSING_SECONDS / settings.speed,
        )
        // The item would already have left the screen.
        if (seconds > danmaku.startTime + danmaku.duration) return
        val x = xAt(danmaku, seconds)
        val track = tracks().firstOrNull { track ->
            track.last?.let { xAt(it, seconds) + it.width + paint.textSize <= x } ?: true
        } ?: return
        track.last = danmaku.copy(y = track.y)
        active += track.last!!
    }

    /** As many tracks as fit in the display area's share of the height, at least one. */
    private fun tracks(): List<Track> {
        val line = fontPx() * 1.3f
        // With a height of 1080, a 50% area and 24 px text, the line is 31.2 px and 540 / 31.2
        // gives 17 tracks.
        val count = maxOf(1, (height * settings.displayArea / 100f / line).toInt())
        if (tracks.size != count) {
            tracks.clear()
            // y is a text baseline, so track 0 sits one font height down from the top.
            repeat(count) { tracks += Track(it, line * it + fontPx()) }
        }
        return tracks
    }

    private fun fontPx() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, settings.fontSize.toFloat(), resources.displayMetrics)

    fun xAt(danmaku: ActiveDanmaku, seconds: Double): Float =
        danmaku.startX + (danmaku.endX - danmaku.startX) * ((seconds - danmaku.startTime) / danmaku.duration).toFloat()

    override fun onDraw(canvas: Canvas) {
        for (danmaku in active) {
            paint.color = danmaku.color
            paint.alpha = (danmaku.opacity * 255).toInt()
            paint.textSize = danmaku.fontSizePx
            // Drawn at the time of the last advance, the same clock the items were placed by.
            canvas.drawText(danmaku.text, xAt(danmaku, lastSeconds), danmaku.y, paint)
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Removing first keeps repeated visibility changes from starting two frame loops.
        removeCallbacks(frame)
        if (isShown) post(frame)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(frame)
        super.onDetachedFromWindow()
    }

    companion object {
        /** Seconds an item takes to cross the screen at speed 1. */
        private const val CROSSING_SECONDS = 8.0
        /**
         * About 60 frames a second.
         */
        private const val FRAME_MS = 16L
    }
}
