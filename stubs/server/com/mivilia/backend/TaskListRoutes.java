// Part of the back-end stand-in: the routes of the task lists, forwarding, phrases, work logs, butler and work-query screens.
package com.mivilia.backend;

final class TaskListRoutes {

    private TaskListRoutes() {
    }

    static void add(BackendServer s) {
    }
}
