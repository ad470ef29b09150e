/*
 * Stand-in for the Hikvision network SDK's NET_DVR_DEVICEINFO_V30 (no registry serves the SDK):
 * the device facts a login fills in; the stand-in never logs in, so they stay 0.
 */
package com.neutral.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
    public byte byAlarmInPortNum;
    public byte byAlarmOutPortNum;
    public byte byDiskNum;
    public byte byDVRType;
    public byte byChanNum;
    public byte byStartChan;
    public byte byAudioChanNum;
    public byte byIPChanNum;
    public byte byZeroChanNum;
    public byte byStartDChan;
    public byte byStartDTalkChan;
    public byte byHighDChanNum;
}
