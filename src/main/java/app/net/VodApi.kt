/*
 * Fetches video-on-demand data from the server through ApiClient and turns each reply into
 * protobuf messages or app model objects. Endpoints with a protobuf message type go through the
 * generic request helper, which parses protobuf bodies directly and maps JSON bodies with the
 * private map functions. The v2 detail and playback, batch remarks, aggregate, external search and
 * suggest calls fetch and read JSON themselves. Most fields are read through lenient extension
 * helpers that turn missing, null or wrongly typed values into empty strings or fallbacks. A reply
 * counts as successful only with code 1 or 200, after ApiClient.handleHttpStatus has seen the
 * code; the home call also pushes ad and danmaku settings into their config stores.
 */
package app.net

import app.config.ApiClient
import app.config.ApiResponse
import app.config.CodedException
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.protobuf.Parser
import com.soldaza.tv.data.local.AdFeatureConfig
import com.soldaza.tv.data.local.AdFeatureConfigStore
import com.soldaza.tv.data.local.DanmakuConfigStore
import com.soldaza.tv.data.model.DanmakuRemoteConfig
import com.soldaza.tv.data.model.Episode
import com.soldaza.tv.data.model.ExternalSearchItem
import com.soldaza.tv.data.model.LightPlaybackV2
import com.soldaza.tv.data.model.PlaySource
import com.soldaza.tv.data.model.PlaybackEpisodeV2
import com.soldaza.tv.data.model.PlaybackSourceV2
import com.soldaza.tv.data.model.SearchSuggestion
import com.soldaza.tv.data.model.SelectedPlaybackSourceV2
import com.soldaza.tv.data.model.VodDetailV2Data
import com.soldaza.tv.data.model.VodPlaybackV2Data
import com.soldaza.tv.proto.CategoryItem
import com.soldaza.tv.proto.DecodeUrlResponse
import com.soldaza.tv.proto.ExternalSearchResponse
import com.soldaza.tv.proto.FilterVodResponse
import com.soldaza.tv.proto.HotSearchItem
import com.soldaza.tv.proto.IndexHomeData
import com.soldaza.tv.proto.IndexHomeResponse
import com.soldaza.tv.proto.PlayerConfig
import com.soldaza.tv.proto.RankingCategory
import com.soldaza.tv.proto.RankingListResponse
import com.soldaza.tv.proto.SearchIndexResponse
import com.soldaza.tv.proto.SearchSuggestResponse
import com.soldaza.tv.proto.VideoItem
import com.soldaza.tv.proto.VodDetailData
import com.soldaza.tv.proto.VodDetailResponse

/**
 * Holds no state besides the shared parser; every public call is a suspend function that leaves
 * networking to ApiClient.fetchJson.
 */
object VodApi {
    /**
     * One parser instance serves every call; it is only used to turn body text into a JsonElement
     * tree.
     */
    private val jsonParser = JsonParser()

    /**
     * Yields null both when the key is missing and when its value is not an object, so "data": []
     * reads the same as no data at all.
     */
    private fun JsonObject.getObject(key: String): JsonObject? = get(key).asJsonObject()

    /**
     * A missing or non-array value gives a fresh empty array, so loops over the result just run
     * zero times instead of failing.
     */
    private fun JsonObject.getArrayOrEmpty(key: String): JsonArray = get(key).asJsonArrayOrNull() ?: JsonArray()

    /**
     * Unlike Gson's own getAsJsonObject, which throws on a non-object, this returns null and also
     * accepts a null receiver, so calls can be chained straight off get(key).
     */
    private fun JsonElement?.asJsonObject(): JsonObject? = if (this is JsonObject) this else null

    private fun JsonElement?.asJsonArrayOrNull(): JsonArray? = if (this is JsonArray) this else null

    /**
     * Flattens any value to text: null or JsonNull gives "", a primitive gives its string form
     * (the number 8.5 gives "8.5"), and an array joins its parts recursively, so ["a","b"] gives
     * "a / b"; objects give "".
     */
    private fun JsonElement?.asStringSafe(): String {
        if (this == null || this is JsonNull) return ""
        // Catching here keeps one odd primitive from aborting the whole mapping.
        if (this is JsonPrimitive) return runCatching { asString }.getOrDefault("")
        if (this is JsonArray) return joinToString(" / ") { it.asStringSafe() }
        return ""
    }

    /**
     * A missing or JsonNull key returns the fallback, as does any value Gson cannot read as an
     * int, such as "abc" or an object; a numeric string such as "12" is parsed to 12.
     */
    private fun JsonObject.optIntSafe(key: String, fallback: Int): Int =
        runCatching {
            val value = get(key)
            if (value == null || value is JsonNull) fallback else value.asInt
        }.getOrDefault(fallback)

    /**
     * Only a missing, null or unreadable value uses the fallback; a string or number is parsed by
     * Gson, so "enabled": 1 or "yes" reads as false rather than the fallback.
     */
    private fun JsonObject.optBooleanSafe(key: String, fallback: Boolean): Boolean =
        runCatching {
            val value = get(key)
            if (value == null || value is JsonNull) fallback else value.asBoolean
        }.getOrDefault(fallback)

