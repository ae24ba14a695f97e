/*
 * Builds and parses ids for videos from outside the catalog, shaped as prefix, encoded name, "__",
 * encoded year; e.g. build("Dune", "2021") gives "external__Dune__2021".
 */
package com.soldaza.tv.data.model

import android.net.Uri

object ExternalVideoId {
    private const val PREFIX = "external__"

    fun build(name: String, year: String = ""): String? {
        val cleanName = name.trim()
        // A blank name yields null, matching parse, which also rejects an empty name.
        if (cleanName.isEmpty()) return null
        return PREFIX + Uri.encode(cleanName) + "__" + Uri.encode(year.trim())
    }

    fun isExternal(id: String): Boolean {
        return id.startsWith(PREFIX)
    }

    fun parse(id: String): Info? {
        if (!isExternal(id)) return null
        val parts = id.split("__")
        val name = parts.getOrNull(1)?.let(Uri::decode)?.trim().orEmpty()
        if (name.isEmpty()) return null
        // A missing or empty year part parses to an empty string.
        val year = parts.getOrNull(2)?.let(Uri::decode)?.trim().orEmpty()
        return Info(name = name, year = year)
    }

    data class Info(
        val name: String,
        val year: String
    )
}
