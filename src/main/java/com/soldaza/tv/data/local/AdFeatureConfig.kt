/*
 * Holds two ad toggles; the playback check is on whenever either one is.
 */
package com.soldaza.tv.data.local

data class AdFeatureConfig(
    val supportEnabled: Boolean = true,
    val interstitialEnabled: Boolean = false,
) {
    val playbackCheckEnabled: Boolean
        get() = supportEnabled || interstitialEnabled
}
