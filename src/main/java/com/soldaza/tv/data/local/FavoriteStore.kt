/*
 * Keeps favorite videos as one JSON array string under a single SharedPreferences key, capped at
 * 300 records. Every operation reads the whole array through list(), which parses it, sorts it
 * newest first by addedAt and trims it. The operation then changes the list in memory and writes
 * all of it back through persist(). init must run before any other call, because every read and
 * write uses the context it stores. exportCloudJson and importCloudJson carry the array to and
 * from cloud sync, and fetchLatestRemarks writes server covers back into stored records.
 */
package com.soldaza.tv.data.local

import android.content.Context
import app.config.CloudSyncManager
import app.config.Session
import app.net.VodApi
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.soldaza.tv.data.model.ExternalVideoId

/**
 * 本地收藏。记录一份轻量快照（标题/封面/简介），存于 SharedPreferences。
 */
object FavoriteStore {

    private const val PREFS = "tvcloud_favorites"
    private const val KEY_RECORDS = "records"
    private const val MAX_RECORDS = 300

    private val gson = Gson()
    /**
     * Set only by init; any call before init throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Context

    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @Synchronized
    fun list(): List<Record> {
        val json = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(KEY_RECORDS, null) ?: return emptyList()
        // Because of this sort, every rewrite keeps newest first, and with more than 300 stored
        // entries only the 300 most recent survive.
        return parseRecords(json).sortedByDescending { it.addedAt }.take(MAX_RECORDS)
    }

    fun contains(vodId: Int): Boolean = list().any { it.vodId == vodId }

    fun get(vodId: Int): Record? = list().firstOrNull { it.vodId == vodId }

    /** 已收藏则取消，未收藏则收藏。返回 true 表示本次操作结果为"已收藏"。 */
    @Synchronized
    fun toggle(
        vodId: Int,
        title: String,
        cover: String,
        description: String,
        remarks: String,
        doubanCover: String = "",
    ): Boolean {
        // The check and the change run under the same lock. The JVM monitor is reentrant, so the
        // nested synchronized calls to add and remove do not deadlock.
        return if (get(vodId) != null) {
            remove(vodId)
            false
        } else {
            add(vodId, title, cover, description, remarks, doubanCover)
            true
        }
    }

    @Synchronized
    fun add(
        vodId: Int,
        title: String,
        cover: String,
        description: String,
        remarks: String,
        doubanCover: String = "",
    ): Record {
        get(vodId)?.let { return it }
        val rec = Record(
            id = vodId.toString(),
            title = title,
            cover = cover,
            description = description,
            addedAt = System.currentTimeMillis(),
            vodRemarks = remarks,
            doubanCover = doubanCover,
        )
        // The new record goes first and the list is cut to 300, so adding to a full list drops the
        // oldest favorite.
        persist((listOf(rec) + list()).take(MAX_RECORDS))
        return rec
    }

    /**
     * Matches on the string form of the number, so 42 removes the record whose id is "42".
     */
    fun remove(vodId: Int) = remove(vodId.toString())

    fun exportCloudJson(): String = gson.toJson(list())

    /** 已登录时，收藏页打开先从云端取一次本账号的收藏。 */
    fun needsMetadataRefresh(): Boolean = Session.isLoggedIn

    suspend fun refreshForCurrentAccount() = CloudSyncManager.pullFromCloud()

    /** 取站内收藏的最新备注（有更新角标用），并回填豆瓣封面；请求失败时返回空表。 */
    suspend fun fetchLatestRemarks(vodIds: List<Int>): Map<Int, String> {
        val updates = runCatching { VodApi.getBatchRemarks(vodIds) }.getOrDefault(emptyMap())
        // When the request fails, updates is empty, so no cover changes and nothing is written.
        updateDoubanCovers(updates.mapValues { it.value.doubanCover })
        return updates.mapValues { it.value.remarks }
    }

