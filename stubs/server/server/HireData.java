package server;

/** In-memory Hire tables of the stand-in; guarded by the owning {@link Store}'s lock. */
public final class HireData {
    final Store store;

    HireData(Store store) {
        this.store = store;
    }
}
