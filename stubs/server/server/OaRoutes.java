package server;

/** Oa endpoints of the stand-in (the area's jobs add them); data in {@link OaData}. */
final class OaRoutes {
    private OaRoutes() {
    }

    static void register(Router r) {
    }
}
