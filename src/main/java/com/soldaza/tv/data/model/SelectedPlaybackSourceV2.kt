/*
 * Pairs the `from` value with the episode list chosen for playback.
 */
package com.soldaza.tv.data.model

data class SelectedPlaybackSourceV2(
    val from: String,
    val episodes: List<PlaybackEpisodeV2>
)
