package app.config;

import continuations.Continuation;
import functions.SuspendFunction2;

import java.util.Iterator;
import java.util.Set;

/**
 * Saved state for fetchWithFallback while it walks a key set, keeping the iterator, current key
 * and last wrapped error between suspensions.
 */
public final class SetIterationContinuation extends Continuation {
    public SuspendFunction2 collector;
    public WrappedException error;
    public Set keys;
    public Iterator iterator;
    public String currentKey;
    public int state;
    public Object result;
    public int resultState;
    public final EndpointManager owner;

    public SetIterationContinuation(EndpointManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark this frame as resumed before re-entering the suspend function
        this.resultState |= Integer.MIN_VALUE;
        // Null is passed because the first argument is only needed at the start; on resume the
        // saved fields are used instead.
        return this.owner.fetchWithFallback(null, this);
    }
}
