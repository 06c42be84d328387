/*
 * A stateless singleton sequence with no elements: iterator hands out a shared empty iterator, and
 * get returns this same instance for any index.
 */
package sequences;

import java.util.Iterator;

import y4.EmptyIterator;

public final class EmptySequence implements Sequence, ConstrainedOnce {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public EmptySequence get(int index) {
        return INSTANCE;
    }
}
