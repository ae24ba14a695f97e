/*
 * Keeps a versioned JSON document of favorite folders and per-video folder placements in shared
 * preferences, and reconciles it with a cloud copy. Reads go through doc(), which parses the
 * stored string on each call. Writes build a new Doc and hand it to persist, which serializes it.
 * Cloud data comes in through importCloud, which replaces the local doc, or mergeCloud, which
 * keeps the newer record per key. Data goes out through exportForUpload, which prunes before
 * serializing.
 */
package com.soldaza.tv.data.local

import android.content.Context
import kotlin.math.abs
import kotlin.math.floor
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

object FavoriteFolderStore {
    /**
     * The default folder is never stored as a record: parse discards any folder with this id, and
     * lookups fall back to it.
     */
    const val DEFAULT_FOLDER_ID = "default"
    const val DEFAULT_FOLDER_NAME = "默认收藏夹"

    private const val PREFS = "tvcloud_favorite_folders"
    private const val KEY_DOC = "doc"
    /**
     * Thirty days: 30*24*60*60*1000 = 2,592,000,000 ms, which exceeds Int range, hence the Long
     * factors.
     */
    private const val TOMBSTONE_TTL_MS = 30L * 24L * 60L * 60L * 1000L
    /**
     * Enforced only in prune, and only by dropping tombstones, so live folders alone can exceed
     * it.
     */
    private const val MAX_FOLDER_RECORDS = 200

    data class Folder(
        val id: String,
        val name: String,
        val sort: Long,
        val createdAt: Long,
        val updatedAt: Long,
        val deletedAt: Long? = null,
    )

    data class Placement(
        val folderId: String,
        val addedAt: Long,
        val updatedAt: Long,
    )

    data class Doc(
        val folders: List<Folder> = emptyList(),
        val placements: Map<String, Placement> = emptyMap(),
    )