    /**
     * Same lenient rule as optIntSafe, so "sort": "2.5" yields 2.5 and "sort": "x" yields the
     * fallback.
     */
    private fun JsonObject.optDoubleSafe(key: String, fallback: Double): Double =
        runCatching {
            val value = get(key)
            if (value == null || value is JsonNull) fallback else value.asDouble
        }.getOrDefault(fallback)

    /**
     * Accepts two key spellings: each text field tries the vod_ key and falls back to the short
     * key only when that text is blank. For {"id":7,"name":"X"} this gives vodId 7 and name "X". A
     * present vod_id of 0 stays 0, because the id fallback applies only when vod_id is missing or
     * unreadable.
     */
    private fun parseVideoItem(obj: JsonObject): VideoItem = VideoItem.newBuilder()
        .setVodId(obj.optIntSafe("vod_id", obj.optIntSafe("id", 0)))
        .setVodName(obj.get("vod_name").asStringSafe().ifBlank { obj.get("name").asStringSafe() })
        .setVodPic(obj.get("vod_pic").asStringSafe().ifBlank { obj.get("cover").asStringSafe() })
        .setVodDoubanPic(obj.get("vod_douban_pic").asStringSafe())
        .setVodRemarks(obj.get("vod_remarks").asStringSafe().ifBlank { obj.get("remarks").asStringSafe() })
        .setVodDoubanScore(obj.get("vod_douban_score").asStringSafe())
        .setVodYear(obj.get("vod_year").asStringSafe().ifBlank { obj.get("year").asStringSafe() })
        .setVodArea(obj.get("vod_area").asStringSafe())
        .setVodClass(obj.get("vod_class").asStringSafe().ifBlank { obj.get("type").asStringSafe() })
        .setVodActor(obj.get("vod_actor").asStringSafe().ifBlank { obj.get("actor").asStringSafe() })
        .setVodDirector(obj.get("vod_director").asStringSafe())
        .build()

    /**
     * Detail objects have no alternate key spellings; absent fields end up as "" or 0, and
     * vod_play_from and vod_play_url are copied unparsed as single strings.
     */
    private fun parseVodDetailData(obj: JsonObject): VodDetailData = VodDetailData.newBuilder()
        .setVodId(obj.optIntSafe("vod_id", 0))
        .setVodName(obj.get("vod_name").asStringSafe())
        .setVodPic(obj.get("vod_pic").asStringSafe())
        .setVodDoubanPic(obj.get("vod_douban_pic").asStringSafe())
        .setVodRemarks(obj.get("vod_remarks").asStringSafe())
        .setVodBlurb(obj.get("vod_blurb").asStringSafe())
        .setVodContent(obj.get("vod_content").asStringSafe())
        .setVodYear(obj.get("vod_year").asStringSafe())
        .setVodArea(obj.get("vod_area").asStringSafe())
        .setVodClass(obj.get("vod_class").asStringSafe())
        .setVodActor(obj.get("vod_actor").asStringSafe())
        .setVodDirector(obj.get("vod_director").asStringSafe())
        .setVodPlayFrom(obj.get("vod_play_from").asStringSafe())
        .setVodPlayUrl(obj.get("vod_play_url").asStringSafe())
        .setVodDoubanScore(obj.get("vod_douban_score").asStringSafe())
        .setTypeId(obj.optIntSafe("type_id", 0))
        .setTypeName(obj.get("type_name").asStringSafe())
        .build()

    /**
     * The body is decoded as UTF-8; a parse error or a top level that is not an object (an array
     * or a bare string) becomes a CodedException, never a null result.
     */
    private fun parseResponseJson(response: ApiResponse): JsonObject {
        val text = response.body.toString(Charsets.UTF_8)
        return runCatching { jsonParser.parse(text) }
            .getOrNull()
            .asJsonObject()
            ?: throw CodedException("服务器返回数据格式异常")
    }

    /**
     * A missing code reads as 0 and therefore fails. handleHttpStatus sees every code, success
     * codes included, before the 1/200 test. For example, code 500 with an empty msg throws with
     * message "请求失败" and code 500.
     */
    private fun JsonObject.checkCode() {
        val code = optIntSafe("code", 0)
        ApiClient.handleHttpStatus(code)
        if (code != 1 && code != 200) {
            val message = get("msg").asStringSafe().ifBlank { "请求失败" }
            throw CodedException(message, code)
        }
    }

