/*
 * Narrows Queue by redeclaring poll; it adds no new operations.
 */
package queue;

public interface PollableQueue extends Queue {
    @Override
    Object poll();
}
