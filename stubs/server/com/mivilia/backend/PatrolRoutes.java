// Part of the back-end stand-in: the routes of the patrol, duty-post, site-record, inspection and report screens.
package com.mivilia.backend;

final class PatrolRoutes {

    private PatrolRoutes() {
    }

    static void add(BackendServer s) {
    }
}
