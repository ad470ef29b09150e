/*
 * Carries one payment device's display configuration: its identity and MAC address, its location
 * (province, community, apartment), a status code, and the images, QR code and text it shows on
 * screen. Lombok builds all accessors, so the class holds data only and has no behaviour of its
 * own.
 */
package com.mivilia.ihome.module.paymentdevice;

import java.sql.Timestamp;
import java.util.List;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over the instance fields; unset
 * fields stay null, except status, which defaults to 0.
 */
@Data
public class PaymentDeviceTo {

    /**
     * Static, so Lombok skips it for accessors and for equality.
     */
    static final long serialVersionUID = 1L;

    /**
     * 设备唯一标识
     */
    private String deviceSid;

    /**
     *设备MAC地址
     */
    private String macAddress;

    /**
     *房屋名称
     */
    private String apartmentName;

    /**
     *小区名称
     */
    private String communityName;

    /**
     *状态
     */
    private int status;

    /**
     *轮播图
     */
    private String shufflingImage;

    /**
     *下方中间 背景图片 地址
     */
    private String belowImage;

    /**
     *付款二维码 地址
     */
    private String qrCode;
    /**
     *上方 LOGO
     */
    private String aboveLogo;
    /**
     *封面图
     */
    private String coverImage;

    /**
     *缴费图片
     */
    private String payImage;

    /**
     *缴费完成logo
     */
    private String payCompleteLogo;

    /**
     *创建时间
     */
    private Timestamp createdOn;

    /**
     *更新时间
     */
    private Timestamp modifiedOn;

    /**
     *上方 展示图
     */
    private List<String> image1List;

    /**
     * 省
     */
    private String province;

    /**
     * 小区Sid
     */
    private String communitySid;



    /**
     * 发票上方图片
     */
    private String invoiceAboveImage;


    /**
     * 宣传标语
     */
    private String publicitySlogans;


    /**
     * 文字
     */
    private String  words;
}
