package com.soldaza.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * 账号信息。
 */
data class AccountCloudData(
    @SerializedName("user_id") val userId: Long?,
    val username: String?,
    val nickname: String?,
    @SerializedName("avatar_id") val avatarId: String?,
    val favorites: String?,
    val history: String?,
    @SerializedName("favorites_updated_at") val favoritesUpdatedAt: Long?,
    @SerializedName("history_updated_at") val historyUpdatedAt: Long?,
    /** VIP 过期时间 */
    @SerializedName("vip_expired_at") val vipExpiredAt: String?,
    /** 收藏夹结构，服务端字段 favorite_folders */
    @SerializedName("favorite_folders") val favoriteFolders: String? = null
)
