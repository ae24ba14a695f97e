package app.config;

import continuations.Continuation;

/**
 * Saved state for a suspended uploadFavorites, keeping the current key across suspension.
 */
public final class KeyContinuation extends Continuation {
    public String key;
    public Object result;
    public int resultState;
    public final ConfigRepository owner;

    public KeyContinuation(ConfigRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this frame as resumed before re-entering the suspend function
        this.resultState |= Integer.MIN_VALUE;
        // Resumes upload with this frame.
        return this.owner.uploadFavorites(this);
    }
}
