package server;

/** In-memory Plan tables of the stand-in; guarded by the owning {@link Store}'s lock. */
public final class PlanData {
    final Store store;

    PlanData(Store store) {
        this.store = store;
    }
}
