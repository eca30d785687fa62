/*
 * Adapts an ApiResult whose payload carries its own errorCode: the code is read from the data, and
 * zero counts as success.
 */
package com.telnoria.android.model;

import com.zhouyou.http.model.ApiResult;

public class CommonRspErrorCode<T extends CommonRspBase> extends ApiResult<T> {

    @Override
    public int getCode() {
        return getData().errorCode;
    }

    @Override
    public boolean isOk() {
        return getCode() == 0;
    }
}
