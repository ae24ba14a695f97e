package app.text;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Logical AND over a list of Predicate objects. The list is held as given, not copied.
 */
public final class AndPredicate implements Predicate, Serializable {
    public final List predicates;

    public AndPredicate(List predicates) {
        this.predicates = predicates;
    }

    /**
     * Checks in list order and stops at the first false, so later predicates are not called. An
     * empty list yields true.
     */
    public final boolean apply(Object o) {
        for (int i = 0; i < this.predicates.size(); i++) {
            if (!((Predicate)this.predicates.get(i)).apply(o)) return false;
        }
        return true;
    }

    public final boolean equals(Object o) {
        // Equal only to another AndPredicate with an equal list. Order matters because List.equals
        // compares element by element.
        if (o instanceof AndPredicate) return this.predicates.equals(((AndPredicate)o).predicates);
        return false;
    }

    public final int hashCode() {
        // The fixed offset keeps the hash apart from a bare list with the same elements.
        return this.predicates.hashCode() + 306654252;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Predicates.and(");
        Iterator it = this.predicates.iterator();
        boolean first = true;
        while (it.hasNext()) {
            Object element = it.next();
            // A comma goes between elements with no space, for example Predicates.and(p1,p2).
            if (!first) stringBuilder.append(',');
            stringBuilder.append(element);
            first = false;
        }
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
