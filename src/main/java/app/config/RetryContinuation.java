package app.config;

import app.continuation.ContinuationImpl;
import app.request.RequestBuilder2;

/**
 * Continuation state for a suspended RequestBuilder2.process call.
 */
public final class RetryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final RequestBuilder2 requestBuilder;

    public RetryContinuation(RequestBuilder2 requestBuilder2, ContinuationImpl continuation) {
        super(continuation);
        this.requestBuilder = requestBuilder2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resume value so process can read it from this continuation.
        this.result = obj;
        // High bit marks that the call is being resumed.
        this.label |= Integer.MIN_VALUE;
        // Re-enters process with this continuation so it resumes from the saved label.
        return this.requestBuilder.process(false, this);
    }
}
