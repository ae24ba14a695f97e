/*
 * Holds one episode's position, title and URL, with the URL empty by default.
 */
package com.soldaza.tv.data.model

data class PlaybackEpisodeV2(
    val position: Int,
    val title: String,
    val url: String = "",
)
