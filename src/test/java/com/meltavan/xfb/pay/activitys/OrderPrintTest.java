/*
 * Checks what the order details screen sends to the printer by decoding the printed image back
 * into a code. Setup resets the gateway and the ShadowPaxApiNative printer state, logs in and
 * prepays 12.50 under a fresh order number. Each test opens that order through
 * OrderInfoActivityTest.openOrder and taps one print action. printedCode then reads the image file
 * written for the printer and decodes it with ZXing, restricted to one format.
 */
package com.meltavan.xfb.pay.activitys;

import static com.meltavan.xfb.pay.Waits.waitFor;
import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.util.StringUtil;

import device.rpc.ShadowPaxApiNative;
import gateway.Gateway;
import gateway.GatewayServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An order's details print its receipt and its invoice QR code on the A920's printer; the printer's stand-in
 * writes the printed dots to its file, read back here (the order number's barcode, the invoice QR code's URL).
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPrintTest {

    private String orderId;

    @Before
    public void logInAndCollect() {
        GatewayServer.start();
        GatewayServer.reset();
        // Reset before any print, so the row count polled in printedCode reflects this test's
        // printing.
        ShadowPaxApiNative.reset();
        PayManager.getInstance().parseLoginResult(PayApi.getInstance().login(Gateway.SEED_ACCOUNT, Gateway.SEED_PASSWORD));
        orderId = StringUtil.getOrderid();
        PayApi.getInstance().prepayCash(orderId, "12.50", Gateway.SEED_ACCOUNT, "");
    }

    /** What the printer printed, from its file (a P4 image, 384 dots a row), decoded as a code of this format. */
    private static String printedCode(BarcodeFormat format) throws Exception {
        // Printing can finish after the click returns; waiting for at least one printed row keeps
        // the file from being read before anything was printed.
        waitFor(() -> ShadowPaxApiNative.getPrintedRowCount() > 0);
        // The path comes from the paxapi.printer.out system property, falling back to
        // paxapi-printer.pbm in the JVM temp directory; it must match where the printed image is
        // written.
        File file = new File(System.getProperty("paxapi.printer.out",
                new File(System.getProperty("java.io.tmpdir"), "paxapi-printer.pbm").getPath()));
        byte[] pbm = Files.readAllBytes(file.toPath());
        // The first 32 bytes are split on whitespace: header[0] is the format token, header[1] the
        // width, header[2] the height. This assumes no comment line in the header and a file of at
        // least 32 bytes.
        String[] header = new String(pbm, 0, 32, StandardCharsets.US_ASCII).split("\\s+");
        int width = Integer.parseInt(header[1]);
        int height = Integer.parseInt(header[2]);
        // Data starts after the three tokens and their three single separators; for example P4,
        // 384 and 200 give 2 + 3 + 3 + 3 = 11.
        int start = header[0].length() + header[1].length() + header[2].length() + 3;
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            // P4 packs 8 pixels a byte, most significant bit first, with 1 meaning black; pixel 10
            // is bit 5 of byte 1. With a width of 384, a multiple of 8, rows carry no padding, so
            // counting straight through the data stays aligned with rows.
            boolean black = (pbm[start + i / 8] >> (7 - i % 8) & 1) == 1;
            pixels[i] = black ? 0xff000000 : 0xffffffff;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER and a single allowed format make the reader search the whole image for that
        // symbology only, so other printing on the receipt is not read as a different code.
        hints.put(DecodeHintType.TRY_HARDER, true);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(format));
        // decode throws NotFoundException when no code of the format is found, which fails the
        // test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels))), hints).getText();
    }

    @Test
    public void printButtonPrintsTheOrdersReceipt() throws Exception {
        OrderInfoActivity order = OrderInfoActivityTest.openOrder(orderId);
        order.findViewById(R.id.action_one_activity).performClick();
        // The receipt's CODE_128 barcode must carry the order number.
        assertEquals(orderId, printedCode(BarcodeFormat.CODE_128));
    }

    @Test
    public void invoiceQrCodeHoldsTheInvoicePage() throws Exception {
        OrderInfoActivity order = OrderInfoActivityTest.openOrder(orderId);
        order.findViewById(R.id.action_two_activity).performClick();
        // The expected URL is requested again after printing, so the gateway must return the same
        // url for the order on each call.
        String url = (String) PayApi.getInstance().getInvoiceAuthUrl(orderId).getData().get("url");
        assertEquals(url, printedCode(BarcodeFormat.QR_CODE));
    }
}
