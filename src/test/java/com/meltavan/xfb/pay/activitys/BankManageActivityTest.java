/*
 * Covers the bank-card screens. A card is added from the Mine tab's card list through three
 * screens (card, holder details, SMS code), and the test checks that the list and the gateway's
 * count both grow to two. Two further tests check that both the withdrawal-account form and the
 * add-card screen refuse a six-digit card number, each with its own toast. The cards helper counts
 * only BankCardModel items, so any other rows in the adapter are left out of the count.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.BankCardModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A card added from the card list (Mine tab) (card number, holder details, SMS code) appears in the list and in the
 * Mine tab's count; the withdrawal account form refuses a card number of the wrong length with its own message.
 */
@RunWith(RobolectricTestRunner.class)
public class BankManageActivityTest {

    @Before
    public void logIn() {
        // Uses the same gateway reset and login as the home screen tests.
        HomeActivityTest.logIn();
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    private static int cards(ListView list) {
        ListAdapter adapter = list.getAdapter();
        int cards = 0;
        // The null check sits in the loop condition, so an adapter that is not set yet counts as
        // zero cards and waitFor keeps polling.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            cards += adapter.getItem(i) instanceof BankCardModel ? 1 : 0;
        }
        return cards;
    }

    @Test
    public void addedCardIsListedAndCounted() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mine_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.layout_bank).performClick();
        ActivityController<BankManageActivity> controller =
                Robolectric.buildActivity(BankManageActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        BankManageActivity list = controller.get();
        ListView cardList = (ListView) list.findViewById(R.id.listview_bank_manage);
        // The seeded account starts with exactly one card.
        waitFor(() -> cards(cardList) == 1);

        list.findViewById(R.id.title_right).performClick();
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class, waitForNext(list)).setup().get();
        add.findViewById(R.id.add_bank_submit_button).performClick();
        // With every field empty, the name check is the first to refuse.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.common_name_input)).setText("张三");
        ((EditText) add.findViewById(R.id.add_bank_card_no_input)).setText("6225880137000000");
        add.findViewById(R.id.add_bank_submit_button).performClick();

        AddBankInfoActivity info = Robolectric.buildActivity(AddBankInfoActivity.class, waitForNext(add)).setup().get();
        ((EditText) info.findViewById(R.id.add_bank_info_name_input)).setText("12/28");
        ((EditText) info.findViewById(R.id.add_bank_info_id_input)).setText("123");
        ((EditText) info.findViewById(R.id.add_bank_info_phone_input)).setText("11010519491231002X");
        ((EditText) info.findViewById(R.id.add_bank_info_code_input)).setText("13800000000");
        // Confirming the details leads to the SMS screen, whose intent waitForNext collects.
        info.findViewById(R.id.add_bank_info_confirm_button).performClick();

        AddBankInfoSmsActivity sms = Robolectric.buildActivity(AddBankInfoSmsActivity.class, waitForNext(info)).setup().get();
        // smsCode stays null until the code arrives, and the test then types it back unchanged.
        waitFor(() -> sms.smsCode != null);
        ((EditText) sms.findViewById(R.id.add_bank_info_sms_sms_code_input)).setText(sms.smsCode);
        sms.findViewById(R.id.add_bank_info_sms_confirm_button).performClick();
        // A confirmed code returns the flow to the card list screen.
        assertEquals(BankManageActivity.class.getName(), waitForNext(sms).getComponent().getClassName());

        // Pausing and resuming the list built at the start acts as coming back to it; the waitFor
        // then expects the reloaded list to hold two cards.
        controller.pause().resume();
        waitFor(() -> cards(cardList) == 2);
        String banks = "";
        for (int i = 0; i < cardList.getAdapter().getCount(); i++) {
            Object card = cardList.getAdapter().getItem(i);
            banks += card instanceof BankCardModel ? ((BankCardModel) card).getBankName() + ";" : "";
        }
        // Bank names are joined in adapter order, each followed by ";". The seeded card comes
        // first and the added card second.
        assertEquals("中国工商银行;招商银行;", banks);
        // The gateway's own card count agrees with the list.
        assertEquals("2", PayApi.getInstance().getMyBankCount().getData().get("count"));
    }

    @Test
    public void cardNumberOfTheWrongLengthIsRefused() {
        BankInfoActivity form = Robolectric.buildActivity(BankInfoActivity.class).setup().get();
        form.findViewById(R.id.text_account_type).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        // Each picker is answered with a simulated OK result carrying the chosen text under "data"
        // and its code under "id", the extras the form reads back.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "对私账户").putExtra("id", "1"));
        form.findViewById(R.id.text_bank_name).performClick();
        pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "中国工商银行").putExtra("id", "102"));
        ((EditText) form.findViewById(R.id.edit_bank_branch_name)).setText("上海分行");
        ((EditText) form.findViewById(R.id.edit_holder_name)).setText("张三");
        ((EditText) form.findViewById(R.id.edit_card_number)).setText("622202");
        form.findViewById(R.id.button_bank_submit).performClick();
        // Every other field is valid, so only the six-digit card number is left to refuse, and the
        // toast is already there on return from the click.
        assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardNumberTooShortGetsTheAddCardScreensMessage() {
        AddBankActivity add = Robolectric.buildActivity(AddBankActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.common_name_input)).setText("张三");
        ((EditText) add.findViewById(R.id.add_bank_card_no_input)).setText("622202");
        add.findViewById(R.id.add_bank_submit_button).performClick();
        // The add-card screen gives a different message for the same short number, and the test
        // polls for it instead of asserting at once.
        waitFor(() -> "校验失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
