package com.soldaza.tv.data.model

import com.google.gson.annotations.SerializedName

/** upload 响应体的子集 */
data class AccountUploadResult(
    /** 服务端返回的收藏夹结构，可能为 null */
    @SerializedName("favorite_folders") val favoriteFolders: String?
)
