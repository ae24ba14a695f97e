/*
 * Wraps a status code and message around an optional typed payload.
 */
package com.soldaza.tv.data.model

data class ApiResult<T>(
    val code: Int,
    val msg: String?,
    val data: T?
)
