/*
 * Carries a message and a custom error code from the server as public fields. Only the
 * two-argument constructor also passes the text to Exception; with the other constructors
 * getMessage returns null.
 */
package com.veldatia.cleanretrofit.data.exception;

/**
 * 用于包装非retrofitException的异常
 */
public class BooheeNetException extends Exception {

    // 服务器返回的提示字段
    public String message;
    // 服务器返回的自定义错误码
    public int code;

    public BooheeNetException() {
        super();
    }

    public BooheeNetException(String detailMessage) {
        super();
        this.message = detailMessage;
    }

    public BooheeNetException(String detailMessage, int code) {
        super(detailMessage);
        this.message = detailMessage;
        this.code = code;
    }
}