    /**
     * Any non-object element throws and discards the whole list. Positions are 1-based: a missing
     * or non-positive position falls back to index + 1. For example, the third element with
     * position 0 gets 3 and, with no title, "第3集".
     */
    private fun parseEpisodes(array: JsonArray): ArrayList<PlaybackEpisodeV2> {
        val episodes = ArrayList<PlaybackEpisodeV2>(array.size())
        array.forEachIndexed { index, element ->
            val obj = element.asJsonObject() ?: throw CodedException("播放线路响应格式错误")
            val position = obj.optIntSafe("position", index + 1).let { if (it > 0) it else index + 1 }
            val title = obj.get("title").asStringSafe().ifBlank { "第${position}集" }
            val url = obj.get("url").asStringSafe()
            episodes += PlaybackEpisodeV2(position = position, title = title, url = url)
        }
        return episodes
    }

    /**
     * Each source must be an object with a non-blank "from" after trimming, or the whole parse
     * throws. Missing sort defaults to the 1-based index. episodeCount is never below the episodes
     * actually parsed: episode_count 2 with 5 episodes gives 5, while 40 with 5 episodes keeps 40,
     * leaving room for a partial list.
     */
    private fun parseSources(array: JsonArray): ArrayList<PlaybackSourceV2> {
        val sources = ArrayList<PlaybackSourceV2>(array.size())
        array.forEachIndexed { index, element ->
            val obj = element.asJsonObject() ?: throw CodedException("播放线路响应格式错误")
            val from = obj.get("from").asStringSafe().trim()
            if (from.isEmpty()) throw CodedException("播放线路响应格式错误")
            val episodes = parseEpisodes(obj.getArrayOrEmpty("episodes"))
            sources += PlaybackSourceV2(
                from = from,
                displayName = obj.get("display_name").asStringSafe().ifBlank { from },
                sort = obj.optDoubleSafe("sort", (index + 1).toDouble()).toFloat(),
                decodeStatus = obj.get("decode_status").asStringSafe().ifBlank { "0" },
                episodeCount = obj.optIntSafe("episode_count", episodes.size).coerceAtLeast(episodes.size),
                episodes = episodes
            )
        }
        return sources
    }

    /**
     * pageCount prefers the camelCase key, then page_count, then 1; page defaults to 1 and the
     * other counters to 0.
     */
    private fun mapFilter(r: JsonObject): FilterVodResponse {
        val builder = FilterVodResponse.newBuilder()
            .setCode(r.optIntSafe("code", 0))
            .setMsg(r.get("msg").asStringSafe()).setTotal(r.optIntSafe("total", 0))
            .setPage(r.optIntSafe("page", 1))
            .setLimit(r.optIntSafe("limit", 0))
            .setPageCount(r.optIntSafe("pageCount", r.optIntSafe("page_count", 1)))
        // Entries of "data" that are not objects are skipped silently, so the item count can be
        // lower than the array size.
        val h1 = r.getArrayOrEmpty("data").toList()
        val size = h1.size
        var i1 = 0
        while (i1 < size) {
            val o3 = h1[i1]
            i1++
            val o = o3 as JsonElement
            val r1 = o.asJsonObject()
            if (r1 != null) {
                builder.addData(parseVideoItem(r1))
            }
        }
        val result = builder.build()
        return result
    }

