package app.text;

/** A {@link CharMatcher} that matches no character. */
public final class NoneCharMatcher extends CharMatcher {
    /**
     * Shared instance. The class keeps no state, so one object serves every caller.
     */
    public static final NoneCharMatcher instance = new NoneCharMatcher();

    @Override
    public final boolean matches(char c) {
        // Rejects every char, including '\0' and surrogates.
        return false;
    }

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }

}
