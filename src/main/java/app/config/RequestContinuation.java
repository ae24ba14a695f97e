package app.config;

import app.continuation.ContinuationImpl;
import app.suspend.Continuation;

/**
 * Continuation state for a suspended ApiClient.request call.
 */
public final class RequestContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public RequestContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // High bit marks that the call is being resumed.
        this.label |= Integer.MIN_VALUE;
        ApiClient apiClient = ApiClient.instance;
        // Every argument is null on resume; only this continuation is passed through.
        return ApiClient.request(null, null, null, null, null, null, this);
    }
}
