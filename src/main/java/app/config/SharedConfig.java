/*
 * Holds two process-wide constants that are set once at class load: a fixed 27-byte array and a
 * lazily computed shared value.
 */
package app.config;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class SharedConfig {
    public static final byte[] scrambledBytes;
    /**
     * Kotlin's default lazy is synchronized, so the first getValue call, from any thread, runs the
     * StartupTask once and every caller sees the same result.
     */
    public static final Lazy<Object> sharedSpec;

    static {
        byte[] bytes = new byte[27];
        bytes[0] = 41;
        bytes[1] = 49;
        bytes[2] = 5;
        bytes[3] = 107;
        bytes[4] = 105;
        bytes[5] = 53;
        bytes[6] = 2;
        bytes[7] = 30;
        bytes[8] = 0;
        bytes[9] = 109;
        bytes[10] = 47;
        bytes[11] = 99;
        bytes[12] = 48;
        bytes[13] = 104;
        bytes[14] = 14;
        bytes[15] = 49;
        bytes[16] = 107;
        bytes[17] = 57;
        bytes[18] = 106;
        bytes[19] = 57;
        bytes[20] = 59;
        bytes[21] = 45;
        bytes[22] = 13;
        bytes[23] = 12;
        bytes[24] = 28;
        bytes[25] = 60;
        bytes[26] = 21;
        scrambledBytes = bytes;
        // The spec is lazy, so its value is not built at class load.
        sharedSpec = LazyKt.lazy(new StartupTask(2));
    }
}
