/*
 * Builds UI playback sources from V2 playback data in two ways. A light listing takes its URLs
 * only from its selected source, while full data fills in or replaces sources already held. Both
 * paths order episodes by position and renumber index from zero. Both also keep episodeCount at
 * least as large as the number of episodes actually present.
 */
package com.soldaza.tv.data.model

/** Converts separated V2 light/full playback facts into one UI-facing source list. */
object PlaybackCatalogMapper {
    /**
     * Each light source keeps its listed episodes. Only the source whose from matches
     * selectedSource gets URLs and preferred titles, and the others get empty URLs.
     */
    fun fromLight(playback: LightPlaybackV2): List<PlaySource> {
        val lightSelected = playback.selectedSource
        val selectedByPosition = lightSelected
            ?.episodes
            ?.associateBy { it.position }
            ?: emptyMap()
        return playback.sources.map source@{ source ->
            val sourceSelected = lightSelected?.takeIf { it.from == source.from }
            val protocolEpisodes = source.episodes.mapIndexed { index, episode ->
                val selected = sourceSelected?.let { selectedByPosition[episode.position] }
                Episode(
                    title = selected?.title?.takeIf { it.isNotBlank() } ?: episode.title,
                    url = selected?.url.orEmpty(),
                    index = index,
                    position = episode.position,
                )
            }
            val merged = protocolEpisodes.toMutableList()

            val sourcePositions = protocolEpisodes.map { it.position }.toMutableSet()
            // Selected episodes at positions the listing lacks are added when they carry a URL.
            sourceSelected?.episodes?.forEach { selected ->
                if (selected.position !in sourcePositions && selected.url.isNotBlank()) {
                    merged += Episode(
                        title = selected.title,
                        url = selected.url,
                        index = merged.size,
                        position = selected.position,
                    )
                }
            }

            // For example, positions 3, 1, 7 sort to 1, 3, 7 and get indices 0, 1, 2.
            val episodes = merged.sortedBy { it.position }.mapIndexed { index, episode ->
                episode.copy(index = index)
            }
            PlaySource(
                key = source.from,
                displayName = source.displayName.ifBlank { source.from },
                decodeStatus = source.decodeStatus.ifBlank { "0" },
                sort = source.sort,
                episodes = episodes,
                episodeCount = maxOf(source.episodeCount, episodes.size),
            )
    }
}

    fun mergeFull(
        existingSources: List<PlaySource>,
        playback: VodPlaybackV2Data,
    ): List<PlaySource> {
        val incoming = playback.sources.mapNotNull(::fromFullSource)
        val existingExternal = existingSources.filter { it.isExternal }
        // A complete payload replaces every non-external source, and external sources follow,
        // ordered by sort.
        if (playback.complete) return incoming + existingExternal.sortedBy { it.sort }

        val incomingByKey = incoming.associateBy { it.key }
        // Otherwise the existing order is kept, matching keys are swapped for incoming data, new
        // keys go after them, and external sources stay last. For example, [A, B, X(ext)] with
        // incoming [B', C] gives [A, B', C, X].
        val base = existingSources
            .filterNot { it.isExternal }
            .map { incomingByKey[it.key] ?: it }
            .toMutableList()
        val seen = base.map { it.key }.toMutableSet()
        incoming.forEach { if (seen.add(it.key)) base += it }
        return base + existingExternal
    }

    /**
     * Returns null for a blank from, or when no episode has a non-blank URL. URLs are trimmed, and
     * blank titles become the position number.
     */
    private fun fromFullSource(source: PlaybackSourceV2): PlaySource? {
        val key = source.from.trim()
        if (key.isEmpty()) return null
        val episodes = source.episodes
            .mapNotNull { episode ->
                val url = episode.url.trim()
                if (url.isEmpty()) null else episode.copy(url = url)
            }
            .sortedBy { it.position }
            .mapIndexed { index, episode ->
                Episode(
                    title = episode.title.ifBlank { "${episode.position}" },
                    url = episode.url,
                    index = index,
                    position = episode.position,
                )
            }
        if (episodes.isEmpty()) return null
        return PlaySource(
            key = key,
            displayName = source.displayName.ifBlank { key },
            decodeStatus = source.decodeStatus.ifBlank { "0" },
            sort = source.sort,
            episodes = episodes,
            episodeCount = maxOf(source.episodeCount, episodes.size),
        )
    }
}
