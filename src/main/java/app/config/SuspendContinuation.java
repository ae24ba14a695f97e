package app.config;

import continuations.Continuation;

/**
 * Saved state for one suspended call to fetchEndpointConfig, so the call can resume where it
 * stopped.
 */
public final class SuspendContinuation extends Continuation {
    public ApiClient savedClient;
    public Object result;
    public int resultState;
    public final ApiClient owner;

    public SuspendContinuation(ApiClient owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this frame as resumed before re-entering the suspend function
        this.resultState |= Integer.MIN_VALUE;
        // Returns to fetchEndpointConfig with this frame, which now knows it is resuming.
        return this.owner.fetchEndpointConfig(this);
    }
}
