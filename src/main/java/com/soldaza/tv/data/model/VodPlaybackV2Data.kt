/*
 * Immutable playback payload for one VOD, holding a revision, a completeness flag and its sources.
 */
package com.soldaza.tv.data.model

data class VodPlaybackV2Data(
    val vodId: Int,
    val revision: String,
    val complete: Boolean,
    val sources: List<PlaybackSourceV2>
)
