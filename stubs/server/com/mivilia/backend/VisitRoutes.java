// Part of the back-end stand-in: the routes of the vehicle, visitor and QR-scan screens.
package com.mivilia.backend;

final class VisitRoutes {

    private VisitRoutes() {
    }

    static void add(BackendServer s) {
    }
}
