// Part of the back-end stand-in: the routes of the property-fee, payment, lost-property, complaint, repair and coupon screens.
package com.mivilia.backend;

final class FeeRoutes {

    private FeeRoutes() {
    }

    static void add(BackendServer s) {
    }
}
