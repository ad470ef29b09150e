// Part of the back-end stand-in: the routes of the home menu, to-do, settings and "mine" screens.
package com.mivilia.backend;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void add(BackendServer s) {
    }
}
