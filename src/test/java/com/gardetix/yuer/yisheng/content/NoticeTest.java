/*
 * Takes one notice through add, edit and delete on the board opened by tile 5. Each time the board
 * starts NoticeDetailActivity for a result. The test starts that screen and acts on it, waits for
 * it to finish, and passes its result code and intent back to the board by hand. The board then
 * shows a message dialog that is confirmed. Checks look at the board's text and at the stored
 * bulletins.
 */
package com.gardetix.yuer.yisheng.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.wode.NoticeActivity;
import com.gardetix.yuer.yisheng.ui.wode.NoticeDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class NoticeTest extends ContentTest {

    /**
     * The latest dialog must be a MaterialDialog, or the cast fails; the idle runs the positive
     * button's work.
     */
    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** The detail screen has saved or deleted: its answer goes back to the board, whose message is shown. */
    private static void done(NoticeActivity board, final NoticeDetailActivity detail, Intent request, final String message) {
        // The detail screen's result code and intent are read only after it finishes, when they
        // are final.
        waitFor(() -> detail.isFinishing());
        shadowOf(board).receiveResult(request, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitFor(() -> dialogTexts().contains(message));
        confirm();
    }

    @Test
    public void noticeIsAddedEditedAndDeleted() {
        final NoticeActivity board = start(NoticeActivity.class, openTile(5));
        waitFor(() -> shown(board).contains("五一假期期间图文咨询照常回复。"));

        board.findViewById(R.id.add_btn).performClick();
        Intent request = nextStarted(board);
        NoticeDetailActivity add = start(NoticeDetailActivity.class, request);
        // In add mode add_btn is hidden; on an existing notice that same button deletes it.
        assertEquals(View.GONE, add.findViewById(R.id.add_btn).getVisibility());
        // Saving empty text shows a warning dialog and the screen stays open; confirming only
        // dismisses the dialog.
        add.findViewById(R.id.save_btn).performClick();
        assertTrue(dialogTexts().contains("请详细填写公告信息"));
        confirm();
        ((EditText) add.findViewById(R.id.edit)).setText("本周六上午停诊。");
        add.findViewById(R.id.save_btn).performClick();
        done(board, add, request, "公告发布成功");
        waitFor(() -> shown(board).contains("本周六上午停诊。"));

        // The new notice is row 0, and editing it changes stored BulletinID 2, as the store check
        // after the edit shows.
        tapRow(board, R.id.pull_listview, 0);
        request = nextStarted(board);
        NoticeDetailActivity edit = start(NoticeDetailActivity.class, request);
        assertEquals("本周六上午停诊。", ((EditText) edit.findViewById(R.id.edit)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit)).setText("本周六全天停诊。");
        edit.findViewById(R.id.save_btn).performClick();
        done(board, edit, request, "公告修改成功");
        waitFor(() -> shown(board).contains("本周六全天停诊。"));
        assertEquals("本周六全天停诊。", storedItem("bulletins", "BulletinID", "2").get("Content").getAsString());

        tapRow(board, R.id.pull_listview, 0);
        request = nextStarted(board);
        NoticeDetailActivity delete = start(NoticeDetailActivity.class, request);
        // The delete asks for confirmation first, and only the confirm press removes the notice
        // and finishes the screen.
        delete.findViewById(R.id.add_btn).performClick();
        assertTrue(dialogTexts().contains("是否确认删除此公告？"));
        confirm();
        done(board, delete, request, "公告已删除");
        waitFor(() -> !shown(board).contains("本周六全天停诊。"));
        assertNull(storedItem("bulletins", "BulletinID", "2"));
    }
}
