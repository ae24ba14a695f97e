package app.text;

/** An {@link CharMatcher} for a specific {@code char} value. */
public final class CharIsMatcher extends CharMatcher {
    /**
     * The char this matcher accepts. Equality is exact, with no case folding.
     */
    public final char character;

    public CharIsMatcher(char c) {
        this.character = c;
    }

    @Override
    public final boolean matches(char c) {
        return c == character;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CharMatcher.is('");
        char[] res = new char[6];
        res[0] = '\\';
        res[1] = 'u';
        res[2] = res[3] = res[4] = res[5] = 0;
        char aChar = character;
        // Exactly four nibbles cover the whole 16-bit char, so every value gets all four digits,
        // with leading zeros kept.
        for (int i = 0; i < 4; ++i) {
            // write the hex digits from the lowest nibble backwards
            res[5 - i] = "0123456789ABCDEF".charAt(aChar & 0xf);
            aChar = (char) (aChar >> 4); // clear off the used nibble
        }
        builder.append(String.copyValueOf(res));
        return builder.append("')").toString();
    }

}
