package com.soldaza.tv.data.model

import v3.b_2

/** upload 响应体的子集 */
data class AccountUploadResult(
    /** 服务端返回的收藏夹结构，可能为 null */
    @b_2("favorite_folders") val favoriteFolders: String?
)