    private fun mapHome(r: JsonObject): IndexHomeResponse {
        // Without a data object an empty one is used, so the home lists below come out empty
        // instead of failing.
        var r1 = r.getObject("data")
        if (r1 == null) {
            r1 = JsonObject()
        }
        // The camelCase key wins over ad_config. When neither is present, neither config store is
        // updated and both keep their previous values.
        val r3 = r1.getObject("adConfig") ?: r1.getObject("ad_config")
        if (r3 != null) {
            val r4 = r3.getObject("support")
            // Ads count as enabled unless support.enabled says otherwise, while interstitials stay
            // off unless interstitial.enabled turns them on.
            val enabled = if (r4 != null) r4.optBooleanSafe("enabled", true) else true
            val r5 = r3.getObject("interstitial")
            val interstitial = if (r5 != null) r5.optBooleanSafe("enabled", false) else false
            // This store update runs while the body is being mapped, before request checks the
            // reply code, so a reply with a failing code can still change the stored ad config.
            AdFeatureConfigStore.update(AdFeatureConfig(enabled, interstitial))
            var parsedUrls: List<String>? = null
            val r6 = r3.getObject("danmaku")
            if (r6 != null) {
                val n = r6.getArrayOrEmpty("base_urls")
                val list1 = mutableListOf<String>()
                val h1 = n.toList()
                val size = h1.size
                var i1 = 0
                while (i1 < size) {
                    val o3 = h1[i1]
                    i1++
                    var s: String? = (o3 as JsonElement).asStringSafe().trim()
                    if (s!!.length <= 0) {
                        s = null
                    }
                    if (s != null) {
                        list1.add(s)
                    }
                }
                parsedUrls = list1.toList()
            }
            // No danmaku object means an empty URL list.
            val danmakuUrls = parsedUrls ?: emptyList()
            // Timeout defaults to 6000 ms; timeout_ms is read first and timeoutMs only as its
            // fallback.
            var i1 = 6000
            if (r6 != null) {
                i1 = r6.optIntSafe("timeout_ms", r6.optIntSafe("timeoutMs", 6000))
            }
            // Runs whenever an ad config block exists, even without a danmaku object, in which
            // case danmaku is stored as disabled with no URLs and a 6000 ms timeout.
            DanmakuConfigStore.update(
                DanmakuRemoteConfig(
                    r6 != null && r6.optBooleanSafe("enabled", false),
                    danmakuUrls,
                    i1.toLong()
                )
            )
        }
        val builder = IndexHomeData.newBuilder()
        val h1 = r1.getArrayOrEmpty("recommend").toList()
        val size = h1.size
        var i1 = 0
        while (i1 < size) {
            val o3 = h1[i1]
            i1++
            val o = o3 as JsonElement
            val r4 = o.asJsonObject()
            if (r4 != null) {
                builder.addRecommend(parseVideoItem(r4))
            }
        }
        // The camelCase array is used when it is an array; otherwise hot_search is read, and an
        // empty list results if both are absent.
        val n = r1.get("hotSearch").asJsonArrayOrNull()
        val h2 = (n ?: r1.getArrayOrEmpty("hot_search")).toList()
        val size1 = h2.size
        var i2 = 0
        while (i2 < size1) {
            val o3 = h2[i2]
            i2++
            val o = o3 as JsonElement
            val r4 = o.asJsonObject()
            if (r4 != null) {
                val builder1 = HotSearchItem.newBuilder()
                    .setVodId(r4.optIntSafe("vod_id", r4.optIntSafe("id", 0)))
                // Hot search names follow the same rule as parseVideoItem: vod_name first, name
                // when blank.
                var s = r4.get("vod_name").asStringSafe()
                if (s.isBlank()) {
                    s = r4.get("name").asStringSafe()
                }
                builder.addHotSearch(builder1.setVodName(s))
            }
        }
        // Each category object becomes a CategoryItem carrying its own video list; non-object
        // entries are skipped.
        val h3 = r1.getArrayOrEmpty("categories").toList()
        val size2 = h3.size
        var i3 = 0
        while (i3 < size2) {
            val o3 = h3[i3]
            i3++
            val o = o3 as JsonElement
            val r4 = o.asJsonObject()
            if (r4 == null) {
                continue
            }
            val builder1 = CategoryItem.newBuilder().setTypeId(r4.optIntSafe("type_id", 0))
                .setTypeName(r4.get("type_name").asStringSafe())
                .setTypeEn(r4.get("type_en").asStringSafe())
                .setTypeSort(r4.optIntSafe("type_sort", 0))
            val h4 = r4.getArrayOrEmpty("videos").toList()
            val size3 = h4.size
            var i4 = 0
            while (i4 < size3) {
                val o6 = h4[i4]
                i4++
                val o1 = o6 as JsonElement
                val r5 = o1.asJsonObject()
                if (r5 != null) {
                    builder1.addVideos(parseVideoItem(r5))
                }
            }
            builder.addCategories(builder1)
        }
        // Root code and msg are copied so that request can run its success check on the mapped
        // message.
        val result = IndexHomeResponse.newBuilder()
            .setCode(r.optIntSafe("code", 0))
            .setMsg(r.get("msg").asStringSafe()).setData(builder).build()
        return result
    }

    private fun mapRanking(r: JsonObject): RankingListResponse {
        val o = r.get("data")
        // "data" is either the ranking list itself or an object holding it under "rankings"
        val n = if (o != null && o is JsonArray) {
            o.getAsJsonArray()
        } else if (o != null && o is JsonObject) {
            o.getAsJsonObject().getArrayOrEmpty("rankings")
        } else {
            JsonArray()
        }
        // Code and msg come from the root object, not from "data", whatever shape "data" has.
        val builder = RankingListResponse.newBuilder().setCode(r.optIntSafe("code", 0))
            .setMsg(r.get("msg").asStringSafe())
        // Each ranking object becomes one RankingCategory whose videos go through parseVideoItem;
        // non-object entries are dropped at both levels.
        val h1 = n.toList()
        val size = h1.size
        var i1 = 0
        while (i1 < size) {
            val o3 = h1[i1]
            i1++
            val o1 = o3 as JsonElement
            val r1 = o1.asJsonObject()
            if (r1 != null) {
                val builder1 = RankingCategory.newBuilder()
                    .setTypeId(r1.optIntSafe("type_id", 0)).setTypeName(r1.get("type_name").asStringSafe())
                    .setTypeEn(r1.get("type_en").asStringSafe()).setTypeSort(r1.optIntSafe("type_sort", 0))
                val h2 = r1.getArrayOrEmpty("videos").toList()
                val size1 = h2.size
                var i2 = 0
                while (i2 < size1) {
                    val o6 = h2[i2]
                    i2++
                    val o2 = o6 as JsonElement
                    val r3 = o2.asJsonObject()
                    if (r3 != null) {
                        builder1.addVideos(parseVideoItem(r3))
                    }
                }
                builder.addData(builder1)
            }
        }
        val result = builder.build()
        return result
    }

