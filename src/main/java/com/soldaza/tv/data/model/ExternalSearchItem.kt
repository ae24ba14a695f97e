/*
 * Pairs a search VideoItem with a doubanId that defaults to empty.
 */
package com.soldaza.tv.data.model

import com.soldaza.tv.proto.VideoItem

data class ExternalSearchItem(
    val video: VideoItem,
    val doubanId: String = ""
)
