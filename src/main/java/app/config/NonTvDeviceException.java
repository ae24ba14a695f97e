/*
 * Checked I/O exception that carries only a message, with no cause.
 */
package app.config;

import java.io.IOException;

public final class NonTvDeviceException extends IOException {
    public NonTvDeviceException(String str) {
        super(str);
    }
}
