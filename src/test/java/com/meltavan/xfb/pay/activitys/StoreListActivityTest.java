/*
 * Logs into the local gateway and marks external storage mounted, then follows the branch flow
 * screen by screen, building each screen from the intent the one before it started. The store list
 * must first hold one store. After the branch form, the photo upload and the review screen,
 * pausing and resuming the list must reload it to two entries. Region picking, camera capture and
 * waiting for screens come from the IWantLoanActivityTest helpers.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;

import gateway.Gateway;
import gateway.GatewayServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stores and branches: a branch added with a region from the picker goes on to its photos and, submitted, is
 * listed under review.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void branchAddedWithARegionAndPhotosIsListedUnderReview() throws Exception {
        ActivityController<StoreListActivity> controller = Robolectric.buildActivity(StoreListActivity.class).setup();
        StoreListActivity stores = controller.get();
        // The seeded account starts with one store, so the later count of two shows that exactly
        // one branch was added.
        waitFor(() -> stores.storeList.size() == 1);

        stores.findViewById(R.id.title_right).performClick();
        BranchAddActivity add = Robolectric.buildActivity(BranchAddActivity.class,
                shadowOf(stores).getNextStartedActivity()).setup().get();
        add.findViewById(R.id.layout_region).performClick();
        // confirmArea picks a region in the picker the tap above opened; the city value checked at
        // the end comes from this choice.
        IWantLoanActivityTest.confirmArea(add);
        type(add, R.id.edit_branch_name, "二号店");
        type(add, R.id.edit_branch_address, "人民路1号");
        type(add, R.id.edit_branch_contact, "张三");
        type(add, R.id.edit_branch_phone, "13700000002");
        type(add, R.id.edit_branch_email, "shop2@example.com");
        add.findViewById(R.id.button_branch_submit).performClick();
        // The form finishes itself once the branch is saved, and only then is the photo screen's
        // intent read.
        waitFor(add::isFinishing);
        Intent photos = shadowOf(add).getNextStartedActivity();
        assertEquals(ShopPhotosActivity.class.getName(), photos.getComponent().getClassName());

        // The shop's photos: the three required slots and three store pictures, each from the camera.
        ShopPhotosActivity shop = Robolectric.buildActivity(ShopPhotosActivity.class, photos).setup().get();
        // Each slot opens a photo source dialog whose first button is pressed, and the camera
        // helper supplies the picture. Slots are handled one at a time, so the latest dialog
        // always belongs to the current slot.
        for (int slot : new int[] {R.id.photo_slot_0, R.id.photo_slot_1, R.id.photo_slot_2, R.id.photo_slot_6,
                R.id.photo_slot_7, R.id.photo_slot_8}) {
            shop.findViewById(slot).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.photo_source_btn_first).performClick();
            IWantLoanActivityTest.camera(shop);
        }
        // Uploads finish in the background, so all six URLs must be back before the upload button
        // is pressed.
        waitFor(() -> shop.uploadedUrls.size() == 6);
        shop.findViewById(R.id.upload).performClick();
        IWantLoanActivityTest.waitForScreen(shop, AuditWaitActivity.class);

        // The list was loaded before the branch existed; pausing and resuming makes it fetch the
        // list again.
        controller.pause().resume();
        waitFor(() -> stores.storeList.size() == 2);
        // Index 1 is the new branch, after the seeded store at index 0.
        Map<?, ?> branch = (Map<?, ?>) stores.storeList.get(1);
        assertEquals("二号店", branch.get("storename"));
        // The listed branch carries the same store code that the form passed to the photo screen.
        assertEquals(photos.getStringExtra("storecode"), branch.get("storecode"));
        // The region is stored as three comma-separated parts.
        assertEquals(3, ((String) branch.get("city")).split(",").length);
        // verifystatus "0" is the under-review state this flow is expected to end in.
        assertEquals("0", branch.get("verifystatus"));
    }
}
