package com.soldaza.tv.data.model

import com.google.gson.annotations.SerializedName

/** 二维码创建数据 */
data class TvQrCreateData(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("poll_token") val pollToken: String,
    @SerializedName("expires_in") val expiresIn: Int
)
