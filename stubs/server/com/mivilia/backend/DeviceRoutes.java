// Part of the back-end stand-in: the routes of the video, equipment and asset screens.
package com.mivilia.backend;

final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void add(BackendServer s) {
    }
}
