/*
 * Minimal untyped queue contract of offer, poll, clear and isEmpty, all working on Object.
 */
package queue;

public interface Queue {
    void clear();

    boolean isEmpty();

    boolean offer(Object obj);

    Object poll();
}
