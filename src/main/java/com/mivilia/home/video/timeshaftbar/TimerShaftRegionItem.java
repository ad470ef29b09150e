/*
 * Immutable value for one recorded span on the playback timeline. TimerShaftBar places its start
 * and end times on the axis and reads nothing else from it.
 */
package com.mivilia.home.video.timeshaftbar;

/**
 * 时间轴上的一段录像: 起止时间 (毫秒) 与录像类型 (SDK 的 recType).
 */
public class TimerShaftRegionItem {
    private final long startTime;
    private final long endTime;
    private final int recType;

    public TimerShaftRegionItem(long startTime, long endTime, int recType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.recType = recType;
    }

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
