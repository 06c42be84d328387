package server;

/** Hire endpoints of the stand-in (the area's jobs add them); data in {@link HireData}. */
final class HireRoutes {
    private HireRoutes() {
    }

    static void register(Router r) {
    }
}
