// Stand-in for the Tencent IM SDK (not served by any registry): the answer of an operation without a value.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
