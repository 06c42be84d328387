package server;

/** In-memory Oa tables of the stand-in; guarded by the owning {@link Store}'s lock. */
public final class OaData {
    final Store store;

    OaData(Store store) {
        this.store = store;
    }
}
