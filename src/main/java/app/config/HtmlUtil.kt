/*
 * Holds regex patterns and lookup tables for HTML text, and decodes character entities.
 * decodeEntities walks the entity matches, copies the text between them unchanged and substitutes
 * the decoded values; tagPattern, ignoredTags and blockTags are only declared here.
 */
package app.config

import java.util.regex.Pattern

object HtmlUtil {
    /**
     * Possessive quantifiers prevent backtracking, and quoted attribute values may contain '>'
     * without ending the tag; group 1 is "/" for a closing tag, group 2 the name.
     */
    val tagPattern = Pattern.compile(
        "<(/?)([A-Za-z][A-Za-z0-9:-]*+)(?:[^>\"']++|\"[^\"]*+\"|'[^']*+')*+>"
    )
    /**
     * Numeric bodies are capped at 7 decimal or 6 hex digits, so toIntOrNull cannot overflow.
     */
    val entityPattern = Pattern.compile("&(#[0-9]{1,7}|#[xX][0-9A-Fa-f]{1,6}|[A-Za-z][A-Za-z0-9]{1,31});")
    val ignoredTags = setOf("script", "style")
    val blockTags = setOf("p", "div", "br", "pre", "li")
    val namedEntities = mapOf(
        "amp" to "&",
        "lt" to "<",
        "gt" to ">",
        "quot" to "\"",
        "apos" to "'",
        "nbsp" to "\u00A0",
    )

    // Replaces numeric and known named entities; anything else is left untouched.
    fun decodeEntities(text: String): String {
        if ('&' !in text) return text
        val matcher = entityPattern.matcher(text)
        val result = StringBuilder()
        var last = 0
        while (matcher.find()) {
            // Group 1 is the entity body without '&' and ';', e.g. "#x41" for "&#x41;".
            val name = requireNotNull(matcher.group(1))
            val replacement = when {
                // Zero or an invalid code point gives null, so that entity stays as written;
                // "&#65;" becomes "A".
                name.startsWith("#x", ignoreCase = true) -> name.substring(2)
                    .toIntOrNull(16)
                    ?.takeIf { it != 0 && Character.isValidCodePoint(it) }
                    ?.let(Character::toChars)
                    ?.let(::String)
                name.startsWith("#") -> name.substring(1)
                    .toIntOrNull()
                    ?.takeIf { it != 0 && Character.isValidCodePoint(it) }
                    ?.let(Character::toChars)
                    ?.let(::String)
                else -> namedEntities[name]
            } ?: continue
            // last only advances on a replacement, so skipped entities are copied later along with
            // the surrounding text.
            result.append(text, last, matcher.start()).append(replacement)
            last = matcher.end()
        }
        return result.append(text, last, text.length).toString()
    }
}
