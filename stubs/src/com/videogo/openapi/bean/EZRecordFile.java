/*
 * Stand-in for the EZVIZ video SDK's EZRecordFile (no registry serves the SDK): one stored
 * recording, from start to end time (milliseconds), with its recording type. The stand-in player
 * finds no recordings, so none is ever made.
 */
package com.videogo.openapi.bean;

public class EZRecordFile {
    private long startTime;
    private long endTime;
    private int recType;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRecType() {
        return recType;
    }
}
