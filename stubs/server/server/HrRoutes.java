package server;

/** Hr endpoints of the stand-in (the area's jobs add them); data in {@link HrData}. */
final class HrRoutes {
    private HrRoutes() {
    }

    static void register(Router r) {
    }
}
