package com.soldaza.tv.ui.player

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/** Progress bar of the player; while isSeeking the position ticker leaves the thumb alone. */
class PlayerSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SeekBar(context, attrs) {
    /**
     * Starts false and is never changed here; whoever sets it must clear it again.
     */
    var isSeeking = false
}
