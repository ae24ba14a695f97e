/*
 * Kotlin one-argument callback that cancels its OkHttp call when invoked with a throwable and then
 * returns Unit; both type values lead to the same cancellation.
 */
package app.config;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;

public final class ThrowableCallback implements Function1 {
    public final int type;
    public final Call call;

    public ThrowableCallback(Call call, int type) {
        this.type = type;
        this.call = call;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                Throwable cause = (Throwable) obj;
                this.call.cancel();
                return Unit.INSTANCE;
            }
            default: {
                Throwable cause = (Throwable) obj;
                this.call.cancel();
                return Unit.INSTANCE;
            }
        }
    }
}
