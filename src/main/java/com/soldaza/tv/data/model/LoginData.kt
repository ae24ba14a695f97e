package com.soldaza.tv.data.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps these snake_case keys; favoriteFolders defaults to null when the key is absent.
 */
data class LoginData(
    @field:SerializedName("user_id")
    val userId: Long,
    val username: String,
    val token: String,
    val nickname: String?,
    @field:SerializedName("avatar_id")
    val avatarId: String?,
    val favorites: String?,
    val history: String?,
    @field:SerializedName("vip_expired_at")
    val vipExpiredAt: String?,
    @field:SerializedName("favorite_folders")
    val favoriteFolders: String? = null
)
