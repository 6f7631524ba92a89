/*
 * Drives the two invite cards opened from home tiles 6 and 11. Each test waits for the card's text
 * and taps the right button, which makes the card start FenxiangActivity. It then picks an option
 * there, hands the picker's answer back to the card, and looks in the stored tracks for a share
 * report of the card's invite link.
 */
package com.gardetix.yuer.yisheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.wode.FenxiangActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MingpianActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.YishengMingpianActivity;

import org.junit.Test;

public class CardTest extends ContentTest {

    @Test
    public void fansCardIsShownAndSharedOnlyWhenAPlatformIsPicked() {
        final MingpianActivity card = start(MingpianActivity.class, openTile(6));
        waitFor(() -> shown(card).contains("微信扫一扫，关注我的诊所"));
        assertTrue(shown(card).contains("邀请粉丝 | 李文 | 市儿童医院 | 邀请码：YS1001"));
        // Counted before any share, so the check at the end can tell how many reports the two
        // picks added.
        int reports = stored("tracks").size();
        card.findViewById(R.id.rightbtn).performClick();
        // Picking firstView must add no report: the count grows by exactly one across both picks,
        // and the typeTwo pick is the one the test waits to see reported.
        pick(card, FenxiangActivity.class, R.id.firstView);
        card.findViewById(R.id.rightbtn).performClick();
        pick(card, FenxiangActivity.class, R.id.typeTwo);
        waitFor(() -> reported("MingpianActivity", server.baseUrl() + "/pages/invite?code=YS1001"));
        assertEquals(reports + 1, stored("tracks").size());
    }

    @Test
    public void peerInvitationIsShownAndShared() {
        final YishengMingpianActivity card = start(YishengMingpianActivity.class, openTile(11));
        waitFor(() -> shown(card).contains("扫码注册，填写我的邀请码"));
        assertTrue(shown(card).contains("邀请同行 | 李文 | 市儿童医院 | 邀请码：YS1001"));
        card.findViewById(R.id.rightbtn).performClick();
        pick(card, FenxiangActivity.class, R.id.typeOne);
        waitFor(() -> reported("YishengMingpianActivity", server.baseUrl() + "/pages/invite?code=YS1001"));
    }
}
