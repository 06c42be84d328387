package queue;

/**
 * Combines index lookup from IndexedQueue with Disposable in one type.
 */
public interface MessageQueue extends IndexedQueue, io.reactivex.disposables.Disposable {
}