    /**
     * Same pagination fields and fallbacks as mapFilter, applied to search results.
     */
    private fun mapSearch(r: JsonObject): SearchIndexResponse {
        val response = SearchIndexResponse.newBuilder().setCode(r.optIntSafe("code", 0))
            .setMsg(r.get("msg").asStringSafe()).setTotal(r.optIntSafe("total", 0))
            .setPage(r.optIntSafe("page", 1))
            .setLimit(r.optIntSafe("limit", 0))
            .setPageCount(r.optIntSafe("pageCount", r.optIntSafe("page_count", 1)))
        val h1 = r.getArrayOrEmpty("data").toList()
        val size = h1.size
        var i1 = 0
        while (i1 < size) {
            val o3 = h1[i1]
            i1++
            val o = o3 as JsonElement
            val r1 = o.asJsonObject()
            if (r1 != null) {
                response.addData(parseVideoItem(r1))
            }
        }
        val result = response.build()
        return result
    }

    private fun mapDetail(r: JsonObject): VodDetailResponse {
        val o = r.get("data")
        // "data" may be a single object or an array whose first entry is the detail
        val r1: JsonObject = if (o != null && o !is JsonNull) {
            if (o is JsonArray) {
                val n = o.getAsJsonArray()
                // An empty array or a non-object first element falls back to an empty object, so
                // the detail comes out with vodId 0 and blank fields rather than an error.
                val o1 = n.firstOrNull()
                (if (o1 == null) null else o1.asJsonObject())
                    ?: JsonObject()
            } else if (o is JsonObject) {
                o.getAsJsonObject()
            } else {
                JsonObject()
            }
        } else {
            JsonObject()
        }
        // The parsed detail is reopened as a builder so player entries can be appended to it.
        val builder = parseVodDetailData(r1).toBuilder()
        // Player list lookup order: root vodplayer, then vodplayer inside the detail, then root
        // players, and an empty list if none is an array.
        var n = r.get("vodplayer").asJsonArrayOrNull()
        if (n == null) {
            n = r1.get("vodplayer").asJsonArrayOrNull()
            if (n == null) {
                n = r.getArrayOrEmpty("players")
            }
        }
        val h1 = n.toList()
        val size = h1.size
        var i1 = 0
        while (i1 < size) {
            val o3 = h1[i1]
            i1++
            val o1 = o3 as JsonElement
            // Non-object player entries are skipped instead of aborting the detail.
            val r3 = o1.asJsonObject() ?: continue
            // The label comes from show and falls back to name when show is blank.
            var s = r3.get("show").asStringSafe()
            if (s.isBlank()) {
                s = r3.get("name").asStringSafe()
            }
            // Fractional sorts are scaled to an int: 1.5 becomes 1500 and a missing sort becomes
            // 9999000, which puts unsorted players after typical values; any fraction below 0.001
            // is cut off.
            val i2 = (r3.optDoubleSafe("sort", 9999.0) * 1000.0).toInt()
            val builder1 = PlayerConfig.newBuilder().setFrom(r3.get("from").asStringSafe())
                .setName(s).setShow(true).setSort(i2)
            // A blank decode_status defaults to "0", the same default the v2 sources use.
            var s1 = r3.get("decode_status").asStringSafe()
            if (s1.isBlank()) {
                s1 = "0"
            }
            builder.addPlayers(
                builder1.setDecodeStatus(s1)
                    .setParseApi(r3.get("parse_api").asStringSafe())
            )
        }
        val result =
            VodDetailResponse.newBuilder().setCode(r.optIntSafe("code", 0))
                .setMsg(r.get("msg").asStringSafe()).setData(builder).build()
        return result
    }

    /**
     * Takes no parameters; the reply is mapped by mapRanking when it is JSON.
     */
    suspend fun getRanking(): RankingListResponse =
        request("/api.php/app/ranking/list", RankingListResponse.parser(), emptyMap(),
            { it.code }, { it.msg }, ::mapRanking)

    /**
     * The JSON reply is mapped by mapDetail, which accepts data as an object or as an array.
     */
    suspend fun getVodDetail(vodId: Int): VodDetailResponse =
        request("/api.php/app/vod/get_detail", VodDetailResponse.parser(),
            mapOf("vod_id" to vodId),
            { it.code }, { it.msg }, ::mapDetail)

