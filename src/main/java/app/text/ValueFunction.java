package app.text;

import javax.annotation.CheckForNull;

/** A function from one object to another that redeclares {@code equals}. */
public interface ValueFunction {
    /**
     * Redeclared so that implementations state their own equality contract.
     */
    @Override
   boolean equals(@CheckForNull Object object);

    Object apply(Object input);
}
