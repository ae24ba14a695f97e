/*
 * Merges externally found play sources into an existing list, drops duplicates, then orders the
 * result. Keys and decode keys are compared after trimming and lowercasing. Internal sources come
 * before external ones.
 */
package com.soldaza.tv.data.model

import java.util.Locale

object PlaySourceMerger {
    fun mergeExternal(
        existingSources: List<PlaySource>,
        externalSources: List<PlaySource>
    ): PlaySourceMergeResult {
        val existingKeys = existingSources
            .mapNotNull { source -> source.key.normalized() }
            .toMutableSet()
        // Only internal sources' decode keys block an external source; an external whose decodeKey
        // matches another external is kept if its key differs.
        val internalDecodeKeys = existingSources
            .filterNot(PlaySource::isExternal)
            .mapNotNull { source -> source.decodeKey.normalized() }
            .toSet()

        val inserted = externalSources.mapNotNull { source ->
            val key = source.key.normalized() ?: return@mapNotNull null
            val decodeKey = source.decodeKey.normalized()
            if (key in existingKeys || decodeKey != null && decodeKey in internalDecodeKeys) {
                return@mapNotNull null
            }

            // Recording the key drops any later external in this batch that has the same key.
            existingKeys.add(key)
            source.copy(isExternal = true)
        }

        // Internal sources first, then by sort value.
        val mergedSources = (existingSources + inserted)
            .sortedWith(compareBy<PlaySource>({ it.isExternal }, { it.sort }))

        return PlaySourceMergeResult(
            sources = mergedSources,
            insertedSources = inserted
        )
    }

    private fun String.normalized(): String? {
        val value = trim().lowercase(Locale.ROOT)
        return value.takeIf(String::isNotEmpty)
    }
}
