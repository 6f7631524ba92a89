/*
 * Robolectric tests for the older clinic screens: consult time slots, an appointment's follow-up
 * record and refusal, opening the outpatient service with its price and addresses, outpatient
 * times, the old fans list and its group push, and the plain fans list. Lists are read through
 * their adapters, including header and footer positions, so the checks do not depend on layout.
 * After each flow, the server's stored state is read with post and the auth fields.
 */
package com.gardetix.yuer.yisheng.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.wode.PushFloatinglayerActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeFansActivityList;
import com.gardetix.yuer.yisheng.ui.wode.WodeYonghuActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.AddAddressActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenAddressActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.JiageActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MenzhenTimeGuanliActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.OldMyFansActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.PushMessageActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ShezhiTimeActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ZhensuoDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ZhensuoDetailQuxiaoActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OldClinicTest extends AppTest {

    /** ButterKnife ignores a click until the main looper has run after the one before. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /**
     * Returns the inner ListView of a pull-to-refresh view, which is where the adapter and item
     * clicks live.
     */
    private static ListView list(Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The view the list shows at a position (header, row or footer), laid out or not. */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Joins the texts of every adapter position, so a waitFor can search the whole list once its
     * data has loaded.
     */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(texts(row(list, i)));
        }
        return sb.toString();
    }

    /**
     * Searches depth first in child order and returns the first ListView it meets, without looking
     * inside it. Returns null if there is none.
     */
    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Builds the DoctorID and Token query fields from the saved user info; this is valid only
     * after logIn.
     */
    private static String auth() {
        JSONObject user = SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication());
        return "DoctorID=" + ModelUtil.getStringByPath(user, "DoctorID") + "&Token=" + ModelUtil.getStringByPath(user, "Token");
    }

    /**
     * Starts the activity with a single string extra.
     */
    private static <T extends Activity> T startWith(Class<T> cls, String key, String value) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
    }

    @Test
    public void consultTimesOfADayAreChosenAndSaved() throws Exception {
        logIn();
        final ShezhiTimeActivity times = start(ShezhiTimeActivity.class);
        final ListView slots = list(times, R.id.listview);
        waitFor(() -> rows(slots).contains("09:00"));
        // Clicks the second date cell in the last row, then the first time button in the first row
        // after the headers, then saves.
        click(row(slots, slots.getAdapter().getCount() - 1).findViewById(R.id.zhensuo_date_layout2));
        click(row(slots, slots.getHeaderViewsCount()).findViewById(R.id.shezhi_time_btn1));
        click(times.findViewById(R.id.shezhi_time_submit_btn));
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        // Day 1 of the server's idle list must now have LdleState 1.
        String day = post("ClinicD/PostDoctorLdles", auth()).getJSONArray("DoctorLdle").getJSONObject(1).toString();
        assertTrue(day.contains("\"LdleState\":1"));
    }

    @Test
    public void appointmentDetailTakesAFollowUpRecordAndRefusesAWaitingOne() throws Exception {
        logIn();
        // On order 9102 the footer button opens the follow-up input. On order 9101 the same button
        // starts the refusal screen.
        final ZhensuoDetailActivity done = startWith(ZhensuoDetailActivity.class, "OrderID", "9102");
        final ListView detail = (ListView) done.findViewById(R.id.listview);
        waitFor(() -> rows(detail).contains("陈小宝"));
        click(row(detail, detail.getAdapter().getCount() - 1).findViewById(R.id.zhensuo_detail_footer_btn));
        // An empty follow-up record only toasts.
        click(done.findViewById(R.id.zhensuo_detail_bottom_submit_btn));
        assertEquals("请输入回访记录", ShadowToast.getTextOfLatestToast());
        ((EditText) done.findViewById(R.id.zhensuo_detail_bottom_edit)).setText("已退烧，咳嗽减轻");
        click(done.findViewById(R.id.zhensuo_detail_bottom_submit_btn));
        waitFor(() -> done.isFinishing());
        // Reopening order 9102 must show the saved follow-up text.
        final ZhensuoDetailActivity again = startWith(ZhensuoDetailActivity.class, "OrderID", "9102");
        waitFor(() -> rows((ListView) again.findViewById(R.id.listview)).contains("已退烧，咳嗽减轻"));

        final ZhensuoDetailActivity waiting = startWith(ZhensuoDetailActivity.class, "OrderID", "9101");
        final ListView waitingList = (ListView) waiting.findViewById(R.id.listview);
        waitFor(() -> rows(waitingList).contains("赵安安"));
        click(row(waitingList, waitingList.getAdapter().getCount() - 1).findViewById(R.id.zhensuo_detail_footer_btn));
        Intent refuse = nextStarted(waiting);
        assertEquals(ZhensuoDetailQuxiaoActivity.class.getName(), refuse.getComponent().getClassName());
        final ZhensuoDetailQuxiaoActivity reason = start(ZhensuoDetailQuxiaoActivity.class, refuse);
        // Picking the third reason button still requires typed text before the refusal is
        // accepted.
        click(reason.findViewById(R.id.zhensuo_detail_quxiao_btn3));
        click(reason.findViewById(R.id.zhensuo_detail_quxiao_submit_btn));
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        ((EditText) reason.findViewById(R.id.zhensuo_detail_bottom_edit)).setText("当天出诊，无法通话");
        click(reason.findViewById(R.id.zhensuo_detail_quxiao_submit_btn));
        waitFor(() -> reason.isFinishing());
        assertEquals("取消预约成功", ShadowToast.getTextOfLatestToast());
        // The refusal result is delivered with null data. The detail screen must then finish with
        // code 2000, and the server must store the typed reason.
        shadowOf(waiting).receiveResult(refuse, shadowOf(reason).getResultCode(), null);
        assertTrue(waiting.isFinishing());
        assertEquals(2000, shadowOf(waiting).getResultCode());
        assertEquals("当天出诊，无法通话", post("DMyClinicAPP/PostReservationDetail", auth() + "&OrderID=9101").getString("CancelReason"));
    }

    @Test
    public void outpatientServiceOpensAndItsAddressesAreAddedAndDeleted() {
        logIn();
        final MenzhenGuanliActivity service = start(MenzhenGuanliActivity.class);
        waitFor(() -> shown(service).contains("服务价格"));
        // Checking the phone box opens the service and congratulates the doctor; the server then
        // reports OpenOutpatient 1.
        click(service.findViewById(R.id.phone_checkbox));
        waitFor(() -> dialogTexts().contains("恭喜，您开通了见面问诊服务"));
        assertEquals(1, post("OutpatientServiceManagementApp/PostOutpatientServiceManagement", auth()).optInt("OpenOutpatient"));
        // Each dialog is dismissed before the next step so that later dialog checks see the dialog
        // that step opens.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(service.findViewById(R.id.jiage_layout));
        Intent pick = nextStarted(service);
        JiageActivity prices = start(JiageActivity.class, pick);
        ((ListView) prices.findViewById(R.id.list_view)).performItemClick(null, 2, 0);
        waitFor(prices::isFinishing);
        shadowOf(service).receiveResult(pick, shadowOf(prices).getResultCode(), shadowOf(prices).getResultIntent());
        assertTrue(dialogTexts().contains("价格修改成功"));
        waitFor(() -> shown(service).contains("30元/次"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(service.findViewById(R.id.address_layout));

        final MenzhenAddressActivity addresses = start(MenzhenAddressActivity.class, nextStarted(service));
        final ListView rows = list(addresses, R.id.listview);
        waitFor(() -> rows(rows).contains("市儿童医院门诊楼三层儿科诊室"));
        // The last row is the footer holding the add-address button.
        click(row(rows, rows.getAdapter().getCount() - 1).findViewById(R.id.menzhen_address_add_btn));
        Intent add = nextStarted(addresses);
        final AddAddressActivity adding = start(AddAddressActivity.class, add);
        // Submitting an empty address shows a dialog.
        click(adding.findViewById(R.id.menzhen_address_submit_btn));
        assertTrue(dialogTexts().contains("请输入接诊地点"));
        ((EditText) adding.findViewById(R.id.address_edit)).setText("社区卫生服务中心二楼");
        // The new address is marked as the default before saving.
        click(adding.findViewById(R.id.address_moren_checkbox));
        click(adding.findViewById(R.id.menzhen_address_submit_btn));
        waitFor(() -> adding.isFinishing());
        shadowOf(addresses).receiveResult(add, shadowOf(adding).getResultCode(), null);
        assertTrue(dialogTexts().contains("添加接诊地址成功"));
        waitFor(() -> rows(rows).contains("社区卫生服务中心二楼"));

        // The first row after the headers is the existing address, and it opens in edit mode with
        // its text filled in.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent edit = nextStarted(addresses);
        final AddAddressActivity editing = start(AddAddressActivity.class, edit);
        assertEquals("市儿童医院门诊楼三层儿科诊室", ((EditText) editing.findViewById(R.id.address_edit)).getText().toString());
        click(editing.findViewById(R.id.menzhen_address_del_btn));
        // Confirms the delete dialog. The server list must then drop the old address and keep the
        // new one.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> editing.isFinishing());
        shadowOf(addresses).receiveResult(edit, shadowOf(editing).getResultCode(), null);
        assertTrue(dialogTexts().contains("删除接诊地址成功"));
        waitFor(() -> !rows(rows).contains("市儿童医院门诊楼三层儿科诊室"));
        String stored = post("DClinicAddressApp/PostDAddressList", auth()).toString();
        assertFalse(stored.contains("市儿童医院门诊楼三层儿科诊室"));
        assertTrue(stored.contains("社区卫生服务中心二楼"));
    }

    @Test
    public void outpatientTimesOfTheDefaultAddressAreSaved() throws Exception {
        logIn();
        final MenzhenTimeGuanliActivity times = start(MenzhenTimeGuanliActivity.class);
        final ListView slots = list(times, R.id.listview);
        // The default address is read from the server so the test can wait for the header to show
        // it.
        final String address = post("DClinicAddressApp/PostDSetOutpatientTimeLoad", auth()).getJSONObject("Address").getString("Address");
        waitFor(() -> rows(slots).contains(address) && rows(slots).contains("09:00"));
        // Switches the date in header row 0, then opens the first slot of the first data row,
        // which must then read 开放.
        click(row(slots, 0).findViewById(R.id.zhensuo_date_layout2));
        click(row(slots, slots.getHeaderViewsCount()).findViewById(R.id.item_time_txt1));
        assertTrue(texts(row(slots, slots.getHeaderViewsCount())).contains("开放"));
        click(times.findViewById(R.id.submit_btn));
        waitFor(() -> dialogTexts().contains("接诊时间设置成功"));
        JSONObject stored = post("DClinicAddressApp/PostDSetOutpatientTimeLoad", auth());
        // Day index 1 of DoctorLdleTimeR must have LdleState 1 after saving.
        String tomorrow = stored.getJSONArray("DoctorLdleTimeR").getJSONObject(1).toString();
        assertTrue(tomorrow.contains("\"LdleState\":1"));
    }

    @Test
    public void oldFansListOpensAGroupAndPushesATextToIt() {
        logIn();
        final OldMyFansActivity fans = start(OldMyFansActivity.class);
        // The groups list is found by searching the content view.
        final ListView groups = firstList(fans.findViewById(android.R.id.content));
        waitFor(() -> rows(groups).contains("过敏宝宝"));
        // The first group row opens that group's fan list with GroupByID 1.
        groups.performItemClick(null, groups.getHeaderViewsCount(), 0);
        Intent group = nextStarted(fans);
        assertEquals(WodeFansActivityList.class.getName(), group.getComponent().getClassName());
        assertEquals("1", group.getStringExtra("GroupByID"));
        // The push button in row 0 opens the push screen.
        click(row(groups, 0).findViewById(R.id.push));

        final PushMessageActivity push = start(PushMessageActivity.class, nextStarted(fans));
        final ListView pushGroups = (ListView) push.findViewById(R.id.listView);
        waitFor(() -> rows(pushGroups).contains("过敏宝宝"));
        // Pressing next before choosing a group only toasts.
        click(push.findViewById(R.id.next_layout));
        assertEquals("请选择分组", ShadowToast.getTextOfLatestToast());
        // Choosing the group shows that the message will reach its 2 fans.
        click(row(pushGroups, 0).findViewById(R.id.row));
        assertTrue(rows(pushGroups).contains("消息将分别发送给2位粉丝"));
        click(push.findViewById(R.id.next_layout));
        Intent content = nextStarted(push);
        assertEquals(PushFloatinglayerActivity.class.getName(), content.getComponent().getClassName());
        // Instead of running the floating layer, the push screen is answered directly with code
        // 2000, message type "0" and the text, which triggers the text push.
        shadowOf(push).receiveResult(content, 2000, new Intent().putExtra("msgType", "0").putExtra("msgContent", "本周六义诊，欢迎预约"));
        waitFor(() -> "文本推送成功".equals(ShadowToast.getTextOfLatestToast()));

        // Back on the old fans list finishes it with result code 2001.
        fans.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2001, shadowOf(fans).getResultCode());
        assertTrue(fans.isFinishing());
    }

    @Test
    public void fansListShowsTheDoctorsFans() {
        logIn();
        final WodeYonghuActivity users = start(WodeYonghuActivity.class);
        final ListView rows = list(users, R.id.listview);
        // Both seeded fans must appear in the list.
        waitFor(() -> rows(rows).contains("陈小宝"));
        assertTrue(rows(rows).contains("赵安安"));
    }
}
