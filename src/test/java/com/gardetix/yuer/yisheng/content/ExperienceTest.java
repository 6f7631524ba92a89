/*
 * Opens the health experience list from tile 8 and taps data row 1, which opens video article
 * 3102. The test waits for the video screen's web content, checks its header text and age range,
 * and checks that its favourite button is hidden. It then opens FenxiangFenSiActivity twice from
 * the right button: one option sends the article to the fans list, and the other reports a share
 * of the article link.
 */
package com.gardetix.yuer.yisheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.wode.FenxiangFenSiActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JanKanJingYanActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.VideoInformAtionActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.WoDeFenSiActivity;

import org.junit.Test;

public class ExperienceTest extends ContentTest {

    @Test
    public void reviewedVideoExperienceIsSharedToFansOrMoments() {
        final JanKanJingYanActivity list = start(JanKanJingYanActivity.class, openTile(8));
        waitFor(() -> shown(list).contains("视频：雾化治疗注意事项"));
        tapRow(list, R.id.pulllist_view, 1);

        VideoInformAtionActivity video = startNext(list, VideoInformAtionActivity.class);
        // The page is reported finished, so the screen's own page-finished handling has run before
        // the text is checked.
        loaded(video.findViewById(R.id.shop_more));
        assertTrue(shown(video).contains("视频：雾化治疗注意事项 | 健康经验 | "));
        assertTrue(shown(video).contains("1-6岁"));
        assertEquals(View.GONE, video.findViewById(R.id.shoucang_btn).getVisibility());
        video.findViewById(R.id.right_btn).performClick();
        // This option makes the video screen start WoDeFenSiActivity carrying ArticleID 3102.
        pick(video, FenxiangFenSiActivity.class, R.id.btn_qq_friends);
        Intent fans = nextStarted(video);
        assertEquals(WoDeFenSiActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals("3102", fans.getStringExtra("ArticleID"));

        video.findViewById(R.id.right_btn).performClick();
        // The timeline option reports a share of the article page link for 3102.
        pick(video, FenxiangFenSiActivity.class, R.id.btn_weixin_timeline);
        waitFor(() -> reported("VideoInformAtionActivity", server.baseUrl() + "/pages/article?id=3102"));
    }
}
