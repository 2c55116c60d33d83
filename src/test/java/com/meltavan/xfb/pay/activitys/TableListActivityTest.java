/*
 * Logs into the local gateway, then opens the table list and the room list from the shop screen.
 * On each list it adds a code on the add screen and reloads the list by pausing and resuming its
 * controller. For the table, the test opens its pay code screen, loads the image at the qrurl
 * extra with ImageIO and decodes it with the ZXing QRCodeReader, so it checks the text a scanner
 * reads, not the URL the app requested. Tapping the code then saves it, which is checked by the
 * toast it shows. In the room test, the add screen's confirm is found by its text.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.viewWithText;
import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.Waits;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.model.MerchantAccount;

import gateway.Gateway;
import gateway.GatewayServer;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Payment QR codes: the shop's tables, a table code added and listed, its QR shown, decoded and saved; a room code
 * added by the add screen's confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class TableListActivityTest {

    @Before
    public void logIn() {
        GatewayServer.start();
        GatewayServer.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
    }

    @After
    public void closeWindows() {
        Waits.closeWindows();
    }

    @Test
    public void tableCodeAddedIsListedAndItsQrDecodesToTheCodesUrl() throws Exception {
        MyShopActivity shop = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        shop.findViewById(R.id.tables_item).performClick();
        Intent intent = shadowOf(shop).getNextStartedActivity();
        // The controller is kept so the list can be paused and resumed after the add screen
        // closes.
        ActivityController<TableListActivity> controller = Robolectric.buildActivity(TableListActivity.class, intent).setup();
        TableListActivity tables = controller.get();

        tables.findViewById(R.id.add).performClick();
        TableCodeAddActivity add = Robolectric.buildActivity(TableCodeAddActivity.class,
                shadowOf(tables).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.codeUrl)).setText("8号桌");
        add.findViewById(R.id.confirm).performClick();
        // The add screen finishes once the code is saved, which shows that the server call has
        // completed.
        waitFor(add::isFinishing);

        // The list was loaded before the code existed; resuming loads it again.
        controller.pause().resume();
        waitFor(() -> tables.adapter.getCount() == 1);
        MerchantAccount table = tables.adapter.getTableItem(0);
        assertEquals("8号桌", table.getName());

        ListView list = tables.findViewById(R.id.listView);
        // Positions include header views, so the first table row sits at the header count;
        // clicking it opens that row's pay code.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        StorePaycodeActivity paycode = Robolectric.buildActivity(StorePaycodeActivity.class,
                shadowOf(tables).getNextStartedActivity()).setup().get();
        ImageView qr = paycode.findViewById(R.id.qr_img);
        // The QR is set as a BitmapDrawable only once its image has loaded.
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        // The image the screen shows, decoded as a customer's scanner would.
        BufferedImage image = ImageIO.read(new URL(paycode.getIntent().getStringExtra("qrurl")));
        // Reads every pixel as a packed ARGB int, row by row with a stride equal to the width,
        // which is the layout RGBLuminanceSource expects.
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        // HybridBinarizer turns the luminance into black and white. QRCodeReader throws if it
        // finds no code, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        // The decoded text must be the pay URL ending in this table's own code.
        assertEquals("https://wap.payservice.example/pay/code.action?code=" + table.getCode(), text);

        // Tapping the code saves it as a picture.
        paycode.findViewById(R.id.paycode_content_parent).performClick();
        // The save is checked only through the success toast, whose text comes from a string
        // resource.
        assertEquals(paycode.getString(R.string.save_paycode_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roomCodeAddedByItsConfirmIsListed() {
        MyShopActivity shop = Robolectric.buildActivity(MyShopActivity.class).setup().get();
        shop.findViewById(R.id.rooms_item).performClick();
        ActivityController<RoomListActivity> controller = Robolectric.buildActivity(RoomListActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup();
        RoomListActivity rooms = controller.get();

        rooms.findViewById(R.id.ll_add).performClick();
        RoomCodeAddActivity add = Robolectric.buildActivity(RoomCodeAddActivity.class,
                shadowOf(rooms).getNextStartedActivity()).setup().get();
        ((EditText) add.findViewById(R.id.room_code)).setText("8号房");
        // The confirm is found by its visible text in the window rather than by an id.
        viewWithText(add.getWindow().getDecorView(), "确定").performClick();
        waitFor(add::isFinishing);

        controller.pause().resume();
        // The list was built before the room existed, so the count of one appears only after the
        // resume above reloads it.
        waitFor(() -> rooms.adapter.getCount() == 1);
        assertEquals("8号房", rooms.adapter.getItemAt(0).getName());
    }
}
