/*
 * Fixed set of host types that a door device entry can carry.
 */
package com.mivilia.ihome.module.door;

public enum DoorDeviceType {
	DMQR, DMVIDEO, DMVIDEO_DOOR

}