    @Synchronized
    fun importCloudJson(json: String) {
        // Import replaces every stored record and does not merge with them. Input that is not a
        // JSON array keeps the favorites.
        if (runCatching { JsonParser.parseString(json) }.getOrNull() !is JsonArray) return
        persist(parseRecords(json).sortedByDescending { it.addedAt }.take(MAX_RECORDS))
    }

    /** 回写指定收藏的总集数（vod_remarks）；空白值忽略。 */
    @Synchronized
    fun markViewed(vodId: Int, remarks: String) {
        if (remarks.isBlank()) return
        persist(list().map { if (it.vodId == vodId) it.copy(vodRemarks = remarks) else it })
    }

    /** 批量回填收藏的豆瓣封面；外部视频不受影响，无变化时不写入。 */
    @Synchronized
    fun updateDoubanCovers(covers: Map<Int, String>) {
        val current = list()
        // Records with no entry, or with a blank cover, keep their value; for example covers of {7
        // to ""} leaves record 7 as it was.
        val updated = current.map { rec ->
            val db = covers[rec.vodId]?.nonBlankOrNull() ?: return@map rec
            if (rec.isExternal) rec else rec.copy(doubanCover = db)
        }
        // Data class equality compares every field, so a call that changes nothing skips the
        // write.
        if (updated != current) persist(updated)
    }

    @Synchronized
    fun clear() {
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_RECORDS)
            .apply()
    }

    @Synchronized
    fun remove(id: String) {
        persist(list().filterNot { it.id == id })
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so the
     * next list() already sees the new array.
     */
    private fun persist(records: List<Record>) {
        appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_RECORDS, gson.toJson(records))
            .apply()
    }

    private fun parseRecords(json: String): List<Record> {
        return runCatching {
            val arr = JsonParser.parseString(json) as? JsonArray ?: return emptyList()
            arr.mapNotNull { element ->
                val obj = element as? JsonObject ?: return@mapNotNull null
                val id = obj.string("id")
                // Entries without an id are dropped, since every lookup and removal matches on id.
                if (id.isBlank()) return@mapNotNull null
                // A missing addedAt takes the time of parsing, so that record sorts first until
                // the next persist stores a fixed time.
                Record(
                    id = id,
                    title = obj.string("title"),
                    cover = obj.string("cover"),
                    doubanCover = obj.string("doubanCover"),
                    description = obj.string("description"),
                    addedAt = obj.long("addedAt", System.currentTimeMillis()),
                    isExternal = obj.bool("isExternal") || ExternalVideoId.isExternal(id),
                    vodRemarks = obj.string("vod_remarks"),
                )
            }
        }.getOrDefault(emptyList())
    }

    /**
     * A missing key, a JSON null, or a value that cannot be read as a string, such as an object,
     * all give the empty string.
     */
    private fun JsonObject.string(key: String): String =
        runCatching { get(key)?.takeIf { it !is JsonNull }?.asString ?: "" }.getOrDefault("")

    private fun JsonObject.long(key: String, default: Long): Long =
        runCatching { get(key)?.takeIf { it !is JsonNull }?.asLong ?: default }.getOrDefault(default)

    private fun JsonObject.bool(key: String): Boolean =
        runCatching { get(key)?.takeIf { it !is JsonNull }?.asBoolean ?: false }.getOrDefault(false)

    /**
     * 一条收藏快照。标题、封面、简介、添加时间持久化到 SharedPreferences；总集数（vod_remarks）
     * 由 [markViewed] 回写并持久化。
     */
    data class Record(
        val id: String,
        val title: String,
        val cover: String,
        val description: String,
        val addedAt: Long,   // 初次收藏时间，列表按此倒序
        val isExternal: Boolean = false,
        @SerializedName("vod_remarks") val vodRemarks: String = "",
        val doubanCover: String = "",
    ) {
        // A non-numeric id gives 0. Because this is a getter with no backing field, Gson does not
        // write it.
        val vodId: Int get() = id.toIntOrNull() ?: 0
    }
}
