/*
 * Tests the wallet flows against a freshly restarted test server. It covers the wealth screen
 * reached from home with its income and expense lists, adding and deleting a bank card through the
 * region and bank pickers, and transferring balance out with each input check in turn. wealth logs
 * in and opens the wealth screen from home. submitExpecting clears toasts, taps a button and
 * compares the newest toast, so each step shows which rule fired. Picker results pass back through
 * handBack, which replays a finished screen's result into its caller.
 */
package com.gardetix.yuer.yisheng.wallet;

import static com.gardetix.yuer.yisheng.wallet.MessagesTest.click;
import static com.gardetix.yuer.yisheng.wallet.MessagesTest.shown;
import static com.gardetix.yuer.yisheng.wallet.MessagesTest.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.yuer.yisheng.AppTest;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.MainActivity;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.YueZhuanchuActivity;
import com.gardetix.yuer.yisheng.ui.wode.AddYinhangkaActivity;
import com.gardetix.yuer.yisheng.ui.wode.CaifuActivity;
import com.gardetix.yuer.yisheng.ui.wode.CaifuDetailActivity;
import com.gardetix.yuer.yisheng.ui.wode.CitySelect2Activity;
import com.gardetix.yuer.yisheng.ui.wode.DetailYinhangkaActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeYinhangkaActivity;
import com.gardetix.yuer.yisheng.ui.wode.YinhangSelectActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    @Before
    public void freshStore() {
        stopServer();
        startServer();
    }

    /**
     * Waits until the balance figure shows, so callers start from a loaded screen.
     */
    private static CaifuActivity wealth() {
        logIn();
        final MainActivity main = start(MainActivity.class);
        waitFor(() -> shown(main).contains("李文"));
        click(main.findViewById(R.id.store));
        final CaifuActivity wealth = startNext(main, CaifuActivity.class);
        waitFor(() -> shown(wealth).contains("1066.5"));
        return wealth;
    }

    @Test
    public void wealthFromHomeAndItsIncomeAndExpenseDetails() {
        CaifuActivity wealth = wealth();
        // These figures come from the starting wallet. The transfer test later expects two of them
        // lowered by 100.
        assertTrue(shown(wealth).startsWith("积分 | 1286.5 | 120 | 1066.5 | 100"));

        click(wealth.findViewById(R.id.detailBtn));
        final CaifuDetailActivity detail = startNext(wealth, CaifuDetailActivity.class);
        waitFor(() -> shown(detail).contains("图文咨询收入"));
        assertTrue(shown(detail).startsWith("收入 | 图文 | 电话 | 医生答 | 其它 | 图文咨询收入"));
        // The tab is found by its label inside the indicator rather than by an id.
        click(withText(detail.findViewById(R.id.indicator), "医生答"));
        waitFor(() -> shown(detail).contains("医生答收入"));
        assertTrue(shown(detail).contains("| +3 |"));

        // The toggle opens the type menu. item3 switches the list to expenses and item2 switches
        // it back to income.
        click(detail.findViewById(R.id.type_toggle));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.type_layout).getVisibility());
        click(detail.findViewById(R.id.item3_layout));
        waitFor(() -> shown(detail).contains("余额转出"));
        assertTrue(shown(detail).startsWith("支出 | 余额转出 | "));
        // Expense rows show negative amounts.
        assertTrue(shown(detail).contains("| -200 |"));
        click(detail.findViewById(R.id.type_toggle));
        // Switching back reloads income, so the expense row is gone.
        click(detail.findViewById(R.id.item2_layout));
        assertTrue(shown(detail).startsWith("收入 | 图文 | 电话 | 医生答 | 其它 | "));
        assertFalse(shown(detail).contains("余额转出"));
    }

    @Test
    public void bankCardIsAddedWithEveryFieldCheckedThenShownAndDeleted() {
        CaifuActivity wealth = wealth();
        click(wealth.findViewById(R.id.yinhangkaBtn));
        final WodeYinhangkaActivity cards = startNext(wealth, WodeYinhangkaActivity.class);
        waitFor(() -> shown(cards).contains("中国工商银行 | 3445"));

        click(cards.findViewById(R.id.right_btn));
        Intent addIntent = nextStarted(cards);
        AddYinhangkaActivity add = start(AddYinhangkaActivity.class, addIntent);
        // Each submit with a field missing shows the toast for the first empty field, in this
        // order: name, region, bank, branch, card number.
        submitExpecting(add, "请输入持卡人姓名");
        ((EditText) add.findViewById(R.id.userNameEdit)).setText("李文");
        submitExpecting(add, "请选择开户地区");

        click(add.findViewById(R.id.chengshiBtn2));
        // Each region level is its own picker screen. The second province opens its cities, the
        // second city opens its districts, and picking the first district finishes.
        CitySelect2Activity provinces = pickRow(add, "北京市 | 广东省", 1);
        CitySelect2Activity cities = pickRow(provinces, "广州市 | 深圳市", 1);
        CitySelect2Activity districts = pickRow(cities, "南山区", 0);
        // Results go back innermost first, so each level holds the chosen district before it
        // passes its answer up.
        handBack(cities, districts);
        handBack(provinces, cities);
        handBack(add, provinces);
        // The button shows the three names joined by hyphens, while the stored Area uses spaces.
        assertEquals("广东省-深圳市-南山区", ((TextView) add.findViewById(R.id.chengshiBtn)).getText().toString());
        submitExpecting(add, "请选择开户银行");

        click(add.findViewById(R.id.yinhangBtn2));
        Activity banks = startNext(add, YinhangSelectActivity.class);
        ListView bankList = (ListView) banks.findViewById(R.id.listview);
        // The sixth bank in the list is picked, and it is stored as CardTypeID 6.
        bankList.performItemClick(bankList, 5, 5);
        handBack(add, banks);
        assertEquals("交通银行", ((TextView) add.findViewById(R.id.yinhangBtn)).getText().toString());
        submitExpecting(add, "请输入所属支行/分理处");
        ((EditText) add.findViewById(R.id.zhihangEdit)).setText("南山支行");
        submitExpecting(add, "请输入银行卡号");
        ((EditText) add.findViewById(R.id.kahaoEdit)).setText("6222600110022223333");
        click(add.findViewById(R.id.submitBtn));
        waitFor(add::isFinishing);
        assertEquals(2000, shadowOf(add).getResultCode());
        // The name, area text, region ids and bank type must all reach the stored card.
        assertTrue(stored("bankCards").toString().contains("\"AccountName\":\"李文\",\"PID\":2,\"CID\":202,\"DID\":2021,"
                + "\"Area\":\"广东省 深圳市 南山区\",\"CardTypeID\":6,\"CardTypeName\":\"交通银行\""));

        // Given 2000, the card list toasts success and reloads.
        shadowOf(cards).receiveResult(addIntent, 2000, null);
        assertEquals("添加银行卡成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shown(cards).contains("交通银行 | 3333"));

        ListView list = ((PullToRefreshListView) cards.findViewById(R.id.pull_listview)).getRefreshableView();
        // The new card is the second data row, and its detail intent carries bankId 2.
        list.performItemClick(list, list.getHeaderViewsCount() + 1, 1);
        Intent detailIntent = nextStarted(cards);
        assertEquals("2", detailIntent.getStringExtra("bankId"));
        final DetailYinhangkaActivity detail = start(DetailYinhangkaActivity.class, detailIntent);
        waitFor(() -> shown(detail).contains("南山支行"));
        assertTrue(shown(detail).contains("李文"));
        assertTrue(shown(detail).contains("广东省 深圳市 南山区"));
        assertTrue(shown(detail).contains("6222600110022223333"));
        click(detail.findViewById(R.id.delete_btn));
        assertTrue(dialogTexts().contains("确定删除本银行卡信息，此操作不可恢复。"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals(2000, shadowOf(detail).getResultCode());
        assertEquals(1, stored("bankCards").size());

        shadowOf(cards).receiveResult(detailIntent, 2000, null);
        assertEquals("删除银行卡成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> !shown(cards).contains("交通银行"));
    }

    @Test
    public void transferOutChecksAmountLimitBalanceAndAgreementThenLowersTheBalance() {
        logIn();
        // Adds a second card before the wealth screen loads, so the transfer screen lists two
        // cards.
        post("ADD_YINHANGKA", "DoctorID=1001&Token=" + token() + "&AccountName=李文&PID=1&CID=101&DID=1012&BandType=5"
                + "&OpenBank=海淀支行&BankCardNumber=6225880011112222");
        final CaifuActivity wealth = wealth();
        click(wealth.findViewById(R.id.zhuanchuBtn));
        Intent outIntent = nextStarted(wealth);
        final YueZhuanchuActivity out = start(YueZhuanchuActivity.class, outIntent);
        waitFor(() -> shown(out).contains("中国工商银行 | 6222020200112233445 | 招商银行 | 6225880011112222"));
        assertEquals(View.GONE, out.findViewById(R.id.yuezhuanchu_add_yinhangka).getVisibility());
        final ListView cardList = (ListView) out.findViewById(R.id.listview);
        cardList.setSelection(cardList.getCount() - 1);
        waitFor(() -> shown(out).contains("1066.5元"));
        assertTrue(shown(out).contains("单笔限额5000.0元；每笔扣除5%服务费"));

        // The checks run in a fixed order: an amount is present, it is not over the 5000 limit, it
        // is not over the 1066.5 balance, and the agreement is accepted. 6000 fails the limit,
        // while 2000 passes the limit but fails the balance.
        submitExpecting(out, R.id.yuezhuanchu_submit_btn, "请输入转出金额");
        EditText amount = (EditText) out.findViewById(R.id.yuerzhuanchu_zhuanchu_edit);
        amount.setText("6000");
        submitExpecting(out, R.id.yuezhuanchu_submit_btn, "转出金额不能大于单笔限额");
        amount.setText("2000");
        submitExpecting(out, R.id.yuezhuanchu_submit_btn, "转出金额不能大于账户余额");
        amount.setText("100");
        submitExpecting(out, R.id.yuezhuanchu_submit_btn, "请阅读并接受转出协议");

        click(out.findViewById(R.id.xieyi_link_webview_btn));
        Intent agreement = nextStarted(out);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());

        // Picks the second card, which the stored transaction records as BankCardID 2.
        cardList.performItemClick(cardList, cardList.getHeaderViewsCount() + 1, 1);
        ((CheckBox) out.findViewById(R.id.xieyi_checkbox)).setChecked(true);
        click(out.findViewById(R.id.yuezhuanchu_submit_btn));
        waitFor(out::isFinishing);
        assertEquals("余额转出提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stored("wallet").toString().contains("\"TransactionType\":\"余额转出\""));
        // The amount is stored as a negative value, 100 taken out.
        assertTrue(stored("wallet").toString().contains("\"TransactionAmount\":-100.0,\"BankCardID\":2"));

        shadowOf(wealth).receiveResult(outIntent, shadowOf(out).getResultCode(), null);
        // The wealth screen toasts on the returned code and reloads. 1286.5 and 1066.5 each drop
        // by 100.
        assertEquals("积分转出提交成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shown(wealth).contains("1186.5 | 120 | 966.5 | 100"));
    }

    @Test
    public void transferOutWithoutACardAsksForOneAndOffersToAddIt() {
        logIn();
        // Deletes card 1. The screen then finds no card, shows the add-card link, and submit asks
        // for a card.
        post("deleteBankUrl", "DoctorID=1001&Token=" + token() + "&BankCardID=1");
        final YueZhuanchuActivity out = start(YueZhuanchuActivity.class);
        waitFor(() -> shown(out).contains("1066.5元"));
        ((EditText) out.findViewById(R.id.yuerzhuanchu_zhuanchu_edit)).setText("100");
        submitExpecting(out, R.id.yuezhuanchu_submit_btn, "请先添加您的银行卡");
        View addCard = out.findViewById(R.id.yuezhuanchu_add_yinhangka);
        assertEquals(View.VISIBLE, addCard.getVisibility());
        click(addCard);
        assertEquals(AddYinhangkaActivity.class.getName(), nextStarted(out).getComponent().getClassName());
    }

    private static String token() {
        return ModelUtil.getStringByPath(SPUtils.getUserInfoJson(RuntimeEnvironment.getApplication()), "Token");
    }

    private static void submitExpecting(Activity screen, String toast) {
        submitExpecting(screen, R.id.submitBtn, toast);
    }

    private static void submitExpecting(Activity screen, int button, String toast) {
        // Resetting first means that a button showing no toast fails the compare instead of
        // matching an older toast.
        ShadowToast.reset();
        click(screen.findViewById(button));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** The region level that the screen started: waits for its rows and taps one. */
    private static CitySelect2Activity pickRow(Activity from, String rows, int index) {
        final CitySelect2Activity level = startNext(from, CitySelect2Activity.class);
        waitFor(() -> shown(level).contains(rows));
        ListView list = ((PullToRefreshListView) level.findViewById(R.id.pulllistview)).getRefreshableView();
        // index is used both as the position after the headers and as the row id.
        list.performItemClick(list, list.getHeaderViewsCount() + index, index);
        idle();
        return level;
    }

    /** Hands the finished picker's answer to the screen that started it. */
    private static void handBack(Activity screen, Activity picker) {
        assertTrue(picker.isFinishing());
        // Passes the intent the picker was started with as the request, so the caller receives the
        // same request it sent.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /**
     * Searches depth-first and returns the first TextView whose text equals text exactly, or null
     * if there is none.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
