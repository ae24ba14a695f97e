/*
 * Turns empty or whitespace-only strings into null and returns all others unchanged.
 */
package com.soldaza.tv.data.local

internal fun String.nonBlankOrNull(): String? = takeIf { it.isNotBlank() }
