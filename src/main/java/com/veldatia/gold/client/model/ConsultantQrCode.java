/*
 * Response wrapper whose only content is a QrCode in the qrcode field.
 */
package com.veldatia.gold.client.model;

/**
 * 获取顾问二维码
 */
public class ConsultantQrCode {
    public QrCode qrcode;
}
