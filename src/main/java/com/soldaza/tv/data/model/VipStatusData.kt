package com.soldaza.tv.data.model

import com.google.gson.annotations.SerializedName

/** VIP 状态数据 */
data class VipStatusData(
    @SerializedName("effective_vip_expired_at") val effectiveVipExpiredAt: String?,
    @SerializedName("effective_vip_source") val effectiveVipSource: String?,
    @SerializedName("is_vip") val isVip: Boolean
)
