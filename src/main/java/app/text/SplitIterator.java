package app.text;

import a3.SplitterOptions;

import android.support.v4.media.session.Checks;

import androidx.fragment.app.EnumOrdinals;

import java.util.Iterator;
import java.util.NoSuchElementException;

import m2.SplitStrategy;

/**
 * Lazily splits sequence on the separator char, trims each piece with trimMatcher and honours
 * limit.
 */
public final class SplitIterator implements Iterator {
    public final SplitStrategy splitter;
    public int state;
    public int offset;
    public final CharMatcher trimMatcher;
    public int limit;
    public final CharSequence sequence;
    public String pending;
    public SplitIterator(SplitStrategy splitter, SplitterOptions options, CharSequence sequence)
    {
        this.splitter = splitter;
        // Starts in state 2, so the first hasNext computes the first piece.
        this.state = 2;
        this.offset = 0;
        this.trimMatcher = (CharMatcher)options.trimmer;
        this.limit = options.limit;
        this.sequence = (sequence);
    }

    public final boolean hasNext()
    {
        final int state = this.state;
        // State 4 is set while a piece is being computed. Seeing it here means hasNext was
        // re-entered during computation.
        if (state == 4) throw new IllegalStateException();
        switch (EnumOrdinals.ordinal(state)) {
            case 0 :
                return true;

            case 2 :
                return false;
        }
        // Marks computation in progress before calling computeNext, which may set state 3 when no
        // piece is left.
        this.state = 4;
        String substring = this.computeNext();
        this.pending = substring;
        // State 3 is final, so every later call also returns false.
        if (this.state == 3) return false;
        this.state = 1;
        return true;
    }
    public final Object next() {
        if (!this.hasNext()) throw new NoSuchElementException();
        else {
            // Resets so that the following hasNext computes a fresh piece.
            this.state = 2;
            Object substring = this.pending;
            // Drops the reference so the returned string is not held by the iterator.
            this.pending = null;
            return substring;
        }
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    // computes the trimmed piece starting at the current offset and advances the offset;
    // when nothing is left, sets the state to done and returns null
    private String computeNext() {
        int start = this.offset;
        // An offset of -1 means the end of the sequence has been consumed.
        while (this.offset != -1) {
            CharIsMatcher separatorMatcher = (CharIsMatcher)this.splitter.separatorMatcher;
            CharSequence toSplit = this.sequence;
            int length = toSplit.length();
            int separatorPosition = this.offset;
            // The offset must lie within 0..length. An offset equal to length gives a final empty
            // piece.
            Checks.checkPositionIndex(separatorPosition, length);
            while (true) {
                if (separatorPosition >= length) {
                    separatorPosition = -1;
                    break;
                }
                if (separatorMatcher.matches(toSplit.charAt(separatorPosition))) {
                    break;
                }
                separatorPosition++;
            }
            int end;
            // With no separator left, the piece runs to the end and the iterator is exhausted
            // afterwards.
            if (separatorPosition == -1) {
                end = toSplit.length();
                this.offset = -1;
            } else {
                end = separatorPosition;
                this.offset = separatorPosition + 1;
            }
            if (this.offset == start) {
                // a separator right at the start: step past it and search again
                int next = this.offset + 1;
                this.offset = next;
                if (next > toSplit.length()) {
                    this.offset = -1;
                }
                continue;
            }
            CharMatcher matcher = this.trimMatcher;
            // Trims from both ends. With a space trimmer and a comma separator, "a , b" yields "a"
            // and "b".
            while (start < end && matcher.matches(toSplit.charAt(start))) {
                start++;
            }
            while (end > start && matcher.matches(toSplit.charAt(end - 1))) {
                end--;
            }
            // The last allowed piece takes the whole rest of the sequence, separators included,
            // trimmed only at its end.
            if (this.limit == 1) {
                end = toSplit.length();
                this.offset = -1;
                while (end > start && matcher.matches(toSplit.charAt(end - 1))) {
                    end--;
                }
            } else {
                this.limit--;
            }
            return toSplit.subSequence(start, end).toString();
        }
        this.state = 3;
        return null;
    }
}
