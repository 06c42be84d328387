package server;

/** Plan endpoints of the stand-in (the area's jobs add them); data in {@link PlanData}. */
final class PlanRoutes {
    private PlanRoutes() {
    }

    static void register(Router r) {
    }
}
