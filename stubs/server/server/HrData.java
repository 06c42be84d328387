package server;

/** In-memory Hr tables of the stand-in; guarded by the owning {@link Store}'s lock. */
public final class HrData {
    final Store store;

    HrData(Store store) {
        this.store = store;
    }
}
