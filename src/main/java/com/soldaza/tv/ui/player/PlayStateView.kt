package com.soldaza.tv.ui.player

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** Play/pause control: shows the action OK will take. */
class PlayStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Button(context, attrs) {
    fun setPlaying(playing: Boolean) {
        text = if (playing) "暂停" else "播放"
    }
}
