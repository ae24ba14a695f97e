package com.soldaza.tv.data.model

import v3.FieldName

/**
 * FieldName maps these snake_case keys; favoriteFolders defaults to null when the key is absent.
 */
data class LoginData(
    @field:FieldName("user_id")
    val userId: Long,
    val username: String,
    val token: String,
    val nickname: String?,
    @field:FieldName("avatar_id")
    val avatarId: String?,
    val favorites: String?,
    val history: String?,
    @field:FieldName("vip_expired_at")
    val vipExpiredAt: String?,
    @field:FieldName("favorite_folders")
    val favoriteFolders: String? = null
)
