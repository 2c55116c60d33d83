/*
 * Drives the loan screens against GatewayServer, then checks the loan application the gateway
 * holds. Forms are filled through their own controls: drop-down rows through pick, the region
 * picker through confirmArea, an alert dialog's positive button, and photos through camera. camera
 * writes a small JPEG where the capture intent asks and answers OK. The screens start cameras and
 * pickers before moving on, so waitForScreen passes over every recorded intent until the wanted
 * screen appears. Mortgage paths for a person and for a company end at LoanAuditStateActivity,
 * after a car or a house guarantee. The credit path has no guarantee. Two tests check the forms'
 * messages for a missing photo and an invalid ID number.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.viewWithText;
import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;

import gateway.Gateway;
import gateway.GatewayServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Loans: a mortgage loan for a person, ID photos and a car guarantee, up to the audit-state screen; one for a
 * company, its photos and a house guarantee typed as the hints say.
 */
@RunWith(RobolectricTestRunner.class)
public class IWantLoanActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        // A device with its storage card in: the camera screens write there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    /** Taps a row of the drop-down picker the last tap opened. */
    private static void pick(int row) {
        // The row view is built with getView, and the click goes to its R.id.label child, not to
        // the list item.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list);
        list.getAdapter().getView(row, null, list).findViewById(R.id.label).performClick();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void takePhoto(Activity activity, int frame) throws Exception {
        activity.findViewById(frame).performClick();
        // The frame's click starts the capture, and camera answers it.
        camera(activity);
    }

    /** The camera: writes a picture where the capture intent asks, then answers OK. */
    static void camera(Activity activity) throws Exception {
        // (a fragment's start is recorded twice: skip to the capture)
        ShadowActivity.IntentForResult capture;
        do {
            capture = shadowOf(activity).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));
        // The capture intent's "output" extra names the file. A 64 by 40 RGB picture is written
        // there as JPEG, so the screen finds a real image file. The reply intent is empty because
        // the picture is read from that path.
        Uri output = capture.intent.getParcelableExtra("output");
        ImageIO.write(new BufferedImage(64, 40, BufferedImage.TYPE_INT_RGB), "jpg", new File(output.getPath()));
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
    }

    /** Waits for the screen opened next (passing over the camera and pickers opened before). */
    static Intent waitForScreen(Activity from, Class<?> screen) {
        // A one-element array lets the lambda store what it finds across the repeated polls.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each pass takes recorded intents off the queue until the wanted one is found or none
            // are left. Intents without a component, and those for other screens, are consumed and
            // dropped.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** IWantLoanActivity's mortgage item, applicant type (0 a person, 1 a company) and amount picked, then the form. */
    private static ApplicantActivity openApplicantForm(int applicantType) {
        IWantLoanActivity loans = Robolectric.buildActivity(IWantLoanActivity.class).setup().get();
        loans.findViewById(R.id.businesses_loan_item).performClick();
        MortgageLoanActivity mortgage = Robolectric.buildActivity(MortgageLoanActivity.class,
                shadowOf(loans).getNextStartedActivity()).setup().get();
        mortgage.findViewById(R.id.select_applicant_type).performClick();
        // pick(applicantType) takes row 0 for a person or row 1 for a company. Row 1 of the amount
        // drop-down follows.
        pick(applicantType);
        mortgage.findViewById(R.id.select_loan_amount).performClick();
        pick(1);
        mortgage.findViewById(R.id.submit_apply).performClick();
        return Robolectric.buildActivity(ApplicantActivity.class, shadowOf(mortgage).getNextStartedActivity())
                .setup().get();
    }

    /** The region picker the screen started, confirmed as it opens, and its choice handed back. */
    static void confirmArea(Activity from) {
        // The region picker is confirmed with whatever it shows first, and its result intent goes
        // back to the screen that started it.
        ShadowActivity.IntentForResult area = shadowOf(from).getNextStartedActivityForResult();
        ChooseAddressActivityDialog picker = Robolectric.buildActivity(ChooseAddressActivityDialog.class, area.intent)
                .setup().get();
        picker.findViewById(R.id.confirmButton).performClick();
        shadowOf(from).receiveResult(area.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** The loan application the gateway stand-in holds (each test starts with none). */
    private static Map<String, String> heldApplication() {
        // Because reset runs before each test, the first held application is the one this test
        // submitted. The fields are read by the gateway's own names.
        return GatewayServer.start().gateway.loanApplications().values().iterator().next();
    }

    private static void fillPerson(ApplicantActivity form, String idNumber) {
        type(form, R.id.merchantname, "张三");
        // The area row opens an AlertDialog, and its positive button accepts what the dialog
        // shows.
        form.findViewById(R.id.area_pick).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.identification).performClick();
        // Row 0 is the ID type that invalidIdNumberGetsTheAppsMessage later expects to read as
        // "居民身份证".
        pick(0);
        type(form, R.id.identificationno, idNumber);
        form.findViewById(R.id.pickarea_ll).performClick();
        confirmArea(form);
        type(form, R.id.address, "人民路1号");
    }

    @Test
    public void mortgageLoanWithIdPhotosAndACarGuaranteeReachesTheAuditState() throws Exception {
        ApplicantActivity form = openApplicantForm(0);
        fillPerson(form, "11010519491231002X");
        takePhoto(form, R.id.phototext1);
        takePhoto(form, R.id.phototext2);
        form.findViewById(R.id.submitbutton).performClick();
        // Submitting records camera and picker intents as well, so the guarantee screen's intent
        // is searched for among them.
        Intent next = waitForScreen(form, GuaranteeActivity.class);

        GuaranteeActivity guarantee = Robolectric.buildActivity(GuaranteeActivity.class, next).setup().get();
        type(guarantee, R.id.car_guarantee_subtitle, "大众");
        type(guarantee, R.id.car_guarantee_owner_name, "150000");
        type(guarantee, R.id.car_guarantee_plate_number, "3");
        type(guarantee, R.id.car_guarantee_vin, "440100123456");
        takePhoto(guarantee, R.id.car_guarantee_front_photo);
        takePhoto(guarantee, R.id.car_guarantee_back_photo);
        guarantee.findViewById(R.id.car_guarantee_submit).performClick();
        // Reaching the audit-state screen means the car guarantee was accepted.
        waitForScreen(guarantee, LoanAuditStateActivity.class);
        // The stand-in holds a mortgage loan (loantype 2) under the applicant's ID number, not the car's.
        Map<String, String> held = heldApplication();
        assertEquals("2", held.get("loantype"));
        // credentialscode holds the applicant's ID number typed on the first form.
        assertEquals("11010519491231002X", held.get("credentialscode"));
    }

    /** A camera left without a picture leaves the car's photo slot empty: the form asks for the photo. */
    @Test
    public void carPhotoLeftWithoutAPictureIsAskedFor() throws Exception {
        // The guarantee screen is built from an intent carrying only the "infotype" extra, without
        // going through the applicant steps.
        GuaranteeActivity guarantee = Robolectric.buildActivity(GuaranteeActivity.class,
                new Intent().putExtra("infotype", "1")).setup().get();
        type(guarantee, R.id.car_guarantee_subtitle, "大众");
        type(guarantee, R.id.car_guarantee_owner_name, "150000");
        type(guarantee, R.id.car_guarantee_plate_number, "3");
        type(guarantee, R.id.car_guarantee_vin, "440100123456");
        // The back photo is taken normally, so only the front slot is left empty.
        takePhoto(guarantee, R.id.car_guarantee_back_photo);
        guarantee.findViewById(R.id.car_guarantee_front_photo).performClick();
        ShadowActivity.IntentForResult capture;
        do {
            capture = shadowOf(guarantee).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction()));
        // The capture is answered RESULT_CANCELED with no data, and no file is written, so the
        // front slot stays empty.
        shadowOf(guarantee).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        guarantee.findViewById(R.id.car_guarantee_submit).performClick();
        // Submitting then stops on the request for a photo.
        assertEquals("请拍摄照片", ShadowToast.getTextOfLatestToast());
    }

    /** The credit path: no guarantee, the application goes to review as a credit loan (loantype 1). */
    @Test
    public void creditLoanForAPersonGoesToReview() throws Exception {
        IWantLoanActivity loans = Robolectric.buildActivity(IWantLoanActivity.class).setup().get();
        // The personal item leads to CreditLoanActivity, whose apply button opens the same
        // applicant form.
        loans.findViewById(R.id.personal_loan_item).performClick();
        CreditLoanActivity credit = Robolectric.buildActivity(CreditLoanActivity.class,
                shadowOf(loans).getNextStartedActivity()).setup().get();
        credit.findViewById(R.id.credit_loan_apply).performClick();
        ApplicantActivity form = Robolectric.buildActivity(ApplicantActivity.class,
                shadowOf(credit).getNextStartedActivity()).setup().get();
        fillPerson(form, "11010519491231002X");
        takePhoto(form, R.id.phototext1);
        takePhoto(form, R.id.phototext2);
        form.findViewById(R.id.submitbutton).performClick();
        waitForScreen(form, LoanAuditStateActivity.class);

        Map<String, String> held = heldApplication();
        assertEquals("1", held.get("loantype"));
        assertEquals("11010519491231002X", held.get("credentialscode"));
        // The gateway holds the credit application under the state "审核中".
        assertEquals("审核中", held.get("state"));
    }

    @Test
    public void invalidIdNumberGetsTheAppsMessage() {
        ApplicantActivity form = openApplicantForm(0);
        // This number differs from the accepted one only in its last character, and the form
        // refuses it on submit.
        fillPerson(form, "110105194912310021");
        form.findViewById(R.id.submitbutton).performClick();
        assertEquals("身份证号码无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        // After the refusal, the chosen ID type still reads "居民身份证".
        assertEquals("居民身份证", ((TextView) form.findViewById(R.id.identificationid)).getText().toString());
    }

    /** The field under root whose hint is hint, or null. */
    private static EditText hinted(View root, String hint) {
        // The search is depth first, in child order, and the first EditText whose hint equals the
        // text is returned.
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) {
            return (EditText) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = hinted(((ViewGroup) root).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void companyLoanWithPhotosAndAHouseGuaranteeReachesTheAuditState() throws Exception {
        ApplicantActivity form = openApplicantForm(1);

        type(form, R.id.input_number_one, "某某商贸有限公司");
        type(form, R.id.input_number_two, "440100123456789");
        ((View) viewWithText(form.getWindow().getDecorView(), "选择公司所在地区").getParent()).performClick();
        confirmArea(form);
        type(form, R.id.input_addrname, "人民路1号");
        // Three of the company's photo frames are filled, which is enough for the form to move on.
        takePhoto(form, R.id.accounthandle01);
        takePhoto(form, R.id.ith003);
        takePhoto(form, R.id.mcityuser07);
        viewWithText(form.getWindow().getDecorView(), "提交").performClick();
        Intent next = waitForScreen(form, GuaranteeActivity.class);
        // The last frame's photo goes out as the eighth of the company's photos.
        assertTrue(heldApplication().get("storephoto3").endsWith(".jpg"));

        GuaranteeActivity guarantee = Robolectric.buildActivity(GuaranteeActivity.class, next).setup().get();
        guarantee.findViewById(R.id.guarantee_std_tab).performClick();
        // Row 1 of the guarantee-type drop-down shows the house fields.
        pick(1);
        View house = guarantee.getWindow().getDecorView();
        // The house fields appear only after the pick, so the test waits until a field with this
        // hint exists before typing.
        Waits.waitForValue(() -> hinted(house, "请输入房屋面积")).setText("120");
        hinted(house, "请输入房屋所在地址").setText("人民路2号");
        hinted(house, "请输入房产证号").setText("粤房地证字第0123456号");
        takePhoto(guarantee, R.id.ll_image_first);
        takePhoto(guarantee, R.id.ll_image_second);
        // The submit button is found by its text, and reaching the audit-state screen shows the
        // house guarantee went through.
        viewWithText(house, "提交").performClick();
        waitForScreen(guarantee, LoanAuditStateActivity.class);
    }
}