    /**
     * Uses JSON only. A blank preferredFrom and a non-positive preferredEpisode are both turned
     * into null before the request is built.
     */
    suspend fun getVodDetailV2(vodId: Int, preferredFrom: String?, preferredEpisode: Int?): VodDetailV2Data {
        val json = ApiClient.fetchJson(
            "/api.php/app/vod/detail_v2",
            mapOf(
                "vod_id" to vodId,
                "preferred_from" to preferredFrom?.trim()?.ifEmpty { null },
                "preferred_episode" to preferredEpisode?.takeIf { it > 0 }
            )
        )
        // A protobuf reply is rejected outright because this call only has a JSON mapping.
        if (ApiClient.isProtobufContentType(json.contentType)) {
            throw CodedException("视频详情 v2 暂不支持 protobuf 响应")
        }
        val payload = parseResponseJson(json)
        payload.checkCode()
        // data, detail and playback are all required; any one missing throws the same format
        // error.
        val data = payload.getObject("data") ?: throw CodedException("视频详情响应格式错误")
        val detail = data.getObject("detail") ?: throw CodedException("视频详情响应格式错误")
        val playback = data.getObject("playback") ?: throw CodedException("视频详情响应格式错误")
        // selected_source is optional, and when it is absent selectedSource stays null.
        val selectedObj = playback.getObject("selected_source")
        val selected = selectedObj?.let {
            SelectedPlaybackSourceV2(
                from = it.get("from").asStringSafe(),
                episodes = parseEpisodes(it.getArrayOrEmpty("episodes"))
            )
        }
        val result = VodDetailV2Data(
            detail = parseVodDetailData(detail),
            playback = LightPlaybackV2(
                revision = playback.get("revision").asStringSafe(),
                defaultFrom = playback.get("default_from").asStringSafe(),
                selectedFrom = playback.get("selected_from").asStringSafe(),
                sources = parseSources(playback.getArrayOrEmpty("sources")),
                selectedSource = selected
            )
        )
        // Even with a success code, a detail without a positive vod_id or a playback without a
        // non-blank revision is rejected.
        if (result.detail.vodId <= 0 || result.playback.revision.isBlank()) {
            throw CodedException("视频详情响应格式错误")
        }
        return result
    }

    /**
     * baseRevision is trimmed and blank becomes null; "from" is always sent as null, so every
     * source is requested.
     */
    suspend fun getPlaybackV2(vodId: Int, baseRevision: String?): VodPlaybackV2Data {
        val json = ApiClient.fetchJson(
            "/api.php/app/vod/playback_v2",
            mapOf(
                "vod_id" to vodId,
                "base_revision" to baseRevision?.trim()?.ifEmpty { null },
                "from" to null
            )
        )
        if (ApiClient.isProtobufContentType(json.contentType)) {
            throw CodedException("播放目录 v2 暂不支持 protobuf 响应")
        }
        val payload = parseResponseJson(json)
        payload.checkCode()
        val data = payload.getObject("data") ?: throw CodedException("播放线路响应格式错误")
        val result = VodPlaybackV2Data(
            vodId = data.optIntSafe("vod_id", 0),
            revision = data.get("revision").asStringSafe(),
            complete = data.optBooleanSafe("complete", false),
            sources = parseSources(data.getArrayOrEmpty("sources"))
        )
        // Applies the same validity rule as the detail call: a positive vod_id and a non-blank
        // revision.
        if (result.vodId <= 0 || result.revision.isBlank()) throw CodedException("播放线路响应格式错误")
        return result
    }

    /**
     * An empty id list returns at once without a request. Duplicates are removed before joining,
     * so [3, 1, 3] is sent as "3,1".
     */
    suspend fun getBatchRemarks(ids: List<Int>): Map<Int, VodRecordUpdate> {
        if (ids.isEmpty()) return emptyMap()
        val json = ApiClient.fetchJson(
            "/api.php/app/vod/batch_remarks",
            mapOf("vod_ids" to ids.distinct().joinToString(","))
        )
        // A protobuf reply yields an empty map rather than an error.
        if (ApiClient.isProtobufContentType(json.contentType)) return emptyMap()
        val payload = parseResponseJson(json)
        payload.checkCode()
        // Keys are the ids as strings; keys that do not parse as ints and values that are not
        // objects are dropped, and a missing data object yields an empty map.
        return payload.getObject("data")?.entrySet()?.mapNotNull { (key, value) ->
            val vodId = key.toIntOrNull() ?: return@mapNotNull null
            val obj = value.asJsonObject() ?: return@mapNotNull null
            vodId to VodRecordUpdate(
                remarks = obj.get("vod_remarks").asStringSafe(),
                doubanCover = obj.get("vod_douban_pic").asStringSafe()
            )
        }?.toMap().orEmpty()
    }

    /**
     * Fixes the page size at 24; the page argument is still passed through unchanged.
     */
    suspend fun filterVodFirstPage(
        typeName: String, page: Int, sort: String?, cls: String?, area: String?, year: String?
    ): FilterVodResponse = filterVod(typeName, page, 24, sort, cls, area, year)

    /**
     * Null filters stay in the parameter map as null values, and ApiClient decides how they are
     * sent.
     */
    suspend fun filterVod(
        typeName: String, page: Int, limit: Int, sort: String?, cls: String?, area: String?, year: String?
    ): FilterVodResponse =
        request("/api.php/app/filter/vod", FilterVodResponse.parser(), mapOf(
            "type_name" to typeName, "page" to page, "limit" to limit,
            "sort" to sort, "class" to cls, "area" to area, "year" to year
        ), { it.code }, { it.msg }, ::mapFilter)

