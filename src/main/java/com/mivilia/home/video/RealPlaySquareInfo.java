package com.mivilia.home.video;

/**
 * 直播画面的大小信息 (宽高比); 直播页只留着这个字段.
 */
public class RealPlaySquareInfo {
    public int width;
    public int height;
}
