/*
 * Kotlin Function0 whose invoke runs one of three actions chosen by the variant passed to the
 * constructor: 0 launches an EndpointSyncCoroutine on ApiClient's scope, 1 logs a fixed warning,
 * and any other value rebuilds a 27-byte string from SharedConfig and returns it.
 */
package app.config;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class StartupTask implements Function0 {
    public final int variant;

    public StartupTask(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The launched Job is discarded, so invoke returns Unit without waiting for the
                // sync to finish.
                BuildersKt.launch(ApiClient.INSTANCE.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EndpointSyncCoroutine(0));
                return Unit.INSTANCE;
            case 1:
                Log.w("ApiClient",
                        "\u7edf\u4e00\u914d\u7f6e\u63a5\u53e3\u6682\u4e0d\u53ef\u7528\uff0c\u4fdd\u7559\u672c\u5730\u7ebf\u8def\u914d\u7f6e");
                return Unit.INSTANCE;
            default:
                // The stored bytes are masked with 0x5a.
                byte[] bytes = new byte[27];
                for (int i = 0; i < 27; i++) {
                    // Requires SharedConfig.scrambledBytes to hold at least 27 entries; fewer
                    // would throw ArrayIndexOutOfBoundsException.
                    bytes[i] = (byte) ((SharedConfig.scrambledBytes[i] & 255) ^ 90);
                }
                return "SK-".concat(new String(bytes, Charsets.UTF_8));
        }
    }
}