    /**
     * Besides returning the home lists, the JSON mapping updates the ad and danmaku config stores.
     */
    suspend fun getIndexHome(): IndexHomeResponse =
        request("/api.php/app/index/home", IndexHomeResponse.parser(), emptyMap(),
            { it.code }, { it.msg }, ::mapHome)

    /**
     * Search results share the paginated shape of filterVod.
     */
    suspend fun search(wd: String, page: Int, limit: Int): SearchIndexResponse =
        request("/api.php/app/search/index", SearchIndexResponse.parser(), mapOf(
            "wd" to wd, "page" to page, "limit" to limit
        ), { it.code }, { it.msg }, ::mapSearch)

    /**
     * _t carries the current time in milliseconds, so each call sends a different parameter set. A
     * success code with a blank data URL still throws.
     */
    suspend fun decodeUrl(url: String, vodFrom: String): String {
        val resp = request("/api.php/app/decode/url/", DecodeUrlResponse.parser(), mapOf(
            "url" to url, "vodFrom" to vodFrom, "_t" to System.currentTimeMillis()
        ), { it.code }, { it.msg }) { root ->
            DecodeUrlResponse.newBuilder().apply {
                code = root.optIntSafe("code", 0)
                msg = root.get("msg").asStringSafe()
                data = root.get("data").asStringSafe()
            }.build()
        }
        if (resp.data.isBlank()) throw CodedException("解码返回的URL为空")
        return resp.data
    }

    /** 站外聚合线路（TV）：在本地拼成 PlaySource 列表。 */
    suspend fun searchAggregate(
        vodId: Int = 0,
        name: String = "",
        year: String = "",
        type: String = "",
        doubanId: String = ""
    ): List<PlaySource> {
        // A positive vodId sends only vod_id and nulls every other field; otherwise name, year,
        // type and douban_id are sent only when non-blank. For example, vodId 5 with name "X"
        // sends name as null.
        val json = ApiClient.fetchJson(
            "/api.php/app/internal/search_aggregate",
            mapOf(
                "vod_id" to vodId.takeIf { it > 0 },
                "name" to name.takeIf { vodId <= 0 && it.isNotBlank() },
                "year" to year.takeIf { vodId <= 0 && it.isNotBlank() },
                "type" to type.takeIf { vodId <= 0 && it.isNotBlank() },
                "douban_id" to doubanId.takeIf { vodId <= 0 && it.isNotBlank() }
            )
        )
        // Only JSON replies are understood here, so a protobuf reply throws.
        if (ApiClient.isProtobufContentType(json.contentType)) {
            throw CodedException("当前服务端暂不支持 TV 站外聚合格式")
        }
        val payload = parseResponseJson(json)
        payload.checkCode()
        val root = payload.getArrayOrEmpty("data")
        val participants = mutableListOf<PlaySource>()
        // Each result becomes one external PlaySource; non-object entries and entries with no
        // usable episodes are skipped.
        root.forEachIndexed { idx, el ->
            val obj = el.asJsonObject() ?: return@forEachIndexed
            val playUrl = obj.get("vod_play_url").asStringSafe()
            val siteKeyRaw = obj.get("site_key").asStringSafe()
            val fromRaw = obj.get("vod_play_from").asStringSafe().ifBlank { siteKeyRaw }
            val episodes = playUrl.split('#').mapIndexedNotNull { index, item ->
                val markerIndex = item.indexOf('$')
                if (markerIndex <= 0 || markerIndex >= item.lastIndex) return@mapIndexedNotNull null
                val title = item.substring(0, markerIndex).trim()
                val url = item.substring(markerIndex + 1).trim()
                Episode(title = title, url = url, index = index).takeIf { it.url.isNotBlank() }
            }
            if (episodes.isEmpty()) return@forEachIndexed
            // The key falls back from site_key to the play-from value to "external_" plus the
            // index. The name falls back from site_name to the play-from value to a numbered
            // label. A missing sort defaults to 1000 plus the index, and decodeKey keeps the raw
            // play-from value.
            val ps = PlaySource(
                key = siteKeyRaw.ifBlank { fromRaw.ifBlank { "external_$idx" } },
                displayName = obj.get("site_name").asStringSafe().ifBlank { fromRaw.ifBlank { "站外线路 ${idx + 1}" } },
                decodeStatus = obj.get("decode_status").asStringSafe().ifBlank { "0" },
                sort = obj.optDoubleSafe("sort", (1000 + idx).toDouble()).toFloat(),
                episodes = episodes,
                decodeKey = fromRaw,
                isExternal = true
            )
            participants += ps
        }
        // sortedBy is stable, so entries with equal sort keep their server order.
        return participants.sortedBy { it.sort }
    }

