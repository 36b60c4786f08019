/*
 * Generic response envelope with a code, message and typed payload; callers test isSuccess()
 * before reading data, and any code other than 200, including an unset 0, counts as failure.
 */
package com.drarevan.loannote.bean;

/**
 * 接口统一返回结构，code 为 200 时成功
 */
public class Result<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
