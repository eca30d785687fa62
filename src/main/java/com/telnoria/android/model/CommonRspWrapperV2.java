/*
 * Treats a response as successful only when its code is exactly 200.
 */
package com.telnoria.android.model;

import com.zhouyou.http.model.ApiResult;

public class CommonRspWrapperV2<T> extends ApiResult<T> {
    @Override
    public boolean isOk() {
        return getCode() == 200;
    }
}
