package queue;

/**
 * Combines index lookup from IndexedQueue with b4.b in one type.
 */
public interface MessageQueue extends IndexedQueue, io.reactivex.disposables.Disposable {
}
