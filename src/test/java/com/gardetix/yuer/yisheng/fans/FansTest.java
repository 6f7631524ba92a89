/*
 * Robolectric tests that drive the doctor app's fan screens against the test server: the fan list
 * and fan details, fan search, creating, renaming and deleting groups, removing group members,
 * group messages, and sharing an article with fans. Each test logs in, starts a screen, and clicks
 * its views. It then takes the Intent that the click started, starts that target activity itself,
 * and hands the finished screen's result back to its caller with returnResult. Most tests check
 * two things: what the screens show, read as joined text through texts, and what the server then
 * reports through ask or the stored records.
 */
package com.gardetix.yuer.yisheng.fans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.wode.FenxiangFenSiActivity;
import com.gardetix.yuer.yisheng.ui.wode.PushFloatinglayerActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeFansActivityList;
import com.gardetix.yuer.yisheng.ui.wode.XiangceViewPagerActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.AddNewGroupActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FansDetailActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.FansFindListActivityList;
import com.gardetix.yuer.yisheng.ui.zhensuo.FansSendMsgActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ManagementActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.MyFansActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.VideoInformAtionActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.WoDeFenSiActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;
import com.gardetix.yuer.yisheng.view.sidebar.SideBar;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


public class FansTest extends AppTest {

