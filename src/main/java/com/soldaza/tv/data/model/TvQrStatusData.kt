package com.soldaza.tv.data.model

import com.google.gson.annotations.SerializedName

/** 二维码状态数据 */
data class TvQrStatusData(
    val status: String,
    @SerializedName("user_id") val userId: Long?,
    val username: String?,
    val token: String?,
    val nickname: String?,
    @SerializedName("avatar_id") val avatarId: String?,
    @SerializedName("vip_expired_at") val vipExpiredAt: String?,
    val favorites: String?,
    val history: String?,
    /** 收藏文件夹 */
    @SerializedName("favorite_folders") val favoriteFolders: String? = null
)
