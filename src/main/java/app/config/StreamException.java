package app.config;

import java.io.IOException;

/**
 * IOException carrying only a message, with no cause.
 */
public final class StreamException extends IOException {
    public StreamException(String str) {
        super(str);
    }
}
