@file:JvmName("PlaySourceKt")

package com.soldaza.tv.data.model

/**
 * Returns preferredIndex when it is in range and not under maintenance, otherwise the first
 * non-maintenance index, or null if there is none.
 */
fun List<PlaySource>.resolvePlayableSourceIndex(preferredIndex: Int? = null): Int? {
    if (isEmpty()) return null

    val preferred = preferredIndex?.takeIf { it in indices }
    if (preferred != null && !this[preferred].isMaintenance) return preferred

    val firstPlayable = indexOfFirst { !it.isMaintenance }
    return firstPlayable.takeIf { it >= 0 }
}
