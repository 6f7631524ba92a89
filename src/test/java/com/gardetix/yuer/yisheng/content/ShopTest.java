/*
 * Covers the product list opened from tile 4 and the reviews screen of a product. The first test
 * searches by name and opens the single hit's detail screen. It checks that screen's text and the
 * HTML its web view got, shares it, then searches for a name with no match. The second test starts
 * the reviews screen directly with a ProductID extra, once plainly and once with type 1.
 */
package com.gardetix.yuer.yisheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.wode.ChuFangDetailActivity;
import com.gardetix.yuer.yisheng.ui.wode.FenxiangActivity;
import com.gardetix.yuer.yisheng.ui.wode.KouBeilistActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ShopListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ShopTest extends ContentTest {

    /**
     * Only sets the text and taps search; each caller waits for the list to change.
     */
    private static void search(ShopListActivity shop, String name) {
        ((TextView) shop.findViewById(R.id.find_edit)).setText(name);
        shop.findViewById(R.id.searchBtn).performClick();
    }

    @Test
    public void productIsFoundReadAndShared() {
        final ShopListActivity shop = start(ShopListActivity.class, openTile(4));
        waitFor(() -> shown(shop).contains("婴幼儿维生素D滴剂 | "));
        search(shop, "益生菌");
        // Waiting until the first product has gone shows that the search result has replaced the
        // full list.
        waitFor(() -> !shown(shop).contains("婴幼儿维生素D滴剂"));
        assertTrue(shown(shop).contains("儿童益生菌冲剂"));
        tapRow(shop, R.id.listView, 0);

        ChuFangDetailActivity product = startNext(shop, ChuFangDetailActivity.class);
        WebView web = loaded(product.findViewById(R.id.detail_tab_body));
        assertTrue(shown(product).contains("儿童益生菌冲剂 | 调节肠道菌群 | ¥ 89 | "));
        // The description reaches the web view as data loaded with a base URL, not as an address.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("温水冲服"));
        product.findViewById(R.id.rightBtn).performClick();
        pick(product, FenxiangActivity.class, R.id.typeOne);
        waitFor(() -> reported("ChuFangDetailActivity", server.baseUrl() + "/pages/product?id=802"));

        // The list screen still answers searches after the detail screen was opened, and a name
        // with no match shows the empty-result text.
        search(shop, "没有这种药");
        waitFor(() -> shown(shop).contains("没有找到相关内容"));
    }

    @Test
    public void reviewsOfAProductAreListed() {
        logIn();
        // ProductID is passed as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KouBeilistActivity.class).putExtra("ProductID", "801");
        final KouBeilistActivity reviews = start(KouBeilistActivity.class, intent);
        waitFor(() -> shown(reviews).contains("豆豆妈妈"));
        assertTrue(shown(reviews).contains("粉丝口碑"));
        assertTrue(shown(reviews).contains("宝宝很好接受"));
        assertFalse(shown(reviews).contains("没有相关信息"));

        // The same intent is reused: ProductID becomes 802 and type 1 switches the heading to
        // trial reports, and 802 has none, so the empty text shows.
        final KouBeilistActivity trials = start(KouBeilistActivity.class, intent.putExtra("ProductID", "802").putExtra("type", 1));
        waitFor(() -> shown(trials).contains("没有相关信息"));
        assertTrue(shown(trials).contains("试用报告"));
        trials.findViewById(R.id.returnBtn).performClick();
        // Return sets result code 2000 before the screen closes.
        assertEquals(2000, shadowOf(trials).getResultCode());
    }
}
