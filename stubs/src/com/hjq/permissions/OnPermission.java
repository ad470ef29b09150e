/*
 * Stand-in for XXPermissions' OnPermission (no registry serves the library): told which of the
 * requested permissions were granted (isAll when every one was) and which were denied (quick
 * when Android will no longer ask, so only the settings screen can grant them).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
