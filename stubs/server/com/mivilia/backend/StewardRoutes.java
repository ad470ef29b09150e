// Part of the back-end stand-in: the routes of the steward's rooms, household files, owner checks and reviews.
package com.mivilia.backend;

final class StewardRoutes {

    private StewardRoutes() {
    }

    static void add(BackendServer s) {
    }
}
