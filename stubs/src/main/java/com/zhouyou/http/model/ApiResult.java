// Stand-in for RxEasyHttp's ApiResult (com.zhouyou.http.model): the envelope of a reply, {"code", "data"}, as Gson
// fills it; a code of 0 is success.
package com.zhouyou.http.model;

public class ApiResult<T> {
    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0;
    }
}
