/*
 * Bundles a detail with its playback data into one value.
 */
package com.soldaza.tv.data.model

import com.soldaza.tv.proto.VodDetailData

data class VodDetailV2Data(
    val detail: VodDetailData,
    val playback: LightPlaybackV2
)
