package app.config;

import continuations.Continuation;

/**
 * Saved state for a suspended uploadHistory.
 */
public final class ValueContinuation extends Continuation {
    public Object value;
    public int resultState;
    public final ConfigRepository owner;

    public ValueContinuation(ConfigRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // mark this frame as resumed before re-entering the suspend function
        this.resultState |= Integer.MIN_VALUE;
        // Resumes upload with this frame.
        return this.owner.uploadHistory(this);
    }
}
