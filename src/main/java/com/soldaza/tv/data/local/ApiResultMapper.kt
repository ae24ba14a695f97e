/*
 * Selects one of several single-argument functions by the kind fixed at construction: logging,
 * form-encoding map entries, reading HTTP responses, trimming regex captures, reading code and msg
 * from protobuf responses, describing throwables and toggling a danmaku setting. Each branch casts
 * its argument, so an argument of the wrong type throws ClassCastException.
 */
package com.soldaza.tv.data.local

import android.util.Log
import app.config.ApiResponse
import app.config.CodedException
import com.soldaza.tv.data.model.DanmakuSettings
import com.soldaza.tv.proto.DecodeUrlResponse
import com.soldaza.tv.proto.FilterVodResponse
import com.soldaza.tv.proto.IndexHomeResponse
import com.soldaza.tv.proto.RankingListResponse
import com.soldaza.tv.proto.SearchIndexResponse
import com.soldaza.tv.proto.VodDetailResponse
import com.google.gson.JsonParser
import okhttp3.Response
import java.net.URLEncoder

/** Single-argument functions of the data layer, selected by [kind]. */
class ApiResultMapper(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        4 -> {
            Log.w("ApiClient", arg as String)
            Unit
        }
        5 -> {
            // Builds one form pair; a null value is encoded as the text null.
            val (key, value) = arg as Map.Entry<*, *>
            URLEncoder.encode(key as String, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
        }
        6 -> {
            val response = arg as Response
            // The body is read in full before the status check so that the error branch can parse
            // it; a missing body becomes an empty array.
            val bytes = response.body?.bytes() ?: ByteArray(0)
            val contentType = response.header("content-type") ?: ""
            if (!response.isSuccessful) {
                // Prefer the server's "msg" field when the error body is JSON
                val msg = runCatching {
                    JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject.get("msg")?.asString
                }.getOrNull()
                throw CodedException(msg ?: "服务器开小差了，请稍后重试")
            }
            ApiResponse(contentType, bytes)
        }
        // Keeps capture group 1 with all whitespace and byte-order marks removed, so " a b "
        // becomes "ab".
        7 -> (arg as MatchResult).groupValues[1].filter { !it.isWhitespace() && it != '\uFEFF' }
        8 -> {
            val response = arg as Response
            check(response.isSuccessful) { "公共配置请求失败" }
            val body = requireNotNull(response.body)
            // The config page is limited to 512 KiB
            require(body.contentLength() <= 524288L)
            val source = body.source()
            // An unknown length reports -1 and passes the first check, so this call buffers up to
            // 524289 bytes; if that succeeds, the body is over the limit, so a 600000-byte chunked
            // body fails here.
            require(!source.request(524289L)) { "配置页面过大" }
            source.readUtf8()
        }
        10 -> (arg as SearchIndexResponse).code
        11 -> (arg as SearchIndexResponse).msg
        12 -> (arg as VodDetailResponse).code
        13 -> (arg as VodDetailResponse).msg
        14 -> (arg as RankingListResponse).code
        15 -> (arg as RankingListResponse).msg
        16 -> (arg as FilterVodResponse).code
        17 -> (arg as FilterVodResponse).msg
        18 -> (arg as IndexHomeResponse).code
        19 -> (arg as IndexHomeResponse).msg
        20 -> (arg as DecodeUrlResponse).code
        21 -> (arg as DecodeUrlResponse).msg
        25 -> {
            val error = arg as Throwable
            // A null message gives text such as "IOException: null".
            error.javaClass.simpleName + ": " + error.message
        }
        26 -> (arg as Throwable).cause
        27 -> {
            arg as Int
            Unit
        }
        28 -> {
            val settings = arg as DanmakuSettings
            // Returns a copy in which only forceWhiteColor is inverted.
            settings.copy(forceWhiteColor = !settings.forceWhiteColor)
        }
        else -> (arg as Throwable).cause
    }
}
