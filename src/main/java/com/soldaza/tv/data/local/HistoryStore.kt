/*
 * Keeps playback history as one JSON array string in private SharedPreferences, newest first, and
 * converts it to and from a cloud JSON format. Every read goes through list(), which re-parses the
 * stored string. Every write reads the whole list, changes it in memory and writes it back whole
 * with apply(). init must run before any other call because appContext is lateinit. The methods
 * that write are @Synchronized on the object so their read-modify-write steps do not interleave.
 * Records are keyed by their id string, which both parsers normalize through canonicalId.
 */
package com.soldaza.tv.data.local

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.soldaza.tv.data.model.ExternalVideoId

/** Local playback history (最近播放). */
object HistoryStore {
    private const val PREFS = "tvcloud_history"
    private const val KEY_RECORDS = "records"
    /**
     * save trims the stored list to this size, and importCloudJson keeps at most this many
     * records.
     */
    private const val MAX_RECORDS = 100
    /** Cloud sync caps at 30 records. */
    private const val CLOUD_MAX_RECORDS = 30
    /**
     * Gson serializes Record by reflection, so its property names become the local JSON keys that
     * parseLocalRecords reads; renaming a property makes previously stored values unreadable.
     */
    private val gson = Gson()
    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    /**
     * One history entry. episodeIndex is zero-based, positions are in milliseconds, and updatedAt
     * is compared as epoch milliseconds when cloud data is sorted.
     */
    data class Record(
        val id: String,
        val vodName: String,
        val vodPic: String,
        val vodRemarks: String = "", // 源端更新进度（云端字段 vod_remarks）
        val isExternal: Boolean = false,
        val externalYear: String = "",
        val externalType: String = "",
        val externalDoubanId: String = "",
        /** Playing source key; null when unknown. */
        val sourceKey: String? = null,
        val sourceIndex: Int,
        val episodeIndex: Int,
        val episodeTitle: String,
        val positionMs: Long,
        val durationMs: Long,
        val updatedAt: Long,
        /** Douban cover; kept across [save] when the new record has none. */
        val doubanCover: String = ""
    ) {
        /**
         * Non-numeric ids, such as external ones, give 0, so lookups by vodId in markViewed and
         * updateDoubanCovers match only numeric ids.
         */
        val vodId: Int get() = id.toIntOrNull() ?: 0
    }

    fun init(context: Context) {
        // Only the application context is kept, not the context passed in.
        appContext = context.applicationContext
    }

