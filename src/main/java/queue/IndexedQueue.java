/*
 * Extends the Queue contract with indexOf, which takes and returns an int.
 */
package queue;

public interface IndexedQueue extends Queue {
    int indexOf(int i);
}
