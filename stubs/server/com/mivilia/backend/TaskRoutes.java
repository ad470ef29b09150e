// Part of the back-end stand-in: the routes of the task hall and the work on one task.
package com.mivilia.backend;

final class TaskRoutes {

    private TaskRoutes() {
    }

    static void add(BackendServer s) {
    }
}
