package app.config;

import continuations.Continuation;
import locks.ResourceHandle;

/**
 * Saved state for a suspended pullFromCloud, keeping the handle and source across suspension.
 */
public final class ResourceContinuation extends Continuation {
    public ResourceHandle handle;
    public ConfigRepository source;
    public Object result;
    public int resultState;
    public final ConfigRepository owner;

    public ResourceContinuation(ConfigRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this frame as resumed before re-entering the suspend function
        this.resultState |= Integer.MIN_VALUE;
        // Resumes the same method with this frame.
        return this.owner.pullFromCloud(this);
    }
}
