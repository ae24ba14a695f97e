package com.soldaza.tv.data.model

import v3.b_2

/**
 * 账号信息。
 */
data class AccountCloudData(
    @b_2("user_id") val userId: Long?,
    val username: String?,
    val nickname: String?,
    @b_2("avatar_id") val avatarId: String?,
    val favorites: String?,
    val history: String?,
    @b_2("favorites_updated_at") val favoritesUpdatedAt: Long?,
    @b_2("history_updated_at") val historyUpdatedAt: Long?,
    /** VIP 过期时间 */
    @b_2("vip_expired_at") val vipExpiredAt: String?,
    /** 收藏夹结构，服务端字段 favorite_folders */
    @b_2("favorite_folders") val favoriteFolders: String? = null
)