    /**
     * Sends the form to the named endpoint with the logged-in doctor's DoctorID and Token
     * appended, both read from the saved user info, so it only works after logIn. Example:
     * ask("fansGroupByListUrl", "GroupType=2") posts "GroupType=2&DoctorID=…&Token=…".
     */
    private static JSONObject ask(String name, String form) {
        JSONObject user = SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication());
        return post(name, form + "&DoctorID=" + ModelUtil.getStringByPath(user, "DoctorID") + "&Token=" + ModelUtil.getStringByPath(user, "Token"));
    }


    /**
     * Joins every text under the activity's content view, so asserts can search a whole screen
     * with contains.
     */
    private static String shown(Activity activity) {
        return texts(activity.findViewById(android.R.id.content));
    }

    /**
     * Builds a fresh view for the adapter position with no convertView instead of reading a
     * laid-out child, so rows that are not on screen can be checked. The returned view is
     * detached, so clicks on it reach only the listeners the adapter attached.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static View child(ExpandableListView list, int group, int child) {
        // Builds a child row of the expandable adapter the same way, detached and never flagged as
        // the last child.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    private static void clickChild(ExpandableListView list, int group, int child) {
        // Converts a group and child pair into the flat position that item clicks use. The click
        // passes a null view and id 0, so the click handler has to work from the position alone.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    private static void returnResult(Activity parent, Intent request, Activity child) {
        // The result is only meaningful if the child actually called finish, so the test checks
        // that first. The child's result code and Intent are then delivered as the parent's
        // onActivityResult for the original request. The idle afterwards lets the parent's result
        // handling run before the next assert.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static Intent click(Activity activity, int id) {
        // Clears any earlier started activities first, so the Intent returned after the click
        // belongs to this click and not to a leftover from before.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        idle();
        return nextStarted(activity);
    }

    @Test
    public void myFansListAndAFansDetails() {
        logIn();
        final MyFansActivity fans = start(MyFansActivity.class);
        final ExpandableListView list = (ExpandableListView) fans.findViewById(R.id.fans_list);
        // Loading is asynchronous, so the test waits until all four initial-letter groups have
        // arrived.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 4);
        // Group headers are ordered by initial: the first shows C and the fourth shows Z.
        assertEquals("C | ", texts(list.getExpandableListAdapter().getGroupView(0, true, null, list)));
        assertEquals("Z | ", texts(list.getExpandableListAdapter().getGroupView(3, true, null, list)));
        View chen = child(list, 0, 0);
        assertTrue(texts(chen), texts(chen).contains("陈小宝 | ") && texts(chen).contains("31岁 8个月"));
        // The new-invite marker is visible on the first fan of group C but gone on the first fan
        // of the second group.
        assertEquals(View.VISIBLE, chen.findViewById(R.id.fensi_item_new_invite).getVisibility());
        assertEquals(View.GONE, child(list, 1, 0).findViewById(R.id.fensi_item_new_invite).getVisibility());

        SideBar bar = (SideBar) fans.findViewById(R.id.fans_sideBar);
        // A down touch at x 1 on the bar's bottom pixel hits the last letter, so the list must
        // select the flat position of group 3, the Z header.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
        assertEquals(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(3)), list.getSelectedItemPosition());

        // The first child of group 0 is 陈小宝, and clicking it starts the detail screen for UserId
        // 501.
        clickChild(list, 0, 0);
        Intent intent = nextStarted(fans);
        assertEquals("501", intent.getStringExtra("UserId"));
        final FansDetailActivity detail = start(FansDetailActivity.class, intent);
        waitFor(() -> shown(detail).contains("陈小宝"));
        String text = shown(detail);
        // Each fragment of fan 501's seeded record must appear somewhere in the detail screen's
        // text.
        for (String part : new String[]{"31岁 8个月", "无手术史", "过敏性鼻炎", "父亲有过敏性鼻炎", "暂无", "鸡蛋", "食用鸡蛋后出现皮疹",
                "急性上呼吸道感染", "多饮水，体温超过38.5℃时服用退烧药", "按说明服用，连续三天", "布洛芬混悬液  x1瓶"}) {
            assertTrue(part + " in " + text, text.contains(part));
        }
        // Tapping the first record image opens the photo viewer. Its "datas" extra is a JSON array
        // of picture URLs, and the first entry must point to the server's seeded diagnosis
        // picture.
        Intent photos = click(detail, R.id.image1);
        assertEquals(XiangceViewPagerActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(server.baseUrl() + "/files/seed/diagnosis-501.png", ModelUtil.parseArray(photos.getStringExtra("datas")).optString(0));
        XiangceViewPagerActivity viewer = start(XiangceViewPagerActivity.class, photos);
        assertEquals("1 of 1", ((TextView) viewer.findViewById(R.id.ui_title)).getText().toString());

        // Fan 502 has no treatment or medication records, so the empty-state texts must show
        // alongside the allergy.
        final FansDetailActivity bare = start(FansDetailActivity.class, new Intent(fans, FansDetailActivity.class).putExtra("UserId", "502"));
        waitFor(() -> shown(bare).contains("刘乐乐"));
        assertTrue(shown(bare).contains("暂无诊疗记录") && shown(bare).contains("暂无用药记录") && shown(bare).contains("青霉素"));
    }

    @Test
    public void searchFansOpensTheOneFound() {
        logIn();
        MyFansActivity fans = start(MyFansActivity.class);
        Intent intent = click(fans, R.id.find_list_btn);
        assertEquals(FansFindListActivityList.class.getName(), intent.getComponent().getClassName());
        final FansFindListActivityList search = start(FansFindListActivityList.class, intent);
        // Searching with an empty name only shows a toast.
        click(search, R.id.search);
        assertEquals("请输入粉丝名字", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.edit)).setText("无此人");
        click(search, R.id.search);
        // A name that matches nobody shows the no-result message.
        waitFor(() -> shown(search).contains("没有相关粉丝信息"));

        ((EditText) search.findViewById(R.id.edit)).setText("刘");
        click(search, R.id.search);
        final ListView list = (ListView) search.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("刘乐乐 | ") && texts(row(list, 0)).contains("29岁 2岁"));
        // Clicking the single match opens details for UserId 502.
        list.performItemClick(null, 0, 0);
        Intent open = nextStarted(search);
        assertEquals(FansDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("502", open.getStringExtra("UserId"));
    }

    @Test
    public void groupsAreCreatedRenamedAndDeleted() {
        logIn();
        MyFansActivity fans = start(MyFansActivity.class);
        Intent intent = click(fans, R.id.management_btn);
        final ManagementActivity groups = start(ManagementActivity.class, intent);
        final ListView groupList = (ListView) groups.findViewById(R.id.listView);
        // Waits until the ungrouped count reads 2; the first real group is in row 1 with 2
        // members.
        waitFor(() -> shown(groups).contains("未分组人数2"));
        assertTrue(texts(row(groupList, 1)).contains("过敏宝宝 | 2"));

        // Row 0 of the group list holds the add button. The click helper only looks up views by id
        // on the activity, so the queue is cleared by hand before clicking inside this detached
        // row.
        View add = groupList.getAdapter().getView(0, null, groupList).findViewById(R.id.addLayout);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        add.performClick();
        Intent addIntent = nextStarted(groups);
        final AddNewGroupActivity create = start(AddNewGroupActivity.class, addIntent);
        // Saving without a name must show a dialog and keep the screen open.
        click(create, R.id.save_btn);
        assertTrue(dialogTexts().contains("请输入分组名称"));
        ((EditText) create.findViewById(R.id.edit)).setText("新朋友");
        ListView members = (ListView) create.findViewById(R.id.listView);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The first member row opens the fan picker, whose result fills the new group's members.
        row(members, 0).findViewById(R.id.tongxiang_layout1).performClick();
        Intent pickIntent = nextStarted(create);
        assertEquals(WodeFansActivityList.class.getName(), pickIntent.getComponent().getClassName());

        final WodeFansActivityList pick = start(WodeFansActivityList.class, pickIntent);
        final ListView fanList = (ListView) pick.findViewById(R.id.listView);
        waitFor(() -> fanList.getAdapter().getCount() == 2);
        assertTrue(texts(row(fanList, 0)).contains("王朵朵"));
        fanList.performItemClick(null, 0, 0);
        // Selecting one fan makes the confirm button show the count 1.
        assertEquals("确定(1)", ((TextView) pick.findViewById(R.id.rightBtn)).getText().toString());
        click(pick, R.id.rightBtn);
        waitFor(() -> pick.isFinishing());
        // The picked fan goes back to the create screen. The create screen's own result then goes
        // to the group list, which shows a success dialog and reloads.
        returnResult(create, pickIntent, pick);
        assertTrue(texts(row(members, 0)).contains("王朵朵"));
        click(create, R.id.save_btn);
        waitFor(() -> create.isFinishing());
        returnResult(groups, addIntent, create);
        assertTrue(dialogTexts().contains("分组添加成功"));
        // Moving one ungrouped fan into the new group lowers the ungrouped count from 2 to 1, and
        // the new group appears in row 2 with 1 member.
        waitFor(() -> shown(groups).contains("未分组人数1"));
        assertTrue(texts(row(groupList, 2)).contains("新朋友 | 1"));

        // Clicking an existing group row opens the same screen in edit mode, and the test waits
        // for the group name to load.
        groupList.performItemClick(null, 2, 0);
        Intent editIntent = nextStarted(groups);
        final AddNewGroupActivity edit = start(AddNewGroupActivity.class, editIntent);
        final EditText name = (EditText) edit.findViewById(R.id.edit);
        waitFor(() -> name.getText().toString().equals("新朋友"));
        name.setText("老朋友");
        click(edit, R.id.save_btn);
        waitFor(() -> edit.isFinishing());
        // Reads the groups back from the server; index 1 is the renamed group, which must still
        // have 1 member.
        JSONObject saved = ModelUtil.getJSONObjectAt(ask("fansGroupByListUrl", "GroupType=2").optJSONArray("FansGroupByList"), 1);
        assertEquals("老朋友", saved.optString("GroupName"));
        assertEquals(1, saved.optInt("FansCount"));

        // Restarting with the same edit Intent reopens the renamed group so it can be deleted.
        final AddNewGroupActivity remove = start(AddNewGroupActivity.class, editIntent);
        waitFor(() -> ((EditText) remove.findViewById(R.id.edit)).getText().toString().equals("老朋友"));
        click(remove, R.id.del_btn);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> remove.isFinishing());
        assertEquals("删除分组成功", shadowOf(remove).getResultIntent().getStringExtra("msg"));
        // After the delete only the first group remains, and its former member counts as ungrouped
        // again, giving 2.
        assertEquals(1, ask("fansGroupByListUrl", "GroupType=2").optJSONArray("FansGroupByList").length());
        assertEquals(2, ask("fansGroupByListUrl", "GroupType=2").optInt("NotGroupCount"));
    }

    @Test
    public void removingFansFoundBySearchKeepsTheGroupsOtherMembers() {
        logIn();
        // GroupBtn 2 with GroupByID 1 opens the fan list as a removal screen for group 过敏宝宝, which
        // has two members.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WodeFansActivityList.class)
                .putExtra("GroupByID", "1").putExtra("Title", "移除粉丝").putExtra("GroupByName", "过敏宝宝").putExtra("GroupBtn", 2);
        final WodeFansActivityList remove = start(WodeFansActivityList.class, intent);
        final ListView fanList = (ListView) remove.findViewById(R.id.listView);
        waitFor(() -> fanList.getAdapter().getCount() == 2);
        ((EditText) remove.findViewById(R.id.edit)).setText("陈小宝");
        // The name filter narrows the list to 陈小宝. The filtered row is then selected and removed,
        // and the server must still list 刘乐乐 as the group's only member.
        click(remove, R.id.textBtn);
        waitFor(() -> fanList.getAdapter().getCount() == 1);
        fanList.performItemClick(null, 0, 0);
        click(remove, R.id.rightBtn);
        waitFor(() -> remove.isFinishing());
        // An empty UName asks the server for every member of group 1.
        JSONArray members = ask("FANS_LIST", "GroupByID=1&UName=").optJSONArray("UserItemList");
        assertEquals(1, members.length());
        assertEquals("刘乐乐", ModelUtil.getJSONObjectAt(members, 0).optString("Name"));
    }

    @Test
    public void groupMessageToPickedFansWithTextOrPicture() throws Exception {
        logIn();
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> main.findViewById(R.id.mainhome).getVisibility() == View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Tile tag 3 on the home page's management pager opens the group-message screen.
        View tile = main.findViewById(R.id.guanlipager).findViewWithTag(3);
        tile.performClick();
        Intent intent = nextStarted(main);
        assertEquals(FansSendMsgActivity.class.getName(), intent.getComponent().getClassName());
        final FansSendMsgActivity send = start(FansSendMsgActivity.class, intent);
        final ExpandableListView list = (ExpandableListView) send.findViewById(R.id.expandableListView);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        // Sending before any group or fan is chosen shows a dialog.
        click(send, R.id.push_layout);
        assertTrue(dialogTexts().contains("请选择分组或者粉丝"));

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((ViewGroup) row(list, 0)).findViewById(R.id.serach).performClick();
        Intent findIntent = nextStarted(send);
        assertEquals(2, findIntent.getIntExtra("type", 0));
        final FansFindListActivityList find = start(FansFindListActivityList.class, findIntent);
        ((EditText) find.findViewById(R.id.edit)).setText("王");
        click(find, R.id.search);
        final ListView found = (ListView) find.findViewById(R.id.listView);
        waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        // Returning the single match for "王" selects that fan, so the counter reads 1.
        returnResult(send, findIntent, find);
        assertEquals("消息将分别发送给1位粉丝", ((TextView) send.findViewById(R.id.push_count)).getText().toString());

        Intent layerIntent = click(send, R.id.push_layout);
        assertEquals(PushFloatinglayerActivity.class.getName(), layerIntent.getComponent().getClassName());
        PushFloatinglayerActivity layer = start(PushFloatinglayerActivity.class, layerIntent);
        layer.findViewById(R.id.push_floating_send).performClick();
        // Sending empty text shows a toast and does not finish the floating layer.
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        ((EditText) layer.findViewById(R.id.push_floating_edit)).setText("天冷注意保暖");
        layer.findViewById(R.id.push_floating_send).performClick();
        // The layer's finished result reaches the send screen, which pushes the text. The last
        // stored group message must carry that text and only fan 503.
        returnResult(send, layerIntent, layer);
        waitFor(() -> dialogTexts().contains("文本推送成功"));
        JsonObject text = stored("groupMessages").get(stored("groupMessages").size() - 1).getAsJsonObject();
        assertEquals("天冷注意保暖", text.get("MsgContent").getAsString());
        assertEquals("[503]", text.get("UserIds").toString());

        click(send, R.id.select_all_layout);
        // Select-all picks all 4 fans.
        assertEquals("消息将分别发送给4位粉丝", ((TextView) send.findViewById(R.id.push_count)).getText().toString());
        layerIntent = click(send, R.id.push_layout);
        layer = start(PushFloatinglayerActivity.class, layerIntent);
        // The image button starts an ACTION_GET_CONTENT pick.
        layer.findViewById(R.id.push_floating_image).performClick();
        Intent gallery = nextStarted(layer);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A temp file whose first bytes are the PNG signature is returned to the layer as the
        // picked picture. The layer's result then goes to the send screen.
        File picture = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        shadowOf(layer).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        returnResult(send, layerIntent, layer);
        waitFor(() -> dialogTexts().contains("图片推送成功"));
        JsonObject image = stored("groupMessages").get(stored("groupMessages").size() - 1).getAsJsonObject();
        assertTrue(image.get("HasImage").getAsBoolean());
        // The picture push is stored with HasImage true and addressed to all 4 fans.
        assertEquals(4, image.getAsJsonArray("UserIds").size());
    }

    @Test
    public void articleSharedToPickedFans() throws Exception {
        logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoInformAtionActivity.class)
                .putExtra("title", "健康经验").putExtra("showBtn", 2).putExtra("ArticleID", "3102");
        VideoInformAtionActivity article = start(VideoInformAtionActivity.class, intent);
        Intent pickerIntent = click(article, R.id.right_btn);
        assertEquals(FenxiangFenSiActivity.class.getName(), pickerIntent.getComponent().getClassName());
        FenxiangFenSiActivity picker = start(FenxiangFenSiActivity.class, pickerIntent);
        // Choosing the btn_qq_friends option finishes the picker. The queue is cleared before its
        // result is delivered, so the next started Intent is the fan list that the article screen
        // opens while handling that result.
        click(picker, R.id.btn_qq_friends);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        returnResult(article, pickerIntent, picker);
        Intent fansIntent = nextStarted(article);
        assertEquals(WoDeFenSiActivity.class.getName(), fansIntent.getComponent().getClassName());

        final WoDeFenSiActivity share = start(WoDeFenSiActivity.class, fansIntent);
        final ListView list = ((PullToRefreshListView) share.findViewById(R.id.pullListview)).getRefreshableView();
        // Waits until the list adapter reports 5 positions.
        waitFor(() -> list.getAdapter().getCount() == 5);
        // Sharing with nothing selected shows a dialog.
        click(share, R.id.shareBtn);
        assertTrue(dialogTexts().contains("请选择您的粉丝"));
        // The right button toggles select-all: after selecting all it reads 取消. Clicking position
        // 2 then deselects a row, and the label goes back to 全选.
        click(share, R.id.rightBtn);
        assertEquals("取消", ((TextView) share.findViewById(R.id.rightBtn)).getText().toString());
        list.performItemClick(null, 2, 0);
        assertEquals("全选", ((TextView) share.findViewById(R.id.rightBtn)).getText().toString());
        click(share, R.id.shareBtn);
        waitFor(() -> share.isFinishing());
        // The last stored share must name article 3102 and the fans still selected, 501, 503 and
        // 504.
        JsonObject shared = stored("shares").get(stored("shares").size() - 1).getAsJsonObject();
        assertEquals(3102, shared.get("ArticleID").getAsInt());
        assertEquals("[501,503,504]", shared.get("UserIds").toString());
    }
}
