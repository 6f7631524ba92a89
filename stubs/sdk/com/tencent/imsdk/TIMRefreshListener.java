// Stand-in for the Tencent IM SDK (not served by any registry): told when the logged-in user's data has been loaded anew.
package com.tencent.imsdk;

public interface TIMRefreshListener {

    void onRefresh();
}
