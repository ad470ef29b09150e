/*
 * Defines three string constants whose values equal their own names, each tagging one way of
 * adding a door unit.
 */
package com.mivilia.home.video.util;

public class Constants {

    /**
     * 门口机添加-验证
     */
    public static final String ADD_DEVICE_INPUT = "ADD_DEVICE_INPUT";
    /**
     * 门口机添加-二维码扫描
     */
    public static final String ADD_DEVICE_SCAN = "ADD_DEVICE_SCAN";
    /**
     * 门口机添加-设备搜索
     */
    public static final String ADD_DEVICE_DISCOVER = "ADD_DEVICE_DISCOVER";

}