    /**
     * Must be set by init before doc, persist or clear run, or the lateinit access throws.
     */
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Missing, malformed or wrong-version stored data yields an empty Doc rather than an error.
     */
    @Synchronized
    fun doc(): Doc = parse(appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_DOC, null)) ?: Doc()

    @Synchronized
    fun importCloud(value: String?) {
        // A blank or unreadable cloud value resets the local doc to empty.
        persist(parse(value) ?: Doc())
    }

    @Synchronized
    fun mergeCloud(value: String?) {
        // Unlike importCloud, an unreadable value leaves local data untouched.
        val incoming = parse(value) ?: return
        persist(merge(doc(), incoming))
    }

    /**
     * Prunes only the uploaded copy; the stored doc keeps its tombstones and placements.
     */
    fun exportForUpload(favorites: List<FavoriteStore.Record>, now: Long = System.currentTimeMillis()): String =
        serialize(prune(doc(), favorites, now))

    fun activeFolders(doc: Doc = doc()): List<Folder> =
        doc.folders.filter { it.deletedAt == null }.sortedWith(compareBy(Folder::sort, Folder::createdAt, Folder::id))

    fun folderIdOf(videoId: String, addedAt: Long, doc: Doc = doc()): String {
        val placement = doc.placements[videoId]
        // A placement counts only if its addedAt matches the given one and its folder is still
        // active; otherwise the video belongs to the default folder.
        return placement?.takeIf { it.addedAt == addedAt && activeFolders(doc).any { folder -> folder.id == it.folderId } }
            ?.folderId ?: DEFAULT_FOLDER_ID
    }

    fun folderName(folderId: String, doc: Doc = doc()): String =
        activeFolders(doc).firstOrNull { it.id == folderId }?.name ?: DEFAULT_FOLDER_NAME

    @Synchronized
    fun moveTo(videoId: String, addedAt: Long, folderId: String) {
        val doc = doc()
        val placements = doc.placements.toMutableMap()
        // Stamping the current time lets this move win later merges against older cloud
        // placements.
        placements[videoId] = Placement(folderId, addedAt, System.currentTimeMillis())
        persist(doc.copy(placements = placements))
    }

    @Synchronized
    fun clear() {
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_DOC).apply()
    }

    internal fun parse(value: String?): Doc? {
        if (value.isNullOrBlank()) return null
        val root = runCatching { JsonParser.parseString(value) }.getOrNull() as? JsonObject ?: return null
        // Any version other than 1, or none, discards the whole document.
        if (root.number("v")?.toInt() != 1) return null
        val folders = (root.get("folders") as? JsonArray)?.mapNotNull { element ->
            val obj = element as? JsonObject ?: return@mapNotNull null
            val id = obj.string("id") ?: return@mapNotNull null
            if (id == DEFAULT_FOLDER_ID) return@mapNotNull null
            Folder(
                id = id,
                name = obj.string("name") ?: return@mapNotNull null,
                sort = obj.number("sort")?.toDouble()?.takeIf { abs(it) <= Double.MAX_VALUE && it == floor(it) }?.toLong() ?: return@mapNotNull null,
                createdAt = obj.timestamp("createdAt") ?: return@mapNotNull null,
                updatedAt = obj.timestamp("updatedAt") ?: return@mapNotNull null,
                deletedAt = if (obj.get("deletedAt") == null || obj.get("deletedAt") is JsonNull) null else obj.timestamp("deletedAt") ?: return@mapNotNull null,
            )
        }.orEmpty()
        val placements = mutableMapOf<String, Placement>()
        (root.get("placements") as? JsonObject)?.entrySet()?.forEach { (id, element) ->
            val obj = element as? JsonObject ?: return@forEach
            // A malformed placement is skipped on its own without rejecting the rest.
            placements[id] = Placement(
                folderId = obj.string("folderId") ?: return@forEach,
                addedAt = obj.timestamp("addedAt") ?: return@forEach,
                updatedAt = obj.timestamp("updatedAt") ?: return@forEach,
            )
        }
        return Doc(folders = folders, placements = placements)
    }

    internal fun merge(base: Doc, incoming: Doc): Doc {
        val folders = base.folders.associateBy { it.id }.toMutableMap()
        incoming.folders.forEach { folder ->
            val current = folders[folder.id]
            // On equal timestamps the incoming folder wins unless it would revive a deleted one.
            if (current == null || folder.updatedAt > current.updatedAt || folder.updatedAt == current.updatedAt && (folder.deletedAt != null || current.deletedAt == null)) {
                folders[folder.id] = folder
            }
        }
        val placements = base.placements.toMutableMap()
        incoming.placements.forEach { (videoId, placement) ->
            val current = placements[videoId]
            // Placements use plain last-writer-wins, with ties going to incoming.
            if (current == null || placement.updatedAt >= current.updatedAt) placements[videoId] = placement
        }
        // Folders keep base order, followed by ids seen only in incoming.
        return Doc(folders.values.toList(), placements)
    }

    internal fun prune(doc: Doc, favorites: List<FavoriteStore.Record>, now: Long): Doc {
        val cutoff = now - TOMBSTONE_TTL_MS
        // Drops tombstones deleted before the cutoff; live folders always stay.
        var folders = doc.folders.filterNot { it.deletedAt?.let { deletedAt -> deletedAt < cutoff } == true }
        if (folders.size > MAX_FOLDER_RECORDS) {
            // Drop the oldest tombstones first to get back under the limit.
            val droppedTombstones = folders.filter { it.deletedAt != null }
                .sortedBy { it.deletedAt }
                .take(folders.size - MAX_FOLDER_RECORDS)
                .map { it.id }
                .toSet()
            folders = folders.filterNot { it.id in droppedTombstones }
        }
        val favoriteByVideo = favorites.associate { it.id to it.addedAt }
        // A placement survives only while its video is still a favorite with the same addedAt.
        val placements = doc.placements.filter { (videoId, placement) -> favoriteByVideo[videoId] == placement.addedAt }
        return Doc(folders, placements)
    }

    internal fun serialize(doc: Doc): String {
        val root = JsonObject().apply { addProperty("v", 1) }
        val folderArray = JsonArray()
        doc.folders.forEach { folder ->
            folderArray.add(JsonObject().apply {
                addProperty("id", folder.id)
                addProperty("name", folder.name)
                addProperty("sort", folder.sort)
                addProperty("createdAt", folder.createdAt)
                addProperty("updatedAt", folder.updatedAt)
                // Omitted when null, which parse reads back as a live folder.
                folder.deletedAt?.let { addProperty("deletedAt", it) }
            })
        }
        root.add("folders", folderArray)
        val placements = JsonObject()
        doc.placements.forEach { (videoId, placement) ->
            placements.add(videoId, JsonObject().apply {
                addProperty("folderId", placement.folderId)
                addProperty("addedAt", placement.addedAt)
                addProperty("updatedAt", placement.updatedAt)
            })
        }
        root.add("placements", placements)
        return root.toString()
    }

    private fun persist(doc: Doc) {
        // apply() commits in memory at once and writes to disk in the background.
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_DOC, serialize(doc)).apply()
    }

    private fun JsonObject.number(name: String): Number? = (get(name) as? JsonPrimitive)?.takeIf { it.isNumber }?.asNumber

    private fun JsonObject.string(name: String): String? = (get(name) as? JsonPrimitive)?.takeIf { it.isString }?.asString

    private fun JsonObject.timestamp(name: String): Long? {
        val value = number(name)?.toDouble() ?: return null
        // Rejects negative, NaN and infinite values; fractional ones are truncated, so 12.7
        // becomes 12.
        return if (!abs(value).isFinite() || value < 0) null else value.toLong()
    }
}
