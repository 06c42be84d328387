/*
 * Base for yield scopes; yieldAll hands the sequence's iterator to yieldAllIterator.
 */
package sequences;

import java.util.Iterator;

import c5.Continuation;

import x4.Unit;

public abstract class SequenceScope {
    public abstract Object yieldValue(Object value, Continuation frame);

    public final Object yieldAll(Sequence elements, Continuation frame) {
        Object result = this.yieldAllIterator(elements.iterator(), frame);
        // Returns d5.b.c() unchanged when yieldAllIterator returned it, and Unit.INSTANCE
        // otherwise.
        return result == d5.b.c() ? result : Unit.INSTANCE;
    }

    public abstract Object yieldAllIterator(Iterator iterator, Continuation frame);
}