    /**
     * The keyword is trimmed before sending. Both protobuf and JSON replies are handled.
     */
    suspend fun searchExternal(keyword: String): List<ExternalSearchItem> {
        val json = ApiClient.fetchJson(
            "/api.php/app/external_search/search",
            mapOf("keyword" to keyword.trim())
        )
        if (ApiClient.isProtobufContentType(json.contentType)) {
            // On the protobuf path a failure throws with only the message; the code is passed to
            // handleHttpStatus but not put into the exception.
            val resp = ExternalSearchResponse.parser().parseFrom(json.body)
            ApiClient.handleHttpStatus(resp.code)
            if (resp.code != 1 && resp.code != 200) {
                throw CodedException(resp.msg.ifBlank { "站外搜索失败" })
            }
            // Each response item can hold several results, and they are flattened into one list.
            return resp.dataList.flatMap { item ->
                item.resultsList.map { ExternalSearchItem(it) }
            }
        }
        val payload = parseResponseJson(json)
        payload.checkCode()
        val root = payload.getArrayOrEmpty("data")
        // Non-object entries and entries with a blank vod_name are dropped.
        return root.mapNotNull { el ->
            val obj = el.asJsonObject() ?: return@mapNotNull null
            val name = obj.get("vod_name").asStringSafe()
            if (name.isBlank()) return@mapNotNull null
            // 由名称与年份生成稳定的 id，并偏移到站外条目专用的区段
            val stableSeed = "${name}|${obj.get("vod_year").asStringSafe()}"
            // Masking keeps 28 bits (0 to 268,435,455); adding 1,500,000,000 gives 1,500,000,000
            // to 1,768,435,455, below Int.MAX_VALUE, so it cannot overflow. The same name and year
            // always give the same id, and different titles can collide.
            val rawVodId = (stableSeed.hashCode() and 0x0fffffff)
            val item = parseVideoItem(obj).toBuilder()
                .setVodId(rawVodId + 1500000000)
                .build()
            ExternalSearchItem(video = item, doubanId = obj.get("vod_douban_id").asStringSafe())
        }
    }

    /**
     * Suggestions without a server id get negative ids from their position: the first is -1, the
     * second -2.
     */
    suspend fun searchSuggest(limit: Int, keyword: String): List<SearchSuggestion> {
        val json = ApiClient.fetchJson(
            "/api.php/app/search/suggest",
            mapOf("keyword" to keyword, "limit" to limit)
        )
        if (ApiClient.isProtobufContentType(json.contentType)) {
            val resp = SearchSuggestResponse.parser().parseFrom(json.body)
            ApiClient.handleHttpStatus(resp.code)
            if (resp.code != 1 && resp.code != 200) {
                throw CodedException(resp.msg.ifBlank { "联想搜索失败" })
            }
            // Protobuf suggestions carry only text, so every one gets a position-based negative
            // id.
            return resp.dataList.mapIndexed { index, text -> SearchSuggestion(id = -(index + 1), name = text) }
        }
        val payload = parseResponseJson(json)
        payload.checkCode()
        val root = payload.getArrayOrEmpty("data")
        // Blank entries are skipped but still use up an index, so ["", "a"] gives "a" the id -2.
        // Objects use their own id when present, and arrays or nulls are dropped.
        return root.mapIndexedNotNull { index, el ->
            when (el) {
                is JsonPrimitive -> el.asString.takeIf { it.isNotBlank() }?.let { SearchSuggestion(-(index + 1), it) }
                is JsonObject -> el.get("name").asStringSafe().takeIf { it.isNotBlank() }?.let { name ->
                    SearchSuggestion(
                        id = el.optIntSafe("id", -(index + 1)),
                        name = name,
                        year = el.optIntSafe("year", 0),
                        actor = el.get("actor").asStringSafe(),
                        type = el.get("type").asStringSafe()
                    )
                }
                else -> null
            }
        }
    }

    /**
     * Shared path for endpoints with a protobuf message type. A protobuf body is parsed directly,
     * while a JSON body is parsed and then converted by mapJson. Both results then go through the
     * same code check.
     */
    private suspend fun <T : com.google.protobuf.MessageLite> request(
        path: String,
        parser: Parser<T>,
        params: Map<String, Any?>,
        getCode: (T) -> Int,
        getMsg: (T) -> String,
        mapJson: (JsonObject) -> T
    ): T {
        val json = ApiClient.fetchJson(path, params)
        val result = if (ApiClient.isProtobufContentType(json.contentType)) {
            parser.parseFrom(json.body)
        } else {
            // Mirrors parseResponseJson: bad JSON or a non-object top level throws the format
            // error before mapJson runs.
            val root = runCatching { jsonParser.parse(json.body.toString(Charsets.UTF_8)) }
                .getOrNull().asJsonObject()
                ?: throw CodedException("服务器返回数据格式异常")
            // mapJson runs before the code check, so any side effects in a mapper happen even when
            // the reply code then fails.
            mapJson(root)
        }
        val code = getCode(result)
        ApiClient.handleHttpStatus(code)
        // Only 1 and 200 pass. A blank message is replaced with "请求失败", and the code is kept in
        // the exception.
        if (code != 1 && code != 200) {
            val msg = getMsg(result).ifBlank { "请求失败" }
            throw CodedException(msg, code)
        }
        return result
    }
}
