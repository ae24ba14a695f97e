/*
 * One playback source with its episodes; decodeStatus "1" means it needs decoding, and "2" means
 * it is under maintenance.
 */
package com.soldaza.tv.data.model

data class PlaySource(
    val key: String,
    val displayName: String,
    val decodeStatus: String,
    val sort: Float,
    val episodes: List<Episode>,
    val episodeCount: Int = episodes.size,
    val decodeKey: String = key,
    val isExternal: Boolean = false
) {
    val needDecode: Boolean
        get() = decodeStatus == "1"

    val isMaintenance: Boolean
        get() = decodeStatus == "2"
}
