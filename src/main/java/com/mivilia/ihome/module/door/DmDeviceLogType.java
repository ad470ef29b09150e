/*
 * Kinds of door device log entry; declaration order fixes the ordinals 0 to 3 that the log type
 * comments list, so new values belong at the end.
 */
package com.mivilia.ihome.module.door;

public enum DmDeviceLogType {

CALL_IN, CALL_OUT, HANG_OFF, OPEN_DOOR;

}
