/*
 * Holds one playback source's naming, ordering, decode status and episodes.
 */
package com.soldaza.tv.data.model

data class PlaybackSourceV2(
    val from: String,
    val displayName: String,
    val sort: Float,
    val decodeStatus: String,
    val episodeCount: Int,
    val episodes: List<PlaybackEpisodeV2>,
)