    @Synchronized
    fun list(): List<Record> {
        // A missing key gives an empty list; unparsable JSON also gives an empty list through
        // parseLocalRecords.
        val json = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_RECORDS, null) ?: return emptyList()
        return parseLocalRecords(json)
    }

    /** Sets [remarks] on the records of [vodId]; blank remarks are ignored. */
    @Synchronized
    fun markViewed(vodId: Int, remarks: String) {
        // Returns before touching storage, so existing remarks are never overwritten with blanks.
        if (remarks.isBlank()) return
        // Updates every record with that vodId and keeps list order, so the entry does not move to
        // the front.
        val all = list().map {
            if (it.vodId == vodId) {
                it.copy(vodRemarks = remarks)
            } else {
                it
            }
        }
        // apply() commits asynchronously, but the in-memory SharedPreferences is updated at once,
        // so the next list() already sees the change.
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_RECORDS, gson.toJson(all))
            .apply()
    }

    /**
     * Matches only ids equal to the decimal string, e.g. 42 matches "42" but not "042".
     */
    fun get(vodId: Int): Record? = get(vodId.toString())

    fun get(id: String): Record? = list().firstOrNull { matchesId(id, it) }

    @Synchronized
    fun save(record: Record) {
        val all = list().toMutableList()
        // Captures the old cover before the old entry is removed on the next line.
        val existingDoubanCover = all.firstOrNull { hasSameId(record, it) }?.doubanCover.orEmpty()
        // Removing every entry with the same id keeps ids unique, and the new entry then goes to
        // the front.
        all.removeAll { hasSameId(record, it) }
        // Example: the stored "42" has cover "a.jpg" and the new record has a blank cover, so the
        // record is saved with "a.jpg".
        all.add(
            0,
            if (record.doubanCover.isBlank()) record.copy(doubanCover = existingDoubanCover) else record
        )
        // Drops from the tail, which holds the least recently saved entries because new ones are
        // inserted at index 0.
        while (all.size > MAX_RECORDS) all.removeAt(all.size - 1)
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_RECORDS, gson.toJson(all))
            .apply()
    }

    fun remove(vodId: Int) = remove(vodId.toString())

    @Synchronized
    fun remove(id: String) {
        // Writes back even when nothing matched.
        val all = list().filterNot { matchesId(id, it) }
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_RECORDS, gson.toJson(all))
            .apply()
    }

    @Synchronized
    fun updateDoubanCovers(covers: Map<Int, String>) {
        val current = list()
        // Covers are looked up by numeric vodId. External records and blank covers leave the
        // record unchanged.
        val updated = current.map { record ->
            val cover = covers[record.vodId]?.nonBlankOrNull()
            if (record.isExternal || cover == null) {
                record
            } else {
                record.copy(doubanCover = cover)
            }
        }
        // Data class equality detects a no-op, so no write happens when no cover changed.
        if (updated == current) return
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_RECORDS, gson.toJson(updated))
            .apply()
    }

    @Synchronized
    fun clear() {
        // Removing the key makes list() return empty rather than an empty array.
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .remove(KEY_RECORDS)
            .apply()
    }

    // ---- Cloud sync JSON ----

    /** Local → cloud wire format. */
    fun exportCloudJson(): String {
        val arr = JsonArray()
        // Sends only the first 30 in stored order, i.e. the most recently saved ones.
        list().take(CLOUD_MAX_RECORDS).forEach { record ->
            arr.add(JsonObject().apply {
                addProperty("id", record.id)
                addProperty("title", record.vodName)
                addProperty("cover", record.vodPic)
                addProperty("doubanCover", record.doubanCover)
                /**
                 * The episode title goes into both description and episodeTitle; parseCloudRecords
                 * prefers episodeTitle.
                 */
                addProperty("description", record.episodeTitle)
                addProperty("vod_remarks", record.vodRemarks)
                add("isExternal", JsonPrimitive(record.isExternal))
                addProperty("externalYear", record.externalYear)
                addProperty("externalType", record.externalType)
                addProperty("externalDoubanId", record.externalDoubanId)
                /**
                 * Converts to one-based, e.g. index 0 is sent as 1.
                 */
                addProperty("currentEpisode", record.episodeIndex + 1)
                addProperty("episodeTitle", record.episodeTitle)
                /**
                 * A null sourceKey is sent as an empty string, and sourceName repeats the same
                 * value.
                 */
                addProperty("sourceKey", record.sourceKey.orEmpty())
                addProperty("sourceName", record.sourceKey.orEmpty())
                /**
                 * Milliseconds become fractional seconds, e.g. 90500 becomes 90.5. lastPlayTime
                 * below stays in milliseconds.
                 */
                addProperty("playedTime", record.positionMs / 1000.0)
                addProperty("totalTime", record.durationMs / 1000.0)
                addProperty("lastPlayTime", record.updatedAt)
            })
        }
        return gson.toJson(arr)
    }

    /** Replaces local history with the cloud records, newest first; JSON that is not an array keeps it. */
    @Synchronized
    fun importCloudJson(json: String) {
        // Malformed or non-array JSON returns without writing. An empty array passes this check
        // and clears local history.
        if (runCatching { JsonParser.parseString(json) }.getOrNull() !is JsonArray) return
        // Import may keep up to 100 records even though export sends at most 30.
        val cloud = parseCloudRecords(json)
            .sortedByDescending { it.updatedAt }
            .take(MAX_RECORDS)
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_RECORDS, gson.toJson(cloud))
            .apply()
    }

    // Local rows that are not external need a positive numeric id; any parse failure yields no records.
    private fun parseLocalRecords(rawJson: String): List<Record> {
        // The return inside this inline lambda exits the whole function; exceptions thrown while
        // parsing fall through to getOrDefault.
        return runCatching {
            val root = JsonParser.parseString(rawJson)
            if (root !is JsonArray) return emptyList()
            root.mapNotNull { element ->
                val entry = element as? JsonObject ?: return@mapNotNull null
                // Falls back to a "vodId" key, and the row is dropped when both keys are blank.
                val rawId = entry.stringOrDefault("id").ifBlank {
                    entry.stringOrDefault("vodId")
                }.takeIf(String::isNotBlank) ?: return@mapNotNull null
                val name = entry.stringOrDefault("vodName")
                val parsedExternal = ExternalVideoId.parse(rawId)
                // A row counts as external if it is flagged so or if its id parses as an external
                // id.
                val isExternal = entry.boolOrDefault("isExternal", false) || parsedExternal != null
                val externalYear = entry.stringOrDefault("externalYear").ifBlank {
                    parsedExternal?.year.orEmpty()
                }
                val localVodId = rawId.toIntOrNull() ?: 0
                // Non-external rows need a positive numeric id, e.g. "abc" or "0" are dropped.
                if (!isExternal && localVodId <= 0) return@mapNotNull null
                val canonicalId = canonicalId(rawId, isExternal, name, externalYear)
                // A row without updatedAt gets the current time.
                Record(
                    id = canonicalId,
                    vodName = name.ifBlank { parsedExternal?.name.orEmpty() },
                    vodPic = entry.stringOrDefault("vodPic"),
                    vodRemarks = entry.stringOrDefault("vodRemarks"),
                    isExternal = isExternal,
                    externalYear = externalYear,
                    externalType = entry.stringOrDefault("externalType"),
                    externalDoubanId = entry.stringOrDefault("externalDoubanId"),
                    sourceKey = entry.stringOrDefault("sourceKey").ifBlank { null },
                    sourceIndex = entry.intOrDefault("sourceIndex", 0),
                    episodeIndex = entry.intOrDefault("episodeIndex", 0),
                    episodeTitle = entry.stringOrDefault("episodeTitle"),
                    positionMs = entry.longOrDefault("positionMs", 0L),
                    durationMs = entry.longOrDefault("durationMs", 0L),
                    updatedAt = entry.longOrDefault("updatedAt", System.currentTimeMillis()),
                    doubanCover = entry.stringOrDefault("doubanCover"),
                )
            }
        }.getOrDefault(emptyList())
    }

    /**
     * Reads the cloud keys written by exportCloudJson and maps them back to Record fields.
     */
    private fun parseCloudRecords(rawJson: String): List<Record> {
        return runCatching {
            val root = JsonParser.parseString(rawJson)
            if (root !is JsonArray) return emptyList()
            root.mapNotNull { element ->
                val entry = element as? JsonObject ?: return@mapNotNull null
                // Unlike the local parser, a non-numeric id that is not external is kept here.
                val rawId = entry.stringOrDefault("id").ifBlank { return@mapNotNull null }
                val title = entry.stringOrDefault("title")
                val parsedExternal = ExternalVideoId.parse(rawId)
                val isExternal = entry.boolOrDefault("isExternal", false) || parsedExternal != null
                val externalYear = entry.stringOrDefault("externalYear").ifBlank {
                    parsedExternal?.year.orEmpty()
                }
                val canonicalId = canonicalId(rawId, isExternal, title, externalYear)
                // sourceIndex is always reset to 0. Seconds become milliseconds, e.g. playedTime
                // 90.5 gives 90500, and negative values are clamped to 0. A missing currentEpisode
                // becomes index 0.
                Record(
                    id = canonicalId,
                    vodName = title.ifBlank { parsedExternal?.name.orEmpty() },
                    vodPic = entry.stringOrDefault("cover"),
                    doubanCover = entry.stringOrDefault("doubanCover"),
                    // episodeTitle first, description as fallback.
                    episodeTitle = entry.stringOrDefault("episodeTitle")
                        .ifBlank { entry.stringOrDefault("description") },
                    vodRemarks = entry.stringOrDefault("vod_remarks"),
                    isExternal = isExternal,
                    externalYear = externalYear,
                    externalType = entry.stringOrDefault("externalType"),
                    externalDoubanId = entry.stringOrDefault("externalDoubanId"),
                    // Cloud episode numbers are one-based; local indices are zero-based.
                    episodeIndex = entry.intOrDefault("currentEpisode", 1).minus(1).coerceAtLeast(0),
                    sourceKey = entry.stringOrDefault("sourceKey").ifBlank { null },
                    sourceIndex = 0,
                    positionMs = (entry.doubleOrDefault("playedTime", 0.0) * 1000.0)
                        .toLong()
                        .coerceAtLeast(0L),
                    durationMs = (entry.doubleOrDefault("totalTime", 0.0) * 1000.0)
                        .toLong()
                        .coerceAtLeast(0L),
                    updatedAt = entry.longOrDefault("lastPlayTime", System.currentTimeMillis()),
                )
            }
        }.getOrDefault(emptyList())
    }

    /**
     * Exact string comparison, with no normalization of the given id.
     */
    fun matchesId(id: String, record: Record): Boolean =
        record.id == id

    private fun hasSameId(left: Record, right: Record): Boolean =
        right.id == left.id

    private fun canonicalId(
        rawId: String,
        isExternal: Boolean,
        title: String,
        year: String,
    ): String {
        // Non-external ids and ids already in external form stay unchanged. Otherwise an external
        // id is built from title and year, falling back to the raw id when build returns null.
        if (!isExternal || ExternalVideoId.isExternal(rawId)) return rawId
        return ExternalVideoId.build(title, year) ?: rawId
    }

    /**
     * A missing key or JSON null gives an empty string. A value that cannot be read as a string,
     * such as an object or array, also gives an empty string.
     */
    private fun JsonObject.stringOrDefault(name: String): String {
        val value = runCatching { get(name) }.getOrNull()
        return if (value == null || value.isJsonNull) "" else runCatching { value.asString ?: "" }.getOrDefault("")
    }

    /**
     * As with strings, a missing, null or unconvertible value yields the given default.
     */
    private fun JsonObject.boolOrDefault(name: String, default: Boolean): Boolean {
        val value = runCatching { get(name) }.getOrNull()
        return if (value == null || value.isJsonNull) default
        else runCatching { value.asBoolean }.getOrDefault(default)
    }

    /**
     * A numeric string such as "5" converts to 5, and a non-numeric one falls back to the default.
     */
    private fun JsonObject.intOrDefault(name: String, default: Int): Int {
        val value = runCatching { get(name) }.getOrNull()
        return if (value == null || value.isJsonNull) default
        else runCatching { value.asInt }.getOrDefault(default)
    }

    private fun JsonObject.longOrDefault(name: String, default: Long): Long {
        val value = runCatching { get(name) }.getOrNull()
        return if (value == null || value.isJsonNull) default
        else runCatching { value.asLong }.getOrDefault(default)
    }

    /**
     * Used for the cloud time fields, which are fractional seconds.
     */
    private fun JsonObject.doubleOrDefault(name: String, default: Double): Double {
        val value = runCatching { get(name) }.getOrNull()
        return if (value == null || value.isJsonNull) default
        else runCatching { value.asDouble }.getOrDefault(default)
    }
}
