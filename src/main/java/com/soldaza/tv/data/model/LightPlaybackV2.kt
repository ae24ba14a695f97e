/*
 * Playback payload listing sources, default and selected source names, and an optional selected
 * source.
 */
package com.soldaza.tv.data.model

data class LightPlaybackV2(
    val revision: String,
    val defaultFrom: String,
    val selectedFrom: String,
    val sources: List<PlaybackSourceV2>,
    val selectedSource: SelectedPlaybackSourceV2?
)
