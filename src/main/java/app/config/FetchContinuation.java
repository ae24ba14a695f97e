package app.config;

import continuations.Continuation;
import locks.ResourceHandle;

/**
 * Saved state for a suspended refresh; handle, entry and flag keep their values across suspension
 * points.
 */
public final class FetchContinuation extends Continuation {
    public boolean flag;
    public ResourceHandle handle;
    public RefreshPlan entry;
    public int resultState;
    public final EndpointManager owner;
    public Object value;

    public FetchContinuation(EndpointManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // mark this frame as resumed before re-entering the suspend function
        this.resultState |= Integer.MIN_VALUE;
        // Resume always calls refresh with false; the value first passed in is not stored here.
        return this.owner.refresh(false, this);
    }
}
