// Stand-in for the Tencent IM SDK (not served by any registry): told when the logged-in user's data has been loaded anew.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {

    void onRefresh();

    void onRefreshConversation(List<TIMConversation> conversations);
}
