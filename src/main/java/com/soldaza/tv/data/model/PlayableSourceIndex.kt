/*
 * Returns the preferred index if it is in range and not under maintenance, else the first
 * non-maintenance index, else null; e.g. preferred 0 on [maintenance, normal] returns 1.
 */
@file:JvmName("PlaySourceKt")

package com.soldaza.tv.data.model

fun resolvePlayableSourceIndex(sources: List<PlaySource>, preferredIndex: Int? = null): Int? {
    if (sources.isEmpty()) return null

    val preferred = preferredIndex?.takeIf { it in sources.indices }
    if (preferred != null && !sources[preferred].isMaintenance) return preferred

    val firstPlayable = sources.indexOfFirst { !it.isMaintenance }
    return firstPlayable.takeIf { it >= 0 }
}
