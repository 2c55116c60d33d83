/*
 * Drives real-name authentication end to end on Robolectric against the gateway server. Each test
 * starts and resets that server, then registers and logs in a fresh merchant. The helpers script
 * the shared steps: pickPhoto and cancelPhoto go through the photo-source dialog and the gallery's
 * ACTION_PICK result, openForm walks the hub and its notice to the form's intent, and fillCardForm
 * completes the bank card form up to the SMS code. Uploads run in the background, so each test
 * waits on the screen's pending collections before tapping submit. It then checks which screen was
 * started and what the gateway now reports.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static com.meltavan.xfb.pay.Waits.waitForNext;
import static com.meltavan.xfb.pay.Waits.waitForValue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.model.UserInfo;

import gateway.GatewayServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A newly registered merchant opens real-name authentication from the Mine tab, reads the notice, fills in its identity and
 * picks the ID card photos from the gallery (each uploaded at once); submitting puts the account under review
 * (the Mine tab's sflag 1) and moves on to binding the settlement card, which then is the merchant's card. A
 * business sends the ID photos and three of the shop's and moves on to the merchant's card.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthenticationActivityTest {

    /**
     * The same number is the account at registration and login and the phone typed into the card
     * form, so every step refers to one merchant.
     */
    private static final String PHONE = "13700000001";

    /**
     * Registration and login go straight through PayApi rather than the screens. Saving the parsed
     * user with its password in DbManager gives the activities built later a logged-in merchant.
     */
    @Before
    public void registerAndLogIn() {
        GatewayServer.start();
        // Resetting after start clears whatever earlier tests left, so fastRegister of the same
        // phone begins from an empty gateway every time.
        GatewayServer.reset();
        PayApi.getInstance().fastRegister(PHONE, "123456", "95113", "", "", "", "", "");
        UserInfo user = PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(PHONE, "123456"));
        DbManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user, "123456");
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** Picks a photo for the image view: the gallery hands back a file this test made. */
    private static void pickPhoto(Activity screen, int imageId) throws IOException {
        // The image tap opens a photo-source dialog whose second button is the gallery choice.
        // That choice must start ACTION_PICK for a result, or the assertion fails before any file
        // is written.
        screen.findViewById(imageId).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.photo_source_btn_second).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 8 by 8 PNG is written to a temp file so the screen has an image it can decode and
        // upload. Its file Uri comes back as the result data, the way a gallery returns a pick.
        File photo = File.createTempFile("idcard", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Opens the gallery for the image view and comes back without a pick. */
    private static void cancelPhoto(Activity screen, int imageId) {
        // Same route as pickPhoto, but the result is RESULT_CANCELED with no data, so no photo
        // file reaches the screen.
        screen.findViewById(imageId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.photo_source_btn_second).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    }

    /** The intent of the form that the authentication hub's option opens once its notice is accepted. */
    private static Intent openForm(int option) {
        // The hub is built fresh each time, and the option id decides which form's intent comes
        // back. ll_register_submit_option_ident leads to the identity form and
        // ll_register_submit_option_busi to the business form. The caller still has to build the
        // activity from the returned intent.
        RealNameAuthActivity hub = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        hub.findViewById(option).performClick();
        RealNameNoticeActivity notice = Robolectric.buildActivity(RealNameNoticeActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        notice.findViewById(R.id.bt_submit_audit).performClick();
        return shadowOf(notice).getNextStartedActivity();
    }

    /** Fills the card form: card number, bank, branch, phone and the SMS code the stand-in sent. */
    private static void fillCardForm(PersonBindingBankcardActivity card) {
        ((EditText) card.findViewById(R.id.et_bank_card_id)).setText("6222020200000005678");
        // The bank is chosen through a picker started for a result; the result carries the bank's
        // name under "data" and its id under "id".
        card.findViewById(R.id.tv_bank_name).performClick();
        Intent pick = shadowOf(card).getNextStartedActivityForResult().intent;
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", "中国工商银行").putExtra("id", "102"));
        ((EditText) card.findViewById(R.id.et_bank_phone)).setText("上海分行");
        ((EditText) card.findViewById(R.id.et_qrcode)).setText(PHONE);
        // The code request answers asynchronously. smsCode stays null until the screen has it, so
        // the code field can only be typed after the wait.
        card.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> card.smsCode != null);
        ((EditText) card.findViewById(R.id.et_account_id)).setText(card.smsCode);
    }

    @Test
    public void identityWithPhotosPutsTheAccountUnderReview() throws IOException {
        // “我的”页：未认证（sflag 0），点认证一行
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.mine_tab).performClick();
        // The Mine tab loads its state asynchronously, so the tap on layout_auth is repeated until
        // it actually starts an activity; waitForValue returns that intent.
        Intent next = waitForValue(() -> {
            home.findViewById(R.id.layout_auth).performClick();
            return shadowOf(home).getNextStartedActivity();
        });
        RealNameAuthActivity hub = (RealNameAuthActivity) HomeActivityTest.start(next);
        hub.findViewById(R.id.ll_register_submit_option_ident).performClick();
        next = shadowOf(hub).getNextStartedActivity();
        RealNameNoticeActivity notice = Robolectric.buildActivity(RealNameNoticeActivity.class, next).setup().get();
        notice.findViewById(R.id.bt_submit_audit).performClick();
        next = shadowOf(notice).getNextStartedActivity();
        assertEquals(IdentityAuthenticationActivity.class.getName(), next.getComponent().getClassName());
        IdentityAuthenticationActivity screen =
                Robolectric.buildActivity(IdentityAuthenticationActivity.class, next).setup().get();

        // 姓名为空：应用自己的提示
        screen.findViewById(R.id.submit_credit).performClick();
        // An empty name is refused on the screen before any request, so the toast is already there
        // without waiting.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.idcard_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.idcard_number)).setText("11010519491231002X");
        pickPhoto(screen, R.id.idcard_front_image);
        pickPhoto(screen, R.id.idcard_back_image);
        // Each picked photo uploads in the background. Submitting before pendingImages holds both
        // entries would run into the missing-upload check instead of moving on.
        waitFor(() -> screen.pendingImages.size() == 2);

        screen.findViewById(R.id.submit_credit).performClick();
        Intent bind = waitForNext(screen);
        assertEquals(PersonBindingBankcardActivity.class.getName(), bind.getComponent().getClassName());
        // After submission, the gateway's completion status reads sflag "1", the value the Mine
        // tab shows as under review.
        assertEquals("1", PayApi.getInstance().getCompleteInfoStatus().getData().get("sflag"));

        // 绑定结算卡：卡号、开户行、支行、手机号和短信验证码、银行卡照片
        PersonBindingBankcardActivity card = Robolectric.buildActivity(PersonBindingBankcardActivity.class, bind).setup().get();
        fillCardForm(card);
        pickPhoto(card, R.id.upload_id_front);
        pickPhoto(card, R.id.upload_id_back);
        // pendingItems plays the same role on the card screen, here for its two photos.
        waitFor(() -> card.pendingItems.size() == 2);
        card.findViewById(R.id.register_btn).performClick();
        Intent audit = waitForNext(card);
        assertEquals(AuditStateActivity.class.getName(), audit.getComponent().getClassName());
        // The bound card carries the bank picked in fillCardForm and the name typed on the
        // identity form, so the account name travelled from the first form to the card. The count
        // of 1 shows the card was bound once.
        HashMap bound = (HashMap) PayApi.getInstance().getMyBankList().getTrades().get(0);
        assertEquals("中国工商银行", bound.get("bankname"));
        assertEquals("张三", bound.get("acctname"));
        assertEquals("1", PayApi.getInstance().getMyBankCount().getData().get("count"));
    }

    @Test
    public void cancelledPhotoPicksLeaveTheIdPhotosMissing() {
        // Name and number are valid here, so only the missing photos can stop the submit.
        IdentityAuthenticationActivity screen = Robolectric.buildActivity(IdentityAuthenticationActivity.class,
                openForm(R.id.ll_register_submit_option_ident)).setup().get();
        ((EditText) screen.findViewById(R.id.idcard_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.idcard_number)).setText("11010519491231002X");
        // 相册打开后又取消：照片仍是空的
        cancelPhoto(screen, R.id.idcard_front_image);
        cancelPhoto(screen, R.id.idcard_back_image);
        screen.findViewById(R.id.submit_credit).performClick();
        // Both picks were cancelled, so the submit is refused with the incomplete-upload message
        // rather than a name or number message.
        assertEquals("请补全上传信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardPhotoPickerCancelledLeavesTheCardIncomplete() throws IOException {
        UserInfo user = PayManager.getInstance().getUser();
        // The binding screen's intent is built by hand with a batch number, the logged-in user's
        // store code and merchant id, and an account name. This tests the card form without going
        // through the identity form.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), PersonBindingBankcardActivity.class)
                .putExtra("batchnumber", "B1").putExtra("saostorecode", user.getStoreCode())
                .putExtra("saomerid", user.getMerId()).putExtra("acctname", "张三");
        PersonBindingBankcardActivity card = Robolectric.buildActivity(PersonBindingBankcardActivity.class, bind).setup().get();
        fillCardForm(card);
        pickPhoto(card, R.id.upload_id_front);
        // the back photo's gallery is left without a pick
        cancelPhoto(card, R.id.upload_id_back);
        // Waiting until exactly one item is pending lets the front upload finish. The refusal
        // below then comes from the cancelled back photo, not from an upload still in flight.
        waitFor(() -> card.pendingItems.size() == 1);
        card.findViewById(R.id.register_btn).performClick();
        assertEquals("请补全上传信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessWithItsIdPhotosMovesOnToTheMerchantsCard() throws IOException {
        BusinessQualificationActivity screen = Robolectric.buildActivity(BusinessQualificationActivity.class,
                openForm(R.id.ll_register_submit_option_busi)).setup().get();

        // Nothing has been picked yet, so next is refused with the same incomplete-upload message
        // the other forms show.
        screen.findViewById(R.id.next_button).performClick();
        assertEquals("请补全上传信息", ShadowToast.getTextOfLatestToast());

        pickPhoto(screen, R.id.upload_front_id_img);
        pickPhoto(screen, R.id.upload_back_id_img);
        pickPhoto(screen, R.id.upload_handheld_id_img);
        // and three of the shop's photos
        pickPhoto(screen, R.id.upload_cashier_img);
        pickPhoto(screen, R.id.upload_tax_img);
        pickPhoto(screen, R.id.upload_business_img);
        // Three ID photos and three shop photos must all be through before next is accepted; the
        // test takes clearedNames reaching 6 as that point.
        waitFor(() -> screen.clearedNames.size() == 6);
        screen.findViewById(R.id.next_button).performClick();
        Intent card = waitForNext(screen);
        assertEquals(MerchantBindingBankcardActivity.class.getName(), card.getComponent().getClassName());
    }
}
