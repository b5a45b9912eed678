/*
 * Generic response envelope. T is fixed by the caller's declared type, and all three fields are
 * read-only.
 */
package com.landalix.team.http;

/**
 * 接口返回的外层：{"ret":0,"msg":"...","data":...}。ret 0 成功，1 登录过期，其他为失败（msg 为提示）。
 */
public class ResponseData<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
